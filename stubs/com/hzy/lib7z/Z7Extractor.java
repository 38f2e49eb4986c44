package com.hzy.lib7z;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for lib7z's native 7z extractor (the library is not served here): hands the unpacking
 * to commons-compress's SevenZFile (LZMA through org.tukaani:xz) and finishes before it returns.
 */
public final class Z7Extractor {
    public static final int ERROR_EXTRACT = -1;

    private Z7Extractor() {
    }

    /**
     * Unpacks archive into outDir and reports start, file count, each file, then success or error.
     * The callers' two flags do not show what they mean; the unpacking is the same for both.
     */
    public static void extract7z(String archive, String outDir, IExtractCallback callback, boolean flag1, boolean flag2) {
        callback.onStart();
        try (SevenZFile file = SevenZFile.builder().setFile(new File(archive)).get()) {
            int count = 0;
            for (SevenZArchiveEntry ignored : file.getEntries()) {
                count++;
            }
            callback.onGetFileNum(count);
            File root = new File(outDir);
            root.mkdirs();
            byte[] buffer = new byte[8192];
            for (SevenZArchiveEntry entry; (entry = file.getNextEntry()) != null; ) {
                File target = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    for (int n; (n = file.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                callback.onProgress(entry.getName(), entry.getSize());
            }
        } catch (IOException | RuntimeException e) {
            callback.onError(ERROR_EXTRACT, String.valueOf(e.getMessage()));
            return;
        }
        callback.onSucceed();
    }
}
