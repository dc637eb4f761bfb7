/*
 * Exercises DownloadClaimActivity, built with the same extras the claim list passes for an
 * unfiltered month holding two claims. Selecting all and downloading must open ReadFileActivity on
 * one PDF from the server's downloads path. The single download record's text has to cover both
 * claims. Downloading with nothing selected only shows a toast and creates no record.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.file.ReadFileActivity;
import com.jaldedex.careconnect.newModel.Attachment;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Pick claims and download their timesheets as one document (the claim list's download icon opens this screen). */
@RunWith(RobolectricTestRunner.class)
public class DownloadClaimActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        SubsidyFixture.signIn(server);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The extras ClaimListFragment puts for the November list with no filter. */
    private DownloadClaimActivity open() {
        // Both claims are read back from the server's store, so they match what the list would
        // have loaded.
        ArrayList<SubmissionInfo> claims = new ArrayList<>();
        claims.add(SubsidyFixture.claim(server, "cl-10001"));
        claims.add(SubsidyFixture.claim(server, "cl-10002"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadClaimActivity.class);
        intent.putExtra("claims", claims);
        // Empty strings and empty id lists mean no status, claim-status, child, agency or site
        // filter, and startDate to endDate spans the listed month.
        intent.putExtra("status", "");
        intent.putExtra("claimStatus", "");
        intent.putExtra("startDate", "2026-11-01");
        intent.putExtra("endDate", "2026-11-30");
        intent.putExtra("childName", "");
        intent.putExtra("selectAgencyIds", new ArrayList<String>());
        intent.putExtra("selectSiteIds", new ArrayList<String>());
        return Robolectric.buildActivity(DownloadClaimActivity.class, intent).setup().get();
    }

    @Test
    public void selectedTimesheetsOpenAsOneDocument() {
        DownloadClaimActivity a = open();
        SubsidyFixture.tap(a, R.id.select_all);
        SubsidyFixture.tap(a, R.id.download);
        // peek leaves the intent queued while polling.
        MainLooper.waitFor("document opened", () -> Shadows.shadowOf(a).peekNextStartedActivity() != null);

        Intent opened = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ReadFileActivity.class.getName(), opened.getComponent().getClassName());
        Attachment doc = (Attachment) opened.getSerializableExtra("attachment");
        assertEquals("pdf", doc.getType());
        assertTrue(doc.getUrl().startsWith(server.baseUrl() + "downloads/"));
        // The first download record is taken; both claims' markers in its Text show that the
        // selection became one combined document.
        String text = server.store().findAll("downloads", d -> true).get(0).get("Text").getAsString();
        assertTrue(text.contains("d-20001") && text.contains("d-20002"));
    }

    @Test
    public void downloadWithNothingSelectedAsksForAChild() {
        DownloadClaimActivity a = open();
        SubsidyFixture.tap(a, R.id.download);

        // Asserted with no wait: the toast comes without a request, and no download record is
        // made.
        assertEquals(a.getString(R.string.select_child_to_download), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().findAll("downloads", d -> true).size());
    }
}
