/*
 * Drives the DTH and data-card recharge screens through MobileRechargeTest's helpers, which open a
 * screen from the retailer dashboard, fill the number, operator and amount, and read back the
 * newest recharge the server holds for a number. Each success case first submits a number the
 * screen refuses, then a longer one on the same screen, because a refused entry leaves the screen
 * open. A refused recharge is sent from a low-balance retailer and must leave that balance
 * unchanged.
 */
package com.v2s.b2bpaymentultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DthAndDataCardRechargeTest extends AppTest {
    @Test
    public void aDthRechargeSucceedsAndCloses() throws Exception {
        // Read before the screen opens so the last assertion can prove that exactly the 300
        // entered was debited.
        double before = balanceOf("R1001", "asha@123");
        Activity screen = MobileRechargeTest.rechargeScreen(R.id.btnRechargeDTH);
        assertEquals("DTH Recharge ", screen.getActionBar().getTitle());
        assertEquals("Tata Play", ((Spinner) screen.findViewById(R.id.spinnerOperator)).getItemAtPosition(1));
        // A three-character number is refused with a dialog before any request, so the screen
        // stays open for the next attempt.
        MobileRechargeTest.recharge(screen, "123", 1, "300");
        assertEquals("Please enter valid DTH number.", dialogMessage());

        MobileRechargeTest.recharge(screen, "1234", 1, "300");
        assertEquals("Recharge successfull.", dialogMessage());
        // A successful DTH recharge finishes the screen, unlike the prepaid screen, which only
        // clears its form.
        assertTrue(screen.isFinishing());
        JsonObject done = MobileRechargeTest.lastRecharge("1234");
        assertEquals("DTH", done.get("Type").getAsString());
        assertEquals("Tata Play", done.get("Provider").getAsString());
        assertEquals(before - 300, balanceOf("R1001", "asha@123"), 0.001);
    }

    @Test
    public void aRefusedRechargeShowsTheServersMessage() throws Exception {
        signIn("R1003", "city@123", "Retailer");
        // Opened directly after signIn rather than through the dashboard, so this retailer's
        // session is the one used for the request.
        Activity screen = open(RechargeDTHActivity.class);
        awaitReplies();
        MobileRechargeTest.recharge(screen, "30012345", 2, "100");
        assertEquals("Insufficient balance.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(50, balanceOf("R1003", "city@123"), 0);
    }

    @Test
    public void aDataCardRechargeNeedsTenCharacters() throws Exception {
        Activity screen = MobileRechargeTest.rechargeScreen(R.id.btnRechargeDataCard);
        assertEquals("Datacard Recharge", screen.getActionBar().getTitle());
        MobileRechargeTest.recharge(screen, "123456789", 1, "199");
        assertEquals("Please enter valid Data Card number.", dialogMessage());

        MobileRechargeTest.recharge(screen, "1234567890", 1, "199");
        assertEquals("Recharge successfull.", dialogMessage());
        assertTrue(screen.isFinishing());
        JsonObject done = MobileRechargeTest.lastRecharge("1234567890");
        assertEquals("Datacard", done.get("Type").getAsString());
        assertEquals("Jio Fi", done.get("Provider").getAsString());
    }
}
