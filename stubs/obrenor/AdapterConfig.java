// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

public interface AdapterConfig {
    String getAppId();

    String getAppKey();

    String getAppSecret();

    String getChannel();
}
