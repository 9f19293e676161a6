/*
 * JUnit tests under Robolectric that feed JSON strings to ContentApiReader, ContentIndApiReader,
 * UserApiReader and RecordApiReader through a Gson JsonReader. Each test checks the model fields a
 * reader fills under result, including how data, num and error interact for each success value.
 * The shared MOVIE string carries each nested object the content reader handles and is reused for
 * the Parcel round trip.
 */
package com.lorleren.Afrinolly.utils;

import android.os.Parcel;

import com.google.gson.stream.JsonReader;
import com.lorleren.Afrinolly.events.GeneralListEvent;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.ContentRecord;
import com.lorleren.Afrinolly.models.Result;
import com.lorleren.Afrinolly.models.ResultInd;
import com.lorleren.Afrinolly.models.ResultRecord;
import com.lorleren.Afrinolly.models.ResultUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.StringReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The four reply readers on each shape of "data" they parse (replies are lenient JSON, as the
 * readers accept), and a read list surviving a Parcel as a saved list screen keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiReadersTest {

    /**
     * The JsonReader is built without setLenient, so the unquoted keys and single quotes can only
     * be accepted because readApiResult turns leniency on itself.
     */
    private static JsonReader json(String reply) {
        return new JsonReader(new StringReader(reply));
    }

    /**
     * The assertions below look for several values here: gender 'f', the actor's 'm', the NG
     * alternate price, video_views 9, and the season and series objects. continent_availability is
     * deliberately an empty array.
     */
    private static final String MOVIE = "{id:5,type:'movie',title:'T',publisher_id:7,gender:'f',continent_availability:[],"
            + "starring:{isList:1,actors:[{id:1,name:'A',gender:'m'}]},"
            + "premium:{status:1,price:'2',price_euro:'1.5',alternate_prices:[{id:3,region_iso_code:'NG',price:'100'}]},"
            + "stats:{id:1,video_views:9},season:{id:1,series_id:2,number:3,num_episodes:4,price:0},"
            + "series:{id:9,type:'series',title:'S'}}";

    @Test
    public void contentReaderReadsListsLayersAndErrors() throws IOException {
        ContentApiReader reader = new ContentApiReader();
        // The unknown top-level key "other" is skipped. data holds the movie and a featured
        // trailer with no id, and an error object sits next to data.
        Result list = reader.readApiResult(json("{other:[1],result:{success:1,num:2,data:[" + MOVIE + ","
                + "{featured_type:'trailer',featured_heading:'featured',starring:{isList:0,actors:'A, B'}}],"
                + "error:{type:1,message:'dropped beside data'}}}")).result;
        assertEquals(2, list.num);
        // error stays null even though the reply carried one beside successful data.
        assertNull(list.error);
        Content movie = list.data.get(0);
        assertEquals(7, movie.publisherId);
        // Genders are uppercased, so 'f' becomes "F" and the actor's 'm' becomes "M".
        assertEquals("F", movie.gender);
        // An empty continent_availability array yields null rather than an empty list.
        assertNull(movie.continentAvailability);
        assertEquals("M", movie.starring.actors.get(0).gender);
        assertEquals("NG", movie.premium.alternatePrices.get(0).regionIsoCode);
        assertEquals("1.5", movie.premium.priceEuro);
        assertEquals(9, movie.stats.videoViews);
        // Because stats has no score, score defaults to the string "0.0".
        assertEquals("0.0", movie.stats.score);
        assertEquals(4, movie.season.numberEpisodes);
        assertEquals("S", movie.series.title);
        Content trailer = list.data.get(1);
        // With no id in the reply, id is -1, and type is taken from featured_type, giving
        // "trailer".
        assertEquals(-1, trailer.id);
        assertEquals("trailer", trailer.type);
        assertEquals("featured", trailer.featured_heading);
        // With isList 0, actors is one string and is kept whole in actorString; with isList 1 it
        // fills the actors list.
        assertEquals("A, B", trailer.starring.actorString);

        // When data is an object with header, url and content, it fills resultLayer and leaves
        // data null.
        Result layer = reader.readApiResult(json("{result:{success:1,num:1,data:{header:'movies',url:'/movies/latest',"
                + "content:[{id:1,type:'movie'}]}}}")).result;
        assertEquals("/movies/latest", layer.resultLayer.url);
        assertEquals(1, layer.resultLayer.contents.size());
        assertNull(layer.data);

        // success 0 fills error.type. A reply with no num and an empty data array reads num as 0.
        Result error = reader.readApiResult(json("{result:{success:0,error:{type:404,message:'none'}}}")).result;
        assertEquals(404, error.error.type);
        assertEquals(0, reader.readApiResult(json("{result:{success:1,data:[]}}")).result.num);
    }

    @Test
    public void singleContentReaderReadsObjectArrayScalarAndError() throws IOException {
        ContentIndApiReader reader = new ContentIndApiReader();
        // Object data fills data, and with success 1 the error object, type 2, is dropped here
        // too.
        ResultInd object = reader.readApiResult(json("{result:{success:1,num:1,data:{id:3,type:'series',"
                + "seasons:[{id:1,series_id:3,number:1,num_episodes:8,price:0}]},error:{type:2}}}")).result;
        assertEquals(8, object.data.seasons.get(0).numberEpisodes);
        assertEquals(1, object.num);
        assertNull(object.error);
        // Array data goes to dataList instead. A boolean or string scalar is kept as text in
        // dataString, so true becomes "true".
        assertEquals(2, reader.readApiResult(json("{result:{success:1,data:[{id:1},{id:2}]}}")).result.dataList.size());
        assertEquals("true", reader.readApiResult(json("{result:{success:1,data:true}}")).result.dataString);
        assertEquals("done", reader.readApiResult(json("{result:{success:1,data:'done'}}")).result.dataString);
        assertEquals(421, reader.readApiResult(json("{result:{success:0,error:{type:421,message:'x'}}}")).result.error.type);
    }

    @Test
    public void contentReadersTakeANullNameAndTheArtistesGender() throws IOException {
        // name:null must be consumed as a JSON null by both readers. The single reader keeps the
        // artiste's gender lowercase as "female", unlike the uppercased content genders.
        String item = "{id:1,type:'celeb',name:null,starring:{isList:1,actors:[{id:2,name:null}]},artiste:{name:'B',gender:'female'}}";
        Content listed = new ContentApiReader().readApiResult(json("{result:{success:1,data:[" + item + "]}}")).result.data.get(0);
        assertNull(listed.name);
        assertNull(listed.starring.actors.get(0).name);
        Content single = new ContentIndApiReader().readApiResult(json("{result:{success:1,data:" + item + "}}")).result.data;
        assertNull(single.name);
        assertNull(single.starring.actors.get(0).name);
        assertEquals("female", single.artiste.gender);
    }

    @Test
    public void userReaderReadsUserScalarAndError() throws IOException {
        UserApiReader reader = new UserApiReader();
        ResultUser user = reader.readApiResult(json("{result:{success:1,num:1,data:{id:42,email:'a@b.c',"
                + "phone_status:'verified',allowed:1}}}")).result;
        // The numeric id 42 is read as the string "42", and a numeric scalar such as 12345 also
        // comes back as text.
        assertEquals("42", user.data.id);
        assertEquals("verified", user.data.phoneStatus);
        assertEquals(1, user.data.allowed);
        assertEquals("12345", reader.readApiResult(json("{result:{success:1,data:12345}}")).result.dataString);
        // data:null with success 0 gives null data and still fills error.
        ResultUser error = reader.readApiResult(json("{result:{success:0,data:null,error:{type:3,message:'no'}}}")).result;
        assertNull(error.data);
        assertEquals(3, error.error.type);
    }

    @Test
    public void recordReaderReadsListObjectAndAlwaysTheError() throws IOException {
        RecordApiReader reader = new RecordApiReader();
        ResultRecord list = reader.readApiResult(json("{result:{success:1,num:1,data:[{contentId:4,contentType:'movie',"
                + "normalContentId:40,expireDate:'1700000000'}]}}")).result;
        // The list form reads normalContentId 40 and keeps the expireDate string exactly as given.
        assertEquals(40, list.data.get(0).normalContentId);
        assertEquals("1700000000", list.data.get(0).expireDate);
        // Object data fills dataObject. The error is kept even when data is present, unlike in the
        // content readers.
        ResultRecord play = reader.readApiResult(json("{result:{success:0,data:{contentId:4,url:'http://u',sid:'s1'},"
                + "error:{type:5,message:'late'}}}")).result;
        ContentRecord record = play.dataObject;
        assertEquals("http://u", record.url);
        assertEquals("s1", record.sid);
        // Because the object has no normalContentId, it defaults to -1.
        assertEquals(-1, record.normalContentId);
        assertEquals(5, play.error.type);
    }

    @Test
    public void readListSurvivesAParcel() throws IOException {
        Result list = new ContentApiReader().readApiResult(json("{result:{success:1,num:1,data:[" + MOVIE + "]}}")).result;
        Parcel parcel = Parcel.obtain();
        // writeToParcel is followed by setDataPosition(0). Without that rewind, CREATOR would
        // start reading at the end of the written data.
        new GeneralListEvent(list.data.get(0), "movies", "latest", 10, 1, list.data, null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GeneralListEvent event = GeneralListEvent.CREATOR.createFromParcel(parcel);
        // The Parcel is recycled once read, so every later check uses the rebuilt event.
        parcel.recycle();
        Content movie = event.dataList.get(0);
        // The nested actor, the alternate price, the season, and the event's own content with its
        // series must all survive the round trip.
        assertEquals("A", movie.starring.actors.get(0).name);
        assertEquals("100", movie.premium.alternatePrices.get(0).price);
        assertEquals(3, movie.season.number);
        assertEquals("S", event.content.series.title);
        assertEquals("latest", event.collection);
    }
}
