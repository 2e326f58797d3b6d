/*
 * Home screen for a distributor account. It shows the logo and company details saved in
 * preferences, fetches the account balance as soon as it opens, and routes each button to another
 * activity, to a new balance request or to logout. Both balance requests go through fetchBalance
 * with the same credentials and differ only in the request type, which onSuccess switches on to
 * decide how the result is shown. Back and the action-bar up arrow both lead to a confirmation
 * dialog instead of closing directly, and logout wipes the stored login so the next start lands on
 * LoginActivity.
 */
package com.v2s.b2bpaymentultra;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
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

public class DistributorDashboardActivity extends AppCompatActivity implements View.OnClickListener, RequestListener {

    private int count = 0;

    @Override
    public void onClick(View v) {

        // Every id handled here must also be registered in onCreate; a button without
        // setOnClickListener(this) never reaches this switch.
        switch (v.getId()) {

            case R.id.btnCheckBalance:
                // A manual check uses BALANCE_B2B, whose success path shows a short message
                // through AppUtils.showMessage rather than the info dialog used at start-up.
                fetchBalance(RequestTypes.RequestType.BALANCE_B2B);
                break;

            case R.id.btnCheckChildBalance:
                // Navigation buttons only start the target screen and leave this one on the back
                // stack, so leaving those screens returns here.
                startActivity(new Intent(DistributorDashboardActivity.this, CheckMemberBalance.class));
                break;

            case R.id.btnCreditTransfer:
                startActivity(new Intent(DistributorDashboardActivity.this, TransferMemberBalanceActivity.class));
                break;

            case R.id.btnLedger:
                startActivity(new Intent(DistributorDashboardActivity.this, LedgerActivity.class));
                break;

            case R.id.btnReports:
                startActivity(new Intent(DistributorDashboardActivity.this, RechargeHistoryActivity.class));
                break;

            case R.id.btnChangePasword:
                startActivity(new Intent(DistributorDashboardActivity.this, ChangePasswordActivity.class));
                break;

            case R.id.btnLogout:
                logout();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.btnCheckChildBalance).setOnClickListener(this);
        findViewById(R.id.btnCreditTransfer).setOnClickListener(this);
        findViewById(R.id.btnLedger).setOnClickListener(this);
        findViewById(R.id.btnReports).setOnClickListener(this);
        findViewById(R.id.btnChangePasword).setOnClickListener(this);
        findViewById(R.id.btnCheckBalance).setOnClickListener(this);
        findViewById(R.id.btnLogout).setOnClickListener(this);

        //Logo
        ImageView ivLogo = (ImageView) findViewById(R.id.ivLogo);
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        if (appPreferences.getBoolean("IS_LOGO_SAVED") && !appPreferences.getString("IMAGE_PATH").equals("")) {
            ivLogo.setImageBitmap(AppUtils.loadProfileBitmap(appPreferences.getString("IMAGE_PATH")));//Loading saved company logo
        }
        //Company Info
        TextView tvCompanyName = (TextView) findViewById(R.id.tvCompanyName);
        TextView tvSupportNumber = (TextView) findViewById(R.id.tvSupportNumber);
        TextView tvCopyRight = (TextView) findViewById(R.id.tvCopyright);
        tvCompanyName.setText("Company : " + appPreferences.getString("APP_COMPANY"));
        tvSupportNumber.setText("Support No : " + appPreferences.getString("APP_SUPPORT_NUMBER"));
        tvCopyRight.setText("All rights reserved @" + appPreferences.getString("APP_COPY_RIGHT"));

        // Concatenating with an empty string always yields a String, so a null company name would
        // appear as the text "null".
        getSupportActionBar().setTitle(appPreferences.getString("APP_COMPANY") + "");
        String userType = AppPreferences.getInstance(this).getString("Key_UserType");
        getSupportActionBar().setSubtitle(userType);
        // The start-up request is tagged BALANCE_B2B_DONT_SHOW_DIALOG, and its success branch
        // opens the member info dialog through showBalanceInfo each time this activity is created.
        fetchBalance(RequestTypes.RequestType.BALANCE_B2B_DONT_SHOW_DIALOG);
    }

    /**
     * Sends the saved user ID and password as form fields; the request type passed in is the only
     * difference between callers and is what later selects the branch in onSuccess.
     */
    private void fetchBalance(RequestTypes.RequestType requestType) {

        AppPreferences appPreferences = AppPreferences.getInstance(this);
        String userId = appPreferences.getString("Key_UserID");
        String password = appPreferences.getString("Key_Password");

        HashMap<String, String> params = new HashMap<>();
        params.put("xml_or_json", "json");
        params.put("username", userId);
        params.put("password", password);

        RetrofitRequest.getB2bBalance(params, new RequestCallback<>(this, this, true, null, "", requestType));
    }

    /**
     * Builds a non-cancelable dialog from layout_info in which name, member ID and news come from
     * values already saved in preferences and only the balance comes from the response. Because it
     * cannot be cancelled, the OK button is the only way to close it.
     */
    private void showBalanceInfo(String balance) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();

        // There is no parent view when inflating, so the layout parameters on the root of
        // layout_info are not applied.
        final View dialogView = inflater.inflate(R.layout.layout_info, null);
        dialogBuilder.setView(dialogView);
        AppPreferences appPreferences = AppPreferences.getInstance(this);

        TextView tvName = (TextView) dialogView.findViewById(R.id.tvName);
        tvName.setText(appPreferences.getString("b2bMemberName"));

        TextView tvMemberId = (TextView) dialogView.findViewById(R.id.tvMemberId);
        tvMemberId.setText(appPreferences.getString("b2bMemberId"));

        TextView tvBalance = (TextView) dialogView.findViewById(R.id.tvBalance);
        tvBalance.setText(balance);

        TextView tvCompanyMsg = (TextView) dialogView.findViewById(R.id.tvCompanyMsg);
        tvCompanyMsg.setText(appPreferences.getString("b2bMemberNews"));

        final AlertDialog dialog = dialogBuilder.create();

        dialogView.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Clears the login flag and the stored user type, ID and password, then starts LoginActivity
     * and finishes so back cannot return to the dashboard. The b2bMember values shown in the info
     * dialog are left in place.
     */
    private void logout() {
        AppPreferences.getInstance(DistributorDashboardActivity.this).putBoolean("B2BLogIn", false);
        AppPreferences.getInstance(DistributorDashboardActivity.this).putString("Key_UserType", "");
        AppPreferences.getInstance(DistributorDashboardActivity.this).putString("Key_UserID", "");
        AppPreferences.getInstance(DistributorDashboardActivity.this).putString("Key_Password", "");
        startActivity(new Intent(DistributorDashboardActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * Shared by back and up: Yes finishes this activity, while No only dismisses the dialog and
     * the dashboard stays.
     */
    private void confirmExit() {
        new AlertDialog.Builder(this)
                .setTitle("Exit-")
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void onSuccess(Object object, Response response, RequestTypes.RequestType requestType) {
        // A null result is handled before the switch, so neither balance branch needs its own null
        // check.
        if (object == null) {
            AppUtils.showInfoDialog(this, "Unable to process request at this moment. Please try again later.");
            if (getCurrentFocus() != null) {
                Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT).show();
            }
        } else {

            // Only the two balance types are handled; a non-null result with any other type falls
            // through the switch and nothing is shown.
            switch (requestType) {
                case BALANCE_B2B:
                    AccountBalance accountBalance = (AccountBalance) object;
                    // Status is compared as a string, so only "1" is success; a value such as "01"
                    // takes the failure branch.
                    if (!accountBalance.getStatus().equals("1")) {
                        AppUtils.showInfoDialog(this, "Unable to get balance at this moment. Please try again some time later.");
                        if (getCurrentFocus() != null) {
                            Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        AppUtils.showMessage(this, "Balance in your account is : " + accountBalance.getBalance());
                    }
                    break;

                case BALANCE_B2B_DONT_SHOW_DIALOG:
                    AccountBalance accBalance = (AccountBalance) object;
                    if (!accBalance.getStatus().equals("1")) {
                        AppUtils.showInfoDialog(this, "Unable to get balance at this moment. Please try again some time later.");
                        if (getCurrentFocus() != null) {
                            Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        showBalanceInfo(accBalance.getBalance());
                    }
                    break;
            }

        }
    }

    @Override
    public void onFailure(RetrofitError error, RequestTypes.RequestType requestType) {
        // Network and unexpected errors get fixed texts whatever the request type; the other kinds
        // fall to a per-type message, which for balance requests appends Retrofit's error text.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            AppUtils.showInfoDialog(this, "No network connection");
        } else if (error.getKind() == RetrofitError.Kind.UNEXPECTED) {
            AppUtils.showInfoDialog(this, "An un-expected error occurred. Please try again later");
        } else {
            switch (requestType) {
                case LOGIN:
                    AppUtils.showInfoDialog(this, "Unable to log-in at the moment. Please try again later.");
                    break;
                default:
                    AppUtils.showInfoDialog(this, "Failed - " + error.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                confirmExit();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
