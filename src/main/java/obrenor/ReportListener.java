/*
 * Callback contract for reported events, with two methods taking the same seven string arguments,
 * one for reports and one for buffered reports. NOOP ignores both calls and can stand wherever a
 * listener is required.
 */
package obrenor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 上报事件监听
 */
public interface ReportListener {

    /**
     * Only recordId and name are marked non-null; implementations must handle null in reportKey
     * and in all four ext slots.
     */
    void onReport(@Nullable String reportKey, @NonNull String recordId, @NonNull String name, @Nullable String ext1, @Nullable String ext2, @Nullable String ext3, @Nullable String ext4);

    void onReportBuffered(@Nullable String reportKey, @NonNull String recordId, @NonNull String name, @Nullable String ext1, @Nullable String ext2, @Nullable String ext3, @Nullable String ext4);

    /**
     * NOOP is a single shared instance, and both of its methods are final with empty bodies.
     */
    ReportListener NOOP = new ReportListener() {
        @Override
        public final void onReport(@Nullable String reportKey, @NonNull String recordId, @NonNull String name, @Nullable String ext1, @Nullable String ext2, @Nullable String ext3, @Nullable String ext4) {
        }
        @Override
        public final void onReportBuffered(@Nullable String reportKey, @NonNull String recordId, @NonNull String name, @Nullable String ext1, @Nullable String ext2, @Nullable String ext3, @Nullable String ext4) {
        }
    };
}
