// Stand-in for Google's data transport key type (not served by a public registry): names the
// destination whose events are stored together.
package d3;

public final class h_2 {
    public final String name;

    public h_2(String name) {
        this.name = name;
    }
}
