package app.provider;

/**
 * The component SecondarySupplier builds; it holds no state.
 */
public final class SecondaryComponent {
}
