package common;

import java.io.File;

/**
 * The app's own cache cleaner.
 */
public class FolderCleaner {
    /** Deletes everything inside the folder, keeping the folder. */
    public static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
