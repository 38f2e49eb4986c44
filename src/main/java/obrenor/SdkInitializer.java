package obrenor;

import android.content.Context;

/** Starts one ad network; the listener hears when it is ready. */
public interface SdkInitializer {
    void init(Context context, InitListener initListener);

    interface InitListener {
        void onSuccess();
    }
}
