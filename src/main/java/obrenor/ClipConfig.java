/*
 * Holds clip and face-detection settings that are filled once through the constructor; every field
 * is public and final, so readers take the values directly.
 */
package obrenor;

/** The clip and face-detection settings ConfigLoader reads from its config file. */
public final class ClipConfig {
    public final float duration;
    public final float inactivity;
    public final int imageSize;
    public final int minClipDuration;
    public final String preDetectTime;
    public final String obtainFacePoint;
    public final String fileSize;
    public final int clipLength;
    public final String concatNum;
    public final String composeFile;

    /**
     * Arguments map to fields in the same order; several settings arrive as strings and are stored
     * unparsed, so whoever reads them checks any number format.
     */
    public ClipConfig(float duration, float inactivity, int imageSize, int minClipDuration, String preDetectTime,
            String obtainFacePoint, String fileSize, int clipLength, String concatNum, String composeFile) {
        this.duration = duration;
        this.inactivity = inactivity;
        this.imageSize = imageSize;
        this.minClipDuration = minClipDuration;
        this.preDetectTime = preDetectTime;
        this.obtainFacePoint = obtainFacePoint;
        this.fileSize = fileSize;
        this.clipLength = clipLength;
        this.concatNum = concatNum;
        this.composeFile = composeFile;
    }
}
