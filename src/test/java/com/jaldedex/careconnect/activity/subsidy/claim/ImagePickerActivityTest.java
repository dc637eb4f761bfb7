/*
 * Exercises the claim's image picker, reached from the attachment tab's picture item, with the
 * HostCamera shadow standing in for the camera. A photo from the gallery, or a shot taken through
 * the camera tile, is selected, uploaded through the upload screen and recorded on the claim. The
 * upload screen's checks come from ClaimAttachmentFragmentTest's uploadScreen and counts helpers.
 * The upload manager's queue is emptied after each test.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.camera.Camera2Activity;
import com.jaldedex.careconnect.camera.HostCamera;
import com.jaldedex.careconnect.manager.UploadAttachmentManager;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.Gallery;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;

/** A photo chosen in the claim's image picker (the attachment tab's "picture"), or one taken with its camera tile, goes up to the claim. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostCamera.class)
public class ImagePickerActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        SubsidyFixture.signIn(server);
        // Camera and storage permissions are granted so the picker can list the gallery and open
        // the camera.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void emptyTheQueue() {
        // Clears queued claim attachments so uploads from one test don't remain for the next.
        UploadAttachmentManager.getManager(RuntimeEnvironment.getApplication()).deleteAllClaimAttachment();
    }

    /** The claim's image picker, opened from its attachment tab ("picture"). */
    private ImagePickerActivity picker() {
        ClaimDetailActivity a = SubsidyFixture.openAttachments(server, "cl-10001");
        // The picture item lives in the popup, so the upload button has to be clicked first.
        a.attachmentFragment.getView().findViewById(R.id.upload_attachment).performClick();
        a.attachmentFragment.popupWindow.getContentView().findViewById(R.id.picture).performClick();
        MainLooper.idle();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), next.getComponent().getClassName());

        return Robolectric.buildActivity(ImagePickerActivity.class, next).setup().get();
    }

    private UploadAttachmentActivity upload(ImagePickerActivity picker) {
        // The upload button's label ends in "(1)" once exactly one image is selected.
        MainLooper.waitFor("selected", () -> picker.upload.getText().toString().endsWith("(1)"));
        SubsidyFixture.tap(picker, R.id.upload);
        // The picker hands over to the same upload screen that the attachment tab uses.
        UploadAttachmentActivity u = ClaimAttachmentFragmentTest.uploadScreen(Shadows.shadowOf(picker).getNextStartedActivity());
        // Passes once one of one is uploaded; the failed count is not checked.
        MainLooper.waitFor("uploaded", () -> ClaimAttachmentFragmentTest.counts(u).startsWith(u.getString(R.string.uploaded) + ": 1/1"), 20_000);
        return u;
    }

    @Test
    public void chosenPhotoGoesUpToTheClaim() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 bitmap compressed to PNG; the quality value 100 has no effect on lossless PNG
        // output.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Gallery.add("sign-in-sheet.png", "image/png", png.toByteArray());
        ImagePickerActivity picker = picker();
        // Two cells: the camera tile at position 0 and the added photo at position 1.
        MainLooper.waitFor("the phone's pictures", () -> picker.grid_view.getAdapter().getItemCount() == 2);
        Views.tapRow(picker.grid_view, 1);
        upload(picker);
        JsonObject doc = server.store().find("claimAttachments", "RecevieEntityId", "cl-10001");
        assertEquals("sign-in-sheet.png", Store.text(doc, "Name"));
        JsonObject upload = server.store().find("uploads", x -> "true".equals(Store.text(x, "Received")));
        // The message argument shows the actual content type if the check fails.
        assertTrue(Store.text(upload, "ContentType"), Store.text(upload, "ContentType").startsWith("image/png"));
        // The received size equals the compressed byte count, so the photo went up unaltered.
        assertEquals(png.size(), Integer.parseInt(Store.text(upload, "Size")));
    }

    @Test
    public void cameraShotIsChosenAndGoesUpToTheClaim() {
        // A gallery with no pictures, so only the camera tile is listed.
        Gallery.install();
        ImagePickerActivity picker = picker();
        MainLooper.waitFor("the camera tile", () -> picker.grid_view.getAdapter().getItemCount() == 1);
        // Position 0 is the camera tile, and tapping it starts Camera2Activity.
        Views.tapRow(picker.grid_view, 0);
        Intent shoot = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(Camera2Activity.class.getName(), shoot.getComponent().getClassName());

        Camera2Activity camera = Robolectric.buildActivity(Camera2Activity.class, shoot).setup().get();
        // Take then use the photo, which sets the camera screen's result.
        Views.tap(camera, R.id.take_photo);
        Views.tap(camera, R.id.use_photo);
        // The camera's result is fed back to the picker, which selects the shot.
        Shadows.shadowOf(picker).receiveResult(shoot, Shadows.shadowOf(camera).getResultCode(), Shadows.shadowOf(camera).getResultIntent());
        upload(picker);

        JsonObject doc = server.store().find("claimAttachments", "RecevieEntityId", "cl-10001");
        // The attachment is named after the fileName extra in the camera's result.
        assertEquals(Shadows.shadowOf(camera).getResultIntent().getStringExtra("fileName"), Store.text(doc, "Name"));
        assertTrue(Store.text(server.store().find("uploads", x -> "true".equals(Store.text(x, "Received"))), "ContentType").startsWith("image/jpeg"));
    }
}
