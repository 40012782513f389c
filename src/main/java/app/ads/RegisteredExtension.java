package app.ads;

/**
 * An extension of the containing type C, whose values are of type T.
 */
public final class RegisteredExtension<C, T> {
}
