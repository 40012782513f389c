/*
 * Holds one shared provider, reached through INSTANCE, whose provideRepository builds a new
 * Banner_Repository on every call.
 */
package com.bravetro.proxy.turbovpn.vpn_data.repository;

public final class BannerRepository_Provider {
    public static final BannerRepository_Provider INSTANCE = new BannerRepository_Provider();

    private BannerRepository_Provider() {
    }

    public final Banner_Repository provideRepository() {
        return new Banner_Repository();
    }
}
