// Stand-in for Google's data transport synchronization guard (not served by a public registry): the
// type of work run under it.
package i3;

public interface b_2 {
    interface a_2 {
        Object c();
    }
}
