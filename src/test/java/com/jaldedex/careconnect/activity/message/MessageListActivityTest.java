/*
 * Checks MessageListActivity, which shows a conversation page in a WebView, against the stub
 * server. Before each test the director is signed in, the access token is saved, and storage
 * permissions are granted. open() builds the activity with no intent and waits until the WebView
 * has been given a URL. One test reads that URL's query parameters. The others drive the page's
 * file request through chromeClient.onShowFileChooser and the activity's popup, then check what is
 * passed back to the callback.
 */
package com.jaldedex.careconnect.activity.message;

import static com.jaldedex.careconnect.testsupport.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.familyPortal.util.Constants;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.PickedFiles;
import com.jaldedex.careconnect.testsupport.ProviderSignIn;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.renraria.commonlibrary.util.CacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The conversation page loads with the server's signature and the token, and gets the files it asks for. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Holds the access token cached by the sign-in, so the URL test can compare it with the token
     * the page is loaded with.
     */
    private String token;

    /** Lets ButterKnife's click debouncing re-arm before the next test. */
    @After
    public void settle() {
        MainLooper.idle();
    }

    @Before
    public void signIn() {
        ProviderSignIn.director();
        token = CacheUtils.getAccessToken();
        // Grants the storage permissions up front so the file buttons in the popup do not stop at
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Started as SendMessageActivity starts it after a send: no user model, so the screen asks for one. */
    private MessageListActivity open() {
        // Built with no intent, so the activity has no user model and must get one from the server
        // before it can load the page.
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        WebView web = list.findViewById(R.id.webview);
        // The URL appears only after the server round trip, so the test polls the shadow WebView
        // instead of reading it at once.
        waitFor("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
        return list;
    }

    @Test
    public void pageLoadsWithTheSignatureTheUserAndTheToken() {
        String url = shadowOf((WebView) open().findViewById(R.id.webview)).getLastLoadedUrl();
        Uri page = Uri.parse(url);
        // The page must be the configured chat host, and its parameters must follow directly after
        // the question mark.
        assertTrue(url, url.startsWith(AppConfig.getTalkJsHost() + "?"));
        // The stub server's signature is the hexadecimal Java hashCode of the user id followed by
        // "/talkjs". The value checked here is built from user id 2001.
        assertEquals(Integer.toHexString("2001/talkjs".hashCode()), page.getQueryParameter("TalkJSUserSignature"));
        // customerUser carries the signed-in user as JSON text. Only the id field is checked, as a
        // substring.
        assertTrue(page.getQueryParameter("customerUser"), page.getQueryParameter("customerUser").contains("\"id\":\"2001\""));
        assertEquals(token, page.getQueryParameter("token"));
    }

    @Test
    public void aFileThePageAsksForIsHandedBackToIt() {
        MessageListActivity list = open();
        // A one-element array, so the lambda below can record the value the activity passes back.
        Uri[][] handed = {null};
        list.chromeClient.onShowFileChooser(list.webview, value -> handed[0] = value, PickedFiles.anyFile());
        MainLooper.idle();
        // The popup's file option starts the system picker for a result.
        list.popupView.findViewById(R.id.file).performClick();
        MainLooper.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(list).getNextStartedActivityForResult();
        // The picker must use Constants.FILE_REQUEST_CODE, the request code under which the result
        // is matched.
        assertEquals(Constants.FILE_REQUEST_CODE, picker.requestCode);
        Uri file = Uri.parse("file:///sdcard/Download/form.pdf");
        // Delivers a picked file through the activity's result path; the callback must receive it
        // as the first element.
        shadowOf(list).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, handed[0][0]);
    }

    @Test
    public void aCancelledChooserTellsThePageNothingCame() {
        MessageListActivity list = open();
        // Starts as an empty array rather than null, so the null asserted later shows the callback
        // actually ran.
        Uri[][] handed = {new Uri[0]};
        list.chromeClient.onShowFileChooser(list.webview, value -> handed[0] = value, PickedFiles.anyFile());
        // Cancelling the popup without picking anything must answer the page with null.
        list.popupView.findViewById(R.id.cancel).performClick();
        assertNull(handed[0]);
    }

    @Test
    public void aPickerBackedOutOfWithAnEmptyAnswerTellsThePageNothingCame() {
        MessageListActivity list = open();
        Uri[][] handed = {new Uri[0]};
        list.chromeClient.onShowFileChooser(list.webview, value -> handed[0] = value, PickedFiles.anyFile());
        MainLooper.idle();
        list.popupView.findViewById(R.id.file).performClick();
        MainLooper.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(list).getNextStartedActivityForResult();
        // A cancelled result with an intent that has no data must also answer null rather than an
        // empty array.
        shadowOf(list).receiveResult(picker.intent, Activity.RESULT_CANCELED, new Intent());
        assertNull(handed[0]);
    }
}
