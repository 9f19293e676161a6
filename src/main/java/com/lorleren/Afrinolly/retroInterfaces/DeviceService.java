/*
 * Declares two form-encoded POSTs whose whole relative path is a single caller-supplied value,
 * each sending a map as the form body and returning the raw String response. Unlike the other
 * interfaces, these attach no AFRNL-UA headers.
 */
package com.lorleren.Afrinolly.retroInterfaces;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DeviceService {
    /**
     * trackCode becomes the entire relative path, for example "t" posts localInfo to t under the
     * base URL.
     */
    @FormUrlEncoded
    @POST("{trackCode}")
    Call<String> createDevice(@Path("trackCode") String trackCode,
                               @FieldMap Map<String, String> localInfo);

    @FormUrlEncoded
    @POST("{session}")
    Call<String> logSession(@Path("session") String session,
                              @FieldMap Map<String, String> sessionInfo);
}
