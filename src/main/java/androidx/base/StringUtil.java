package androidx.base;

public class StringUtil {
    public static ucb3<String> getRequest(String url, u20f headers) {
        return new ucb3<String>(url).headers(headers);
    }
}
