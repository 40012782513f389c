// Stand-in for Play services' object wrapper (the ad service is not rebuilt): an object handed across a Binder interface.
package binder;

import android.os.IInterface;

public interface WrappedObject extends IInterface {
}
