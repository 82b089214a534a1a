/*
 * Collects headers and query parameters, then sends them through one shared OkHttpClient, either
 * blocking or queued. Headers and params must be set before call(), because each call builds a new
 * Request from the current maps. For queued calls, the callback's convertResponse runs on OkHttp's
 * thread, while onSuccess and onError are posted to the main looper.
 */
package androidx.base;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A GET request: headers, query parameters, and a synchronous or asynchronous call.
 */
public class GetRequest<T> {
    /**
     * Shared by all requests so they reuse one connection pool.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String url;
    public final HttpHeaders headers = new HttpHeaders();
    public final Map<String, String> params = new LinkedHashMap<>();

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> headers(HttpHeaders map) {
        headers.putAll(map);
        return this;
    }

    public GetRequest<T> headers(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public GetRequest<T> removeHeader(String name) {
        headers.remove(name);
        return this;
    }

    /**
     * A repeated name overwrites the earlier value but keeps its first position in the
     * LinkedHashMap.
     */
    public GetRequest<T> params(String name, String value, boolean... replace) {
        params.put(name, value);
        return this;
    }

    public GetRequest<T> params(String name, int value, boolean... replace) {
        return params(name, String.valueOf(value));
    }

    public Request.Builder builder() {
        // HttpUrl.get throws IllegalArgumentException for a malformed url. Parameters are encoded
        // and appended after any query already in url.
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        params.forEach(query::addQueryParameter);
        return new Request.Builder().url(query.build());
    }

    public Call call() {
        Request.Builder builder = builder();
        // header replaces an existing value with the same name.
        headers.forEach(builder::header);
        return CLIENT.newCall(builder.build());
    }

    public Response execute() throws IOException {
        return call().execute();
    }

    public void execute(LoginCallback callback) {
        call().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures reach the callback with a null body.
                MAIN.post(() -> callback.onError(new ApiResponse(null)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response after conversion frees the connection, so convertResponse
                // must read the body inside this block.
                try (response) {
                    Object body = callback.convertResponse(response);
                    MAIN.post(() -> callback.onSuccess(new ApiResponse(body)));
                } catch (IOException e) {
                    // A conversion IOException goes down the same error path as a network failure.
                    onFailure(call, e);
                }
            }
        });
    }
}
