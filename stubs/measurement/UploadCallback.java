// Stand-in for the measurement SDK's upload callback type (Google Analytics for Firebase, not served by
// a public registry): told how a batch upload ended.
package measurement;

import java.util.List;
import java.util.Map;

public interface UploadCallback {
    void onUploadResult(String appId, int status, Throwable error, byte[] response, Map<String, List<String>> headers);
}
