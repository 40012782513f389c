/*
 * Holds the API base addresses, endpoint names and request parameter keys as string constants,
 * gathered in a final class that has no behaviour of its own.
 */
package com.bravetro.proxy.turbovpn.vpn_data.api;

public final class Factory_Kt {

    public static final String ANDROID = "android";
    /**
     * Default base for VPN_Factory unless the vpn.api.url system property is set; Retrofit rejects
     * a base URL that does not end in a slash.
     */
    public static final String BASE_URL = "https://vpn.service.example/api/";
    public static final String CREATE_TOKEN = "createToken";
    public static final String DEVICE = "device";
    public static final String GET_CONFIG = "getConfig";
    public static final String GET_COUNTRIES = "getCountries";
    public static final String ID_APP = "id_app";
    public static final String ID_COUNTRY = "id_country";
    public static final String ID_USER = "id_user";
    public static final String IS_PRO = "is_pro";
    public static final String LANG = "lang";
    public static final String PURCHASE_TOKEN = "purchaseToken";
    public static final String TOKEN = "token";
    public static final String BASE_URL2 = "https://a.service.example/api/getMessage";
}
