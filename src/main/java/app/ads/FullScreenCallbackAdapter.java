/*
 * Forwards full-screen ad lifecycle events from the FullScreenCallbackStub side to a Google Mobile
 * Ads FullScreenContentCallback. When the callback is null, every event is silently dropped.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenCallbackAdapter extends FullScreenCallbackStub {
    /**
     * May be null; each handler checks it before forwarding.
     */
    public final FullScreenContentCallback callback;

    public FullScreenCallbackAdapter(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailedToShow(ErrorInfo errorInfo) {
        if(this.callback != null) {
            // errorInfo is converted with toAdError only when a callback is set, so a null
            // callback never touches errorInfo.
            this.callback.onAdFailedToShowFullScreenContent(errorInfo.toAdError());
        }
    }

    @Override
    public final void onShown() {
        if(this.callback != null) {
            this.callback.onAdShowedFullScreenContent();
        }
    }

    @Override
    public final void onDismissed() {
        if(this.callback != null) {
            this.callback.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public final void onImpression() {
        if(this.callback != null) {
            this.callback.onAdImpression();
        }
    }

    @Override
    public final void onClicked() {
        if(this.callback != null) {
            this.callback.onAdClicked();
        }
    }
}
