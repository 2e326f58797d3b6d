/*
 * Covers the login screen as the splash opens it, and where each role lands after signing in.
 * loginScreen seeds the shared preferences the splash reads, opens the splash, advances the main
 * looper past its delay and follows it to the login screen. logIn fills the user ID, password and
 * role spinner, presses login and waits for the reply. The tests then check the session values
 * written to preferences, the next screen, validation messages, the white-label role list and the
 * exit prompt on back.
 */
package com.v2s.b2bpaymentultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class LoginTest extends AppTest {
    /** The login screen as the splash opens it for a branded app with no session. */
    static Activity loginScreen(String whiteLabel) throws Exception {
        // Every value is written before the splash opens, since the splash is what reads them when
        // it starts.
        prefs().putBoolean("isMobileSubmitted", true);
        prefs().putBoolean("B2BLogIn", false);
        prefs().putBoolean("IS_LOGO_SAVED", false);
        prefs().putString("APP_IS_WHITE_LABEL", whiteLabel);
        prefs().putString("APP_COMPANY", "Pay Ultra Recharge");
        prefs().putString("APP_BG_COLOR", "#E8EAF6");
        Activity splash = open(SplashActivity.class);
        // Moves the main looper clock on by 3.1 seconds, so work the splash posted with a delay up
        // to that long has run before follow looks for the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        return follow(splash);
    }

    /**
     * role is a position in the user-type spinner. For example, 1 is Retailer and 3 is Super
     * Distributor, as the tests show.
     */
    static void logIn(Activity login, String userId, String password, int role) throws Exception {
        type(login, R.id.etEmailID, userId);
        type(login, R.id.etPassword, password);
        select(login, R.id.spinnerUserType, role);
        click(login, R.id.buttonLogin);
        awaitReplies();
    }

    @Test
    public void aRetailerLogsInToTheRetailerDashboard() throws Exception {
        Activity login = loginScreen("0");
        assertEquals("Pay Ultra Recharge", login.getActionBar().getTitle());
        assertEquals(Color.parseColor("#E8EAF6"),
                ((ColorDrawable) login.findViewById(R.id.lMainContainer).getBackground()).getColor());

        logIn(login, "R1001", "asha@123", 1);
        assertTrue(prefs().getBoolean("B2BLogIn"));
        assertEquals("Retailer", prefs().getString("Key_UserType"));
        assertEquals("R1001", prefs().getString("Key_UserID"));
        assertEquals("asha@123", prefs().getString("Key_Password"));
        assertEquals("R1001", prefs().getString("b2bMemberId"));
        assertEquals("Asha Telecom", prefs().getString("b2bMemberName"));
        // The stored balance is the server balance formatted with two decimals.
        assertEquals(String.format("%.2f", balanceOf("R1001", "asha@123")), prefs().getString("b2bMemberBalance"));
        assertEquals("Festive offer: 1% extra commission on DTH.", prefs().getString("b2bMemberNews"));
        assertEquals(".RetailerDashboard", nextScreen(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void otherRolesReachTheDistributorDashboard() throws Exception {
        Activity login = loginScreen("0");
        logIn(login, "S3001", "sagar@123", 3);
        assertEquals("Super Distributor", prefs().getString("Key_UserType"));
        assertEquals(".DistributorDashboardActivity", nextScreen(login));
    }

    @Test
    public void missingFieldsAndWrongCredentialsAreRefused() throws Exception {
        Activity login = loginScreen("0");
        // Validation runs in a fixed order: user ID, then password, then user type. Each missing
        // field stops the attempt with its own message before any request.
        click(login, R.id.buttonLogin);
        assertEquals("Please enter your user ID.", dialogMessage());
        type(login, R.id.etEmailID, "R1001");
        click(login, R.id.buttonLogin);
        assertEquals("Please enter your password here.", dialogMessage());
        type(login, R.id.etPassword, "asha@123");
        click(login, R.id.buttonLogin);
        assertEquals("Please select user type.", dialogMessage());

        // A wrong password and a wrong role (position 2 for a retailer account) give the same
        // message, and neither starts a session.
        logIn(login, "R1001", "wrong", 1);
        assertEquals("Unable to log-in at the moment. Please try again later.", dialogMessage());
        logIn(login, "R1001", "asha@123", 2);
        assertEquals("Unable to log-in at the moment. Please try again later.", dialogMessage());
        assertFalse(prefs().getBoolean("B2BLogIn"));
    }

    @Test
    public void aWhiteLabelOffersWebAdminAndBackAsksBeforeExiting() throws Exception {
        Spinner roles = loginScreen("0").findViewById(R.id.spinnerUserType);
        // Position 4 of the role spinner depends on APP_IS_WHITE_LABEL: Master Distributor for "0"
        // and Web Admin for "1".
        assertEquals("Master Distributor", roles.getItemAtPosition(4));
        Activity login = loginScreen("1");
        roles = login.findViewById(R.id.spinnerUserType);
        assertEquals("Web Admin", roles.getItemAtPosition(4));
        logIn(login, "W5001", "admin@123", 4);
        assertEquals(".DistributorDashboardActivity", nextScreen(login));

        login = loginScreen("1");
        login.onBackPressed();
        assertEquals("Are you sure you want to exit?", dialogMessage());
        // The negative answer closes the prompt without finishing the screen. Only the positive
        // answer on the second back press finishes it.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(login.isFinishing());
    }
}
