/*
 * Opens the music photo editor or the snap editor once a permission request built with
 * PermissionHelper succeeds, styling the editor with EditOptions made from the caller's resources.
 * The permissions come from AdProviderFactory. During the request, PermissionListenerA or
 * PermissionListenerB calls back into the shared INSTANCE through the static checkWith and
 * handleCallback bridges, which lead to checkPermissions and checkAndRequest. The request then
 * passes its picked items to MusicEditCallback or SnapEditCallback. Call createOptions before
 * start, because the options are attached to the request.
 */
package obrenor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.oneandroid.cuthorcts.R;

import java.util.Objects;

/**
 * A launcher class for image editing
 * Provides methods to launch image editor with various configurations
 */
public final class ImageEditLauncher {

    /**
     * One launcher that both permission listeners share, since they hold no launcher of their own.
     */
    public static final ImageEditLauncher INSTANCE;

    static {
        // This runs once, when the class is first loaded, before INSTANCE is assigned.
        StringDecoder.decode("");
        INSTANCE = new ImageEditLauncher();
    }

    /**
     * Static bridge so a listener can call checkPermissions on a given launcher; it adds no logic
     * of its own.
     */
    public static final boolean checkWith(ImageEditLauncher launcher, String[] permissions, Fragment fragment) {
        return launcher.checkPermissions(permissions, fragment);
    }

    /**
     * Static bridge to checkAndRequest; the arguments are forwarded in the same order.
     */
    public static final void handleCallback(
            ImageEditLauncher launcher,
            String from,
            Fragment fragment,
            String[] permissions,
            PermissionResultCallback callback
    ) {
        launcher.checkAndRequest(from, fragment, permissions, callback);
    }

    /**
     * Launch music photo editor with default configuration
     * 使用默认配置启动音乐照片编辑器
     * @param from source identifier
     * @param activity calling activity
     */
    public final void launch(Activity activity, String from) {
        // The options are built from the activity's resources before the request, so the colours
        // resolve against that activity's context.
        final EditOptions options = createOptions(activity);

        PermissionRequest request = PermissionHelper.with(activity).request(1);
        request.setPermissions(AdProviderFactory.getPermissions());
        request.setMaxRetry(4);
        request.setCancelable(true);
        request.setOptions(options);
        // The request code is fixed at 1, the same value passed to request(1) above.
        request.setRequestCode(1);
        request.setShowRationale(true);
        // The listener keeps from, so checkAndRequest receives the caller's source when the
        // request phase runs.
        request.setRationaleListener(new PermissionListenerA(from));

        request.setDeniedHandler(
                (fragment, permissions, requestCode, callback) -> {
                }
        );

        // A successful pick goes to MusicEditCallback, which opens the music editor on the first
        // returned item.
        request.start(new MusicEditCallback(activity));
    }

    /**
     * Launch the snap editor with specified request code
     * 使用指定请求码启动编辑器
     * @param from source identifier
     * @param activity calling activity
     * @param requestResultCode request code for result
     */
    public final void launchEditor(
            Activity activity,
            String from,
            int requestResultCode
    ) {
        // Same setup as launch, except for listener B and the result callback. requestResultCode
        // does not change the permission request code, which stays 1; it only reaches
        // SnapEditActivity.start.
        final EditOptions options = createOptions(activity);

        PermissionRequest request = PermissionHelper.with(activity).request(1);
        request.setPermissions(AdProviderFactory.getPermissions());
        request.setMaxRetry(4);
        request.setCancelable(true);
        request.setOptions(options);
        request.setRequestCode(1);
        request.setShowRationale(true);
        request.setRationaleListener(new PermissionListenerB(from));

        request.setDeniedHandler(
                (fragment, permissions, requestCode, callback) -> {
                }
        );

        // SnapEditCallback carries from and requestResultCode forward, so the editor can return a
        // result to the activity.
        request.start(new SnapEditCallback(activity, from, requestResultCode));
    }

    /**
     * Check editing permissions
     * 检查编辑功能权限
     */
    public final boolean checkPermissions(String[] permissions, Fragment fragment) {
        // For a null or zero-length array, no check runs and the method returns false.
        if (permissions != null && permissions.length != 0) {
            // Only the first entry is compared, so a match anywhere else in the array is ignored.
            if (Objects.equals(permissions[0], new DownloadGuard().getRequiredPermission())) {
                DownloadGuard helper = new DownloadGuard();
                // A null fragment passes a null activity to the guard. Only this branch returns
                // the guard's answer.
                return helper.checkAndShow(fragment != null ? fragment.getActivity() : null);
            } else if (Objects.equals(
                    permissions[0],
                    StringDecoder.decode("")
            )
            ) {
                // This branch shows a prompt but still falls through and returns false.
                new DownloadGuard().prompt(
                        fragment != null ? fragment.getActivity() : null
                );
            }
        }
        return false;
    }

    /**
     * Handle permission callback
     */
    public final void checkAndRequest(
            String from,
            Fragment fragment,
            String[] permissions,
            PermissionResultCallback callback
    ) {
        // stop starts false, so the callback gets true when the array is null or empty, or when no
        // comparison matches.
        boolean stop = false;
        if (permissions != null && permissions.length != 0) {
            if (Objects.equals(
                    permissions[0],
                    StringDecoder.decode("")
            ) || Objects.equals(
                    permissions[0],
                    StringDecoder.decode("")
            )
            ) {
                // Either of the first two strings leads here, and both pass true as the third
                // argument to showDownloadDialog.
                DownloadGuard helper = new DownloadGuard();
                stop = helper.showDownloadDialog(fragment != null ? fragment.getActivity() : null, from, true);
            } else if (Objects.equals(
                    permissions[0],
                    StringDecoder.decode("")
            )
            ) {
                DownloadGuard helper = new DownloadGuard();
                // The value returned by ensureDownloaded becomes stop.
                stop = helper.ensureDownloaded(fragment != null ? fragment.getActivity() : null, from);
            }
        }
        // The callback gets the inverse of stop. For example, if showDownloadDialog returns true,
        // onResult receives false.
        if (callback != null) {
            callback.onResult(permissions, !stop);
        }
    }

    /**
     * Create edit options with theme configuration
     */
    public final EditOptions createOptions(Context context) {
        // The enter and exit animations, toolbar, tabs and bottom bar are each filled in and then
        // attached to one EditOptions.
        final EditOptions options = new EditOptions();
        AnimConfig animConfig = new AnimConfig();
        animConfig.setEnterAnim(R.anim.bc);
        animConfig.setExitAnim(R.anim.b3);
        options.setAnimConfig(animConfig);

        ToolbarConfig toolbarConfig = new ToolbarConfig();
        toolbarConfig.setBackgroundColor(ContextCompat.getColor(context, R.color.o8));
        toolbarConfig.setShowBack(true);
        toolbarConfig.setBackIcon(R.drawable.a19);
        toolbarConfig.setMoreIcon(R.drawable.afk);
        toolbarConfig.setTitleColor(ContextCompat.getColor(context, R.color.nn));
        toolbarConfig.setSubtitleColor(ContextCompat.getColor(context, R.color.na));
        toolbarConfig.setShowShadow(true);

        TabConfig tabConfig = new TabConfig();
        String selectedColor = StringDecoder.decode("");
        // Color.parseColor is called only when the decoded text is not null or empty; otherwise
        // the selected colour keeps its default.
        if (!TextUtils.isEmpty(selectedColor)) tabConfig.setSelectedColor(Color.parseColor(selectedColor));
        tabConfig.setIndicatorColor(ContextCompat.getColor(context, R.color.na));
        tabConfig.setUnselectedColor(ContextCompat.getColor(context, R.color.ng));
        // This second indicator call comes later, so R.color.nw replaces the R.color.na value set
        // two lines above.
        tabConfig.setIndicatorColor(ContextCompat.getColor(context, R.color.nw));
        tabConfig.setScrollable(false);
        tabConfig.setBackgroundColor(ContextCompat.getColor(context, R.color.na));
        tabConfig.setTabBackground(ContextCompat.getColor(context, R.color.na));

        BottomConfig bottomConfig = new BottomConfig();
        bottomConfig.setBackgroundColor(ContextCompat.getColor(context, R.color.o8));
        bottomConfig.setVisible(true);
        bottomConfig.setTextColor(ContextCompat.getColor(context, R.color.ng));
        bottomConfig.setIconColor(ContextCompat.getColor(context, R.color.nw));
        bottomConfig.setSelectedColor(ContextCompat.getColor(context, R.color.o8));

        // The sub-configs are attached only after they are fully filled, and the caller receives
        // the finished options.
        options.setToolbarConfig(toolbarConfig);
        options.setTabConfig(tabConfig);
        options.setBottomConfig(bottomConfig);

        return options;
    }
}
