package obrenor;

import android.net.Uri;

import java.io.File;

/** Where each filter's asset lies: a file named by the filter id in AssetResolver's folder. */
public final class FilterCatalog {
    public static final FilterCatalog instance = new FilterCatalog();

    private FilterCatalog() {
    }

    /** The file URI of the filter's asset. */
    public String lookup(String filterId) {
        return Uri.fromFile(new File(AssetResolver.INSTANCE.getDir(), filterId)).toString();
    }
}
