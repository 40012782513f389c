package com.bravetro.proxy.turbovpn.vpn_ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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


    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View a2 = getDelegate().findViewById(i);
        this.viewCache.put(i, a2);
        return a2;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        Thread currentThread = Thread.currentThread();
        StackTraceElement stackTraceElement = currentThread.getStackTrace()[1];
        for (int i5 = 1; i5 < 5;i5++) {
            String str = currentThread.getStackTrace()[i5].toString();
        }

        ((TextView) findCachedView(R.id.skip)).setOnClickListener(new OnboardingSkipListener(this));

        ((TextView) findCachedView(R.id.next)).setOnClickListener(new OnboardingNextListener(this));
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView((RecyclerView) findCachedView(R.id.pager));
        ((RecyclerView) findCachedView(R.id.pager)).addOnScrollListener(new SnapScrollListener(snapHelper, SnapScrollListener.NotifyMode.NOTIFY_ON_SCROLL, this));
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.pager);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "pager");
        recyclerView.setAdapter(new OnboardingAdapter(null, 1));
        this.dotAdapter = new SlideDotsAdapter(5);
        RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.dots);
        Intrinsics.checkNotNullExpressionValue(recyclerView3, "dots");
        SlideDotsAdapter dotsAdapter = this.dotAdapter;
        if (dotsAdapter != null) {
            recyclerView3.setAdapter(dotsAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dotAdapter");
            throw null;
        }
    }

    public SlideDotsAdapter dotAdapter;


}
