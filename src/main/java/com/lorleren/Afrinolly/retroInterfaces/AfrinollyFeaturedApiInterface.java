/*
 * Declares two Retrofit GET calls to the same featured/{region} path, each returning the raw body
 * as a String Call. They differ only in that the LoggedIn one also sends the AFRNL-UA-UID header.
 */
package com.lorleren.Afrinolly.retroInterfaces;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface AfrinollyFeaturedApiInterface {
    /**
     * The region string fills the single path segment; region "r" requests featured/r.
     */
    @GET("featured/{region}")
    Call<String> getApiResult(
            @Path("region") String region,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale
    );

    @GET("featured/{region}")
    Call<String> getApiResultLoggedIn(
            @Path("region") String region,
            @Header("AFRNL-UA-TKC") String authorization,
            @Header("AFRNL-UA-SID") String sessionid,
            @Header("AFRNL-UA-LCL") String locale,
            @Header("AFRNL-UA-UID") String afrinolly_id
    );
}
