/*
 * Exposes one shared provider through INSTANCE; each provideRepository call returns a freshly
 * constructed Config_Repository rather than a cached one.
 */
package com.bravetro.proxy.turbovpn.vpn_data.repository;

public final class ConfigRepository_Provider {
    public static final ConfigRepository_Provider INSTANCE = new ConfigRepository_Provider();

    private ConfigRepository_Provider() {
    }

    public final Config_Repository provideRepository() {
        return new Config_Repository();
    }

}
