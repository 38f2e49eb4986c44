package obrenor;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The page requests under way, by URL, and the raw reply the page loaders read. */
public final class Http {
    private static final Http INSTANCE = new Http();

    private final Set<String> pending = Collections.synchronizedSet(new HashSet<String>());

    public static Http getInstance() {
        return INSTANCE;
    }

    public void add(String url) {
        pending.add(url);
    }

    public void remove(String url) {
        pending.remove(url);
    }

    /** HTTP status (-1 when no reply came), body, and an error text. */
    public static final class HttpResponse {
        public int code;
        public byte[] body;
        public String error;

        public HttpResponse(int code, byte[] body, String error) {
            this.code = code;
            this.body = body;
            this.error = error;
        }
    }
}
