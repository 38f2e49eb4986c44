/*
 * Checks, under a shadow that records GL calls, that an erase action drawing with the program
 * registered as "NoInput" sets the uniform uType to 1 before its indexed draw.
 */
package obrenor;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GlRecorder.class, application = android.app.Application.class)
public class CutoutEraseActionTest {
    @Test
    public void eraseSendsItsTypeToUTypeOnEachDraw() {
        // The recorder is shared static state, so clearing it first lets the indexOf checks see
        // only this test's calls.
        GlRecorder.reset();
        ShaderManager manager = new ShaderManager();
        manager.getPrograms().put("NoInput", 4);
        EraseAction erase = new EraseAction();
        assertEquals("Erase", erase.getTag());
        erase.onInit(manager);
        erase.draw(new int[]{1}, 0, 64);
        assertTrue(GlRecorder.calls.toString(), GlRecorder.calls.contains("glUniform1i uType 1"));
        // glDrawElements 4 6 5123 is six unsigned-short indices drawn as triangles, and the
        // uniform has to be recorded before it.
        assertTrue(GlRecorder.calls.indexOf("glUniform1i uType 1") < GlRecorder.calls.indexOf("glDrawElements 4 6 5123"));
    }
}
