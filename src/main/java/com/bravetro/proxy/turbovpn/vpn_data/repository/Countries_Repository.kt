/*
 * Returns the country list as an Observable from the config service, passing only the locale that
 * Data_Manager holds at call time; no oauth values are sent.
 */
package com.bravetro.proxy.turbovpn.vpn_data.repository

import com.bravetro.proxy.turbovpn.vpn_data.api.VPN_Factory
import com.bravetro.proxy.turbovpn.vpn_data.database.Data_Manager
import com.bravetro.proxy.turbovpn.vpn_data.model.Country

import java.util.ArrayList

import io.reactivex.Observable

class Countries_Repository {
    fun getCountries(): Observable<ArrayList<Country>> {
        return VPN_Factory.createConfigFactory().getCountries(Data_Manager.getLocale())
    }
}
