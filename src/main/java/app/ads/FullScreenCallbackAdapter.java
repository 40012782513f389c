package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Forwards full-screen events to the SDK callback; when the callback is null, every event is
 * silently dropped.
 */
public final class FullScreenCallbackAdapter extends FullScreenCallbackStub {
    public final FullScreenContentCallback callback;

    public FullScreenCallbackAdapter(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailedToShow(ErrorInfo errorInfo) {
        FullScreenContentCallback cb = this.callback;
        if(cb != null) {
            // errorInfo is only converted when a callback exists, and then it must not be null.
            cb.onAdFailedToShowFullScreenContent(errorInfo.toAdError());
        }
    }

    @Override
    public final void onShown() {
        FullScreenContentCallback cb = this.callback;
        if(cb != null) {
            cb.onAdShowedFullScreenContent();
        }
    }

    @Override
    public final void onDismissed() {
        FullScreenContentCallback cb = this.callback;
        if(cb != null) {
            cb.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public final void onImpression() {
        FullScreenContentCallback cb = this.callback;
        if(cb != null) {
            cb.onAdImpression();
        }
    }

    @Override
    public final void onClicked() {
        FullScreenContentCallback cb = this.callback;
        if(cb != null) {
            cb.onAdClicked();
        }
    }
}
