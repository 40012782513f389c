package app.crashreport;

import androidx.annotation.NonNull;

import n6.d0_2;

/**
 * Holds no state; the controller argument is not stored.
 */
public class ReportHolder {
    public ReportHolder(@NonNull d0_2 controller) {

    }
}
