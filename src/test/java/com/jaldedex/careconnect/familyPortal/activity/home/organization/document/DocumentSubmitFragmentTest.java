/*
 * Drives the parent's Submitted tab under Robolectric against a stub server. setUp keeps only the
 * DOCUMENT service and seeds three uploads addressed to the connection's agency: two for family
 * entity f-4001 with stored PDFs, and one for f-9999. It then opens the connection screen, clicks
 * the Submitted tab and waits for exactly two rows. The tab and list helpers look the fragment up
 * again on every call, because it sits in the documents fragment's child manager and is only
 * usable once its view exists. The tests cover row order, opening a row read-only as the parent,
 * sharing a file, and a server-side search that survives an event-bus refresh.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.document;

import static com.jaldedex.careconnect.both.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.DocumentFixture;
import com.jaldedex.careconnect.both.Screens;
import com.jaldedex.careconnect.both.activity.DocSubmittedParentActivity;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.ConnectionDetailActivity;
import com.jaldedex.careconnect.familyPortal.event.DocumentListRefreshEvent;
import com.jaldedex.careconnect.familyPortal.model.MyConnectionReturnModel;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A parent's Submitted tab (DocumentSubmitFragment) lists the family's uploads, opens one as the parent's and shares it. */
@RunWith(RobolectricTestRunner.class)
public class DocumentSubmitFragmentTest {
    /**
     * The rule owns the stub server and its store for each test, so fixtures written here are what
     * the screens fetch.
     */
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Connection screen built in setUp; every test clicks and inspects its views.
     */
    private ConnectionDetailActivity host;

    @Before
    public void setUp() {
        // Sign-in has to come before sunny(), because the connection lookup runs as the signed-in
        // parent.
        ParentConnection.signIn(server, "DOCUMENT");
        MyConnectionReturnModel sunny = ParentConnection.sunny();
        // The agency id, as text, becomes each upload's ReceiveCustomerId, which addresses the
        // seeded uploads to this connection.
        String agency = String.valueOf(sunny.getCustomerId());
        Store s = server.store();
        s.insert("documentUploads", "UploadId", DocumentFixture.json("{ReceiveCustomerId:'" + agency + "',UploadEntityId:'f-4001',UploadEntityType:3,"
                + "UploadDocumentName:'Proof of Address',UploadDateTime:'2025-12-12 10:00:00',"
                + "FileList:[{FileId:'uf-1',FileName:'Proof of Address',FileType:'PDF',FilePath:'address.pdf',FileHandleType:'File'}]}"));
        s.insert("documentUploads", "UploadId", DocumentFixture.json("{ReceiveCustomerId:'" + agency + "',UploadEntityId:'f-4001',UploadEntityType:3,"
                + "UploadDocumentName:'Vaccination Card',UploadDateTime:'2025-12-01 10:00:00',"
                + "FileList:[{FileId:'uf-2',FileName:'Vaccination Card',FileType:'PDF',FilePath:'vaccination.pdf',FileHandleType:'File'}]}"));
        // This upload belongs to another entity, f-9999. The two-row wait at the end of setUp
        // shows it stays off this family's list.
        s.insert("documentUploads", "UploadId", DocumentFixture.json("{ReceiveCustomerId:'" + agency + "',UploadEntityId:'f-9999',UploadEntityType:3,"
                + "UploadDocumentName:'Another Family Upload',UploadDateTime:'2025-12-13 10:00:00',FileList:[]}"));
        // These files back the two FilePath values, so opening or sharing a row can fetch actual
        // content from the store.
        DocumentFixture.file(s, "address.pdf");
        DocumentFixture.file(s, "vaccination.pdf");
        host = ParentConnection.open(sunny);
        // Clicking the tab creates the fragment, and list() returns null until the fragment's view
        // exists.
        host.findViewById(R.id.tcTabSubmitted).performClick();
        // The list loads asynchronously from the stub server, so this polls until both of the
        // family's rows are present.
        waitFor("the family's uploads", () -> list() != null && list().getAdapter().getItemCount() == 2);
    }

    /**
     * Returns null instead of failing while no view exists yet, so waitFor conditions can keep
     * polling.
     */
    private DocumentSubmitFragment tab() {
        NewDocumentsFragment docs = Screens.fragment(host, NewDocumentsFragment.class, f -> true);
        return (DocumentSubmitFragment) docs.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DocumentSubmitFragment && f.getView() != null).findFirst().orElse(null);
    }

    private RecyclerView list() {
        DocumentSubmitFragment f = tab();
        return f == null ? null : f.getView().findViewById(R.id.rlvDocuments);
    }

    @Test
    public void anUploadOpensReadOnlyAsTheParents() {
        // The later-dated Proof of Address must come first, so the list is expected newest first.
        List<String> rows = Screens.rows(list());
        assertTrue(rows.toString(), rows.get(0).contains("Proof of Address") && rows.get(1).contains("Vaccination Card"));

        Screens.clickRow(list(), 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        // The extra is_parent=true marks the document as being opened as the parent's own.
        assertTrue(next.getBooleanExtra("is_parent", false));
        // Robolectric only records the started intent, so the viewer activity is built by hand
        // from it.
        DocSubmittedParentActivity view = Robolectric.buildActivity(DocSubmittedParentActivity.class, next).setup().get();
        WebView web = (WebView) ((ViewGroup) view.findViewById(R.id.llcWebContent)).getChildAt(0);
        waitFor("the PDF page", () -> AppConfig.getDocumentPDFUrl().equals(shadowOf(web).getLastLoadedUrl()));
        // afterinit reports the PDF page as ready; only after this is the upload handed to the
        // page through a javascript: URL.
        view.afterinit("");

        waitFor("the upload handed to the page", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:pdfComponent.OnChanges("));
        String page = shadowOf(web).getLastLoadedUrl();
        // The handed-over data must hold the stub server's URL for row 0's file and view mode,
        // which makes the document read-only.
        assertTrue(page, page.contains(server.baseUrl() + "document-files/address.pdf") && page.contains("\"mode\":\"view\""));
        assertTrue(page, page.contains("\"role\":\"family\""));
    }

    @Test
    public void theDownloadIconSharesTheUploadedFile() throws ReflectiveOperationException {
        // Prepares the host so the share intent fired by the click can be captured.
        Screens.acceptShares(host);
        RecyclerView rows = list();
        // Laying out the rows first means getChildAt(1) is the second row, the Vaccination Card
        // upload.
        Screens.rows(rows);

        rows.getChildAt(1).findViewById(R.id.ivDocDownload).performClick();

        waitFor("the share sheet", () -> shadowOf(host).peekNextStartedActivity() != null);
        String file = Screens.sharedFile(host);
        assertTrue(file, file.endsWith("vaccination.pdf"));
    }

    @Test
    public void searchAsksTheServerForMatchingNames() {
        // The search icon belongs to the host activity, but it reveals the search bar inside the
        // tab's own view.
        host.findViewById(R.id.ivDocSearch).performClick();
        assertEquals(View.VISIBLE, tab().getView().findViewById(R.id.rlDocSearch).getVisibility());

        ((SearchView) tab().getView().findViewById(R.id.searchDocument)).setQuery("vaccin", true);

        // "vaccin" matches only Vaccination Card, so the count drops to one once the server
        // answers.
        waitFor("one row", () -> list().getAdapter().getItemCount() == 1);
        assertTrue(Screens.rows(list()).get(0).contains("Vaccination Card"));
    }

    @Test
    public void aSearchStaysAfterTheListIsRefreshed() {
        host.findViewById(R.id.ivDocSearch).performClick();
        ((SearchView) tab().getView().findViewById(R.id.searchDocument)).setQuery("vaccin", true);
        waitFor("one row", () -> list().getAdapter().getItemCount() == 1);
        // This new upload also matches "vaccin", so a reload that keeps the query returns it too.
        server.store().insert("documentUploads", "UploadId", DocumentFixture.json("{ReceiveCustomerId:'" + ParentConnection.sunny().getCustomerId()
                + "',UploadEntityId:'f-4001',UploadEntityType:3,UploadDocumentName:'Vaccination Record',UploadDateTime:'2025-12-14 10:00:00',FileList:[]}"));

        // isRefresh must be set to true for the posted event to ask the list to reload.
        DocumentListRefreshEvent refresh = new DocumentListRefreshEvent();
        refresh.isRefresh = true;
        EventBus.getDefault().post(refresh);

        // The wait ends as soon as the count leaves one. The asserts then prove the query
        // survived: two matches with the newer Vaccination Record first, and no Proof of Address.
        waitFor("the reload", () -> list().getAdapter().getItemCount() != 1);
        List<String> rows = Screens.rows(list());
        assertEquals(rows.toString(), 2, list().getAdapter().getItemCount());
        assertTrue(rows.toString(), rows.get(0).contains("Vaccination Record") && rows.get(1).contains("Vaccination Card"));
    }
}
