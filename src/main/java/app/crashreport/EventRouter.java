/*
 * Routes analytics connector messages to one of two optional listeners. A named event whose params
 * carry origin "clx" goes to crashListener, and any other named event goes to fallbackListener.
 * Messages without a name are dropped.
 */
package app.crashreport;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import crashlog.AnalyticsListener;

public class EventRouter implements AnalyticsConnector.AnalyticsConnectorListener {
    @Nullable
    public AnalyticsListener crashListener;
    @Nullable
    public AnalyticsListener fallbackListener;

    @Override
    public void onMessageTriggered(int eventType, Bundle data) {
        String event = data.getString("name");
        if (event != null) {
            Bundle params = data.getBundle("params");
            // A missing params bundle becomes an empty one, so the origin check reads null and the
            // event takes the fallback route.
            if (params == null) params = new Bundle();
            AnalyticsListener listener;
            // events whose origin is "clx" go to the crash listener
            if ("clx".equals(params.getString("_o"))) {
                listener = crashListener;
            } else {
                listener = fallbackListener;
            }
            // If the chosen listener is unset, the event is dropped silently.
            if (listener != null) {
                listener.logEvent(event, params);
            }
        }
    }
}
