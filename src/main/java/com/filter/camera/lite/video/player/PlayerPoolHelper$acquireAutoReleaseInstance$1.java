package com.filter.camera.lite.video.player;

import com.google.android.exoplayer2.SimpleExoPlayer;

import obrenor.ComponentLifecycle;
import obrenor.ComponentLifecycleOwner;
import obrenor.LifecycleStateObserver;
import obrenor.PlayerPool;

/**
 * 自动销毁播放器的 LifecycleEventObserver
 */
public final class PlayerPoolHelper$acquireAutoReleaseInstance$1 implements LifecycleStateObserver {
    public ComponentLifecycleOwner lifecycleOwner;
    public PlayerPool playerHelper;
    public SimpleExoPlayer player;

    public boolean playWhenReady;

    @Override
    public void onStateChanged(ComponentLifecycleOwner source, ComponentLifecycle.LifecycleEvent event) {
        switch (event) {
            case ON_PAUSE:
                if (this.playWhenReady) {
                    SimpleExoPlayer simpleExoPlayer = this.player;
                    if (simpleExoPlayer != null) {
                        simpleExoPlayer.饐辘犌嗳鶱薒口窈(false);
                    }
                }
                PlayerPool.pauseResumeCallback.onPause();
                return;
            case ON_RESUME:
                if (this.playWhenReady) {
                    SimpleExoPlayer simpleExoPlayer2 = this.player;
                    if (simpleExoPlayer2 != null) {
                        simpleExoPlayer2.饐辘犌嗳鶱薒口窈(true);
                    }
                }
                PlayerPool.pauseResumeCallback.onResume();
                return;
            case ON_DESTROY:
                SimpleExoPlayer simpleExoPlayer3 = this.player;
                if (simpleExoPlayer3 != null) {
                    this.playerHelper.releasePlayer(simpleExoPlayer3);
                    this.lifecycleOwner.getLifecycle().removeObserver(this);
                    return;
                }
                return;
            default:
                return;
        }

    }
}
