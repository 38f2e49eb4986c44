package obrenor;

import android.content.Context;

/** Supplies one kind of device id, or null. */
public interface IdSupplier {
    String getId(Context context);
}
