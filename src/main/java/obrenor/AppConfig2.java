/*
 * Extends BaseConfig with getters for token, region, app id, version name and mode flags, a
 * refresh call, and two methods taking string maps.
 */
package obrenor;

import java.util.Map;

public interface AppConfig2 extends BaseConfig {

    String getToken();

    String getRegion();

    boolean isTestMode();

    String getAppId();

    boolean isLoggedIn();

    String getVersionName();

    boolean isDebugMode();

    void refresh();

    void setHeaders(Map<String, String> map);

    void putParam(Map<String, String> map, String token);
}
