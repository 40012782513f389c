/*
 * The user id and token that createToken returns, which getConfig sends back as idUser and token.
 */
package com.bravetro.proxy.turbovpn.vpn_data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user and token createToken issues.
 */
public final class Oauth {
    @SerializedName("id_user")
    private final long idUser;
    @SerializedName("token")
    private final String token;

    public Oauth(long idUser, String token) {
        this.idUser = idUser;
        this.token = token;
    }

    public final long getIdUser() {
        return idUser;
    }

    public final String getToken() {
        return token;
    }
}
