/*
 * Turns the stored VPN config text into a saved VPN profile on a background thread and reports
 * back through a callback that wraps MainVpnAct. onPreExecute first cancels the task when the
 * context is gone, the callback is missing or no network is connected. doInBackground then parses,
 * names and saves the profile, and any caught failure cancels the task. Success reaches
 * onPostExecute, which re-enables the connect button and may start the connection, while a
 * cancellation ends in onCancelled.
 */
package app.notification;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.bravetro.proxy.turbovpn.R;
import com.bravetro.proxy.turbovpn.VPN_activity.MainVpnAct;
import com.bravetro.proxy.turbovpn.vpn_data.database.Data_Manager;
import com.bravetro.proxy.turbovpn.vpn_data.model.Config;

import de.blinkt.openvpn.core.OpenVPNService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import vpncore.ConfigParser;
import vpncore.ProfileManager;
import vpnmodel.VpnProfile;

/**
 * Parses the stored VPN config off the UI thread and passes the built profile to ProfileManager. The
 * callback is always cast to MainVpnAct.ConnectTaskCallback, so any other implementation throws
 * ClassCastException.
 */
public class ConnectTask extends AsyncTask<Void, Void, Boolean> {

	/**
	 * Held weakly so a pending task does not keep the activity alive; get() may return null once
	 * the context is collected.
	 */
	public WeakReference<Context> contextRef;

	public ConnectCallback callback;

	public ConnectTask(Context context, ConnectCallback callback) {
		contextRef = new WeakReference<>(context);
		this.callback = callback;
	}

	@Override
	public Boolean doInBackground(Void... params) {
		try {
			Config config = Data_Manager.INSTANCE.getConfig();
			config.getConnect();
			boolean isOpenVpnServiceStarted = OpenVPNService.sessionRunning;
			// The config string is encoded as UTF-8 bytes and read back through a reader, the form
			// ConfigParser.parse takes.
			BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(config.getConfig().getBytes(StandardCharsets.UTF_8))));

			ConfigParser confParser = new ConfigParser();
			confParser.parse(br);

			VpnProfile profile = confParser.build();
			ProfileManager profileManager = ProfileManager.getInstance(contextRef.get());
			// The profile is named after the device model and its credentials are cleared before
			// it is added and written through ProfileManager.
			profile.name = Build.MODEL;
			profile.userName = null;
			profile.password = null;
			profileManager.addProfile(profile);
			ProfileManager.saveProfile(contextRef.get(), profile, true, false);
			profileManager.saveProfiles(contextRef.get());
			return true;
		} catch (NullPointerException e) {
			// Cancelling makes AsyncTask call onCancelled instead of onPostExecute, which
			// re-enables the connect button; the cast throws ClassCastException for a callback of
			// another type.
			cancel(true);
			Objects.requireNonNull((MainVpnAct.ConnectTaskCallback) callback);
			Intrinsics.checkNotNullParameter("NullPointerException", "msg");
			return false;
		} catch (MalformedURLException e) {
			cancel(true);
			Objects.requireNonNull((MainVpnAct.ConnectTaskCallback) callback);
			Intrinsics.checkNotNullParameter("MalformedURLException", "msg");
			return false;
		} catch (ConfigParser.ParseException e) {
			cancel(true);
			Objects.requireNonNull((MainVpnAct.ConnectTaskCallback) callback);
			Intrinsics.checkNotNullParameter("ConfigParseError", "msg");
			return false;
		} catch (IOException e) {
			cancel(true);
			Objects.requireNonNull((MainVpnAct.ConnectTaskCallback) callback);
			Intrinsics.checkNotNullParameter("IOException", "msg");
			return false;
		}
	}

	@Override
	public void onPostExecute(Boolean status) {
		super.onPostExecute(status);
		// The Boolean is unboxed here, so a null result would throw; doInBackground itself only
		// returns true or false.
		if (status) {
			MainVpnAct.ConnectTaskCallback handler = (MainVpnAct.ConnectTaskCallback) callback;
			// On success the connect button is re-enabled, and connectVpn runs only when the
			// callback's connect flag is set.
			ImageView connectButton = (ImageView) handler.activity.findCachedView(R.id.connect);
			// Throws when no cached view with the connect id is found.
			Intrinsics.checkNotNullExpressionValue(connectButton, "connect");
			connectButton.setEnabled(true);
			if (handler.connect) {
				handler.activity.connectVpn();
			}
		} else {
			Objects.requireNonNull((MainVpnAct.ConnectTaskCallback) callback);
			Intrinsics.checkNotNullParameter("unknown error", "msg");
		}
	}

	// Every failure cancels the task, so onPostExecute does not run: the connect button that
	// startConnectTask disabled is enabled again here. A task without a callback has none.
	@Override
	public void onCancelled(Boolean status) {
		if (callback != null) {
			((ImageView) ((MainVpnAct.ConnectTaskCallback) callback).activity.findCachedView(R.id.connect)).setEnabled(true);
		}
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();

		// Runs on the UI thread before doInBackground; cancelling here keeps doInBackground from
		// running.
		Context context = contextRef.get();
		if (context == null || callback == null) {
			cancel(true);
			return;
		}

		ConnectivityManager conMgr = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean hasConnection = false;
		// A missing ConnectivityManager counts as no connection; otherwise the active network must
		// be both available and connected.
		if (conMgr != null) {
			NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			hasConnection = netInfo != null && netInfo.isAvailable() && netInfo.isConnected();
		}
		if (!hasConnection) {
			cancel(true);
			Objects.requireNonNull((MainVpnAct.ConnectTaskCallback) callback);
			Intrinsics.checkNotNullParameter("No Network", "msg");
		}
	}

	/**
     * Receiver of the task's result.
     */
	public interface ConnectCallback {
	}
}
