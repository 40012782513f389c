/*
 * Returns a new PrimaryComponent on every get(). INSTANCE is a single shared instance that holds
 * no state.
 */
package app.provider;

import supplier.ObjectSupplier;

public final class PrimarySupplier implements ObjectSupplier {
    public static final PrimarySupplier INSTANCE = new PrimarySupplier();

    @Override
    public Object get() {
        return new PrimaryComponent();
    }
}
