/*
 * Drives the attachment preview through Robolectric against the server rule's store. Setup seeds
 * one uploaded PNG for claim cl-10001 and a claim-attachment record whose file address points at
 * that upload. Each test reaches the preview in one of two ways: by tapping the row on the claim's
 * attachment tab, or by picking a file onto the upload list. The helpers opened and deliver split
 * the first way in two, so a test can act before the download arrives; preview chains them. After
 * each test the upload manager's claim attachments are deleted so none reach the next test.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.file.ReadFileActivityTest;
import com.jaldedex.careconnect.manager.UploadAttachmentManager;
import com.jaldedex.careconnect.model.ccm.PhotoBean;
import com.jaldedex.careconnect.newModel.subsidy.ClaimAttachment;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.Downloads;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.PickedFiles;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

/**
 * A tapped attachment opens in the preview once its file address is fetched; the file is
 * downloaded and shown, and can be renamed, deleted and shared. A PDF still on the upload list
 * is previewed from its local copy.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewAttachmentActivityTest {
    /**
     * JUnit builds the class anew for each test, so each test gets a fresh rule instance; setup
     * inserts its fixture records into this rule's store.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The bytes of the 8 by 8 PNG built in setup; tests compare the downloaded file against them
     * and write them as a local copy.
     */
    private byte[] png;

    @Before
    public void signIn() {
        SubsidyFixture.signIn(server);
        // Camera and storage permissions are granted on the application's shadow so the screens'
        // permission checks pass without a prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressing a blank ARGB bitmap gives real PNG bytes, so the preview can decode a
        // drawable from the downloaded file.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
        // an image uploaded to cl-10001 earlier: its bytes at the upload address, its record on the claim
        JsonObject upload = new JsonObject();
        upload.addProperty("FileName", "receipt.png");
        upload.addProperty("Received", true);
        upload.addProperty("ContentType", "image/png");
        upload.addProperty("Bytes", Base64.getEncoder().encodeToString(png));
        // insert returns the stored record, reassigned here because its Id is filled in by the
        // store and is needed for the file address below.
        upload = server.store().insert("uploads", "Id", upload);
        JsonObject doc = ClaimAttachmentFragmentTest.doc("cl-10001", "receipt.png", "png", "2026-11-20 09:00:00");
        // FilePath is the full download address, made of base URL, uploads/, the upload's Id and
        // the file name, so the preview fetches these PNG bytes.
        doc.addProperty("FilePath", server.baseUrl() + "uploads/" + Store.text(upload, "Id") + "/receipt.png");
        server.store().insert("claimAttachments", "DocId", doc);
    }

    @After
    public void emptyTheQueue() {
        // Attachments saved through the manager, as the delete test does, would otherwise still be
        // there in the next test.
        UploadAttachmentManager.getManager(RuntimeEnvironment.getApplication()).deleteAllClaimAttachment();
    }

    /** Taps the attachment's row and opens the preview the tab starts; the download service then delivers the file. */
    private PreviewAttachmentActivity preview() throws Exception {
        PreviewAttachmentActivity p = opened();
        deliver(p);
        return p;
    }

    /**
     * Opens cl-10001's attachment tab, taps its row and builds the preview from the exact Intent
     * the tab started; the download is not yet delivered, which the share test relies on.
     */
    private PreviewAttachmentActivity opened() {
        ClaimDetailActivity a = SubsidyFixture.openAttachments(server, "cl-10001");
        // One row is expected because setup inserts a single attachment record for the claim.
        MainLooper.waitFor("row", () -> a.attachmentFragment.attachment_list_view.getAdapter().getItemCount() == 1);
        assertTrue(Views.tapRow(a.attachmentFragment.attachment_list_view, "receipt.png"));
        MainLooper.waitFor("preview", () -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the Intent, unlike the peek in the wait above, so it is
        // read only after that wait has seen it.
        return Robolectric.buildActivity(PreviewAttachmentActivity.class, Shadows.shadowOf(a).getNextStartedActivity()).setup().get();
    }

    private static void deliver(PreviewAttachmentActivity p) throws Exception {
        // Hands the pending download to the preview; the wait then holds until the current
        // document has a non-empty local path, the sign the file is on disk.
        Downloads.deliver(p);
        MainLooper.waitFor("shown", () -> !p.currentDocument.getLocalPath().isEmpty());
    }

    @Test
    public void tappedAttachmentIsDownloadedAndShown() throws Exception {
        PreviewAttachmentActivity p = preview();

        assertEquals("receipt.png", p.title.getText().toString());
        // The file at the local path must hold exactly the bytes uploaded in setup.
        assertArrayEquals(png, Files.readAllBytes(new File(p.currentDocument.getLocalPath()).toPath()));
        // A drawable on the first document view shows the PNG was decoded into the image view.
        assertNotNull(p.adapter.documentViews.get(0).image_view.getDrawable());
    }

    @Test
    public void renamedAttachmentIsRenamedOnTheServer() throws Exception {
        PreviewAttachmentActivity p = preview();
        SubsidyFixture.tap(p, R.id.rename);
        // Rename shows the rename view with the name field before Done is tapped.
        assertEquals(View.VISIBLE, p.rename_view.getVisibility());
        p.name.setText("receipt-november.png");
        SubsidyFixture.tap(p, R.id.done);

        // the server stores the name before the app has its answer: wait for the title too
        MainLooper.waitFor("renamed", () -> "receipt-november.png".equals(p.title.getText().toString()));
        // Besides the title, the store's record for the claim must carry the new name.
        assertEquals("receipt-november.png",
                Store.text(server.store().find("claimAttachments", "RecevieEntityId", "cl-10001"), "Name"));
    }

    @Test
    public void emptyOrInvalidNameIsRefused() throws Exception {
        PreviewAttachmentActivity p = preview();
        SubsidyFixture.tap(p, R.id.rename);
        SubsidyFixture.tap(p, R.id.done);
        // Done with the field left empty is refused with the null_name toast.
        assertEquals(p.getString(R.string.null_name), ShadowToast.getTextOfLatestToast());

        // A colon in the name is refused with invalid_filename.
        p.name.setText("receipt:november");
        SubsidyFixture.tap(p, R.id.done);
        assertEquals(p.getString(R.string.invalid_filename), ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server, so the record keeps its original name.
        assertEquals("receipt.png", Store.text(server.store().find("claimAttachments", "RecevieEntityId", "cl-10001"), "Name"));
    }

    @Test
    public void deletedAttachmentIsGoneFromTheServerAndThePreviewCloses() throws Exception {
        PreviewAttachmentActivity p = preview();
        SubsidyFixture.tap(p, R.id.delete);
        // Delete asks for confirmation first; the positive button is pressed once an AlertDialog
        // is the latest dialog.
        MainLooper.waitFor("confirm", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The filter d -> true matches every record, so an empty result means setup's only
        // attachment is gone before the screen finishes.
        MainLooper.waitFor("deleted", () -> server.store().findAll("claimAttachments", d -> true).isEmpty());
        MainLooper.waitFor("closed", p::isFinishing);
    }

    @Test
    public void attachmentSharedWhileDownloadingIsSentOnceItIsThere() throws Exception {
        // Uses opened, not preview, so the download is still pending when Share is tapped.
        PreviewAttachmentActivity p = opened();
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        // Registers an app that answers ACTION_SEND for images, so the share has a target to
        // resolve.
        Shadows.shadowOf(p.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), mail);
        SubsidyFixture.tap(p, R.id.share_menu);
        // Without the file nothing is started yet, and no failed toast is shown: the share is
        // held.
        assertNull(Shadows.shadowOf(p).peekNextStartedActivity());
        assertNotEquals(p.getString(R.string.failed), ShadowToast.getTextOfLatestToast());

        // Delivering the download lets the held share go out as a chooser wrapping the send
        // Intent.
        deliver(p);
        Intent chooser = Shadows.shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri comes from the app's file provider authority and names the downloaded
        // file.
        assertEquals("com.jaldedex.careconnect.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("receipt.png"));
    }

    @Test
    public void pdfOnTheUploadListIsPreviewedFromItsLocalCopy() {
        PreviewAttachmentActivity p = previewPicked(ClaimAttachmentFragmentTest.PDF);
        assertEquals("invoice.pdf", p.title.getText().toString());
        PreviewAttachmentActivity.PreviewItemAdapter.PreviewItemViewHolder page = p.adapter.attachmentViews.get(0);
        // The PDF is shown by a PDFView attached as a child of the page's view holder.
        assertTrue(page.pdfView != null && page.indexOfChild(page.pdfView) >= 0);
    }

    @Test
    public void nextKeepsThePdfItWrapsBackTo() {
        PreviewAttachmentActivity p = previewPicked(ReadFileActivityTest.TWO_PAGE_PDF);
        PreviewAttachmentActivity.PreviewItemAdapter.PreviewItemViewHolder page = p.adapter.attachmentViews.get(0);
        // Waits until the PDF has loaded both of its pages.
        MainLooper.waitFor("pages", () -> page.pdfView.getPageCount() == 2);

        // the one attachment: Next wraps to itself
        SubsidyFixture.tap(p, R.id.goNext);
        // After Next, the holder at the pager's current position must again hold a PDFView with
        // both pages loaded, not an empty or reset one.
        MainLooper.waitFor("the shown page's PDF", () -> {
            PDFView shown = p.adapter.attachmentViews.get(p.table_view.getCurrentItem()).pdfView;
            return shown != null && shown.getPageCount() == 2;
        });
        assertEquals("invoice.pdf", p.title.getText().toString());
    }

    @Test
    public void deletingTheLastUploadedAttachmentLeavesOnePagePerAttachment() throws Exception {
        // A second record, so the claim has two attachments in the store.
        server.store().insert("claimAttachments", "DocId", ClaimAttachmentFragmentTest.doc("cl-10001", "note.png", "png", "2026-11-21 09:00:00"));
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.png");
        Files.write(image.toPath(), png);
        ArrayList<ClaimAttachment> uploaded = new ArrayList<>();
        // Each stored record becomes a finished ClaimAttachment sharing the one local PNG; each is
        // saved to the upload manager and passed to the preview, which position 1 opens on the
        // second.
        for (JsonObject doc : server.store().findAll("claimAttachments", d -> true)) {
            ClaimAttachment c = new ClaimAttachment();
            c.setClaimId("cl-10001");
            c.setDocId(Store.text(doc, "DocId"));
            c.setName(Store.text(doc, "Name"));
            c.setPhotoBean(new PhotoBean("receipt.png", 0, null, image.getPath(), png.length));
            c.setFinished(true);
            UploadAttachmentManager.getManager(RuntimeEnvironment.getApplication()).saveAttachment(c);
            uploaded.add(c);
        }
        Intent intent = SubsidyFixture.withClaim(PreviewAttachmentActivity.class, SubsidyFixture.claim(server, "cl-10001"))
                .putExtra("attachments", uploaded).putExtra("position", 1);
        PreviewAttachmentActivity p = Robolectric.buildActivity(PreviewAttachmentActivity.class, intent).setup().get();

        // Deleting the shown attachment leaves one, and the adapter must also drop that page so
        // pages and attachments stay one to one.
        SubsidyFixture.tap(p, R.id.delete);
        MainLooper.waitFor("deleted", () -> p.attachments.size() == 1);
        assertEquals(1, p.adapter.getCount());
    }

    /** Picks "invoice.pdf" with these bytes onto cl-10001's upload list and previews it from there. */
    private PreviewAttachmentActivity previewPicked(byte[] pdf) {
        ClaimDetailActivity a = SubsidyFixture.openAttachments(server, "cl-10001");
        UploadAttachmentActivity u = ClaimAttachmentFragmentTest.uploadScreen(ClaimAttachmentFragmentTest.pick(a,
                PickedFiles.pick("invoice.pdf", "application/pdf", pdf)));
        // Tapping the first row of the upload list starts the preview for the picked PDF.
        Views.tapRow(u.list_view, 0);
        return Robolectric.buildActivity(PreviewAttachmentActivity.class, Shadows.shadowOf(u).getNextStartedActivity()).setup().get();
    }
}
