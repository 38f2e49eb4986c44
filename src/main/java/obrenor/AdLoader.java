package obrenor;

import android.content.Context;

public interface AdLoader {

    void load(Context context, String unitId, String tag, AdLoadListener adLoadListener);

    /** Told when a load fails. */
    interface AdLoadListener {
        void onAdFailed();
    }
}
