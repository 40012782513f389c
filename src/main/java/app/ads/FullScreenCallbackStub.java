package app.ads;

/**
 * The events of a full-screen ad, as the ad's side reports them.
 */
public abstract class FullScreenCallbackStub {
    public abstract void onFailedToShow(ErrorInfo errorInfo);

    public abstract void onShown();

    public abstract void onDismissed();

    public abstract void onImpression();

    public abstract void onClicked();
}
