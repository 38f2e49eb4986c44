/*
 * Checks purchase outcome handlers against a VipEquityPresenter attached to the Host from
 * VipEquityPresenterTest, whose calls list records what the presenter reports. Every handler
 * answers with an IAPResult through results::add. The success task also touches BillingHolder,
 * UserSession and the presenter's countdown handler. UserSession is a singleton, so its pending
 * flag is reset after each test, and each test releases its presenter at the end.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.chaos.plugin.iap.model.IAPResult;
import com.oneandroid.cuthorcts.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseHandlersTest {
    final List<IAPResult> results = new ArrayList<>();
    final VipEquityPresenterTest.Host host = new VipEquityPresenterTest.Host();
    final Application app = RuntimeEnvironment.getApplication();

    private VipEquityPresenter presenter() {
        VipEquityPresenter presenter = new VipEquityPresenter();
        presenter.attach(host);
        return presenter;
    }

    @After
    public void tearDown() {
        UserSession.INSTANCE.setPending(false);
    }

    @Test
    public void successTaskReleasesBillingMarksPendingAndQueuesTheCheck() {
        VipEquityPresenter presenter = presenter();
        // BillingHolder is set up first so the success task has a connection to release;
        // afterwards isConnected must be false.
        BillingHolder.INSTANCE.init(app);
        // invoke() finishes its work before returning, since every check below runs with no
        // idling.
        new PurchaseSuccessTask(app, false, "year", presenter, results::add).invoke();
        assertFalse(BillingHolder.INSTANCE.isConnected());
        assertTrue(UserSession.INSTANCE.isVip());
        // A message with what 0 must be waiting on the presenter's countdownHandler.
        assertTrue(presenter.countdownHandler.hasMessages(0));
        assertTrue(results.get(0).isSuccess());
        assertEquals(Arrays.asList("success"), host.calls);
        presenter.release();
    }

    @Test
    public void failuresAnswerTheCallbackAndTheHost() {
        VipEquityPresenter presenter = presenter();
        // Four failure paths run in order: error, cancel, fail and restore fail. Each adds one
        // failed result, for four in all.
        new PurchaseErrorHandler("year", results::add, presenter).invoke("network");
        new PurchaseFailHandler(results::add, app, presenter).onPayCancelled();
        // A cancel shows no toast; only the later onPayFailed raises the toast count to 1.
        assertEquals(0, ShadowToast.shownToastCount());
        new PurchaseFailHandler(results::add, app, presenter).onPayFailed();
        assertEquals(1, ShadowToast.shownToastCount());
        new RestoreFailTask("year", results::add, app, presenter).invoke();
        assertEquals(4, results.size());
        for (IAPResult result : results) {
            assertFalse(result.isSuccess());
        }
        // The fourth result, from the restore failure, carries the ah7 string as its message.
        assertEquals(app.getString(R.string.ah7), results.get(3).getMessage());
        // Error, cancel and fail each report failed to the host, and the restore failure reports
        // restoreFailed.
        assertEquals(Arrays.asList("failed", "failed", "failed", "restoreFailed"), host.calls);
        presenter.release();
    }
}
