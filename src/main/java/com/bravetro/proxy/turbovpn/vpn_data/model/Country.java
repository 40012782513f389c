/*
 * One server country, mapped from getCountries' JSON by the SerializedName keys below.
 */
package com.bravetro.proxy.turbovpn.vpn_data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of getCountries; Db_Helper stores the current one as Gson text.
 */
public final class Country {
    /**
     * This is the id passed to getConfig as idCountry.
     */
    @SerializedName("id_country")
    private final long idCountry;
    @SerializedName("name")
    private final String name;
    @SerializedName("logo")
    private final String logo;
    /**
     * The JSON key is_pro maps to isPro. The getter keeps the name isPro.
     */
    @SerializedName("is_pro")
    private final boolean isPro;

    public Country(long idCountry, String name, String logo, boolean isPro) {
        this.idCountry = idCountry;
        this.name = name;
        this.logo = logo;
        this.isPro = isPro;
    }

    public final long getIdCountry() {
        return idCountry;
    }

    public final String getName() {
        return name;
    }

    public final String getLogo() {
        return logo;
    }

    public final boolean isPro() {
        return isPro;
    }
}
