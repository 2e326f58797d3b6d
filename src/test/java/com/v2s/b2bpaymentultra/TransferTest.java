/*
 * Drives the member balance transfer screen against the app's backend. One test moves Rs 500 from
 * D2001 to R1002, then checks the result dialog, both balances and that OK closes the screen. The
 * other test feeds blank, mismatched and refused inputs in turn on one screen and checks each
 * dialog message. Balances are read with balanceOf before and after, so the expectations follow
 * whatever amounts the members start with.
 */
package com.v2s.b2bpaymentultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TransferTest extends AppTest {
    static void transfer(Activity screen, String member, String amount, String confirmation) throws Exception {
        type(screen, R.id.etTransactionId, member);
        type(screen, R.id.etAmount, amount);
        type(screen, R.id.etCnfAmount, confirmation);
        // The three fields are filled before the click, and awaitReplies runs before returning, so
        // callers can read the dialog that the reply produced.
        click(screen, R.id.buttonTransfer);
        awaitReplies();
    }

    @Test
    public void aTransferMovesBalanceBetweenMembers() throws Exception {
        double sender = balanceOf("D2001", "deccan@123");
        double receiver = balanceOf("R1002", "balaji@123");
        Activity screen = MemberBalanceTest.screen(R.id.btnCreditTransfer);
        assertEquals("Transfer Member Balance", screen.getActionBar().getTitle());
        // The receiver is given by mobile number, and the reply names Balaji Mobiles (R1002), so
        // the screen accepts a mobile in place of a member id.
        transfer(screen, "9876500002", "500", "500");

        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Info :- Rs 500.00 transferred to Balaji Mobiles (R1002). Your balance is Rs "
                + String.format("%.2f", sender - 500) + ".", text(result.getWindow().getDecorView(), R.id.tvRequestResponse));
        // A 0.001 tolerance absorbs double rounding; for example, a sender starting at 10000.00
        // must see "Your balance is Rs 9500.00." in the dialog.
        assertEquals(sender - 500, balanceOf("D2001", "deccan@123"), 0.001);
        assertEquals(receiver + 500, balanceOf("R1002", "balaji@123"), 0.001);
        result.findViewById(R.id.dialogButtonOK).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blankMismatchedAndRefusedTransfersStop() throws Exception {
        double sender = balanceOf("D2001", "deccan@123");
        Activity screen = MemberBalanceTest.screen(R.id.btnCreditTransfer);
        // Each row is member, amount, confirmation and expected message. A single space counts as
        // blank, and "100" against "100.0" is a mismatch, so the two amounts are compared as
        // typed. 99999999 must come back with the generic refusal.
        String[][] cases = {
                {" ", "100", "100", "Please enter Member Id/Mobile No."},
                {"R1002", "", "100", "Please enter amount."},
                {"R1002", "100", " ", "Please enter confirm amount."},
                {"R1002", "100", "100.0", "Amount mismatch."},
                {"R1002", "99999999", "99999999", "Unable to process request at this moment. Please try again later."},
        };
        for (String[] c : cases) {
            transfer(screen, c[0], c[1], c[2]);
            assertEquals(c[3], dialogMessage());
        }
        // None of the failures may close the screen or move money, hence the exact comparison with
        // zero tolerance.
        assertFalse(screen.isFinishing());
        assertEquals(sender, balanceOf("D2001", "deccan@123"), 0);
    }
}
