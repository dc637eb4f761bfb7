package com.jaldedex.careconnect.familyPortal;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The parent home (J1): the drawer shows the account, the Home tab its children and connections (J2). */
@RunWith(RobolectricTestRunner.class)
public class ParentMainActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        ParentSignIn.signIn(server);
    }

    @Test
    public void theHomeShowsTheParentsChildrenAndConnections() {
        ParentMainActivity activity = Robolectric.buildActivity(ParentMainActivity.class).setup().get();

        TextView name = activity.findViewById(R.id.user_name);
        MainLooper.waitFor("account name", () -> "Parker, Olivia".equals(name.getText().toString()));
        RecyclerView children = activity.findViewById(R.id.child_list);
        RecyclerView connections = activity.findViewById(R.id.connection_list);
        MainLooper.waitFor("children", () -> children.getAdapter() != null && children.getAdapter().getItemCount() == 2);
        MainLooper.waitFor("connections", () -> connections.getAdapter() != null && connections.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.no_child).getVisibility());
        TextView count = activity.findViewById(R.id.count);
        MainLooper.waitFor("setup progress", () -> "1/3".equals(count.getText().toString()));
    }
}
