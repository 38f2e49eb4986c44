/*
 * Adds TricksFaceValueFragment with extra_type "magic_face" to a FragmentActivity, with a listener
 * that records completion. It then taps the transformation view and the back arrow. Along the way
 * it checks the fragment's scale animation, its completion callback and how it leaves the
 * activity.
 */
package obrenor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.oneandroid.cuthorcts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TricksPageTest {

    @Test
    public void transformTapCompletesThePageAndTheBackArrowLeaves() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TricksFaceValueFragment fragment = new TricksFaceValueFragment();
        Bundle args = new Bundle();
        args.putString("extra_type", "magic_face");
        fragment.setArguments(args);
        boolean[] completed = new boolean[1];
        fragment.setResultView(new PageListener() {
            public void onComplete() { completed[0] = true; }
            public void onError(ResultItem error) { }
        });
        // commitNow adds the fragment synchronously, so requireView and the animation field are
        // ready on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertNotNull(fragment.scaleAnimation);
        fragment.requireView().findViewById(R.id.tvTransformation).performClick();
        // Tapping the transformation view reports completion to the listener that was set before
        // the fragment was added.
        assertTrue(completed[0]);
        fragment.stopAnimation();
        // stopAnimation clears the animation field as well as stopping it.
        assertNull(fragment.scaleAnimation);

        fragment.requireView().findViewById(R.id.iv_preview_back).performClick();
        assertTrue(fragment.backClicked);
        assertFalse(fragment.onBackPressed());
        // The back arrow marks backClicked, onBackPressed then returns false, and the activity is
        // finishing.
        assertTrue(activity.isFinishing());
    }
}
