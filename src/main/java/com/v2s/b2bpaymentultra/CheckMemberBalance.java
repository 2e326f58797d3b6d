/*
 * Lets a signed-in user look up another member's balance by member ID or mobile number. A button
 * click checks the text field, and fetchMemberBalance sends the login credentials saved in
 * preferences together with that ID through RetrofitRequest. The answer arrives asynchronously in
 * this activity's own onSuccess or onFailure, since it is also the RequestListener. A status of
 * "1" opens a dialog whose OK button also closes the activity; every other outcome shows an info
 * dialog and leaves the screen open for another try.
 */
package com.v2s.b2bpaymentultra;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.v2s.b2bpaymentultra.model.AccountBalance;
import com.v2s.b2bpaymentultra.retrofit.RequestCallback;
import com.v2s.b2bpaymentultra.retrofit.RequestListener;
import com.v2s.b2bpaymentultra.retrofit.RequestTypes;
import com.v2s.b2bpaymentultra.retrofit.RetrofitRequest;
import com.v2s.b2bpaymentultra.util.AppPreferences;
import com.v2s.b2bpaymentultra.util.AppUtils;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CheckMemberBalance extends AppCompatActivity implements View.OnClickListener, RequestListener {

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The button and field keep their layout ids from activity_check_member_balance, and
            // onCreate only swaps the hint, so these ids must stay in step with that layout.
            case R.id.buttonPlaceComplain:

                EditText etMemberId = (EditText) findViewById(R.id.etTransactionId);
                String memberId = etMemberId.getText().toString();

                // The blank check uses trim, but the untrimmed text is what gets sent: "   " shows
                // the prompt, while " 42 " goes out with its spaces.
                if (memberId.trim().equals("")) {
                    AppUtils.hideKeyboard(etMemberId, this);
                    AppUtils.showInfoDialog(this, "Please enter Member Id.");
                } else {
                    fetchMemberBalance(memberId);
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_member_balance);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Check Member Balance");

        EditText etMemberId = (EditText) findViewById(R.id.etTransactionId);
        etMemberId.setHint("Enter Member ID / Mobile No");
        View buttonPlaceComplain = findViewById(R.id.buttonPlaceComplain);
        buttonPlaceComplain.setOnClickListener(this);

        //Logo
        ImageView ivLogo = (ImageView) findViewById(R.id.ivLogo);
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        // The logo is loaded only when the saved flag is set and a path is stored; otherwise the
        // image from the layout stays.
        if (appPreferences.getBoolean("IS_LOGO_SAVED") && !appPreferences.getString("IMAGE_PATH").equals(""))
            ivLogo.setImageBitmap(AppUtils.loadProfileBitmap(appPreferences.getString("IMAGE_PATH")));//Loading saved company logo
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Builds the form parameters from the saved login credentials plus the entered ID and starts
     * the call; it returns at once, and the result comes back later through onSuccess or
     * onFailure.
     */
    private void fetchMemberBalance(String memberId) {

        AppPreferences appPreferences = AppPreferences.getInstance(this);
        String userId = appPreferences.getString("Key_UserID");
        String password = appPreferences.getString("Key_Password");

        HashMap<String, String> params = new HashMap<>();
        params.put("xml_or_json", "json");
        params.put("username", userId);
        params.put("password", password);
        params.put("Mobile_MemID", memberId);

        // Tagged BALANCE_B2B, the same type the dashboard uses for its own balance check;
        // onSuccess here never looks at the type and always casts the result to AccountBalance.
        RetrofitRequest.getB2bMemberBalance(params, new RequestCallback<>(this, this, true, null, "", RequestTypes.RequestType.BALANCE_B2B));
    }

    private void showBalanceDialog(String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);

        TextView tvRequestResponse = (TextView) dialog.findViewById(R.id.tvRequestResponse);
        tvRequestResponse.setText(msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so its window is not left attached to a
                // finishing activity; after a successful lookup the user lands back on the
                // previous screen.
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onSuccess(Object object, Response response, RequestTypes.RequestType requestType) {
        // A null result is reported with the same info dialog style as a bad status rather than
        // going through onFailure.
        if (object == null) {
            AppUtils.showInfoDialog(this, "Unable to process request at this moment. Please try again later.");
            if (getCurrentFocus() != null) {
                Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            AccountBalance accountBalance = (AccountBalance) object;

            // Only the exact string "1" counts as success; any other status, e.g. "0", gives the
            // retry message and no balance is shown.
            if (!accountBalance.getStatus().equals("1")) {
                AppUtils.showInfoDialog(this, "Unable to get balance at this moment. Please try again some time later.");
                if (getCurrentFocus() != null) {
                    Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT).show();
                }
            } else {
                showBalanceDialog("Member balance is : " + accountBalance.getBalance());
            }
        }
    }

    @Override
    public void onFailure(RetrofitError error, RequestTypes.RequestType requestType) {
        // Failures are split by Retrofit's error kind: NETWORK and UNEXPECTED get fixed texts,
        // while HTTP and conversion errors show Retrofit's own message after "Failed - ".
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            AppUtils.showInfoDialog(this, "No network connection");
            if (getCurrentFocus() != null) {
                Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT).show();
            }
        } else if (error.getKind() == RetrofitError.Kind.UNEXPECTED) {
            AppUtils.showInfoDialog(this, "An un-expected error occurred. Please try again later");
            if (getCurrentFocus() != null) {
                Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            AppUtils.showInfoDialog(this, "Failed - " + error.getMessage());
            if (getCurrentFocus() != null) {
                Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT).show();
            }
        }
    }
}
