/*
 * Requests a new Oauth token as an Observable from the config service, passing only the
 * Data_Manager locale and no user id or token.
 */
package com.bravetro.proxy.turbovpn.vpn_data.repository

import com.bravetro.proxy.turbovpn.vpn_data.api.VPN_Factory
import com.bravetro.proxy.turbovpn.vpn_data.database.Data_Manager
import com.bravetro.proxy.turbovpn.vpn_data.model.Oauth

import io.reactivex.Observable

class Oauth_Repository {
    fun createToken(): Observable<Oauth> {
        return VPN_Factory.createConfigFactory().createToken(Data_Manager.getLocale())
    }
}
