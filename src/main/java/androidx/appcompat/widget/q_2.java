package androidx.appcompat.widget;

import java.io.File;

/**
 * The app's own cache cleaner (not appcompat's).
 */
public class q_2 {
    /** Deletes everything inside the folder, keeping the folder. */
    public static void b(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            b(child);
            child.delete();
        }
    }
}
