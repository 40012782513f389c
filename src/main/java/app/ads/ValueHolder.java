/*
 * Exposes a ValueSource's value field through ValueProvider, reading it afresh on every getValue
 * call.
 */
package app.ads;

public final class ValueHolder implements ValueProvider {
    public final ValueSource holder;

    @Override
    public final Object getValue() {
        return this.holder.value;
    }

    public ValueHolder(ValueSource holder) {
        this.holder = holder;
    }
}
