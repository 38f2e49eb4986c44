/*
 * Logs an OkHttp call's lifecycle under a fixed tag, each line prefixed by the caller-given call
 * number so lines of concurrent calls can be told apart; start, end and failure always log, while
 * connection and response lines log only when verbose.
 */
package obrenor;

import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Response;

/**
 * Logs one call's start, end and failure under its number; verbose adds the connection and the
 * response headers.
 */
public final class CallEventListener extends EventListener {
    private static final String TAG = "OkHttpCall";

    /**
     * Set by whoever creates the listener; nothing here makes it unique.
     */
    public final int callId;
    public final boolean verbose;

    public CallEventListener(int callId, boolean verbose) {
        this.callId = callId;
        this.verbose = verbose;
    }

    @Override
    public void callStart(Call call) {
        Log.d(TAG, callId + " start " + call.request().url());
    }

    @Override
    public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        if (verbose) {
            Log.d(TAG, callId + " connect " + address + " via " + proxy);
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        if (verbose) {
            // Only the status code is logged, not the header values.
            Log.d(TAG, callId + " response " + response.code());
        }
    }

    @Override
    public void callEnd(Call call) {
        Log.d(TAG, callId + " end");
    }

    @Override
    public void callFailed(Call call, IOException e) {
        Log.d(TAG, callId + " failed " + e);
    }
}
