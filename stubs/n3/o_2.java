// Stand-in for Google Mobile Ads' URL load callback (the ad service is not rebuilt): told the
// answer of a URL load, null when it failed.
package n3;

public interface o_2 {
    void a(String response);
}
