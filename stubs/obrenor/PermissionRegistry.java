package obrenor;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the image picker library's hook: an app may register a handler that alone decides
 * whether a permission result lets the camera open. None is registered by default.
 */
public final class PermissionRegistry {
    public interface Handler {
        boolean handle(Fragment fragment, String[] permissions);
    }

    public static Handler handler;
}
