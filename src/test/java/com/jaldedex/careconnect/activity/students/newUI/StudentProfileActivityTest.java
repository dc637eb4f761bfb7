/*
 * Exercises the child profile editor against the stub server: editing names and allergies,
 * replacing the picture from the camera, inviting a parent to the portal, deleting the child, and
 * refusing edits without a name or without permission. open() is the shared entry point, also used
 * by the contact and schedule tests. It returns only after the child and family have been loaded
 * into the form. Screens the profile starts are built from the recorded intent and driven, and
 * their result is fed back with receiveResult, which the profile gets as an activity result. The
 * camera shadow and the granted permissions let the camera path run under Robolectric.
 */
package com.jaldedex.careconnect.activity.students.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.camera.Camera2Activity;
import com.jaldedex.careconnect.camera.HostCamera;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.Views;
import com.jaldedex.careconnect.testsupport.SignedInProvider;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.renraria.commonlibrary.util.CacheUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostCamera.class)
public class StudentProfileActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        SignedInProvider.signIn(server.server());
        // Grants the permissions up front so the camera and picture paths do not stop at a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @org.junit.After
    public void signOut() {
        SignedInProvider.signOut();
    }

    /** The profile as StudentDetailActivity's go_profile opens it, loaded. */
    static StudentProfileActivity open(String childId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StudentProfileActivity.class);
        // Only ChildId is set on the child; the profile loads everything else itself.
        i.putExtra("student", new com.google.gson.Gson().fromJson("{\"ChildId\":\"" + childId + "\"}",
                com.jaldedex.careconnect.newModel.student.ChildrenInfoNew.class));
        StudentProfileActivity a = Robolectric.buildActivity(StudentProfileActivity.class, i).setup().visible().get();
        // A non-empty first-name field shows that the loaded child has been bound to the form, not
        // just fetched.
        MainLooper.waitFor("child and family", () -> a.child != null && a.family != null
                && ((EditText) a.findViewById(R.id.first_name)).getText().length() > 0);
        return a;
    }

    /**
     * Reads the child's stored record as it is now; it is called again after each action to see
     * the updated state.
     */
    private JsonObject child(String id) {
        return server.store().find("children", "ChildId", id);
    }

    @Test
    public void editsDetailsAndAllergiesAndSaves() {
        StudentDetailActivityTest.givePicture(server, "k-8002");
        StudentProfileActivity a = open("k-8002");
        // the blurred picture lies behind the header row and never makes it taller
        MainLooper.waitFor("the blurred picture", () -> a.background_img.getDrawable() != null);
        // The header row's height must equal the on-screen height of the blurred image.
        assertEquals(((android.view.View) a.profile.getParent()).getHeight(), Views.onScreen(a.background_img).getHeight());
        assertEquals("Noah", ((EditText) a.findViewById(R.id.first_name)).getText().toString());
        // The form shows the birth date as month/day/year followed by more text, while the store
        // keeps year-month-day.
        assertTrue(a.dob.getText().toString().startsWith("11/02/2020 "));
        ((EditText) a.findViewById(R.id.first_name)).setText("Noel");

        Views.tap(a, R.id.allergies);
        // Tapping allergies starts the tag editor for a result, with type set to allergy.
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("allergy", edit.getStringExtra("type"));
        NewEditTagActicity tags = Robolectric.buildActivity(NewEditTagActicity.class, edit).setup().get();
        ((EditText) tags.findViewById(R.id.input)).setText("Peanuts");
        Views.tap(tags, R.id.add);
        Views.tap(tags, R.id.save);
        ShadowActivity st = shadowOf(tags);
        // Hands the tag editor's result code and intent to the profile, so the profile applies the
        // new allergy list before submit.
        shadowOf(a).receiveResult(edit, st.getResultCode(), st.getResultIntent());

        // One submit saves both the new first name and the allergies.
        Views.tap(a, R.id.submit);
        MainLooper.waitFor("saved", a::isFinishing);
        assertEquals("Noel", Store.text(child("k-8002"), "FirstName"));
        // Allergy is stored as a JSON array of strings and compared through its serialized form.
        assertEquals("[\"Peanuts\"]", child("k-8002").get("Allergy").toString());
        // The birthday was not edited, yet it is written back in year-month-day form on save.
        assertEquals("2020-11-02", Store.text(child("k-8002"), "Birthday"));
    }

    @Test
    public void photoFromTheCameraBecomesTheChildsPicture() {
        StudentProfileActivity a = open("k-8001");
        // The camera button opens a popup, and the popup's own camera entry, reached through
        // popupView, starts the capture.
        Views.tap(a, R.id.camera);
        Views.tap(a.popupView.findViewById(R.id.camera));
        // Lets the popup's click start the capture activity before the recorded intent is read.
        MainLooper.idle();
        Intent shot = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Camera2Activity.class.getName(), shot.getComponent().getClassName());

        Camera2Activity camera = Robolectric.buildActivity(Camera2Activity.class, shot).setup().get();
        Views.tap(camera, R.id.take_photo);
        Views.tap(camera, R.id.use_photo);
        // use_photo sets result code 1, and the same code is then passed back to the profile.
        assertEquals(1, shadowOf(camera).getResultCode());
        shadowOf(a).receiveResult(shot, 1, shadowOf(camera).getResultIntent());

        // The in-memory child gets its picture URL only after the upload completes, and the next
        // line checks it against the stored value.
        MainLooper.waitFor("picture shown", () -> !a.child.getPictureUrl().isEmpty());
        assertEquals(Store.text(child("k-8001"), "PictureUrl"), a.child.getPictureUrl());
        // Once a picture exists, the photo view replaces the text view shown when there is none.
        MainLooper.waitFor("the photo instead of the initials", () -> a.profile.getVisibility() == android.view.View.VISIBLE
                && a.profile_txt.getVisibility() == android.view.View.GONE);
    }

    @Test
    public void invitesAParentToTheFamilyPortal() {
        StudentProfileActivity a = open("k-8001");
        RecyclerView contacts = a.findViewById(R.id.contacts_list);
        // A row's invite control appears only after loading and only for some parents, so the wait
        // checks its visibility on the matching row.
        MainLooper.waitFor("Marcus can be invited", () -> {
            for (android.view.View row : Views.shownRows(contacts)) {
                if (Views.withText(row, "Parker, Marcus ") != null) return row.findViewById(R.id.tvProfileInvite).getVisibility() == android.view.View.VISIBLE;
            }
            return false;
        });
        for (android.view.View row : Views.shownRows(contacts)) {
            // Only the matching row's invite control is tapped.
            if (Views.withText(row, "Parker, Marcus ") != null) Views.tap(row.findViewById(R.id.tvProfileInvite));
        }
        // tvInvite in the invite dialog sends the invitation.
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvInvite));
        MainLooper.waitFor("invitation sent", () -> !server.store().all("parentInvites").isEmpty());
        // The store holds the new invite, and the first one is checked for parent id, account and
        // send type.
        JsonObject invite = server.store().all("parentInvites").get(0);
        assertEquals("p-7002", Store.text(invite, "ParentId"));
        assertEquals("marcus.parker@mail.example", Store.text(invite, "SentAccount"));
        assertEquals("0", Store.text(invite, "SendType"));
    }

    @Test
    public void deletesTheStudentAfterConfirming() {
        StudentProfileActivity a = open("k-8003");
        Views.tap(a, R.id.delete_student);
        // Delete is confirmed through the alert's positive button.
        Views.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        MainLooper.waitFor("closed", a::isFinishing);
        // Pins the exact result code the profile returns after deleting the child.
        assertEquals(9, shadowOf(a).getResultCode());
        // Deleting marks the child disabled and keeps the record.
        assertTrue(child("k-8003").get("Disable").getAsBoolean());
    }

    @Test
    public void emptyNameOrNoPermissionSavesNothing() {
        StudentProfileActivity a = open("k-8002");
        ((EditText) a.findViewById(R.id.first_name)).setText(" ");
        Views.tap(a, R.id.submit);
        // A name made only of a space is refused as empty.
        assertEquals(a.getString(R.string.first_name_null), ShadowToast.getTextOfLatestToast());

        // With the cached permissions replaced by this single entry, both submit and the camera
        // button are refused.
        CacheUtils.setPermission(new ArrayList<>(Arrays.asList("Provider.carecloud.io.ccn.module.student")));
        ((EditText) a.findViewById(R.id.first_name)).setText("Noel");
        Views.tap(a, R.id.submit);
        assertEquals(a.getString(R.string.no_edit_student_permission), ShadowToast.getTextOfLatestToast());
        // Clears toasts so the next assertion sees the camera's own refusal and not the one left
        // by submit.
        ShadowToast.reset();
        Views.tap(a, R.id.camera);
        assertEquals(a.getString(R.string.no_edit_student_permission), ShadowToast.getTextOfLatestToast());
        // Idles so that a save that slipped through would reach the store before the checks below.
        MainLooper.idleFor(200);
        assertFalse(a.isFinishing());
        assertEquals("Noah", Store.text(child("k-8002"), "FirstName"));
    }
}
