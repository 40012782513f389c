// Stand-in for Google's data transport uploader (its event store is private in the library's own
// Uploader): the event store it uploads from.
package transport;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public class TransportUploader {
    public final EventStore eventStore;

    public TransportUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
