/*
 * Drives the claim's attachment tab and its upload screen under Robolectric, seeding or reading
 * the server rule's store and then checking both the views and what the store recorded. pick()
 * repeats the user's path: the upload button, the popup's document item, then the chooser's
 * result. It returns whatever activity the tab starts next, so a test sees either an upload
 * screen's intent or null for a refused file. uploadScreen() builds that screen, and counts()
 * reads its tally label, which the waits poll. Permissions are granted before each test, and the
 * upload manager's claim queue is emptied after each one.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.manager.UploadAttachmentManager;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.stubserver.StubServer;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.PickedFiles;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;
import com.renraria.commonlibrary.util.CacheUtils;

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

import java.util.Base64;
import java.util.List;

/**
 * The claim's attachment tab lists what the server holds, and a file picked through the
 * system chooser goes up (upload address from the server, the bytes PUT there, the attachment
 * recorded on the claim) on the upload screen, which shows progress, retries and deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimAttachmentFragmentTest {
    /**
     * A new rule instance comes with each test instance, and its store is what the tests seed and
     * inspect.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * A small PDF whose exact bytes are compared with what the server decodes from the received
     * upload.
     */
    static final byte[] PDF = "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\n%%EOF\n".getBytes();

    @Before
    public void signIn() {
        SubsidyFixture.signIn(server);
        // Granted on the application's shadow before any screen opens, so the permission checks in
        // the picking flows pass.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void emptyTheQueue() {
        // Clears queued claim attachments, so one test's picks can't appear in a later test's
        // queue check, such as the isEmpty check in fileOfAnotherTypeIsRefused.
        UploadAttachmentManager.getManager(RuntimeEnvironment.getApplication()).deleteAllClaimAttachment();
    }

    private ClaimDetailActivity attachmentsOf(String claimId) {
        return SubsidyFixture.openAttachments(server, claimId);
    }

    /** The user picks file in the system chooser the tab's upload popup opens; returns the next screen's intent. */
    static Intent pick(ClaimDetailActivity a, Uri file) {
        // The popup must be opened first, because the document item is looked up in popupWindow's
        // content view.
        a.attachmentFragment.getView().findViewById(R.id.upload_attachment).performClick();
        a.attachmentFragment.popupWindow.getContentView().findViewById(R.id.document).performClick();
        // Runs pending main-thread work so the chooser intent has been started before it is read.
        MainLooper.idle();
        Intent chooser = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Returns a single file as the chooser's data, and the tab then decides whether to start
        // the upload screen.
        Shadows.shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        MainLooper.idle();
        // Null when the tab refused the file, as the refusal tests expect; otherwise the upload
        // screen's intent.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    static UploadAttachmentActivity uploadScreen(Intent next) {
        // Fails early if the tab moved on to some other screen.
        assertEquals(UploadAttachmentActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so the screen is live with
        // the intent's data.
        return Robolectric.buildActivity(UploadAttachmentActivity.class, next).setup().get();
    }

    static String counts(UploadAttachmentActivity u) {
        // Tests match this text against "<uploaded>: done/total   <failed>: n" built from the
        // string resources. For one PDF that went up, it reads uploaded ": 1/1   " followed by
        // failed ": 0".
        return u.count_label.getText().toString();
    }

    @Test
    public void claimsAttachmentsAreListedNewestFirst() {
        // Both rows carry the claim id the tab filters on, and the one with the earlier CreateTime
        // is inserted first.
        server.store().insert("claimAttachments", "DocId", doc("cl-10001", "october.pdf", "pdf", "2026-11-02 09:00:00"));
        server.store().insert("claimAttachments", "DocId", doc("cl-10001", "november.pdf", "pdf", "2026-11-20 09:00:00"));
        ClaimDetailActivity a = attachmentsOf("cl-10001");

        RecyclerView list = a.attachmentFragment.attachment_list_view;
        // The rows arrive from the server asynchronously, so the checks wait until both are bound.
        MainLooper.waitFor("rows", () -> list.getAdapter().getItemCount() == 2);
        // The first shown row holds the later CreateTime, which proves newest-first ordering
        // rather than insertion order.
        assertEquals("november.pdf", ((TextView) Views.shownRows(list).get(0).findViewById(R.id.name)).getText().toString());
        // After scrolling to position 1, the older row is read as the last shown row, so the check
        // holds however many rows fit on screen.
        list.scrollToPosition(1);
        List<View> rows = Views.shownRows(list);
        assertEquals("october.pdf", ((TextView) rows.get(rows.size() - 1).findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, a.attachmentFragment.no_attachment.getVisibility());
    }

    @Test
    public void claimWithoutAttachmentsShowsTheEmptyState() {
        ClaimDetailActivity a = attachmentsOf("cl-10003");
        // The empty state only appears once the empty reply has been handled, so it is waited for.
        MainLooper.waitFor("empty state", () -> a.attachmentFragment.no_attachment.getVisibility() == View.VISIBLE);
        // Called only so the list gets laid out; its result is ignored, and the next check needs
        // the empty-state view measured.
        Views.shownRows(a.attachmentFragment.attachment_list_view);
        assertTrue(a.attachmentFragment.no_attachment.getHeight() > 0);
        assertEquals(View.VISIBLE, a.attachmentFragment.hint.getVisibility());
    }

    @Test
    public void pickedPdfGoesUpAsAPdfAndIsRecordedOnTheClaim() {
        ClaimDetailActivity a = attachmentsOf("cl-10001");
        UploadAttachmentActivity u = uploadScreen(pick(a, PickedFiles.pick("invoice.pdf", "application/pdf", PDF)));

        // An exact match means one of one uploaded and zero failed, and 20_000 gives the whole
        // pick, PUT and record sequence a longer limit.
        MainLooper.waitFor("uploaded", () -> counts(u).equals(u.getString(R.string.uploaded) + ": 1/1   " + u.getString(R.string.failed) + ": 0"), 20_000);
        // The attachment record is tied to the claim through RecevieEntityId.
        List<JsonObject> docs = server.store().findAll("claimAttachments", "RecevieEntityId", "cl-10001");
        assertEquals(1, docs.size());
        assertEquals("invoice.pdf", Store.text(docs.get(0), "Name"));
        assertEquals("pdf", Store.text(docs.get(0), "DocType"));
        // Each upload target is kept in uploads, and Received is the string "true" once bytes have
        // arrived there.
        JsonObject upload = server.store().find("uploads", x -> "true".equals(Store.text(x, "Received")));
        // startsWith still passes if parameters follow the media type.
        assertTrue(Store.text(upload, "ContentType").startsWith("application/pdf"));
        // The store keeps the received body base64-encoded, so it is decoded before comparing with
        // the picked bytes.
        assertArrayEquals(PDF, Base64.getDecoder().decode(Store.text(upload, "Bytes")));
    }

    @Test
    public void severalPickedFilesGoUpTogether() {
        ClaimDetailActivity a = attachmentsOf("cl-10001");
        Uri first = PickedFiles.pick("invoice.pdf", "application/pdf", PDF);
        // A few bytes declared as image/png; only the name and type the claim records are checked.
        Uri second = PickedFiles.pick("receipt.png", "image/png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Several picks come back as ClipData rather than a data URI, so pick()'s steps are
        // repeated by hand with this result.
        ClipData picked = ClipData.newRawUri("files", first);
        picked.addItem(new ClipData.Item(second));
        a.attachmentFragment.getView().findViewById(R.id.upload_attachment).performClick();
        a.attachmentFragment.popupWindow.getContentView().findViewById(R.id.document).performClick();
        MainLooper.idle();
        Intent chooser = Shadows.shadowOf(a).getNextStartedActivity();
        Intent result = new Intent();
        result.setClipData(picked);
        Shadows.shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, result);
        MainLooper.idle();
        UploadAttachmentActivity u = uploadScreen(Shadows.shadowOf(a).getNextStartedActivity());

        // Only the "2/2" part is matched; the failed count is not checked here.
        MainLooper.waitFor("both uploaded", () -> counts(u).startsWith(u.getString(R.string.uploaded) + ": 2/2"), 20_000);
        List<JsonObject> docs = server.store().findAll("claimAttachments", "RecevieEntityId", "cl-10001");
        assertEquals(2, docs.size());
        // DocType follows the picked file's type, so the image is recorded as "png".
        assertEquals("png", Store.text(server.store().find("claimAttachments", "Name", "receipt.png"), "DocType"));
    }

    @Test
    public void processedClaimOffersNoUpload() {
        ClaimDetailActivity a = attachmentsOf("cl-10004");
        // Checked right after opening, with no wait.
        assertEquals(View.GONE, a.attachmentFragment.upload_attachment.getVisibility());
    }

    @Test
    public void failedUploadIsRetriedFromItsRow() {
        ClaimDetailActivity a = attachmentsOf("cl-10001");
        Intent next = pick(a, PickedFiles.pick("invoice.pdf", "application/pdf", PDF));
        // Set after the pick but before the upload screen is built, so the queued item's upload
        // runs with a token the test expects the server to refuse.
        CacheUtils.setAccessToken("expired-token");
        UploadAttachmentActivity u = uploadScreen(next);
        MainLooper.waitFor("failed", () -> counts(u).endsWith(u.getString(R.string.failed) + ": 1"));
        View row = Views.shownRows(u.list_view).get(0);
        assertEquals(u.getString(R.string.failed), ((TextView) row.findViewById(R.id.status)).getText().toString());
        // A failed upload records no attachment at all.
        assertEquals(0, server.store().findAll("claimAttachments", d -> true).size());

        // A token issued by the server itself replaces the refused one before the retry.
        CacheUtils.setAccessToken(server.server().issueToken(StubServer.ACCESS_TOKEN, "2001", 3600));
        // The failed row's edit control retries that item.
        Views.tap(row.findViewById(R.id.edit));
        MainLooper.waitFor("uploaded on retry", () -> counts(u).startsWith(u.getString(R.string.uploaded) + ": 1/1"), 20_000);
        // Exactly one record after the retry, not one per attempt.
        assertEquals(1, server.store().findAll("claimAttachments", "RecevieEntityId", "cl-10001").size());
    }

    @Test
    public void uploadedAttachmentIsDeletedFromItsRow() {
        ClaimDetailActivity a = attachmentsOf("cl-10001");
        UploadAttachmentActivity u = uploadScreen(pick(a, PickedFiles.pick("invoice.pdf", "application/pdf", PDF)));
        MainLooper.waitFor("uploaded", () -> counts(u).startsWith(u.getString(R.string.uploaded) + ": 1/1"), 20_000);

        // The delete control on the uploaded row removes the attachment.
        Views.tap(Views.shownRows(u.list_view).get(0).findViewById(R.id.delete));
        // The server-side removal is the condition waited on; after it, the screen's list must be
        // empty too.
        MainLooper.waitFor("deleted on the server", () -> server.store().findAll("claimAttachments", d -> true).isEmpty());
        assertEquals(0, u.list_view.getAdapter().getItemCount());
    }

    @Test
    public void fileOfAnotherTypeIsRefused() {
        ClaimDetailActivity a = attachmentsOf("cl-10001");
        Intent next = pick(a, PickedFiles.pick("notes.txt", "text/plain", "hello".getBytes()));

        // Null because the tab started no activity after refusing the file.
        assertNull(next);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.document_type_invalid), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // The refused file was not queued for the claim either.
        assertTrue(UploadAttachmentManager.getManager(a).getData("cl-10001").isEmpty());
    }

    @Test
    public void pdfOverFiveMegabytesIsRefused() {
        ClaimDetailActivity a = attachmentsOf("cl-10001");
        // One byte past 5 * 1024 * 1024 = 5,242,880, so 5,242,881 bytes: the smallest PDF size
        // this test expects to be refused.
        Intent next = pick(a, PickedFiles.pick("big.pdf", "application/pdf", new byte[5 * 1024 * 1024 + 1]));

        assertNull(next);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.attachment_oversize), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Builds a claimAttachments record with the fields the tab reads; DocType and FileType both
     * take the type argument, and FileSize and UploadUser are fixed.
     */
    static JsonObject doc(String claimId, String name, String type, String time) {
        JsonObject d = new JsonObject();
        d.addProperty("RecevieEntityId", claimId);
        d.addProperty("Name", name);
        d.addProperty("DocType", type);
        d.addProperty("FileType", type);
        d.addProperty("FileSize", 12.5);
        d.addProperty("CreateTime", time);
        d.addProperty("UploadUser", "Dana Director");
        return d;
    }
}
