/*
 * Requests one config by id from the config service, sending the stored oauth user id and token
 * plus the current locale.
 */
package com.bravetro.proxy.turbovpn.vpn_data.repository

import com.bravetro.proxy.turbovpn.vpn_data.api.VPN_Factory
import com.bravetro.proxy.turbovpn.vpn_data.database.Data_Manager
import com.bravetro.proxy.turbovpn.vpn_data.model.Config

import io.reactivex.Observable

class Config_Repository {
    fun getConfig(configId: Long): Observable<Config> {
        // With no stored oauth, both ?. calls yield null, so null is passed for both the id and
        // the token.
        return VPN_Factory.createConfigFactory().getConfig(
            Data_Manager.getOauth()?.idUser, Data_Manager.getOauth()?.token,
            configId, Data_Manager.getLocale())
    }
}
