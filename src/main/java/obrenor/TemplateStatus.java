package obrenor;

import java.io.File;

/** A template's package file and whether it still has to be extracted before use. */
public class TemplateStatus {
    public final File zipFile;
    public final boolean needExtract;

    public TemplateStatus(File zipFile, boolean needExtract) {
        this.zipFile = zipFile;
        this.needExtract = needExtract;
    }
}
