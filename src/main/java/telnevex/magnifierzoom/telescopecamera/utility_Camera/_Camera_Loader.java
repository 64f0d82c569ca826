/*
 * Runs the legacy Camera lifecycle for a GPUImageView. It opens a camera by index, turns on
 * continuous picture focus and a remembered per-camera white balance, works out the display
 * orientation and hands the camera to GPUImage. setGpuImageView must come before openCamera.
 * Calling restoreState before openCamera reopens the last-used camera with its saved white
 * balance, and saveState writes both back to preferences. The other methods work on the camera
 * that openCamera left in the field.
 */
package telnevex.magnifierzoom.telescopecamera.utility_Camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class _Camera_Loader {

    /**
     * Read once at construction; switchCamera uses it for the modulo cycle.
     */
    public final int NumberOfCameras;

    /**
     * Keyed by camera id; an empty string, which is what restoreState stores for no saved value,
     * means no white balance was chosen.
     */
    private final HashMap<Integer, String> currentWhiteBalances;

    private GPUImageView gpuImageView;
    private Camera camera;
    private Activity activity;

    /**
     * Starts at 0 unless restoreState sets it.
     */
    private int currentCameraId;

    public _Camera_Loader(Activity act) {
        currentWhiteBalances = new HashMap<>();
        this.activity = act;
        NumberOfCameras = Camera.getNumberOfCameras();
    }

    public void setGpuImageView(GPUImageView gpuImageView) {
        this.gpuImageView = gpuImageView;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Each step has its own try, so a failing setPreviewCallback still lets release run; the field
     * is cleared afterwards so supportWhiteBalance and the other checks see no camera.
     */
    public void releaseCamera() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            camera = null;
        }
    }

    /**
     * With two cameras the ids cycle 0→1→0; with one camera nothing happens. The current camera is
     * released first because a camera cannot be opened while it is still held.
     */
    public void switchCamera() {
        if (NumberOfCameras > 1) {
            releaseCamera();
            currentCameraId = (currentCameraId + 1) % NumberOfCameras;
            openCamera();
        }
    }

    public void openCamera() {
        try {
            camera = Camera.open(currentCameraId);
            Camera.Parameters params = camera.getParameters();
            // The list is null-checked first, and the mode is set only if the device lists it.
            if (params.getSupportedFocusModes() != null && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // Runs after camera is assigned, since supportWhiteBalance reads the camera field.
            if (supportWhiteBalance()) {
                // The empty string that restoreState stores as a default is skipped, so the
                // camera's own white balance stays.
                if (currentWhiteBalances.get(currentCameraId) != null && !currentWhiteBalances.get(currentCameraId).isEmpty()) {
                    params.setWhiteBalance(currentWhiteBalances.get(currentCameraId));
                }
            }

            camera.setParameters(params);

            int cameraDisplayOrientation = getCameraDisplayOrientation(activity, currentCameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(currentCameraId, info);
            // The front camera's preview is flipped horizontally so it appears mirrored.
            boolean flippedHorizontal = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            gpuImageView.getGPUImage().setUpCamera(camera, cameraDisplayOrientation, flippedHorizontal, false);
        } catch (Exception e) {
            // Any failure here, including a missing gpuImageView, is shown only as this toast.
            Toast.makeText(activity, "Unable to open the camera", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns the display rotation into degrees and combines it with the sensor mounting angle. Back
     * camera with orientation 90 at rotation 90: (90-90+360)%360 = 0. Front camera with
     * orientation 270 at rotation 90: (270+90)%360 = 0. The front case adds the angles because its
     * image is mirrored.
     */
    public int getCameraDisplayOrientation(Activity activity, int cameraId) {
        int degrees = 0;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Switches to continuous video focus when the camera supports it and clears any focus areas so
     * the driver picks its own. Errors, including no open camera, are printed and ignored.
     */
    public void changeToVideo() {
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(null);
            }
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors changeToVideo, but restores continuous picture focus.
     */
    public void changeToPhoto() {
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(null);
            }
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a camera is open and it reports at least one white balance mode.
     */
    public boolean supportWhiteBalance() {
        if (camera == null) {
            return false;
        }

        try {
            List<String> whiteBalances = camera.getParameters().getSupportedWhiteBalance();
            return whiteBalances != null && whiteBalances.size() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Exposure counts as supported only when both the minimum and the maximum compensation are
     * non-zero.
     */
    public boolean supportExposure() {
        if (camera == null) {
            return false;
        }

        try {
            Camera.Parameters parameters = camera.getParameters();
            return parameters.getMinExposureCompensation() != 0 && parameters.getMaxExposureCompensation() != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * The choice is recorded before it is applied, so a later reopen of this camera restores it.
     * An open camera is required, as nothing here checks for null.
     */
    public void setWhiteBalance(String whiteBalance) {
        currentWhiteBalances.put(currentCameraId, whiteBalance);
        Camera.Parameters params = camera.getParameters();
        params.setWhiteBalance(whiteBalance);
        camera.setParameters(params);
    }

    /**
     * Only ids 0 and 1 are saved. putString skips null, so a camera with no choice keeps whatever
     * was stored for it before.
     */
    public void saveState(Context context) {
        MobiApps_UserDefaults.putString(context, "currentWhiteBalanceCam0", currentWhiteBalances.get(0));
        MobiApps_UserDefaults.putString(context, "currentWhiteBalanceCam1", currentWhiteBalances.get(1));
        MobiApps_UserDefaults.putInt(context, "currentCameraId", currentCameraId);
    }

    public void restoreState(Context context) {
        currentWhiteBalances.put(0, MobiApps_UserDefaults.getString(context, "currentWhiteBalanceCam0", ""));
        currentWhiteBalances.put(1, MobiApps_UserDefaults.getString(context, "currentWhiteBalanceCam1", ""));
        // The CAMERA_FACING_BACK constant, 0, serves as the default camera id.
        currentCameraId = MobiApps_UserDefaults.getInt(context, "currentCameraId", Camera.CameraInfo.CAMERA_FACING_BACK);
    }
}
