/*
 * Drives a single launch through the shared test harness and reports where it ends.
 */
package com.v2s.b2bpaymentultra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

/**
 * The app's start (the README's start command): runs the stub server, launches the app from
 * SplashActivity under Robolectric, runs its 3 s and prints the screen it lands on.
 */
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        Activity splash = open(SplashActivity.class);
        // Advances the main looper's clock so delayed work posted by the splash screen runs;
        // follow then consumes the intent it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Activity screen = follow(splash);
        System.out.println("The app landed on " + screen.getClass().getSimpleName() + ", titled \"" + screen.getTitle() + "\"");
    }
}
