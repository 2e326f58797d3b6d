/*
 * Checks the member-ID screen. A known ID stores the branding and logo the stub server returns and
 * moves on to login; blank and unknown IDs keep the screen open.
 */
package com.v2s.b2bpaymentultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class BrandingTest extends AppTest {
    @Test
    public void aMemberIdBrandsTheAppSavesItsLogoAndOpensLogin() throws Exception {
        prefs().putBoolean("isMobileSubmitted", false);
        prefs().putBoolean("IS_LOGO_SAVED", false);
        Activity ask = open(AskMemberIdActivity.class);
        // The spaces around a known ID show that the input is trimmed before it is sent.
        type(ask, R.id.etMemberId, " 2002 ");
        click(ask, R.id.buttonSubmit);
        // peek leaves the intent queued, so follow below can still open the started screen.
        idleUntil(() -> shadowOf(ask).peekNextStartedActivity() != null);

        assertEquals("Sunrise Payments", prefs().getString("APP_COMPANY"));
        assertEquals("#FFF3E0", prefs().getString("APP_BG_COLOR"));
        assertEquals("Sunrise Payments 2026", prefs().getString("APP_COPY_RIGHT"));
        assertEquals("1800-200-3000", prefs().getString("APP_SUPPORT_NUMBER"));
        assertEquals("1", prefs().getString("APP_IS_WHITE_LABEL"));
        // The logo URL is expected beside the service path, on the stub server's own address.
        assertEquals(endpoint.replace("/Android-Service.asmx", "/Logo.png"), prefs().getString("APP_LOGO"));
        assertTrue(prefs().getBoolean("isMobileSubmitted"));
        assertTrue(prefs().getBoolean("IS_LOGO_SAVED"));
        assertTrue(new File(prefs().getString("IMAGE_PATH"), "profile.jpg").length() > 0);
        assertTrue(ask.isFinishing());
        assertEquals(LoginActivity.class, follow(ask).getClass());
    }

    @Test
    public void blankAndUnknownIdsAreRefused() throws Exception {
        Activity ask = open(AskMemberIdActivity.class);
        type(ask, R.id.etMemberId, "  ");
        // A blank ID is refused without a request, so the toast can be read without waiting.
        click(ask, R.id.buttonSubmit);
        assertEquals("Please enter member Id", ShadowToast.getTextOfLatestToast());

        type(ask, R.id.etMemberId, "9999");
        click(ask, R.id.buttonSubmit);
        // An unknown ID reaches the server, so its refusal is only seen after the reply.
        awaitReplies();
        assertEquals("Failed - Invalid member ID.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(ask).peekNextStartedActivity());
    }
}
