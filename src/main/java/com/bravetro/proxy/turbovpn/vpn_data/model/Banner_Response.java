package com.bravetro.proxy.turbovpn.vpn_data.model;

/**
 * What the banner endpoint answers.
 */
public final class Banner_Response {
    private banner banner;

    public final banner getBanner() {
        return banner;
    }
}
