// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import java.util.List;

public interface StringListSource {
    String getKey();

    String getTag();

    String getValue();

    String getType();

    String getDefault();

    String getFallback();

    List<String> getItems();
}
