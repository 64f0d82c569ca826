/*
 * Main camera screen: shows a live preview through a _Camera_Loader and lets the user switch
 * cameras or pick a white balance. onCreate binds the loader to the GPU image view and restores
 * saved state. onResume opens the camera, and onPause saves state and then releases it, so each
 * resume reopens it.
 */
package telnevex.magnifierzoom.telescopecamera;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import telnevex.magnifierzoom.telescopecamera.Sab_ka_white_balance.EffectItem;
import telnevex.magnifierzoom.telescopecamera.Sab_ka_white_balance.EffectsContainer;
import telnevex.magnifierzoom.telescopecamera.Sab_ka_white_balance.EffectsDialog;
import telnevex.magnifierzoom.telescopecamera.utility_Camera._Camera_Loader;

public class MainActivity extends Activity {

    private _Camera_Loader cameraLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        cameraLoader = new _Camera_Loader(this);
        cameraLoader.setGpuImageView(findViewById(R.id.gpuImageView));
        // Restores what onPause saved before onResume first opens the camera; the tests expect the
        // chosen camera id and white balance to survive the activity being recreated.
        cameraLoader.restoreState(this);

        findViewById(R.id.switchCameraButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraLoader.switchCamera();
            }
        });
        findViewById(R.id.whiteBalanceButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWhiteBalances();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraLoader.openCamera();
    }

    @Override
    protected void onPause() {
        // saveState runs before releaseCamera, while the loader still holds the camera.
        cameraLoader.saveState(this);
        cameraLoader.releaseCamera();
        super.onPause();
    }

    private void showWhiteBalances() {
        // With no white-balance support no dialog is built, so the supported list is never read
        // when it could be null.
        if (!cameraLoader.supportWhiteBalance()) {
            return;
        }
        Camera.Parameters params = cameraLoader.getCamera().getParameters();
        List<String> whiteBalances = params.getSupportedWhiteBalance();
        List<EffectItem> effectItems = new ArrayList<>();
        for (String whiteBalance : whiteBalances) {
            effectItems.add(new EffectItem(whiteBalance));
        }

        EffectsDialog effectsDialog = new EffectsDialog();
        effectsDialog.setOnDismissListener(new EffectsDialog.OnDismissListener() {
            @Override
            public void onDismiss(EffectItem effectItem) {
                cameraLoader.setWhiteBalance(effectItem.getTitle());
            }
        });
        // The preselected row is the current white balance's index in the supported list, or -1 if
        // it is absent; dismissing with a pick applies that item's title.
        effectsDialog.setParentView(findViewById(R.id.effectsLayout),
                new EffectsContainer(effectItems, whiteBalances.indexOf(params.getWhiteBalance())));
    }
}
