package androidx.base;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback of an asynchronous request. convertResponse runs on the network thread, onSuccess and
 * onError on the main thread.
 */
public abstract class LoginCallback {
    public abstract void onSuccess(ApiResponse response);

    public abstract void onError(ApiResponse response);

    public Object convertResponse(Response response) throws IOException {
        return response.body() != null ? response.body().string() : null;
    }
}
