/*
 * Wraps another OkHttp RequestBody and forwards the content length, media type and body writing to
 * it unchanged, while keeping the wrapped body reachable through the public delegate field.
 */
package obrenor;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * RequestBody 适配器。
 * 内部持有自定义的 RequestBody，外部返回 RequestBody。
 */
@SuppressLint("LongLogTag")
public class DelegatingRequestBody extends RequestBody {
    /**
     * Set once by the constructor and read by every override, so a null delegate fails with a
     * NullPointerException at the first call rather than at construction.
     */
    public final RequestBody delegate;

    public DelegatingRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(@NonNull BufferedSink bodySink) throws IOException {
        delegate.writeTo(bodySink);
    }
}
