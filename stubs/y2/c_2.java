// Stand-in for Google Mobile Ads' custom event settings (the ad service is not rebuilt).
package y2;

public class c_2 {
}
