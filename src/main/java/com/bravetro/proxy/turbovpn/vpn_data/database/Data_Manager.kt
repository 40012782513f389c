package com.bravetro.proxy.turbovpn.vpn_data.database

import com.bravetro.proxy.turbovpn.vpn_data.model.Config
import com.bravetro.proxy.turbovpn.vpn_data.model.Country
import com.bravetro.proxy.turbovpn.vpn_data.model.Oauth
import com.bravetro.proxy.turbovpn.vpn_data.model.banner

import java.util.ArrayList
import java.util.Locale

/**
 * The app's state: token, config and country kept by Db_Helper, the rest in memory or in
 * SharedPrefs_Helper.
 */
object Data_Manager {
    fun getOauth(): Oauth? = Db_Helper.INSTANCE.getOauth()

    fun setOauth(oauth: Oauth?) = Db_Helper.INSTANCE.setOauth(oauth)

    var config: Config?
        get() = Db_Helper.INSTANCE.getConfig()
        set(value) = Db_Helper.INSTANCE.setConfig(value)

    var country: Country?
        get() = Db_Helper.INSTANCE.getCountry()
        set(value) = Db_Helper.INSTANCE.setCountry(value)

    var countries: ArrayList<Country>? = null
    var banner: banner? = null
    var ip: String? = null

    fun getLocale(): String = Locale.getDefault().language

    /** Nothing here buys one: it stays null unless a subscription was stored. */
    val subscription: String?
        get() = SharedPrefs_Helper.INSTANCE.get(RateDialog_Kt.SHARED_PREF_SUBSCRIPTION, null as String?)

    val isFirstRun: Boolean
        get() = SharedPrefs_Helper.INSTANCE.get(RateDialog_Kt.SHARED_PREF_FIRST_RUN, true)

    fun setFirstRun() {
        SharedPrefs_Helper.INSTANCE.put(RateDialog_Kt.SHARED_PREF_FIRST_RUN, false)
    }
}
