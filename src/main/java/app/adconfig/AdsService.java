package app.adconfig;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The ads-config server: the app's package name is posted, the ad keys come back under the prefs
 * key names Splash_Act reads.
 */
public interface AdsService {
    @POST("getadskey")
    Call<JsonObject> fetchAdsKey(@Body RequestBody body);
}
