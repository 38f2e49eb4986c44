/*
 * Takes the launch intent into SplashActivity, clicks the agreement button if it is shown, lets
 * the splash timer run, then builds MainActivity from the intent the splash started. The helper
 * show prints the fragment tree by walking each child fragment manager, then draws the window's
 * decor view into a bitmap saved as a PNG file.
 */
package cn.obrenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.oneandroid.cuthorcts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): starts the app under Robolectric as a user would, from the launcher
 * to the home tabs, printing each screen's activity and fragments and writing a PNG of each under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup takes the activity through to resumed and visible, so the decor view has a size
        // when show draws it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show("1-splash", splash);

        View agree = splash.findViewById(R.id.splash_agree);
        // The button may be absent or hidden, in which case the click is skipped and the timer
        // alone moves the splash on.
        if (agree != null && agree.isShown()) {
            System.out.println("Agreeing to the privacy agreement");
            agree.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(obrenor.SplashFragment.SPLASH_MILLIS));
        // The splash's next started intent targets the home screen; building MainActivity from it
        // stands in for the system starting it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("2-home", main);
    }

    static void show(String name, Activity activity) throws IOException {
        System.out.println("Screen " + name + ": " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            print(((FragmentActivity) activity).getSupportFragmentManager(), "  ");
        }
        View root = activity.getWindow().getDecorView();
        // The decor view must already have a non-zero width and height, because createBitmap
        // throws on a zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens on first use; its result is not checked, and a folder that
        // already exists is left as it is.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  wrote " + file);
    }

    private static void print(FragmentManager fragmentManager, String indent) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            // A fragment on screen is resumed, which is what the marker reports; the recursion
            // then walks its children one indent deeper.
            System.out.println(indent + fragment.getClass().getName() + (fragment.isResumed() ? " (shown)" : ""));
            print(fragment.getChildFragmentManager(), indent + "  ");
        }
    }
}
