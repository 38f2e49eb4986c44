package obrenor;

import android.view.ViewGroup;

import java.util.function.BooleanSupplier;

/**
 * The app's ad settings. Built once at start-up (consent check, debug, load timeout) and handed to
 * AdUtils.init, which installs it as the shared instance; a Builder made with a ViewGroup instead
 * names the views of one native-ad layout (title, content, icon, media, footer, ad choice).
 */
public final class AdConfig {
    private static AdConfig installed;

    public final ViewGroup root;
    public final BooleanSupplier agreedCheck;
    public final boolean debug;
    public final int timeout;
    public final int titleViewId;
    public final int contentViewId;
    public final int iconId;
    public final int mediaId;
    public final int footerId;
    public final int adChoiceId;

    AdConfig(Builder b) {
        root = b.root;
        agreedCheck = b.agreedCheck;
        debug = b.debug;
        timeout = b.timeout;
        titleViewId = b.titleViewId;
        contentViewId = b.contentViewId;
        iconId = b.iconId;
        mediaId = b.mediaId;
        footerId = b.footerId;
        adChoiceId = b.adChoiceId;
    }

    /** The settings AdUtils.init installed; before that, empty ones (ads disabled). */
    public static AdConfig getInstance() {
        AdConfig config = installed;
        return config != null ? config : new Builder().build();
    }

    static void install(AdConfig config) {
        installed = config;
    }

    /** Ads stay off until the consent check passes. */
    public boolean isAdDisabled() {
        return agreedCheck == null || !agreedCheck.getAsBoolean();
    }

    public static final class Builder {
        final ViewGroup root;
        BooleanSupplier agreedCheck;
        boolean debug;
        int timeout;
        int titleViewId;
        int contentViewId;
        int iconId;
        int mediaId;
        int footerId;
        int adChoiceId;

        public Builder() {
            this(null);
        }

        public Builder(ViewGroup root) {
            this.root = root;
        }

        public Builder setAgreedCheck(BooleanSupplier check) {
            agreedCheck = check;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setTimeout(int seconds) {
            timeout = seconds;
            return this;
        }

        public Builder setTitleViewId(int id) {
            titleViewId = id;
            return this;
        }

        public Builder setContentViewId(int id) {
            contentViewId = id;
            return this;
        }

        public Builder setIconId(int id) {
            iconId = id;
            return this;
        }

        public Builder setMediaId(int id) {
            mediaId = id;
            return this;
        }

        public Builder setFooterId(int id) {
            footerId = id;
            return this;
        }

        public Builder setAdChoiceId(int id) {
            adChoiceId = id;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
