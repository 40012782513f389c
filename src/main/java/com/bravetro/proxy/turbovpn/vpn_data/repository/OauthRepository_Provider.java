/*
 * Singleton provider whose provideRepository hands back a newly constructed Oauth_Repository each
 * time it is called, never a shared one.
 */
package com.bravetro.proxy.turbovpn.vpn_data.repository;

public final class OauthRepository_Provider {
    public static final OauthRepository_Provider INSTANCE = new OauthRepository_Provider();

    private OauthRepository_Provider() {
    }

    public final Oauth_Repository provideRepository() {
        return new Oauth_Repository();
    }
}
