// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

public final class ServiceRegistry2 {
    public static final Listener REGISTRY = new Listener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onResult(String mutableList, String list) {
        }
    };

    private ServiceRegistry2() {
    }
}
