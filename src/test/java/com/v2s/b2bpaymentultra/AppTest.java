/*
 * Shared harness for the screen tests. It starts one stub server per run, publishes its address,
 * and gives helpers to build activities, type, click, wait for replies and read dialogs and
 * toasts. The helpers drive Robolectric's main looper themselves, so a test lets the app's UI work
 * run by calling click, select or idleUntil after each action.
 */
package com.v2s.b2bpaymentultra;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.v2s.b2bpaymentultra.util.AppPreferences;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.RechargeServer;

/** Runs the app under Robolectric against the stub server, which is started once for the run. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Null until the first test class starts the server; the check in startServer keeps later
     * classes from starting another.
     */
    static String endpoint;
    static RechargeServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (endpoint == null) {
            // Port 0 is passed and the real port is read back from port(), so the URL can only be
            // built after start.
            server = new RechargeServer(0);
            server.start();
            endpoint = "http://127.0.0.1:" + server.port() + "/Android-Service.asmx";
            System.setProperty("b2b.endpoint", endpoint);
        }
    }

    /** The preferences the app keeps, which outlive a test as the app's singleton does. */
    static AppPreferences prefs() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Stores a session as LoginActivity does after a successful login. */
    static void signIn(String userId, String password, String userType) {
        prefs().putBoolean("isMobileSubmitted", true);
        prefs().putBoolean("B2BLogIn", true);
        prefs().putBoolean("IS_LOGO_SAVED", false);
        prefs().putString("Key_UserType", userType);
        prefs().putString("Key_UserID", userId);
        prefs().putString("Key_Password", password);
    }

    static <T extends Activity> T open(Class<T> type) {
        // setup() runs the activity through create, start, resume and visible, so the returned
        // activity is on screen.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens the screen that the activity started last. */
    static Activity follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // the one started after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed on so the new screen gets its extras.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 3000 rounds with a 10 ms sleep each, at least about 30 s before giving up. The
        // sleep lets work off the main looper progress between idles.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a success in the final round still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits until no request's progress dialog is showing. */
    static void awaitReplies() throws InterruptedException {
        // If no progress dialog is showing at the moment of the call, this returns at once without
        // idling.
        idleUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void select(Activity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        // A 100 ms idle lets posted selection callbacks run, including ones delayed by up to that
        // long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen that the activity started last, by its short class name. */
    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // This also consumes the intent, so repeated calls in a loop each see only the latest
        // start.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest alert dialog stays reachable after it is dismissed, so this can return a
        // message shown by an earlier step.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the latest alert dialog. */
    static void answer(int button) {
        press(ShadowAlertDialog.getLatestAlertDialog(), button);
    }

    /** Asks the server directly, as another client would. */
    static JsonObject ask(String query) throws Exception {
        try (InputStreamReader reply = new InputStreamReader(new URL(endpoint + query).openStream(), "UTF-8")) {
            // getAsJsonObject fails if the reply is not a JSON object.
            return new JsonParser().parse(reply).getAsJsonObject();
        }
    }

    static double balanceOf(String userId, String password) throws Exception {
        // User ID and password go into the query without encoding.
        return ask("/Balance?username=" + userId + "&password=" + password).get("Balance").getAsDouble();
    }
}
