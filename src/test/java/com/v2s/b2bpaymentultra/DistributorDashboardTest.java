/*
 * Checks the distributor dashboard. It must show the member's balance and details, open the right
 * screen for each button, and clear the session on logout. It must also ask before exiting by back
 * or home.
 */
package com.v2s.b2bpaymentultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DistributorDashboardTest extends AppTest {
    /**
     * Stores a session and a branding name, opens the dashboard and waits for the requests it
     * starts when created.
     */
    static Activity dashboard(String userId, String password, String userType) throws Exception {
        signIn(userId, password, userType);
        prefs().putString("b2bMemberId", userId);
        prefs().putString("APP_COMPANY", "Pay Ultra Recharge");
        Activity dashboard = open(DistributorDashboardActivity.class);
        awaitReplies();
        return dashboard;
    }

    @Test
    public void showsTheBalanceOpensEachServiceAndLogsOut() throws Exception {
        Activity dashboard = dashboard("D2001", "deccan@123", "Distributor");
        // The expected balance is read from the server directly and formatted to two decimals, the
        // text that both the dialog and the toast must show.
        String balance = String.format("%.2f", balanceOf("D2001", "deccan@123"));
        // The dialog found here is the member-info dialog the dashboard showed on opening; its
        // fields are looked up in its decor view.
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("D2001", text(info.getWindow().getDecorView(), R.id.tvMemberId));
        assertEquals(balance, text(info.getWindow().getDecorView(), R.id.tvBalance));
        assertEquals("Pay Ultra Recharge", dashboard.getActionBar().getTitle());
        assertEquals("Distributor", dashboard.getActionBar().getSubtitle());

        click(dashboard, R.id.btnCheckBalance);
        awaitReplies();
        assertEquals("Balance in your account is : " + balance, ShadowToast.getTextOfLatestToast());

        // Buttons and screen names pair by index. nextScreen consumes each start, so every check
        // sees only the latest click's screen.
        int[] buttons = {R.id.btnCheckChildBalance, R.id.btnCreditTransfer, R.id.btnLedger, R.id.btnReports,
                R.id.btnChangePasword, R.id.btnLogout};
        String[] screens = {".CheckMemberBalance", ".TransferMemberBalanceActivity", ".LedgerActivity",
                ".RechargeHistoryActivity", ".ChangePasswordActivity", ".LoginActivity"};
        for (int i = 0; i < buttons.length; i++) {
            click(dashboard, buttons[i]);
            assertEquals(screens[i], nextScreen(dashboard));
        }
        // The last button logs out, which clears the login flag and the stored user ID.
        assertFalse(prefs().getBoolean("B2BLogIn"));
        assertEquals("", prefs().getString("Key_UserID"));
    }

    @Test
    public void backAndHomeAskBeforeExiting() throws Exception {
        Activity dashboard = dashboard("D2001", "deccan@123", "Distributor");
        shadowOf(dashboard).clickMenuItem(android.R.id.home);
        assertEquals("Are you sure you want to exit?", dialogMessage());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        // Back raises the same question, and the positive answer finishes the dashboard.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dashboard.isFinishing());
    }
}
