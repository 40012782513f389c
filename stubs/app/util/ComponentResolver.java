// Stand-in for Firebase components' runtime container (not served by a public registry): resolves the
// instances registered under their types.
package app.util;

import java.util.HashMap;
import java.util.Map;

public class ComponentResolver implements ComponentContainer {
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public <T> ComponentResolver register(Class<T> type, T instance) {
        instances.put(type, instance);
        return this;
    }

    @Override
    public <T> T get(Class<T> type) {
        return type.cast(instances.get(type));
    }
}
