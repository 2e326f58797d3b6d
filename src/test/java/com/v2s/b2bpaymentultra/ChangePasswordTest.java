/*
 * Checks password change from the distributor dashboard. A valid change finishes the screen, and
 * afterwards only the new password logs in. Missing, mismatched or wrong input keeps the screen
 * open with a dialog message.
 */
package com.v2s.b2bpaymentultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordTest extends AppTest {
    /**
     * Builds a signed-in dashboard and follows its change-password button; the title check makes
     * sure the right screen opened.
     */
    static Activity screen() throws Exception {
        Activity dashboard = DistributorDashboardTest.dashboard("M4001", "metro@123", "Master Distributor");
        click(dashboard, R.id.btnChangePasword);
        Activity screen = follow(dashboard);
        assertEquals("Change Password", screen.getActionBar().getTitle());
        return screen;
    }

    static void change(Activity screen, String old, String changed, String confirmation) throws Exception {
        type(screen, R.id.etOldPassword, old);
        type(screen, R.id.etNewPassword, changed);
        type(screen, R.id.etConfirmPassword, confirmation);
        click(screen, R.id.submitButton);
        awaitReplies();
    }

    @Test
    public void theNewPasswordLogsIn() throws Exception {
        // Counting log lines first limits the check below to requests made during this test.
        int served = server.accessLog().size();
        Activity screen = screen();
        change(screen, "metro@123", "metro@456", "metro@456");
        assertEquals("Password changed successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        Activity login = LoginTest.loginScreen("0");
        LoginTest.logIn(login, "M4001", "metro@123", 4);
        assertEquals("Unable to log-in at the moment. Please try again later.", dialogMessage());
        LoginTest.logIn(login, "M4001", "metro@456", 4);
        assertEquals(".DistributorDashboardActivity", nextScreen(login));
        // No request made in this test may carry the password text in its logged line.
        for (String line : server.accessLog().subList(served, server.accessLog().size())) {
            assertFalse("password in the URL: " + line, line.contains("metro"));
        }
    }

    @Test
    public void missingMismatchedAndWrongPasswordsAreRefused() throws Exception {
        Activity screen = screen();
        // Whitespace-only input counts as missing, and the confirmation must match in case as well
        // as letters.
        String[][] cases = {
                {" ", "a", "a", "Please enter old password."},
                {"x", " ", "a", "Please enter new password."},
                {"x", "a", "", "Please confirm new password."},
                {"x", "a", "A", "New and confirm password should be same."},
                {"wrong", "a", "a", "Failed - Invalid user ID or password."},
        };
        for (String[] c : cases) {
            change(screen, c[0], c[1], c[2]);
            assertEquals(c[3], dialogMessage());
        }
        // Failed attempts leave the screen open; Cancel closes it without a change.
        assertFalse(screen.isFinishing());
        click(screen, R.id.btn_Cancel);
        assertTrue(screen.isFinishing());
    }
}
