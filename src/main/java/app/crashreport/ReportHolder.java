/*
 * Holds nothing: the constructor accepts a controller and keeps no reference to it.
 */
package app.crashreport;

import androidx.annotation.NonNull;

import sessions.CrashlyticsController;

public class ReportHolder {
    public ReportHolder(@NonNull CrashlyticsController controller) {

    }
}
