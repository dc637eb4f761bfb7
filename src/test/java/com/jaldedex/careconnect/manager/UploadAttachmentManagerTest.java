/*
 * Robolectric tests push ClaimAttachment objects through the manager returned by getManager,
 * against a stub server. They check both the attachment's flags and what the store recorded. Each
 * test signs in through CacheUtils, builds attachments with picked, then calls saveAttachment
 * followed by uploadData; the work runs asynchronously, so results are read only after waiting on
 * getFinished, getFailed or the upload URL. Several tests read uploadingCount to check that
 * failures and deletions free the slots they held, and that queued attachments still reach an end.
 * Replacing the access token makes the upload-address request be refused, and files that are never
 * written stand for photos missing from disk.
 */
package com.jaldedex.careconnect.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.model.ccm.PhotoBean;
import com.jaldedex.careconnect.newModel.subsidy.ClaimAttachment;
import com.jaldedex.careconnect.stubserver.StubServer;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.renraria.commonlibrary.util.CacheUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A photo picked for a claim goes up through the upload manager: an upload address from
 * the server, the bytes PUT to it, then the attachment recorded on the claim.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadAttachmentManagerTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        CacheUtils.setmApplication(RuntimeEnvironment.getApplication());
        // The token is issued by this test's stub server for user 2001; tests that need a refused
        // request replace it after this runs.
        CacheUtils.setAccessToken(server.server().issueToken(StubServer.ACCESS_TOKEN, "2001", 3600));
        CacheUtils.setUserId("2001");
        CacheUtils.setCustomerId("c-1001");
    }

    /** As ClaimAttachmentFragment.getData makes it for a picked JPEG. */
    private ClaimAttachment picked(File photo) {
        // The PhotoBean carries the file's absolute path. Both it and the attachment get the
        // file's length, which is 0 for a file that was never written.
        ClaimAttachment a = new ClaimAttachment();
        a.setClaimId("cl-10001");
        a.setCc3ClaimId("310001");
        a.setAgencyCustomerId("a-9001");
        a.setImageType("jpg");
        a.setLength(photo.length());
        a.setPhotoBean(new PhotoBean(photo.getName(), 0L, null, photo.getAbsolutePath(), photo.length()));
        a.setName("receipt");
        return a;
    }

    @Test
    public void pickedPhotoIsUploadedAndRecordedOnTheClaim() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        // The 2048 bytes let the store's recorded upload Size be compared exactly.
        byte[] bytes = new byte[2048];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Files.write(photo.toPath(), bytes);
        ClaimAttachment a = picked(photo);

        UploadAttachmentManager manager = UploadAttachmentManager.getManager(RuntimeEnvironment.getApplication());
        manager.saveAttachment(a);
        manager.uploadData();
        MainLooper.waitFor("upload finished", a::getFinished, 20_000);

        // The record is looked up by claim id under the store field RecevieEntityId.
        List<JsonObject> docs = server.store().findAll("claimAttachments", "RecevieEntityId", "cl-10001");
        assertEquals(1, docs.size());
        assertEquals("receipt.jpg", docs.get(0).get("Name").getAsString());
        // The DocId assigned by the server is copied back onto the attachment.
        assertEquals(docs.get(0).get("DocId").getAsString(), a.getDocId());
        // Selects the upload the stub marked as Received; its Size and ContentType come from the
        // PUT.
        JsonObject upload = server.store().find("uploads", u -> u.get("Received").getAsBoolean());
        assertEquals(2048, upload.get("Size").getAsInt());
        assertTrue(upload.get("ContentType").getAsString().startsWith("image/jpg"));
    }

    @Test
    public void uploadOnACommaLocaleDeviceFinishesWithAPointFileSize() throws Exception {
        Locale before = Locale.getDefault();
        // GERMANY formats decimals with a comma. 1536 / 1024 = 1.5, and the record must hold
        // "1.50" with a point.
        Locale.setDefault(Locale.GERMANY);
        try {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan.jpg");
            Files.write(photo.toPath(), new byte[1536]);
            ClaimAttachment a = picked(photo);
            UploadAttachmentManager manager = UploadAttachmentManager.getManager(RuntimeEnvironment.getApplication());
            manager.saveAttachment(a);
            manager.uploadData();
            // Waiting on either flag lets a failure end the wait at once, and the next assert then
            // reports it.
            MainLooper.waitFor("upload done", () -> a.getFinished() || a.getFailed(), 20_000);
            assertTrue(a.getFinished());
            assertEquals("1.50", server.store().find("claimAttachments", d -> true).get("FileSize").getAsString());
        } finally {
            // Restores the JVM default locale, so later tests do not format under GERMANY.
            Locale.setDefault(before);
        }
    }

    @Test
    public void refusedUploadAddressFailsTheAttachmentAndFreesItsSlot() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "late.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ClaimAttachment a = picked(photo);
        // The token is replaced after picked, which makes the upload-address request be refused.
        CacheUtils.setAccessToken("expired-token");

        UploadAttachmentManager manager = UploadAttachmentManager.getManager(RuntimeEnvironment.getApplication());
        manager.saveAttachment(a);
        manager.uploadData();
        MainLooper.waitFor("upload failed", a::getFailed);

        // The failed attachment holds no slot, and nothing is recorded on the claim.
        assertEquals(0, manager.uploadingCount);
        assertEquals(0, server.store().findAll("claimAttachments", d -> true).size());
    }

    @Test
    public void attachmentDeletedWhileItsAddressIsFetchedGivesItsSlotBackOnce() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ClaimAttachment a = picked(photo);

        UploadAttachmentManager manager = UploadAttachmentManager.getManager(RuntimeEnvironment.getApplication());
        manager.saveAttachment(a);
        manager.uploadData();
        // The delete happens before the address answer arrives. A count of 0 after the answer,
        // rather than -1, shows the slot was given back only once.
        manager.deleteAttachment(a);
        MainLooper.waitFor("upload address", () -> !a.getUploadUrl().equals(""));

        assertEquals(0, manager.uploadingCount);
    }

    @Test
    public void attachmentDeletedWhileItsPutIsInFlightLeavesTheOtherUploadsSlotTaken() throws Exception {
        File first = new File(RuntimeEnvironment.getApplication().getCacheDir(), "first.jpg");
        File second = new File(RuntimeEnvironment.getApplication().getCacheDir(), "second.jpg");
        Files.write(first.toPath(), new byte[]{1, 2, 3});
        Files.write(second.toPath(), new byte[]{4, 5, 6});
        ClaimAttachment a = picked(first);
        ClaimAttachment b = picked(second);
        UploadAttachmentManager manager = UploadAttachmentManager.getManager(RuntimeEnvironment.getApplication());
        manager.saveAttachment(a);
        manager.uploadData();
        // b is added only once a has its address, so a's PUT is the step in progress.
        MainLooper.waitFor("first upload address", () -> !a.getUploadUrl().equals(""));

        // b takes the second slot; its address answer waits on the main looper, which is not run
        // until a's PUT has ended.
        manager.saveAttachment(b);
        manager.uploadData();
        manager.deleteAttachment(a);
        // Sleeping instead of idling the main looper keeps b's answer queued. The loop ends when a
        // stops uploading or after 10 seconds.
        for (long end = System.currentTimeMillis() + 10_000; a.getUploading() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        // A count of 1 means that ending a's PUT freed a's slot only, and b's slot is still taken.
        assertEquals(1, manager.uploadingCount);

        MainLooper.waitFor("second upload finished", b::getFinished, 20_000);
        // Once b finishes, no slot is left taken.
        assertEquals(0, manager.uploadingCount);
    }

    @Test
    public void refusedUploadAddressesLetTheWaitingAttachmentsStartInTurn() throws Exception {
        UploadAttachmentManager manager = UploadAttachmentManager.getManager(RuntimeEnvironment.getApplication());
        CacheUtils.setAccessToken("expired-token");
        // All four queued attachments must reach failed, and the count after that shows no slot is
        // left taken.
        ClaimAttachment[] queued = new ClaimAttachment[4];
        for (int i = 0; i < queued.length; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "queued" + i + ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            queued[i] = picked(photo);
            manager.saveAttachment(queued[i]);
        }
        manager.uploadData();

        MainLooper.waitFor("every attachment's try", () -> Arrays.stream(queued).allMatch(ClaimAttachment::getFailed));
        assertEquals(0, manager.uploadingCount);
    }

    @Test
    public void photosGoneFromDiskLetTheWaitingAttachmentStart() throws Exception {
        UploadAttachmentManager manager = UploadAttachmentManager.getManager(RuntimeEnvironment.getApplication());
        // These three files are never written, so each photo is absent and has length 0; they are
        // queued ahead of kept.
        for (int i = 0; i < 3; i++) {
            manager.saveAttachment(picked(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone" + i + ".jpg")));
        }
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kept.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ClaimAttachment kept = picked(photo);
        manager.saveAttachment(kept);
        manager.uploadData();

        // kept is queued last, so its finishing shows that the missing photos did not leave the
        // queue stuck.
        MainLooper.waitFor("the waiting upload", kept::getFinished, 20_000);
    }
}
