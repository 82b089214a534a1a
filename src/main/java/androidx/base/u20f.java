package androidx.base;

import java.util.LinkedHashMap;

/**
 * Request headers, by name.
 */
public class u20f extends LinkedHashMap<String, String> {
}
