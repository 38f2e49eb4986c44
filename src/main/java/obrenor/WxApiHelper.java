/*
 * Stores the given app id in a static field, then creates an OpenSDK IWXAPI client and registers
 * that id with it.
 */
package obrenor;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApiHelper {
    public static String appId;
    public static void registerApp2(Context context, String appId) {
        WxApiHelper.appId = appId;
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null, false);
        wxApi.registerApp(appId);
    }
}
