// Stand-in for Crashlytics' session file filters (not served by a public registry).
package sessions;

import java.io.FilenameFilter;

public final class FilenameFilters {
    /** Every session file. */
    public static final FilenameFilter DEFAULT_FILTER = (dir, name) -> true;
}
