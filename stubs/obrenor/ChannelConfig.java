package obrenor;

import android.os.Bundle;

/**
 * Part of the login SDK stand-in (see LoginSdkFactory): the channel configuration the app gives
 * the SDK.
 */
public interface ChannelConfig {
    String getChannelId();

    int[] getTypeIds();

    Bundle getExtras();

    String getClientIdOrNull();

    String getClientId();

    String getAppId();

    String getHost();

    int getMode();

    boolean isTestMode();

    String getExtraParam();
}
