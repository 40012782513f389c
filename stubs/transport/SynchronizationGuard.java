// Stand-in for Google's data transport synchronization guard (not served by a public registry): the
// type of work run under it.
package transport;

public interface SynchronizationGuard {
    interface CriticalSection {
        Object execute();
    }
}
