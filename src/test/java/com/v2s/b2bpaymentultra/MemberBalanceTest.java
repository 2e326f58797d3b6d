/*
 * Checks the distributor's member balance lookup: a mobile number typed in is sent to the server
 * and the member's balance comes back in a result dialog. The screen helper signs in as a
 * distributor and follows any dashboard button to its screen.
 */
package com.v2s.b2bpaymentultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MemberBalanceTest extends AppTest {
    static Activity screen(int dashboardButton) throws Exception {
        Activity dashboard = DistributorDashboardTest.dashboard("D2001", "deccan@123", "Distributor");
        click(dashboard, dashboardButton);
        return follow(dashboard);
    }

    @Test
    public void showsAMembersBalanceByMobileNumber() throws Exception {
        Activity check = screen(R.id.btnCheckChildBalance);
        assertEquals("Check Member Balance", check.getActionBar().getTitle());
        // This mobile number belongs to member R1003, so the expected text uses R1003's balance
        // with two decimals.
        type(check, R.id.etTransactionId, "9876500003");
        click(check, R.id.buttonPlaceComplain);
        awaitReplies();
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Member balance is : " + String.format("%.2f", balanceOf("R1003", "city@123")),
                text(result.getWindow().getDecorView(), R.id.tvRequestResponse));
        // Pressing OK on the result dialog also finishes the lookup screen.
        result.findViewById(R.id.dialogButtonOK).performClick();
        assertTrue(check.isFinishing());
    }

    @Test
    public void blankAndUnknownMembersAreRefused() throws Exception {
        Activity check = screen(R.id.btnCheckChildBalance);
        click(check, R.id.buttonPlaceComplain);
        assertEquals("Please enter Member Id.", dialogMessage());
        type(check, R.id.etTransactionId, "X0000");
        click(check, R.id.buttonPlaceComplain);
        awaitReplies();
        assertEquals("Unable to get balance at this moment. Please try again some time later.", dialogMessage());
    }
}
