package com.valnedor.mobilesso;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Posts the params map as a JSON body to "signup", resolved against the Retrofit base URL.
 */
interface SignUpService {
    @Headers("Content-Type: application/json")
    @POST("signup")
    Call<ResponseBody> signUp(@Body Map<String, Object> params);
}
