// Stand-in for the measurement SDK's flag definitions (not served by a public registry).
package k4;

public final class z2_2 {
    public static final z2_2 r0 = new z2_2("r0", false);

    public final String name;
    public final boolean defaultValue;

    private z2_2(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
