/*
 * Turns a JSON API response, streamed through a Gson JsonReader, into the app's model objects by
 * recursive descent. readApiResult opens the top-level object and hands its "result" value to
 * readResult. From there, each read method consumes exactly one JSON value and passes nested
 * values to the matching reader; readContent calls itself through "series" and "starred_in", so
 * one call can read a nested tree. Every object reader follows the same pattern: locals start at
 * sentinels (-1 for ints, null for references), a loop over names fills them for known keys,
 * skipValue eats everything else, and the model is built after endObject. Each method expects the
 * reader to sit at the start of its value and leaves it just past that value, and no instance
 * state is read or written while parsing.
 */
package com.lorleren.Afrinolly.utils;

import com.lorleren.Afrinolly.models.Actor;
import com.lorleren.Afrinolly.models.AlternatePrice;
import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.Artiste;
import com.lorleren.Afrinolly.models.Contact;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.ContentApiResult;
import com.lorleren.Afrinolly.models.Director;
import com.lorleren.Afrinolly.models.Filmmaker;
import com.lorleren.Afrinolly.models.Fortumo;
import com.lorleren.Afrinolly.models.Images;
import com.lorleren.Afrinolly.models.Links;
import com.lorleren.Afrinolly.models.Premium;
import com.lorleren.Afrinolly.models.Region;
import com.lorleren.Afrinolly.models.Release;
import com.lorleren.Afrinolly.models.Result;
import com.lorleren.Afrinolly.models.ResultLayer;
import com.lorleren.Afrinolly.models.Season;
import com.lorleren.Afrinolly.models.Starring;
import com.lorleren.Afrinolly.models.Stats;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Content Api Reader
 */

public class ContentApiReader {

    int errorResponse = 0;
    /**
     * Entry point; the reader must sit at the start of the top-level object, or beginObject
     * throws. Only "result" is parsed, and every other key is consumed whole by skipValue, so
     * unknown fields cannot throw the reader off. If "result" never appears, the returned
     * ContentApiResult carries a null result.
     */
    public ContentApiResult readApiResult(JsonReader reader) throws IOException {
        Result result = null;

        // Lenient mode accepts input that strict JSON rejects, such as unquoted names or
        // single-quoted strings. It is a property of the reader, so it also holds for every nested
        // read below, since they all share this reader.
        reader.setLenient(true);
        // endObject only succeeds once hasNext has returned false, so each loop pass must consume
        // one name and exactly one value.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("result") ) {
                result = readResult(reader);
                // The continue jumps past skipValue. Without it, skipValue would run on whatever
                // follows the value just read, and the loop would lose its place.
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();
        ContentApiResult results = new ContentApiResult();
        results.result = result;
        return results;
    }

    /**
     * Reads the "result" envelope. success and num use -1 for "not sent" and have no null guard,
     * so a null there makes nextInt throw. "data" is sorted by shape: an array becomes a content
     * list and an object becomes a ResultLayer. Any other shape, such as null or a string, matches
     * neither branch and is skipped.
     */
    public Result readResult(JsonReader reader) throws IOException {
        int success = -1;
        List<Content> data = null;
        int num = -1;
        ApiError error = null;
        ResultLayer resultLayer = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("success")) {
                success = reader.nextInt();
                continue;
            }
            if (name.equals("num")) {
                num = reader.nextInt();
                continue;
            }
            // peek inspects the next token without consuming it, so both data checks can test the
            // shape before one reader commits to it.
            if (name.equals("data") && reader.peek() == JsonToken.BEGIN_ARRAY){
                data = readResultList(reader);
                continue;
            }
            if (name.equals("data") && reader.peek() == JsonToken.BEGIN_OBJECT) {
                resultLayer = readResultObject(reader);
                continue;
            }

            // A null error falls through to skipValue, which consumes the null. A non-null value
            // that is not an object makes beginObject in readError throw.
            if(name.equals("error") && reader.peek() != JsonToken.NULL){
                error = readError(reader);
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();

        // Only one payload is copied, by priority: the content list, else the ResultLayer, else
        // the error. So a response with both data and error keeps only data. num is kept only with
        // a list: {"num":5,"data":[...]} sets num to 5, while {"num":5,"data":{...}} drops it.
        // success is always copied, and is -1 when absent.
        Result result = new Result();
        result.success = success;
        if(data != null) {
            result.data = data;
            if(num != -1) result.num = num;
        }
        else if (resultLayer != null) {
            result.resultLayer = resultLayer;
        }
        else if(error != null){
            result.error = error;
        }
        return result;

    }

    /**
     * Reads an array of content objects in order; [] gives an empty list, not null. Each element
     * must be an object, because readContent starts with beginObject. readResultObject uses this
     * too, for its "content" array.
     */
    public List<Content> readResultList(JsonReader reader) throws IOException {
        List<Content> results = new ArrayList<Content>();
        reader.beginArray();
        while (reader.hasNext()) {
            // readContent consumes one whole element, nested values included, so each call moves
            // the reader forward by one element.
            results.add(readContent(reader));
        }
        reader.endArray();
        return results;
    }

    /**
     * Reads one content object. The same method serves several kinds of item, so it accepts the
     * union of their keys: media (title, links, release, premium), person (name, gender, dob,
     * biography, starred_in), series (number, season, seasons, series) and featured entries. A key
     * that is absent or null leaves its local at the sentinel. The guarded Content field is then
     * not assigned, so it keeps the model's own default.
     */
    public Content readContent(JsonReader reader) throws IOException{
        // -1 means "not sent". A real -1 in the input cannot be told apart from absence, so the
        // guarded copies below drop it.
        int id = -1;
        int publisherId = -1;
        int publisherContentId = -1;
        String type = null;
        String title = null;
        Starring starring = null;
        int filmmakerFlag = 0;
        Filmmaker filmmaker = null;
        String language = null;
        String synopsis = null;
        Links links = null;
        Images images = null;
        Release release = null;
        Premium premium = null;
        List<String> continentAvailability = null;
        int updatedTimestamp = -1;
        String updatedTimestampOn = null;
        Region region = null;
        Stats stats = null;
        Director director = null;
        String featuring = null;
        String link = null;
        Artiste artiste = null;

        String gender = null;
        String name = null;
        String dob = null;
        String biography = null;

        Contact contact = null;

        List<Content> starredIn = null;

        int number = -1;
        Season season = null;
        Content series = null;
        List<Season> seasons = null;

        String featured_heading = null;

        // As in every object reader here, a non-object value at this position makes beginObject
        // throw and ends the whole parse.
        reader.beginObject();
        while (reader.hasNext()) {

            String nameTag = reader.nextName();
            // Each branch checks for JSON null before reading. On null the branch is skipped and
            // the final skipValue consumes the null, so a null key behaves as if absent. A value
            // of the wrong kind, such as an object where nextString is called, makes the read
            // throw.
            if (nameTag.equals("id") && reader.peek() != JsonToken.NULL) {
                id = reader.nextInt();
                continue;
            }
            if (nameTag.equals("publisher_id") && reader.peek() != JsonToken.NULL) {
                publisherId = reader.nextInt();
                continue;
            }
            if (nameTag.equals("publisher_content_id") && reader.peek() != JsonToken.NULL) {
                publisherContentId = reader.nextInt();
                continue;
            }
            // Both keys fill type, so if one object carries both, whichever comes later in the
            // stream wins.
            if ((nameTag.equals("type") || nameTag.equals("featured_type")) && reader.peek() != JsonToken.NULL) {
                type = reader.nextString();
                continue;
            }
            if (nameTag.equals("title") && reader.peek() != JsonToken.NULL) {
                title = reader.nextString();
                continue;
            }
            if (nameTag.equals("starring") && reader.peek() != JsonToken.NULL) {
                starring = readStarring(reader);
                continue;
            }
            if (nameTag.equals("language") && reader.peek() != JsonToken.NULL) {
                language = reader.nextString();
                continue;
            }
            if (nameTag.equals("synopsis") && reader.peek() != JsonToken.NULL) {
                synopsis = reader.nextString();
                continue;
            }
            if (nameTag.equals("links") && reader.peek() != JsonToken.NULL) {
                links = readLinks(reader);
                continue;
            }
            if (nameTag.equals("images") && reader.peek() != JsonToken.NULL) {
                images = readImages(reader);
                continue;
            }
            if (nameTag.equals("release") && reader.peek() != JsonToken.NULL) {
                release = readRelease(reader);
                continue;
            }
            if (nameTag.equals("premium") && reader.peek() != JsonToken.NULL) {
                premium = readPremium(reader);
                continue;
            }
            if (nameTag.equals("continent_availability") && reader.peek() != JsonToken.NULL) {
                continentAvailability = readContinentAvailabilityList(reader);
                continue;
            }
            // nextInt also accepts a quoted number, so "42" gives 42. A value with a fraction or
            // outside the int range makes it throw NumberFormatException.
            if (nameTag.equals("updated_timestamp") && reader.peek() != JsonToken.NULL) {
                updatedTimestamp = reader.nextInt();
                continue;
            }
            if (nameTag.equals("updated_timestamp_on") && reader.peek() != JsonToken.NULL) {
                updatedTimestampOn = reader.nextString();
                continue;
            }
            if (nameTag.equals("region") && reader.peek() != JsonToken.NULL) {
                region = readRegion(reader);
                continue;
            }
            if (nameTag.equals("stats") && reader.peek() != JsonToken.NULL) {
                stats = readStats(reader);
                continue;
            }
            if (nameTag.equals("director") && reader.peek() != JsonToken.NULL) {
                director = readDirector(reader);
                continue;
            }
            if (nameTag.equals("featuring") && reader.peek() != JsonToken.NULL) {
                featuring = reader.nextString();
                continue;
            }
            if (nameTag.equals("link") && reader.peek() != JsonToken.NULL) {
                link = reader.nextString();
                continue;
            }
            if (nameTag.equals("artiste") && reader.peek() != JsonToken.NULL) {
                artiste = readArtiste(reader);
                continue;
            }
            // This is the item's own "name" key; the loop variable is called nameTag so it does
            // not clash with this local.
            if (nameTag.equals("name") && reader.peek() != JsonToken.NULL) {
                name = reader.nextString();
                continue;
            }
            if (nameTag.equals("gender") && reader.peek() != JsonToken.NULL) {
                // Upper-cased with the default locale, so "f" becomes "F". readActor does the
                // same, but readArtiste keeps gender as sent.
                gender = reader.nextString().toUpperCase();
                continue;
            }
            if (nameTag.equals("dob") && reader.peek() != JsonToken.NULL) {
                dob = reader.nextString();
                continue;
            }
            if (nameTag.equals("biography") && reader.peek() != JsonToken.NULL) {
                biography = reader.nextString();
                continue;
            }
            if (nameTag.equals("contact") && reader.peek() != JsonToken.NULL) {
                contact = readContact(reader);
                continue;
            }
            if (nameTag.equals("starred_in") && reader.peek() != JsonToken.NULL) {
                // Each entry is parsed by readContent, so every item in a person's "starred_in"
                // gets the full content treatment, including its own nested keys.
                starredIn = readStarredInList(reader);
                continue;
            }
            if (nameTag.equals("number") && reader.peek() != JsonToken.NULL) {
                number = reader.nextInt();
                continue;
            }
            // series is a content object read recursively, so its depth follows the input.
            if (nameTag.equals("series") && reader.peek() != JsonToken.NULL) {
                series = readContent(reader);
                continue;
            }
            if (nameTag.equals("seasons") && reader.peek() != JsonToken.NULL) {
                seasons = readSeasonsInList(reader);
                continue;
            }
            // "season" (one object) and "seasons" (an array) are separate keys, and both may be
            // set on the same content.
            if (nameTag.equals("season") && reader.peek() != JsonToken.NULL) {
                season = readSeason(reader);
                continue;
            }
            if (nameTag.equals("featured_heading") && reader.peek() != JsonToken.NULL) {
                featured_heading = reader.nextString();
                continue;
            }



            // Unknown keys, and known keys whose value is null, end here. skipValue consumes the
            // whole value, nested objects and arrays included.
            reader.skipValue();
        }
        reader.endObject();


        // id and type are copied even when absent, so they can be -1 and null. The other fields
        // are copied only when present.
        Content content = new Content();
        content.id = id;
        if (publisherId != -1) content.publisherId = publisherId;
        if (publisherContentId != -1) content.publisherContentId = publisherContentId;
        content.type = type;
        if (title != null) content.title = title;
        if (starring != null) content.starring = starring;
        if (filmmakerFlag != 0) content.filmmaker = filmmaker;
        // Empty strings count as absent for language, synopsis, featuring, biography and
        // featured_heading. So "synopsis":"" leaves content.synopsis unassigned, while an empty
        // title is still copied.
        if (language != null && !language.isEmpty()) content.language = language;
        if (synopsis != null && !synopsis.isEmpty()) content.synopsis = synopsis;
        if (links != null) content.links = links;
        if (images != null) content.images = images;
        if (release != null) content.release = release;
        if (premium != null) content.premium = premium;
        // An empty list counts as absent here, as for starredIn and seasons. readPremium, by
        // contrast, keeps an empty alternatePrices list.
        if (continentAvailability != null && continentAvailability.size() != 0) content.continentAvailability = continentAvailability;
        if (updatedTimestamp != -1) content.updatedTimestamp = updatedTimestamp;
        if (updatedTimestampOn != null) content.updatedTimestampOn = updatedTimestampOn;
        if (region != null) content.region = region;
        if (stats != null) content.stats = stats;
        if (director != null) content.director = director;
        if (featuring != null && !featuring.isEmpty()) content.featuring = featuring;
        if (link != null) content.link = link;
        if (artiste != null) content.artiste = artiste;
        if (name != null) content.name = name;
        if (gender != null) content.gender = gender;
        if (dob != null) content.dob = dob;
        if (biography != null && !biography.isEmpty()) content.biography = biography;
        if (contact != null) content.contact = contact;
        if (starredIn != null && starredIn.size() != 0) content.starredIn = starredIn;
        if (number != -1) content.number = number;
        if (series != null) content.series = series;
        if (seasons != null && seasons.size() != 0) content.seasons = seasons;
        if (season != null) content.season = season;
        if (featured_heading != null && !featured_heading.isEmpty()) content.featured_heading = featured_heading;



        return content;
    }

    /**
     * Reads "starring", where "actors" comes either as an array of actor objects or as one scalar.
     * isList has no null guard, so a null isList makes nextInt throw.
     */
    public Starring readStarring(JsonReader reader) throws IOException{
        int isList = -1;
        List<Actor> actors = null;
        String actorString = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("isList")) {
                isList = reader.nextInt();
                continue;
            }
            if (name.equals("actors") && reader.peek() != JsonToken.NULL) {
                // An array goes to readActorsList. Anything else is read with nextString, which
                // also takes a number (3 becomes "3") but throws on an object.
                if (reader.peek() == JsonToken.BEGIN_ARRAY){
                    actors = readActorsList(reader);
                }
                else {
                    actorString = reader.nextString();
                }
                continue;
            }

            reader.skipValue();
        }
        reader.endObject();

        // The actors list goes to the constructor whatever isList says; it is null when actors was
        // a scalar or missing. The text form is kept only when isList is 0. For example,
        // {"isList":0,"actors":"A, B"} sets actorString to "A, B", while the same text with isList
        // 1, or with isList absent (-1), is dropped.
        Starring starring = new Starring(isList, actors);
        if(isList == 0) starring.actorString = actorString;
        return starring;
    }

    /**
     * Reads the actor objects in order; [] gives an empty list rather than null.
     */
    public List<Actor> readActorsList(JsonReader reader) throws IOException {
        List<Actor> actors = new ArrayList<Actor>();
        reader.beginArray();
        while (reader.hasNext()) actors.add(readActor(reader));
        reader.endArray();
        return actors;
    }


    /**
     * Reads one actor, with the same null-guard-then-skip pattern as readContent. id, type, name,
     * gender and dob are copied without a check, so they come out as -1 or null when absent. The
     * remaining fields are assigned only when present, and gender is upper-cased.
     */
    public Actor readActor(JsonReader reader) throws IOException{
        int id = -1;
        String type = null;
        String name = null;
        String gender = null;
        String dob = null;
        String biography = null;
        Images images = null;
        Contact contact = null;
        int updatedTimestamp = -1;
        String updatedTimestampOn = null;
        Region region = null;
        Stats stats = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String nameTag = reader.nextName();
            if (nameTag.equals("id") && reader.peek() != JsonToken.NULL) {
                id = reader.nextInt();
                continue;
            }
            if (nameTag.equals("type") && reader.peek() != JsonToken.NULL) {
                type = reader.nextString();
                continue;
            }
            if (nameTag.equals("name") && reader.peek() != JsonToken.NULL) {
                name = reader.nextString();
                continue;
            }
            if (nameTag.equals("gender") && reader.peek() != JsonToken.NULL) {
                gender = reader.nextString().toUpperCase();
                continue;
            }
            if (nameTag.equals("dob") && reader.peek() != JsonToken.NULL) {
                dob = reader.nextString();
                continue;
            }
            if (nameTag.equals("biography") && reader.peek() != JsonToken.NULL) {
                biography = reader.nextString();
                continue;
            }
            if (nameTag.equals("images") && reader.peek() != JsonToken.NULL) {
                images = readImages(reader);
                continue;
            }
            if (nameTag.equals("contact") && reader.peek() != JsonToken.NULL) {
                contact = readContact(reader);
                continue;
            }
            if (nameTag.equals("updated_timestamp") && reader.peek() != JsonToken.NULL) {
                updatedTimestamp = reader.nextInt();
                continue;
            }
            if (nameTag.equals("updated_timestamp_on") && reader.peek() != JsonToken.NULL) {
                updatedTimestampOn = reader.nextString();
                continue;
            }
            if (nameTag.equals("region") && reader.peek() != JsonToken.NULL) {
                region = readRegion(reader);
                continue;
            }
            if (nameTag.equals("stats") && reader.peek() != JsonToken.NULL) {
                stats = readStats(reader);
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();

        Actor actor = new Actor();
        actor.id = id;
        actor.type = type;
        actor.name = name;
        actor.gender = gender;
        actor.dob = dob;
        if (biography != null) actor.biography = biography;
        if (images != null) actor.images = images;
        if (contact != null) actor.contact = contact;
        if (updatedTimestamp != -1) actor.updatedTimestamp = updatedTimestamp;
        if (updatedTimestampOn != null) actor.updatedTimestampOn = updatedTimestampOn;
        if (region != null) actor.region = region;
        if (stats != null) actor.stats = stats;

        return actor;
    }

    /**
     * Reads the three image sizes. Any size that is missing or null is passed to the Images
     * constructor as null, and other keys are skipped.
     */
    public Images readImages(JsonReader reader) throws IOException{
        String small = null;
        String medium = null;
        String large = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("small") && reader.peek() != JsonToken.NULL) {
                small = reader.nextString();
                continue;
            }
            if (name.equals("medium") && reader.peek() != JsonToken.NULL) {
                medium = reader.nextString();
                continue;
            }
            if (name.equals("large") && reader.peek() != JsonToken.NULL) {
                large = reader.nextString();
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();

        return new Images(small, medium, large);
    }

    /**
     * Reads contact links keyed by network name. All five fields are assigned, so an empty object
     * gives a Contact whose fields are all null.
     */
    public Contact readContact(JsonReader reader) throws IOException{
        String facebook = null;
        String google = null;
        String twitter = null;
        String website = null;
        String youtube = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("facebook") && reader.peek() != JsonToken.NULL) {
                facebook = reader.nextString();
                continue;
            }
            if (name.equals("google") && reader.peek() != JsonToken.NULL) {
                google = reader.nextString();
                continue;
            }
            if (name.equals("twitter") && reader.peek() != JsonToken.NULL) {
                twitter = reader.nextString();
                continue;
            }
            if (name.equals("website") && reader.peek() != JsonToken.NULL) {
                website = reader.nextString();
                continue;
            }
            if (name.equals("youtube") && reader.peek() != JsonToken.NULL) {
                youtube = reader.nextString();
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();

        Contact contact = new Contact();

        contact.facebook = facebook;
        contact.google = google;
        contact.twitter = twitter;
        contact.website = website;
        contact.youtube = youtube;
        return contact;
    }


    /**
     * Reads a region for readContent, readActor and readArtiste. id stays -1 and the strings stay
     * null when their keys are missing or null.
     */
    public Region readRegion(JsonReader reader) throws IOException{
        int id = -1;
        String isoCode = null;
        String name = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String nameTag = reader.nextName();
            if (nameTag.equals("id") && reader.peek() != JsonToken.NULL) {
                id = reader.nextInt();
                continue;
            }
            if (nameTag.equals("iso_code") && reader.peek() != JsonToken.NULL) {
                isoCode = reader.nextString();
                continue;
            }
            if (nameTag.equals("name") && reader.peek() != JsonToken.NULL) {
                name = reader.nextString();
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();

        Region region = new Region();
        region.id = id;
        region.isoCode = isoCode;
        region.name = name;

        return region;
    }

    /**
     * Reads the counters. Here the defaults are 0 for counts and "0.0" for score, so a missing
     * counter reads as zero rather than -1. id has no null guard, so a null id makes nextInt
     * throw.
     */
    public Stats readStats(JsonReader reader) throws IOException{
        int id = -1;
        String type = null;
        int videoViews = 0;
        int detailViews = 0;
        int likes = 0;
        int shares = 0;
        String score = "0.0";


        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                id = reader.nextInt();
                continue;
            }
            if (name.equals("type") && reader.peek() != JsonToken.NULL) {
                type = reader.nextString();
                continue;
            }
            if (name.equals("video_views") && reader.peek() != JsonToken.NULL) {
                videoViews = reader.nextInt();
                continue;
            }
            if (name.equals("detail_views") && reader.peek() != JsonToken.NULL) {
                detailViews = reader.nextInt();
                continue;
            }
            if (name.equals("likes") && reader.peek() != JsonToken.NULL) {
                likes = reader.nextInt();
                continue;
            }
            if (name.equals("shares") && reader.peek() != JsonToken.NULL) {
                shares = reader.nextInt();
                continue;
            }
            // score is kept as text; nextString returns a JSON number as its literal, so 4.5 is
            // stored as "4.5".
            if (name.equals("score") && reader.peek() != JsonToken.NULL) {
                score = reader.nextString();
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();

        Stats stats = new Stats();

        stats.id = id;
        stats.type = type;
        stats.videoViews = videoViews;
        stats.detailViews = detailViews;
        stats.likes = likes;
        stats.shares = shares;
        stats.score = score;

        return stats;
    }

    /**
     * Reads the trailer and video values as strings. Both are null when missing or null, and every
     * other key is skipped.
     */
    public Links readLinks(JsonReader reader) throws IOException{
        String trailer = null;
        String video = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("trailer") && reader.peek() != JsonToken.NULL) {
                trailer = reader.nextString();
                continue;
            }
            if (name.equals("video") && reader.peek() != JsonToken.NULL) {
                video = reader.nextString();
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();

        Links links = new Links();

        links.trailer = trailer;
        links.video = video;

        return links;
    }

    /**
     * Reads release details. year, month and day are read as strings, so a numeric month 7 is
     * stored as "7". timestamp is an int and stays -1 when absent. All five fields are assigned.
     */
    public Release readRelease(JsonReader reader) throws IOException{
        String year = null;
        String month = null;
        String day = null;
        int timestamp = -1;
        String date = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("year") && reader.peek() != JsonToken.NULL) {
                year = reader.nextString();
                continue;
            }
            if (name.equals("month") && reader.peek() != JsonToken.NULL) {
                month = reader.nextString();
                continue;
            }
            if (name.equals("day") && reader.peek() != JsonToken.NULL) {
                day = reader.nextString();
                continue;
            }
            if (name.equals("timestamp") && reader.peek() != JsonToken.NULL) {
                timestamp = reader.nextInt();
                continue;
            }
            if (name.equals("date") && reader.peek() != JsonToken.NULL) {
                date = reader.nextString();
                continue;
            }

            reader.skipValue();
        }
        reader.endObject();

        Release release = new Release();

        release.year = year;
        release.month = month;
        release.day = day;
        release.timestamp = timestamp;
        release.date = date;
        return release;
    }

    /**
     * Reads pricing. price and priceEuro are strings, with a number kept as its text. status and
     * daysAvailable default to -1. fortumo and alternatePrices stay null when absent, but
     * "alternate_prices":[] gives an empty list, which is stored as is.
     */
    public Premium readPremium(JsonReader reader) throws IOException{
        int status = -1;
        String price = null;
        String priceEuro = null;
        int daysAvailable = -1;
        Fortumo fortumo = null;
        List<AlternatePrice> alternatePrices = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("status") && reader.peek() != JsonToken.NULL) {
                status = reader.nextInt();
                continue;
            }
            if (name.equals("price") && reader.peek() != JsonToken.NULL) {
                price = reader.nextString();
                continue;
            }
            if (name.equals("price_euro") && reader.peek() != JsonToken.NULL) {
                priceEuro = reader.nextString();
                continue;
            }
            if (name.equals("days_available") && reader.peek() != JsonToken.NULL) {
                daysAvailable = reader.nextInt();
                continue;
            }
            if (name.equals("fortumo") && reader.peek() != JsonToken.NULL) {
                fortumo = readFortumo(reader);
                continue;
            }
            if (name.equals("alternate_prices") && reader.peek() != JsonToken.NULL) {
                alternatePrices = readAlternatePricesList(reader);
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();

        Premium premium = new Premium();
        premium.status = status;
        premium.price = price;
        premium.priceEuro = priceEuro;
        premium.daysAvailable = daysAvailable;
        premium.fortumo = fortumo;
        premium.alternatePrices = alternatePrices;

        return premium;
    }

    /**
     * Reads two string fields by name; each is null when missing or null, and both are always
     * assigned.
     */
    public Fortumo readFortumo(JsonReader reader) throws IOException{
        String serviceId = null;
        String secret = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("service_id") && reader.peek() != JsonToken.NULL) {
                serviceId = reader.nextString();
                continue;
            }
            if (name.equals("secret") && reader.peek() != JsonToken.NULL) {
                secret = reader.nextString();
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();

        Fortumo fortumo = new Fortumo();
        fortumo.serviceId = serviceId;
        fortumo.secret = secret;

        return fortumo;
    }

    /**
     * Reads the alternate price objects in order; [] gives an empty list.
     */
    public List<AlternatePrice> readAlternatePricesList(JsonReader reader) throws IOException {
        List<AlternatePrice> alternatePrices = new ArrayList<AlternatePrice>();
        reader.beginArray();
        while (reader.hasNext()){
            alternatePrices.add(readAlternatePrice(reader));
        }
        reader.endArray();
        return alternatePrices;
    }

    /**
     * Reads one regional price entry. id has no null guard, so a null id makes nextInt throw,
     * while the other keys follow the null-then-skip pattern. Every field is assigned, with -1 or
     * null for missing values. price here is a string, whereas readSeason reads price as an int.
     */
    public AlternatePrice readAlternatePrice(JsonReader reader) throws IOException{
        int id = -1;
        int regionId = -1;
        String regionName = null;
        String regionIsoCode = null;
        String itemType = null;
        int itemId = -1;
        String price = null;
        int updatedTimestamp = -1;
        String updatedTimestampOn = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                id = reader.nextInt();
                continue;
            }
            if (name.equals("region_id") && reader.peek() != JsonToken.NULL) {
                regionId = reader.nextInt();
                continue;
            }
            if (name.equals("region_name") && reader.peek() != JsonToken.NULL) {
                regionName = reader.nextString();
                continue;
            }
            if (name.equals("region_iso_code") && reader.peek() != JsonToken.NULL) {
                regionIsoCode = reader.nextString();
                continue;
            }
            if (name.equals("item_type") && reader.peek() != JsonToken.NULL) {
                itemType = reader.nextString();
                continue;
            }
            if (name.equals("item_id") && reader.peek() != JsonToken.NULL) {
                itemId = reader.nextInt();
                continue;
            }
            if (name.equals("price") && reader.peek() != JsonToken.NULL) {
                price = reader.nextString();
                continue;
            }
            if (name.equals("updated_timestamp") && reader.peek() != JsonToken.NULL) {
                updatedTimestamp = reader.nextInt();
                continue;
            }
            if (name.equals("updated_timestamp_on") && reader.peek() != JsonToken.NULL) {
                updatedTimestampOn = reader.nextString();
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();

        AlternatePrice alternatePrice = new AlternatePrice();
        alternatePrice.id = id;
        alternatePrice.regionId = regionId;
        alternatePrice.regionName = regionName;
        alternatePrice.regionIsoCode = regionIsoCode;
        alternatePrice.itemType = itemType;
        alternatePrice.itemId = itemId;
        alternatePrice.price = price;
        alternatePrice.updatedTimestamp = updatedTimestamp;
        alternatePrice.updatedTimestampOn = updatedTimestampOn;

        return alternatePrice;
    }

    /**
     * Entries must be strings or numbers; a number is stored as its text. A null, object or array
     * entry makes nextString() throw, which ends the parse. [] gives an empty list, which
     * readContent then treats as absent.
     */
    public List<String> readContinentAvailabilityList(JsonReader reader) throws IOException {
        List<String> continentAvailability = new ArrayList<String>();
        reader.beginArray();
        while (reader.hasNext()) {
            continentAvailability.add(reader.nextString());
        }
        reader.endArray();
        return continentAvailability;
    }

    /**
     * Reads director details. id has no null check, so it must be a number or numeric string when
     * present. The strings are null when missing or null, and all five fields are assigned.
     */
    public Director readDirector(JsonReader reader) throws IOException{
        int id = -1;
        String name = null;
        String email = null;
        String phone = null;
        String updated = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String nameTag = reader.nextName();
            if (nameTag.equals("id")) {
                id = reader.nextInt();
                continue;
            }
            if (nameTag.equals("name") && reader.peek() != JsonToken.NULL) {
                name = reader.nextString();
                continue;
            }
            if (nameTag.equals("email") && reader.peek() != JsonToken.NULL) {
                email = reader.nextString();
                continue;
            }
            if (nameTag.equals("phone") && reader.peek() != JsonToken.NULL) {
                phone = reader.nextString();
                continue;
            }
            if (nameTag.equals("updated") && reader.peek() != JsonToken.NULL) {
                updated = reader.nextString();
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();

        Director director = new Director();

        director.id = id;
        director.name = name;
        director.email = email;
        director.phone = phone;
        director.updated = updated;

        return director;
    }

    /**
     * Reads "artiste". Unlike readContent and readActor, gender is kept exactly as sent. region is
     * read with readRegion.
     */
    public Artiste readArtiste(JsonReader reader) throws IOException {
        int id = -1;
        String name = null;
        String gender = null;
        Region region = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String nameTag = reader.nextName();
            if (nameTag.equals("id") && reader.peek() != JsonToken.NULL) {
                id = reader.nextInt();
                continue;
            }
            if (nameTag.equals("name") && reader.peek() != JsonToken.NULL) {
                name = reader.nextString();
                continue;
            }
            if (nameTag.equals("gender") && reader.peek() != JsonToken.NULL) {
                gender = reader.nextString();
                continue;
            }
            if (nameTag.equals("region") && reader.peek() != JsonToken.NULL) {
                region = readRegion(reader);
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();

        // All four fields are assigned as read, so region is null and id is -1 when they were not
        // sent.
        Artiste artiste = new Artiste();

        artiste.id = id;
        artiste.name = name;
        artiste.gender = gender;
        artiste.region = region;

        return artiste;
    }

    /**
     * Reads the object form of "data": a header, a url and a "content" array. contents starts as
     * an empty list and is replaced only by a non-null value, so a missing or null "content" gives
     * []. A non-array "content" makes beginArray in readResultList throw.
     */
    public ResultLayer readResultObject(JsonReader reader) throws IOException{
        String header = null;
        String url = null;
        List<Content> contents = new ArrayList<Content>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("header") && reader.peek() != JsonToken.NULL) {
                header = reader.nextString();
                continue;
            }
            if (name.equals("url") && reader.peek() != JsonToken.NULL) {
                url = reader.nextString();
                continue;
            }
            if (name.equals("content") && reader.peek() != JsonToken.NULL) {
                contents = readResultList(reader);
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();

        // header and url are copied even when null; contents is never null, as set up above.
        ResultLayer resultLayer = new ResultLayer();
        resultLayer.header = header;
        resultLayer.url = url;
        resultLayer.contents = contents;

        return resultLayer;
    }

    /**
     * Each "starred_in" entry is a full content object read by readContent, so it can nest further
     * entries of its own.
     */
    public List<Content> readStarredInList(JsonReader reader) throws IOException{
        List<Content> movies = new ArrayList<Content>();
        reader.beginArray();
        while (reader.hasNext()){
            movies.add(readContent(reader));
        }
        reader.endArray();
        return movies;
    }

    /**
     * Reads the "seasons" array. [] gives an empty list, which readContent then treats as absent.
     */
    public List<Season> readSeasonsInList(JsonReader reader) throws IOException{
        List<Season> seasons = new ArrayList<Season>();
        reader.beginArray();
        while (reader.hasNext()){
            seasons.add(readSeason(reader));
        }
        reader.endArray();
        return seasons;
    }

    /**
     * Reads one season, either the single "season" or each element of "seasons". id, series_id,
     * number, num_episodes and price have no null check, so each must be numeric when present;
     * only the two timestamp keys accept null. Every field is assigned, with -1 or null when
     * absent.
     */
    public Season readSeason(JsonReader reader) throws IOException{
        int id = -1;
        int seriesId = -1;
        int number = -1;
        int numberEpisodes = -1;
        int price = -1;
        int updatedTimestamp = -1;
        String updatedTimestampOn = null;

        reader.beginObject();
        while (reader.hasNext()){
            String name = reader.nextName();
            if(name.equals("id")) { id = reader.nextInt(); continue;}
            if(name.equals("series_id")) { seriesId = reader.nextInt(); continue;}
            if(name.equals("number")) { number = reader.nextInt(); continue;}
            if(name.equals("num_episodes")) { numberEpisodes = reader.nextInt(); continue;}
            if(name.equals("price")) { price = reader.nextInt(); continue;}
            if(name.equals("updated_timestamp") && reader.peek() != JsonToken.NULL) {updatedTimestamp = reader.nextInt();continue;}
            if(name.equals("updated_timestamp_on") && reader.peek() != JsonToken.NULL) {updatedTimestampOn = reader.nextString();continue;}

            reader.skipValue();
        }
        reader.endObject();

        Season season = new Season();
        season.id = id;
        season.number = number;
        season.numberEpisodes = numberEpisodes;
        season.price = price;
        season.seriesId = seriesId;
        season.updatedTimestamp = updatedTimestamp;
        season.updatedTimestampOn = updatedTimestampOn;

        return season;
    }

    /**
     * Reads the error object. Neither key has a null check, so type must be numeric and message a
     * string or number when present. A missing key leaves type at -1 or message null.
     */
    public ApiError readError(JsonReader reader) throws IOException{
        int type = -1;
        String message = null;
        reader.beginObject();
        while (reader.hasNext()){
            String name = reader.nextName();
            if(name.equals("type")){ type = reader.nextInt();continue;}
            else if(name.equals("message")) { message = reader.nextString();continue;}
            reader.skipValue();
        }
        reader.endObject();

        ApiError error = new ApiError();
        error.type = type;
        error.message = message;

        return error;
    }
}
