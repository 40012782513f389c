// Stand-in for Google Mobile Ads' URL load listener type (the ad service is not rebuilt): told of a failed load.
package app.ads;

public interface UrlLoadListener {
    void onLoadFailed(LoadFailure failure);
}
