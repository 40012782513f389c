// Stand-in for Google's data transport event store (not served by a public registry): events kept
// per destination key.
package g3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import d3.h_2;

public class EventStore {
    private final Map<h_2, List<Object>> events = new HashMap<>();

    public synchronized void put(h_2 key, Object event) {
        events.computeIfAbsent(key, k -> new ArrayList<>()).add(event);
    }

    /** The events stored for the key. */
    public synchronized List<Object> o(h_2 key) {
        List<Object> stored = events.get(key);
        return stored == null ? new ArrayList<>() : new ArrayList<>(stored);
    }
}
