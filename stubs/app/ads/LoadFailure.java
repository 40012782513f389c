// Stand-in for Google Mobile Ads' load failure (the ad service is not rebuilt): its reason.
package app.ads;

public class LoadFailure {
    private final String reason;

    public LoadFailure(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
