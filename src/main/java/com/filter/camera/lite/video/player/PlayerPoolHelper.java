package com.filter.camera.lite.video.player;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayDeque;

/**
 * A pool of ExoPlayers. acquireAutoReleaseInstance hands out a player tied to a lifecycle: the
 * player follows the owner's pause and resume and goes back to the pool when the owner is
 * destroyed.
 */
public class PlayerPoolHelper {
    /** Told when a pooled player's owner pauses or resumes. */
    public interface PauseResumeCallback {
        void onPause();

        void onResume();
    }

    /** Does nothing until a host sets its own. */
    public static PauseResumeCallback pauseResumeCallback = new PauseResumeCallback() {
        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }
    };

    public final Context context;
    public final ArrayDeque<SimpleExoPlayer> idlePlayers = new ArrayDeque<>();

    public PlayerPoolHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** An idle player from the pool, or a new one. */
    public SimpleExoPlayer acquirePlayer() {
        SimpleExoPlayer player = idlePlayers.poll();
        return player != null ? player : new SimpleExoPlayer.Builder(context).build();
    }

    public SimpleExoPlayer acquireAutoReleaseInstance(LifecycleOwner lifecycleOwner, boolean playWhenReady) {
        SimpleExoPlayer player = acquirePlayer();
        player.setPlayWhenReady(playWhenReady);
        PlayerPoolHelper$acquireAutoReleaseInstance$1 observer = new PlayerPoolHelper$acquireAutoReleaseInstance$1();
        observer.lifecycleOwner = lifecycleOwner;
        observer.playerHelper = this;
        observer.player = player;
        observer.playWhenReady = playWhenReady;
        lifecycleOwner.getLifecycle().addObserver(observer);
        return player;
    }

    /** Stops the player and keeps it for the next acquirePlayer. */
    public void releasePlayer(SimpleExoPlayer player) {
        player.stop(true);
        player.setPlayWhenReady(false);
        if (!idlePlayers.contains(player)) {
            idlePlayers.push(player);
        }
    }
}
