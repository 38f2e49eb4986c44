/*
 * Receives ad lifecycle notifications, from load request through display, reward and close. Every
 * method except onClosed and onReady carries the Layer involved. onClicked and onPageChanged
 * accept a null Layer, and onPageChanged also passes an int.
 */
package obrenor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AdEventCallback {
    void onCompleted(@NonNull Layer layer);
    void onSkipped(@NonNull Layer layer);
    void onClicked(@Nullable Layer layer);
    void onOpened(@NonNull Layer layer);
    void onClosed();
    void onFailed(@NonNull Layer layer);
    void onProgress(@NonNull Layer layer);
    void onRewarded(@NonNull Layer layer);
    void onPlayed(@NonNull Layer layer);
    void onLoadedAd(@NonNull Layer layer);
    void onTimeout(@NonNull Layer layer);
    void onRequested(@NonNull Layer layer);
    void onStarted(@NonNull Layer layer);
    void onPageChanged(int i, @Nullable Layer layer);
    void onError(@NonNull Layer layer);
    void onRetry(@NonNull Layer layer);
    void onReady();
    void onImpression(@NonNull Layer layer);
}
