/*
 * A Retrofit service whose calls each return an Observable. The POST calls are form-encoded, with
 * field names taken from Factory_Kt constants.
 */
package com.bravetro.proxy.turbovpn.vpn_data.api;

import com.bravetro.proxy.turbovpn.vpn_data.model.Banner_Response;
import com.bravetro.proxy.turbovpn.vpn_data.model.Config;
import com.bravetro.proxy.turbovpn.vpn_data.model.Country;
import com.bravetro.proxy.turbovpn.vpn_data.model.Oauth;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The VPN API at BASE_URL; the banner comes from BASE_URL2.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST(Factory_Kt.CREATE_TOKEN)
    Observable<Oauth> createToken(@Field(Factory_Kt.LANG) String lang);

    @FormUrlEncoded
    @POST(Factory_Kt.GET_COUNTRIES)
    Observable<ArrayList<Country>> getCountries(@Field(Factory_Kt.LANG) String lang);

    @FormUrlEncoded
    @POST(Factory_Kt.GET_CONFIG)
    Observable<Config> getConfig(@Field(Factory_Kt.ID_USER) Long idUser, @Field(Factory_Kt.TOKEN) String token,
                                 @Field(Factory_Kt.ID_COUNTRY) long idCountry, @Field(Factory_Kt.LANG) String lang);

    @GET
    Observable<Banner_Response> getBanner(@Url String url);

    default Observable<Banner_Response> getBanner() {
        // The vpn.banner.url system property overrides the address when it is set. Otherwise
        // Factory_Kt.BASE_URL2 is used.
        return getBanner(System.getProperty("vpn.banner.url", Factory_Kt.BASE_URL2));
    }
}
