// Stand-in for Google's data transport uploader (not served by a public registry): its event store.
package transport;

public class TransportUploader {
    public final EventStore eventStore;

    public TransportUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
