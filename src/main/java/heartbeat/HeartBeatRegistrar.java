package heartbeat;

import android.content.Context;

import app.util.ComponentContainer;
import app.util.ComponentFactory;
import app.util.ComponentResolver;

/**
 * Builds a DefaultHeartBeatInfo from the container's Context; every instance it creates shares one
 * HeartBeatStorage.
 */
public final class HeartBeatRegistrar implements ComponentFactory {
    public static final HeartBeatRegistrar INSTANCE = new HeartBeatRegistrar();

    @Override
    public Object create(final ComponentContainer componentContainer) {
        return new DefaultHeartBeatInfo(((ComponentResolver)componentContainer).get(Context.class));
    }
}
