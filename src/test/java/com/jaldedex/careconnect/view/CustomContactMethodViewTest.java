/*
 * Checks the picker against the list handed to setData, so the view must edit that same list in
 * place. A method's label shows its rank, which is its position in the list plus one.
 */
package com.jaldedex.careconnect.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.jaldedex.careconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The preferred-contact-method picker, inflated from its real layout, ranks methods in tap order. */
@RunWith(RobolectricTestRunner.class)
public class CustomContactMethodViewTest {

    @Test
    public void tapsRankAndUnrankMethods() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.MarioTheme_Green);
        CustomContactMethodView view = new CustomContactMethodView(activity);
        ArrayList<String> items = new ArrayList<>(Arrays.asList("SMS", ""));
        view.setData(activity, items);

        // Tapping Email appends it after SMS, so Email's label shows rank 2.
        view.findViewById(R.id.email_view).performClick();
        assertEquals(Arrays.asList("SMS", "Email"), items);
        assertEquals("2", ((TextView) view.findViewById(R.id.email)).getText().toString());

        // Tapping a ranked method unranks it. Removing SMS moves Email from index 1 to index 0, so
        // its label is renumbered from 2 to 1.
        view.findViewById(R.id.sms_view).performClick();
        assertEquals(Arrays.asList("Email"), items);
        assertEquals("1", ((TextView) view.findViewById(R.id.email)).getText().toString());
    }
}
