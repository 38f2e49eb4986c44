/*
 * Buffers written characters and sends each completed line to the Android log at verbose level
 * under the given tag. Newline characters end a line and are dropped, and flush and close send any
 * unfinished line the same way.
 */
package obrenor;

import android.util.Log;

import java.io.Writer;

/**
 * Simple output stream wrapper that dumps line-delimited strings into
 * {@link android.util.Log} as they are written to.
 */
public final class LogWriter extends Writer {
    public final String mTag;
    public final StringBuilder mBuilder = new StringBuilder();

    public LogWriter(String tag) {
        mTag = tag;
    }

    /** {@inheritDoc} */
    @Override
    public void close() {
        flushBuilder();
    }

    /** {@inheritDoc} */
    @Override
    public void flush() {
        flushBuilder();
    }

    /** {@inheritDoc} */
    @Override
    public void write(char[] buf, int offset, int count) {
        for (int i = 0; i < count; i++) {
            char c = buf[offset + i];
            // The newline itself is never stored, and back-to-back newlines log nothing extra
            // because flushBuilder skips an empty buffer.
            if (c == '\n') {
                flushBuilder();
            } else {
                mBuilder.append(c);
            }
        }
    }

    /**
     * Logs the pending text, then clears the builder so the next line starts empty; an empty
     * buffer logs nothing.
     */
    public final void flushBuilder() {
        if (mBuilder.length() > 0) {
            Log.v(mTag, mBuilder.toString());
            mBuilder.delete(0, mBuilder.length());
        }
    }
}
