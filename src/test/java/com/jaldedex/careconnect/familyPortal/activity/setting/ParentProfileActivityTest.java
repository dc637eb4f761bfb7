/*
 * Opens the parent's profile the way the drawer does, from ParentMainActivity, and checks that
 * edits reach the stub server's user record. profile() returns the activity controller so a test
 * can pause and resume the screen to make it reload. editName opens the name editor from the
 * profile and checks it starts with the stored first name. Failure cases stop the stub server, so
 * requests fail and the screens must stay where they are. ClickState is reset after each test.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.setting.setting.user.EditUserProfileActivity;
import com.jaldedex.careconnect.familyPortal.ClickState;
import com.jaldedex.careconnect.familyPortal.ParentMainActivity;
import com.jaldedex.careconnect.familyPortal.ParentSignIn;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.stubserver.StubServer;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Drawer → Edit profile: the parent's name, language and other fields, kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class ParentProfileActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        ParentSignIn.signIn(server);
    }

    @After
    public void leaveNoClickState() {
        ClickState.reset();
    }

    private static Intent next(Activity a, Class<?> screen) {
        // Waits for the screen to start something, consumes that intent, and checks it targets the
        // expected class before returning it.
        MainLooper.waitFor(screen.getSimpleName(), () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The profile as the drawer opens it, once the server's profile shows. */
    private static ActivityController<ParentProfileActivity> profile() {
        ParentMainActivity home = Robolectric.buildActivity(ParentMainActivity.class).setup().get();
        Views.tap(home, R.id.edit_profile);
        ActivityController<ParentProfileActivity> c = Robolectric.buildActivity(ParentProfileActivity.class,
                next(home, ParentProfileActivity.class)).setup();
        // The name reads "Parker, Olivia" only after the server's profile has been shown, so tests
        // act on loaded data.
        MainLooper.waitFor("profile", () -> "Parker, Olivia".equals(text(c.get(), R.id.name)));
        return c;
    }

    private String user(String field) {
        // Reads one field of the signed-in user's record straight from the stub store.
        return Store.text(server.store().find(StubServer.USERS, "UserId", ParentSignIn.USER_ID), field);
    }

    private static EditUserProfileActivity editName(ParentProfileActivity profile, String first) {
        Views.tap(profile, R.id.edit_name);
        EditUserProfileActivity edit = Robolectric.buildActivity(EditUserProfileActivity.class,
                next(profile, EditUserProfileActivity.class)).setup().get();
        // The editor is filled with the stored first name before the test overwrites it.
        assertEquals("Olivia", text(edit, R.id.edit_text));
        ((EditText) edit.findViewById(R.id.edit_text)).setText(first);
        return edit;
    }

    @Test
    public void anEditedNameIsKeptByTheServerAndShownOnReturn() {
        ActivityController<ParentProfileActivity> c = profile();
        EditUserProfileActivity edit = editName(c.get(), "Liv");
        Views.tap(edit, R.id.submit);

        // The editor closes only after the server has accepted the save, so the store is read
        // afterwards.
        MainLooper.waitFor("editor closes", edit::isFinishing);
        assertEquals("Liv", user("FirstName"));
        // Pausing and resuming the profile makes it load again and show the new name.
        c.pause().resume();
        MainLooper.waitFor("new name", () -> "Parker, Liv".equals(text(c.get(), R.id.name)));
    }

    @Test
    public void anEmptyNameIsRefused() {
        EditUserProfileActivity edit = editName(profile().get(), "");
        Views.tap(edit, R.id.submit);

        // An empty name is rejected on the device with a toast; the editor stays open and the
        // server keeps Olivia.
        assertEquals(edit.getString(R.string.name_required), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("Olivia", user("FirstName"));
    }

    @Test
    public void aChosenLanguageIsSavedAndReportedOnBack() {
        ActivityController<ParentProfileActivity> c = profile();
        ParentProfileActivity profile = c.get();
        Views.tap(profile, R.id.edit_language);
        // The language picker is a PopupWindow, found through the application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Views.tap(popup.getContentView().findViewById(R.id.spanish));

        MainLooper.waitFor("saved", () -> profile.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Spanish", user("Language"));
        assertEquals(profile.getString(R.string.spanish), text(profile, R.id.language));
        Views.tap(profile, R.id.back);
        // Going back sets result code 7 so the caller learns the language changed.
        assertEquals(7, shadowOf(profile).getResultCode());
    }

    @Test
    public void aNameTheServerCannotSaveStaysInTheEditor() {
        EditUserProfileActivity edit = editName(profile().get(), "Liv");
        // With the server stopped, the save cannot reach it. Clearing earlier toasts makes the
        // wait below see only the failure.
        server.server().stop();
        ShadowToast.reset();
        Views.tap(edit, R.id.submit);

        MainLooper.waitFor("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // Extra time lets any late close or navigation happen before checking that none did.
        MainLooper.idleFor(300);
        assertFalse(edit.isFinishing());
        assertEquals("Olivia", user("FirstName"));
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void contactMethodsTappedBeforeTheProfileLoadedAskTheServerAgain() {
        ParentMainActivity home = Robolectric.buildActivity(ParentMainActivity.class).setup().get();
        Views.tap(home, R.id.edit_profile);
        Intent open = next(home, ParentProfileActivity.class);
        // The server is stopped after the drawer produced the intent but before the profile opens,
        // so the profile never loads.
        server.server().stop();
        ShadowToast.reset();
        ParentProfileActivity profile = Robolectric.buildActivity(ParentProfileActivity.class, open).setup().get();
        MainLooper.waitFor("profile not loaded", () -> ShadowToast.getTextOfLatestToast() != null);
        // Clears the load-failure toast so the next wait sees only a new one.
        ShadowToast.reset();

        Views.tap(profile, R.id.edit_contact_method);

        // A fresh toast shows that the tap made the screen ask the server again instead of using
        // the missing profile.
        MainLooper.waitFor("asked again", () -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(profile.isFinishing());
    }
}
