// Stand-in for Google Mobile Ads' custom event settings (the ad service is not rebuilt).
package app.ads;

public class CustomEventSettings {
}
