/*
 * Fetches the banner as an Observable from the service returned by
 * VPN_Factory.createConfigFactory(), which is called again on every request.
 */
package com.bravetro.proxy.turbovpn.vpn_data.repository

import com.bravetro.proxy.turbovpn.vpn_data.api.VPN_Factory
import com.bravetro.proxy.turbovpn.vpn_data.model.Banner_Response

import io.reactivex.Observable

class Banner_Repository {
    fun getBanner(): Observable<Banner_Response> {
        return VPN_Factory.createConfigFactory().getBanner()
    }
}
