/*
 * Turns a Content item's type string into what the screens need: display lines, a thumbnail
 * address, the activity class to open, a URL path segment and, for paid items, a price map. Every
 * method compares the type case-insensitively and accepts singular and plural spellings, so type
 * must be non-null before any call. Thumbnails fall back from stored image sizes to a YouTube
 * thumbnail derived from the item's video link. The continent check parses the stored settings
 * JSON for the user's country. Two converters build Content from Actor and ContentRecord data so
 * those can pass through the same helpers.
 */
package com.lorleren.Afrinolly.utils;

import android.content.Context;
import android.text.Html;

import com.lorleren.Afrinolly.FullCelebDetailsActivity;
import com.lorleren.Afrinolly.FullEpisodeDetailsActivity;
import com.lorleren.Afrinolly.FullMovieDetailsActivity;
import com.lorleren.Afrinolly.FullShortFilmDetailsActivity;
import com.lorleren.Afrinolly.MusicVideoYoutubeSubActivity;
import com.lorleren.Afrinolly.R;
import com.lorleren.Afrinolly.SeriesDetailActivity;
import com.lorleren.Afrinolly.TrailerYoutubeSubActivity;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.db.SettingsDb;
import com.lorleren.Afrinolly.models.Actor;
import com.lorleren.Afrinolly.models.AlternatePrice;
import com.lorleren.Afrinolly.models.Artiste;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.ContentRecord;
import com.lorleren.Afrinolly.models.Images;
import com.lorleren.Afrinolly.models.Links;
import com.lorleren.Afrinolly.models.Location;
import com.lorleren.Afrinolly.models.Season;
import com.lorleren.Afrinolly.models.Starring;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Contains different static methods for use across different
 * adapters and activities
 */
public class ContentUtils {

    /**
     * Returns the item's own title for every known type except episodes; a type that matches no
     * branch yields an empty string.
     */
    public static String getTitleLine(Content mContent) {
        String title = "";
        String cType = mContent.type;
        if(cType.equalsIgnoreCase("shortfilm") || cType.equalsIgnoreCase("shortfilms")){
            title = mContent.title;
        }else if(cType.equalsIgnoreCase("musicvideo") || cType.equalsIgnoreCase("musicvideos")){
            title = mContent.title;
        }else if(cType.equalsIgnoreCase("movie") || cType.equalsIgnoreCase("movies")){
            title = mContent.title;
        }else if(cType.equalsIgnoreCase("trailer") || cType.equalsIgnoreCase("trailers")){
            title = mContent.title;
        }else if(cType.equalsIgnoreCase("series")){
            title = mContent.title;
        }else if (cType.equalsIgnoreCase("episode") || cType.equalsIgnoreCase("episodes")) {
            // Episodes attached to a series get a coded series label instead of their own title;
            // when series is set, season must also be non-null or reading its number fails.
            if (mContent.series != null) {
                String seriesName = mContent.series.title;
                Season season = mContent.season;
                // Numbers below 10 get a leading zero: series "Tales" with season 3 and episode 12
                // gives "Tales S03 E12", and season 10 with episode 4 gives "Tales S10 E04".
                if (season.number < 10) {
                    seriesName += " S0" + season.number;
                } else {
                    seriesName += " S" + season.number;
                }
                if (mContent.number < 10) {
                    seriesName += " E0" + mContent.number;
                } else {
                    seriesName += " E" + mContent.number;
                }
                title = seriesName;
            } else {
                title = mContent.title;
            }
        }
        return title;
    }

    /**
     * Builds the second display line by type: a synopsis excerpt, the artist credit, up to three
     * actor names joined by HTML line breaks, or the episode's own title; unmatched types give an
     * empty string.
     */
    public static String getLine2(Content mContent) {
        String line2 = "";

        String cType = mContent.type;
        if(cType.equalsIgnoreCase("shortfilm") || cType.equalsIgnoreCase("shortfilms") || cType.equalsIgnoreCase("series")){
            String synopsis = mContent.synopsis;
            int numChars = synopsis.length();
            // The synopsis must be non-null and is cut to 120 characters: a 200-character synopsis
            // yields characters 0 to 119, while one of 120 or fewer comes back whole.
            if(numChars < 120){
                line2 = mContent.synopsis;
            }else{
                line2 = mContent.synopsis.substring(0, 120);
            }
        }else if(cType.equalsIgnoreCase("musicvideo") || cType.equalsIgnoreCase("musicvideos")){
            Artiste artiste = mContent.artiste;
            // Featuring text is appended after a single space only when it is non-empty; artiste
            // must be non-null.
            if(mContent.featuring != null && !mContent.featuring.isEmpty()) {
                line2 = artiste.name + " " + mContent.featuring;
            }else{
                line2 = artiste.name;
            }
        }else if(cType.equalsIgnoreCase("movie") || cType.equalsIgnoreCase("movies") || cType.equalsIgnoreCase("trailer") || cType.equalsIgnoreCase("trailers")) {
            Starring starring = mContent.starring;
            // A non-zero isList with a non-null actors list takes the structured path; otherwise
            // actorString is used if non-empty, and if neither applies the line stays empty.
            if(starring.isList != 0 && starring.actors != null){
                List<Actor> actors = starring.actors;
                int numActors =  actors.size();
                if(numActors > 0) {
                    // Caps the line at three names: actors A to E give "A<br/>B<br/>C".
                    if(numActors > 3){
                        numActors = 3;
                    }
                    for (int i = 0; i < numActors; i++) {
                        if(i > 0){
                            // The break goes before every name but the first, so there is no
                            // trailing break; the result carries HTML tags and needs HTML
                            // rendering to show as separate lines.
                            line2 += "<br/>";
                        }
                        Actor actor = actors.get(i);
                        line2 +=  actor.name;
                    }
                }
            }else if(starring.actorString != null && !starring.actorString.isEmpty()){
                String actorString = starring.actorString;
                // Splits on bare commas without trimming, so "A, B" gives "A" and " B" with the
                // leading space kept, and an empty entry between two commas still counts toward
                // the three.
                String[] actors = actorString.split(",");

                int numActors =  actors.length;
                if(numActors > 3){
                    numActors = 3;
                }
                for (int i = 0; i < numActors; i++) {
                    if(i > 0){
                        line2 += "<br/>";
                    }
                    line2 +=  actors[i];
                }
            }
        }else if(cType.equalsIgnoreCase("episode") || cType.equalsIgnoreCase("episodes")){
            line2 = mContent.title;
        }
        return line2;
    }

    /**
     * Joins the region's upper-cased ISO code, a separator and the upper-cased localized type
     * label, e.g. region "ng" on a movie gives "NG | " plus the movie label; episodes and series
     * share the series label, and region with its isoCode must be non-null for known types.
     */
    public static String getLine3(Content mContent, Context mContext){
        String line3 = "";
        String cType = mContent.type;
        if(cType.equalsIgnoreCase("shortfilm") || cType.equalsIgnoreCase("shortfilms")){
            line3 = mContent.region.isoCode.toUpperCase()+" | "+mContext.getString(R.string.shortfilm).toUpperCase();
        }else if(cType.equalsIgnoreCase("musicvideo") || cType.equalsIgnoreCase("musicvideos")){
            line3 = mContent.region.isoCode.toUpperCase()+" | "+mContext.getString(R.string.musicvideo).toUpperCase();
        }else if(cType.equalsIgnoreCase("movie") || cType.equalsIgnoreCase("movies")){
            line3 = mContent.region.isoCode.toUpperCase()+" | "+mContext.getString(R.string.movie).toUpperCase();
        }else if(cType.equalsIgnoreCase("trailer") || cType.equalsIgnoreCase("trailers")){
            line3 = mContent.region.isoCode.toUpperCase()+" | "+mContext.getString(R.string.trailer).toUpperCase();
        }else if(cType.equalsIgnoreCase("episode") || cType.equalsIgnoreCase("episodes") || cType.equalsIgnoreCase("series")){
            line3 = mContent.region.isoCode.toUpperCase()+" | "+mContext.getString(R.string.series).toUpperCase();
        }
        return line3;
    }

    /**
     * Chooses a thumbnail per type, preferring the stored large image, for some types then smaller
     * sizes, and finally a YouTube thumbnail built from a video link; the result stays empty when
     * nothing applies or no video id is found.
     */
    public static String getImageUrl(Content mContent, Context mContext){
        String imageUrl = "";
        String cType = mContent.type;
        // The numeric type strings "2" and "4" also take this branch, as "3" takes the trailer
        // branch below.
        if(cType.equalsIgnoreCase("shortfilm") || cType.equalsIgnoreCase("shortfilms") || cType.equalsIgnoreCase("movies")  || cType.equalsIgnoreCase("movie") || cType.equalsIgnoreCase("2") || cType.equalsIgnoreCase("4")){
            int statCode = mContent.premium.status; // 0 = free;  1= paid
            // Only free items fall back to a thumbnail from links.video; paid items get the large
            // image or an empty string.
            if(statCode == 0){
                Images videoPix = mContent.images;
                if(videoPix.large != null && !videoPix.large.isEmpty()){
                    imageUrl = videoPix.large;
                }else{
                    Links vidLinks = mContent.links;
                    String strVideo = vidLinks.video;
                    // A null video id leaves imageUrl empty rather than passing null on to the
                    // thumbnail builder.
                    String videoId = AfrinollyUtils.getYoutubeVideoId(strVideo);
                    if(videoId != null){
                        imageUrl = AfrinollyUtils.getYoutubeThumbnailAddress(videoId, mContext);
                    }
                }
            }else{
                Images videoPix = mContent.images;
                if(videoPix.large != null && !videoPix.large.isEmpty()){
                    imageUrl = videoPix.large;
                }
            }
        }else if(cType.equalsIgnoreCase("musicvideo") || cType.equalsIgnoreCase("musicvideos")){
            Images videoPix = mContent.images;
            if(videoPix.large != null && !videoPix.large.isEmpty()){
                imageUrl = videoPix.large;
            }else{
                // Music videos read the top-level link field, not links.video.
                String strVideo = mContent.link;
                String videoId = AfrinollyUtils.getYoutubeVideoId(strVideo);
                if(videoId != null){
                    imageUrl = AfrinollyUtils.getYoutubeThumbnailAddress(videoId, mContext);
                }
            }


        }else if(cType.equalsIgnoreCase("trailer") || cType.equalsIgnoreCase("trailers") || cType.equalsIgnoreCase("3")){
            Images videoPix = mContent.images;
            if(videoPix.large != null && !videoPix.large.isEmpty()){
                imageUrl = videoPix.large;
            }else{
                Links vidLinks = mContent.links;
                // Trailers derive their fallback thumbnail from links.trailer.
                String strVideo = vidLinks.trailer;
                String videoId = AfrinollyUtils.getYoutubeVideoId(strVideo);
                if(videoId != null){
                    imageUrl = AfrinollyUtils.getYoutubeThumbnailAddress(videoId, mContext);
                }
            }

        }else if(cType.equalsIgnoreCase("episode") || cType.equalsIgnoreCase("episodes")){
            int statCode = mContent.premium.status; // 0 = free;  1= paid
            // Episodes try large, then medium, then small; only free episodes go on to the video
            // link once all three are empty.
            if(statCode == 0){
                Images videoPix = mContent.images;
                if(videoPix.large != null && !videoPix.large.isEmpty()){
                    imageUrl = videoPix.large;
                }else if(videoPix.medium != null && !videoPix.medium.isEmpty()){
                    imageUrl = videoPix.medium;
                }else if(videoPix.small != null && !videoPix.small.isEmpty()){
                    imageUrl = videoPix.small;
                }else{
                    String strVideo = mContent.link;
                    String videoId = AfrinollyUtils.getYoutubeVideoId(strVideo);
                    if(videoId != null){
                        imageUrl = AfrinollyUtils.getYoutubeThumbnailAddress(videoId, mContext);
                    }
                }
            }else{
                Images videoPix = mContent.images;
                if(videoPix.large != null && !videoPix.large.isEmpty()){
                    imageUrl = videoPix.large;
                }else if(videoPix.medium != null && !videoPix.medium.isEmpty()){
                    imageUrl = videoPix.medium;
                }else if(videoPix.small != null && !videoPix.small.isEmpty()){
                    imageUrl = videoPix.small;
                }
            }
        }else if(cType.equalsIgnoreCase("series")){
            // Series try large, then medium, then the video link, with the same order for free and
            // paid items.
            int statCode = mContent.premium.status; // 0 = free;  1= paid
            Images videoPix = mContent.images;
            if(videoPix.large != null && !videoPix.large.isEmpty()){
                imageUrl = videoPix.large;
            }else if(videoPix.medium != null && !videoPix.medium.isEmpty()){
                imageUrl = videoPix.medium;
            }else{
                String strVideo = mContent.link;
                String videoId = AfrinollyUtils.getYoutubeVideoId(strVideo);
                if(videoId != null){
                    imageUrl = AfrinollyUtils.getYoutubeThumbnailAddress(videoId, mContext);
                }
            }
        }
        return  imageUrl;
    }

    /**
     * Maps type to the activity that shows its details; the "celeb" branch is what lets Content
     * built by fromActor open the celebrity screen, and unknown types return null.
     */
    public static Class getLinkPage(Content mContent){
        Class  nextPage = null;
        String cType = mContent.type;
        if(cType.equalsIgnoreCase("shortfilm") || cType.equalsIgnoreCase("shortfilms")){
            nextPage = FullShortFilmDetailsActivity.class;
        }else if(cType.equalsIgnoreCase("musicvideo") || cType.equalsIgnoreCase("musicvideos")){
            nextPage = MusicVideoYoutubeSubActivity.class;
        }else if(cType.equalsIgnoreCase("movie") || cType.equalsIgnoreCase("movies")){
            nextPage = FullMovieDetailsActivity.class;
        }else if(cType.equalsIgnoreCase("trailer") || cType.equalsIgnoreCase("trailers")){
            nextPage = TrailerYoutubeSubActivity.class;
        }else if(cType.equalsIgnoreCase("episode") || cType.equalsIgnoreCase("episodes")){
            nextPage = FullEpisodeDetailsActivity.class;
        }else if(cType.equalsIgnoreCase("celeb") || cType.equalsIgnoreCase("celebs")){
            nextPage = FullCelebDetailsActivity.class;
        }else if(cType.equalsIgnoreCase("series")){
            nextPage = SeriesDetailActivity.class;
        }
        return  nextPage;
    }

    /**
     * Reads the user's country, loads that country's stored settings JSON, parses it into a
     * Location with Gson and maps its continent name to a two-letter code checked against the
     * allowed list.
     */
    public static boolean isContentAllowedInUserContinent(Context mContext, DaoSession daoSession, List<String> mAvailableContinents) {
        String continentCode = "";
        boolean allowed = false;
        String userCountry = AfrinollyUtils.getCountry(mContext);

        SettingsDbUtils dbUtils = new SettingsDbUtils(daoSession);
        // The country is upper-cased before lookup, so "ng" and "NG" reach the same settings
        // entry.
        SettingsDb settings = dbUtils.getSettingsFromDb(userCountry.toUpperCase());
        String jsonString = settings.getContent();

        Gson mGson = new Gson();
        Location mUserLocation = mGson.fromJson(jsonString, Location.class);
        String continentName = mUserLocation.continent;

        // Names must match exactly, including case and the space in "North America"; any other
        // name, e.g. "Oceania", leaves the code empty and the method returns false. The continent
        // must be non-null.
        if (continentName.equals("Africa")) {
            continentCode = "af";
        } else if (continentName.equals("Antarctica")) {
            continentCode = "an";
        } else if (continentName.equals("Asia")) {
            continentCode = "as";
        } else if (continentName.equals("Australia")) {
            continentCode = "au";
        } else if (continentName.equals("Europe")) {
            continentCode = "eu";
        } else if (continentName.equals("North America")) {
            continentCode = "na";
        } else if (continentName.equals("South America")) {
            continentCode = "sa";
        }

        if(continentCode.equals("")){
            return false;
        }

        // Matching ignores case, so a list ["AF", "EU"] with continent "Europe" (code "eu")
        // returns true; an empty list returns false.
        for (int i = 0; i < mAvailableContinents.size(); i++) {
            if (mAvailableContinents.get(i).equalsIgnoreCase(continentCode)) {
                allowed = true;
                break;
            }
        }
        return allowed;
    }

    /**
     * Builds price values only for paid short films, movies and episodes; any other type or a free
     * item returns null, so a null map means there is no price to show.
     */
    public static HashMap<String, String> getCostMap(Content mContent, Context mContext) {
        HashMap<String, String> valuesMap = null;
        String cType = mContent.type;
        if (cType.equalsIgnoreCase("shortfilm") || (cType.equalsIgnoreCase("shortfilms")) ||
                (cType.equalsIgnoreCase("movie")) || (cType.equalsIgnoreCase("movies")) ||
                (cType.equalsIgnoreCase("episode")) || (cType.equalsIgnoreCase("episodes"))) {
            int statCode = mContent.premium.status; // 0 = free;  1= paid
            if (statCode == 1) {
                valuesMap = new HashMap<>();
                String costString = "";
                String cost = "";
                String currency = "";
                String currencyCountry = "";
                String mainPrice = mContent.premium.price;
                // alternatePrices must be non-null because its size is read directly.
                List<AlternatePrice> alternatePrice = mContent.premium.alternatePrices;
                int numPrices = alternatePrice.size();
                Boolean gotprice = false;
                String countryCode = AfrinollyUtils.getCountry(mContext);

                // The loop has no break, so when several alternate prices share the user's region
                // code the last one wins.
                for (int i = 0; i < numPrices; i++) {
                    AlternatePrice price = alternatePrice.get(i);
                    String country = price.regionIsoCode;
                    if (country.equalsIgnoreCase(countryCode)) {
                        // A currency is set only for ng, gb/uk and za; a match for any other
                        // country leaves currency empty, so costString is then just the bare
                        // price. Both gb and uk store currencyCountry as gb.
                        if (countryCode.equalsIgnoreCase("ng")) {
                            currency = "&#8358;";
                            currencyCountry = countryCode;
                        } else if (countryCode.equalsIgnoreCase("gb") || countryCode.equalsIgnoreCase("uk")) {
                            currency = "&#163;";
                            currencyCountry = "gb";
                        } else if (countryCode.equalsIgnoreCase("za")) {
                            currency = "&#163;";
                            currencyCountry = "za";
                        }
                        // Html.fromHtml turns the character reference into its glyph, and string
                        // concatenation converts that result to text before the price is appended.
                        costString = Html.fromHtml(currency) + price.price;
                        cost = price.price;
                        gotprice = true;
                    }
                }

                // Without a regional match the price falls back by country: fixed amounts for ng
                // (50 for short films and episodes, 100 for movies), 0.99 for gb/uk, priceEuro for
                // euro-using countries, and the main price otherwise.
                if (!gotprice) {
                    if (countryCode.equalsIgnoreCase("ng")) {
                        // The outer type check limits this chain to short films, episodes and
                        // movies, so one of the two branches always sets the amount.
                        if (cType.equalsIgnoreCase("shortfilm") || cType.equalsIgnoreCase("shortfilms") || cType.equalsIgnoreCase("episode") || cType.equalsIgnoreCase("episodes")) {
                            costString = Html.fromHtml("&#8358;") + "50";
                            cost = "50";
                        } else if (cType.equalsIgnoreCase("movie") || cType.equalsIgnoreCase("movies")) {
                            costString = Html.fromHtml("&#8358;") + "100";
                            cost = "100";
                        }
                        currency = "&#8358;";
                        currencyCountry = "ng";
                    } else if (countryCode.equalsIgnoreCase("gb") || countryCode.equalsIgnoreCase("uk")) {
                        costString = Html.fromHtml("&#163;") + "0.99";
                        cost = "0.99";
                        currency = "&#163;";
                        currencyCountry = "gb";
                    } else if (AfrinollyUtils.usesEuro(countryCode)) {
                        costString = Html.fromHtml("&#128;") + mContent.premium.priceEuro;
                        cost = mContent.premium.priceEuro;
                        currency = "&#128;";
                        currencyCountry = "eu";
                    } else { // us style download
                        costString = Html.fromHtml("&#36;") + mainPrice;  // code for us style dollar
                        cost = mainPrice;
                        currency = "&#36;";
                        currencyCountry = "us";
                    }
                }

                // All four keys are present in any returned map: currency holds the raw HTML
                // character reference, costString the rendered symbol plus amount, and cost the
                // amount alone.
                valuesMap.put("costString", costString);
                valuesMap.put("cost", cost);
                valuesMap.put("currency", currency);
                valuesMap.put("currencyCountry", currencyCountry);
            }
        }
        return valuesMap;
    }


    /**
     * Normalizes singular and plural type spellings to a plural path segment; unknown types return
     * null.
     */
    public static String getIndContentUrlPath(Content mContent){
        String cType = mContent.type;
        String urlPath = null;
        if(cType.equalsIgnoreCase("shortfilm") || cType.equalsIgnoreCase("shortfilms")){
            urlPath = "shortfilms";
        }else if(cType.equalsIgnoreCase("movie") || cType.equalsIgnoreCase("movies")){
            urlPath = "movies";
        }else if(cType.equalsIgnoreCase("episode") || cType.equalsIgnoreCase("episodes")){
            urlPath = "episodes";
        }else if(cType.equalsIgnoreCase("series")){
            urlPath = "series";
        }else if(cType.equalsIgnoreCase("musicvideo") || cType.equalsIgnoreCase("musicvideos")){
            urlPath = "musicvideos";
        }else if(cType.equalsIgnoreCase("trailer") || cType.equalsIgnoreCase("trailers")){
            urlPath = "trailers";
        }else if(cType.equalsIgnoreCase("celeb") || cType.equalsIgnoreCase("celebs")){
            urlPath = "celebs";
        }
        return urlPath;
    }

    /**
     * Wraps an Actor as Content of type "celeb" so getLinkPage and getIndContentUrlPath route it
     * to the celebrity screen and path; the title, line and image helpers have no celeb branch and
     * return empty strings for it.
     */
    public static Content fromActor(Actor mActor) {
        Content mContent = new  Content();
        mContent.id = mActor.id;
        mContent.type = "celeb";
        mContent.name = mActor.name;
        mContent.gender = mActor.gender;
        mContent.dob = mActor.dob;
        mContent.biography = mActor.biography;
        mContent.images = mActor.images;
        mContent.contact = mActor.contact;
        mContent.updatedTimestamp = mActor.updatedTimestamp;
        mContent.updatedTimestampOn = mActor.updatedTimestampOn;
        mContent.region = mActor.region;
        mContent.stats = mActor.stats;

        return mContent;
    }

    /**
     * Builds a minimal Content from a ContentRecord: normalContentId becomes the id, the record's
     * own id goes to publisherContentId, and contentPix is passed as the third Images constructor
     * argument with the first two null.
     */
    public static Content fromContentRecord(ContentRecord mContentRecord) {
        Content mContent = new  Content();
        mContent.id = mContentRecord.normalContentId;
        mContent.type = mContentRecord.type;
        mContent.publisherContentId = mContentRecord.id;
        mContent.images = new Images(null, null, mContentRecord.contentPix);
        mContent.title = mContentRecord.contentTitle;

        return mContent;
    }
}
