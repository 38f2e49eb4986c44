package obrenor;

import java.io.File;

/** Events of one frame's download (FrameCache.downloadFrame) and of its unpacking. */
public interface FrameCallback extends ProgressListener {
    Frame getFrame();

    void onStart(Frame frame);

    void onExtracted(File config, File frameDir);

    void onExtractFailed();
}
