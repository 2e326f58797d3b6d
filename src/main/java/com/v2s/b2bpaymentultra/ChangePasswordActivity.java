/*
 * Validates the old, new and confirm password fields in that order and stops at the first failure
 * with an info dialog. If all pass, it sends a CHANGE_PASSWORD request for the user id stored
 * under Key_UserID. On a reply with status "1" it toasts the server's message and closes;
 * otherwise it explains the failure in a dialog and stays open for another attempt. onCreate also
 * shows the logo saved by the member-ID screen when preferences say one exists.
 */
package com.v2s.b2bpaymentultra;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.v2s.b2bpaymentultra.model.StatusResponse;
import com.v2s.b2bpaymentultra.retrofit.RequestCallback;
import com.v2s.b2bpaymentultra.retrofit.RequestListener;
import com.v2s.b2bpaymentultra.retrofit.RequestTypes;
import com.v2s.b2bpaymentultra.retrofit.RetrofitRequest;
import com.v2s.b2bpaymentultra.util.AppPreferences;
import com.v2s.b2bpaymentultra.util.AppUtils;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener, RequestListener {

    /**
     * newPass is not sent; confirmPass goes out as newpassword. validateAndSubmit only gets here
     * after checking that the two strings are equal, so the values match.
     */
    private void changePassword(String oldPass, String newPass, String confirmPass) {
        HashMap<String, String> params = new HashMap<>();

        AppPreferences appPreferences = AppPreferences.getInstance(ChangePasswordActivity.this);
        String userId = appPreferences.getString("Key_UserID");

        params.put("xml_or_json", "json");
        params.put("username", userId);
        params.put("password", oldPass);
        params.put("newpassword", confirmPass);

        RetrofitRequest.changePassword(params, new RequestCallback(this, this, true, null, "", RequestTypes.RequestType.CHANGE_PASSWORD));
    }

    /**
     * Emptiness is checked on trimmed text, but the raw text is what gets compared and sent. For
     * example, " abc" passes the empty check and is sent with its leading space, while "   " is
     * rejected. Every failing branch hides the keyboard through the old-password field.
     */
    private void validateAndSubmit() {
        EditText oldPassView = (EditText) findViewById(R.id.etOldPassword);
        String oldPass = oldPassView.getText().toString();

        if (oldPass.trim().equals("")) {
            AppUtils.hideKeyboard(oldPassView, this);
            AppUtils.showInfoDialog(this, "Please enter old password.");
            return;
        }

        String newPass = ((EditText) findViewById(R.id.etNewPassword)).getText().toString();

        if (newPass.trim().equals("")) {
            AppUtils.hideKeyboard(oldPassView, this);
            AppUtils.showInfoDialog(this, "Please enter new password.");
            return;
        }

        String confirmPass = ((EditText) findViewById(R.id.etConfirmPassword)).getText().toString();

        if (confirmPass.trim().equals("")) {
            AppUtils.hideKeyboard(oldPassView, this);
            AppUtils.showInfoDialog(this, "Please confirm new password.");
            return;
        }

        // The comparison is exact and case-sensitive, so "Abc" and "abc" are treated as different.
        if (!newPass.equals(confirmPass)) {
            AppUtils.hideKeyboard(oldPassView, this);
            AppUtils.showInfoDialog(this, "New and confirm password should be same.");
            return;
        }

        changePassword(oldPass, newPass, confirmPass);
    }

    @Override
    public void onSuccess(Object result, Response response, RequestTypes.RequestType requestType) {
        if (result == null) {
            AppUtils.showInfoDialog(this, "Failed - Unable to process request at this moment. Please try again later.");
        } else {
            StatusResponse statusResponse = (StatusResponse) result;

            // A non-"1" status shows the server's reason in a dialog and keeps the form filled in,
            // so the user can retry.
            if (!statusResponse.getStatus().equals("1")) {
                AppUtils.showInfoDialog(this, "Failed - " + ((StatusResponse) result).getMsg());
            } else {

                // On success the server's message is toasted and finish returns to the previous
                // screen.
                Toast.makeText(this, statusResponse.getMsg(), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onFailure(RetrofitError error, RequestTypes.RequestType requestType) {
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            AppUtils.showInfoDialog(this, "Failed - No network connection");
        } else if (error.getKind() == RetrofitError.Kind.UNEXPECTED) {
            AppUtils.showInfoDialog(this, "Failed - An un-expected error occurred. Please try again later");
        } else {
            // Any other error kind shows Retrofit's own message after "Failed - ".
            AppUtils.showInfoDialog(this, "Failed - " + error.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                validateAndSubmit();
                break;
            case R.id.btn_Cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_change_password);

        getSupportActionBar().setTitle("Change Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.btn_Cancel).setOnClickListener(this);
        findViewById(R.id.submitButton).setOnClickListener(this);

        ImageView logoView = (ImageView) findViewById(R.id.ivLogo);

        AppPreferences appPreferences = AppPreferences.getInstance(this);

        // The logo is drawn only when IS_LOGO_SAVED is true and IMAGE_PATH is non-empty.
        // AskMemberIdActivity sets both after saving the logo, and IMAGE_PATH holds the directory
        // rather than the file.
        if (appPreferences.getBoolean("IS_LOGO_SAVED") &&
                !appPreferences.getString("IMAGE_PATH").equals("")) {
            logoView.setImageBitmap(AppUtils.loadProfileBitmap(appPreferences.getString("IMAGE_PATH")));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes the screen, just like the Cancel button.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
