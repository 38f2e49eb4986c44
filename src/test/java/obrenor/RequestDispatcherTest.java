/*
 * Tests the ad request dispatcher under Robolectric. Each test makes a request through the shared
 * RequestDispatcher.INSTANCE and drives the main looper with AdTestSupport.idle(). It then checks
 * what the success and failure lambdas recorded in the per-instance results list and failures
 * counter. Before each test, setUp starts the ad test support and resumes an activity.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RequestDispatcherTest {
    private final List<Object> results = new ArrayList<>();
    private int failures;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.start();
        AdTestSupport.resumedActivity();
    }

    /**
     * Sends a request with the fixed ids "g1" and "a1" and the given timeout. Success appends the
     * ad to results and failure increments failures. Both lambdas return Unit.INSTANCE because the
     * dispatcher takes Kotlin function types. The returned Cancelable lets a test cancel the
     * request.
     */
    private Cancelable showRewarded(Long timeout) {
        return RequestDispatcher.INSTANCE.requestAdConfig("g1", "a1", "g1", timeout, true,
                ad -> {
                    results.add(ad);
                    return Unit.INSTANCE;
                },
                () -> {
                    failures++;
                    return Unit.INSTANCE;
                });
    }

    @Test
    public void preloadedAdServesTheNextShowFromThePool() {
        RequestDispatcher.INSTANCE.reloadSlot("g1", "a1", "g1", 8000L);
        AdTestSupport.idle();
        // Clearing the log after the preload means any cache=true success line found below comes
        // from the show request alone.
        ShadowLog.clear();
        showRewarded(8000L);
        AdTestSupport.idle();
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof RewardedAd);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("ad_load_success") && l.msg.contains("cache=true")));
    }

    @Test
    public void nativeLoadHandsBackAnAdForTheContainer() {
        RequestDispatcher.INSTANCE.prefetchSlot("g2", RemoteConfig.INSTANCE.getNativeAdConfig(), "a2", "g2", null, false,
                response -> {
                    results.add(response);
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE);
        AdTestSupport.idle();
        assertNotNull(((Response<?>) results.get(0)).ad);
    }

    @Test
    public void switchedOffAdsFailAtOnce() {
        // After the switch action the failure is counted at once, before any idle, and idling
        // afterwards still delivers no ad.
        ResetAdSwitchAction.INSTANCE.invoke();
        showRewarded(8000L);
        assertEquals(1, failures);
        AdTestSupport.idle();
        assertEquals(0, results.size());
    }

    @Test
    public void timeoutFailsTheLoadAndDropsTheLateAd() throws Exception {
        // With a zero timeout, the 200 ms sleep lets the timeout pass before the looper runs. The
        // failure therefore fires once and the ad arriving later is not added.
        showRewarded(0L);
        Thread.sleep(200);
        AdTestSupport.idle();
        assertEquals(1, failures);
        assertEquals(0, results.size());
    }

    @Test
    public void cancelledRequestCallsNothing() {
        // Cancelling straight after the request means that neither callback runs once the looper
        // is idled.
        showRewarded(8000L).cancel();
        AdTestSupport.idle();
        assertEquals(0, failures + results.size());
    }
}
