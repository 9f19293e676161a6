/*
 * Declares Retrofit calls that post playback details, purchase records, a notification
 * registration, a carrier payment and a coupon, and that fetch the user's contents and an access
 * check, each returning the raw body as a String Call. Every method sends all four AFRNL-UA
 * headers, including the user id. All of the POSTs are form-encoded with field maps built by the
 * caller.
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
import retrofit2.http.Query;

public interface RecordApiInterface {
    /**
     * The caller's field map is the whole form body; nothing about the content is in the path.
     */
    @FormUrlEncoded
    @POST("record/url")
    Call<String> playDetails(
            @FieldMap Map<String, String> fields,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );

    /**
     * The Google and Fortumo records share one method shape and differ only by path, so the field
     * map alone decides what the server receives.
     */
    @FormUrlEncoded
    @POST("record/google")
    Call<String> sendGoogleTransaction(
            @FieldMap Map<String, String> fields,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );

    @FormUrlEncoded
    @POST("record/fortumo")
    Call<String> sendFortumoTransaction(
            @FieldMap Map<String, String> fields,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );

    /**
     * Registration data for notifications goes in the form body, and the user is identified by
     * header.
     */
    @FormUrlEncoded
    @POST("notification/android/device/register")
    Call<String> registerDeviceForNotification(
            @FieldMap Map<String, String> fields,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );

    /**
     * No path or body parameters; the result depends only on the headers sent.
     */
    @GET("record/user/contents")
    Call<String> userContent(
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );

    /**
     * Combines path and query values: type "x", id 5 and streamType "y" give
     * record/access/x/5?stream_type=y. Retrofit omits the query parameter when streamType is null.
     */
    @GET("record/access/{type}/{id}")
    Call<String> hasAccess(
            @Path("type") String type,
            @Path("id")int id,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id,
            @Query("stream_type") String streamType
    );

    /**
     * Annotation order does not matter; FormUrlEncoded still applies, so fields are sent as the
     * body.
     */
    @POST("record/pay/mtnnigeria")
    @FormUrlEncoded
    Call<String> payWithMTN(
            @FieldMap Map<String, String> fields,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );

    /**
     * The coupon code travels in the path while fields form the body: code "ABC" posts to
     * coupon/ABC.
     */
    @FormUrlEncoded
    @POST("coupon/{code}")
    Call<String> sendCoupon(
            @Path("code") String code,
            @FieldMap Map<String, String> fields,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );
}
