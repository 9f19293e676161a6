/*
 * Declares Retrofit endpoints for paged content listings, single items, layers, seasons, a cinema
 * list, a person's movies and a form-encoded search, each returning the raw body as a String Call
 * for the caller to parse. Every method sends the AFRNL-UA token, session id and locale headers.
 * Methods named LoggedIn, and several others, also send AFRNL-UA-UID. Paths are relative to the
 * base URL of the Retrofit instance that creates this interface, and the annotated arguments fill
 * their segments.
 */
package com.lorleren.Afrinolly.retroInterfaces;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AfrinollyContentApiInterface {
    /**
     * Four values fill the path in order: contenttype "a", collection "b", numitems 20 and page 2
     * give a/b/20/2.
     */
    @GET("{contenttype}/{collection}/{numitems}/{page}")
    Call<String> getApiResultLoggedIn(
            @Path("contenttype") String contenttype,
            @Path("collection") String collection,
            @Path("numitems") int numitems,
            @Path("page") int page,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );

    /**
     * The template has no slash between id and other, so the two values are joined directly: id 42
     * with other "abc" yields contenttype/42abc.
     */
    @GET("{contenttype}/{id}{other}")
    Call<String> getIndApiResultLoggedIn(
            @Path("contenttype") String contenttype,
            @Path("id") int id,
            @Path("other") String other,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );

    /**
     * The trailing segment 5 is fixed in the template, so only the layer number varies. This
     * variant sends no user id header.
     */
    @GET("layer/{layer}/5")
    Call<String> getLayerApiResult(
            @Path("layer") int layer,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale
    );

    /**
     * Same URL as getLayerApiResult; the only difference is the extra AFRNL-UA-UID header.
     */
    @GET("layer/{layer}/5")
    Call<String> getLayerApiResultLoggedIn(
            @Path("layer") int layer,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );

    /**
     * Unlike getIndApiResultLoggedIn, other is an int in its own segment: id 7 and other 2 give
     * contenttype/7/2.
     */
    @GET("{contenttype}/{id}/{other}")
    Call<String> getSeasonEpisodesResult(
            @Path("contenttype") String contenttype,
            @Path("id") int id,
            @Path("other") int other,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale
    );

    /**
     * Same URL as getSeasonEpisodesResult plus the user id header.
     */
    @GET("{contenttype}/{id}/{other}")
    Call<String> getSeasonEpisodesResultLoggedIn(
            @Path("contenttype") String contenttype,
            @Path("id") int id,
            @Path("other") int other,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );

    /**
     * Fixed path; the request is shaped only by the four headers.
     */
    @GET("incinemas")
    Call<String> getCinemaResult(
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );

    /**
     * Three ints fill their segments: id 3, numitems 10 and page 1 give celebs/3/movies/10/1.
     */
    @GET("celebs/{id}/movies/{numitems}/{page}")
    Call<String> getCelebMovies(
            @Path("id") int id,
            @Path("numitems") int numitems,
            @Path("page") int page,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );

        /**
         * The entries of fields become the form body. Because type, numitems and page are Strings
         * placed in the path, callers must pass numeric text themselves. Retrofit allows FieldMap
         * only with FormUrlEncoded and rejects a null map.
         */
        @POST("search/{type}/{numitems}/{page}")
    @FormUrlEncoded
    Call<String> relatedSearch(
            @Path("type")String type,
            @Path("numitems") String numitems,
            @Path("page") String page,
            @FieldMap Map<String, String> fields,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );

    /**
     * The path holds only the two paging segments, so what this lists depends entirely on the base
     * URL of the Retrofit instance that builds it.
     */
    @GET("{numitems}/{page}")
    Call<String> getGeneralApiResult(
            @Path("numitems") String numitems,
            @Path("page") String page,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );
}
