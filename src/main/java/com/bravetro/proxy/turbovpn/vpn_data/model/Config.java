/*
 * The OpenVPN config that getConfig returns.
 */
package com.bravetro.proxy.turbovpn.vpn_data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A country's OpenVPN config as getConfig answers it; Db_Helper keeps one.
 */
public final class Config {
    /**
     * The SerializedName values, not the field names, must match the server's JSON keys. Renaming
     * a Java field leaves the mapping as it is.
     */
    @SerializedName("id_country")
    private final long idCountry;
    @SerializedName("config")
    private final String config;
    @SerializedName("connect")
    private final long connect;
    @SerializedName("ip")
    private final String ip;

    public Config(long idCountry, String config, long connect, String ip) {
        this.idCountry = idCountry;
        this.config = config;
        this.connect = connect;
        this.ip = ip;
    }

    /**
     * This is the same id that getCountries lists and getConfig takes.
     */
    public final long getIdCountry() {
        return idCountry;
    }

    public final String getConfig() {
        return config;
    }

    public final long getConnect() {
        return connect;
    }

    public final String getIp() {
        return ip;
    }
}
