/*
 * Tests the provider's path for messaging families: choose children in ChooseStudentActivity, then
 * write and send in SendMessageActivity. Before each test the director is signed in, the one
 * shared toast is reset, a current site is set in GlobalDataUtil, and the file and camera
 * permissions are granted. Most tests reach the message screen through writeToAll(). That helper
 * selects all children and builds SendMessageActivity from the intent the chooser starts, so the
 * selection travels as that intent's extras. Results are checked in the stub store's
 * familyMessages and uploads, or in the latest toast.
 */
package com.jaldedex.careconnect.activity.message;

import static com.jaldedex.careconnect.testsupport.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.Views;
import com.jaldedex.careconnect.testsupport.ProviderSignIn;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.renraria.commonlibrary.util.ToastUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

/** The director picks children of Sunny Days, writes and sends; each family gets it once. */
@RunWith(RobolectricTestRunner.class)
public class SendMessageTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** Lets ButterKnife's click debouncing re-arm before the next test. */
    @After
    public void settle() {
        MainLooper.idle();
    }

    @Before
    public void signIn() throws ReflectiveOperationException {
        ProviderSignIn.director();
        // Runs before any toast can appear in this test, so the first toast here makes a new Toast
        // that ShadowToast can see.
        freshToast();
        SiteAndClassroom site = new SiteAndClassroom();
        site.setId("s-5001");
        site.setName("Sunny Days Downtown");
        // The chooser receives this site as an extra. The send screen also depends on
        // GlobalDataUtil's current site; the refusal test changes it to get the server's error.
        GlobalDataUtil.setCurrentSite(site);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** ToastUtils keeps one Toast for the process; one made in an earlier test would not show in this one. */
    private static void freshToast() throws ReflectiveOperationException {
        // mToast is static, so the null passed to set stands for no instance and clears the field
        // for the whole process.
        Field toast = ToastUtils.class.getDeclaredField("mToast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    /** Opens the chooser as MainActivity's "new message" does, picks every child and goes on to the message screen. */
    private SendMessageActivity writeToAll() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChooseStudentActivity.class);
        open.putExtra("site", GlobalDataUtil.getCurrentSite());
        ChooseStudentActivity choose = Robolectric.buildActivity(ChooseStudentActivity.class, open).setup().get();
        RecyclerView grid = choose.findViewById(R.id.child_list);
        // The grid fills only after the server answers, so select-all is pressed after the
        // children are present.
        waitFor("the children", () -> grid.getAdapter().getItemCount() > 0);
        choose.findViewById(R.id.select_all).performClick();
        MainLooper.idle();
        choose.findViewById(R.id.next).performClick();
        // Next only starts an intent; the test builds the send screen from it itself, so the same
        // extras reach SendMessageActivity.
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(SendMessageActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SendMessageActivity.class, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void messageToEveryChildIsKeptOncePerFamily() {
        // a child saved in the app is stored with the status's dictionary value
        server.store().update("children", "ChildId", "k-8002", c -> c.addProperty("Status", "1"));
        SendMessageActivity send = writeToAll();
        // The selected count comes from the stub's children of this site, so the test still holds
        // if the seed data changes.
        int children = server.store().findAll("children", "SiteId", "s-5001").size();
        assertEquals(children + " " + send.getString(R.string.student_selected), text(send, R.id.student_count));
        ((EditText) send.findViewById(R.id.message)).setText("Picture day is Friday");
        send.findViewById(R.id.send).performClick();

        // Sending either starts another screen or finishes, so either event ends the wait.
        waitFor("the conversation page", () -> shadowOf(send).getNextStartedActivity() != null || send.isFinishing());
        List<JsonObject> kept = server.store().all("familyMessages");
        // Counts distinct FamilyId values: three children from two families give two. One message
        // per family is expected, not one per child.
        long families = server.store().findAll("children", "SiteId", "s-5001").stream().map(c -> c.get("FamilyId").getAsString()).distinct().count();
        assertEquals(families, kept.size());
        assertEquals("Picture day is Friday", kept.get(0).get("Content").getAsString());
        // The sender is the signed-in director, user 2001.
        assertEquals("2001", kept.get(0).get("SenderUserId").getAsString());
        assertTrue(send.isFinishing());
    }

    @Test
    public void choosingAClassroomNarrowsTheChildrenAndOnlyThoseFamiliesGetTheMessage() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChooseStudentActivity.class).putExtra("site", GlobalDataUtil.getCurrentSite());
        ChooseStudentActivity choose = Robolectric.buildActivity(ChooseStudentActivity.class, open).setup().get();
        RecyclerView grid = choose.findViewById(R.id.child_list);
        RecyclerView rooms = choose.findViewById(R.id.list_view);
        // The site is expected to have three children before filtering.
        waitFor("the children", () -> grid.getAdapter().getItemCount() == 3);
        assertFalse(Views.shownRows(grid).isEmpty());
        // The filter bar opens from the search button; its classroom sheet lists what the screen has loaded.
        Views.tap(choose, R.id.search);
        // The click is repeated inside the polled condition. A sheet opened before the classrooms
        // have loaded is opened again on the next poll, until it lists both classrooms.
        waitFor("the classrooms", () -> {
            choose.findViewById(R.id.filter_class).performClick();
            MainLooper.idle();
            return rooms.getAdapter().getItemCount() == 2;
        });
        // Row 0 is the toddler classroom, which holds a single child.
        Views.tapRow(rooms, 0);
        choose.findViewById(R.id.done_filter_condition).performClick();
        // Waits for the narrowed grid, then idles so select-all acts on the filtered rows only.
        waitFor("the Toddlers", () -> grid.getAdapter().getItemCount() == 1);
        MainLooper.idle();
        choose.findViewById(R.id.select_all).performClick();
        MainLooper.idle();
        choose.findViewById(R.id.next).performClick();
        SendMessageActivity send = Robolectric.buildActivity(SendMessageActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        ((EditText) send.findViewById(R.id.message)).setText("Toddler room closes early");
        send.findViewById(R.id.send).performClick();

        waitFor("the message", () -> !server.store().all("familyMessages").isEmpty());
        List<JsonObject> kept = server.store().all("familyMessages");
        assertEquals(1, kept.size());
        // Only the narrowed child's family gets the message, and its ChildIds list only that
        // child.
        assertEquals("f-4001", kept.get(0).get("FamilyId").getAsString());
        assertEquals("[\"k-8001\"]", kept.get(0).get("ChildIds").toString());
    }

    @Test
    public void anAttachmentIsUploadedToItsAddressAndSentWithTheMessage() throws Exception {
        SendMessageActivity send = writeToAll();
        // Writes a small file in the app's cache directory, so the picker result can point at a
        // real file through a file Uri.
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "menu.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 lunch menu".getBytes());
        send.findViewById(R.id.add_files).performClick();
        MainLooper.idle();
        // The document option of the attachment popup starts the picker for a result; the next
        // line reads that request.
        send.popupWindow.getContentView().findViewById(R.id.document).performClick();
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // Lets the picked file be handled before the text is typed and send is pressed.
        MainLooper.idle();
        ((EditText) send.findViewById(R.id.message)).setText("This week's menu");
        send.findViewById(R.id.send).performClick();

        waitFor("the message", () -> !server.store().all("familyMessages").isEmpty());
        JsonObject attachment = server.store().all("familyMessages").get(0).getAsJsonArray("Attachments").get(0).getAsJsonObject();
        assertEquals("menu.pdf", attachment.get("FileName").getAsString());
        String path = attachment.get("FilePath").getAsString();
        // The message's FilePath must end with the upload record's Id, a slash and the file name,
        // which ties the attachment to its upload.
        JsonObject upload = server.store().find("uploads", o -> path.endsWith(o.get("Id").getAsString() + "/menu.pdf"));
        assertNotNull(path, upload);
        // Received shows that the file's bytes reached the upload address, not just that an upload
        // address was handed out.
        assertTrue(upload.get("Received").getAsBoolean());
    }

    @Test
    public void emptyTextOrNoChildIsRefusedOnTheScreen() {
        SendMessageActivity send = writeToAll();
        // The message text is empty, so the screen refuses with a toast and sends nothing.
        send.findViewById(R.id.send).performClick();
        MainLooper.idle();
        assertEquals(send.getString(R.string.content_required), ShadowToast.getTextOfLatestToast());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChooseStudentActivity.class).putExtra("site", GlobalDataUtil.getCurrentSite());
        ChooseStudentActivity choose = Robolectric.buildActivity(ChooseStudentActivity.class, open).setup().get();
        // A fresh chooser with nothing selected refuses Next with its own toast.
        choose.findViewById(R.id.next).performClick();
        assertEquals(choose.getString(R.string.select_child_attendance), ShadowToast.getTextOfLatestToast());
        // Neither refusal stored a message.
        assertTrue(server.store().all("familyMessages").isEmpty());
    }

    @Test
    public void theChildChooserOpensWithABackThatCloses() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChooseStudentActivity.class).putExtra("site", GlobalDataUtil.getCurrentSite());
        ChooseStudentActivity choose = Robolectric.buildActivity(ChooseStudentActivity.class, open).setup().get();
        // Checks that the back button is on screen before tapping it; a tap must finish the
        // chooser.
        Views.tap(Views.onScreen(choose.findViewById(R.id.back)));
        assertTrue(choose.isFinishing());
    }

    @Test
    public void theServersRefusalIsShownAndNothingIsKept() {
        SendMessageActivity send = writeToAll();
        SiteAndClassroom other = new SiteAndClassroom();
        other.setId("s-9999");
        // Switched after the send screen is open, so the send names a site the stub does not know
        // and is refused.
        GlobalDataUtil.setCurrentSite(other);
        ((EditText) send.findViewById(R.id.message)).setText("Closed Monday");
        send.findViewById(R.id.send).performClick();
        // The stub's refusal text, beginning "Unknown site", is shown as a toast.
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Unknown site"));
        assertTrue(server.store().all("familyMessages").isEmpty());
        // On refusal the screen stays open so the message can be sent again.
        assertTrue(!send.isFinishing());
    }
}
