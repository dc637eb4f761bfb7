/*
 * Tests the Forms tab under Robolectric with a stub server. setUp keeps the DOCUMENT and EDOC
 * services, records the connection's agency id and opens the connection screen. Tests seed e-form
 * templates through offer, which writes that agency id into each template as TemplateCustomerId.
 * formsTab idles the main looper, clicks the Forms tab and returns the EformFragment once it has a
 * view. The tests cover online fill-and-submit, a failed auto-fill answer, a template with an
 * extra language entry that has no meta, sharing a blank PDF, search, listing under several
 * categories and the empty message.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.eform;

import static com.jaldedex.careconnect.both.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.DocumentFixture;
import com.jaldedex.careconnect.both.Screens;
import com.jaldedex.careconnect.both.activity.EditDocFormsActivity;
import com.jaldedex.careconnect.both.manager.EditDocFormsManager;
import com.jaldedex.careconnect.familyPortal.ParentSignIn;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.ConnectionDetailActivity;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.document.NewDocumentsFragment;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.document.ParentConnection;
import com.jaldedex.careconnect.familyPortal.model.MyConnectionReturnModel;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** E-forms: a parent's Forms tab (EformFragment) lists the agency's e-forms, searches them, fills one online and shares a blank one. */
@RunWith(RobolectricTestRunner.class)
public class EformFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private ConnectionDetailActivity host;
    /**
     * Set in setUp. offer writes it into templates, and the submit test compares uploads against
     * it.
     */
    private String agency;

    @Before
    public void setUp() {
        // Keeping EDOC is what gives the connection its Forms tab.
        ParentConnection.signIn(server, "DOCUMENT", "EDOC");
        MyConnectionReturnModel sunny = ParentConnection.sunny();
        agency = String.valueOf(sunny.getCustomerId());
        host = ParentConnection.open(sunny);
    }

    private void offer(String template) {
        // Prepends TemplateCustomerId with the agency id just before TemplateCodeId. Template text
        // that does not begin with "{TemplateCodeId" passes through unchanged.
        server.store().insert("eformTemplates", null, DocumentFixture.json(template.replace("{TemplateCodeId", "{TemplateCustomerId:'" + agency + "',TemplateCodeId")));
    }

    private EformFragment formsTab() {
        // Idles first so the documents fragment is attached before the lookup.
        MainLooper.idle();
        NewDocumentsFragment docs = Screens.fragment(host, NewDocumentsFragment.class, f -> true);
        host.findViewById(R.id.tcTabForms).performClick();
        // Advances the main looper 50 ms so the pager switches pages and creates the forms
        // fragment's view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Returns null if the page has no view yet.
        return (EformFragment) docs.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EformFragment && f.getView() != null).findFirst().orElse(null);
    }

    private RecyclerView forms(EformFragment tab) {
        return tab.getView().findViewById(R.id.itemDocuments);
    }

    @Test
    public void onlineFormIsFilledAndSubmitted() {
        offer(DocumentFixture.ENROLLMENT);
        EformFragment tab = formsTab();
        // A single offered template gives one row.
        waitFor("the form list", () -> forms(tab).getAdapter().getItemCount() == 1);

        Screens.chooseForm(forms(tab), "Enrollment Form", "Online");
        waitFor("the form screen", () -> shadowOf(host).peekNextStartedActivity() != null);
        // The intent was only recorded, so the form activity is built from it by hand.
        EditDocFormsActivity form = Robolectric.buildActivity(EditDocFormsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = (WebView) ((ViewGroup) form.findViewById(R.id.llcWebContent)).getChildAt(0);
        waitFor("the form page", () -> AppConfig.getFormioUrl().equals(shadowOf(web).getLastLoadedUrl()));
        form.submit("{\"data\":{\"childName\":\"Emma Parker\"}}");

        // The test waits on documentUploads, then reads formioSubmissions, so a submit is expected
        // to store both.
        waitFor("the upload", () -> server.store().all("documentUploads").size() == 1);
        JsonObject sub = server.store().all("formioSubmissions").get(0);
        // TemplateId carries the detail id det-1, not the template id.
        assertEquals("det-1", Store.text(sub, "TemplateId"));
        assertEquals(agency, Store.text(sub, "ReceiveCustomerId"));
        // The submission is attributed to the signed-in parent's user id.
        assertEquals(ParentSignIn.USER_ID, Store.text(sub, "SubmitUserId"));
        assertEquals("Emma Parker", sub.getAsJsonObject("DataObject").getAsJsonObject("data").get("childName").getAsString());
        JsonObject up = server.store().all("documentUploads").get(0);
        assertEquals("f-4001", Store.text(up, "UploadEntityId"));
        assertEquals(agency, Store.text(up, "ReceiveCustomerId"));
        waitFor("the form screen closes", form::isFinishing);
        // After the form closes, the pager rests on index 2, not on Forms at index 3.
        assertEquals(2, ((ViewPager) host.findViewById(R.id.vpDocuments)).getCurrentItem());
    }

    @Test
    public void aFailedAutoFillIsAnswered() {
        // Stopping the server makes the auto-fill request fail, and the expected answer is
        // "failure".
        server.server().stop();
        assertEquals("failure", Screens.autoFillAnswer(EditDocFormsManager.getInterence()));
    }

    @Test
    public void aLanguageWithoutMetaLeavesTheOtherOffered() {
        // Puts a detail det-2 with DetailsLanguage 2 and no other fields in front of det-1.
        offer(DocumentFixture.ENROLLMENT.replace("DetailsList:[", "DetailsList:[{DetailsId:'det-2',DetailsLanguage:2},"));
        EformFragment tab = formsTab();
        waitFor("the form list", () -> forms(tab).getAdapter().getItemCount() == 1);

        Screens.chooseForm(forms(tab), "Enrollment Form", "Online");

        // The form screen still starts, so the det-1 entry remains usable.
        waitFor("the form screen", () -> shadowOf(host).peekNextStartedActivity() != null);
    }

    @Test
    public void blankFormIsDownloadedAndShared() throws ReflectiveOperationException {
        offer(DocumentFixture.ENROLLMENT);
        // Stores the blank PDF so choosing Download has a file to share.
        DocumentFixture.file(server.store(), "enrollment-blank.pdf");
        EformFragment tab = formsTab();
        waitFor("the form list", () -> forms(tab).getAdapter().getItemCount() == 1);
        Screens.acceptShares(host);

        Screens.chooseForm(forms(tab), "Enrollment Form", "Download");

        waitFor("the share sheet", () -> shadowOf(host).peekNextStartedActivity() != null);
        String file = Screens.sharedFile(host);
        assertTrue(file, file.endsWith("enrollment-blank.pdf"));
    }

    @Test
    public void searchKeepsTheFormsNamed() {
        offer(DocumentFixture.ENROLLMENT);
        // The replace calls change the template id, name and detail id, giving a second, distinct
        // template.
        offer(DocumentFixture.ENROLLMENT.replace("t-1", "t-2").replace("Enrollment Form", "Medical Release").replace("det-1", "det-2"));
        EformFragment tab = formsTab();
        // Both templates fall under one group, so the outer list has one row holding both forms.
        waitFor("the form list", () -> forms(tab).getAdapter().getItemCount() == 1);

        ((SearchView) tab.getView().findViewById(R.id.search_view)).setQuery("medical", true);

        // The search narrows the group's inner list to the one name containing "medical".
        waitFor("one form", () -> names(tab).size() == 1);
        assertTrue(names(tab).get(0), names(tab).get(0).contains("Medical Release"));
    }

    @Test
    public void aFormIsListedUnderEachOfItsCategories() {
        offer(DocumentFixture.ENROLLMENT.replace("UsingFormIO:true", "FormCategory:'Health',UsingFormIO:true"));
        // FormCategory 'Health,Consent' places Medical Release in two categories.
        offer(DocumentFixture.ENROLLMENT.replace("t-1", "t-2").replace("Enrollment Form", "Medical Release").replace("det-1", "det-2")
                .replace("UsingFormIO:true", "FormCategory:'Health,Consent',UsingFormIO:true"));
        EformFragment tab = formsTab();
        waitFor("the form list", () -> forms(tab).getAdapter().getItemCount() > 0);

        // Two group rows result, Health and Consent, with Medical Release listed in both.
        assertEquals(2, forms(tab).getAdapter().getItemCount());
        // The first shown group is expected to be Consent, holding Medical Release.
        View consent = Views.shownRows(forms(tab)).get(0);
        assertTrue(((TextView) consent.findViewById(R.id.group)).getText().toString().endsWith("Consent"));
        assertTrue(Screens.text(consent), Screens.text(consent).contains("Medical Release"));
    }

    /**
     * Reads the rows of the first shown group's inner eform_list.
     */
    private List<String> names(EformFragment tab) {
        return Screens.rows(Views.shownRows(forms(tab)).get(0).findViewById(R.id.eform_list));
    }

    @Test
    public void anAgencyWithoutFormsSaysSo() {
        // No template is offered here.
        EformFragment tab = formsTab();

        waitFor("the empty message", () -> tab.getView().findViewById(R.id.nomsg_layout).getVisibility() == View.VISIBLE);
        assertEquals("No forms", ((TextView) tab.getView().findViewById(R.id.no_data)).getText().toString());
        // With no forms listed, nothing may have been started.
        assertNull(shadowOf(host).peekNextStartedActivity());
    }
}
