/*
 * Walks the app screen by screen under Robolectric, passing at most MAX_SCREENS times. Each pass
 * runs the main looper for frames, records the screen, does the user's part on it, and then builds
 * whichever activity the app asked to start next. The walk stops when nothing more was started.
 * Every printed line is also kept in transcript, which is written to screens.txt only after the
 * loop ends, so a run that throws midway leaves that file unwritten.
 */
package com.jaldedex.careconnect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldedex.careconnect.activity.BannerActivity;
import com.jaldedex.careconnect.activity.LaunchActivity;
import com.jaldedex.careconnect.activity.LoginActivity;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.ProviderSignIn;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README, "Start"): the host's part only. It starts the stand-in server with
 * stubs/server/example-data.json (StubServerRule, which sets careconnect.server), launches
 * LaunchActivity, follows the screens the app opens, signs in on the sign-in screen with the
 * example provider account by typing into its fields and clicking, prints each screen's class
 * and visible texts (also to target/start/screens.txt) and saves a PNG of every screen under
 * target/start/, the last one also as target/start/last.png. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Upper bound on screens visited, so screens that keep starting one another still end the walk
     * after eight passes.
     */
    private static final int MAX_SCREENS = 8;

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Output folder goes under the basedir system property when it is set, otherwise under the
     * current directory.
     */
    private final File out = new File(System.getProperty("basedir", "."), "target/start");
    /**
     * Every line passed to say, in order, kept for screens.txt.
     */
    private final List<String> transcript = new ArrayList<>();

    @Test
    public void start() throws IOException {
        // The folder must exist before any PNG or text file is opened; the false return when it
        // already exists is ignored.
        out.mkdirs();
        // setup() takes the activity through create, start, resume and becoming visible before it
        // is read.
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        for (int n = 1; screen != null && n <= MAX_SCREENS; n++) {
            // Frames first, so the screen has been laid out and drawn before show reads its texts
            // and size.
            MainLooper.frames();
            show(n, screen);
            actAs(screen);
            // next returns null when the app started nothing, and the null ends the loop.
            screen = next(screen);
        }
        // The UTF-8 charset keeps non-ASCII screen texts intact in the file.
        try (PrintWriter w = new PrintWriter(new File(out, "screens.txt"), StandardCharsets.UTF_8.name())) {
            transcript.forEach(w::println);
        }
    }

    /** What a person does on the screens that wait for them; other screens are only looked at. */
    private void actAs(Activity screen) {
        if (screen instanceof BannerActivity) {
            // The condition is never true, so this only runs the main looper for 1500 ms, letting
            // the banner settle before the provider button is tapped.
            MainLooper.idleUntil(() -> false, 1500);
            ProviderSignIn.click(screen.findViewById(R.id.as_provider));
        } else if (screen instanceof LoginActivity) {
            ((EditText) screen.findViewById(R.id.account)).setText(ProviderSignIn.DIRECTOR);
            ((EditText) screen.findViewById(R.id.pwd)).setText(ProviderSignIn.DIRECTOR_PASSWORD);
            // Only the account is written to the transcript, not the password itself.
            say("  typed " + ProviderSignIn.DIRECTOR + " and the password, clicked \"log in\"");
            ProviderSignIn.click(screen.findViewById(R.id.log_in));
        }
    }

    /** The screen the app opened next (waiting on the main looper for the server), or null. */
    private Activity next(Activity from) {
        // One-element array so the lambda can hand back the intent it took. Each
        // getNextStartedActivity call removes the intent from the queue, so it must be kept from
        // the call that found it.
        Intent[] started = new Intent[1];
        // Polls for up to 8000 ms of looper time, since a screen may start the next one only after
        // a server reply.
        MainLooper.idleUntil(() -> (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 8000);
        // An intent without a component names no class to build, so the walk ends there and only
        // notes the intent.
        if (started[0] == null || started[0].getComponent() == null) {
            if (started[0] != null) say("  the app asked for " + started[0] + " (no screen of its own)");
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            // Building with the started intent gives the new screen the extras and data the app
            // sent.
            Activity a = Robolectric.buildActivity(cls, started[0]).setup().get();
            // Again a plain wait of 2500 ms, so the new screen's own requests can complete before
            // it is shown.
            MainLooper.idleUntil(() -> false, 2500);
            return a;
        } catch (ClassNotFoundException e) {
            // A started class that cannot be loaded stops the run.
            throw new IllegalStateException(e);
        }
    }

    private void show(int n, Activity screen) throws IOException {
        say("screen " + n + ": " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        for (String t : texts) say("  " + t);
        View root = screen.getWindow().getDecorView();
        // A view that has not been laid out has zero size, and createBitmap would throw on it, so
        // such a screen is listed without a picture.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Two-digit index first so files sort in screen order; screen 3 on LoginActivity gives
            // 03-LoginActivity.png.
            String name = String.format("%02d-%s.png", n, screen.getClass().getSimpleName());
            try (FileOutputStream f = new FileOutputStream(new File(out, name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
            // Overwritten on every drawn screen, so after the loop it holds the last one that had
            // a size.
            try (FileOutputStream f = new FileOutputStream(new File(out, "last.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
            say("  picture: target/start/" + name);
        }
    }

    private static void collect(View v, List<String> texts) {
        // A hidden view is skipped together with all of its children.
        if (!v.isShown()) return;
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            // An empty field shows its hint in brackets instead of its text.
            texts.add("[field] " + (e.getText().length() > 0 ? e.getText() : "(" + e.getHint() + ")"));
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Blank texts are dropped, and line breaks are flattened so each text stays on one
            // transcript line.
            if (t != null && t.toString().trim().length() > 0) texts.add(t.toString().trim().replace('\n', ' '));
        }
        // Only groups are descended into; an EditText is a TextView but has no children to visit.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }

    private void say(String line) {
        transcript.add(line);
        System.out.println(line);
    }
}
