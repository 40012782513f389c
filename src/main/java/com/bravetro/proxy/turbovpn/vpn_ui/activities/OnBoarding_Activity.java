package com.bravetro.proxy.turbovpn.vpn_ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b0_2;
import androidx.recyclerview.widget.v_2;

import com.bravetro.proxy.turbovpn.R;
import com.bravetro.proxy.turbovpn.SnapScrollListener;

import app.ads.vb;

import util.PageChangeListener;

import app.ui.adapters.OnboardingAdapter;
import app.ui.adapters.SlideDotsAdapter;

import java.util.HashMap;

import base.OnboardingNextListener;
import base.OnboardingSkipListener;
import base.VpnBaseActivity;

public final class OnBoarding_Activity extends VpnBaseActivity implements PageChangeListener {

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
        View a2 = p().e(i);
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
        b0_2 snapHelper = new v_2();
        snapHelper.a((RecyclerView) findCachedView(R.id.pager));
        ((RecyclerView) findCachedView(R.id.pager)).h(new SnapScrollListener(snapHelper, SnapScrollListener.NotifyMode.NOTIFY_ON_SCROLL, this));
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.pager);
        vb.f(recyclerView, "pager");
        recyclerView.setAdapter(new OnboardingAdapter(null, 1));
        this.dotAdapter = new SlideDotsAdapter(5);
        RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.dots);
        vb.f(recyclerView3, "dots");
        SlideDotsAdapter dotsAdapter = this.dotAdapter;
        if (dotsAdapter != null) {
            recyclerView3.setAdapter(dotsAdapter);
        } else {
            vb.l("dotAdapter");
            throw null;
        }
    }

    public SlideDotsAdapter dotAdapter;


}
