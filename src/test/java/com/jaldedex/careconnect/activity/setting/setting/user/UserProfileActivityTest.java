/*
 * Exercises the signed-in user's own profile screen against the stub server. Each edit follows one
 * path: tap a row, capture the intent it starts, build that editor from the intent, change fields,
 * submit and wait for it to finish. The test then checks the director's record in the stub USERS
 * table, hands the editor's result code back to the profile and waits for the refreshed text.
 * Photos come from the HostCamera shadow or a registered content stream. Back on the profile
 * returns a result code that depends on what was changed.
 */
package com.jaldedex.careconnect.activity.setting.setting.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.setting.ChangePasswordActivity;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.camera.Camera2Activity;
import com.jaldedex.careconnect.camera.HostCamera;
import com.jaldedex.careconnect.stubserver.StubServer;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.ProviderSignIn;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One's own profile: name and other fields, address (with the zip look-up), language and photo. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostCamera.class)
public class UserProfileActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private UserProfileActivity profile;

    @Before
    public void openProfile() {
        ProviderSignIn.director();
        profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // The profile loads its user data asynchronously, and the tests read the screen only once
        // it has arrived.
        MainLooper.waitFor("profile", () -> profile.userInfo != null);
    }

    private static Intent started() {
        // The next screen may start only after async work, so this polls; the one-slot array lets
        // the lambda keep the intent it found.
        Intent[] i = new Intent[1];
        MainLooper.waitFor("next screen", () -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonObject director() {
        // Looks up the record by UserId "2001" on every call, so each assertion sees what the
        // server holds at that moment.
        return server.store().find(StubServer.USERS, "UserId", "2001");
    }

    /** Opens the editor behind id on the profile. */
    private <T extends android.app.Activity> T edit(int id, Class<T> type) {
        ProviderSignIn.click(profile.findViewById(id));
        Intent intent = started();
        // The target class is checked before the editor is built, so a wrong screen fails here
        // instead of in a later lookup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The message of the dialog on top. */
    private static String alert() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aNewNameIsSavedAndShown() {
        // The profile shows last name, comma, first name; the editor's edit_text is prefilled with
        // the first name, and the last name has its own field.
        assertEquals("Miller, Dana", text(profile, R.id.name));
        EditUserProfileActivity edit = edit(R.id.edit_name, EditUserProfileActivity.class);
        assertEquals("Dana", text(edit, R.id.edit_text));
        ((EditText) edit.findViewById(R.id.edit_text)).setText("Danielle");
        ((EditText) edit.findViewById(R.id.last_name)).setText("Miller-Ross");
        ProviderSignIn.click(edit.findViewById(R.id.submit));
        MainLooper.waitFor("saved", edit::isFinishing);
        // The editor finishes with result code 6; that code is handed to the profile, which
        // reloads and shows the new name; back then returns 7.
        assertEquals(6, shadowOf(edit).getResultCode());
        assertEquals("Danielle", Store.text(director(), "FirstName"));
        assertEquals("Miller-Ross", Store.text(director(), "LastName"));

        shadowOf(profile).receiveResult(new Intent(profile, EditUserProfileActivity.class), 6, null);
        MainLooper.waitFor("new name", () -> text(profile, R.id.name).equals("Miller-Ross, Danielle"));
        ProviderSignIn.click(profile.findViewById(R.id.back));
        assertEquals(7, shadowOf(profile).getResultCode());
    }

    @Test
    public void aWrongEmailOrAnEmptyNameIsNotSent() {
        EditUserProfileActivity email = edit(R.id.edit_email, EditUserProfileActivity.class);
        ((EditText) email.findViewById(R.id.edit_text)).setText("dana@");
        // An email with nothing after "@" shows email_not_correct in a dialog, and the editor
        // stays open.
        ProviderSignIn.click(email.findViewById(R.id.submit));
        assertEquals(email.getString(R.string.email_not_correct), alert());
        assertFalse(email.isFinishing());

        EditUserProfileActivity name = edit(R.id.edit_name, EditUserProfileActivity.class);
        ((EditText) name.findViewById(R.id.last_name)).setText("");
        // An emptied last name is refused with a toast; frames lets any queued request run before
        // the test checks the stored email and last name are unchanged.
        ProviderSignIn.click(name.findViewById(R.id.submit));
        assertEquals(name.getString(R.string.name_required), ShadowToast.getTextOfLatestToast());
        MainLooper.frames();
        assertEquals("director@sunnydays.example", Store.text(director(), "Email"));
        assertEquals("Miller", Store.text(director(), "LastName"));
    }

    @Test
    public void theCellIsEditedInTheFormItIsStored() {
        EditUserProfileActivity cell = edit(R.id.edit_cell, EditUserProfileActivity.class);
        // The cell is prefilled exactly as stored, and submitting it unchanged writes the same
        // string back.
        assertEquals("(555) 010-0101", text(cell, R.id.edit_text));
        ProviderSignIn.click(cell.findViewById(R.id.submit));
        MainLooper.waitFor("saved", cell::isFinishing);
        assertEquals("(555) 010-0101", Store.text(director(), "Cell"));
    }

    @Test
    public void whenTheServerIsUnreachableTheEditStaysOpen() {
        EditUserProfileActivity title = edit(R.id.edit_title, EditUserProfileActivity.class);
        ((EditText) title.findViewById(R.id.edit_text)).setText("Owner");
        // Stopping the stub server makes the save fail. The test waits for any toast other than
        // save_success, then idles and checks the editor stayed open.
        server.server().stop();
        ProviderSignIn.click(title.findViewById(R.id.submit));
        MainLooper.waitFor("failure shown", () -> ShadowToast.getTextOfLatestToast() != null
                && !ShadowToast.getTextOfLatestToast().equals(title.getString(R.string.save_success)));
        MainLooper.idleFor(300);
        assertFalse(title.isFinishing());
    }

    @Test
    public void theAddressTakesCityAndStateFromTheZip() {
        EditUserAddressActiviity edit = edit(R.id.edit_address, EditUserAddressActiviity.class);
        assertEquals("120 Maple Street", text(edit, R.id.address));
        EditText zip = edit.findViewById(R.id.zip_code);
        // The zip is typed while focused, and moving focus to the address starts the look-up. The
        // editor shows the full state name, but the server stores the two-letter code.
        zip.requestFocus();
        zip.setText("94105");
        edit.findViewById(R.id.address).requestFocus();
        MainLooper.waitFor("zip look-up", () -> text(edit, R.id.city).equals("San Francisco"));
        assertEquals("California", text(edit, R.id.state));
        ((EditText) edit.findViewById(R.id.address)).setText("500 Howard Street");
        ProviderSignIn.click(edit.findViewById(R.id.submit));
        MainLooper.waitFor("saved", edit::isFinishing);
        assertEquals("94105", Store.text(director(), "Zip"));
        assertEquals("San Francisco", Store.text(director(), "City"));
        assertEquals("CA", Store.text(director(), "State"));
        assertEquals("500 Howard Street", Store.text(director(), "Address"));

        shadowOf(profile).receiveResult(new Intent(profile, EditUserAddressActiviity.class), 6, null);
        // The refreshed profile shows the street on one line and city, state and zip on the next,
        // separated by commas.
        MainLooper.waitFor("new address", () -> text(profile, R.id.address).equals("500 Howard Street\nSan Francisco, CA, 94105"));
    }

    @Test
    public void aWrongZipIsRefused() {
        EditUserAddressActiviity edit = edit(R.id.edit_address, EditUserAddressActiviity.class);
        ((EditText) edit.findViewById(R.id.zip_code)).setText("123");
        // A three-digit zip is refused with zip_not_correct in a dialog, and the stored zip stays
        // as before.
        ProviderSignIn.click(edit.findViewById(R.id.submit));
        assertEquals(edit.getString(R.string.zip_not_correct), alert());
        assertEquals("60601", Store.text(director(), "Zip"));
    }

    @Test
    public void theLanguageIsSavedOnTheServer() {
        assertEquals(profile.getString(R.string.english), text(profile, R.id.language));
        ProviderSignIn.click(profile.findViewById(R.id.edit_language));
        // Choosing Spanish in the language popup stores "Spanish" on the server, and the label
        // then updates.
        ProviderSignIn.click(profile.languageListPopupView.findViewById(R.id.spanish));
        MainLooper.waitFor("saved", () -> "Spanish".equals(Store.text(director(), "Language")));
        MainLooper.waitFor("shown", () -> text(profile, R.id.language).equals(profile.getString(R.string.spanish)));
    }

    @Test
    public void contactMethodsAreSavedInTheOrderTapped() {
        // frames() runs layout first; the height check shows the row is measured, so the click
        // lands on a real view.
        MainLooper.frames();
        assertTrue("the contact methods are shown where they are tapped", profile.findViewById(R.id.edit_contact_method).getMeasuredHeight() > 0);
        ProviderSignIn.click(profile.findViewById(R.id.edit_contact_method));
        android.view.ViewGroup content = profile.findViewById(R.id.content_view);
        // The picker is added as the last child of content_view. Tapping SMS and then Email stores
        // "SMS,Email" in Force and shows the two labels joined by ", ".
        android.view.View picker = content.getChildAt(content.getChildCount() - 1);
        ProviderSignIn.click(picker.findViewById(R.id.sms_view));
        ProviderSignIn.click(picker.findViewById(R.id.email_view));
        ProviderSignIn.click(picker.findViewById(R.id.done));
        MainLooper.waitFor("saved", () -> "SMS,Email".equals(Store.text(director(), "Force")));
        MainLooper.waitFor("shown", () -> text(profile, R.id.contact_method).equals(
                profile.getString(R.string.sms) + ", " + profile.getString(R.string.email)));
    }

    @Test
    public void aPhotoFromTheCameraBecomesTheProfilePicture() {
        // The permissions are granted up front so the camera path goes ahead without a request
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ProviderSignIn.click(profile.findViewById(R.id.photo));
        Views.tap(profile.popupView.findViewById(R.id.camera));
        Intent shot = started();
        assertEquals(Camera2Activity.class.getName(), shot.getComponent().getClassName());
        Camera2Activity camera = Robolectric.buildActivity(Camera2Activity.class, shot).setup().get();
        Views.tap(camera, R.id.take_photo);
        Views.tap(camera, R.id.use_photo);
        // The camera's result intent is handed back to the profile under request code 1.
        shadowOf(profile).receiveResult(shot, 1, shadowOf(camera).getResultIntent());

        // The empty default makes a missing PictureFile read as ""; once a key appears, it must
        // exist in "pictures".
        MainLooper.waitFor("picture stored", () -> !Store.text(director(), "PictureFile", "").isEmpty());
        String key = Store.text(director(), "PictureFile");
        assertTrue(server.store().find("pictures", "Key", key) != null);
        ImageView picture = profile.findViewById(R.id.profile);
        MainLooper.waitFor("picture fetched", () -> MApplication.getmApplication().getBitmapFromMemCache(key) != null);
        // The profile's image must be the very bitmap cached under that key.
        assertSame(MApplication.getmApplication().getBitmapFromMemCache(key), ((BitmapDrawable) picture.getDrawable()).getBitmap());
        ProviderSignIn.click(profile.findViewById(R.id.back));
        // Back after a photo change returns 8.
        assertEquals(8, shadowOf(profile).getResultCode());
    }

    @Test
    public void aPictureFromTheGalleryIsUploaded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ProviderSignIn.click(profile.findViewById(R.id.photo));
        Views.tap(profile.popupView.findViewById(R.id.photo_library));
        Intent pick = started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        android.net.Uri chosen = android.net.Uri.parse("content://media/external/images/media/7");
        // The picked URI is backed by the shadow's picture bytes, so the profile can read it as if
        // a gallery had supplied it.
        shadowOf(profile.getContentResolver()).registerInputStream(chosen, new java.io.ByteArrayInputStream(HostCamera.picture()));
        shadowOf(profile).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(chosen));
        MainLooper.waitFor("picture stored", () -> !Store.text(director(), "PictureFile", "").isEmpty());
        assertTrue(server.store().find("pictures", "Key", Store.text(director(), "PictureFile")) != null);
    }

    @Test
    public void changePasswordOpensFromTheProfile() {
        ProviderSignIn.click(profile.findViewById(R.id.change_password));
        assertEquals(ChangePasswordActivity.class.getName(), started().getComponent().getClassName());
    }
}
