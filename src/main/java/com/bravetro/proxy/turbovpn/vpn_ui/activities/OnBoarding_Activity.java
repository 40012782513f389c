/*
 * Shows the onboarding slides in a RecyclerView with a five-dot page indicator, plus skip and next
 * buttons whose listeners receive this activity. A PagerSnapHelper makes the pager settle on one
 * slide at a time. SnapScrollListener is given that helper and this activity, which implements
 * OnSnapPositionChangeListener, so snap position changes come back here. Views are found once and
 * then cached by id.
 */
package com.bravetro.proxy.turbovpn.vpn_ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.bravetro.proxy.turbovpn.R;
import com.bravetro.proxy.turbovpn.SnapScrollListener;

import kotlin.jvm.internal.Intrinsics;

import app.notification.OnSnapPositionChangeListener;

import app.ui.adapters.OnboardingAdapter;
import app.ui.adapters.SlideDotsAdapter;

import java.util.HashMap;

import base.OnboardingNextListener;
import base.OnboardingSkipListener;
import base.VpnBaseActivity;

public final class OnBoarding_Activity extends VpnBaseActivity implements OnSnapPositionChangeListener {

    public int currentPage;
    public HashMap viewCache;


    /**
     * Same lazy cache as the countries screen: the first call per id goes through the delegate,
     * and later calls return the stored view.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View found = getDelegate().findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        findCachedView(R.id.skip).setOnClickListener(new OnboardingSkipListener(this));

        findCachedView(R.id.next).setOnClickListener(new OnboardingNextListener(this));
        SnapHelper snapHelper = new PagerSnapHelper();
        // The helper is attached to the pager before the scroll listener that receives it is
        // added.
        snapHelper.attachToRecyclerView((RecyclerView) findCachedView(R.id.pager));
        ((RecyclerView) findCachedView(R.id.pager)).addOnScrollListener(new SnapScrollListener(snapHelper, SnapScrollListener.NotifyMode.NOTIFY_ON_SCROLL, this));
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.pager);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "pager");
        recyclerView.setAdapter(new OnboardingAdapter(null, 1));
        // The else branch below cannot be reached here, because dotAdapter was assigned just
        // above.
        this.dotAdapter = new SlideDotsAdapter(5);
        RecyclerView dots = (RecyclerView) findCachedView(R.id.dots);
        Intrinsics.checkNotNullExpressionValue(dots, "dots");
        SlideDotsAdapter dotsAdapter = this.dotAdapter;
        if (dotsAdapter != null) {
            dots.setAdapter(dotsAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dotAdapter");
            throw null;
        }
    }

    /**
     * Set in onCreate; holds the five-dot indicator adapter.
     */
    public SlideDotsAdapter dotAdapter;


}
