package subscribers;

import com.bravetro.proxy.turbovpn.vpn_data.database.Data_Manager;
import com.bravetro.proxy.turbovpn.vpn_data.model.Banner_Response;

import io.reactivex.functions.Consumer;

/**
 * Keeps the fetched banner in Data_Manager, where MainVpnAct's banner dialog reads it.
 */
public final class BannerSubscriber implements Consumer<Banner_Response> {
    public static final BannerSubscriber INSTANCE = new BannerSubscriber();

    @Override
    public void accept(Banner_Response response) {
        Data_Manager.INSTANCE.setBanner(response.getBanner());
    }
}
