package obrenor;

/**
 * Told, after a permission rationale, whether the request for these permissions goes on.
 */
public interface PermissionResultCallback {
    void onResult(String[] permissions, boolean proceed);
}
