/*
 * Holds Android permission name arrays for callers that request permissions: an empty array,
 * storage read and write together or separately, and camera.
 */
package obrenor;

public class PermissionConstants {
    public static String[] NO_PERMISSIONS = new String[0];
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String[] READ_STORAGE_PERMISSION = {"android.permission.READ_EXTERNAL_STORAGE"};
    public static final String[] WRITE_STORAGE_PERMISSION = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String[] CAMERA_PERMISSION = {"android.permission.CAMERA"};
}
