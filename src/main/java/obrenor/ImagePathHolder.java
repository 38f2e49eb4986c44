package obrenor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable pair of image paths with value equality: two holders are equal when both paths match
 * by null-safe comparison, and hashCode agrees with equals.
 */
public final class ImagePathHolder {
    public final String imagePath;
    public final String noMarkerImagePath;

    public ImagePathHolder(String imagePath, String noMarkerImagePath) {
        this.imagePath = imagePath;
        this.noMarkerImagePath = noMarkerImagePath;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getNoMarkerImagePath() {
        return this.noMarkerImagePath;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImagePathHolder)) {
            return false;
        }
        ImagePathHolder imagePathHolder = (ImagePathHolder) obj;
        return Intrinsics.areEqual(this.imagePath, imagePathHolder.imagePath) && Intrinsics.areEqual(this.noMarkerImagePath, imagePathHolder.noMarkerImagePath);
    }

    @Override
    public int hashCode() {
        // Computes 31 times the first path's hash plus the second path's hash, with null counting
        // as 0. For example, two null paths give 0, and a null first path gives just the second
        // path's hash.
        int i = 0;
        int hashCode = (this.imagePath == null ? 0 : this.imagePath.hashCode()) * 31;
        if (this.noMarkerImagePath != null) {
            i = this.noMarkerImagePath.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "ImagePathHolder(imagePath=" + this.imagePath + ", noMarkerImagePath=" + this.noMarkerImagePath + ')';
    }
}
