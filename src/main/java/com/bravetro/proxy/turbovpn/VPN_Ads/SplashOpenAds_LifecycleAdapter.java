/*
 * Dispatches process lifecycle events to SplashOpenAds. It skips the catch-all pass and forwards
 * only ON_START to onMoveToForeground. When a call logger is present, the method runs only after
 * the logger approves the call.
 */
package com.bravetro.proxy.turbovpn.VPN_Ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.MethodCallsLogger;

public class SplashOpenAds_LifecycleAdapter implements GeneratedAdapter {
    public final SplashOpenAds owner;
    public SplashOpenAds_LifecycleAdapter(SplashOpenAds owner) {
        this.owner = owner;
    }
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                this.owner.onMoveToForeground();
            }
            return;
        }
    }
}
