/*
 * Checks that a player acquired with auto-release follows a hand-driven lifecycle. The pool adds
 * one observer, resume and pause switch playWhenReady and call the static pause/resume callback,
 * and destroy removes the observer, stops playback and returns the player to the pool for the next
 * acquire.
 */
package com.filter.camera.lite.video.player;

import static org.junit.Assert.*;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerPoolHelperTest {
    @Test
    public void autoReleasePlayerFollowsTheLifecycleAndReturnsToThePool() {
        List<String> events = new ArrayList<>();
        // The callback sits in a static field of PlayerPoolHelper, so setting it here records
        // events for any player the pool drives.
        PlayerPoolHelper.pauseResumeCallback = new PlayerPoolHelper.PauseResumeCallback() {
            @Override
            public void onPause() {
                events.add("pause");
            }

            @Override
            public void onResume() {
                events.add("resume");
            }
        };
        // A bare LifecycleOwner lets the test send lifecycle events directly instead of running an
        // activity.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        PlayerPoolHelper pool = new PlayerPoolHelper(RuntimeEnvironment.getApplication());
        SimpleExoPlayer player = pool.acquireAutoReleaseInstance(owner, true);
        assertEquals(1, registry.getObserverCount());
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertTrue(player.getPlayWhenReady());
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        assertFalse(player.getPlayWhenReady());
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertTrue(player.getPlayWhenReady());
        assertEquals(List.of("resume", "pause", "resume"), events);
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // Destroy detaches the pool's observer, so no later event reaches this player.
        assertEquals(0, registry.getObserverCount());
        assertFalse(player.getPlayWhenReady());
        // The same instance comes back from acquirePlayer, showing the pool reused the released
        // player rather than building a new one.
        assertSame(player, pool.acquirePlayer());
        player.release();
    }
}
