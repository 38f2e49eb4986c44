package obrenor;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * RequestBody 适配器。
 * 内部持有自定义的 InnerRequestBody，外部返回 RequestBody。
 */
@SuppressLint("LongLogTag")
public class DelegatingRequestBody extends RequestBody {
    /**
     * Length, content type and written bytes all come unchanged from this delegate. The wrapper
     * adds no behavior of its own.
     */
    public final InnerRequestBody delegate;

    public DelegatingRequestBody(InnerRequestBody delegate) {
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
    public void writeTo(@NonNull BodySink bodySink) throws IOException {
        delegate.writeTo(bodySink);
    }
}
