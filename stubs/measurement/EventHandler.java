// Stand-in for the measurement SDK's event handler type (internal to that SDK, not its public API).
package measurement;

public interface EventHandler {
}
