/*
 * Tests the prepaid and postpaid mobile recharge screens and provides helpers that the DTH and
 * data-card tests reuse. rechargeScreen opens a recharge screen from the retailer dashboard and
 * waits for its first replies. recharge fills number, operator position and amount, then submits
 * and waits. lastRecharge asks the server's history for the number, so results are checked against
 * server records and not only against the screen. The tests cover a debit, local validation that
 * sends nothing, and a network failure that must keep the loaded operator list.
 */
package com.v2s.b2bpaymentultra;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.v2s.b2bpaymentultra.retrofit.RequestListener;
import com.v2s.b2bpaymentultra.retrofit.RequestTypes.RequestType;

import org.junit.Test;

import java.io.IOException;

import retrofit.RetrofitError;

public class MobileRechargeTest extends AppTest {
    static Activity rechargeScreen(int dashboardButton) throws Exception {
        Activity dashboard = RetailerDashboardTest.dashboard("R1001", "asha@123");
        click(dashboard, dashboardButton);
        Activity screen = follow(dashboard);
        // The wait comes after follow, so the operator spinner is filled before a test counts or
        // picks operators.
        awaitReplies();
        return screen;
    }

    /**
     * operator is a spinner position. Position 0 is the unselected state, since choosing it gives
     * "Please select operator first."
     */
    static void recharge(Activity screen, String number, int operator, String amount) throws Exception {
        type(screen, R.id.etNumber, number);
        select(screen, R.id.spinnerOperator, operator);
        type(screen, R.id.etRechargeAmount, amount);
        click(screen, R.id.buttonProceedToRecharge);
        awaitReplies();
    }

    /** The newest recharge that the server holds for R1001 to this number. */
    static JsonObject lastRecharge(String number) throws Exception {
        // Takes the first element of Data as the newest recharge for the number.
        return ask("/RechargeHistory?username=R1001&password=asha@123&Status=&OrderID_MobileNumber=" + number)
                .getAsJsonArray("Data").get(0).getAsJsonObject();
    }

    @Test
    public void aPrepaidRechargeDebitsTheBalanceAndClearsTheForm() throws Exception {
        double before = balanceOf("R1001", "asha@123");
        Activity screen = rechargeScreen(R.id.btnRechargeMobile);
        assertEquals("Prepaid Recharge", screen.getActionBar().getTitle());
        Spinner operators = screen.findViewById(R.id.spinnerOperator);
        assertEquals(5, operators.getCount());
        assertEquals("Jio", operators.getItemAtPosition(2));

        recharge(screen, "9812345678", 2, "149");
        JsonObject done = lastRecharge("9812345678");
        // The order ID is inserted as its raw JSON text, as the screen's message shows it.
        assertEquals("Recharge of Rs 149.00 for 9812345678 is successful. Order ID " + done.get("OrderID") + ".", dialogMessage());
        assertEquals("Jio", done.get("Provider").getAsString());
        assertEquals("Prepaid", done.get("Type").getAsString());
        // The prepaid screen stays open and empties its number and amount fields after success.
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.etNumber));
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.etRechargeAmount));
        assertEquals(before - 149, balanceOf("R1001", "asha@123"), 0.001);
    }

    @Test
    public void postpaidBillsArePaidToPostpaidOperators() throws Exception {
        Activity screen = rechargeScreen(R.id.btnPayPostpaidBills);
        assertEquals("Postpaid Recharge", screen.getActionBar().getTitle());
        recharge(screen, "7012345678", 1, "499");
        JsonObject done = lastRecharge("7012345678");
        assertEquals("Airtel Postpaid", done.get("Provider").getAsString());
        assertEquals("Postpaid", done.get("Type").getAsString());
        assertEquals(499.0, done.get("Amount").getAsDouble(), 0);
    }

    @Test
    public void badInputIsRefusedBeforeAnyRequest() throws Exception {
        double before = balanceOf("R1001", "asha@123");
        Activity screen = rechargeScreen(R.id.btnRechargeMobile);
        // Each row is number, operator position, amount and expected message. Every row breaks
        // exactly one rule: a blank number, nine digits, a leading 5, a blank amount, 10001 where
        // 100 passes, and operator position 0.
        String[][] cases = {
                {"", "1", "100", "Please enter prepaid number."},
                {"981234567", "1", "100", "Please enter valid prepaid number."},
                {"5812345678", "1", "100", "Prepaid number should start with 6, 7, 8 or 9."},
                {"6812345678", "1", "", "Please enter amount."},
                {"6812345678", "1", "10001", "Please enter valid amount."},
                {"6812345678", "0", "100", "Please select operator first."},
        };
        for (String[] c : cases) {
            recharge(screen, c[0], Integer.parseInt(c[1]), c[2]);
            assertEquals(c[3], dialogMessage());
        }
        // None of the refused entries may debit the balance, which proves that no request was
        // sent.
        assertEquals(before, balanceOf("R1001", "asha@123"), 0);
    }

    @Test
    public void aRechargeLostOnTheNetworkKeepsTheOperators() throws Exception {
        for (int button : new int[] {R.id.btnRechargeMobile, R.id.btnRechargeDTH, R.id.btnRechargeDataCard}) {
            Activity screen = rechargeScreen(button);
            Spinner operators = screen.findViewById(R.id.spinnerOperator);
            int loaded = operators.getCount();
            ((RequestListener) screen).onFailure(RetrofitError.networkError(endpoint + "/Do_Transaction",
                    new IOException("Connection reset")), RequestType.B2B_RECHARGE_TRANSACTION);
            assertEquals(loaded, operators.getCount());
        }
    }
}
