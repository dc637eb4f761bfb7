/*
 * Checks the agency picker's toggle. The picker starts with two agencies that are both
 * preselected, and a tap on one selected row removes it. The screen then sets its result at once
 * with the remaining agencies and their ids.
 */
package com.jaldedex.careconnect.activity.subsidy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jaldedex.careconnect.newModel.subsidy.Agency;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

/** The agency picker as the claim list reads it back (request 3: result 1 with selectAgencies and selectAgencyIds). */
@RunWith(RobolectricTestRunner.class)
public class SelectAgencyActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Sets only the customer id and name, which the result ids and the row labels come from.
     */
    private static Agency agency(String id, String name) {
        Agency a = new Agency();
        a.setAgencyCustomerId(id);
        a.setAgencyName(name);
        return a;
    }

    @Test
    public void tappingASelectedAgencyReturnsTheSelectionWithoutIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAgencyActivity.class)
                .putExtra("agencies", new ArrayList<>(Arrays.asList(agency("ag-1", "Acme Aid"), agency("ag-2", "Bright Start"))))
                .putExtra("selectAgencies", new ArrayList<>(Arrays.asList(agency("ag-1", "Acme Aid"), agency("ag-2", "Bright Start"))));
        SelectAgencyActivity a = Robolectric.buildActivity(SelectAgencyActivity.class, intent).setup().get();

        // The result is checked straight after this tap, so the tap itself sets it.
        Views.tapRow(a.agency_list, "Acme Aid");

        assertEquals(1, Shadows.shadowOf(a).getResultCode());
        Intent result = Shadows.shadowOf(a).getResultIntent();
        // Only the remaining agency's customer id is returned.
        assertEquals(Arrays.asList("ag-2"), result.getSerializableExtra("selectAgencyIds"));
        assertEquals("Bright Start", ((ArrayList<Agency>) result.getSerializableExtra("selectAgencies")).get(0).getAgencyName());
    }
}
