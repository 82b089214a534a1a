package androidx.base;

import java.util.LinkedHashMap;

/**
 * Request headers, by name.
 */
public class HttpHeaders extends LinkedHashMap<String, String> {
}
