/*
 * Robolectric test that calls StrategyParser.parseStrategyUntilSoLoaded twice. Each call must
 * report failure through its error callback and leave the companion's load state at FAILURE.
 */
package trade.hulk2.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import trade.hulk2.strategy.StrategyParser.Companion.LoadState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StrategyParserTest {
    /** The native "hulk" library is absent, so every parse ends in onFailure; a later call loads again. */
    @Test
    public void missingNativeLibraryFailsAndRetries() throws Exception {
        for (int attempt = 0; attempt < 2; attempt++) {
            // A fresh latch is made on each attempt, because a latch counts down only once.
            CountDownLatch failed = new CountDownLatch(1);
            StrategyParser.parseStrategyUntilSoLoaded(RuntimeEnvironment.getApplication(), "{}", "pos",
                    strategy -> Unit.INSTANCE,
                    error -> {
                        failed.countDown();
                        return Unit.INSTANCE;
                    });
            // await returns false after 20 seconds without a callback, which fails the test.
            assertTrue(failed.await(20, TimeUnit.SECONDS));
            assertEquals(LoadState.FAILURE, StrategyParser.Companion.getSoLoadState());
        }
    }
}
