// Stand-in for Firebase components' ComponentFactory (not served by a public registry): builds one
// component from a container.
package app.util;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
