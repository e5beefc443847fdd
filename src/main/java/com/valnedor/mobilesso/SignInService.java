/*
 * Retrofit interface for a JSON POST to "signin", relative to the Retrofit base URL, that sends
 * the parameter map as the body and returns the raw response body.
 */
package com.valnedor.mobilesso;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

interface SignInService {
    @Headers("Content-Type: application/json")
    @POST("signin")
    Call<ResponseBody> signIn(@Body Map<String, Object> params);
}
