// Stand-in for the measurement SDK's upload callback type (Google Analytics for Firebase, internal to that SDK, not
// its public API): told how a batch upload ended.
package measurement;

import java.util.List;
import java.util.Map;

public interface UploadCallback {
    void onUploadResult(String appId, int status, Throwable error, byte[] response, Map<String, List<String>> headers);
}
