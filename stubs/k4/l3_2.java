// Stand-in for the measurement SDK's upload callback type (Google Analytics for Firebase, not served by
// a public registry): told how a batch upload ended.
package k4;

import java.util.List;
import java.util.Map;

public interface l3_2 {
    void b(String appId, int status, Throwable error, byte[] response, Map<String, List<String>> headers);
}
