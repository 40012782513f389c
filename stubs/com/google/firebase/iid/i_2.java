// Stand-in for Firebase instance ID's messenger proxy (not served by a public registry): the binder
// of a messenger that speaks the compat descriptor.
package com.google.firebase.iid;

import android.os.IBinder;

public class i_2 {
    public final IBinder binder;

    public i_2(IBinder binder) {
        this.binder = binder;
    }
}
