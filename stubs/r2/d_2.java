// Stand-in for an outside SDK's file store (not served by a public registry): its folder (v()).
package r2;

import java.io.File;

public class d_2 {
    private final File dir;

    public d_2(File dir) {
        this.dir = dir;
    }

    public File v() {
        return dir;
    }
}
