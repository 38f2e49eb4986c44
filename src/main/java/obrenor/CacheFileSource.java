/*
 * Supplies a single non-null File through getFile to its callers.
 */
package obrenor;

import androidx.annotation.NonNull;

import java.io.File;

public interface CacheFileSource {
    @NonNull
    File getFile();
}
