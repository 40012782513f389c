// Stand-in for Google's data transport event store (not served by a public registry): events kept
// per destination.
package transport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventStore {
    private final Map<Destination, List<Object>> events = new HashMap<>();

    public synchronized void put(Destination destination, Object event) {
        events.computeIfAbsent(destination, k -> new ArrayList<>()).add(event);
    }

    /** The events stored for the destination. */
    public synchronized List<Object> loadEvents(Destination destination) {
        List<Object> stored = events.get(destination);
        return stored == null ? new ArrayList<>() : new ArrayList<>(stored);
    }
}
