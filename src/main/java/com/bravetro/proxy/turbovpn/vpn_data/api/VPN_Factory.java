/*
 * Builds the Retrofit ApiService used for the VPN API. Each call creates a new OkHttpClient with
 * basic logging and 60-second timeouts, registers a result call adapter and Gson plus scalar
 * converters, and binds the service to a base URL.
 */
package com.bravetro.proxy.turbovpn.vpn_data.api;

import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import app.net.rx.ResultCallAdapterFactory;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class VPN_Factory {

    public static final VPN_Factory INSTANCE = new VPN_Factory();

    private VPN_Factory() {
    }

    /**
     * Builds a fresh Retrofit and client on every call, so callers that want a single shared
     * service must keep the instance they get back.
     */
    public static ApiService createConfigFactory() {
        Gson gson = new Gson();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(new ResultCallAdapterFactory(null, false));
        // Retrofit asks converter factories in the order they are added, so Gson is offered each
        // body type before the scalars converter.
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addConverterFactory(ScalarsConverterFactory.create());

        // The "vpn.api.url" system property, when set, overrides Factory_Kt.BASE_URL.
        builder.baseUrl(System.getProperty("vpn.api.url", Factory_Kt.BASE_URL));
        OkHttpClient client = getHttpClient();
        Objects.requireNonNull(client, "client == null");
        builder.client(client);
        Retrofit retrofit = builder.build();
        return retrofit.create(ApiService.class);
    }

    private static OkHttpClient getHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs request lines and response codes and sizes, but not headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The same 60-second limit applies to connecting, writing and reading.
        long timeout = 60;
        builder.connectTimeout(timeout, TimeUnit.SECONDS);
        builder.writeTimeout(timeout, TimeUnit.SECONDS);
        builder.readTimeout(timeout, TimeUnit.SECONDS);
        builder.addInterceptor(logging);
        return builder.build();
    }
}
