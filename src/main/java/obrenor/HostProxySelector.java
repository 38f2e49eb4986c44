/*
 * Wraps the JVM-wide ProxySelector so that connections to one host and port go direct, while every
 * other URI and every connection-failure report goes to the wrapped selector. install captures the
 * current default and registers the wrapper in its place. Calling install more than once therefore
 * stacks wrappers, each exempting its own host and port.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

public class HostProxySelector extends ProxySelector {

    /**
     * Fixed-size list shared by every selection result, so callers must not add or remove
     * elements.
     */
    public static final List<Proxy> noProxyList =
            Arrays.asList(new Proxy[] { Proxy.NO_PROXY } );

    public final ProxySelector delegate;
    public final String host;
    public final int port;

    public HostProxySelector(ProxySelector delegate, String host, int port) {
        Intrinsics.checkNotNull(delegate);
        this.delegate = delegate;
        Intrinsics.checkNotNull(host);
        this.host = host;
        this.port = port;
    }

    public static void install(String host, int port) {
        ProxySelector parent = ProxySelector.getDefault();
        ProxySelector.setDefault(new HostProxySelector(parent, host, port));
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException failure) {
        delegate.connectFailed(uri, address, failure);
    }

    @Override
    public List<Proxy> select(URI uri) {
        // Host and port must both match exactly: a URI without an explicit port reports -1, the
        // host comparison is case-sensitive, and a URI with no host always goes to the delegate.
        return host.equals(uri.getHost()) && port == uri.getPort() ?
                noProxyList : delegate.select(uri);
    }

}
