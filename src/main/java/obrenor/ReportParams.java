/*
 * Fills a JSONObject with the device and app fields shared by reports: client and channel ids,
 * package name, version code and name, model, locale and time-zone offset. A missing client id,
 * channel id or locale is written as an empty string rather than left out. getLocale builds the
 * locale from LocaleUtils' current locale.
 */
package obrenor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.photo.edit.free.CameraApp;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportParams {

    public static void putCommonParams(JSONObject params) throws JSONException {
        Context globalContext = CameraApp.getGlobalContext();
        String packageName = globalContext.getPackageName();
        params.put("clientId", ChannelInfo.getClientId(globalContext) != null ? ChannelInfo.getClientId(globalContext) : "");
        params.put("pid", "YOUR_PRODUCT_ID");
        params.put("channelId", ChannelInfo.getChannelId(globalContext) != null ? ChannelInfo.getChannelId(globalContext) : "");
        params.put("versionCode", VersionUtils.getVersionCode(globalContext, packageName));
        params.put("versionName", "1.0.0.101.1002");
        params.put("model", Build.MODEL);
        params.put("locale", getLocale() != null ? getLocale() : "");
        params.put("packageName", packageName);
        // getRawOffset is the zone's standard offset in milliseconds and ignores daylight saving;
        // for example, UTC+8 gives 28800000.
        params.put("localZone", TimeZone.getDefault().getRawOffset());
    }

    public static String getLocale() {
        Locale currentLocale = LocaleUtils.getCurrentLocale();
        String language = currentLocale.getLanguage();
        String country = currentLocale.getCountry();
        // For example, English in the US gives en_US; with no country, only en is returned.
        if (!TextUtils.isEmpty(country)) {
            return language + "_" + country;
        }
        return language;
    }
}
