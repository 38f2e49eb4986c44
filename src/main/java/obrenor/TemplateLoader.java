package obrenor;

import java.io.File;
import java.util.function.Consumer;

/** Finds a template's package file (its path) and checks whether it is there. */
public final class TemplateLoader {
    public static void load(CutoutItem template, Consumer<File> callback) {
        callback.accept(new File(template.path));
    }

    /** A missing file still needs extracting. */
    public static TemplateStatus check(File zipFile) {
        return new TemplateStatus(zipFile, zipFile == null || !zipFile.isFile());
    }
}
