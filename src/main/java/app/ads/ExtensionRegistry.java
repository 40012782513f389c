/*
 * Holds a map of registered extensions keyed by ExtensionKey and offers two lazily created shared
 * registries. getInstance falls back to a shared empty registry, while getGeneratedInstance builds
 * one through ExtensionRegistryLoader. Both use double-checked locking on the class object with
 * volatile fields, so each field is set at most once.
 */
package app.ads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry {
    /**
     * Null until the first getInstance call, which sets it to emptyInstance.
     */
    public static volatile ExtensionRegistry defaultInstance = null;
    public static final ExtensionRegistry emptyInstance = new ExtensionRegistry(true);
    public static volatile ExtensionRegistry generatedInstance;
    public final Map<ExtensionKey, RegisteredExtension<?, ?>> extensionsByKey;

    public ExtensionRegistry() {
        this.extensionsByKey = new HashMap();
    }

    public static ExtensionRegistry getInstance() {
        // Reading the volatile field once into a local keeps the common path to a single volatile
        // read.
        ExtensionRegistry instance = ExtensionRegistry.defaultInstance;
        if(instance == null) {
            synchronized(ExtensionRegistry.class) {
                // Re-read under the lock, because another thread may have set the field after the
                // first check.
                instance = ExtensionRegistry.defaultInstance;
                if(instance == null) {
                    instance = ExtensionRegistry.emptyInstance;
                    ExtensionRegistry.defaultInstance = instance;
                }
            }
        }
        return instance;
    }

    // Loads the generated registry once and caches it.
    public static ExtensionRegistry getGeneratedInstance() {
        ExtensionRegistry instance = ExtensionRegistry.generatedInstance;
        if(instance != null) {
            return instance;
        }
        synchronized(ExtensionRegistry.class) {
            instance = ExtensionRegistry.generatedInstance;
            if(instance != null) {
                return instance;
            }
            instance = ExtensionRegistryLoader.load(ExtensionRegistry.class);
            ExtensionRegistry.generatedInstance = instance;
            return instance;
        }
    }

    public ExtensionRegistry(boolean empty) {
        // The flag is ignored; the map is immutable and empty, so any put on it throws
        // UnsupportedOperationException.
        this.extensionsByKey = Collections.emptyMap();
    }
}
