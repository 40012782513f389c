// Stand-in for Google's data transport key type (not served by a public registry): names the
// destination whose events are stored together.
package transport;

public final class Destination {
    public final String name;

    public Destination(String name) {
        this.name = name;
    }
}
