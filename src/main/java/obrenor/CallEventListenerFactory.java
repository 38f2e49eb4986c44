/*
 * Creates one OkHttp EventListener per call. Each listener gets its id from a static counter
 * shared by every factory instance, along with the factory's verbose flag.
 */
package obrenor;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.EventListener;

public class CallEventListenerFactory implements EventListener.Factory {
    public static AtomicInteger callCounter = new AtomicInteger();
    public boolean verbose;

    public CallEventListenerFactory() {
        this(false);
    }

    public CallEventListenerFactory(boolean verbose) {
        this.verbose = verbose;
    }

    @Override
    public EventListener create(Call call) {
        return new CallEventListener(callCounter.incrementAndGet(), this.verbose);
    }
}
