/*
 * Shows the account ledger for a date range the user picks on opening. onCreate reuses the
 * recharge history layout with its report controls hidden and immediately opens a non-cancelable
 * range picker. onDateSet turns the chosen range into request parameters, and the entries arrive
 * in onSuccess, which fills the RecyclerView through LedgerAdapter. A bad status, a null response
 * or an empty list each end in an info dialog instead of a list.
 */
package com.v2s.b2bpaymentultra;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.v2s.b2bpaymentultra.adapter.LedgerAdapter;
import com.v2s.b2bpaymentultra.model.LedgerResponse;
import com.v2s.b2bpaymentultra.retrofit.RequestCallback;
import com.v2s.b2bpaymentultra.retrofit.RequestListener;
import com.v2s.b2bpaymentultra.retrofit.RequestTypes;
import com.v2s.b2bpaymentultra.retrofit.RetrofitRequest;
import com.v2s.b2bpaymentultra.util.AppPreferences;
import com.v2s.b2bpaymentultra.util.AppUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LedgerActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, RequestListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_history);
        // Hidden so that only the ledger list part of the shared layout is visible.
        findViewById(R.id.lReportRelated).setVisibility(View.GONE); //Manipulating view for ledger
        //Toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Ledger");
        // No data is loaded until a range is chosen; the request is sent only from onDateSet.
        showDatePicker();
    }

    private void showDatePicker() {

        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(this,
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.setAccentColor(Color.parseColor("#303F9F"));
        // Not cancelable, so touching outside or pressing back cannot leave the screen with no
        // range chosen.
        dpd.setCancelable(false);
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int yearStart, int monthStart, int dayStart, int yearEnd, int monthEnd, int dayEnd) {
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        String userId = appPreferences.getString("Key_UserID");
        String password = appPreferences.getString("Key_Password");

        HashMap<String, String> params = new HashMap<>();
        params.put("xml_or_json", "json");
        params.put("username", userId);
        params.put("password", password);
        // Calendar months are zero-based, so 1 is added: a start of month index 11, day 3 of year
        // Y is sent as "12/3/Y", month/day/year with no zero padding.
        params.put("datefrom", ((monthStart + 1) + "/" + dayStart + "/" + yearStart));
        params.put("dateto", ((monthEnd + 1) + "/" + dayEnd + "/" + yearEnd));

        RetrofitRequest.getLedger(params, new RequestCallback<>(this, this, true, null, "", RequestTypes.RequestType.LEDGER_MODEL));
    }

    @Override
    public void onSuccess(Object object, Response response, RequestTypes.RequestType requestType) {
        // The cast comes before the null check; casting null is allowed, so a null result still
        // reaches the failure dialog below.
        LedgerResponse ledgerResponse = (LedgerResponse) object;

        // The null test runs first and short-circuits, so getStatus is only called on a real
        // response.
        if ((ledgerResponse == null || !ledgerResponse.getStatus().equals("1"))) {
            //Unable to process request
            AppUtils.showInfoDialog(LedgerActivity.this, "Failed - Unable to get response from server. Please try later.");
        } else {
            // A null or empty entry list is reported as no data rather than shown as an empty
            // list.
            if (ledgerResponse.getData() != null && ledgerResponse.getData().size() > 0) {
                List<LedgerResponse.LedgerEntry> list = ledgerResponse.getData();
                LedgerAdapter adapter = new LedgerAdapter(this, list);
                RecyclerView rvLedgerList = (RecyclerView) findViewById(R.id.listLedger);
                // The layout manager and adapter are set on each successful response, replacing
                // whatever list was shown before.
                rvLedgerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                rvLedgerList.setAdapter(adapter);
            } else {

                AppUtils.showInfoDialog(LedgerActivity.this, "Failed - No data available.");
            }
        }

    }

    @Override
    public void onFailure(RetrofitError error, RequestTypes.RequestType requestType) {
        // Fixed texts for the network and unexpected kinds; other kinds show Retrofit's message
        // after "Failed - ".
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
}
