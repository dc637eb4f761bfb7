/*
 * Drives the provider's document screens under Robolectric against the stub server that
 * DocumentFixture seeds. setUp opens the received list and waits for its three rows. Each test
 * then taps a row, or builds a screen straight from an Intent, and waits on the WebView's last
 * loaded URL. It plays the hosted page by calling the activity's page-callback methods (afterinit,
 * verify, submit) directly. Results are checked on screen and in the stub server's Store tables.
 * Every wait goes through Screens.waitFor, which idles the main looper so that network callbacks
 * have run before an assertion reads state.
 */
package com.jaldedex.careconnect.both.activity;

import static com.jaldedex.careconnect.both.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.testsupport.Views;
import com.jaldedex.careconnect.both.DocumentFixture;
import com.jaldedex.careconnect.both.Screens;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.familyPortal.views.DocumentLogDialog;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.student.activity.StudentDocumentActivity;
import com.jaldedex.careconnect.student.fragment.StudentDocumentFragment;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.util.LoadingDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * From the provider's received list: a document opens read-only and is marked read,
 * one is signed online, a document's e-form is filled, an additional document is uploaded and a
 * submitted upload is viewed; the hosted pages are played by calling the app's JavaScript
 * interface as they would.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentScreensTest {
    /**
     * The stub server whose Store tables the tests seed and read back; DocumentFixture.provider
     * fills it before the list opens, and store() and baseUrl() come from it.
     */
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * The received-documents host built in setUp; openRow and the upload tests read the Intents it
     * starts from its shadow.
     */
    private StudentDocumentActivity list;

    @Before
    public void setUp() {
        // Fixture data goes in before the activity is built, so the list's first load already sees
        // the three documents.
        DocumentFixture.provider(server);
        list = Robolectric.buildActivity(StudentDocumentActivity.class).setup().get();
        // The three rows are the fixture's received documents, indexed by the tests as 0 (the
        // e-form, d-3), 1 (the one to sign, d-2) and 2 (the read-only PDF, d-1); rows() is polled
        // for null because the fragment and its view appear only after the looper runs.
        waitFor("the received list", () -> rows() != null && rows().getAdapter().getItemCount() == 3);
    }

    private RecyclerView rows() {
        // The received tab is the StudentDocumentFragment whose column-count argument is 0, and
        // other instances of the class are passed over. Null is returned until that fragment
        // exists and has a view, which lets waitFor poll it safely before then.
        StudentDocumentFragment f = Screens.fragment(list, StudentDocumentFragment.class, x -> x.getArguments().getInt("column-count") == 0);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rlvDocuments);
    }

    /** Taps a received row and opens the screen it starts. */
    private <T extends Activity> T openRow(int row, Class<T> screen) {
        RecyclerView rows = rows();
        // Scrolling first gives the wanted row a child view, so that shownRows can return it even
        // when it starts below the visible area.
        rows.scrollToPosition(row);
        // Matches by adapter position rather than child index, because after scrolling the first
        // child is not necessarily row 0.
        for (android.view.View shown : Views.shownRows(rows)) if (rows.getChildAdapterPosition(shown) == row) Views.tap(shown);
        // The tap only records the started Intent; the component check fails the test if the row
        // led to another screen, and the screen is then built from that Intent by hand.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static WebView web(Activity a) {
        // Expects the page's WebView to be the first child of the llcWebContent container on every
        // screen used here.
        return (WebView) ((ViewGroup) a.findViewById(R.id.llcWebContent)).getChildAt(0);
    }

    private static String loaded(Activity a) {
        // At first this is the hosted page's address; later it holds javascript: calls such as
        // pdfComponent.OnChanges(...) as the activity pushes data into the page.
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    private Store store() {
        return server.store();
    }

    @Test
    public void receivedDocumentOpensReadOnlyMarkedReadWithItsLog() {
        // Row 2 is the read-only document: the page loads, the server records the read, and
        // afterinit, which the page calls when it is ready, makes the activity hand it the file.
        DocumentShowActivity show = openRow(2, DocumentShowActivity.class);

        waitFor("the PDF page", () -> AppConfig.getDocumentPDFUrl().equals(loaded(show)));
        // Opening the document must give the stub server's d-1 row a non-empty ReadDateTime; the
        // three-argument Store.text supplies a default while the field is still missing.
        waitFor("the read mark", () -> !Store.text(store().find("documents", "DocId", "d-1"), "ReadDateTime", "").isEmpty());
        assertEquals("Immunization Record", ((TextView) show.findViewById(R.id.tvFormTitle)).getText().toString());
        show.afterinit("");
        // The file reaches the page as a javascript:pdfComponent.OnChanges(...) URL that carries
        // the server's document-files address for immunization.pdf and mode "view".
        waitFor("the document handed to the page", () -> loaded(show).startsWith("javascript:pdfComponent.OnChanges("));
        assertTrue(loaded(show), loaded(show).contains(server.baseUrl() + "document-files/immunization.pdf"));
        assertTrue(loaded(show), loaded(show).contains("\"mode\":\"view\""));

        assertNotNull(((ImageView) show.findViewById(R.id.ivDocumentBasicInfo)).getDrawable());
        // The info icon must show an image and open the DocumentLogDialog when clicked.
        show.findViewById(R.id.ivDocumentBasicInfo).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DocumentLogDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void documentPageGetsNoLocalFileAccess() {
        DocumentShowActivity show = openRow(2, DocumentShowActivity.class);
        waitFor("the PDF page", () -> AppConfig.getDocumentPDFUrl().equals(loaded(show)));

        // Only the WebView settings are checked: file access, and both file-URL access flags, must
        // be off for the document page.
        WebSettings settings = web(show).getSettings();
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
    }

    @Test
    public void receivedDocumentIsDownloadedAndShared() throws ReflectiveOperationException {
        DocumentShowActivity show = openRow(2, DocumentShowActivity.class);
        waitFor("the PDF page", () -> AppConfig.getDocumentPDFUrl().equals(loaded(show)));
        // Registers an ACTION_SEND target for application/pdf and clears FileProvider's static
        // path cache, so that the share has a receiver and the provider uses this test's app
        // folders.
        Screens.acceptShares(show);

        show.findViewById(R.id.ivFormDownload).performClick();

        // Peeks rather than takes, so that the chooser Intent is still queued when sharedFile
        // removes and reads it.
        waitFor("the share sheet", () -> shadowOf(show).peekNextStartedActivity() != null);
        String file = Screens.sharedFile(show);
        assertTrue(file, file.endsWith("immunization.pdf"));
    }

    @Test
    public void documentWhoseFileIsGoneIsNotShared() throws ReflectiveOperationException {
        DocumentShowActivity show = openRow(2, DocumentShowActivity.class);
        waitFor("the PDF page", () -> AppConfig.getDocumentPDFUrl().equals(loaded(show)));
        Screens.acceptShares(show);
        // Deleting every documentFiles row leaves the download with no file, so the screen must
        // show the download_fail toast and start no chooser.
        store().remove("documentFiles", f -> true);

        show.findViewById(R.id.ivFormDownload).performClick();

        waitFor("the failure", () -> show.getString(R.string.download_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(show).peekNextStartedActivity());
    }

    @Test
    public void signedOnlineDocumentIsUploadedWithItsAnnotation() {
        // Row 1 opens the signing screen; after afterinit, the payload pushed to the page carries
        // mode "sign".
        DcoReceiveEditActivity sign = openRow(1, DcoReceiveEditActivity.class);
        waitFor("the PDF page", () -> AppConfig.getDocumentPDFUrl().equals(loaded(sign)));
        sign.afterinit("");
        waitFor("sign mode", () -> loaded(sign).contains("\"mode\":\"sign\""));

        // A valid verify result makes the activity load pdfComponent.submit(); the page's reply,
        // holding an XFDF annotation, is then passed to submit to start the upload.
        sign.verify("{\"valid\":true}");
        waitFor("the page asked to submit", () -> "javascript:pdfComponent.submit()".equals(loaded(sign)));
        sign.submit("{\"annot\":\"<xfdf><ink page='0'/></xfdf>\"}");

        // The stored upload links d-2 to customer 3001 and site-1 and keeps the file path
        // consent.pdf with a non-empty annotation. The document's Status becomes "2", and the
        // screen then finishes.
        waitFor("the upload", () -> store().all("documentUploads").size() == 1);
        JsonObject up = store().all("documentUploads").get(0);
        assertEquals("d-2", Store.text(up, "DocId"));
        assertEquals("3001", Store.text(up, "ReceiveCustomerId"));
        assertEquals("site-1", Store.text(up, "UploadEntityId"));
        JsonObject file = up.getAsJsonArray("FileList").get(0).getAsJsonObject();
        assertEquals("consent.pdf", Store.text(file, "FilePath"));
        assertTrue(Store.text(file, "Annotation", "").length() > 0);
        assertEquals("2", Store.text(store().find("documents", "DocId", "d-2"), "Status"));
        waitFor("the screen closes", sign::isFinishing);
    }

    @Test
    public void invalidSignatureIsToldAndNothingIsSent() {
        DcoReceiveEditActivity sign = openRow(1, DcoReceiveEditActivity.class);
        waitFor("the PDF page", () -> AppConfig.getDocumentPDFUrl().equals(loaded(sign)));

        // A verify reporting valid false must show its message as a toast; documentUploads is
        // still empty after the toast appears.
        sign.verify("{\"valid\":false,\"message\":\"Please sign the form\"}");

        waitFor("the message", () -> "Please sign the form".equals(Screens.lastToast()));
        assertEquals(0, store().all("documentUploads").size());
    }

    @Test
    public void documentEformIsSubmittedAndUploaded() {
        // Row 0's document is an e-form, so its screen loads the form page instead of the PDF
        // page.
        DocReceiveEditsActivity form = openRow(0, DocReceiveEditsActivity.class);
        waitFor("the form page", () -> AppConfig.getFormioUrl().equals(loaded(form)));

        form.submit("{\"data\":{\"childName\":\"Ava Lopez\"}}");

        waitFor("the upload", () -> store().all("documentUploads").size() == 1);
        // formioSubmissions is read after waiting only on the upload, so the test relies on the
        // submission being stored first. Its FilePath must equal the uploaded file's, which ties
        // the generated file to d-3.
        JsonObject sub = store().all("formioSubmissions").get(0);
        assertEquals("det-1", Store.text(sub, "TemplateId"));
        assertEquals("3001", Store.text(sub, "ReceiveCustomerId"));
        assertEquals(DocumentFixture.USER, Store.text(sub, "SubmitUserId"));
        assertEquals("Ava Lopez", sub.getAsJsonObject("DataObject").getAsJsonObject("data").get("childName").getAsString());
        JsonObject up = store().all("documentUploads").get(0);
        assertEquals("d-3", Store.text(up, "DocId"));
        assertEquals(Store.text(sub, "FilePath"), Store.text(up.getAsJsonArray("FileList").get(0).getAsJsonObject(), "FilePath"));
    }

    @Test
    public void additionalDocumentIsUploadedAndListedAsSubmitted() {
        // Same column-count 0 lookup as rows(); its root view is the page that holds the upload
        // button.
        StudentDocumentFragment received = Screens.fragment(list, StudentDocumentFragment.class, x -> x.getArguments().getInt("column-count") == 0);
        // the rows' upload icons share the id; the page's own upload button is a child of the page
        android.view.ViewGroup page = (android.view.ViewGroup) received.getView();
        for (int i = 0; i < page.getChildCount(); i++) if (page.getChildAt(i).getId() == R.id.ivDocUpload) page.getChildAt(i).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        DocUploadActivity upload = Robolectric.buildActivity(DocUploadActivity.class, next).setup().get();
        waitFor("the upload form", () -> AppConfig.getFormioUrl().equals(loaded(upload)));

        // Plays the upload form's submit with its data; the stored upload is named with the
        // "Additional Document(s) - " prefix, targets site-1, and its file path must exist in
        // documentFiles.
        upload.submit("{\"data\":{\"note\":\"Fire drill log\"}}");

        waitFor("the upload", () -> store().all("documentUploads").size() == 1);
        JsonObject up = store().all("documentUploads").get(0);
        assertTrue(Store.text(up, "UploadDocumentName"), Store.text(up, "UploadDocumentName").startsWith("Additional Document(s) - "));
        assertEquals("site-1", Store.text(up, "UploadEntityId"));
        String path = Store.text(up.getAsJsonArray("FileList").get(0).getAsJsonObject(), "FilePath");
        assertNotNull(store().find("documentFiles", "FilePath", path));

        // Opening the Submitted tab creates the StudentUploadDocsFragment, whose list must then
        // show exactly this new upload.
        list.findViewById(R.id.tvStudentTabSubmitted).performClick();
        waitFor("the submitted tab", () -> submittedRows().size() == 1);
        assertTrue(submittedRows().get(0), submittedRows().get(0).contains("Additional Document(s)"));
    }

    private RecyclerView submitted() {
        com.jaldedex.careconnect.student.fragment.StudentUploadDocsFragment f =
                Screens.fragment(list, com.jaldedex.careconnect.student.fragment.StudentUploadDocsFragment.class, x -> true);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rlvDocuments);
    }

    private List<String> submittedRows() {
        // An empty list rather than null, so that the size check inside waitFor can poll before
        // the tab exists.
        return submitted() == null ? java.util.Collections.emptyList() : Screens.rows(submitted());
    }

    @Test
    public void submittedUploadOpensReadOnly() {
        // Inserted straight into the store, so the Submitted tab has one upload without running
        // the upload flow; its file path is the same immunization.pdf the received document uses.
        store().insert("documentUploads", "UploadId", DocumentFixture.json("{DocId:'d-1',ReceiveCustomerId:'3001',UploadEntityId:'site-1',UploadEntityType:1,"
                + "UploadDocumentName:'Immunization Record',UploadDateTime:'" + DocumentFixture.daysAgo(5) + "',"
                + "FileList:[{FileId:'uf-1',FileName:'Immunization Record',FileType:'PDF',FilePath:'immunization.pdf',FileHandleType:'File'}]}"));
        list.findViewById(R.id.tvStudentTabSubmitted).performClick();
        waitFor("the submitted tab", () -> submittedRows().size() == 1);

        Views.tapRow(submitted(), 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        DocSubmittedProviderActivity view = Robolectric.buildActivity(DocSubmittedProviderActivity.class, next).setup().get();

        waitFor("the PDF page", () -> AppConfig.getDocumentPDFUrl().equals(loaded(view)));
        view.afterinit("");
        waitFor("the upload handed to the page", () -> loaded(view).startsWith("javascript:pdfComponent.OnChanges("));
        assertTrue(loaded(view), loaded(view).contains(server.baseUrl() + "document-files/immunization.pdf"));
        // A submitted upload opens read-only and as the provider, so the payload must carry both
        // mode "view" and role "provider".
        assertTrue(loaded(view), loaded(view).contains("\"mode\":\"view\"") && loaded(view).contains("\"role\":\"provider\""));
    }

    @Test
    public void documentWithoutFilesClosesTheSpinner() {
        // Built directly from extras, bypassing the list; d-3 is used here as a document with no
        // file to show.
        Intent i = new Intent(list, DocumentShowActivity.class).putExtra("document_id", "d-3").putExtra("title", "Enrollment Form");
        Robolectric.buildActivity(DocumentShowActivity.class, i).setup();
        // The LoadingDialog is already showing when setup returns, before the looper has been
        // idled.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        // The spinner must close even though there is nothing to load, or the wait times out.
        waitFor("the spinner closes", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unknownDocumentShowsTheServersMessage() {
        // d-404 is not in the fixture, so the server's "Document not found" message must appear as
        // a toast and no page URL is ever loaded.
        Intent i = new Intent(list, DocumentShowActivity.class).putExtra("document_id", "d-404").putExtra("title", "Gone");
        DocumentShowActivity show = Robolectric.buildActivity(DocumentShowActivity.class, i).setup().get();

        waitFor("the message", () -> "Document not found".equals(Screens.lastToast()));
        assertEquals(null, loaded(show));
    }
}
