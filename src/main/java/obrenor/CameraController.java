/*
 * Wraps a legacy android.hardware.Camera for preview, flash, tap-to-focus and still capture,
 * reporting back through the listener interfaces in CameraListeners. Capture is a race between two
 * paths: takePicture starts autofocus and also queues a delayed message on the handler, and
 * whichever comes first (a successful autofocus callback or the timeout message) calls
 * doTakePicture. Focus areas go through a matrix chain: updatePreviewBounds builds focusMatrix
 * from view pixels into the camera's -1000..1000 area space, and getTouchFocusRect then uses it to
 * produce the Rect given to applyFocusAreas. The camera field is shared by almost every method,
 * and most of them quietly do nothing while it is null.
 */
package obrenor;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CameraController {

    public CameraController(HandlerThread thread) {
        Camera.PreviewCallback previewCallback = (bytes, camera) -> {
        };
        // Messages run on the supplied thread's looper, so the timeout capture and the opened and
        // focus-ready notifications all arrive on that thread.
        this.handler = new Handler(thread.getLooper()) {
            @Override // android.os.Handler
            public void handleMessage(@NonNull Message message) {
                super.handleMessage(message);
                // Message 0 is the capture timeout queued by takePicture; autoFocusCallback
                // removes it when focus succeeds first.
                if (message.what == 0) {
                    CameraController controller = CameraController.this;
                    controller.doTakePicture(CameraController.getPictureCallback(controller));
                }
            }
        };
    }

    public Matrix focusMatrix;
    public RectF focusRect;
    public int displayOrientation;
    public Camera camera;
    public boolean flashOn;
    public boolean frontFacing;
    public CameraListeners.PictureListener photoListener;
    public CameraListeners.StateListener stateListener;
    public boolean pendingCapture = false;
    public Handler handler;
    public int viewWidth;
    public int viewHeight;
    public Matrix inverseMatrix;
    public Rect viewRect;
    /**
     * Preview is stopped before the JPEG bytes are passed on; a null byte array is dropped without
     * calling the listener.
     */
    public Camera.PictureCallback pictureCallback = (bytes, camera) -> {
        stopPreview();
        CameraListeners.PictureListener listener = photoListener;
        if (listener != null && bytes != null) {
            listener.onPictureTaken(bytes);
        }
    };
    public Camera.AutoFocusCallback autoFocusCallback = (success, camera) -> {
        // pendingCapture limits capture to focus runs started by takePicture, so the autofocus
        // from updateViewport never takes a picture.
        if (pendingCapture && success) {
            handler.removeMessages(0);
            doTakePicture(pictureCallback);
        }
    };
    public Camera.ErrorCallback errorCallback = (error, camera) -> {
    };

    public static Camera.PictureCallback getPictureCallback(CameraController controller) {
        return controller.pictureCallback;
    }

    /**
     * The mapping is built in view space: mirror horizontally for a front camera, then rotate by
     * the negative display orientation, then stretch the rotated bounds onto focusRect. focusRect
     * must already be set. For example, with a back camera at 90 degrees, view bounds
     * 0,0,1080,1920 become 0,-1080,1920,0 after the rotation, and that rectangle is then scaled to
     * -1000,-1000,1000,1000.
     */
    public final Matrix buildFocusMatrix(boolean frontFacing, int displayOrientation, RectF viewRect) {
        Matrix matrix = new Matrix();
        matrix.setScale(frontFacing ? -1 : 1, 1.0f);
        matrix.postRotate(-displayOrientation);
        // The caller's viewRect is overwritten in place with its rotated bounds, which then act as
        // the source rectangle below.
        matrix.mapRect(viewRect);
        Matrix matrix2 = new Matrix();
        matrix2.setRectToRect(viewRect, focusRect, Matrix.ScaleToFit.FILL);
        // Puts matrix2 after the mirror and rotation, so points are turned first and rescaled
        // second.
        matrix.setConcat(matrix2, matrix);
        return matrix;
    }

    public RectF transformRect(RectF r) {
        RectF dst = new RectF();
        focusMatrix.mapRect(dst, r);
        return dst;
    }

    public final Rect toRect(RectF r) {
        Rect rect = new Rect();
        rect.left = Math.round(r.left);
        rect.top = Math.round(r.top);
        rect.right = Math.round(r.right);
        rect.bottom = Math.round(r.bottom);
        return rect;
    }

    /**
     * Any parameter failure is swallowed, leaving the camera's settings unchanged.
     */
    public final void applyFocusAreas(Rect focus, Rect metering) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            String focusMode = params.getFocusMode();
            // Focus areas are only set when the device reports support for at least one area, and
            // the mode is switched to auto only if the device lists auto.
            if (params.getMaxNumFocusAreas() != 0 && focusMode != null) {
                if (CameraUtil.contains("auto", params.getSupportedFocusModes())) {
                    params.setFocusMode("auto");
                }
                List<Camera.Area> areas = new ArrayList<>();
                // 1000 is the highest weight a Camera.Area accepts.
                areas.add(new Camera.Area(focus, 1000));
                params.setFocusAreas(areas);
            }
            if (params.getMaxNumMeteringAreas() > 0) {
                List<Camera.Area> areas2 = new ArrayList<>();
                areas2.add(new Camera.Area(metering, 1000));
                params.setMeteringAreas(areas2);
            }
            camera.setParameters(params);
        } catch (Exception unused) {
        }
    }

    /**
     * Returns null on any failure; with no camera open, the exception raised while reading
     * parameters also ends in null.
     */
    public Size[] getSupportedPictureSizes2() {
        try {
            List<Camera.Size> sizes = camera.getParameters().getSupportedPictureSizes();
            Size[] arrSize = new Size[sizes.size()];
            for (int i = 0; i < sizes.size(); i++) {
                Camera.Size sz = sizes.get(i);
                arrSize[i] = new Size(sz.width, sz.height);
            }
            return arrSize;
        } catch (Exception e) {
            return null;
        }
    }

    public Size[] getSupportedPreviewSizes2() {
        if (camera != null) {
            try {
                List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
                Size[] arrSize = new Size[sizes.size()];
                for (int i = 0; i < sizes.size(); i++) {
                    Camera.Size sz = sizes.get(i);
                    arrSize[i] = new Size(sz.width, sz.height);
                }
                return arrSize;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public void setStateListener(CameraListeners.StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public Camera.Parameters getParameters() {
        Camera camera = this.camera;
        if (camera != null) {
            try {
                return camera.getParameters();
            } catch (RuntimeException unused) {
                return null;
            }
        }
        return null;
    }

    public void applyParameters(Camera.Parameters parameters) {
        Camera camera = this.camera;
        if (camera != null) {
            try {
                camera.setParameters(parameters);
            } catch (RuntimeException unused) {
            }
        }
    }

    /**
     * Any open camera is released first so that only one is held. An exception from Camera.open
     * propagates and leaves camera null.
     */
    public void openCamera(int i) {
        release();
        Camera open = Camera.open(i);
        this.camera = open;
        open.setErrorCallback(errorCallback);
        handler.post(() -> {
            CameraListeners.StateListener listener = stateListener;
            if (listener != null) {
                listener.onCameraOpened();
                stateListener.onFocusReady();
            }
        });
    }

    public void setFrontFacing(boolean frontFacing) {
        this.frontFacing = frontFacing;
    }

    /**
     * Results are in 0..359. A front camera also mirrors, so the sum is negated: sensor 270 and
     * orientation 90 give (360 - 0) % 360 = 0. A back camera with sensor 90 and orientation 0
     * gives (90 - 0 + 360) % 360 = 90.
     */
    public int getCameraRotation(int orientation, int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        return cameraInfo.facing == 1 ? (360 - ((cameraInfo.orientation + orientation) % 360)) % 360 : ((cameraInfo.orientation - orientation) + 360) % 360;
    }

    /**
     * The value is stored even without a camera, so updatePreviewBounds and updateInverseMatrix
     * can still use it.
     */
    public void setDisplayOrientation(int i) {
        displayOrientation = i;
        Camera camera = this.camera;
        if (camera != null) {
            try {
                camera.setDisplayOrientation(i);
            } catch (Exception e) {
                Log.e("Camera1Api", "setDisplayOrientation", e);
            }
        }
    }

    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        if (camera != null) {
            try {
                camera.setPreviewTexture(surfaceTexture);
            } catch (Exception ignored) {
            }
            // Flash mode is applied again once a preview target is attached, so flashOn is in
            // force for the next preview.
            updateFlashMode();
        }
    }

    public void startPreview() {
        if (camera != null) {
            try {
                camera.startPreview();
            } catch (Exception ignored) {
            }
        }
    }

    public final void updateFlashMode() {
        Camera camera = this.camera;
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                if (flashOn) {
                    parameters.setFlashMode("on");
                } else {
                    parameters.setFlashMode("off");
                }
                camera.setParameters(parameters);
            } catch (RuntimeException ignored) {
            }
        }
    }

    public void setFlashEnabled(boolean z) {
        flashOn = z;
        updateFlashMode();
    }

    public void stopPreview() {
        Camera camera = this.camera;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void release() {
        Camera camera = this.camera;
        if (camera != null) {
            camera.release();
            this.camera = null;
        }
    }

    /**
     * Any focus run in progress is cancelled and the mode forced to auto before restarting. If
     * this fails, no callback arrives and only the takePicture timeout can still capture.
     */
    public void triggerAutoFocus() {
        if (camera == null) {
            return;
        }
        try {
            camera.cancelAutoFocus();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFocusMode("auto");
            camera.setParameters(parameters);
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null only if no inverse matrix was built. The 144-pixel box is placed from the
     * stored view size, clamped so it stays inside viewRect, and then mapped into camera area
     * space through focusMatrix.
     */
    public final Rect getTouchFocusRect(int x, int y) {
        updateInverseMatrix(x, y);
        if (inverseMatrix == null) {
            return null;
        }
        int centeredX = MathUtil.clamp(viewWidth - 72, viewRect.left, viewRect.right - 144);
        int centeredY = MathUtil.clamp(viewHeight - 72, viewRect.top, viewRect.bottom - 144);
        int left = centeredX;
        int top = centeredY;
        int right = centeredX + 144;
        int bottom = centeredY + 144;
        return toRect(transformRect(new RectF(left, top, right, bottom)));
    }

    public void updateInverseMatrix(int height, int width) {
        inverseMatrix = new Matrix();
        Matrix matrix = new Matrix();
        CameraUtil.prepareMatrix(matrix, frontFacing, displayOrientation, height, width);
        matrix.invert(inverseMatrix);
    }

    /**
     * pendingCapture is set before autofocus starts, so that a fast focus callback is still
     * accepted.
     */
    public void takePicture(CameraListeners.PictureListener listener) {
        photoListener = listener;
        pendingCapture = true;
        triggerAutoFocus();
        // Capture anyway if autofocus has not reported success in time
        handler.sendEmptyMessageDelayed(0, 1300L);
    }

    /**
     * A null rect2 returns before any state changes. Otherwise the view size and bounds are
     * stored, the focus matrix is rebuilt, and a single rectangle is used as both focus and
     * metering area before autofocus is started.
     */
    public void updateViewport(int left, int top, Rect rect, Rect rect2) {
        if (rect2 == null) {
            return;
        }
        viewWidth = left;
        viewHeight = top;
        viewRect = rect;
        updatePreviewBounds(new RectF(rect));
        Rect touchFocus = getTouchFocusRect(rect2.right, rect2.bottom);
        applyFocusAreas(touchFocus, touchFocus);
        triggerAutoFocus();
    }

    public void updatePreviewBounds(RectF viewRect) {
        // Camera.Area coordinates span -1000 to 1000 on both axes, whatever the sensor resolution.
        Rect oneCameraMaxRect = new Rect(-1000, -1000, 1000, 1000);
        Integer boxedOrientation = displayOrientation;
        int orientation = boxedOrientation == null ? 90 : boxedOrientation;
        this.focusRect = new RectF(oneCameraMaxRect);
        this.focusMatrix = buildFocusMatrix(frontFacing, orientation, viewRect);
    }

    /**
     * onCaptureDone fires right after the capture request, before the picture callback delivers
     * bytes, and also fires when takePicture throws.
     */
    public void doTakePicture(Camera.PictureCallback callback) {
        if (this.camera != null) {
            try {
                this.camera.takePicture(null, null, callback);
            } catch (RuntimeException ignored) {
            }
            // Cleared here so that a late autofocus success cannot start a second capture.
            pendingCapture = false;
            CameraListeners.PictureListener listener = photoListener;
            if (listener != null) {
                listener.onCaptureDone();
            }
        }
    }
}
