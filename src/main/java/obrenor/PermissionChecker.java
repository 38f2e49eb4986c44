/*
 * Reports whether any of four permission conditions holds. It first reads flags cached in local
 * storage under one shared group key, then asks PermissionHelper. A fresh positive check may be
 * written back as a flag so later calls can return early from storage.
 */
package obrenor;

public class PermissionChecker {

    public static void logMessage(String msg) {
    }

    static {
        StringDecoder.decode("");
    }

    public static final String keyFirst = StringDecoder.decode("");
    public static final String keySecond = StringDecoder.decode("");
    public static final String keyThird = StringDecoder.decode("");
    public static final String keyFourth = StringDecoder.decode("");

    public static boolean checkPermissions() {
        // Each of the three flags defaults to false when nothing has been stored.
        boolean isFourthPermission = LocalStore.readFlag(AppContext.getContext(),keyFirst,keyFourth,false);
        boolean isSecondPermission = LocalStore.readFlag(AppContext.getContext(),keyFirst,keySecond,false);
        boolean isThirdPermission = LocalStore.readFlag(AppContext.getContext(),keyFirst,keyThird,false);
        // 任一已保存的标记为真时直接通过
        if (isFourthPermission || isSecondPermission || isThirdPermission) {
            logMessage(StringDecoder.decode("") + isFourthPermission + StringDecoder.decode("") + isSecondPermission + StringDecoder.decode("") + isThirdPermission);
            return true;
        }
        // Checks run in a fixed order and the first that passes returns true; the checks after it
        // are not evaluated.
        if (PermissionHelper.hasFirst(AppContext.getContext())) {
            // A pass here is stored under keySecond, which the early flag check above reads.
            LocalStore.writeFlag(AppContext.getContext(),keyFirst,keySecond,true);
            logMessage(StringDecoder.decode(""));
            return true;
        } else if (PermissionHelper.hasThird(AppContext.getContext())) {
            LocalStore.writeFlag(AppContext.getContext(),keyFirst,keyThird,true);
            logMessage(StringDecoder.decode(""));
            return true;
        }else if (PermissionHelper.hasSecond(AppContext.getContext())) {
            logMessage(StringDecoder.decode(""));
            return true;
        }else if (PermissionHelper.hasFourth(AppContext.getContext())) {
            LocalStore.writeFlag(AppContext.getContext(),keyFirst,keyFourth,true);
            logMessage(StringDecoder.decode(""));
            return true;
        } else {
            // Reached only when no stored flag and no check passes.
            return false;
        }

    }

}
