package obrenor;

import android.view.View;

import java.util.List;

/** Told when a native ad gets a listener and when it is bound to its views. */
public interface AdEventHandler {
    void onSetEventListener(AdWrapper ad, AdEventListener listener, String unitId);

    void onLoadStart(AdWrapper ad, AdContainer container, List<View> views);
}
