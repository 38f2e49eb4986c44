/*
 * Relays download events for one frame to an optional FrameCallback. Progress is clamped to
 * 0..100. On success it reports 100, then the success itself, then hands the downloaded file to
 * FrameCache for 7z extraction. On failure it clears the frame's id from the shared downloading
 * set so a later request can retry. Every path checks the callback for null before using it.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;

public final class FrameCache$2 implements ProgressListener {
    public final FrameCallback callback;
    public final Frame frame;

    public FrameCache$2(FrameCallback callback, Frame frame) {
        this.callback = callback;
        this.frame = frame;
    }

    @Override
    public void onProgress(int progress) {
        // Clamps the reported value: -5 is passed on as 0, 130 as 100, and 42 unchanged.
        if (progress < 0) {
            ProgressListener callbackInner = callback;
            if (callbackInner != null) {
                callbackInner.onProgress(0);
            }
            return;
        }
        if (progress > 100) {
            ProgressListener callbackInner = callback;
            if (callbackInner != null) {
                callbackInner.onProgress(100);
            }
        } else {
            ProgressListener callbackInner = callback;
            if (callbackInner != null) {
                callbackInner.onProgress(progress);
            }
        }
    }

    @Override
    public void onSuccess(DownloadTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        String outputPath = task.getTargetFilePath();
        ProgressListener callbackInner = callback;
        if (callbackInner != null) {
            callbackInner.onProgress(100);
        }

        FrameCallback callbackInner2 = callback;
        if (callbackInner2 != null) {
            callbackInner2.onSuccess(task);
        }

        // Extraction runs with mask 4, which forces isFrame to true. The extraction listener, not
        // this one, later clears the downloading id.
        FrameCallback cb = callback;
        if (cb != null) {
            FrameCache frameCache = FrameCache.instance;
            Intrinsics.checkNotNullExpressionValue(outputPath, "filePath");
            FrameCache.extractArchive$default(frameCache, outputPath, cb, false, 4, null);
        } else {
            // Without a callback nothing is unpacked; the id is cleared so the frame can download again.
            FrameCache.getDownloadingFrames().remove(frame.getId());
        }
    }

    @Override
    public void onStart(DownloadTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        ProgressListener callbackInner = callback;
        if (callbackInner != null) {
            callbackInner.onStart(task);
        }
    }

    @Override
    public void onFailure(DownloadTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        FrameCallback cb = callback;
        // When a callback exists, its own frame replaces the one captured at download time. If
        // that returns null, no id is removed.
        Frame frame = this.frame;
        if (cb != null) {
            frame = cb.getFrame();
        }

        if (frame != null) {
            FrameCache.getDownloadingFrames().remove(frame.getId());
        }

        // The id is released before the callback hears of the failure, so a retry started from
        // inside onFailure is not rejected as a duplicate.
        FrameCallback callbackInner = callback;
        if (callbackInner != null) {
            callbackInner.onFailure(task);
        }
    }

}
