/*
 * Robolectric tests of how OpenFileUtil routes a local path or a link to a viewer, and what each
 * viewer does with it. Each test calls openFile from a bare FragmentActivity and reads the intent
 * it started. Where needed, the test builds the target activity from that intent to check the PDF
 * page count, the shared stream or the WebView's loaded URL. Local files are written into the
 * app's files directory from the in-memory PDF bytes. A link on the stub server is fetched by the
 * viewer and completed through Downloads.deliver.
 */
package com.jaldedex.careconnect.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.testsupport.Downloads;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class ReadFileActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private androidx.fragment.app.FragmentActivity host;

    @Before
    public void host() {
        // Both storage permissions are granted before any activity is built, so the code under
        // test finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
    }

    /** A two-page PDF document. */
    public static final byte[] TWO_PAGE_PDF = ("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
            + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
            + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >> endobj\n"
            + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >> endobj\n"
            + "trailer << /Root 1 0 R >>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);

    /** A downloaded two-page PDF document, as the chat and message screens hand its local path to OpenFileUtil. */
    private String downloaded(String name) throws IOException {
        // The same bytes are written whatever the name, so only the extension decides the viewer:
        // ".pdf" goes to ReadFileActivity and ".txt" to DocActivity.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(TWO_PAGE_PDF);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void opensAPdfAndSharesIt() throws IOException {
        OpenFileUtil.openFile(host, downloaded("claim-report.pdf"));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ReadFileActivity.class.getName(), open.getComponent().getClassName());

        // The activity is built from the exact intent openFile started, so it receives the same
        // extras as on a device.
        ReadFileActivity a = Robolectric.buildActivity(ReadFileActivity.class, open).setup().get();
        // the viewer opens the file on a background task and reports to the main looper
        MainLooper.idleUntil(() -> a.pdfView.getPageCount() > 0 || ShadowToast.getTextOfLatestToast() != null,
                MainLooper.DEFAULT_TIMEOUT_MS);
        // The wait ends on either pages or a toast, so asserting that no toast appeared tells a
        // load error apart from a wrong page count.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(2, a.pdfView.getPageCount());
        // an app on the device that takes shared PDFs
        android.content.pm.ResolveInfo mail = new android.content.pm.ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        // This gives the package manager an activity for a PDF ACTION_SEND when the share menu
        // runs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("application/pdf"), mail);
        // The title shows the file's name, not its full path.
        assertEquals("claim-report.pdf", ((TextView) a.findViewById(R.id.title)).getText().toString());
        Views.tap(a, R.id.share_menu);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // The shared stream is a content URI under the app's own provider authority, not the file
        // path.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.jaldedex.careconnect.provider", stream.getAuthority());
    }

    @Test
    public void aWordDocumentGoesToTheDocumentViewer() {
        // The query after the name is dropped, so the title is "enrollment.doc", and the ".doc"
        // extension selects DocActivity.
        OpenFileUtil.openFile(host, "https://files.example/forms/enrollment.doc?sig=1");
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(DocActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("enrollment.doc", open.getStringExtra("title"));
    }

    @Test
    public void aDownloadedTextFileShowsInTheDocumentViewer() throws IOException {
        String path = downloaded("pickup-notes.txt");
        OpenFileUtil.openFile(host, path);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(DocActivity.class.getName(), open.getComponent().getClassName());

        DocActivity a = Robolectric.buildActivity(DocActivity.class, open).setup().get();
        assertEquals("file://" + path, shadowOf(a.webview).getLastLoadedUrl());
        assertTrue(a.webview.getSettings().getAllowFileAccess());
    }

    @Test
    public void aLinkWithoutAQueryIsDownloadedAndShown() throws Exception {
        // The stored row holds the PDF as Base64 with its path and content type, which the stub
        // server serves under document-files/.
        JsonObject f = new JsonObject();
        f.addProperty("FilePath", "roster.pdf");
        f.addProperty("ContentType", "application/pdf");
        f.addProperty("Base64", Base64.getEncoder().encodeToString(TWO_PAGE_PDF));
        server.store().insert("documentFiles", null, f);
        // A link with no query goes to ReadFileActivity, which downloads it first. deliver returns
        // the saved file, named after the link's last path segment, and the pages load only after
        // that.
        OpenFileUtil.openFile(host, server.baseUrl() + "document-files/roster.pdf");
        ReadFileActivity a = Robolectric.buildActivity(ReadFileActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals("roster.pdf", Downloads.deliver(a).getName());
        MainLooper.waitFor("pages", () -> a.pdfView.getPageCount() == 2);
    }
}
