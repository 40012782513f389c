// Stand-in for Firebase instance ID's messenger proxy (internal to that SDK, not its public API): the binder
// of a messenger that speaks the compat descriptor.
package com.google.firebase.iid;

import android.os.IBinder;

public class MessengerProxy {
    public final IBinder binder;

    public MessengerProxy(IBinder binder) {
        this.binder = binder;
    }
}
