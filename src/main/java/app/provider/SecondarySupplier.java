/*
 * Returns a new SecondaryComponent on every get(). INSTANCE is a single shared instance that holds
 * no state.
 */
package app.provider;

import supplier.ObjectSupplier;

public final class SecondarySupplier implements ObjectSupplier {
    public static final SecondarySupplier INSTANCE = new SecondarySupplier();

    @Override
    public Object get() {
        return new SecondaryComponent();
    }
}
