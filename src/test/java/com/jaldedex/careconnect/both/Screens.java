package com.jaldedex.careconnect.both;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.both.listeners.DocumentCallback;
import com.jaldedex.careconnect.both.manager.GeneralDocumentManager;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Reading and tapping the document screens as a person would. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper, moving its clock on, until condition holds (10 s of real time at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Asks a form manager for the auto-filled fields and waits for its answer: "success" or "failure". */
    public static String autoFillAnswer(GeneralDocumentManager manager) {
        String[] reply = {null};
        manager.getDocumentDetail(null, null, new DocumentCallback() {
            @Override
            public void onDocumentSuccessCallback(Object data) {
                reply[0] = "success";
            }

            @Override
            public void onDocumentFailureCallback(Object objectData) {
                reply[0] = "failure";
            }
        });
        waitFor("the answer", () -> reply[0] != null);
        return reply[0];
    }

    /** The text of each row of a list as its screen shows it, its text views joined by " | ". */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : com.jaldedex.careconnect.testsupport.Views.shownRows(list)) out.add(text(row));
        return out;
    }

    public static void clickRow(RecyclerView list, int index) {
        com.jaldedex.careconnect.testsupport.Views.tapRow(list, index);
    }

    /** The visible text under a view. */
    public static String text(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            if (b.length() > 0) b.append(" | ");
            b.append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** The first fragment of a class hosted by the activity for which the test holds. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type, java.util.function.Predicate<T> which) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && which.test((T) f)) return (T) f;
        }
        return null;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** In a Forms tab's list (EformAdapter), taps the first form of the first group, which must be name, then its option holding word. */
    public static void chooseForm(RecyclerView forms, String name, String word) {
        rows(forms);
        RecyclerView inner = forms.getChildAt(0).findViewById(com.jaldedex.careconnect.R.id.eform_list);
        if (!rows(inner).get(0).contains(name)) throw new AssertionError(name + " not first in " + rows(inner));
        clickRow(inner, 0);
        option(word);
    }

    /** Taps the option of the latest document options sheet (DocumentUploadDialog) whose text holds word. */
    public static void option(String word) {
        RecyclerView options = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.jaldedex.careconnect.R.id.rlcDocumentUpload);
        List<String> texts = rows(options);
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains(word)) {
                clickRow(options, i);
                return;
            }
        }
        throw new AssertionError(word + " not in " + texts);
    }

    /** Puts an app that takes shared PDFs on the device, and lets FileProvider read this test's app folders. */
    public static void acceptShares(android.app.Activity a) throws ReflectiveOperationException {
        // FileProvider keeps the folders of the first app it served in a static cache; this test's app has its own.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        android.content.pm.ResolveInfo mail = new android.content.pm.ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Share";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new android.content.Intent(android.content.Intent.ACTION_SEND).setType("application/pdf"), mail);
    }

    /** The file a share sheet started by the activity sends. */
    public static String sharedFile(android.app.Activity a) {
        android.content.Intent chooser = shadowOf(a).getNextStartedActivity();
        if (chooser == null || !android.content.Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            throw new AssertionError("no share sheet: " + chooser);
        }
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        return String.valueOf((Object) send.getParcelableExtra(android.content.Intent.EXTRA_STREAM));
    }
}
