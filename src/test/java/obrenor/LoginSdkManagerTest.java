/*
 * Checks LoginSdkManager setup and its shared error listener. init must set WxApiHelper.appId and
 * start the SDK through LoginSdkFactory with debug on. The SDK must get the manager's static
 * channelConfig and errorListener, the four type ids and the ClientInfo client id. The listener
 * splits codes three ways: -4116 and -4114 toast the message, 40602 opens ThirdLoginActivity with
 * source error_token, and code 1 does neither.
 */
package obrenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.credit.account.login.ThirdLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginSdkManagerTest {

    @Test
    public void initRegistersWeChatAndStartsTheSdkWithTheChannelConfig() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty anonymous EventTracker3 is enough, since every check reads the factory's
        // started SDK or the manager's statics.
        LoginSdkManager.INSTANCE.init(app, new EventTracker3() {});
        assertEquals("WX_APP_ID_PLACEHOLDER", WxApiHelper.appId);
        // getStarted hands back the SDK that init launched, so init has to run first.
        LoginSdkFactory.LoginSdk sdk = LoginSdkFactory.getStarted();
        assertSame(LoginSdkManager.channelConfig, sdk.channelConfig);
        assertSame(LoginSdkManager.errorListener, sdk.errorListener);
        // assertArrayEquals compares position by position, so the order of the type ids matters
        // too.
        assertArrayEquals(new int[] {8, 15, 9, 11}, sdk.channelConfig.getTypeIds());
        assertEquals(ClientInfo.getClientId(), sdk.channelConfig.getClientId());
        assertTrue(sdk.debug);
    }

    @Test
    public void errorCodesToastOrAskToSignInAgain() {
        Application app = RuntimeEnvironment.getApplication();
        LoginSdkManager.errorListener.onError(app, -4116, "busy");
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        LoginSdkManager.errorListener.onError(app, -4114, "expired");
        assertEquals("expired", ShadowToast.getTextOfLatestToast());
        // Neither of the toast codes starts an activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        LoginSdkManager.errorListener.onError(app, 40602, "token");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ThirdLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("error_token", intent.getStringExtra(ThirdLoginActivity.EXTRA_SOURCE));

        LoginSdkManager.errorListener.onError(app, 1, "other");
        assertNull(shadowOf(app).getNextStartedActivity());
        // The count of two covers the toasts for -4116 and -4114, so 40602 and 1 add none.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
