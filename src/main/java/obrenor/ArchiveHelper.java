/*
 * Prepares the folder next to an archive where its contents go, checks whether a face template's
 * three resource files are present, and unpacks a 7z archive into that folder through the lib7z
 * extractor. extract gets its target path from getExtractDir, which names the folder with
 * getBaseName.
 */
package obrenor;

import android.text.TextUtils;

import com.hzy.lib7z.IExtractCallback;
import com.hzy.lib7z.Z7Extractor;

import java.io.File;

public final class ArchiveHelper {
    public static final ArchiveHelper INSTANCE = new ArchiveHelper();

    /**
     * Builds a sibling folder named after the file without its extension and creates it, with any
     * parents, if absent; for example "/a/b/pack.7z" gives "/a/b/pack".
     */
    public final File getExtractDir(String filePath) {
        File file = new File(filePath);
        File extractDir = new File(file.getParent(), getBaseName(file));
        if (!extractDir.exists()) {
            extractDir.mkdirs();
        }
        return extractDir;
    }

    /**
     * filePath here is the extracted folder itself, not the archive, and all three faceres files
     * must exist.
     */
    public final boolean isTemplateExtracted(String filePath) {
        File file = new File(filePath);
        return new File(file, "faceres/face_show.webp").exists() && new File(file, "faceres/face_bg.webp").exists() && new File(file, "faceres/face_info.json").exists();
    }

    public final String getBaseName(File file) {
        String name = file.getName();
        if (!TextUtils.isEmpty(name)) {
            // strip the extension, if there is one
            int dotIndex = name.lastIndexOf(".");
            // Only the last dot counts, so "a.tar.7z" becomes "a.tar", and ".hidden" becomes an
            // empty name.
            if (dotIndex >= 0) {
                name = name.substring(0, dotIndex);
            }
        }
        return name;
    }

    public final void extract(String filePath) {
        // getExtractDir runs while the arguments are built, so the folder exists before extraction
        // starts.
        Z7Extractor.extract7z(filePath, getExtractDir(filePath).getAbsolutePath(), new IExtractCallback() {
            @Override
            public void onError(int i, String message) {
            }

            @Override
            public void onSucceed() {
            }
        }, false, true);
    }
}
