/*
 * Exercises EditInvoiceOrFeeActivity for one claim, with its stored amounts filled into the
 * invoice and family fee fields. Submitting saves both amounts to the claim, which the store keeps
 * as two-decimal strings, and the screen finishes with result code 3. A lone "." as the fee does
 * not block saving the invoice. An empty invoice is refused with a toast when the claim's agency
 * flag requires one.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Edit a claim's monthly invoice amount and family fee (ClaimInfoFragment's edit_fee opens this screen). */
@RunWith(RobolectricTestRunner.class)
public class EditInvoiceOrFeeActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        SubsidyFixture.signIn(server);
    }

    private EditInvoiceOrFeeActivity open() {
        // The claim is read from the store after any update a test made, so seeded flags reach the
        // screen.
        return Robolectric.buildActivity(EditInvoiceOrFeeActivity.class,
                SubsidyFixture.withClaim(EditInvoiceOrFeeActivity.class, SubsidyFixture.claim(server, "cl-10001"))).setup().get();
    }

    @Test
    public void newAmountsAreSavedAndScreenClosesWithResult3() {
        EditInvoiceOrFeeActivity a = open();
        EditText invoice = a.findViewById(R.id.invoice);
        // The stored amount is shown with two decimals.
        assertEquals("850.00", invoice.getText().toString());

        // Saving "912.5" and "40" is expected to store "912.50" and "40.00".
        invoice.setText("912.5");
        ((EditText) a.findViewById(R.id.family_fee)).setText("40");
        SubsidyFixture.tap(a, R.id.submit);
        // Finishing signals that the save reply was handled.
        MainLooper.waitFor("amounts saved", a::isFinishing);

        assertEquals(3, Shadows.shadowOf(a).getResultCode());
        assertEquals("912.50", SubsidyFixture.stored(server, "cl-10001").get("InvoiceAmountStr").getAsString());
        assertEquals("40.00", SubsidyFixture.stored(server, "cl-10001").get("FamilyFeeStr").getAsString());
    }

    @Test
    public void aLonePointAsFamilyFeeSavesTheInvoice() {
        EditInvoiceOrFeeActivity a = open();
        ((EditText) a.findViewById(R.id.invoice)).setText("900");
        ((EditText) a.findViewById(R.id.family_fee)).setText(".");
        SubsidyFixture.tap(a, R.id.submit);
        MainLooper.waitFor("amounts saved", a::isFinishing);

        assertEquals(3, Shadows.shadowOf(a).getResultCode());
        // "900" is stored with two decimals as "900.00".
        assertEquals("900.00", SubsidyFixture.stored(server, "cl-10001").get("InvoiceAmountStr").getAsString());
    }

    @Test
    public void emptyInvoiceIsRefusedWhenTheAgencyRequiresIt() {
        // Turns on the agency's invoice-amount check for this claim before the screen reads it.
        server.store().update("claims", "ClaimId", "cl-10001", c -> c.addProperty("AgencyEnableClaimInvoiceAmountCheck", true));
        EditInvoiceOrFeeActivity a = open();
        ((EditText) a.findViewById(R.id.invoice)).setText("");
        SubsidyFixture.tap(a, R.id.submit);
        // Only idle, not a wait: the refusal toast is expected without a server round trip, and
        // the stored amount stays at its seeded value.
        MainLooper.idle();

        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.invoice_amount_required), ShadowToast.getTextOfLatestToast());
        assertEquals("850.00", SubsidyFixture.stored(server, "cl-10001").get("InvoiceAmountStr").getAsString());
    }
}
