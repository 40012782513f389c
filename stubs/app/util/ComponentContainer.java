// Stand-in for Firebase components' ComponentContainer (not served by a public registry): what a
// component factory reads its dependencies from.
package app.util;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
