package app.ads;

/**
 * A value that may change; ValueHolder reads it on each call.
 */
public final class ValueSource {
    public volatile Object value;
}
