package app.ads;

/**
 * Names an extension in an ExtensionRegistry: its containing type and field number.
 */
public final class ExtensionKey {
    public final Object containingType;
    public final int number;

    public ExtensionKey(Object containingType, int number) {
        this.containingType = containingType;
        this.number = number;
    }
}
