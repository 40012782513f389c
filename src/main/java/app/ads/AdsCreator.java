/*
 * Declares a binder-facing factory for remote ad objects: each method takes a WrappedObject
 * context, or several wrapped objects, plus in most cases an AdapterFactory and an int client
 * version, and returns a remote handle for one kind of ad. Extending IInterface means every
 * implementation must also supply asBinder().
 */
package app.ads;

import android.os.IInterface;
import binder.WrappedObject;

public interface AdsCreator extends IInterface {
    AdLoaderBuilderRemote createAdLoaderBuilder(WrappedObject context, AdapterFactory adapterFactory, int clientVersion);

    AppOpenAdRemote createAppOpenAd(WrappedObject context, AdapterFactory adapterFactory, int clientVersion);

    CustomRendererRemote createCustomRenderer(WrappedObject context, AdapterFactory adapterFactory, int clientVersion, CustomRendererListener listener);

    /**
     * Unlike newBannerAd, this banner variant takes no AdapterFactory; only the configuration, ad
     * unit id and client version go with the context.
     */
    AdManagerRemote createAdManagerBanner(WrappedObject context, AdConfiguration config, String adUnitId, int clientVersion);

    VideoAdRemote createVideoAd(WrappedObject context, String adUnitId, AdapterFactory adapterFactory, int clientVersion);

    OutOfStreamAdRemote createOutOfStreamAd(WrappedObject context, AdapterFactory adapterFactory, int clientVersion);

    /**
     * Takes no adapter factory or ad unit id, only the context and client version.
     */
    RewardedVideoAdRemote getRewardedVideoAd(WrappedObject context, int clientVersion);

    /**
     * The only factory method here that takes just a context, with no client version.
     */
    VersionInfoRemote getMobileAdsVersion(WrappedObject context);

    /**
     * newBannerAd, newInterstitialAd and newSearchAd share one parameter list and return type, so
     * callers choose between them by ad format alone.
     */
    AdManagerRemote newBannerAd(WrappedObject context, AdConfiguration config, String adUnitId, AdapterFactory adapterFactory, int clientVersion);

    AdManagerRemote newInterstitialAd(WrappedObject context, AdConfiguration config, String adUnitId, AdapterFactory adapterFactory, int clientVersion);

    NativeAdLoaderRemote newNativeAdLoader(WrappedObject context, String adUnitId, AdapterFactory adapterFactory, int clientVersion);

    AdOverlayRemote getAdOverlay(WrappedObject first, WrappedObject second);

    NativeOverlayRemote createNativeOverlay(WrappedObject first, WrappedObject second, WrappedObject third);

    AdManagerRemote newSearchAd(WrappedObject context, AdConfiguration config, String adUnitId, AdapterFactory adapterFactory, int clientVersion);
}
