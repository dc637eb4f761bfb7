package com.jaldedex.careconnect.student.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.Screens;
import com.jaldedex.careconnect.newModel.student.ParentRelation;
import com.jaldedex.careconnect.newModel.student.ParentReturnType;
import com.jaldedex.careconnect.student.model.InviteMethodsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the invite dialog offers a parent's e-mail and cell and invites by the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class InviteParentDialogTest {

    @Test
    public void inviteGoesByTheMethodTapped() {
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        host.setTheme(R.style.MarioTheme_Green);
        ParentReturnType parent = new ParentReturnType();
        parent.setFirstName("Maria");
        parent.setLastName("Lopez");
        parent.setEMailAddress("maria@example.com");
        parent.setCell("5550100200");
        parent.setParentRelation(ParentRelation.ParentA);
        InviteMethodsModel[] chosen = new InviteMethodsModel[1];
        InviteParentDialog dialog = new InviteParentDialog(host);
        dialog.setParent(parent);
        dialog.setClickListener(m -> chosen[0] = m);
        dialog.show();

        assertEquals("ParentA - Lopez,Maria", ((TextView) dialog.findViewById(R.id.tvParentInfo)).getText().toString());
        RecyclerView methods = dialog.findViewById(R.id.rlvParentInvites);
        assertEquals(2, Screens.rows(methods).size());
        Screens.clickRow(methods, 1);
        Screens.clickRow(methods, 0);
        dialog.findViewById(R.id.tvInvite).performClick();

        assertEquals("maria@example.com", chosen[0].methods);
        assertFalse(dialog.isShowing());
    }
}
