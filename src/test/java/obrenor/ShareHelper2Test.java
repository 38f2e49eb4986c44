/*
 * Tests ShareHelper2 against a plain AppCompatActivity. file() writes a one-byte file into an
 * "album" folder under the cache directory, so all files made in one test share that folder. The
 * handler stores a copy of each message it handles, made with Message.obtain(msg), because the
 * looper recycles the original after dispatch. The tests cover the share list and the copy-import
 * dialog, opening files and the item menu, and the delayed delete signal.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.oneandroid.cuthorcts.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareHelper2Test {
    /** Taps are throttled across the whole process: earlier tests' taps must not hold these back. */
    @Before
    public void clearClickThrottle() {
        ClickThrottle.lastClickTimes.clear();
    }

    final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    final List<Message> messages = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(Message.obtain(msg)));

    private File file(String name) throws Exception {
        File dir = new File(activity.getCacheDir(), "album");
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[] {7});
        return file;
    }

    @Test
    public void shareListShowsTheFolderAndSelectDialogImportsACopy() throws Exception {
        File photo = file("a.jpg");
        file("b.jpg");
        ShareHelper2 helper = new ShareHelper2();
        helper.showShareList(activity, photo.getPath());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ListDialog);
        // Both files written into the folder appear, giving two list items.
        assertEquals(2, ((ListDialog) ShadowDialog.getLatestDialog()).items.size());

        helper.showSelectDialog(activity, photo.getPath(), handler);
        Dialog input = ShadowDialog.getLatestDialog();
        // The name is typed with surrounding spaces. The resulting copy.jpg shows the input is
        // trimmed and the source's .jpg extension added. After the idle, a toast with string pc
        // and a message with what 3 report the copy.
        LinearLayout layout = (LinearLayout) ((InputDialog) input).input.getParent();
        ((EditText) layout.getChildAt(0)).setText("  copy ");
        ((Button) layout.getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(photo.getParentFile(), "copy.jpg").isFile());
        assertEquals(activity.getString(R.string.pc), ShadowToast.getTextOfLatestToast());
        assertEquals(3, messages.get(0).what);

        // Text that is only spaces produces toast p3.
        ShareHelper2.shareTrimmedText(activity, helper, photo.getPath(), handler, "   ");
        assertEquals(activity.getString(R.string.p3), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openFileAndItemMenuUseTheFile() throws Exception {
        File photo = file("c.jpg");
        ShareHelper2 helper = new ShareHelper2();
        // A path to a file that does not exist starts nothing. An existing file is opened through
        // a chooser whose EXTRA_INTENT carries the file path as its data.
        helper.openFile(activity, new File(photo.getParentFile(), "missing.jpg").getPath());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        helper.openFile(activity, photo.getPath());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(photo.getPath(), view.getData().getPath());

        // Only checks that the item menu dialog ends up showing.
        helper.showItemMenu(activity, "42", "details", 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void confirmedDeleteShowsTheWaitAndSignalsLater() {
        // showFileDialog adds a FileConfirmDialog as the manager's first fragment, and the test
        // then calls its callback directly. No message arrives on the plain idle. After the clock
        // moves 1500 ms, a message with what 0 arrives and a WaitDialog is the second fragment.
        new ShareHelper2().showFileDialog(activity, "/x", handler);
        shadowOf(Looper.getMainLooper()).idle();
        FileConfirmDialog confirm = (FileConfirmDialog) activity.getSupportFragmentManager().getFragments().get(0);
        confirm.callback.onDelayedShow(8);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messages.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertEquals(0, messages.get(0).what);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof WaitDialog);
    }
}
