/*
 * Robolectric tests of the Forms tab in StudentDocumentActivity run against a stub server seeded
 * by DocumentFixture. setUp opens the activity, waits for the agency and the pager, switches to
 * Forms and waits until the list holds exactly one form. choose then picks an action word on the
 * Enrollment Form row. The online test follows the started intent into EditDocFormsActivity,
 * submits JSON through it, and checks the formioSubmissions and documentUploads store rows. The
 * download tests check either the shared file's name or, once the blank file's row is removed, the
 * toast and the absence of any share.
 */
package com.jaldedex.careconnect.student.fragment;

import static com.jaldedex.careconnect.both.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.DocumentFixture;
import com.jaldedex.careconnect.both.Screens;
import com.jaldedex.careconnect.both.activity.EditDocFormsActivity;
import com.jaldedex.careconnect.both.manager.EditStudentDocFormsManager;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.student.activity.StudentDocumentActivity;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The Forms tab fills a stand-alone e-form and downloads a blank one to share. */
@RunWith(RobolectricTestRunner.class)
public class StudentEFormFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private StudentDocumentActivity activity;

    @Before
    public void setUp() {
        DocumentFixture.provider(server);
        activity = Robolectric.buildActivity(StudentDocumentActivity.class).setup().get();
        // Waits on both the static currentAgency and the pager view before the Forms tab is
        // clicked.
        waitFor("the tabs", () -> StudentDocumentActivity.currentAgency != null && activity.findViewById(R.id.vpStudentDoc) != null);
        activity.findViewById(R.id.tvStudentTabForms).performClick();
        waitFor("the form list", () -> forms() != null && forms().getAdapter() != null && forms().getAdapter().getItemCount() == 1);
    }

    private RecyclerView forms() {
        StudentEFormFragment f = Screens.fragment(activity, StudentEFormFragment.class, x -> true);
        // Returns null until the fragment and its view exist, so setUp's wait can poll it.
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.itemDocuments);
    }

    private void choose(String word) {
        Screens.chooseForm(forms(), "Enrollment Form", word);
    }

    @Test
    public void onlineFormIsFilledAndSubmitted() {
        choose("Online");
        // Choosing Online starts another activity; peek leaves the intent queued for
        // getNextStartedActivity to take.
        waitFor("the form screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started intent is replayed into a real EditDocFormsActivity, so the form screen runs
        // with the extras the tab sent.
        EditDocFormsActivity form = Robolectric.buildActivity(EditDocFormsActivity.class, next).setup().get();
        WebView web = (WebView) ((ViewGroup) form.findViewById(R.id.llcWebContent)).getChildAt(0);
        // The form's WebView is the first child of llcWebContent, and the wait ends when it has
        // loaded AppConfig's formio URL.
        waitFor("the form page", () -> AppConfig.getFormioUrl().equals(shadowOf(web).getLastLoadedUrl()));

        // submit is called directly with the form's data JSON.
        form.submit("{\"data\":{\"childName\":\"Ava Lopez\"}}");

        // Only the upload row is awaited; the submission row is read right after without a wait.
        waitFor("the upload", () -> server.store().all("documentUploads").size() == 1);
        JsonObject sub = server.store().all("formioSubmissions").get(0);
        // The submission records template det-1, source EForm, receiver 3001 and the fixture's
        // user.
        assertEquals("det-1", Store.text(sub, "TemplateId"));
        assertEquals("EForm", Store.text(sub, "SubmitSource"));
        assertEquals("3001", Store.text(sub, "ReceiveCustomerId"));
        assertEquals(DocumentFixture.USER, Store.text(sub, "SubmitUserId"));
        JsonObject up = server.store().all("documentUploads").get(0);
        // The upload has no DocId and is attached to site-1.
        assertNull(Store.text(up, "DocId"));
        assertEquals("site-1", Store.text(up, "UploadEntityId"));
        waitFor("the form screen closes", form::isFinishing);
    }

    @Test
    public void aFailedAutoFillIsAnswered() {
        server.server().stop();
        // With the server stopped, the auto-fill answer is the string "failure".
        assertEquals("failure", Screens.autoFillAnswer(EditStudentDocFormsManager.getInterence()));
    }

    @Test
    public void blankFormIsDownloadedAndShared() throws ReflectiveOperationException {
        // Called before Download is chosen; sharedFile later reads the file name from the started
        // activity.
        Screens.acceptShares(activity);

        choose("Download");

        // The wait ends on either a started activity or a toast, and the null-toast check then
        // tells which of the two happened.
        waitFor("the share sheet", () -> shadowOf(activity).peekNextStartedActivity() != null || Screens.lastToast() != null);
        assertNull(Screens.lastToast());
        String file = Screens.sharedFile(activity);
        assertTrue(file, file.endsWith("enrollment-blank.pdf"));
    }

    @Test
    public void missingBlankFileIsTold() {
        // Removes the store row for the blank PDF before Download is chosen.
        server.store().remove("documentFiles", f -> "enrollment-blank.pdf".equals(Store.text(f, "FilePath")));

        choose("Download");

        waitFor("the message", () -> "File not found".equals(Screens.lastToast()));
        // When the file is missing, no share activity is started.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
