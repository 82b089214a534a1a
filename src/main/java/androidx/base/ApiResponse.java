package androidx.base;

/**
 * What a request hands its callback: the converted body, or null after an error.
 */
public class ApiResponse {
    public Object body;

    public ApiResponse(Object body) {
        this.body = body;
    }
}
