// Stand-in for Google Mobile Ads' URL load callback (the ad service is not rebuilt): told the
// answer of a URL load, null when it failed.
package app.ads;

public interface UrlLoadCallback {
    void onResponse(String response);
}
