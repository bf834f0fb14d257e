/*
 * Lazily builds and caches one OkHttpClient, one Retrofit and one TordeRioApi in static fields,
 * each getter creating its object on first call. Calling getTordeRioApi pulls in getRetrofit,
 * which pulls in getOkHttpClient, so the chain is built in that order on demand. All callers then
 * share it until reset clears it. JSON is parsed by Gson with a fixed date pattern.
 */
package de.torderio.arioncoretsviewer.Network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpApi {

    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;
    private static TordeRioApi tordeRioApi;

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = createOkHttpClientInstance();
        }
        return okHttpClient;
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = createRetrofitInstance();
        }
        return retrofit;
    }

    public static TordeRioApi getTordeRioApi() {
        if (tordeRioApi == null) {
            tordeRioApi = createTordeRioApiInstance();
        }
        return tordeRioApi;
    }

    /**
     * Clears all three, so the next getTordeRioApi() rebuilds the whole chain with a fresh
     * client.
     */
    public static void reset() {
        tordeRioApi = null;
        retrofit = null;
        okHttpClient = null;
    }



    private static Retrofit createRetrofitInstance() {
        // The system property torderio.api.url, when set, points the app at another server.
        String url = System.getProperty("torderio.api.url", "https://ts-live.example:443");
        // Date strings in responses must match this year-month-day plus 24-hour time pattern, or
        // Gson cannot turn them into Date fields.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getOkHttpClient())
                .build();
    }

    private static OkHttpClient createOkHttpClientInstance() {
        // Each of the connect, read and write phases may take up to 60 seconds before the call
        // fails, and OkHttp may retry silently after a connection failure.
        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }


    private static TordeRioApi createTordeRioApiInstance() {
        // Retrofit generates the interface implementation at runtime from its annotations,
        // resolving paths against the configured base URL.
        return getRetrofit().create(TordeRioApi.class);
    }

}
