// Stand-in for Google's data transport uploader (not served by a public registry): its event store (c).
package g3;

public class g_2 {
    public final EventStore c;

    public g_2(EventStore c) {
        this.c = c;
    }
}
