/*
 * Retrofit service used for every request: the method string becomes the path appended to the
 * client's base URL, GET sends the map as query parameters, and POST sends it as form fields with
 * extra headers.
 */
package com.pritatec.app.utils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface API {

    @GET("{method}")
    Call<ResponseBody> get(@Path("method") String method, @QueryMap HashMap<String, String> body);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> post(@Path("method") String method, @HeaderMap HashMap<String, String> headers,
                             @FieldMap HashMap<String, String> body);

}
