/*
 * Runs Retrofit call adapters against a local VpnApiServer. The app's ApiService is checked to
 * surface non-2xx replies as HttpException errors. A test-only Api interface shows how
 * ResultCallAdapterFactory picks the stream from the declared return type. The Api methods post
 * the same form fields to the server's getConfig and createToken endpoints, so one server serves
 * both tests.
 */
package app.net.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bravetro.proxy.turbovpn.vpn_data.api.ApiService;
import com.bravetro.proxy.turbovpn.vpn_data.api.VPN_Factory;
import com.bravetro.proxy.turbovpn.vpn_data.model.Config;
import com.bravetro.proxy.turbovpn.vpn_data.model.Oauth;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import servers.VpnApiServer;

public class RxAdapterTest {
    interface Api {
        @FormUrlEncoded @POST("getConfig")
        Single<Response<Config>> response(@Field("id_user") long user, @Field("token") String token, @Field("id_country") long country);

        @FormUrlEncoded @POST("getConfig")
        Maybe<KeysetHolder<Config>> result(@Field("id_user") long user, @Field("token") String token, @Field("id_country") long country);

        @FormUrlEncoded @POST("createToken")
        Flowable<Oauth> token(@Field("lang") String lang);

        @FormUrlEncoded @POST("createToken")
        Completable done(@Field("lang") String lang);
    }

    @Test
    public void aNon2xxAnswerIsAnErrorOfTheBodyStream() {
        VpnApiServer.start();
        ApiService api = VPN_Factory.createConfigFactory();
        // getConfig succeeds only with a token from createToken. A wrong token gives 401, and
        // country 99 gives 404.
        Oauth oauth = api.createToken("en").blockingFirst();
        assertEquals("203.0.113.11", api.getConfig(oauth.getIdUser(), oauth.getToken(), 1, "en").blockingFirst().getIp());
        api.getConfig(oauth.getIdUser(), "not-the-token", 1, "en").test().awaitDone(10, TimeUnit.SECONDS)
                .assertError(e -> e instanceof HttpException && ((HttpException) e).code() == 401);
        api.getConfig(oauth.getIdUser(), oauth.getToken(), 99, "en").test().awaitDone(10, TimeUnit.SECONDS)
                .assertError(e -> e instanceof HttpException && ((HttpException) e).code() == 404);
    }

    @Test
    public void theDeclaredTypeChoosesTheStream() {
        // Unlike ApiService, a 401 here does not become an error. A Response type yields the
        // response itself, and a KeysetHolder type yields a holder with no body in primary and the
        // response in secondary.
        Api api = new Retrofit.Builder().baseUrl(VpnApiServer.start()).addCallAdapterFactory(new ResultCallAdapterFactory(null, false))
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        assertEquals(401, api.response(1, "not-the-token", 1).blockingGet().code());
        KeysetHolder<Config> result = api.result(1, "not-the-token", 1).blockingGet();
        assertEquals(401, ((Response<?>) result.secondary).code());
        assertNull(result.primary);
        Oauth oauth = api.token("en").blockingFirst();
        assertEquals("203.0.113.12", api.response(oauth.getIdUser(), oauth.getToken(), 2).blockingGet().body().getIp());
        // blockingGet on a Completable returns the error, or null when it completes, so null means
        // the call succeeded.
        assertNull(api.done("en").blockingGet());
    }
}
