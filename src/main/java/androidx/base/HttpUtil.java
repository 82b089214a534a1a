package androidx.base;

public class HttpUtil {
    /**
     * The headers every API call sends: the device id, when the device has one.
     */
    public static HttpHeaders getHeaders() {
        HttpHeaders headers = new HttpHeaders();
        String deviceId = DeviceUtil.getDeviceId();
        if (deviceId != null) {
            headers.put("deviceid", deviceId);
        }
        return headers;
    }
}
