/*
 * Ties a SimpleExoPlayer to a lifecycle owner. On pause and resume it stops or restarts playback
 * when playWhenReady is set, and it always notifies PlayerPoolHelper's static pauseResumeCallback.
 * On destroy it hands the player back to the helper and unregisters itself.
 */
package com.filter.camera.lite.video.player;

import com.google.android.exoplayer2.SimpleExoPlayer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 自动销毁播放器的 LifecycleEventObserver
 */
public final class PlayerPoolHelper$acquireAutoReleaseInstance$1 implements LifecycleEventObserver {
    public LifecycleOwner lifecycleOwner;
    public PlayerPoolHelper playerHelper;
    public SimpleExoPlayer player;

    /**
     * When false, pause and resume leave the player's play state alone but still fire the
     * callback.
     */
    public boolean playWhenReady;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_PAUSE:
                if (this.playWhenReady) {
                    SimpleExoPlayer simpleExoPlayer = this.player;
                    if (simpleExoPlayer != null) {
                        simpleExoPlayer.setPlayWhenReady(false);
                    }
                }
                PlayerPoolHelper.pauseResumeCallback.onPause();
                return;
            case ON_RESUME:
                if (this.playWhenReady) {
                    SimpleExoPlayer simpleExoPlayer2 = this.player;
                    if (simpleExoPlayer2 != null) {
                        simpleExoPlayer2.setPlayWhenReady(true);
                    }
                }
                PlayerPoolHelper.pauseResumeCallback.onResume();
                return;
            case ON_DESTROY:
                SimpleExoPlayer simpleExoPlayer3 = this.player;
                if (simpleExoPlayer3 != null) {
                    this.playerHelper.releasePlayer(simpleExoPlayer3);
                    // Removal happens only when a player exists, so with a null player the
                    // observer stays registered.
                    this.lifecycleOwner.getLifecycle().removeObserver(this);
                    return;
                }
                return;
            // All other lifecycle events are ignored.
            default:
                return;
        }

    }
}
