/*
 * Scroll listener for a snapping RecyclerView that finds which item has snapped into place and,
 * whenever that item changes, pushes it into the onboarding activity. It records the current page,
 * lights only the matching dot and sets the next button text to go on the last page. The
 * NotifyMode given at construction decides whether this check runs on every scroll callback or
 * only once scrolling comes to rest. lastPosition starts at -1, so the first real position found
 * is reported.
 */
package com.bravetro.proxy.turbovpn;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.notification.OnSnapPositionChangeListener;
import app.ui.adapters.SlideDotsAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.bravetro.proxy.turbovpn.vpn_ui.activities.OnBoarding_Activity;

/**
 * Listens to the scroll state of the onboarding RecyclerView, tracks the snapped position,
 * updates the dot indicator and switches the button between next and go.
 */
public final class SnapScrollListener extends RecyclerView.OnScrollListener {
    public final SnapHelper snapHelper;
    public NotifyMode mode;
    public int lastPosition;
    public OnSnapPositionChangeListener callback;

    public SnapScrollListener(SnapHelper snapHelper, NotifyMode mode, OnSnapPositionChangeListener callback) {
        this.snapHelper = snapHelper;
        this.mode = mode;
        this.callback = callback;
        this.lastPosition = -1;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        // This mode reports only once scrolling settles.
        if (mode == NotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE && state == RecyclerView.SCROLL_STATE_IDLE) {
            updateIndicator(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (mode == NotifyMode.NOTIFY_ON_SCROLL) {
            updateIndicator(recyclerView);
        }
    }

    /**
     * Asks the SnapHelper for the snapped view. Position stays -1 when there is no layout manager
     * or no snap view. Only a change from lastPosition does any work, and the callback is cast to
     * OnBoarding_Activity, so it must be that activity.
     */
    public final void updateIndicator(RecyclerView recyclerView) {
        SnapHelper helper = this.snapHelper;
        Intrinsics.checkNotNullParameter(helper, "$this$getSnapPosition");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView;
        int position = -1;
        if (!(layoutManager == null || (snapView = helper.findSnapView(layoutManager)) == null)) {
            position=layoutManager.getPosition(snapView);
        }
        if (lastPosition != position) {
            OnSnapPositionChangeListener callback = this.callback;
            if (callback != null) {
                OnBoarding_Activity activity = (OnBoarding_Activity) callback;
                activity.currentPage = position;
                app.ui.adapters.SlideDotsAdapter dotAdapter = activity.dotAdapter;
                if (dotAdapter != null) {
                    boolean[] dots = dotAdapter.dotStates;
                    int index = 0;
                    for (boolean isActive : dots) {
                        // Example with 3 dots and position 1: the states become false, true,
                        // false. A position of -1 clears every dot.
                        dotAdapter.dotStates[index] = index == position;
                        index++;
                    }
                    // After the redraw the button reads go only on the last index: with 3 dots,
                    // position 2 shows go and positions 0 and 1 show next.
                    dotAdapter.notifyDataSetChanged();
                    ((TextView) activity.findCachedView(R.id.next)).setText(position == dotAdapter.dotStates.length - 1 ? R.string.go : R.string.next);

                } else {
                    // An unset dotAdapter surfaces as an uninitialized-property error. That call
                    // throws, so the throw null line is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("dotAdapter");
                    throw null;
                }

            }
            // Stored even when callback is null, so the same position is never reported twice in a
            // row.
            this.lastPosition = position;
        }
    }

    public enum NotifyMode {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }
}
