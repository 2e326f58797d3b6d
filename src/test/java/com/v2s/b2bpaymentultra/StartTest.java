/*
 * Checks which screen the splash opens for a given saved state, that a saved logo file replaces
 * the layout's image, and that leaving the splash holds back the next screen. landing() advances
 * the main looper in two steps on either side of the splash delay and reads the name of the
 * started screen. landingScreen() turns that name into a class for other tests to use. Each case
 * writes the preferences it depends on through prefs() before it opens the splash.
 */
package com.v2s.b2bpaymentultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class StartTest extends AppTest {
    /** Runs the splash's 3 s and gives the class of the screen it opens. */
    static Class<?> landingScreen() throws ClassNotFoundException {
        // getShortClassName keeps a leading dot for classes in the app's own package, so
        // ".LoginActivity" appended to "com.v2s.b2bpaymentultra" gives the full name that
        // Class.forName needs.
        return Class.forName(SplashActivity.class.getPackage().getName() + landing());
    }

    /** Runs the splash's 3 s and names the screen it opens. */
    private static String landing() {
        Activity splash = open(SplashActivity.class);
        // Idling 2800 ms and then 300 ms more brackets the 3 s delay: nothing may have started at
        // 2.8 s, and by 3.1 s the splash must be finishing with its successor queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void opensTheScreenThatTheSavedStateCallsFor() {
        // Each step sets only the flags it tests, in order: an unsubmitted mobile leads to the
        // member id screen, a submitted one without login leads to login, and signIn's role picks
        // the dashboard.
        prefs().putBoolean("isMobileSubmitted", false);
        assertEquals(".AskMemberIdActivity", landing());

        prefs().putBoolean("isMobileSubmitted", true);
        prefs().putBoolean("B2BLogIn", false);
        assertEquals(".LoginActivity", landing());

        signIn("R1001", "asha@123", "Retailer");
        assertEquals(".RetailerDashboard", landing());

        signIn("D2001", "deccan@123", "Distributor");
        assertEquals(".DistributorDashboardActivity", landing());
    }

    @Test
    public void aSavedLogoReplacesTheLayoutImage() throws Exception {
        File folder = RuntimeEnvironment.getApplication().getDir("imageDir", 0);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "profile.jpg"))) {
            // The PNG bytes under a .jpg name still decode, because Android's decoder reads the
            // format from the data; the 7-pixel width is what the later assertion uses to tell the
            // file from the layout image.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs().putBoolean("IS_LOGO_SAVED", true);
        prefs().putString("IMAGE_PATH", folder.getAbsolutePath());

        ImageView logo = open(SplashActivity.class).findViewById(R.id.ivLogo);
        assertEquals(7, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
        prefs().putBoolean("IS_LOGO_SAVED", false);
    }

    @Test
    public void leavingTheSplashHoldsTheNextScreenUntilItIsBack() {
        prefs().putBoolean("isMobileSubmitted", false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Stopping the splash before its 3 s delay ends must keep the next screen from starting,
        // even 3.1 s later. The screen starts only after a restart and resume, followed by another
        // 3.1 s.
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());

        splash.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(".AskMemberIdActivity", shadowOf(splash.get()).getNextStartedActivity().getComponent().getShortClassName());
    }
}
