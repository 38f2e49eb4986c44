/*
 * Routes deep-link strings through one process-wide navigation object held in a volatile static
 * field. The static methods delegate to a single Companion instance. Its methods first rewrite any
 * of several listed package prefixes in the link to the target package string, then hand the
 * result to the navigation object to test, parse or open. A navigation object must be registered
 * through setNavigationObject before canHandle, navigate or resolveUri run, because until then
 * they throw UninitializedPropertyAccessException. getPathWithQuery calls canHandle, so it has the
 * same requirement.
 */
package obrenor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.net.Uri;

public final class DeepLinkNavigator {

    public static final Companion instance = new Companion(null);
    /**
     * Shared by all callers and null until registered. It is volatile, so an object set on one
     * thread is seen by reads on another thread.
     */
    public static volatile DeepLinkNavigator2 sDeepLinkNavigationObject;

    public static final DeepLinkNavigator2 getNavigationObject() {
        return sDeepLinkNavigationObject;
    }

    public static final void setNavigationObject(DeepLinkNavigator2 deepLinkNavigator2) {
        sDeepLinkNavigationObject = deepLinkNavigator2;
    }

    public static final boolean isDeepLink(String str) {
        return instance.canHandle(str);
    }

    public static final void navigate(String str, Context context, String str2) {
        instance.navigate(str, context, str2);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Follows the Kotlin default-argument convention: when bit value 4 is set in the mask, the
         * third parameter was omitted and becomes null. The trailing Object parameter is not read.
         */
        public static void navigateDefault(Companion companion, String str, Context context, String str2, int i, Object obj) {
            if ((i & 4) != 0) {
                str2 = null;
            }
            companion.navigate(str, context, str2);
        }

        public final String normalizeDeepLink(String str) {
            Intrinsics.checkNotNullParameter(str, "deepLink");
            // Blank links and links that already contain the target package string come back
            // unchanged. Otherwise the prefixes are checked in order, and only the first one found
            // is replaced, at each place it occurs. If none of them matches, the final replace
            // changes nothing unless its own prefix is present.
            if (!(StringsKt.isBlank(str) || StringsKt.contains(str, "com.oneandroid.cuthorcts", false))) {
                if (StringsKt.contains(str, "com.swifthawk.picku.free", false)) {
                    str = StringsKt.replace(str, "com.swifthawk.picku.free", "com.oneandroid.cuthorcts", false);
                } else if (StringsKt.contains(str, "com.ptu.photoeditor", false)) {
                    str = StringsKt.replace(str, "com.ptu.photoeditor", "com.oneandroid.cuthorcts", false);
                } else if (StringsKt.contains(str, "cn.xinlv.photoeditor", false)) {
                    str = StringsKt.replace(str, "cn.xinlv.photoeditor", "com.oneandroid.cuthorcts", false);
                } else if (StringsKt.contains(str, "com.nipai", false)) {
                    str = StringsKt.replace(str, "com.nipai", "com.oneandroid.cuthorcts", false);
                } else if (StringsKt.contains(str, "cn.xiuying.photoeditor.free", false)) {
                    str = StringsKt.replace(str, "cn.xiuying.photoeditor.free", "com.oneandroid.cuthorcts", false);
                } else if (StringsKt.contains(str, "cn.tuka", false)) {
                    str = StringsKt.replace(str, "cn.tuka", "com.oneandroid.cuthorcts", false);
                } else {
                    str = StringsKt.replace(str, "cn.swifthawk.picku.free", "com.oneandroid.cuthorcts", false);
                }
            }
            return str;
        }

        /**
         * Synchronized on the Companion, but readers go through the volatile field without
         * locking. A later call replaces the object set by an earlier one.
         */
        public final synchronized void setNavigationObject(DeepLinkNavigator2 deepLinkNavigator2) {
            Intrinsics.checkNotNullParameter(deepLinkNavigator2, "navObject");
            DeepLinkNavigator.setNavigationObject(deepLinkNavigator2);
        }

        public final void navigate(String str, Context context, String str2) {
            Intrinsics.checkNotNullParameter(str, "deepLink");
            Intrinsics.checkNotNullParameter(context, "context");
            DeepLinkNavigator2 navigationObject = DeepLinkNavigator.getNavigationObject();
            if (navigationObject != null) {
                // Normalizes the link before delegating, so a link that uses any listed prefix
                // reaches the navigation object under the target package.
                DeepLinkNavigator2.DefaultArgs.gotoDeepLink(navigationObject, context, normalizeDeepLink(str), -1, str2, false, 16, (Object) null);
                return;
            }
            // Reached only when no navigation object was registered. The call itself throws, so
            // the following line never runs.
            Intrinsics.throwUninitializedPropertyAccessException("sDeepLinkNavigationObject");
            throw null;
        }

        public final Uri resolveUri(String str) {
            Intrinsics.checkNotNullParameter(str, "path");
            DeepLinkNavigator2 navigationObject = DeepLinkNavigator.getNavigationObject();
            if (navigationObject != null) {
                // Unlike navigate and canHandle, this passes the path on without normalizing it.
                return navigationObject.parseDeepLink(str);
            }
            Intrinsics.throwUninitializedPropertyAccessException("sDeepLinkNavigationObject");
            throw null;
        }

        public final String getPathWithQuery(String str) {
            Intrinsics.checkNotNullParameter(str, "path");
            if (!canHandle(str)) {
                return str;
            }
            Uri parse = Uri.parse(str);
            Intrinsics.checkNotNullExpressionValue(parse, "parse(path)");
            if (parse.getQuery() == null || parse.getQuery().length() == 0) {
                return parse.getPath();
            }
            return parse.getPath() + "?" + parse.getQuery();
        }

        public final boolean canHandle(String str) {
            Intrinsics.checkNotNullParameter(str, "deepLink");
            DeepLinkNavigator2 navigationObject = DeepLinkNavigator.getNavigationObject();
            if (navigationObject != null) {
                return navigationObject.isDeepLink(normalizeDeepLink(str));
            }
            Intrinsics.throwUninitializedPropertyAccessException("sDeepLinkNavigationObject");
            throw null;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker secondaryParams) {
            this();
        }
    }
}
