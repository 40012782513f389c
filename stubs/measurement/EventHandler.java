// Stand-in for the measurement SDK's event handler type (not served by a public registry).
package measurement;

public interface EventHandler {
}
