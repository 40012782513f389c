// Stand-ins for Google Mobile Ads' remote interfaces that AdsCreator names (the ad service is not
// rebuilt): types only, nothing creates them.
package app.ads;

import android.os.IInterface;

interface AdapterFactory extends IInterface {}

interface AdConfiguration {}

interface CustomRendererListener extends IInterface {}

interface AdLoaderBuilderRemote extends IInterface {}

interface AppOpenAdRemote extends IInterface {}

interface CustomRendererRemote extends IInterface {}

interface AdManagerRemote extends IInterface {}

interface VideoAdRemote extends IInterface {}

interface OutOfStreamAdRemote extends IInterface {}

interface RewardedVideoAdRemote extends IInterface {}

interface VersionInfoRemote extends IInterface {}

interface NativeAdLoaderRemote extends IInterface {}

interface AdOverlayRemote extends IInterface {}

interface NativeOverlayRemote extends IInterface {}
