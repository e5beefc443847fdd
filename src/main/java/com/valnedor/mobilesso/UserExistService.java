package com.valnedor.mobilesso;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Posts the params map as a JSON body to "userexist", resolved against the Retrofit base URL.
 */
interface UserExistService {
    @Headers("Content-Type: application/json")
    @POST("userexist")
    Call<ResponseBody> userExists(@Body Map<String, Object> params);
}
