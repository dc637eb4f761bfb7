/*
 * Tests the connection's Documents tab under Robolectric against a stub server. setUp keeps only
 * the DOCUMENT service, then each test calls openDocuments. That helper can seed three documents,
 * two for family entity f-4001 and one for f-9999, before it builds the connection screen. tab and
 * rows find the AllDocFragment page whose column-count argument equals the filter. They return
 * null until the pager's fragments and views exist, so waitFor can poll on them. The tests cover
 * listing and uploading an extra document, online signing that marks a document done, reaching the
 * Forms tab on a narrow screen, and the empty-list message.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.document;

import static com.jaldedex.careconnect.both.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.DocumentFixture;
import com.jaldedex.careconnect.both.Screens;
import com.jaldedex.careconnect.both.activity.DcoReceiveEditActivity;
import com.jaldedex.careconnect.both.activity.DocUploadActivity;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.ConnectionDetailActivity;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.eform.EformFragment;
import com.jaldedex.careconnect.familyPortal.model.MyConnectionReturnModel;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** A parent's connection opens on its Documents tab (NewDocumentsFragment), signs a document online and uploads one. */
@RunWith(RobolectricTestRunner.class)
public class ParentDocumentsTest {
    /**
     * The rule gives each test its own stub server and store; the doc helpers write into that
     * store.
     */
    @Rule
    public StubServerRule server = new StubServerRule();
    private ConnectionDetailActivity host;

    @Before
    public void setUp() {
        // Sunny Days offers its parents documents only, so the connection opens on the Documents tab
        ParentConnection.signIn(server, "DOCUMENT");
    }

    /**
     * sunny() runs first because the seeded documents need the connection's customer id. The
     * screen is opened last so its first fetch already sees the fixtures.
     */
    private void openDocuments(boolean withDocuments) {
        MyConnectionReturnModel sunny = ParentConnection.sunny();
        String agency = String.valueOf(sunny.getCustomerId());
        if (withDocuments) {
            // d-1 is seeded with Status 2, the value d-2 reaches once signed in
            // aDocumentIsSignedOnlineAndCountsAsDone. That leaves d-2 as the family's only
            // document still to complete.
            doc("{DocId:'d-1',CustomerId:'" + agency + "',EntityId:'f-4001',Name:'Parent Handbook',Status:2,AvailableOpt:1,LastReceiveDateTime:'2025-12-01 09:00:00',FileList:[]}");
            // d-2 is the only document with OnlineEdit and a stored file, and the signing test
            // opens it by clicking row 0.
            doc("{DocId:'d-2',CustomerId:'" + agency + "',EntityId:'f-4001',Name:'Medical Consent',Status:1,AvailableOpt:3,OnlineEdit:true,LastReceiveDateTime:'2025-12-10 09:00:00',"
                    + "FileList:[{FileId:'f-2',FileName:'Medical Consent',FileType:'PDF',FilePath:'medical-consent.pdf',FileHandleType:'File'}]}");
            DocumentFixture.file(server.store(), "medical-consent.pdf");
            // Entity f-9999 is a different family, so the list is expected to show two rows, not
            // three.
            doc("{DocId:'d-3',CustomerId:'" + agency + "',EntityId:'f-9999',Name:'Other Family Form',Status:1,AvailableOpt:3,LastReceiveDateTime:'2025-12-11 09:00:00',FileList:[]}");
        }
        host = ParentConnection.open(sunny);
    }

    private void doc(String json) {
        doc(json, "documents");
    }

    private void doc(String json, String collection) {
        // Parses the JSON with Gson and stores it as is, passing null where the other helpers name
        // a key field.
        server.store().insert(collection, null, JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * filter is compared to each page's column-count argument; 0 selects the all-documents page
     * that these tests use.
     */
    private AllDocFragment tab(int filter) {
        NewDocumentsFragment docs = Screens.fragment(host, NewDocumentsFragment.class, f -> true);
        // Fails at once, listing the host's fragments, when the documents fragment is absent,
        // because waiting cannot make it appear.
        if (docs == null) throw new AssertionError("no documents tab: " + host.getSupportFragmentManager().getFragments());
        // Returns null while the child manager is still empty, before the pager has added its
        // pages.
        return docs.getChildFragmentManager().getFragments().isEmpty() ? null : (AllDocFragment) docs.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AllDocFragment && f.getArguments().getInt("column-count") == filter).findFirst().orElse(null);
    }

    private RecyclerView rows(int filter) {
        AllDocFragment f = tab(filter);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rlvDocuments);
    }

    @Test
    public void familysDocumentsAreListedAndAnAdditionalDocumentIsUploaded() {
        openDocuments(true);
        waitFor("the family's documents", () -> rows(0) != null && rows(0).getAdapter().getItemCount() == 2);
        RecyclerView list = rows(0);
        List<String> all = Screens.rows(list);
        // Medical Consent has the later receive time, so a newest-first list puts it in row 0.
        assertTrue(all.toString(), all.get(0).contains("Medical Consent"));
        // No row may show the text "Document name".
        assertFalse(all.toString(), all.toString().contains("Document name"));
        // Scrolling makes the second row laid out. The last shown row is taken because the first
        // may still be on screen.
        list.scrollToPosition(1);
        List<View> shown = Views.shownRows(list);
        View second = shown.get(shown.size() - 1);
        assertTrue(Screens.text(second), Screens.text(second).contains("Parent Handbook"));
        assertNotNull(((ImageView) second.findViewById(R.id.ivDocDownload)).getDrawable());
        // The to-complete count is polled because it fills in separately from the list; d-2 gives
        // the 1.
        waitFor("the to-complete count", () -> ((TextView) host.findViewById(R.id.tcTabComplete)).getText().toString().contains("1"));

        // the upload template a parent account (no customer of its own) is given
        doc("{TemplateCustomerId:'',TemplateCode:'UPLOAD',Version:1,Language:'en'}", "documentUploadTemplates");
        // TemplateCode UPLOAD links the template above to this content record, which is an eForm.
        doc("{TemplateCode:'UPLOAD',TemplateType:'eForm',ContentFilePath:'https://forms.example/upload'}", "documentTemplates");
        tab(0).getView().findViewById(R.id.ivDocUpload).performClick();
        // Robolectric only records the started intent, so the upload activity is built from it by
        // hand.
        Intent next = shadowOf(host).getNextStartedActivity();
        DocUploadActivity upload = Robolectric.buildActivity(DocUploadActivity.class, next).setup().get();
        // Submitting is only meaningful once the web view has loaded the form page.
        waitFor("the upload form", () -> AppConfig.getFormioUrl().equals(
                shadowOf((WebView) ((ViewGroup) upload.findViewById(R.id.llcWebContent)).getChildAt(0)).getLastLoadedUrl()));
        // Submits form data in the same JSON shape the page would send.
        upload.submit("{\"data\":{\"note\":\"Proof of address\"}}");

        waitFor("the upload", () -> server.store().all("documentUploads").size() == 1);
        JsonObject up = server.store().all("documentUploads").get(0);
        // The upload is tagged with the connection's family entity, f-4001.
        assertEquals("f-4001", Store.text(up, "UploadEntityId"));
        // The upload's FilePath must match a stored documentFiles record, which proves the file
        // itself reached the server.
        assertNotNull(server.store().find("documentFiles", "FilePath",
                Store.text(up.getAsJsonArray("FileList").get(0).getAsJsonObject(), "FilePath")));
    }

    @Test
    public void aDocumentIsSignedOnlineAndCountsAsDone() {
        openDocuments(true);
        waitFor("the family's documents", () -> rows(0) != null && rows(0).getAdapter().getItemCount() == 2);

        // Row 0 is Medical Consent (d-2), the document that can be edited online.
        Screens.clickRow(rows(0), 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("is_parent", false));
        DcoReceiveEditActivity sign = Robolectric.buildActivity(DcoReceiveEditActivity.class, next).setup().get();
        WebView web = (WebView) ((ViewGroup) sign.findViewById(R.id.llcWebContent)).getChildAt(0);
        waitFor("the PDF page", () -> AppConfig.getDocumentPDFUrl().equals(shadowOf(web).getLastLoadedUrl()));
        // Reports the page's check as valid before the annotated document is submitted.
        sign.verify("{\"valid\":true}");
        sign.submit("{\"annot\":\"<xfdf><ink page='0'/></xfdf>\"}");

        waitFor("the upload", () -> server.store().all("documentUploads").size() == 1);
        JsonObject up = server.store().all("documentUploads").get(0);
        // The upload records the signed document's id, its family entity and entity type 3. The
        // server document then moves from Status 1 to 2.
        assertEquals("d-2", Store.text(up, "DocId"));
        assertEquals("f-4001", Store.text(up, "UploadEntityId"));
        assertEquals("3", Store.text(up, "UploadEntityType"));
        assertEquals("2", Store.text(server.store().find("documents", "DocId", "d-2"), "Status"));
        waitFor("the screen closes", sign::isFinishing);
        // Once d-2 is done, the to-complete count drops from 1 to 0.
        waitFor("nothing left to complete", () -> ((TextView) host.findViewById(R.id.tcTabComplete)).getText().toString().contains("0"));
    }

    /**
     * A 320dp-wide screen with native text measuring checks whether the fourth tab's label
     * actually fits.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words take their real widths
    public void formsTabIsReachedAndTouchedOnANarrowScreen() {
        // Sunny Days offers e-forms too: the tab row gets its fourth tab, Forms
        doc("{CustomerId:'c-1001',serviceCode:'EDOC',view:true,countNumber:0}", "familyServices");
        // The EDOC row inserted just before, which setUp's sign-in had removed, is what adds the
        // Forms tab. It must be stored before the screen opens; no documents are needed.
        openDocuments(false);
        TextView forms = Views.onScreen((TextView) host.findViewById(R.id.tcTabForms));
        android.graphics.Rect seen = new android.graphics.Rect();
        forms.getGlobalVisibleRect(seen);
        // The tab's visible width must be at least the measured width of its label, so the word is
        // not clipped.
        assertTrue("Forms shows its word: " + seen, seen.width() >= forms.getPaint().measureText(forms.getText().toString()));
        // Touches the tab where it appears on screen, unlike performClick.
        Views.touch(forms);

        ViewPager pages = host.findViewById(R.id.vpDocuments);
        // Forms is pager index 3, the fourth tab.
        waitFor("the forms page", () -> pages.getCurrentItem() == 3);
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(3);
        assertTrue(page instanceof EformFragment && page.getView() != null);
        assertTrue(forms.isSelected());
    }

    @Test
    public void aConnectionWithoutDocumentsShowsTheEmptyList() {
        openDocuments(false);
        // With no documents seeded, the all page must show its empty-list view.
        waitFor("the empty list", () -> tab(0) != null && tab(0).getView() != null
                && tab(0).getView().findViewById(R.id.tvAllDocumentNull).getVisibility() == android.view.View.VISIBLE);
    }
}
