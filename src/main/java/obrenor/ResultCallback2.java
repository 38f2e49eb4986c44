package obrenor;

import android.content.Context;
import android.os.Handler;

/**
 * The album preview's file actions, handed to it with the request (see ShareHelper2).
 */
public interface ResultCallback2 {
    void showShareList(Context context, String path);

    void showFileDialog(Context context, String path, Handler handler);

    void openFile(Context context, String path);

    void showItemMenu(Context context, String id, String extra, int type);

    void dismissDialog(Context context);

    void updateDialogText(Context context, String text);

    void showSelectDialog(Context context, String path, Handler handler);

    void sendFileAsync(Context context, String path);
}
