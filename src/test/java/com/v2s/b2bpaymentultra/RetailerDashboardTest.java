/*
 * Covers the retailer dashboard: the member info dialog shown on open, the balance check, the
 * screen each service button opens, the exit prompt and logout. dashboard signs in, seeds the
 * preferences that login would normally store, opens the dashboard and waits for its first reply.
 * Logout is checked through the cleared preferences and through StartTest.landingScreen, which
 * must then choose the login screen.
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

public class RetailerDashboardTest extends AppTest {
    static Activity dashboard(String userId, String password) throws Exception {
        signIn(userId, password, "Retailer");
        // These preferences stand where the login step would have stored them, so the dashboard
        // can fill its title, support line and info dialog.
        prefs().putString("b2bMemberId", userId);
        prefs().putString("b2bMemberName", "Asha Telecom");
        prefs().putString("b2bMemberNews", "Festive offer");
        prefs().putString("APP_COMPANY", "Pay Ultra Recharge");
        prefs().putString("APP_SUPPORT_NUMBER", "1800-100-2000");
        prefs().putString("APP_COPY_RIGHT", "Pay Ultra Recharge 2026");
        Activity dashboard = open(RetailerDashboard.class);
        awaitReplies();
        return dashboard;
    }

    @Test
    public void showsTheBalanceAndOpensEachService() throws Exception {
        Activity dashboard = dashboard("R1001", "asha@123");
        String balance = String.format("%.2f", balanceOf("R1001", "asha@123"));
        // The dashboard opens with an info dialog showing name, member ID, server balance and the
        // news text.
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Asha Telecom", text(info.getWindow().getDecorView(), R.id.tvName));
        assertEquals("R1001", text(info.getWindow().getDecorView(), R.id.tvMemberId));
        assertEquals(balance, text(info.getWindow().getDecorView(), R.id.tvBalance));
        assertEquals("Festive offer", text(info.getWindow().getDecorView(), R.id.tvCompanyMsg));
        info.findViewById(R.id.btnOk).performClick();
        assertFalse(info.isShowing());
        assertEquals("Pay Ultra Recharge", dashboard.getActionBar().getTitle());
        assertEquals("Retailer Dashboard", dashboard.getActionBar().getSubtitle());
        assertEquals("Support No : 1800-100-2000", text(dashboard.getWindow().getDecorView(), R.id.tvSupportNumber));

        click(dashboard, R.id.btnCheckBalance);
        awaitReplies();
        assertEquals("Balance in your account is : " + balance, dialogMessage());

        click(dashboard, R.id.btnRechargeMobile);
        assertEquals(".RechargeMobileActivity", nextScreen(dashboard));
        // Prepaid and postpaid both open RechargeMobileActivity. Its static postpaidMode flag, set
        // by the button pressed, is what tells them apart.
        assertFalse(RechargeMobileActivity.postpaidMode);
        click(dashboard, R.id.btnPayPostpaidBills);
        assertEquals(".RechargeMobileActivity", nextScreen(dashboard));
        assertTrue(RechargeMobileActivity.postpaidMode);
        int[] buttons = {R.id.btnRechargeDTH, R.id.btnRechargeDataCard, R.id.btnReports, R.id.btnLedger, R.id.btnChangePasword};
        String[] screens = {".RechargeDTHActivity", ".RechargeDataCardActivity", ".RechargeHistoryActivity", ".LedgerActivity",
                ".ChangePasswordActivity"};
        for (int i = 0; i < buttons.length; i++) {
            click(dashboard, buttons[i]);
            assertEquals(screens[i], nextScreen(dashboard));
        }
    }

    @Test
    public void backAndHomeAskBeforeExiting() throws Exception {
        Activity dashboard = dashboard("R1001", "asha@123");
        dashboard.onBackPressed();
        assertEquals("Are you sure you want to exit?", dialogMessage());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dashboard.isFinishing());
        // The action bar's home item leads to the same exit prompt as back, and the positive
        // answer finishes the dashboard.
        shadowOf(dashboard).clickMenuItem(android.R.id.home);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void logoutEndsTheSessionAndTheNextStartAsksForLogin() throws Exception {
        Activity dashboard = dashboard("R1001", "asha@123");
        click(dashboard, R.id.btnLogout);
        assertEquals(".LoginActivity", nextScreen(dashboard));
        assertTrue(dashboard.isFinishing());
        assertFalse(prefs().getBoolean("B2BLogIn"));
        // Logout writes empty strings over the stored credentials and user type instead of leaving
        // the old values.
        assertEquals("", prefs().getString("Key_UserID"));
        assertEquals("", prefs().getString("Key_Password"));
        assertEquals("", prefs().getString("Key_UserType"));
        assertEquals(LoginActivity.class, StartTest.landingScreen());
    }
}
