/*
 * Leaves onboarding for the main screen. OnboardingNextListener also sends its last-slide tap
 * here.
 */
package base;

import android.content.Intent;
import android.view.View;

import com.bravetro.proxy.turbovpn.VPN_activity.MainVpnAct;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.OnBoarding_Activity;

/** Skip opens the main screen at once and closes onboarding. */
public final class OnboardingSkipListener implements View.OnClickListener {
    public final OnBoarding_Activity activity;

    public OnboardingSkipListener(OnBoarding_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MainVpnAct.class));
        // Finishing removes onboarding from the back stack, so Back does not return to it.
        activity.finish();
    }
}
