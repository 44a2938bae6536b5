/*
 * A SurfaceView that shows the preview of an android.hardware.Camera handed in by the caller and
 * supports tap-to-focus. As the surface's callback it binds the camera to the surface, rotates the
 * preview by 90 degrees and starts it on creation, and restarts it on each size or format change.
 * focusOnTouch turns a touch point into a focus rectangle through calculateFocusArea and clamp,
 * then starts an autofocus whose result is only logged. determineBestSize and its two wrappers
 * pick a 4:3 size for callers; the view does not apply them itself.
 */
package com.draranor.ocr.ui.views.screenViews.activityScreenView.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraPreviewManager extends SurfaceView implements SurfaceHolder.Callback {
    private static final int FOCUS_AREA_SIZE = 300;
    private static final String TAG = "CameraPreview";
    private Camera camera;
    private List<Camera.Size> mSupportedPreviewSizes;
    private SurfaceHolder surfaceHolder;
    private Context context;
    private String existingProjectPath;

    private Camera.AutoFocusCallback mAutoFocusTakePictureCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                Log.i("tap_to_focus", "success!");
            } else {
                Log.i("tap_to_focus", "fail!");
            }
        }
    };

    public CameraPreviewManager(Context context, Camera camera) {
        super(context);
        this.context = context;
        this.camera = camera;
        // Registering as the holder's callback is what makes surfaceCreated and surfaceChanged
        // run, so the camera must be open and non-null by then.
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }

    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, now tell the camera where to draw the preview.
        Camera.Parameters parameters = camera.getParameters();
        mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        try {
            camera.setPreviewDisplay(holder);
            // Rotates only the displayed preview by a fixed 90 degrees for a portrait screen;
            // picture data is not rotated by this call.
            camera.setDisplayOrientation(90);
            // Continuous-picture focus is set only when supported. setParameters rejects
            // unsupported values with a RuntimeException, and only IOException is caught here.
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (IOException exception) {
            // When setPreviewDisplay throws IOException the later calls are skipped, so parameters
            // are not applied and the preview stays stopped.
            exception.printStackTrace();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (surfaceHolder.getSurface() == null){
            // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            // The preview must be stopped before the display is re-bound; failures are ignored
            // because no preview may be running yet.
            camera.stopPreview();
        } catch (Exception e){
            // ignore: tried to stop a non-existent preview
        }

        // start preview again
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();

        } catch (Exception e){

        }
    }

    public void focusOnTouch(MotionEvent event) {
        if (camera != null ) {

            Camera.Parameters parameters = camera.getParameters();
            // When no focus areas or auto focus mode are supported, a plain autofocus runs with
            // whatever focus mode is current.
            if (parameters.getMaxNumFocusAreas() > 0
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)){
                Rect rect = calculateFocusArea(event.getX(), event.getY());

                // Switching to auto mode replaces the continuous focus set in surfaceCreated, and
                // the camera stays in auto mode after this tap.
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                // The weight 800 lies in the API's 1 to 1000 range; this single area is then
                // passed to setFocusAreas as the focus region.
                meteringAreas.add(new Camera.Area(rect, 800));
                parameters.setFocusAreas(meteringAreas);

                camera.setParameters(parameters);
                camera.autoFocus(mAutoFocusTakePictureCallback);
            }else {
                camera.autoFocus(mAutoFocusTakePictureCallback);
            }
        }
    }

    // Maps a touch point onto the camera's -1000..1000 focus coordinate space.
    private Rect calculateFocusArea(float x, float y) {
        // x divided by the width gives 0 to 1, scaled to -1000 to 1000 and truncated toward zero.
        // With width 1080 and x = 540 this is 0, which clamp turns into left = -150, so the
        // 300-wide box spans -150 to 150.
        int left = clamp(Float.valueOf((x / getWidth()) * 2000 - 1000).intValue(), FOCUS_AREA_SIZE);
        int top = clamp(Float.valueOf((y / getHeight()) * 2000 - 1000).intValue(), FOCUS_AREA_SIZE);

        return new Rect(left, top, left + FOCUS_AREA_SIZE, top + FOCUS_AREA_SIZE);
    }

    /**
     * Returns the box's low edge. While the absolute value plus 150 stays within 1000, the box is
     * centred on the touch (c - 150). Beyond that, c = 900 gives 1000 - 300 = 700 for a box of 700
     * to 1000, and c = -900 gives -1000 + 150 = -850 for a box of -850 to -550.
     */
    private int clamp(int touchCoordinateInCameraReper, int focusAreaSize) {
        int result;
        if (Math.abs(touchCoordinateInCameraReper)+focusAreaSize/2>1000){
            if (touchCoordinateInCameraReper>0){
                result = 1000 - focusAreaSize;
            } else {
                result = -1000 + focusAreaSize/2;
            }
        } else{
            result = touchCoordinateInCameraReper - focusAreaSize/2;
        }
        return result;
    }

    public void setExistingProjectPath(String existingProjectPath) {
        this.existingProjectPath = existingProjectPath;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // resolveSize gives the spec size under an exact spec, the smaller of minimum and limit
        // under an at-most spec, and the minimum alone when unspecified, so under wrap_content the
        // view measures to its suggested minimum.
        final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


    public Camera.Size determineBestPreviewSize(Camera.Parameters parameters) {
        return determineBestSize(parameters.getSupportedPreviewSizes());
    }

    public Camera.Size determineBestPictureSize(Camera.Parameters parameters) {
        return determineBestSize(parameters.getSupportedPictureSizes());
    }

    // Picks the widest 4:3 size that fits in the remaining heap, or the first size if none does.
    protected static Camera.Size determineBestSize(List<Camera.Size> sizes) {
        Camera.Size bestSize = null;
        long memoryUsed = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        // Free heap is maxMemory minus what is in use right now, so the result shifts with current
        // memory load.
        long availableMemory = Runtime.getRuntime().maxMemory() - memoryUsed;
        for (Camera.Size s : sizes) {
            // The estimate is width * height * 16 bytes, computed in int and then widened; e.g.
            // 1600x1200 needs 30,720,000 bytes. The 4:3 test uses integer division, so 640x480
            // passes (160 == 160) while 1280x720 fails (320 vs 240).
            long requiredMemory = s.width * s.height * 4 * 4;
            boolean isValidAspect = s.width / 4 == s.height / 3;
            boolean isGreaterThanBest = bestSize == null || s.width > bestSize.width;
            boolean isValidMemoryFootprint = requiredMemory < availableMemory;
            if (isValidAspect && isGreaterThanBest && isValidMemoryFootprint) {
                bestSize = s;
            }
        }
        if (bestSize == null) {
            // With no match the first listed size is returned without any check; an empty list
            // throws IndexOutOfBoundsException.
            return sizes.get(0);
        }
        return bestSize;
    }

}
