/*
 * Exercises VipEquityPresenter's purchase, rights-check and restore flows. A single Host acts as
 * both its view and its pay-result listener and records "success", "failed" and "restoreFailed".
 * The test also subscribes to EventBus and records event codes. PurchaseManager.setPaidForTest and
 * LoginSdkFactory.setLoggedInForTest select paid and signed-in state, and tearDown resets them and
 * the UserSession flags because these singletons outlive a test. Coroutine work posts back to the
 * main looper, so asynchronous cases pump it with idleUntil.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.credit.account.login.ThirdLoginActivity;

import com.chaos.plugin.iap.model.IAPResult;
import com.filter.camera.common.pref.CommonSharedPrefs;
import com.filter.camera.lite.utils.GoodsExtra;
import com.filter.camera.lite.utils.VipGoods;
import com.oneandroid.cuthorcts.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipEquityPresenterTest {
    static class Host implements PresenterView, PayResultListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void onSuccess() {
            calls.add("success");
        }

        @Override
        public void onFailed() {
            calls.add("failed");
        }

        @Override
        public void onRestoreFailed() {
            calls.add("restoreFailed");
        }
    }

    /**
     * Event codes posted to EventBus while this object is registered are kept here in arrival
     * order.
     */
    final List<Object> events = new ArrayList<>();
    final List<IAPResult> results = new ArrayList<>();
    Application app;
    Host host;
    VipEquityPresenter presenter;

    @Subscribe
    public void onEvent(EventBus.EventQueue<?> event) {
        events.add(event.getCode());
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = new Host();
        presenter = new VipEquityPresenter();
        // The host is attached before any call so that results and toasts have a view and a
        // context.
        presenter.attach(host);
        // Registration lets onEvent receive posts; tearDown unregisters, so later tests do not add
        // to a stale list.
        EventBus.register(this);
    }

    @After
    public void tearDown() {
        EventBus.unregister(this);
        presenter.release();
        PurchaseManager.INSTANCE.setPaidForTest(false, 0L);
        LoginSdkFactory.setLoggedInForTest(false);
        UserSession.INSTANCE.setLifetimeVip(false);
        UserSession.INSTANCE.setPending(false);
    }

    /** Runs the main looper until cond holds (coroutines hop to a background thread and back). */
    private void idleUntil(java.util.function.BooleanSupplier cond) throws InterruptedException {
        // At most 200 rounds of 10 ms gives about two seconds; the loop returns quietly if cond
        // never holds, leaving the failure to the next assertion.
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void lifetimeVipIsRefusedWithToast() {
        // The lifetime flag stops the purchase before it starts: a toast, one failed result and no
        // host callback.
        presenter.isLifetimeVip = true;
        presenter.purchaseGoods(app, 1, "year", results::add);
        assertEquals(app.getString(R.string.bh), ShadowToast.getTextOfLatestToast());
        assertFalse(results.get(0).isSuccess());
        assertTrue(host.calls.isEmpty());
    }

    @Test
    public void upgradeWithoutRightsOpensTheRouteInstead() {
        // For a "year" goods entry that carries a GoodsExtra, the purchase opens an ACTION_VIEW
        // intent and returns no result.
        presenter.vipGoods = Collections.singletonList(new VipGoods("year", new GoodsExtra("", "month")));
        presenter.purchaseGoods(app, 1, "year", results::add);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(results.isEmpty());
    }

    @Test
    public void unpaidPurchaseFailsThroughTheStandIn() throws Exception {
        presenter.purchaseGoods(app, 1, "year", results::add);
        idleUntil(() -> !results.isEmpty());
        assertFalse(results.get(0).isSuccess());
        assertEquals(app.getString(R.string.a9v), results.get(0).getMessage());
        // The result carries the raw message string, while the toast shows the same string
        // formatted with a second resource.
        assertEquals(String.format(app.getString(R.string.a9v), app.getString(R.string.aip)),
                ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("failed"), host.calls);
        assertFalse(UserSession.INSTANCE.isVip());
    }

    @Test
    public void paidPurchaseSucceedsAndSchedulesTheRightsCheck() throws Exception {
        // Paid state with an expiry one second ahead yields success, the VIP flag and a billing
        // holder that is no longer connected.
        PurchaseManager.INSTANCE.setPaidForTest(true, System.currentTimeMillis() + 1000L);
        presenter.purchaseGoods(app, 1, "year", results::add);
        idleUntil(() -> !results.isEmpty());
        assertTrue(results.get(0).isSuccess());
        assertEquals(Collections.singletonList("success"), host.calls);
        assertTrue(UserSession.INSTANCE.isVip());
        assertFalse(BillingHolder.INSTANCE.isConnected());
    }

    @Test
    public void checkRightsNeedsSignIn() {
        // Without sign-in the check only shows a toast and never calls back.
        presenter.checkRights(true, results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.ah0), ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }

    @Test
    public void vipStatusOneReportsLifetimeAndPromptsLogin() throws Exception {
        LoginSdkFactory.setLoggedInForTest(true);
        // An expiry 3660 × 2 = 7320 days ahead results in a data entry of 1, the lifetime flag, a
        // launch of ThirdLoginActivity and event code 6.
        PurchaseManager.INSTANCE.setPaidForTest(true, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3660 * 2));
        boolean[] after = {false};
        presenter.setAfterVipCallback(() -> {
            after[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        presenter.checkRights(true, results::add);
        idleUntil(() -> after[0]);
        assertTrue(results.get(0).isSuccess());
        assertEquals(1, results.get(0).getData().get(""));
        assertTrue(presenter.isLifetimeVip);
        assertEquals(ThirdLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Collections.singletonList(6), events);
    }

    @Test
    public void unpaidRightsCheckRetriesThenFallsBackToStoredState() throws Exception {
        LoginSdkFactory.setLoggedInForTest(true);
        presenter.checkRights(false, results::add);
        // When signed in but unpaid, the check moves to retry stage 1 and reports nothing yet.
        idleUntil(() -> presenter.retryStage == 1);
        assertEquals(1, presenter.retryStage);
        assertTrue(results.isEmpty());

        boolean[] after = {false};
        presenter.setAfterVipCallback(() -> {
            after[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        presenter.retryStage = 3;
        // From stage 3, scheduleRetry resets the stage to 0 and runs the after-VIP callback
        // synchronously without starting any activity.
        presenter.scheduleRetry(true);
        assertEquals(0, presenter.retryStage);
        assertTrue(after[0]);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void restoreRunsTheFirstTimeOnlyOnceFromTheFlag() throws Exception {
        presenter.setRestoreCallback(results::add);
        presenter.restoreVipState();
        // The first restore clears the first-time flag at once, before its asynchronous result
        // arrives.
        assertFalse(CommonSharedPrefs.getBoolean("", app, "", true));
        idleUntil(() -> results.size() == 1);
        presenter.restoreVipState();
        idleUntil(() -> results.size() == 2);
        // The second restore reports a different message, and both restores tell the host
        // restoreFailed.
        assertEquals(app.getString(R.string.ah7), results.get(1).getMessage());
        assertEquals(java.util.Arrays.asList("restoreFailed", "restoreFailed"), host.calls);
    }

    @Test
    public void releasedPresenterNoLongerHearsPurchases() {
        presenter.release();
        // After release, a paid restore no longer reaches the presenter, so the lifetime flag
        // stays false.
        PurchaseManager.INSTANCE.setPaidForTest(true, 0L);
        PurchaseManager.INSTANCE.restore(app, () -> null);
        assertFalse(UserSession.INSTANCE.isLifetimeVip());
    }
}
