/*
 * Serves as the retailer's home screen. Each dashboard button leads to onClick, which hides the
 * keyboard, checks connectivity and then opens a feature screen, fetches the balance or logs out.
 * Balance requests go through fetchBalance with one of two request types, and that type alone
 * decides how onSuccess shows the result: BALANCE_B2B as a plain message, and
 * BALANCE_B2B_DONT_SHOW_DIALOG, sent when the screen opens, as the member info dialog with the
 * balance. Title and footer text come from values already stored in AppPreferences. Back and Up
 * both go through an exit confirmation.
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
import android.view.inputmethod.InputMethodManager;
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

public class RetailerDashboard extends AppCompatActivity implements View.OnClickListener, RequestListener {
    private int counter = 0;

    /**
     * The request body is the same for every call. The type passed in is attached to the callback
     * and handed back to onSuccess, where it selects how the balance is shown.
     */
    private void fetchBalance(final RequestTypes.RequestType type) {
        AppPreferences preferences = AppPreferences.getInstance(this);
        String user = preferences.getString("Key_UserID");
        String pass = preferences.getString("Key_Password");

        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("xml_or_json", "json");
        requestMap.put("username", user);
        requestMap.put("password", pass);
        RetrofitRequest.getB2bBalance(requestMap, new RequestCallback<>(this, this, true, null, "", type));
    }


    /**
     * The dialog cannot be cancelled, so only its OK button closes it. It shows the member name,
     * member ID and news from preferences next to the balance passed in.
     */
    private void showBalanceDialog(String balance) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_info, null);
        builder.setView(view);

        AppPreferences preferences = AppPreferences.getInstance(this);
        ((TextView) view.findViewById(R.id.tvName)).setText(preferences.getString("b2bMemberName"));
        ((TextView) view.findViewById(R.id.tvMemberId)).setText(preferences.getString("b2bMemberId"));
        ((TextView) view.findViewById(R.id.tvBalance)).setText(balance);
        ((TextView) view.findViewById(R.id.tvCompanyMsg)).setText(preferences.getString("b2bMemberNews"));

        // The dialog is created before the OK listener is set, and declared final, so the
        // anonymous handler can capture it and dismiss it.
        final AlertDialog dialog = builder.create();
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Overwrites the login flag, user type and stored credentials before opening the login screen,
     * then finishes this screen.
     */
    private void logout() {
        AppPreferences preferences = AppPreferences.getInstance(this);
        preferences.putBoolean("B2BLogIn", false);
        preferences.putString("Key_UserType", "");
        preferences.putString("Key_UserID", "");
        preferences.putString("Key_Password", "");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * "Yes" finishes this activity, and "No" only dismisses the dialog.
     */
    private void confirmExit() {
        new AlertDialog.Builder(this)
                .setTitle("Exit-")
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();

                    }

                })

                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                })

                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void onSuccess(Object o, Response response, RequestTypes.RequestType requestType) {
        AccountBalance strVo;
        // A null reply shows a dialog, plus a snackbar when some view has focus; getCurrentFocus
        // is checked because Snackbar.make needs a view.
        if (o == null) {
            AppUtils.showInfoDialog(RetailerDashboard.this,
                    "Unable to process request at this moment. Please try again later.");
            if (getCurrentFocus() != null)
                Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT)
                        .show();
        } else {
            switch (requestType) {
                case BALANCE_B2B:
                    strVo = (AccountBalance) o;
                    // Only status "1" counts as success, and both balance types handle failure the
                    // same way.
                    if (!strVo.getStatus().equals("1")) {
                        AppUtils.showInfoDialog(RetailerDashboard.this,
                                "Unable to get balance at this moment. Please try again some time later.");
                        if (getCurrentFocus() != null)
                            Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT)
                                    .show();
                    } else
                        AppUtils.showInfoDialog(this, "Balance in your account is : " + strVo.getBalance());
                    break;
                // Sent from onCreate; on success it opens the member info dialog with the balance.
                case BALANCE_B2B_DONT_SHOW_DIALOG:
                    strVo = (AccountBalance) o;
                    if (!strVo.getStatus().equals("1")) {
                        AppUtils.showInfoDialog(RetailerDashboard.this,
                                "Unable to get balance at this moment. Please try again some time later.");
                        if (getCurrentFocus() != null)
                            Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT)
                                    .show();
                    } else
                        showBalanceDialog(strVo.getBalance());
                    break;
            }

        }
    }

    @Override
    public void onFailure(RetrofitError error, RequestTypes.RequestType requestType) {
        // The error kind picks the dialog text, and each branch also shows a snackbar when a view
        // has focus.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            AppUtils.showInfoDialog(RetailerDashboard.this, "No network connection");
            if (getCurrentFocus() != null)
                Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT)
                        .show();


        } else if (error.getKind() == RetrofitError.Kind.UNEXPECTED) {
            AppUtils.showInfoDialog(this, "An un-expected error occurred. Please try again later");
            if (getCurrentFocus() != null)
                Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT)
                        .show();

        } else {
            AppUtils.showInfoDialog(this, "Failed - " + error.getMessage());
            if (getCurrentFocus() != null)
                Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT)
                        .show();
        }


    }


    @Override
    public void onBackPressed() {
        // The back button asks for confirmation instead of closing the screen at once.
        confirmExit();
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before any dialog or screen change.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


        // The connectivity check guards every button, logout and change password included, so
        // while offline a click only shows this dialog.
        if (!AppUtils.isNetworkConnected(this))
            AppUtils.showInfoDialog(this, "No internet connection. Please connect to internet and try again.");
        else {
            switch (v.getId()) {
                case R.id.btnCheckBalance:
                    fetchBalance(RequestTypes.RequestType.BALANCE_B2B);
                    break;

                case R.id.btnRechargeMobile:
                    // The static flag must be set before startActivity, because
                    // RechargeMobileActivity reads it in its onCreate.
                    RechargeMobileActivity.postpaidMode = false;
                    startActivity(new Intent(RetailerDashboard.this, RechargeMobileActivity.class));
                    break;

                case R.id.btnPayPostpaidBills:
                    RechargeMobileActivity.postpaidMode = true;
                    startActivity(new Intent(RetailerDashboard.this, RechargeMobileActivity.class));
                    break;

                case R.id.btnRechargeDTH:
                    startActivity(new Intent(RetailerDashboard.this, RechargeDTHActivity.class));
                    break;

                case R.id.btnRechargeDataCard:
                    startActivity(new Intent(RetailerDashboard.this, RechargeDataCardActivity.class));
                    break;

                case R.id.btnReports:
                    startActivity(new Intent(RetailerDashboard.this, RechargeHistoryActivity.class));
                    break;

                case R.id.btnLedger:
                    startActivity(new Intent(RetailerDashboard.this, LedgerActivity.class));
                    break;

                case R.id.btnLogout:
                    logout();
                    break;

                case R.id.btnChangePasword:
                    startActivity(new Intent(RetailerDashboard.this, ChangePasswordActivity.class));
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_dashboard);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.btnRechargeMobile).setOnClickListener(this);
        findViewById(R.id.btnRechargeDTH).setOnClickListener(this);
        findViewById(R.id.btnRechargeDataCard).setOnClickListener(this);
        findViewById(R.id.btnPayPostpaidBills).setOnClickListener(this);
        findViewById(R.id.btnReports).setOnClickListener(this);
        findViewById(R.id.btnChangePasword).setOnClickListener(this);
        findViewById(R.id.btnCheckBalance).setOnClickListener(this);
        findViewById(R.id.btnLedger).setOnClickListener(this);
        findViewById(R.id.btnLogout).setOnClickListener(this);

        // Fetches the balance as soon as the screen opens, using the type that shows the member
        // info dialog on success.
        fetchBalance(RequestTypes.RequestType.BALANCE_B2B_DONT_SHOW_DIALOG);
        AppPreferences preferences = AppPreferences.getInstance(this);

        ((TextView) findViewById(R.id.tvCompanyName)).setText("Company : "+preferences.getString("APP_COMPANY"));
        ((TextView) findViewById(R.id.tvSupportNumber)).setText("Support No : "+preferences.getString("APP_SUPPORT_NUMBER"));
        ((TextView) findViewById(R.id.tvCopyright)).setText("All rights reserved @"+preferences.getString("APP_COPY_RIGHT"));


        getSupportActionBar().setTitle(""+preferences.getString("APP_COMPANY"));
        getSupportActionBar().setSubtitle("Retailer Dashboard");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow leads to the same exit confirmation as the back button.
                confirmExit();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
}
