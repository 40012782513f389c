package app.ads;

/**
 * Loads the generated extension registry. The app generates no extensions, so it is a new, empty
 * registry that extensions can be added to.
 */
public final class ExtensionRegistryLoader {
    public static <T> T load(Class<T> registryClass) {
        try {
            return registryClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the generated registry", e);
        }
    }
}
