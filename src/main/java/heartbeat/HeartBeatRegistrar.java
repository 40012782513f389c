/*
 * Firebase component factory whose create builds a new DefaultHeartBeatInfo from the container's
 * Context; all such objects share one HeartBeatStorage.
 */
package heartbeat;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class HeartBeatRegistrar implements ComponentFactory {
    public static final HeartBeatRegistrar INSTANCE = new HeartBeatRegistrar();

    @Override
    public Object create(final ComponentContainer componentContainer) {
        return new DefaultHeartBeatInfo(componentContainer.get(Context.class));
    }
}
