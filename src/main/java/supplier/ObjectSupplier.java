/*
 * Gives one object on demand through get.
 */
package supplier;

public interface ObjectSupplier {
    Object get();
}
