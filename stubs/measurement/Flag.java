// Stand-in for the measurement SDK's flag definitions (internal to that SDK, not its public API).
package measurement;

public final class Flag {
    /** When set, cancelling the pending task also clears the engaged flag. */
    public static final Flag CLEAR_ENGAGED_ON_CANCEL = new Flag("clear_engaged_on_cancel", false);

    public final String name;
    public final boolean defaultValue;

    private Flag(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
