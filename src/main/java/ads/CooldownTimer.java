/*
 * Countdown that re-enables interstitials in InterstitialManager when it finishes; ticks are
 * ignored, so only the total duration matters.
 */
package ads;

import android.os.CountDownTimer;

public class CooldownTimer extends CountDownTimer {
    public CooldownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        InterstitialManager.enabled = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
