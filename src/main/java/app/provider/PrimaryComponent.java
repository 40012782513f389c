package app.provider;

/**
 * The component PrimarySupplier builds; it holds no state.
 */
public final class PrimaryComponent {
}
