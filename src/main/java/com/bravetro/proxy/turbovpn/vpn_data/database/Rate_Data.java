/*
 * Tracks in shared preferences how many runs have been counted and whether the user chose to rate,
 * and decides from these two values when the rate prompt is due.
 */
package com.bravetro.proxy.turbovpn.vpn_data.database;

public final class Rate_Data {
    private Rate_Data() {
    }

    public static final Rate_Data INSTANCE = new Rate_Data();


    private final int getRunCount() {
        // It returns 0 when never stored.
        return SharedPrefs_Helper.INSTANCE.get(RateDialog_Kt.SHARED_PREF_RUN_COUNT, 0);
    }

    private final boolean isConfirmRate() {
        return SharedPrefs_Helper.INSTANCE.get(RateDialog_Kt.SHARED_PREF_CONFIRM_RATE, false);
    }

    public final void addRunCount() {
        int runCount = getRunCount();
        SharedPrefs_Helper.INSTANCE.put(RateDialog_Kt.SHARED_PREF_RUN_COUNT, runCount + 1);
    }

    public final void clearRunCount() {
        SharedPrefs_Helper.INSTANCE.put(RateDialog_Kt.SHARED_PREF_RUN_COUNT, 0);
    }

    public final void confirmRate() {
        SharedPrefs_Helper.INSTANCE.put(RateDialog_Kt.SHARED_PREF_CONFIRM_RATE, true);
    }

    /**
     * True only while the rating is unconfirmed and the count has reached ten. Starting from zero,
     * ten addRunCount calls bring the count to 10 and this returns true; a cancel resets the count
     * to 0.
     */
    public final boolean showRate() {
        boolean show = false;
        if (!isConfirmRate()) {
            if (getRunCount() >= 10) {
                show = true;
            }
        }
        return show;
    }
}
