/*
 * Forwards a download's callbacks to whatever listener the owning StickerDownloader holds at that
 * moment, while recording timing stats and saving the downloaded store item. onStart stamps the
 * start time and onProgress forwards clamped percentages. onSuccess either saves the file directly
 * or, for one item type, extracts it in the background and then finishes on the UI thread through
 * finishUnpackedDownload. Success paths record a "200" stat, post a DownloadEvent on the default
 * EventBus, report 100 and then call onSuccess; failures record "err" and forward onError. The
 * listener is read from the downloader on every call, so replacing or clearing it takes effect
 * during a download.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import java.util.concurrent.Callable;

import bolts.Task;

public final class StickerDownloadCallback implements ProgressListener {
    public final Context context;
    public final StickerDownloader outer;
    public final String source;
    public final StoreBean storeBean;
    /**
     * Zero until onStart runs; onError treats zero as never started and records a duration of 0
     * instead of a time measured from the epoch.
     */
    public long startTime;

    public StickerDownloadCallback(StickerDownloader outer, StoreBean storeBean, Context context, String source) {
        this.outer = outer;
        this.storeBean = storeBean;
        this.context = context;
        this.source = source;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public void onProgress(int progress) {
        // Clamp the reported progress to 0..100
        if (progress < 0) {
            // Out-of-range values are replaced rather than dropped: a report of -5 reaches the
            // listener as 0, and one of 130 reaches it as 100 below.
            ProgressListener listener = this.outer.getListener();
            if (listener != null) {
                listener.onProgress(0);
                return;
            }
            return;
        }
        if (progress > 100) {
            ProgressListener listener2 = this.outer.getListener();
            if (listener2 != null) {
                listener2.onProgress(100);
                return;
            }
            return;
        }
        // In-range values, 0 and 100 included, pass through unchanged; with no listener set, the
        // progress is discarded.
        ProgressListener listener3 = this.outer.getListener();
        if (listener3 != null) {
            listener3.onProgress(progress);
        }
    }

    @Override
    public void onSuccess(final DownloadTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // A mutable holder lets the background callables and the continuation share the target
        // path captured here.
        final Ref.ObjectRef<String> filePath = new Ref.ObjectRef<>();
        filePath.element = task.getTargetFilePath();
        // Items of this type are unpacked first and only saved once extraction succeeded
        if (this.storeBean.getType() == 1100000) {
            // Extraction runs off the calling thread; continueWith then runs
            // finishUnpackedDownload on the UI thread whether or not extraction threw, so that
            // method judges success by inspecting the extracted directory.
            Task task1 = Task.callInBackground(new Callable() {
                @Override
                public final Object call() {
                    return StickerDownloadCallback.unpackFile(filePath);
                }
            });
            task1.continueWith(unpackTask -> finishUnpackedDownload(filePath, this.context, this.storeBean, this, this.source, this.outer, task, unpackTask), Task.UI_THREAD_EXECUTOR);
            return;
        }
        // The save is started but not awaited: the stats, event and listener calls below run at
        // once, so subscribers may see the event before the file has been saved.
        Task.callInBackground(new Callable() {
            @Override
            public final Object call() {
                return StickerDownloadCallback.downloadStoreFile(context, filePath, storeBean);
            }
        });
        DownloadStats.INSTANCE.record(this.context, this.storeBean.getType(), this.storeBean.getId(), System.currentTimeMillis() - this.startTime, "200", this.source, String.valueOf(this.storeBean.getSize()));
        EventBus.getDefault().post(new DownloadEvent(this.storeBean.getType(), this.storeBean.getName(), this.storeBean.getId(), filePath.element));
        // Progress is forced to 100 before onSuccess, so a listener that never saw the final
        // percentage still ends at completion.
        ProgressListener listener = this.outer.getListener();
        if (listener != null) {
            listener.onProgress(100);
        }
        ProgressListener listener2 = this.outer.getListener();
        if (listener2 != null) {
            listener2.onSuccess(task);
        }
    }

    /**
     * Extracts the archive at the holder's path and returns Unit to fit the Callable shape; an
     * exception here leaves the Bolts task faulted rather than reaching the caller.
     */
    public static final Unit unpackFile(Ref.ObjectRef $filePath) {
        Intrinsics.checkNotNullParameter($filePath, "$filePath");
        ArchiveHelper.INSTANCE.extract((String) $filePath.element);
        return Unit.INSTANCE;
    }

    /**
     * Continuation after extraction: only when ArchiveHelper reports the template extracted in the
     * directory derived from the archive path does it save the item in the background and repeat
     * onSuccess's sequence, using the callback's start time. Otherwise it reports the download
     * through callback.onError, which records an "err" stat. It returns null when no listener is
     * set and Unit otherwise; the unpackTask result is never inspected.
     */
    public static final Unit finishUnpackedDownload(final Ref.ObjectRef $filePath, final Context $context, final StoreBean $storeBean, StickerDownloadCallback callback, String source, StickerDownloader downloader, DownloadTask $task, Task unpackTask) {
        Intrinsics.checkNotNullParameter($filePath, "$filePath");
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter($storeBean, "$storeBean");
        Intrinsics.checkNotNullParameter(callback, "this$0");
        Intrinsics.checkNotNullParameter(downloader, "this$1");
        Intrinsics.checkNotNullParameter($task, "$task");
        String absolutePath = ArchiveHelper.INSTANCE.getExtractDir((String) $filePath.element).getAbsolutePath();
        Unit result;
        if (ArchiveHelper.INSTANCE.isTemplateExtracted(absolutePath)) {
            Task.callInBackground(new Callable() {
                @Override
                public final Object call() {
                    return StickerDownloadCallback.downloadStoreFileAsync($context, $filePath, $storeBean);
                }
            });
            DownloadStats downloadStats = DownloadStats.INSTANCE;
            downloadStats.record($context, $storeBean.getType(), $storeBean.getId(), System.currentTimeMillis() - callback.getStartTime(), "200", source, String.valueOf($storeBean.getSize()));
            EventBus.getDefault().post(new DownloadEvent($storeBean.getType(), $storeBean.getName(), $storeBean.getId(), (String) $filePath.element));
            ProgressListener listener = downloader.getListener();
            if (listener != null) {
                listener.onProgress(100);
            }
            ProgressListener listener2 = downloader.getListener();
            if (listener2 == null) {
                result = null;
            } else {
                listener2.onSuccess($task);
                result = Unit.INSTANCE;
            }
        } else {
            callback.onError($task);
            result = Unit.INSTANCE;
        }
        return result;
    }

    /**
     * Saves the store item from the holder's path after extraction; same effect as
     * downloadStoreFile.
     */
    public static final Unit downloadStoreFileAsync(Context $context, Ref.ObjectRef $filePath, StoreBean $storeBean) {
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter($filePath, "$filePath");
        Intrinsics.checkNotNullParameter($storeBean, "$storeBean");
        StoreFileSaver.INSTANCE.saveStore($context, (String) $filePath.element, $storeBean);
        return Unit.INSTANCE;
    }

    /**
     * Saves a store item that needs no extraction; the holder is read when the callable runs, so
     * it uses the path set in onSuccess.
     */
    public static final Unit downloadStoreFile(Context $context, Ref.ObjectRef $filePath, StoreBean $storeBean) {
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter($filePath, "$filePath");
        Intrinsics.checkNotNullParameter($storeBean, "$storeBean");
        StoreFileSaver.INSTANCE.saveStore($context, (String) $filePath.element, $storeBean);
        return Unit.INSTANCE;
    }

    @Override
    public void onStart(DownloadTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        ProgressListener listener = this.outer.getListener();
        if (listener != null) {
            listener.onStart(task);
        }
        // Stamped after the listener is notified, so the measured duration excludes the listener's
        // own onStart work.
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onError(DownloadTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // Duration example: a start at 1000 ms and an error at 1750 ms give 750; if onStart never
        // ran, startTime is 0 and 0 is recorded.
        DownloadStats.INSTANCE.record(this.context, this.storeBean.getType(), this.storeBean.getId(), (this.startTime == 0 ? 0 : System.currentTimeMillis() - this.startTime), "err", this.source, String.valueOf(this.storeBean.getSize()));
        ProgressListener listener = this.outer.getListener();
        if (listener != null) {
            listener.onError(task);
        }
    }
}
