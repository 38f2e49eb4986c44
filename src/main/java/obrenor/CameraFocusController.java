/*
 * Manages tap-to-focus: a tap inside the overlay cancels any focus in progress, tells the listener
 * where to focus, and sets a 3-second timeout that cancels the attempt if it has not ended. The
 * timeout is a message posted to FocusHandler on the looper given to the constructor, so it runs
 * on that looper's thread. focusState, busy and focusEnabled are shared across calls. Taps are
 * ignored until setPreviewAspectRatio sets focusEnabled. finishAutoFocus, cancelFocus and reset
 * each return focusState to 0 and remove the pending timeout.
 */
package obrenor;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

public class CameraFocusController {
    /**
     * Message code for the timeout; it is not a duration.
     */
    private static final int FOCUS_TIMEOUT = 0;
    /** A focus that has not finished by then is cancelled. */
    public static final long FOCUS_TIMEOUT_MS = 3000L;


    public final FocusOverlay overlay;
    public FocusListener listener;
    public final Handler handler;
    /**
     * 0 means idle and startFocusing sets 1; focusAt also cancels on 3 and 4, which are set only
     * through setFocusState.
     */
    public int focusState = 0;
    public boolean autoFocusSupported = false;
    /**
     * While true, focusAt ignores taps; setBusy and setPreviewAspectRatio change it.
     */
    public boolean busy;
    public boolean continuousFocus;
    /**
     * False until setPreviewAspectRatio; it gates both focusAt and notifyFocusReady.
     */
    public boolean focusEnabled;

    public CameraFocusController(
            Looper looper,
            FocusOverlay overlay,
            FocusListener listener,
            boolean defaultContinuous
    ) {
        // The handler is created before the other fields are set, but it only reads the controller
        // when a message arrives.
        handler = new FocusHandler(this, looper);

        this.overlay = overlay;
        this.listener = listener;
        this.busy = false;

        continuousFocus = defaultContinuous;
    }

    public static void onFocusTimeout(CameraFocusController controller) {
        controller.cancelFocus();
    }

    /**
     * The handler holds the controller weakly, so a delayed timeout does not keep it alive; if it
     * has been collected, the message is dropped.
     */
    public static class FocusHandler extends Handler {

        public final WeakReference<CameraFocusController> controllerRef;

        public FocusHandler(
                CameraFocusController controller,
                Looper looper
        ) {
            super(looper);
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message message) {
            CameraFocusController controller = controllerRef.get();
            if (controller == null) {
                return;
            }

            switch (message.what) {
                case FOCUS_TIMEOUT:
                    onFocusTimeout(controller);
                    break;
            }
        }

    }

    /**
     * Unlike cancelFocus, this clears state and the timeout without notifying the listener.
     */
    public void reset() {
        focusState = 0;
        overlay.hide();
        overlay.clear();
        handler.removeMessages(FOCUS_TIMEOUT);
    }

    /**
     * This only ever sets the flag to true, and stopFocusing is the only method that clears it.
     * With null parameters the provider decides instead.
     */
    public void checkAutoFocusSupport(
            Camera.Parameters parameters,
            CameraSupport.FocusModeProvider provider
    ) {
        if (parameters == null) {
            if (provider.supportsAutoFocus()) {
                autoFocusSupported = true;
            }
            return;
        }

        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            autoFocusSupported = true;
        }
    }

    public void setPreviewAspectRatio(AspectRatio aspectRatio) {
        overlay.setAspectRatio(aspectRatio);
        focusEnabled = true;
        busy = false;
    }

    /**
     * Order matters: setBusy hides the overlay, then reset clears state and the pending timeout.
     */
    public void stopFocusing() {
        autoFocusSupported = false;
        setBusy(false);
        reset();
    }

    public void focusAt(final int x, final int y) {
        if (!focusEnabled) {
            return;
        }

        if (busy) {
            return;
        }

        // A focus still in state 1, 3 or 4 is cancelled first, so the listener gets
        // onFocusCancelled and onFocusReady before the new request.
        switch (focusState) {
            case 1:
            case 3:
            case 4:
                cancelFocus();
                break;
        }

        // Only focus when the point lies inside the overlay
        if (overlay.contains(x, y)) {
            // The focusing indicator appears only when both flags are true; the request is sent
            // either way.
            if (autoFocusSupported && continuousFocus) {
                overlay.showFocusing();
            }
            listener.onFocusRequested(x, y);
            startFocusing();
        }
    }


    public final void cancelFocus() {
        listener.onFocusCancelled();
        notifyFocusReady();
        overlay.clear();
        focusState = 0;
        handler.removeMessages(FOCUS_TIMEOUT);
    }

    /**
     * setFocusState removes any older timeout before the new one is posted, so at most one timeout
     * is pending.
     */
    public final void startFocusing() {
        setFocusState(1);
        handler.sendEmptyMessageDelayed(FOCUS_TIMEOUT, FOCUS_TIMEOUT_MS);
    }

    public void notifyFocusReady() {
        if (!focusEnabled) {
            return;
        }
        listener.onFocusReady();
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
        overlay.hide();
    }

    /**
     * The listener is called before focusState changes, so it still sees the old value.
     */
    public final void setFocusState(int state) {
        listener.onFocusStateChanging();

        focusState = state;
        handler.removeMessages(FOCUS_TIMEOUT);
    }

    public void finishAutoFocus() {
        focusState = 0;
        handler.removeMessages(FOCUS_TIMEOUT);
        // When the flag is set, completion resets state without calling onFocusReady.
        if (!CameraFlags.skipFocusReady) {
            notifyFocusReady();
        }
    }

    public interface FocusListener {
        void onFocusReady();

        void onFocusStateChanging();

        void onFocusRequested(int x, int y);

        void onFocusCancelled();
    }
}
