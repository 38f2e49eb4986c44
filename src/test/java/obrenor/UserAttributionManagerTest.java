/*
 * Checks that UserAttributionManager answers queries from a saved attribution and defers when none
 * is saved. Each test first sets the static preferences field to null. query passes a Kotlin
 * callback that records each answered type and returns Unit.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UserAttributionManagerTest {
    private final List<UserAttributionManager.UserAttributionType> answers = new ArrayList<>();

    private void query(Application app) {
        UserAttributionManager.instance.query(app, type -> {
            answers.add(type);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void storedAttributionAnswersAndReportsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        UserAttributionManager.preferences = null;
        // An attribution is saved before any query, so both queries are answered from it.
        UserAttributionManager.instance.saveAttribution(app, UserAttributionManager.UserAttributionType.NATURAL);
        query(app);
        query(app);
        assertEquals(List.of(UserAttributionManager.UserAttributionType.NATURAL,
                UserAttributionManager.UserAttributionType.NATURAL), answers);
        assertTrue(UserAttributionManager.instance.isAttributed(app));
        // Two queries produce only one log line starting with "UserAttribution ", so the report is
        // made once.
        assertEquals(1, ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("UserAttribution ")).count());
    }

    @Test
    public void unknownStatusWaitsAndAsksAgain() {
        Application app = RuntimeEnvironment.getApplication();
        UserAttributionManager.preferences = null;
        query(app);
        assertEquals(0, answers.size());
        // With nothing saved, no answer is given and a message with what 100 waits on mainHandler
        // instead.
        assertTrue(UserAttributionManager.mainHandler.hasMessages(100));
    }
}
