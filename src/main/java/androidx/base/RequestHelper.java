/*
 * Builds POST requests with their headers already set. buildUrl appends base and then path to the
 * given StringBuilder, so any text the builder already held comes first in the result.
 */
package androidx.base;

public class RequestHelper {
    public static <T> PostRequest<T> post(String url, HttpHeaders headers) {
        PostRequest<T> request = new PostRequest<>(url);
        request.headers(headers);
        return request;
    }

    public static String buildUrl(StringBuilder sb, String base, String path) {
        return sb.append(base).append(path).toString();
    }
}
