package app.ads;

import com.google.android.gms.ads.AdError;

/**
 * An ad error as reported across the ad's side: code, message, domain.
 */
public final class ErrorInfo {
    public final int code;
    public final String message;
    public final String domain;

    public ErrorInfo(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public AdError toAdError() {
        return new AdError(code, message, domain);
    }
}
