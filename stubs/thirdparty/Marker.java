// Stand-in for an outside SDK's marker type (not served by a public registry) that KeysetHolder carries.
package thirdparty;

public interface Marker {
}
