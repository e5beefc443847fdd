package com.valnedor.mobilesso;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Posts the params map as a JSON body to "autosignin", resolved against the Retrofit base URL,
 * with the given value as the Authorization header.
 */
interface AutoSignInService {
    @Headers("Content-Type: application/json")
    @POST("autosignin")
    Call<ResponseBody> autosignin(@Header("Authorization") String authorization, @Body Map<String, Object> params);
}
