package androidx.base;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A POST request: the parameters go in a form body.
 */
public class PostRequest<T> extends GetRequest<T> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    public Request.Builder builder() {
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        return new Request.Builder().url(url).post(form.build());
    }
}
