package obrenor;

import kotlin.text.StringsKt;

public final class HostUrlsKt {

    public static final String getCutStoreHost() {
        // A value from the FeatureGate config takes priority over the properties file. If either
        // the specific key or "p_host" is set there, the file is never read.
        String str = resolveHost("cut.store.host");
        if (str != null) {
            return str;
        }
        // The default is passed as the property fallback and also checked here, so a null from
        // getProperty still yields a usable URL.
        String property = ConfigProvider.ConfigProperties.getProperty("camera_common_host.prop", "cut.store.host", "https://shop.app.example/");
        if (property == null) {
            property = "https://shop.app.example/";
        }
        return property;
    }

    public static final String getFeedHost() {
        String str = resolveHost("feed.host");
        if (str != null) {
            return str;
        }
        String property = ConfigProvider.ConfigProperties.getProperty("camera_common_host.prop", "feed.host", "https://shop.app.example/");
        if (property == null) {
            property = "https://shop.app.example/";
        }
        return property;
    }

    public static final String getFrameHost() {
        String str = resolveHost("frame.host");
        if (str != null) {
            return str;
        }
        String property = ConfigProvider.ConfigProperties.getProperty("camera_common_host.prop", "frame.host", "https://shop.app.example/");
        if (property == null) {
            property = "https://shop.app.example/";
        }
        return property;
    }

    public static final String getPromotionHost() {
        String str = resolveHost("promotion.host");
        if (str != null) {
            return str;
        }
        String property = ConfigProvider.ConfigProperties.getProperty("camera_common_host.prop", "promotion.host", "https://shop.app.example/");
        if (property == null) {
            property = "https://shop.app.example/";
        }
        return property;
    }

    public static final String getTemplateHost() {
        String str = resolveHost("template.host");
        if (str != null) {
            return str;
        }
        String property = ConfigProvider.ConfigProperties.getProperty("camera_common_host.prop", "template.host", "https://shop.app.example/");
        if (property == null) {
            property = "https://shop.app.example/";
        }
        return property;
    }

    /**
     * Only the properties file and its default apply here. FeatureGate overrides, including
     * "p_host", have no effect on this host.
     */
    public static final String getVipPayHost() {
        String property = ConfigProvider.ConfigProperties.getProperty("camera_common_host.prop", "viph5.host", "https://vip-pay.app.example");
        return property == null ? "https://vip-pay.app.example" : property;
    }

    public static final String getVipHost() {
        // resolveHost is tried here as well, so a configured value produces a shop-prefixed URL
        // rather than the equity-api default.
        String str = resolveHost("vip.host");
        if (str != null) {
            return str;
        }
        String property = ConfigProvider.ConfigProperties.getProperty("camera_common_host.prop", "vip.host", "https://equity-api.app.example/");
        return property == null ? "https://equity-api.app.example/" : property;
    }

    public static final String getTricksHost() {
        String str = resolveHost("tricks.host");
        if (str != null) {
            return str;
        }
        String property = ConfigProvider.ConfigProperties.getProperty("camera_common_host.prop", "tricks.host", "https://shop.app.example/");
        return property == null ? "https://shop.app.example/" : property;
    }

    public static final String getFilterHost() {
        String str = resolveHost("filter.host");
        if (str != null) {
            return str;
        }
        String property = ConfigProvider.ConfigProperties.getProperty("camera_common_host.prop", "filter.host", "https://shop.app.example/");
        return property == null ? "https://shop.app.example/" : property;
    }

    public static final String getStickerHost() {
        String str = resolveHost("sticker.host");
        if (str != null) {
            return str;
        }
        String property = ConfigProvider.ConfigProperties.getProperty("camera_common_host.prop", "sticker.host", "https://shop.app.example/");
        return property == null ? "https://shop.app.example/" : property;
    }

    public static final String getCollectHost() {
        String str = resolveHost("collect.host");
        if (str != null) {
            return str;
        }
        String property = ConfigProvider.ConfigProperties.getProperty("camera_common_host.prop", "collect.host", "https://shop.app.example/");
        return property == null ? "https://shop.app.example/" : property;
    }

    // Looks up the key (dots as underscores) first, then the shared "p_host" entry.
    public static final String resolveHost(String key) {
        // Plain literal replacement, not a regex, so "promotion.host" becomes "promotion_host"
        // before the config lookup.
        String configKey = StringsKt.replace(key, ".", "_", false);
        FeatureGate.ConfigSource config = FeatureGate.getConfig();
        // A null config source is treated the same as a missing key, with no exception.
        String p_host = config == null ? null : config.get(configKey);
        // Empty or whitespace-only values count as unset and fall through to the shared "p_host"
        // entry.
        if (p_host != null && !StringsKt.isBlank(p_host)) {
            return "https://shop." + p_host + "/";
        }
        // The config source is fetched again rather than reused. The null check is repeated
        // because this result can also be null.
        FeatureGate.ConfigSource config2 = FeatureGate.getConfig();
        String fallbackHost = config2 == null ? null : config2.get("p_host");
        if (fallbackHost != null && !StringsKt.isBlank(fallbackHost)) {
            return "https://shop." + fallbackHost + "/";
        }
        // Null signals the caller to use the properties file.
        return null;
    }
}
