/*
 * Declares Retrofit calls for logging in, registering, verifying a code, tying a device to a
 * logged-in user and adding a phone, each returning the raw body as a String Call. Form-encoded
 * methods send their FieldMap entries as the request body. Every method sends the token, session
 * and locale headers, and only the device and phone calls add AFRNL-UA-UID, since they act for an
 * existing user.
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

public interface AfrinollyUserApiInterface {
    /**
     * logintype picks the path segment, so type "x" posts the form fields to login/x.
     */
    @FormUrlEncoded
    @POST("login/{logintype}")
    Call<String> loginUser(
            @Path("logintype") String type,
            @FieldMap Map<String, String> fields,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale
    );

    /**
     * registertype picks the path segment in the same way, and the fields map is the form body.
     */
    @FormUrlEncoded
    @POST("register/{registertype}")
    Call<String> registerUser(
            @Path("registertype") String type,
            @FieldMap Map<String, String> fields,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale
    );

    /**
     * Fixed-path form of loginUser: calling loginUser with type "nofacebook" targets the same URL.
     */
    @FormUrlEncoded
    @POST("login/nofacebook")
    Call<String> noFacebookLogin(
            @FieldMap Map<String, String> fields,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale
    );

    /**
     * GET request, so the code is carried in the URL rather than a body; registertype chooses the
     * first segment.
     */
    @GET("{registertype}/verify/{code}")
    Call<String> verifyCode(
            @Path("registertype") String type,
            @Path("code") String code,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale
    );

    /**
     * A POST with no FormUrlEncoded and no body parameter, so Retrofit sends an empty body and the
     * user is identified only through headers.
     */
    @POST("loggedin/device/{logintype}")
    Call<String> loginDeviceForUser(
            @Path("logintype") String logintype,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );

    /**
     * The phone details go in the form body; the user id header ties them to the account.
     */
    @FormUrlEncoded
    @POST("phone/add")
    Call<String> addPhone(
            @FieldMap Map<String, String> fields,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );
}
