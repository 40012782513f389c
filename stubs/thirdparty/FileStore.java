// Stand-in for an outside SDK's file store (not served by a public registry): its folder (getDir()).
package thirdparty;

import java.io.File;

public class FileStore {
    private final File dir;

    public FileStore(File dir) {
        this.dir = dir;
    }

    public File getDir() {
        return dir;
    }
}
