/*
 * Singleton that holds the application context and sets up a login SDK on init: it registers an
 * app id with WxApiHelper, then creates the SDK, attaches the fixed channel configuration, the
 * error listener, an empty login callback and a default event adapter, and starts it. init must
 * run before getContext, which fails while the context is null. Exceptions from SDK creation,
 * configuration or start are caught and dropped, so setup gives no sign when that part fails.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import cn.credit.account.login.ThirdLoginActivity;

@SuppressLint({"StaticFieldLeak"})
public final class LoginSdkManager {
  // Set only by init; it is a static field holding a Context, the case the StaticFieldLeak
  // suppression covers.
  public static Context appContext;
  
  public static final LoginSdkManager INSTANCE = new LoginSdkManager();
  
  public static final LoginErrorListener errorListener = new LoginErrorListener() {
      @Override
      public void onError(Context context, int code, String msg) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Codes -4116 and -4113 to -4115 show the message as a toast, the four positive codes open
        // ThirdLoginActivity with "error_token", and any other code is ignored.
        switch (code) {
          case -4116:
            ToastUtils.showToast(context, msg);
            break;
          case -4115:
          case -4114:
          case -4113:
            ToastUtils.showToast(context, msg);
            break;
          case 40005:
          case 40012:
          case 40602:
          case 40603:
            ThirdLoginActivity.startActivity(context, "error_token");
            break;
          default:
            break;
        }
      }
    };
  
  public static final ChannelConfig channelConfig = new ChannelConfig() {
      @Override
      public String getChannelId() {
        try {
          return ClientInfo.getChannelId();
        } catch (Exception exception) {
          exception.printStackTrace();
          return null;
        }
      }
      
      @Override
      public int[] getTypeIds() {
        return new int[] { 8, 15, 9, 11 };
      }
      
      @Override
      public Bundle getExtras() {
        // Returns a new empty bundle on each call, so callers cannot share extras through it.
        return new Bundle();
      }
      
      @Override
      public String getClientIdOrNull() {
        try {
          // Unlike getClientId, any exception here is turned into null without logging.
          return ClientInfo.getClientId();
        } catch (Exception exception) {
          return null;
        }
      }
      
      @Override
      public String getClientId() {
        String clientId = ClientInfo.getClientId();
        // Throws if ClientInfo returns null, so this method never returns null.
        Intrinsics.checkNotNullExpressionValue(clientId, "getClientId()");
        return clientId;
      }
      
      @Override
      public String getAppId() {
        return "APP_ID_PLACEHOLDER";
      }
      
      @Override
      public String getHost() {
        return "https://account.example/v2/";
      }
      
      @Override
      public int getMode() {
        return 1;
      }
      
      @Override
      public boolean isTestMode() {
        return false;
      }
      
      @Override
      public String getExtraParam() {
        return null;
      }
    };
  
  public final Context getContext() {
    Context context = appContext;
    Intrinsics.checkNotNull(context);
    return context;
  }
  
  public final void init(Context context, EventTracker3 watcher) {
    Intrinsics.checkNotNullParameter(context, "context");
    // watcher is only null-checked; it is neither stored nor passed on.
    Intrinsics.checkNotNullParameter(watcher, "watcher");
    // The context must be stored before setup, which reads appContext for both the registration
    // and SDK creation.
    appContext = context;
    setup();
  }
  
  public final void setup() {
    // This call sits outside the try, so an exception here propagates out of setup and init.
    WxApiHelper.registerApp2(appContext, "WX_APP_ID_PLACEHOLDER");
    try {
      LoginSdkFactory.LoginSdk loginSdk = LoginSdkFactory.create(appContext);
      loginSdk.setChannelConfig(channelConfig);
      loginSdk.setErrorListener(errorListener);
      loginSdk.setDebug(true);
      // Login results are received and discarded.
      loginSdk.setLoginCallback(new BundleCallback() {
          @Override
          public void onResult(int code, Bundle bundle) {}
        });
      loginSdk.setEventAdapter(new LoginEventAdapter() {});
      loginSdk.start();
      return;
    } catch (Exception exception) {
      return;
    } 
  }
}
