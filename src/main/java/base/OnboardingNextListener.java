package base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravetro.proxy.turbovpn.R;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.OnBoarding_Activity;

/** Next scrolls to the following slide; on the last slide (Go) it opens the main screen. */
public final class OnboardingNextListener implements View.OnClickListener {
    public final OnBoarding_Activity activity;

    public OnboardingNextListener(OnBoarding_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.currentPage == activity.dotAdapter.dotStates.length - 1) {
            new OnboardingSkipListener(activity).onClick(view);
        } else {
            ((RecyclerView) activity.findCachedView(R.id.pager)).smoothScrollToPosition(activity.currentPage + 1);
        }
    }
}
