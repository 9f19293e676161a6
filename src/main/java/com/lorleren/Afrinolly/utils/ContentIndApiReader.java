/*
 * Turns one JSON response, read token by token from a Gson JsonReader, into a tree of model
 * objects by recursive descent. readApiResult opens the outer object and hands its "result" member
 * to readResult, which branches on the shape of "data" into readContent, readContentList or a
 * plain string, and on "error" into readError. readContent is the hub: each nested key goes to its
 * own reader (links, images, release, premium, stats, region and others), and it calls itself for
 * "series" and for each "starred_in" item, so nesting can be as deep as the input is. Given
 * well-formed input, each reader starts on the first token of one JSON value and consumes that
 * whole value, leaving the stream on the next sibling so the caller's loop can go on. The class
 * holds no fields; the only shared state is the reader's position. Unknown keys are passed over
 * with skipValue, and an int field that is absent is reported as -1.
 */
package com.lorleren.Afrinolly.utils;

import com.lorleren.Afrinolly.models.Actor;
import com.lorleren.Afrinolly.models.AlternatePrice;
import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.Artiste;
import com.lorleren.Afrinolly.models.Contact;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.ContentIndApiResult;
import com.lorleren.Afrinolly.models.Director;
import com.lorleren.Afrinolly.models.Filmmaker;
import com.lorleren.Afrinolly.models.Fortumo;
import com.lorleren.Afrinolly.models.Images;
import com.lorleren.Afrinolly.models.Links;
import com.lorleren.Afrinolly.models.Premium;
import com.lorleren.Afrinolly.models.Region;
import com.lorleren.Afrinolly.models.Release;
import com.lorleren.Afrinolly.models.ResultInd;
import com.lorleren.Afrinolly.models.Season;
import com.lorleren.Afrinolly.models.Starring;
import com.lorleren.Afrinolly.models.Stats;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless: every method works only through the JsonReader it is given, so one instance can parse
 * any number of responses in turn.
 */
public class ContentIndApiReader {

	/**
	 * Entry point. It expects the reader to sit before the top-level object and returns a wrapper
	 * whose result is null when the object has no "result" key.
	 */
	public ContentIndApiResult readApiResult(JsonReader reader) throws IOException {
		ResultInd result = null;
		// Lenient mode is set on the caller's reader and stays on after this method returns. It
		// relaxes Gson's strict syntax checks for this response and for any later reads on the
		// same reader.
		reader.setLenient(true);
		
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			// Only "result" is kept. Every other top-level member, such as status or paging data,
			// is skipped as a whole value so the loop stays aligned on member names.
			if (name.equals("result")) {
				result = readResult(reader);		
			}else {
				reader.skipValue();
			}
		}
		// Closing the object here checks that the stream is at the matching end brace, so trailing
		// members can't be left behind for the caller.
		reader.endObject();
	    
		ContentIndApiResult contentApiResult = new ContentIndApiResult();
		contentApiResult.result = result;
		
		return contentApiResult;
	}

	/**
	 * Reads the "result" object. Its "data" member may come in several shapes, and each shape goes
	 * to a different slot, so callers must test which of data, dataList and dataString is set.
	 * "num" and "error" are stored only under the conditions applied after the loop.
	 */
	public ResultInd readResult(JsonReader reader) throws IOException {
		// -1 marks "success" as missing, because a real value is always read as an int.
		int success = -1;
		Content data = null;
		String dataString = null;
		List<Content> dataList = null;
		int num = -1;
		ApiError error = null;
		
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (name.equals("success")) {
				success = reader.nextInt();
			}			
			else if (name.equals("num")) {
				num = reader.nextInt();
			}
			// "data" may be an object, an array, a boolean or a string
			else if (name.equals("data") && reader.peek() == JsonToken.BEGIN_OBJECT) {
				data = readContent(reader);
			}
			else if (name.equals("data") && reader.peek() == JsonToken.BEGIN_ARRAY) {				
				dataList = readContentList(reader);
			}
			else if (name.equals("data") && reader.peek() == JsonToken.BOOLEAN) {				
				// A boolean payload is kept as text, so false becomes the string "false" in
				// dataString and is not dropped.
				dataString = String.valueOf(reader.nextBoolean());
			}
			else if (name.equals("data") && reader.peek() == JsonToken.STRING) {				
				dataString = reader.nextString();
			}
			else if (name.equals("error") && reader.peek() != JsonToken.NULL) {
				error = readError(reader);
			}
			else {
				reader.skipValue();
			}
		}
		reader.endObject();
		
		ResultInd result = new ResultInd();
		result.success = success;		
		// "num" is kept only alongside a single object payload. For {"data":[...],"num":3},
		// dataList is filled but num is dropped. "error" is stored only when no object payload was
		// read, so an object "data" hides any error in the same result.
		if (data != null) {
			result.data = data;
			if (num != -1) {
				result.num = num;
			}
		}else if (error != null) {
			result.error = error;
		}
		
		// dataString and dataList are set independently of the branch above, so an error result
		// can still carry a string or list payload.
		if (dataString != null) {
			result.dataString = dataString;
		}
		if (dataList != null) {
			result.dataList = dataList;
		}
		return result;
	}
        
        /**
         * Each array element must be an object, because readContent begins with beginObject. An
         * empty array gives an empty list, not null, which readResult then stores.
         */
        public List<Content> readContentList(JsonReader reader) throws IOException {		
		List<Content> contents = new ArrayList<Content>();
                reader.beginArray();
                while (reader.hasNext()) {
			contents.add(readContent(reader));
                }
                reader.endArray();

		return contents;
    }

	/**
	 * Parses one content object, which may describe a film, an episode, a person or a series. It
	 * collects every known key into locals first and then copies into a new Content only the
	 * values that are present and, for several fields, non-empty. Content's own field defaults
	 * therefore survive for anything missing. The method recurses through "series" and, via
	 * readStarredInList, through "starred_in".
	 */
	public Content readContent(JsonReader reader) throws IOException {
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
		String name = null;
		String gender = null;
		String dob = null;
		String biography = null;
		Contact contact = null;
		List<Content> starredIn = null;
		int number = -1;
		Season season = null;
		Content series = null; 
		List<Season> seasons = null; 
		String featured_heading = null;
		
		reader.beginObject();
		while (reader.hasNext()) {			
			String nameTag = reader.nextName();
			// Almost every key is guarded against a JSON null so that nextInt or nextString is
			// never called on a null token. A null value fails the guard and reaches skipValue at
			// the end of the chain.
			if (nameTag.equals("id") && reader.peek() != JsonToken.NULL) {
				id = reader.nextInt();				
			}
			else if (nameTag.equals("publisher_id") && reader.peek() != JsonToken.NULL) {
				publisherId = reader.nextInt();				
			}
			else if (nameTag.equals("publisher_content_id") && reader.peek() != JsonToken.NULL) {
				publisherContentId = reader.nextInt();				
			} 
			// both "type" and "featured_type" fill the content type
			else if ((nameTag.equals("type") || nameTag.equals("featured_type")) && reader.peek() != JsonToken.NULL) {
				type = reader.nextString();				
			}  
			else if (nameTag.equals("title") && reader.peek() != JsonToken.NULL) {
				title = reader.nextString();				
			}
			else if (nameTag.equals("starring") && reader.peek() != JsonToken.NULL) {
				starring = readStarring(reader);				
			}
			else if (nameTag.equals("language") && reader.peek() != JsonToken.NULL) {
				language = reader.nextString();				
			}
			else if (nameTag.equals("synopsis") && reader.peek() != JsonToken.NULL) {
				synopsis = reader.nextString();			
			}			
			else if (nameTag.equals("links") && reader.peek() != JsonToken.NULL) {
				links = readLinks(reader);			
			}
			else if (nameTag.equals("images") && reader.peek() != JsonToken.NULL) {
				images = readImages(reader);			
			}
			else if (nameTag.equals("release") && reader.peek() != JsonToken.NULL) {
				release = readRelease(reader);			
			}
			else if (nameTag.equals("premium") && reader.peek() != JsonToken.NULL) {
				premium = readPremium(reader);			
			}
			else if (nameTag.equals("continent_availability") && reader.peek() != JsonToken.NULL) {
				continentAvailability = readContinentAvailabilityList(reader);				
			}
			else if (nameTag.equals("updated_timestamp") && reader.peek() != JsonToken.NULL) {
				updatedTimestamp = reader.nextInt();				
			}
			else if (nameTag.equals("updated_timestamp_on") && reader.peek() != JsonToken.NULL) {
				updatedTimestampOn = reader.nextString();				
			}
			else if (nameTag.equals("region") && reader.peek() != JsonToken.NULL) {
				region = readRegion(reader);				
			}
			else if (nameTag.equals("stats") && reader.peek() != JsonToken.NULL) {
				stats = readStats(reader);				
			}
			else if (nameTag.equals("director") && reader.peek() != JsonToken.NULL) {
				director = readDirector(reader);				
			}
			else if (nameTag.equals("featuring") && reader.peek() != JsonToken.NULL) {
				featuring = reader.nextString();				
			}
			else if (nameTag.equals("link") && reader.peek() != JsonToken.NULL) {
				link = reader.nextString();				
			}
			else if (nameTag.equals("artiste") && reader.peek() != JsonToken.NULL) {
				artiste = readArtiste(reader);				
			}
			else if (nameTag.equals("name") && reader.peek() != JsonToken.NULL) {
				name = reader.nextString();				
			}
			else if (nameTag.equals("gender") && reader.peek() != JsonToken.NULL) {
				// Gender is upper-cased as it is read, so "female" is stored as "FEMALE".
				// readActor does the same; readArtiste does not.
				gender = reader.nextString().toUpperCase();				
			}
                        else if (nameTag.equals("dob") && reader.peek() != JsonToken.NULL) {
				dob = reader.nextString();				
			}
			else if (nameTag.equals("biography") && reader.peek() != JsonToken.NULL) {
				biography = reader.nextString();				
			}
			else if (nameTag.equals("contact") && reader.peek() != JsonToken.NULL) {
				contact = readContact(reader);				
			}
			else if (nameTag.equals("starred_in") && reader.peek() != JsonToken.NULL) {
				starredIn = readStarredInList(reader);				
			}
			else if (nameTag.equals("number") && reader.peek() != JsonToken.NULL) {
				number = reader.nextInt();				
			}
			else if (nameTag.equals("series") && reader.peek() != JsonToken.NULL) {
				// The nested series is parsed with this same method, so it gets the same filtering
				// rules and may itself hold further nested content.
				series = readContent(reader);				
			}
			else if (nameTag.equals("seasons") && reader.peek() == JsonToken.BEGIN_ARRAY) {
				seasons = readSeasonsInList(reader);				
			}
			else if (nameTag.equals("season") && reader.peek() != JsonToken.NULL) {
				// The single "season" goes to readSeason, which expects an object.
				season = readSeason(reader);				
			} 
                        else if (nameTag.equals("featured_heading") && reader.peek() != JsonToken.NULL) {
				featured_heading = reader.nextString();				
			}			
			else { 
				reader.skipValue();
			}
		}
		reader.endObject();
		
		Content content = new Content();
		// id is copied unconditionally, so a missing or null "id" comes through as -1. type is
		// likewise copied even when null.
		content.id = id;
		// Each optional int uses -1 as its absent marker. A genuine value of -1 from the server
		// can't be told apart from a missing key and leaves the Content field unchanged.
		if (publisherId != -1) {
			content.publisherId = publisherId;
		}
		if (publisherContentId != -1) {
			content.publisherContentId = publisherContentId;
		}		
		content.type = type;
		if (title != null) {
			content.title = title;
		}
		if (starring != null) {
			content.starring = starring;
		}
		if (filmmakerFlag != 0) {
			content.filmmaker = filmmaker;
		}		
		// An empty string counts as absent here and for synopsis, featuring, biography and
		// featured_heading. Other strings such as title, link and name are copied even when empty.
		if (language != null && !language.isEmpty()) {
			content.language = language;
		}
		if (synopsis != null && !synopsis.isEmpty()) {
			content.synopsis = synopsis;
		}
		if (links != null) {
			content.links = links;
		}
		if (images != null) {
			content.images = images;
		}
		if (release != null) {
			content.release = release;
		}
		if (premium != null) {
			content.premium = premium;
		}
		// An empty array counts as absent, as it also does for starredIn and seasons. For example,
		// "continent_availability": [] leaves content.continentAvailability at Content's default
		// instead of an empty list.
		if (continentAvailability != null && continentAvailability.size() != 0) {
			content.continentAvailability = continentAvailability;
		}		
		if (updatedTimestamp != -1) {
			content.updatedTimestamp = updatedTimestamp;
		}
		if (updatedTimestampOn != null) {
			content.updatedTimestampOn = updatedTimestampOn;
		}

		if (region != null) {
			content.region = region;
		}
		if (stats != null) {
			content.stats = stats;
		}
		if (director != null) {
			content.director = director;
		}
		if (featuring != null && !featuring.isEmpty()) {
			content.featuring = featuring;
		}		
		if (link != null) {
			content.link = link;
		}
		if (artiste != null) {
			content.artiste = artiste;
		}
		if (name != null) {
			content.name = name;
		}
		if (gender != null) {
			content.gender = gender;
		}
                if (dob != null) {
			content.dob = dob;
                }
		if (biography != null && !biography.isEmpty()) {
			content.biography = biography;
		}
		if (contact != null) {
			content.contact = contact;
		}
		if (starredIn != null && starredIn.size() != 0) {
			content.starredIn = starredIn;
		}
		if (number != -1) {
			content.number = number;
		}
		if (series != null) {
			content.series = series;
		} 
		if (seasons != null && seasons.size() != 0) {
			content.seasons = seasons;
		}
		if (season != null) {
			content.season = season;
		}
                if (featured_heading != null && !featured_heading.isEmpty()) {
			content.featured_heading = featured_heading;
		}
		
		return content;
    }

	/**
	 * Reads the cast block, whose "actors" value is either an array of actor objects or a single
	 * string. isList and the parsed list go straight to the Starring constructor. The string form
	 * is attached only when isList is 0.
	 */
	public Starring readStarring(JsonReader reader) throws IOException {
		int isList = -1;
		List<Actor> actors = null;
		String actorString = null;
		
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			// isList is read without a null guard, and it stays -1 when the key is absent.
			if (name.equals("isList")) {
				isList = reader.nextInt();
			}
			else if (name.equals("actors") && reader.peek() != JsonToken.NULL) {
				// The token type, not isList, picks the parse path, so the data is read correctly
				// whatever order "isList" and "actors" arrive in.
				if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                                         actors = readActorsList(reader);
                                 }
				else {
                                         actorString = reader.nextString();
                                 }
			}			
			else {
				reader.skipValue();
			}
		}
		reader.endObject();
		
		Starring starring = new Starring(isList, actors);
		// For {"isList":0,"actors":"A, B"}, actorString becomes "A, B". With isList 1 or absent, a
		// string value is read but dropped.
		if (isList == 0) {
			starring.actorString = actorString;
		}
		
		return starring;
	}
        
        /**
         * Each element is handed to readActor, so every item must be an object. An empty array
         * yields an empty list.
         */
        public List<Actor> readActorsList(JsonReader reader) throws IOException {
		List<Actor> actors = new ArrayList<Actor>();
                reader.beginArray();		
		
                while (reader.hasNext()) {			
			actors.add(readActor(reader));
                }
                reader.endArray();

		return actors;
    }
        
	/**
	 * Parses one person in a cast list. id, type, name, gender and dob are assigned directly, so
	 * they arrive as -1 or null when missing. The remaining fields are set only when present,
	 * leaving Actor's defaults otherwise.
	 */
	public Actor readActor(JsonReader reader) throws IOException {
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
			}
			else if (nameTag.equals("type") && reader.peek() != JsonToken.NULL) {
				type = reader.nextString();				
			}
                        else if (nameTag.equals("name") && reader.peek() != JsonToken.NULL) {
				name = reader.nextString();				
			}
                        else if (nameTag.equals("gender") && reader.peek() != JsonToken.NULL) {
				// Upper-cased as it is read, the same as the gender rule in readContent.
				gender = reader.nextString().toUpperCase();				
			}
                        else if (nameTag.equals("dob") && reader.peek() != JsonToken.NULL) {
				dob = reader.nextString();				
			}
                        else if (nameTag.equals("biography") && reader.peek() != JsonToken.NULL) {
				biography = reader.nextString();				
			}
			else if (nameTag.equals("images") && reader.peek() != JsonToken.NULL) {
				images = readImages(reader);			
			}
			else if (nameTag.equals("contact") && reader.peek() != JsonToken.NULL) {
				contact = readContact(reader);			
			}			
			else if (nameTag.equals("updated_timestamp") && reader.peek() != JsonToken.NULL) {
				updatedTimestamp = reader.nextInt();				
			}
			else if (nameTag.equals("updated_timestamp_on") && reader.peek() != JsonToken.NULL) {
				updatedTimestampOn = reader.nextString();				
			}
			else if (nameTag.equals("region") && reader.peek() != JsonToken.NULL) {
				region = readRegion(reader);				
			}
			else if (nameTag.equals("stats") && reader.peek() != JsonToken.NULL) {
				stats = readStats(reader);				
			}			
			else { 
				reader.skipValue();
			}
		}
		reader.endObject();
		
		Actor actor = new Actor();
		actor.id = id;
		actor.type = type;
		actor.name = name;
		actor.gender = gender;
                actor.dob = dob;
		
                if (biography != null) {
			actor.biography = biography;
		}
		if (images != null) {
			actor.images = images;
		}
		if (contact != null) {
			actor.contact = contact;
		}		
		if (updatedTimestamp != -1) {
			actor.updatedTimestamp = updatedTimestamp;
		}
		if (updatedTimestampOn != null) {
			actor.updatedTimestampOn = updatedTimestampOn;
		}
		if (region != null) {
			actor.region = region;
		}
		if (stats != null) {
			actor.stats = stats;
		}		
		
		return actor;
	}	
        
        /**
         * Reads the three image URL sizes. Missing or null sizes reach the Images constructor as
         * null.
         */
        public Images readImages(JsonReader reader) throws IOException {
		String small = null;
		String medium = null;
		String large = null;
		
		reader.beginObject();
		while (reader.hasNext()) {
			String nameTag = reader.nextName();
			if (nameTag.equals("small") && reader.peek() != JsonToken.NULL) {
				small = reader.nextString();				
			}
			else if (nameTag.equals("medium") && reader.peek() != JsonToken.NULL) {
				medium = reader.nextString();				
			}
			else if (nameTag.equals("large") && reader.peek() != JsonToken.NULL) {
				large = reader.nextString();				
			} 
			else { 
				reader.skipValue();
			}
		}
		reader.endObject();
		
		return new Images(small, medium, large);
	}
	
	/**
	 * Collects social and web links. Each one is null when its key is missing or null, and unknown
	 * networks are skipped.
	 */
	public Contact readContact(JsonReader reader) throws IOException {
		String facebook = null;
		String google = null;
		String twitter = null;
		String website = null;
		String youtube = null;
		
		reader.beginObject();
		while (reader.hasNext()) {
			String nameTag = reader.nextName();
			if (nameTag.equals("facebook") && reader.peek() != JsonToken.NULL) {
				facebook = reader.nextString();				
			}
			else if (nameTag.equals("google") && reader.peek() != JsonToken.NULL) {
				google = reader.nextString();				
			}
			else if (nameTag.equals("twitter") && reader.peek() != JsonToken.NULL) {
				twitter = reader.nextString();				
			}
			else if (nameTag.equals("website") && reader.peek() != JsonToken.NULL) {
				website = reader.nextString();				
			} 
			else if (nameTag.equals("youtube") && reader.peek() != JsonToken.NULL) {
				youtube = reader.nextString();				
			} 
			else { 
				reader.skipValue();
			}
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
	 * Used by readContent, readActor and readArtiste for their "region" objects. id is -1 and the
	 * strings are null when absent.
	 */
	public Region readRegion(JsonReader reader) throws IOException {
		int id = -1;
		String isoCode = null;
		String name = null;
		
		reader.beginObject();
		while (reader.hasNext()) {
			String nameTag = reader.nextName();
			if (nameTag.equals("id") && reader.peek() != JsonToken.NULL) {
				id = reader.nextInt();				
			}
			else if (nameTag.equals("iso_code") && reader.peek() != JsonToken.NULL) {
				isoCode = reader.nextString();				
			}
			else if (nameTag.equals("name") && reader.peek() != JsonToken.NULL) {
				name = reader.nextString();				
			} 
			else { 
				reader.skipValue();
			}
		}
		reader.endObject();

		Region region = new Region();
		region.id = id;
		region.isoCode = isoCode;
		region.name = name;
		
		return region;
	}
	
	/**
	 * Counters default to 0 and score to "0.0" instead of sentinels, so a missing or null counter
	 * reads as zero and can't be told apart from a real zero.
	 */
	public Stats readStats(JsonReader reader) throws IOException { 
		int id = -1;
		String type = null;
		int videoViews = 0;
		int detailViews = 0;
		int likes = 0;
		int shares = 0;
		String score = "0.0";
		
		reader.beginObject();
		while (reader.hasNext()) {
			String nameTag = reader.nextName();
			if (nameTag.equals("id")) {
				id = reader.nextInt();				
			}
			else if (nameTag.equals("type") && reader.peek() != JsonToken.NULL) {
				type = reader.nextString();				
			}
			else if (nameTag.equals("video_views") && reader.peek() != JsonToken.NULL) {
				videoViews = reader.nextInt();				
			}
			else if (nameTag.equals("detail_views") && reader.peek() != JsonToken.NULL) {
				detailViews = reader.nextInt();				
			}
			else if (nameTag.equals("likes") && reader.peek() != JsonToken.NULL) {
				likes = reader.nextInt();				
			} 
			else if (nameTag.equals("shares") && reader.peek() != JsonToken.NULL) {
				shares = reader.nextInt();				
			} 
			else if (nameTag.equals("score") && reader.peek() != JsonToken.NULL) {
				// Score is kept as text. Gson's nextString also accepts a numeric token, so 4.5 in
				// the JSON becomes "4.5".
				score = reader.nextString();				
			} 
			else { 
				reader.skipValue();
			}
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
	 * Reads the trailer and main video links, each null when absent.
	 */
	public Links readLinks(JsonReader reader) throws IOException {
		String trailer = null;
		String video = null;
		
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (name.equals("trailer") && reader.peek() != JsonToken.NULL) {
				trailer = reader.nextString();				
			} 
			else if (name.equals("video") && reader.peek() != JsonToken.NULL) {
				video = reader.nextString();				
			} 
			else {
				reader.skipValue();
			}
		}
		reader.endObject();
		
		Links links = new Links();
		links.trailer = trailer;
		links.video = video;
		
		return links;
	}
	
	/**
	 * Year, month and day are taken as strings. A numeric token such as 2015 is read through
	 * nextString as "2015", so both quoted and bare numbers are accepted.
	 */
	public Release readRelease(JsonReader reader) throws IOException {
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
			} 
			else if (name.equals("month") && reader.peek() != JsonToken.NULL) {
				month = reader.nextString();				
			} 
			else if (name.equals("day") && reader.peek() != JsonToken.NULL) {
				day = reader.nextString();				
			} 
			else if (name.equals("timestamp") && reader.peek() != JsonToken.NULL) {
				// The timestamp stays -1 when absent. nextInt throws NumberFormatException for a
				// value outside the int range or one with a fractional part, and that aborts the
				// whole parse.
				timestamp = reader.nextInt();				
			} 
			else if (name.equals("date") && reader.peek() != JsonToken.NULL) {
				date = reader.nextString();				
			} 
			else {
				reader.skipValue();
			}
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
	 * Reads pricing and availability. status and daysAvailable are -1 when absent, and the nested
	 * Fortumo block and alternate price list stay null when missing or null.
	 */
	public Premium readPremium(JsonReader reader) throws IOException {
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
			} 
			else if (name.equals("price") && reader.peek() != JsonToken.NULL) {
				price = reader.nextString();				
			} 
			else if (name.equals("price_euro") && reader.peek() != JsonToken.NULL) {
				priceEuro = reader.nextString();				
			}
			else if (name.equals("days_available") && reader.peek() != JsonToken.NULL) {
				daysAvailable = reader.nextInt();				
			}
			else if (name.equals("fortumo") && reader.peek() != JsonToken.NULL) {
				fortumo = readFortumo(reader);				
			}
			else if (name.equals("alternate_prices") && reader.peek() != JsonToken.NULL) {
				// The list is stored even when empty, unlike the list fields that readContent
				// filters.
				alternatePrices = readAlternatePricesList(reader);				
			} 
			else {
				reader.skipValue();
			}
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
	 * Copies the two string fields of the "fortumo" object, each null when missing or null.
	 */
	public Fortumo readFortumo(JsonReader reader) throws IOException {
		String serviceId = null;
		String secret = null;
		
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (name.equals("service_id") && reader.peek() != JsonToken.NULL) {
				serviceId = reader.nextString();				
			} 
			else if (name.equals("secret") && reader.peek() != JsonToken.NULL) {
				secret = reader.nextString();				
			} 
			else {
				reader.skipValue();
			}
		}
		reader.endObject();
		
		Fortumo fortumo = new Fortumo();
		fortumo.serviceId = serviceId;
		fortumo.secret = secret;
		
		return fortumo;
	}

	/**
	 * Each element must be an object, which goes to readAlternatePrice. An empty array gives an
	 * empty list.
	 */
	public List<AlternatePrice> readAlternatePricesList(JsonReader reader) throws IOException {		
		List<AlternatePrice> alternatePrices = new ArrayList<AlternatePrice>();
		reader.beginArray();		
	
                while (reader.hasNext()) {
			alternatePrices.add(readAlternatePrice(reader));
                }
                reader.endArray();

		return alternatePrices;
    }
	
	/**
	 * Reads one region-specific price. Every field is copied as read, so missing ints stay -1 and
	 * missing strings stay null. The price here is text, while readSeason reads its price as an
	 * int.
	 */
	public AlternatePrice readAlternatePrice(JsonReader reader) throws IOException {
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
			String nameTag = reader.nextName();
			if (nameTag.equals("id")) {
				id = reader.nextInt();				
			}
			else if (nameTag.equals("region_id") && reader.peek() != JsonToken.NULL) {
				regionId = reader.nextInt();				
			} 
			else if (nameTag.equals("region_name") && reader.peek() != JsonToken.NULL) {
				regionName = reader.nextString();				
			}
			else if (nameTag.equals("region_iso_code") && reader.peek() != JsonToken.NULL) {
				regionIsoCode = reader.nextString();				
			}
			else if (nameTag.equals("item_type") && reader.peek() != JsonToken.NULL) {
				itemType = reader.nextString();				
			} 
			else if (nameTag.equals("item_id") && reader.peek() != JsonToken.NULL) {
				itemId = reader.nextInt();				
			} 
			else if (nameTag.equals("price") && reader.peek() != JsonToken.NULL) {
				price = reader.nextString();				
			}
			else if (nameTag.equals("updated_timestamp") && reader.peek() != JsonToken.NULL) {
				updatedTimestamp = reader.nextInt();				
			}
			else if (nameTag.equals("updated_timestamp_on") && reader.peek() != JsonToken.NULL) {
				updatedTimestampOn = reader.nextString();				
			} 
			else {
				reader.skipValue();
			}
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
	 * Elements are read with nextString, so numeric entries become their text. An object or array
	 * element makes the call throw.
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
	 * Reads director details, with -1 or null for anything absent. The "updated" value is kept as
	 * the raw string.
	 */
	public Director readDirector(JsonReader reader) throws IOException {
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
			}
			else if (nameTag.equals("name") && reader.peek() != JsonToken.NULL) {
				name = reader.nextString();				
			} 
			else if (nameTag.equals("email") && reader.peek() != JsonToken.NULL) {
				email = reader.nextString();				
			}
			else if (nameTag.equals("phone") && reader.peek() != JsonToken.NULL) {
				phone = reader.nextString();				
			}
			else if (nameTag.equals("updated") && reader.peek() != JsonToken.NULL) {
				updated = reader.nextString();				
			} 
			else {
				reader.skipValue();
			}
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
	 * Reads a credited artiste and its nested region. Gender is kept exactly as sent here, unlike
	 * in readContent and readActor.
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
			}
			else if (nameTag.equals("name") && reader.peek() != JsonToken.NULL) {
				name = reader.nextString();				
			}
			else if (nameTag.equals("gender") && reader.peek() != JsonToken.NULL) {
				gender = reader.nextString();				
			}
			else if (nameTag.equals("region") && reader.peek() != JsonToken.NULL) {
				region = readRegion(reader);				
			}
			else {
				reader.skipValue();
			}
		}
		reader.endObject();
		
		Artiste artiste = new Artiste();
		artiste.id = id;
		artiste.name = name;
		artiste.gender = gender;
		artiste.region = region;
		
		return artiste;
	}
        
	/**
	 * Each film a person appears in is parsed as a full content object, so those items can in turn
	 * carry their own "starred_in" and "series". The depth follows the input.
	 */
	public List<Content> readStarredInList(JsonReader reader) throws IOException {
		List<Content> movies = new ArrayList<Content>();
		reader.beginArray();		
		
                while (reader.hasNext()) {			
					movies.add(readContent(reader));
                }
                reader.endArray();
		
		return movies;
    }
	
	/**
	 * Called only after readContent has confirmed that the next token starts an array.
	 */
	public List<Season> readSeasonsInList(JsonReader reader) throws IOException {
		List<Season> seasons = new ArrayList<Season>();
		reader.beginArray();		
		
                while (reader.hasNext()) {			
			seasons.add(readSeason(reader));
                }
                reader.endArray();
		
		return seasons;
    }
	
	/**
	 * Parses one season. Every int defaults to -1, and all fields are assigned unconditionally, so
	 * absent values reach Season as -1 or null.
	 */
	public Season readSeason(JsonReader reader) throws IOException {
		int id = -1;
		int seriesId = -1;
		int number = -1;
		int numberEpisodes = -1;
		int price = -1;
		int updatedTimestamp = -1;
		String updatedTimestampOn = null;
		
		reader.beginObject();
		while (reader.hasNext()) {
			String nameTag = reader.nextName();
			if (nameTag.equals("id")) {
				id = reader.nextInt();				
			}
			else if (nameTag.equals("series_id")) {
				seriesId = reader.nextInt();				
			} 
			else if (nameTag.equals("number")) {
				number = reader.nextInt();				
			} 
			else if (nameTag.equals("num_episodes")) {
				numberEpisodes = reader.nextInt();				
			}
			else if (nameTag.equals("price")) {
				price = reader.nextInt();				
			} 
			else if (nameTag.equals("updated_timestamp") && reader.peek() != JsonToken.NULL) {
				updatedTimestamp = reader.nextInt();				
			} 
			else if (nameTag.equals("updated_timestamp_on") && reader.peek() != JsonToken.NULL) {
				updatedTimestampOn = reader.nextString();				
			}
			else {
				reader.skipValue();
			}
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
	 * Reads the error object of a failed result. A missing type stays -1 and a missing message
	 * stays null.
	 */
	public ApiError readError(JsonReader reader) throws IOException {
		int type = -1;
		String message = null;
		
		reader.beginObject();		
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (name.equals("type")) {
				type = reader.nextInt();
			}
			else if (name.equals("message")) {
				message = reader.nextString();
			}			
			else {
				reader.skipValue();
			}
		}
		reader.endObject();
		
		ApiError error = new ApiError();
		error.type = type;
		error.message = message;
		
		return error;
	}
}
