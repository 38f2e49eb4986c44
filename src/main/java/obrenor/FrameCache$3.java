/*
 * Receives the 7z extraction result for one downloaded frame archive. Success and error both
 * release the frame's id from the downloading set. Success also hands the callback the config.json
 * file and frame directory under the output folder. The other events go to
 * ExtractCallbackDefaults.
 */
package obrenor;

import com.hzy.lib7z.IExtractCallback;

import java.io.File;

public final class FrameCache$3 implements IExtractCallback {
    public final FrameCallback callback;
    public final String output;

    public FrameCache$3(FrameCallback callback, String output) {
        this.callback = callback;
        this.output = output;
    }

    @Override
    public void onError(int errorType, String errorMessage) {
        Frame frame = callback.getFrame();
        if (frame != null) {
            FrameCache.getDownloadingFrames().remove(frame.getId());
        }
        callback.onExtractFailed();
    }


    @Override
    public void onSucceed() {
        Frame frame = callback.getFrame();
        if (frame != null) {
            FrameCache.getDownloadingFrames().remove(frame.getId());
        }
        // Both paths sit under the extraction folder, e.g. "/d/abc/config.json" and "/d/abc/frame"
        // for output "/d/abc".
        callback.onExtracted(new File(output, "config.json"), new File(output, "frame"));
    }

    @Override
    public void onGetFileNum(int fileNum) {
        ExtractCallbackDefaults.defaultOnGetFileNum(this, fileNum);
    }

    @Override
    public void onProgress(String name, long size) {
        ExtractCallbackDefaults.defaultOnProgress(this, name, size);
    }

    @Override
    public void onStart() {
        ExtractCallbackDefaults.defaultOnStart(this);
    }
}
