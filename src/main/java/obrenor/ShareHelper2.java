/*
 * Routes file actions from ResultCallback2 to dialogs, copies and a handler. showSelectDialog asks
 * for a name, shareTrimmedText trims it, and importFile copies the file and, on success, posts a
 * message with what 3 and the new path to the handler. showFileDialog goes through showAlertDialog
 * to a confirm dialog; its delayed-show callback opens a WaitDialog and posts an empty message 0
 * after 1500 ms. dismissDialog and updateDialogText later find a WaitDialog by tag. The class
 * keeps no fields, so parceling writes only a marker int.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oneandroid.cuthorcts.R;

import java.util.ArrayList;

public final class ShareHelper2 implements ResultCallback2, Parcelable {

    @Override
    public void showShareList(Context context, String path) {
        Intrinsics.checkNotNullParameter(context, StringTable.get(""));
        Intrinsics.checkNotNullParameter(path, StringTable.get(""));
        // An empty path returns before any scan, so no dialog appears.
        if (path.length() == 0) return;
        ArrayList<String> paths = FileScanner.scanFiles(context, path);
        // A null or empty scan result shows nothing.
        if (paths != null && paths.size() > 0) {
            ListDialog dialog = new ListDialog(context, paths, R.style.c);
            // Item clicks go to a no-op listener, so the list can only be viewed.
            dialog.setItemClickListener(ShareHelper2::emptyClick);
            dialog.show();
        }
    }

    public final void importFile(Context context, String name, String path, Handler handler) {
        if (path.length() == 0) return;
        // The first match of the separator decides where the directory part ends; with no match
        // the method returns without a copy or a toast.
        int index = StringsKt.indexOf(path, StringTable.get(""), 0, false);
        if (index > -1) {
            // The end index index + 1 keeps the first character of the match in front.
            String front = path.substring(0, index + 1);
            Intrinsics.checkNotNullExpressionValue(front, StringTable.get(""));
            String newPath = front + name + StringTable.get("");
            FileScanner scanner = new FileScanner(context);
            // The copy is given the original path and the name; newPath is only built for the
            // message sent to the handler.
            boolean result = scanner.copyInto(path, name);
            if (result) {
                ToastUtils.show(context, context.getString(R.string.pc), 1);
                Message message = Message.obtain();
                // The receiving handler tells this result apart by what 3; obj carries the new
                // path string.
                message.what = 3;
                message.obj = newPath;
                handler.sendMessage(message);
            } else {
                ToastUtils.show(context, context.getString(R.string.pb), 1);
            }
        }
    }

    @Override
    public void showFileDialog(Context context, String path, Handler handler) {
        Intrinsics.checkNotNullParameter(context, StringTable.get(""));
        Intrinsics.checkNotNullParameter(path, StringTable.get(""));
        Intrinsics.checkNotNullParameter(handler, StringTable.get(""));
        // A context that is not a FragmentActivity returns without a dialog, since fragments need
        // a support FragmentManager.
        FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        if (activity == null) return;
        showAlertDialog(activity, handler);
    }

    @Override
    public void openFile(Context context, String path) {
        Intrinsics.checkNotNullParameter(context, StringTable.get(""));
        Intrinsics.checkNotNullParameter(path, StringTable.get(""));
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) return;
        if (path.length() == 0) return;
        // The path is used as the lookup key for an ad; with no match the method does nothing.
        AdItem ad = AdManager.getInstance().findAd(path);
        if (ad == null) return;
        FileScanner.showAd(ad, activity, R.string.pd);
    }

    @Override
    public void showItemMenu(Context context, String id, String extra, int type) {
        Intrinsics.checkNotNullParameter(context, StringTable.get(""));
        Intrinsics.checkNotNullParameter(id, StringTable.get(""));
        // The throttle check comes first, so a rejected click returns before the context or id is
        // checked.
        if (!ClickThrottle.isAllowed()) return;
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) return;
        if (id.length() == 0) return;
        DialogHelper.showDialog(activity, type, id, StringTable.get(""), extra);
    }

    @Override
    public void dismissDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, StringTable.get(""));
        FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        if (activity == null) return;
        // Only a fragment with this tag that is a WaitDialog is dismissed; any other fragment
        // under the tag is ignored.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(StringTable.get(""));
        if (!(dialog instanceof WaitDialog)) dialog = null;
        if (dialog == null) return;
        ((WaitDialog) dialog).dismiss();
    }

    @Override
    public void updateDialogText(Context context, String text) {
        Intrinsics.checkNotNullParameter(context, StringTable.get(""));
        FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        if (activity == null) return;
        // Same lookup as dismissDialog; the text is set only if a WaitDialog is found.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(StringTable.get(""));
        if (!(dialog instanceof WaitDialog)) dialog = null;
        if (dialog == null) return;
        ((WaitDialog) dialog).setMessage(text);
    }

    @Override
    public void showSelectDialog(Context context, String path, Handler handler) {
        Intrinsics.checkNotNullParameter(context, StringTable.get(""));
        Intrinsics.checkNotNullParameter(path, StringTable.get(""));
        Intrinsics.checkNotNullParameter(handler, StringTable.get(""));
        // The entered name goes to shareTrimmedText along with this helper, so the copy happens in
        // importFile.
        InputDialog dialog = new InputDialog(context, R.style.c, (name) -> {
            shareTrimmedText(context, this, path, handler, name);
        }, context.getString(R.string.pa));
        dialog.show();
    }

    @Override
    public void sendFileAsync(Context context, String path) {
        Intrinsics.checkNotNullParameter(context, StringTable.get(""));
        Intrinsics.checkNotNullParameter(path, StringTable.get(""));
        if (!ClickThrottle.isAllowed()) return;
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) return;
        if (path.length() == 0) return;
        // A single path is wrapped in a one-item list. The flag, the stored preference string and
        // 20000 are passed unchanged to FileTaskHelper.
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        FileTaskHelper.start(activity, list, true, Preferences.getInstance()
                        .getString(StringTable.get("")), 20000);
    }

    public static final void emptyClick(View v) {
    }

    public final void showAlertDialog(FragmentActivity activity, Handler handler) {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        // The transaction is opened before the dialog is built and is handed to show at the end.
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, StringTable.get(""));
        String string = activity.getString(R.string.iv);
        Intrinsics.checkNotNullExpressionValue(string, StringTable.get(""));
        String string2 = activity.getString(R.string.ic);
        Intrinsics.checkNotNullExpressionValue(string2, StringTable.get(""));
        String string3 = activity.getString(R.string.ajd);
        Intrinsics.checkNotNullExpressionValue(string3, StringTable.get(""));
        String string4 = activity.getString(R.string.xt);
        Intrinsics.checkNotNullExpressionValue(string4, StringTable.get(""));
        // The four resource strings, 8 and both true flags are passed straight to
        // FileConfirmDialog.
        FileConfirmDialog newInstance = FileConfirmDialog.newInstance(activity, string, string2, 8, string4, string3, true, true);
        newInstance.setCallback(new FileConfirmDialog.Listener() {
            @Override
            public void onDelayedShow(int result) {
                // A fresh transaction is needed here because the outer one was already used to
                // show the confirm dialog.
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                Intrinsics.checkNotNullExpressionValue(beginTransaction, StringTable.get(""));
                String string = activity.getResources().getString(R.string.il);
                WaitDialog newInstance2 = WaitDialog.newInstance(string, false);
                newInstance2.show(beginTransaction, StringTable.get(""));
                // The countdown starts after show so it runs on a dialog that is already added.
                newInstance2.startCountdown();
                // Message 0 reaches the handler 1.5 seconds later; the WaitDialog stays until
                // dismissDialog finds it.
                handler.sendEmptyMessageDelayed(0, 1500L);
            }

            @Override
            public void onCancelled(int result) {
            }
        });
        newInstance.show(beginTransaction, StringTable.get(""));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, StringTable.get(""));
        // Only a marker int is written; createFromParcel must read exactly one int to stay in
        // step.
        dest.writeInt(1);
    }

    public static final Parcelable.Creator<ShareHelper2> CREATOR = new Parcelable.Creator<ShareHelper2>() {
        @Override
        public ShareHelper2 createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, StringTable.get(""));
            // The marker is read and dropped; every restored helper is a new, stateless instance.
            source.readInt();
            return new ShareHelper2();
        }

        @Override
        public ShareHelper2[] newArray(int size) {
            return new ShareHelper2[size];
        }
    };

    public static final void shareTrimmedText(Context context, ShareHelper2 helper, String path, Handler handler, String name) {
        Intrinsics.checkNotNullParameter(context, StringTable.get(""));
        Intrinsics.checkNotNullParameter(helper, StringTable.get(""));
        Intrinsics.checkNotNullParameter(path, StringTable.get(""));
        Intrinsics.checkNotNullParameter(handler, StringTable.get(""));
        Intrinsics.checkNotNullExpressionValue(name, StringTable.get(""));
        String trimmed;
        // trimFromStart becomes true once a non-blank char is found from the left; after that the
        // loop moves blankBoundary in from the right.
        boolean trimFromStart = false;
        int blankBoundary = name.length() - 1;
        int scanIndex = 0;
        // strip whitespace and control characters from both ends
        while (scanIndex <= blankBoundary) {
            int isStart = !trimFromStart ? scanIndex : blankBoundary;
            // Any char with code up to a space counts as blank, so control characters are trimmed
            // too.
            boolean isTrimmed = name.charAt(isStart) <= ' ';
            if (!trimFromStart) {
                if (!isTrimmed) {
                    trimFromStart = true;
                } else {
                    scanIndex++;
                }
            } else if (!isTrimmed) {
                // The loop ends at the first non-blank char from the right, or when scanIndex
                // passes blankBoundary. For "  ab ": scanIndex goes 0 to 2, blankBoundary goes 4
                // to 3, and the result is subSequence(2, 4), which is "ab".
                break;
            } else {
                blankBoundary--;
            }
        }
        // For an all-blank or empty name the range is empty, for example "   " gives
        // subSequence(3, 3), so trimmed has length 0.
        trimmed = name.subSequence(scanIndex, blankBoundary + 1).toString();
        if (trimmed.length() == 0) {
            // The toast appends the empty trimmed string to the message, and no copy is made.
            ToastUtils.show(context, Intrinsics.stringPlus(context.getString(R.string.p3), trimmed), 1);
        } else {
            helper.importFile(context, trimmed, path, handler);
        }
    }
}
