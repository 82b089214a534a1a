/*
 * Creates a String-typed GET request for url with the given headers already applied.
 */
package androidx.base;

public class StringUtil {
    public static GetRequest<String> getRequest(String url, HttpHeaders headers) {
        return new GetRequest<String>(url).headers(headers);
    }
}
