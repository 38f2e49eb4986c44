/*
 * Read-only ad settings: count, provider, optional landing URL, timing, deep-link, autoplay and
 * skip behaviour.
 */
package obrenor;

import androidx.annotation.Nullable;

public interface AdSettings {
    int getAdCount();

    AdProvider getAdProvider();

    @Nullable
    String getLandingUrl();

    long getStartTime();

    long getDuration();

    boolean isSupportDeepLink();

    boolean isAutoPlay();

    int getSkipSeconds();

    boolean isAutoSkip();
}
