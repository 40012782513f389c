/*
 * Dispatches process lifecycle events to AppOpenManagerNew. It ignores the catch-all pass and
 * forwards only ON_START to onStart. When a call logger is supplied, the call goes ahead only if
 * the logger approves it.
 */
package com.bravetro.proxy.turbovpn.VPN_Ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManagerNew_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManagerNew owner;
    public AppOpenManagerNew_LifecycleAdapter(AppOpenManagerNew owner) {
        this.owner = owner;
    }
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.owner.onStart();
            }
            return;
        }
    }
}
