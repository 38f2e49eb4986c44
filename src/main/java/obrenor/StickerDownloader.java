/*
 * Starts downloads of store items or single stickers through DownloadRequest and routes their
 * callbacks to one shared ProgressListener field. Store downloads use StickerDownloadCallback.
 * Sticker downloads use an anonymous listener that mirrors it without the extraction step and
 * saves through StoreFileSaver.saveSticker. Every callback reads the listener through getListener
 * when it fires, so each start call redirects downloads already in flight and clearListener
 * silences them. The IfAllowed entry points gate the start on a feature toggle.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import java.util.concurrent.Callable;

import bolts.Task;

public final class StickerDownloader {
    /**
     * Shared by all downloads this instance started; each start call overwrites it, so only the
     * most recently supplied listener receives events.
     */
    public ProgressListener listener;

    public final void startStoreDownload(final Context context, final StoreBean storeBean, final String source, ProgressListener listener) {
        this.listener = listener;
        // The callback gets this downloader rather than the listener, which is how later listener
        // changes reach it.
        new DownloadRequest(context).download(storeBean.getUrl(), storeBean.getId(), storeBean.getType(), new StickerDownloadCallback(this, storeBean, context, source));
    }

    public final void downloadSticker(final Context context, final CutoutItem stickerInfo, final String source, ProgressListener listener) {
        this.listener = listener;
        // Passes the same item fields (url, id, type) as the store path; the anonymous listener
        // captures context, stickerInfo and source for stats and saving.
        new DownloadRequest(context).download(stickerInfo.getUrl(), stickerInfo.getId(), stickerInfo.getType(), new ProgressListener() {
            // Stays 0 until onStart runs; an error before then records a duration of 0.
            public long startTime;

            @Override
            public void onProgress(int progress) {
                // Clamp the reported progress to 0..100
                if (progress < 0) {
                    ProgressListener listener2 = StickerDownloader.this.getListener();
                    if (listener2 != null) {
                        listener2.onProgress(0);
                        return;
                    }
                    return;
                }
                if (progress > 100) {
                    ProgressListener listener3 = StickerDownloader.this.getListener();
                    if (listener3 != null) {
                        listener3.onProgress(100);
                        return;
                    }
                    return;
                }
                // Values from 0 to 100 are forwarded as given; for example, 250 was sent as 100
                // and -1 as 0 above.
                ProgressListener listener4 = StickerDownloader.this.getListener();
                if (listener4 != null) {
                    listener4.onProgress(progress);
                }
            }

            @Override
            public void onSuccess(DownloadTask task) {
                Intrinsics.checkNotNullParameter(task, "task");
                // The holder lets the background callable read the path taken from the finished
                // task.
                final Ref.ObjectRef<String> filePath = new Ref.ObjectRef<>();
                filePath.element = task.getTargetFilePath();
                // Saving runs in the background and is not awaited, so the stats record,
                // DownloadEvent and listener calls below may happen before the sticker is saved.
                Task.callInBackground(new Callable() {
                    @Override
                    public final Object call() {
                        return downloadStickerFile(context, filePath, stickerInfo);
                    }
                });
                // The duration is now minus onStart's timestamp, recorded with status "200" and
                // the size passed as a string.
                DownloadStats.INSTANCE.record(context, stickerInfo.getType(), stickerInfo.getId(), System.currentTimeMillis() - this.startTime, "200", source, String.valueOf(stickerInfo.getSize()));
                EventBus.getDefault().post(new DownloadEvent(stickerInfo.getType(), stickerInfo.getName(), stickerInfo.getId(), filePath.element));
                ProgressListener listener2 = StickerDownloader.this.getListener();
                if (listener2 != null) {
                    listener2.onProgress(100);
                }
                ProgressListener listener3 = StickerDownloader.this.getListener();
                if (listener3 != null) {
                    listener3.onSuccess(task);
                }
            }

            // Saves the sticker from the holder's path; returns Unit to satisfy the Callable.
            public static final Unit downloadStickerFile(Context $context, Ref.ObjectRef $filePath, CutoutItem $stickerInfo) {
                Intrinsics.checkNotNullParameter($context, "$context");
                Intrinsics.checkNotNullParameter($filePath, "$filePath");
                Intrinsics.checkNotNullParameter($stickerInfo, "$stickerInfo");
                StoreFileSaver.INSTANCE.saveSticker($context, (String) $filePath.element, $stickerInfo);
                return Unit.INSTANCE;
            }

            @Override
            public void onStart(DownloadTask task) {
                Intrinsics.checkNotNullParameter(task, "task");
                ProgressListener listener2 = StickerDownloader.this.getListener();
                if (listener2 != null) {
                    listener2.onStart(task);
                }
                // Taken after notifying the listener, so the duration excludes that listener's own
                // onStart handling.
                this.startTime = System.currentTimeMillis();
            }

            @Override
            public void onError(DownloadTask task) {
                Intrinsics.checkNotNullParameter(task, "task");
                // A zero startTime means onStart never ran, so 0 is recorded instead of a duration
                // measured from the epoch.
                DownloadStats.INSTANCE.record(context, stickerInfo.getType(), stickerInfo.getId(), (this.startTime == 0 ? 0 : System.currentTimeMillis() - this.startTime), "err", source, String.valueOf(stickerInfo.getSize()));
                ProgressListener listener2 = StickerDownloader.this.getListener();
                if (listener2 != null) {
                    listener2.onError(task);
                }
            }
        });
    }

    /**
     * A null context or stickerInfo throws before the toggle check. When the download toggle
     * reports enabled for "download_page", this returns without downloading or notifying the
     * listener and leaves the stored listener as it was.
     */
    public final void downloadStickerIfAllowed(Context context, CutoutItem stickerInfo, String source, ProgressListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(stickerInfo, "stickerInfo");
        if (FeatureToggles.INSTANCE.getDownloadToggle().isEnabled(context, "download_page")) {
            return;
        }
        downloadSticker(context, stickerInfo, source, listener);
    }

    /**
     * Same toggle gate as the sticker variant; when it passes, the store path through
     * StickerDownloadCallback runs.
     */
    public final void downloadStoreIfAllowed(Context context, StoreBean storeBean, String source, ProgressListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(storeBean, "storeBean");
        if (FeatureToggles.INSTANCE.getDownloadToggle().isEnabled(context, "download_page")) {
            return;
        }
        startStoreDownload(context, storeBean, source, listener);
    }

    public final ProgressListener getListener() {
        return this.listener;
    }

    /**
     * Callbacks from downloads still running then find no listener and skip notification, while
     * stats and events are still recorded.
     */
    public final void clearListener() {
        this.listener = null;
    }
}
