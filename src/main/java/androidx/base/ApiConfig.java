package androidx.base;

/**
 * The API's base address: the system property api.base, else this machine.
 */
public class ApiConfig {
    public static String baseUrl = System.getProperty("api.base", "http://127.0.0.1:8080");
}
