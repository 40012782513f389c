package base;

import com.bravetro.proxy.turbovpn.vpn_data.model.Api_Error;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.Countries_Activity;

import app.notification.UiUtils;

import io.reactivex.functions.Consumer;

/**
 * A failed country load in the server list: Api_Error's title and message in a dialog.
 */
public final class CountriesLoadErrorHandler<T extends Throwable> implements Consumer<T> {
    public final Countries_Activity activity;

    public CountriesLoadErrorHandler(Countries_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(T error) {
        Api_Error apiError = new Api_Error(error);
        UiUtils.showDialog(activity, apiError.getMessage(activity), apiError.getTitle(), null);
    }
}
