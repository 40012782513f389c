package com.bravetro.proxy.turbovpn.vpn_data.api;

import ga.a_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import la.b0_2;

import app.net.rx.g_2;

import oa.k_2;

import q7.h_2;

import w9.z_2;

import x9.d_2;

/**
 * A single shared instance, but each createConfigFactory call builds a new client and service;
 * nothing is cached.
 */
public final class VPN_Factory {

    public static final VPN_Factory INSTANCE = new VPN_Factory();

    private VPN_Factory() {
    }

    public static ApiService createConfigFactory() {
        h_2 gson = new h_2();
        b0_2.b_2 retrofit2 = new b0_2.b_2();
        retrofit2.e.add(new g_2( null, false));
        retrofit2.d.add(new na.a_2(gson));
        retrofit2.d.add(new k_2());

        retrofit2.a(Factory_Kt.BASE_URL);
        z_2 client = getHttpClient();
        // A null client fails here with "client == null" rather than later inside the builder.
        Objects.requireNonNull(client, "client == null");
        retrofit2.b = client;
        b0_2 build = retrofit2.b();
        return (ApiService) build.b(ApiService.class);
    }

    private static z_2 getHttpClient() {
        a_2 logging = new a_2();
        logging.c_4 = 1;
        z_2.b_2 builder = new z_2.b_2();
        // One 60-second value is used for all three timeouts set below.
        long timeout = 60;
        builder.x = d_2.c("timeout", timeout, TimeUnit.SECONDS);
        builder.z = d_2.c("timeout", timeout, TimeUnit.SECONDS);
        builder.y = d_2.c("timeout", timeout, TimeUnit.SECONDS);
        builder.e.add(logging);
        return new z_2(builder
        );
    }
}
