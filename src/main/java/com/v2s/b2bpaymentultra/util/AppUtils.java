/*
 * Small UI and device helpers: reading a saved logo image from disk, showing an info dialog or a
 * short toast, hiding the soft keyboard and checking connectivity. loadLogo ties the image loading
 * to AppPreferences and shows the image only when both the saved flag and the path are set.
 */
package com.v2s.b2bpaymentultra.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.v2s.b2bpaymentultra.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class AppUtils {

    /**
     * Reads "profile.jpg" inside the given directory; a missing or unreadable file is caught and
     * gives null, and so does data that BitmapFactory cannot decode. Try-with-resources closes the
     * stream on both paths.
     */
    public static Bitmap loadProfileBitmap(String path) {
        Bitmap b = null;
        File f = new File(path, "profile.jpg");
        try (FileInputStream in = new FileInputStream(f)) {
            b = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    public static void showInfoDialog(Context context, String message) {

        // Concatenating with "" makes a null message show as the text "null".
        new AlertDialog.Builder(context)
                .setTitle("Info -")
                .setMessage("" + message)
                .setPositiveButton(android.R.string.ok, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialogInterface,
                            int i) {
                        // The OK button only closes the dialog, and no other action follows.
                        dialogInterface
                                .dismiss();

                    }

                })
                .setIcon(R.drawable.info)
                .show();
    }

    /**
     * Shows the same toast as showMessage but accepts only an activity.
     */
    public static void showToast(AppCompatActivity context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(EditText editText, Context context) {
        // A null field is ignored; otherwise the keyboard is hidden using the window token of the
        // field's view.
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void loadLogo(ImageView imgLogo, Context context) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        // Requires both the saved flag and a non-empty path; if the file then fails to load, the
        // null bitmap is passed on to the ImageView.
        if (appPreferences.getBoolean("IS_LOGO_SAVED") && !appPreferences.getString("IMAGE_PATH").equals(""))
            imgLogo.setImageBitmap(loadProfileBitmap(appPreferences.getString("IMAGE_PATH")));
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // 0 = mobile, 1 = wifi; either may be missing on the device
        NetworkInfo mobileInfo = cm.getNetworkInfo(0);
        NetworkInfo wifiInfo = cm.getNetworkInfo(1);

        // CONNECTING counts as connected for both networks, so the result can be true before any
        // traffic can flow.
        return (mobileInfo != null && (mobileInfo.getState() == NetworkInfo.State.CONNECTED ||
                mobileInfo.getState() == NetworkInfo.State.CONNECTING)) ||
                (wifiInfo != null && (wifiInfo.getState() == NetworkInfo.State.CONNECTING ||
                wifiInfo.getState() == NetworkInfo.State.CONNECTED));
    }
}
