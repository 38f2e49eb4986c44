/*
 * Adapts a blocking InputStream to the Source interface by reading straight into the sink Buffer's
 * writable segment. Each read checks the timeout policy first and copies at most what still fits
 * in an 8192-byte segment. It then advances the segment limit and the buffer size by the same
 * count.
 */
package obrenor;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamSource implements Source {
    public final InputStream inputStream;
    public final Timeout timeoutPolicy;

    public InputStreamSource(InputStream inputStream, Timeout timeoutPolicy) {
        Intrinsics.checkNotNullParameter(inputStream, "input");
        Intrinsics.checkNotNullParameter(timeoutPolicy, "timeout");
        this.inputStream = inputStream;
        this.timeoutPolicy = timeoutPolicy;
    }

    @Override
    public void close() throws IOException {
        this.inputStream.close();
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // A zero request returns 0 before the timeout check or any stream access.
        if (byteCount == 0) {
            return 0;
        }
        if (byteCount < 0) {
            String message = "byteCount < 0: " + byteCount;
            throw new IllegalArgumentException(message.toString());
        }
        try {
            this.timeoutPolicy.throwIfReached();
            Segment segment = sink.writableSegment(1);
            // The copy limit is the smaller of the request and the segment's free space. For
            // example, with limit 8000 and byteCount 1000, at most 192 bytes are read.
            int maxToCopy = (int) Math.min(byteCount, 8192 - segment.limit);
            int bytesRead = this.inputStream.read(segment.data, segment.limit, maxToCopy);
            if (bytesRead == -1) {
                // At end of stream, a segment holding no data is popped from the head and
                // recycled, so the sink does not keep an empty segment.
                if (segment.pos == segment.limit) {
                    sink.head = segment.pop();
                    SegmentPool.recycle(segment);
                }
                return -1;
            }
            segment.limit += bytesRead;
            sink.setSize(sink.size() + ((long) bytesRead));
            return (long) bytesRead;
        } catch (AssertionError e) {
            // Only AssertionErrors recognised by ExceptionUtil become IOExceptions, and all others
            // propagate unchanged.
            if (ExceptionUtil.isAndroidGetsocknameError(e)) {
                throw new IOException(e);
            }
            throw e;
        }
    }

    @Override
    public Timeout timeout() {
        return this.timeoutPolicy;
    }

    public String toString() {
        return "source(" + this.inputStream + ')';
    }
}
