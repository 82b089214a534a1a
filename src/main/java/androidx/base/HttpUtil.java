package androidx.base;

public class HttpUtil {
    /**
     * The headers every API call sends: the device id, when the device has one.
     */
    public static u20f getHeaders() {
        u20f headers = new u20f();
        String deviceId = u9a6.ԩ();
        if (deviceId != null) {
            headers.put("deviceid", deviceId);
        }
        return headers;
    }
}
