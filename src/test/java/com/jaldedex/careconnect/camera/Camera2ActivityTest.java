/*
 * Checks the photo screen's flow with HostCamera shadowing the camera, so that taking a picture
 * yields a real JPEG. It covers taking, retaking and cancelling a shot, and switching to the front
 * camera before keeping one. The boolean "change" extra decides whether the switch button is
 * shown.
 */
package com.jaldedex.careconnect.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldedex.careconnect.R;

import com.jaldedex.careconnect.testsupport.Views;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostCamera.class)
public class Camera2ActivityTest {

    /**
     * Each call builds a fresh activity; the "change" extra is the only input that varies between
     * the tests.
     */
    private Camera2Activity open(boolean change) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Camera2Activity.class);
        i.putExtra("change", change);
        return Robolectric.buildActivity(Camera2Activity.class, i).setup().get();
    }

    @Test
    public void retakeThenCancelReturnsNoPicture() {
        Camera2Activity a = open(true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.change_orientation).getVisibility());
        Views.tap(a, R.id.take_photo);
        assertEquals(View.VISIBLE, a.findViewById(R.id.preview_view).getVisibility());
        Views.tap(a, R.id.retake);
        assertEquals(View.GONE, a.findViewById(R.id.preview_view).getVisibility());
        Views.tap(a, R.id.cancel);
        // Cancelling after a retake must finish with RESULT_CANCELED and no result Intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent());
    }

    @Test
    public void switchingCamerasStillTakesAPhoto() {
        assertEquals(View.GONE, open(false).findViewById(R.id.change_orientation).getVisibility());
        Camera2Activity a = open(true);
        Views.tap(a, R.id.change_orientation);
        // The switch button must reopen the camera as the front-facing one, read from
        // ShadowCamera's last opened id.
        assertEquals(android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT, org.robolectric.shadows.ShadowCamera.getLastOpenedCameraId());
        Views.tap(a, R.id.take_photo);
        Views.tap(a, R.id.use_photo);
        // Keeping the photo returns result code 1 and a non-empty picture extra.
        assertEquals(1, shadowOf(a).getResultCode());
        assertFalse(shadowOf(a).getResultIntent().getStringExtra("picture").isEmpty());
    }
}
