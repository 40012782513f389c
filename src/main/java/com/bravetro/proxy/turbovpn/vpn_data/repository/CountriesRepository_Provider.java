/*
 * Provider reached through INSTANCE; every provideRepository call creates a new
 * Countries_Repository, which Countries_Activity uses to fetch the country list.
 */
package com.bravetro.proxy.turbovpn.vpn_data.repository;

public final class CountriesRepository_Provider {
    public static final CountriesRepository_Provider INSTANCE = new CountriesRepository_Provider();

    private CountriesRepository_Provider() {
    }

    public final Countries_Repository provideRepository() {
        return new Countries_Repository();
    }
}
