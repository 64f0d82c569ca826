/*
 * Robolectric tests that drive MainActivity through its lifecycle against shadow cameras and check
 * the camera loader's behaviour. Each test first registers cameras with addCamera, then builds the
 * activity so the loader opens them. The tests reach the loader through its private field and
 * assert on the shared camera parameters. The before-test step sets the device's OpenGL ES
 * version, which the GPU image view checks.
 */
package telnevex.magnifierzoom.telescopecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Rect;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import telnevex.magnifierzoom.telescopecamera.utility_Camera._Camera_Loader;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void describeDevice() {
        ConfigurationInfo openGlEs2 = new ConfigurationInfo();
        // Encodes OpenGL ES 2.0 as major version in the high 16 bits and minor in the low 16 bits.
        openGlEs2.reqGlEsVersion = 0x20000;
        ActivityManager activityManager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setDeviceConfigurationInfo(openGlEs2);
    }

    /** Adds a camera; the parameters returned are those that the app's camera of this id opens with. */
    private static Camera.Parameters addCamera(int id, int facing, String focusModes, String whiteBalances) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(id, info);
        Camera camera = Camera.open(id);
        Camera.Parameters params = camera.getParameters();
        // Supported focus modes and white balances are given as comma-separated lists; passing
        // null for white balances leaves the camera reporting none.
        params.set("focus-mode-values", focusModes);
        if (whiteBalances != null) {
            params.set("whitebalance-values", whiteBalances);
            params.setWhiteBalance("auto");
        }
        camera.release();
        return params;
    }

    private static _Camera_Loader loader(ActivityController<MainActivity> controller) {
        // The loader is private in MainActivity, so it is read by reflection.
        return ReflectionHelpers.getField(controller.get(), "cameraLoader");
    }

    @Test
    public void startOpensTheCameraOnTheGpuImageViewAndReleasesItOnPause() {
        Camera.Parameters params = addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "auto,continuous-picture", null);
        // setup runs create, start and resume, so the camera is already open here.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        Camera camera = loader(controller).getCamera();
        assertFalse(shadowOf(camera).isReleased());
        // With continuous-picture among the focus modes, the loader is expected to pick it over
        // auto.
        assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, params.getFocusMode());
        GPUImageView gpuImageView = controller.get().findViewById(R.id.gpuImageView);
        assertEquals(GLSurfaceView.RENDERMODE_CONTINUOUSLY, ((GLSurfaceView) gpuImageView.getChildAt(0)).getRenderMode());

        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        // After pause the loader drops its reference as well as releasing the camera.
        assertNull(loader(controller).getCamera());
    }

    @Test
    public void aCameraThatCannotBeOpenedShowsAToast() {
        // No camera is registered, so opening fails and a toast is expected instead of a crash.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Unable to open the camera", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePickedWhiteBalanceIsAppliedSavedAndRestored() {
        Camera.Parameters params = addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "auto", "auto,daylight,fluorescent");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup effectsLayout = controller.get().findViewById(R.id.effectsLayout);

        controller.get().findViewById(R.id.whiteBalanceButton).performClick();
        ListView listView = (ListView) effectsLayout.getChildAt(0);
        // Rows are built straight from the adapter; titles are expected upper-cased, and the row
        // at the current white balance's index (auto, 0) is selected.
        TextView auto = (TextView) listView.getAdapter().getView(0, null, listView);
        TextView daylight = (TextView) listView.getAdapter().getView(1, null, listView);
        assertEquals("AUTO", auto.getText().toString());
        assertEquals("DAYLIGHT", daylight.getText().toString());
        assertTrue(auto.isSelected());
        assertFalse(daylight.isSelected());

        shadowOf(listView).performItemClick(1);
        assertEquals("daylight", params.getWhiteBalance());
        // Picking a row both applies its value and removes the list from the effects layout.
        assertEquals(0, effectsLayout.getChildCount());

        controller.pause().stop().destroy();
        // Resetting to auto before recreating proves that the later daylight comes from saved
        // state, not from leftover parameters.
        params.setWhiteBalance("auto");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("daylight", params.getWhiteBalance());
    }

    @Test
    public void aCameraWithNoWhiteBalanceShowsNoList() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "auto", null);
        // With no white-balance values the button must not add anything to the effects layout.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.whiteBalanceButton).performClick();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.effectsLayout)).getChildCount());
    }

    @Test
    public void switchCameraOpensTheNextCameraAndTheNextStartKeepsIt() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "auto,continuous-picture", null);
        Camera.Parameters front = addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "auto", null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        controller.get().findViewById(R.id.switchCameraButton).performClick();
        // With cameras 0 and 1, switching moves to id 1, and the front camera falls back to auto
        // because it offers no continuous mode.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, front.getFocusMode());

        controller.pause().stop().destroy();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The recreated activity reopens camera 1, so the switched id is part of the saved state.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void switchCameraWithOneCameraKeepsIt() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "auto", null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Camera camera = loader(controller).getCamera();

        controller.get().findViewById(R.id.switchCameraButton).performClick();
        // With a single camera, switching keeps the same instance open rather than reopening it.
        assertSame(camera, loader(controller).getCamera());
        assertFalse(shadowOf(camera).isReleased());
    }

    @Test
    public void focusModesCapabilitiesAndDisplayOrientation() {
        Camera.Parameters params = addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "auto,continuous-picture,continuous-video", "auto");
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "auto", null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        _Camera_Loader cameraLoader = loader(controller);

        params.setFocusAreas(Collections.singletonList(new Camera.Area(new Rect(-100, -100, 100, 100), 1)));
        // The focus area set just before must be cleared when switching to continuous-video.
        cameraLoader.changeToVideo();
        assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, params.getFocusMode());
        assertNull(params.getFocusAreas());
        cameraLoader.changeToPhoto();
        assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, params.getFocusMode());

        assertTrue(cameraLoader.supportWhiteBalance());
        assertTrue(cameraLoader.supportExposure());
        // Setting the minimum exposure compensation to 0 makes exposure unsupported.
        params.set("min-exposure-compensation", 0);
        assertFalse(cameraLoader.supportExposure());
        cameraLoader.releaseCamera();
        // Once released, both capability checks report false instead of reading a missing camera.
        assertFalse(cameraLoader.supportWhiteBalance());
        assertFalse(cameraLoader.supportExposure());

        shadowOf(controller.get().getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        // Both cameras have orientation 90 and the display is rotated 90: the back camera expects
        // 90 − 90 = 0, and the front expects 90 + 90 = 180, which stays 180 after mirroring.
        assertEquals(0, cameraLoader.getCameraDisplayOrientation(controller.get(), 0));
        assertEquals(180, cameraLoader.getCameraDisplayOrientation(controller.get(), 1));
    }
}
