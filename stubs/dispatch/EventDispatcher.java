// Stand-in for the Firebase analytics connector (not served by a public registry): the type of the
// listener it hands each analytics event to, as a Bundle with "name" and "params".
package dispatch;

import android.os.Bundle;

public final class EventDispatcher {
    public interface EventListener {
        void onEvent(int eventType, Bundle data);
    }
}
