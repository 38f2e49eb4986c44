// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import android.app.Application;

public final class StatsConfig {
    public static final StatsConfig INSTANCE = new StatsConfig();

    public String[] values;
    public StringListSource listener;

    private StatsConfig() {
    }

    public void configure(String... values) {
        this.values = values;
    }

    public void prepare(Application application) {
    }

    public void apply(HostApplication application) {
    }

    public void setListener(StringListSource source) {
        listener = source;
    }
}
