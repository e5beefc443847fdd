/*
 * Builds the HTTP stack for the back end as shared single instances: an OkHttpClient with timeouts
 * and two interceptors, a Retrofit over that client, the ApiService created by Retrofit, and an
 * ApiClient pairing that service with schedulers. Each provider takes the one before it as input,
 * so the chain runs client, Retrofit, service, ApiClient. On every request the auth interceptor
 * runs first and the server override second.
 */
package sg.valnedor.meradio.modules;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import dagger.Provides;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.backend.ApiService;
import sg.valnedor.meradio.rx.SchedulersProvider;

@dagger.Module
public class ApiModule {


    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Connect waits up to 15 seconds, each write 10 and each read 30. AuthInterceptor is added
        // first, so its headers are already on the request when the override below runs.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new ApiModule.AuthInterceptor()).connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        // The setting "meradio.server" sends every call (back-end and outside hosts) to that server instead.
        builder.addInterceptor(chain -> {
            // Read on every request, so setting or clearing the property takes effect from the
            // next call.
            String server = System.getProperty("meradio.server");
            if (server == null) {
                return chain.proceed(chain.request());
            }
            // HttpUrl.get throws IllegalArgumentException unless the value is a full http or https
            // URL. Only scheme, host and port change, so a request path /v1/x stays /v1/x, and a
            // value with no port gets its scheme's default, 80 or 443.
            HttpUrl target = HttpUrl.get(server);
            return chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build());
        });
        OkHttpClient client = builder.build();

        return client;
    }



    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        // ApiService paths resolve against this base URL; bodies go through a default Gson and
        // calls may return RxJava 2 types.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://data.example")

                .addConverterFactory(GsonConverterFactory.create(new Gson())).addCallAdapterFactory(RxJava2CallAdapterFactory.create())

                .client(okHttpClient)

                .build();

        return retrofit;
    }

    @Provides
    @Singleton
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }


    @Provides
    @Singleton
    public ApiClient provideApiManager(ApiService apiService, SchedulersProvider schedulers) {
        ApiClient manager = new ApiClient(apiService, schedulers);
        return manager;
    }

    // Adds basic auth (when no Authorization header is set) and the app's User-Agent to every request.
    class AuthInterceptor implements Interceptor {
        public AuthInterceptor() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            String authorizationHeader = Credentials.basic("API_USERNAME", "API_PASSWORD");
            String userAgent = "meLISTEN-Android/4.7.2 " + System.getProperty("http.agent");
            Request newRequest;

            if (request.header("Authorization") == null) {
                newRequest = OkHttp3Instrumentation.build(request.newBuilder()
                        .addHeader("Authorization", authorizationHeader)
                        .addHeader("User-Agent", userAgent));
            } else {
                // addHeader appends, so a User-Agent already on the request stays beside this one.
                newRequest = OkHttp3Instrumentation.build(request.newBuilder()
                        .addHeader("User-Agent", userAgent));
            }

            return chain.proceed(newRequest);
        }
    }
}
