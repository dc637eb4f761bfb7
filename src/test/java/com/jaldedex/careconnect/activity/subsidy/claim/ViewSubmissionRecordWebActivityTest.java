package com.jaldedex.careconnect.activity.subsidy.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.file.ReadFileActivity;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.newModel.Attachment;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Calendar;

/**
 * A claim's submission record page, opened from its detail. The hosted page does not run
 * here: the screen loads the page's address, and the commands the page sends (js://webview?...)
 * are handed to the screen's WebViewClient as the page would.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewSubmissionRecordWebActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        SubsidyFixture.signIn(server);
        // Storage permissions are granted so the screen's permission checks pass when a file link
        // is opened.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The record page the detail of claimId (listed in month) opens. */
    private ViewSubmissionRecordWebActivity recordPage(String claimId, int month) {
        ClaimDetailActivity a = SubsidyFixture.openDetail(server, claimId, 2026, month);
        SubsidyFixture.tap(a, R.id.view_submission_record);
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        // The detail must have started this screen, not another, before it is built from that
        // Intent.
        assertEquals(ViewSubmissionRecordWebActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ViewSubmissionRecordWebActivity.class, next).setup().get();
    }

    private static String loaded(ViewSubmissionRecordWebActivity p) {
        return Shadows.shadowOf(p.webview).getLastLoadedUrl();
    }

    private static void pageSends(ViewSubmissionRecordWebActivity p, String command) {
        WebViewClient client = Shadows.shadowOf(p.webview).getWebViewClient();
        // true from shouldOverrideUrlLoading means the screen handled the command itself instead
        // of letting the web view load it.
        assertTrue(client.shouldOverrideUrlLoading(p.webview, command));
    }

    @Test
    public void processedClaimsRecordPageCoversTheClaimsMonth() {
        ViewSubmissionRecordWebActivity p = recordPage("cl-10004", Calendar.OCTOBER);

        String url = loaded(p);
        // The month the detail was listed in sets beginDate and endDate to that month's first and
        // last day; token is the signed-in access token.
        assertTrue(url, url.startsWith(HostSetting.getWebDocHost(p) + "/home/view/only/claim/attendance/cl-10004?from=detail&token="
                + CacheUtils.getAccessToken() + "&beginDate=2026-10-01&endDate=2026-10-31&agencyCustomerId=a-9001&language="));
        // Only the CCM- start of the version value is fixed here.
        assertTrue(url, url.contains("&version=CCM-"));
        assertEquals(p.getString(R.string.submission_record), p.title.getText().toString());
    }

    @Test
    public void claimWithoutSignProcessOpensTheOldRecordPage() {
        ViewSubmissionRecordWebActivity p = recordPage("cl-10002", Calendar.NOVEMBER);

        // Here the claim's attendance id, not the claim id, goes to the claim-submission host.
        assertTrue(loaded(p), loaded(p).startsWith(HostSetting.getClaimSubmissionHost(p)
                + "Attendance/Attendance/SubmissionClaimDetail?claimAttendanceId=ca-10002&base=ccn_view&language="));
    }

    @Test
    public void pageAsksForTheClaimsLog() {
        ViewSubmissionRecordWebActivity p = recordPage("cl-10004", Calendar.OCTOBER);
        // The log command opens ChildLogActivity with the same claim as a Serializable extra.
        pageSends(p, "js://webview?action=log");

        Intent log = Shadows.shadowOf(p).getNextStartedActivity();
        assertEquals(ChildLogActivity.class.getName(), log.getComponent().getClassName());
        assertEquals("cl-10004", ((SubmissionInfo) log.getSerializableExtra("claim")).getClaimId());
    }

    @Test
    public void pageSendsBackAndTheScreenCloses() {
        ViewSubmissionRecordWebActivity p = recordPage("cl-10004", Calendar.OCTOBER);
        pageSends(p, "js://webview?action=back");

        assertTrue(p.isFinishing());
        // back finishes with result code 1, where the sign page's submitback gives 2.
        assertEquals(1, Shadows.shadowOf(p).getResultCode());
    }

    @Test
    public void providerSignPageFromTheRecordCoversTheClaimsMonth() {
        ViewSubmissionRecordWebActivity p = recordPage("cl-10004", Calendar.OCTOBER);
        pageSends(p, "js://webview?action=providerSign&url=sign");

        Intent next = Shadows.shadowOf(p).getNextStartedActivity();
        assertEquals("providerSign", next.getStringExtra("type"));
        ViewSubmissionRecordWebActivity sign = Robolectric.buildActivity(ViewSubmissionRecordWebActivity.class, next).setup().get();
        // The sign page opened from the record carries the claim id, the month's range and
        // isParent=0.
        assertTrue(loaded(sign), loaded(sign).contains("&claimId=cl-10004&beginDate=2026-10-01&endDate=2026-10-31&isParent=0"));
    }

    @Test
    public void fileLinkFromThePageOpensTheDocument() {
        ViewSubmissionRecordWebActivity p = recordPage("cl-10004", Calendar.OCTOBER);
        // An action value that is a file address is opened as a document; the signed query string
        // follows the file name.
        pageSends(p, "js://webview?action=" + server.baseUrl() + "downloads/7/attendance-record.pdf?X-Amz-Expires=3600");

        Intent open = Shadows.shadowOf(p).getNextStartedActivity();
        assertEquals(ReadFileActivity.class.getName(), open.getComponent().getClassName());
        Attachment doc = (Attachment) open.getSerializableExtra("attachment");
        // The type follows the file's extension, and the name is the last path segment without the
        // query.
        assertEquals("pdf", doc.getType());
        assertEquals("attendance-record.pdf", doc.getName());
    }
}
