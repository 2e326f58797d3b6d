/*
 * Shows the logged-in retailer's recharge transactions in a list, filtered by status or by order
 * ID / mobile number, and lets the user raise a complaint on any row. Every search goes through
 * fetchRechargeHistory, which sends the stored credentials and both filters in one request. The
 * reply comes back through onSuccess tagged B2B_RECHARGE_HISTORY, and displayHistory rebuilds the
 * RecyclerView from it. The loaded entries stay in historyItems, so a complaint click that reports
 * a row position can find that row's order ID and post it as a PLACE_COMPLAIN request. onCreate
 * first loads the unfiltered list, and skipNextSelection makes the status spinner ignore its setup
 * callback.
 */
package com.v2s.b2bpaymentultra;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.v2s.b2bpaymentultra.adapter.RechargeHistoryAdapter;
import com.v2s.b2bpaymentultra.model.ComplaintResponse;
import com.v2s.b2bpaymentultra.model.RechargeHistoryResponse;
import com.v2s.b2bpaymentultra.retrofit.RequestCallback;
import com.v2s.b2bpaymentultra.retrofit.RequestListener;
import com.v2s.b2bpaymentultra.retrofit.RequestTypes;
import com.v2s.b2bpaymentultra.retrofit.RetrofitRequest;
import com.v2s.b2bpaymentultra.util.AppPreferences;
import com.v2s.b2bpaymentultra.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RechargeHistoryActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener,
        RechargeHistoryAdapter.OnComplainClickListener, RequestListener {
    /**
     * The first option is a placeholder: onItemSelected compares the selected text with it,
     * ignoring case, and sends nothing for it, so this label and that check must stay identical.
     * The other labels are sent as the Status value after trim().
     */
    private static final String[] statusOptions = new String[]{"Select Status", "Processing", "PROCESSED", "SUCCESS", "FAILURE", "ROLLBACK"};
    /**
     * Backs the adapter currently shown; onComplainClick indexes into it by adapter position, so
     * it must always be the same list that was handed to the adapter.
     */
    private List<RechargeHistoryResponse.RechargeEntry> historyItems;
    private Spinner statusSpinner;
    /**
     * True from onCreate until the spinner's first onItemSelected call with a visible child
     * consumes it.
     */
    private boolean skipNextSelection;

    /**
     * Runs only for a reply with status "1" and at least one entry, and builds a fresh adapter and
     * layout manager each time instead of updating the old ones.
     */
    private void displayHistory(RechargeHistoryResponse rechargeHistoryResponse) {
        if (historyItems != null)
            historyItems.clear();

        // From here historyItems is the response's own list, the same one the new adapter
        // receives, so complaint positions map straight onto it.
        historyItems = rechargeHistoryResponse.getData();
        RechargeHistoryAdapter mAdapter = new RechargeHistoryAdapter(this, historyItems, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.listLedger);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Both filters always go out together; callers pass an empty string for the unused one, for
     * example the search button sends ("", typed text) and the spinner sends ("SUCCESS", "").
     */
    private void fetchRechargeHistory(String status, String orderIdOrMobileNo) {
        AppPreferences preferences = AppPreferences.getInstance(this);
        String user = preferences.getString("Key_UserID");
        String pass = preferences.getString("Key_Password");

        HashMap<String, String> map = new HashMap<>();
        map.put("xml_or_json", "json");
        map.put("username", user);
        map.put("password", pass);
        map.put("Status", status);
        map.put("OrderID_MobileNumber", "" + orderIdOrMobileNo);
        // The callback carries B2B_RECHARGE_HISTORY so that onSuccess can tell this reply from a
        // complaint reply arriving at the same listener.
        RetrofitRequest.getB2bRechargeHistory(map, new
                RequestCallback<>(this, this,
                true, null, "", RequestTypes.RequestType.B2B_RECHARGE_HISTORY));
    }

    /**
     * The position comes from the adapter row that was tapped and is valid only because
     * historyItems is the list that adapter displays.
     */
    @Override
    public void onComplainClick(int position) {
        AppPreferences preferences = AppPreferences.getInstance(this);
        String user = preferences.getString("Key_UserID");
        String pass = preferences.getString("Key_Password");

        HashMap<String, String> map = new HashMap<>();
        map.put("OrderID", "" + historyItems.get(position).getOrderId());
        map.put("xml_or_json", "json");
        map.put("username", user);
        map.put("password", pass);
        RetrofitRequest.placeB2bComplaints(map, new RequestCallback<>
                (this, this,
                        true, null, "", RequestTypes.RequestType.PLACE_COMPLAIN));
    }

    /**
     * One listener serves both request types, and the requestType tag set on each callback picks
     * the branch.
     */
    @Override
    public void onSuccess(Object o, Response response, RequestTypes.RequestType requestType) {
        ComplaintResponse complaintResponse;
        RechargeHistoryResponse rechargeHistoryResponse;
        switch (requestType) {
            case PLACE_COMPLAIN:
                complaintResponse = (ComplaintResponse) o;
                // A null reply and any status other than "1" (case ignored) produce the same
                // failure dialog, so only "1" counts as a lodged complaint.
                if (complaintResponse == null)
                    AppUtils.showInfoDialog(this, "Failed - Unable to lodge complain at this moment. Please try again later.");
                else if (complaintResponse.getStatus().equalsIgnoreCase("1"))
                    AppUtils.showInfoDialog(this, "Success - Your complain has been received. We will get back to you shortly.");

                else
                    AppUtils.showInfoDialog(this, "Failed - Unable to lodge complain at this moment. Please try again later.");
                break;

            case B2B_RECHARGE_HISTORY:
                rechargeHistoryResponse = (RechargeHistoryResponse) o;
                // The null check runs first so getStatus is never called on null. Status "1" with
                // a null or empty data list shows "No data available" and leaves the previous list
                // on screen.
                if (rechargeHistoryResponse != null && rechargeHistoryResponse.getStatus().equalsIgnoreCase("1")) {
                    if (rechargeHistoryResponse.getData() != null && rechargeHistoryResponse.getData().size() > 0)
                        displayHistory(rechargeHistoryResponse);
                    else
                        AppUtils.showInfoDialog(this, "Failed - No data available.");


                } else
                    AppUtils.showInfoDialog(this, "Failed - Unable to get response from server. Please try later.");
                break;
        }
    }

    @Override
    public void onFailure(RetrofitError error, RequestTypes.RequestType requestType) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonSearch:
                EditText editText = (EditText) findViewById(R.id.etTransactionId);
                String value = editText.getText().toString();
                AppUtils.hideKeyboard(editText, this);
                // Blank or whitespace-only input shows a dialog and sends nothing. Other input is
                // sent as typed, with an empty status, so it searches by order ID or mobile number
                // alone.
                if (value.trim().equals(""))
                    AppUtils.showInfoDialog(this, "Please enter Mobile No / Order Id.");
                else
                    fetchRechargeHistory("", value);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_history);

        // Set before the listener is attached further down, so it is already true when the spinner
        // reports its initial selection.
        skipNextSelection = true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Recharge History");
        // Both filters are empty, so the first load asks for history with no status and no
        // order/mobile filter.
        fetchRechargeHistory("", "");
        findViewById(R.id.buttonSearch).setOnClickListener(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, statusOptions);

        statusSpinner = (Spinner) findViewById(R.id.spinnerRechargeStatus);
        statusSpinner.setAdapter(adapter);
        statusSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The label is read from the spinner's displayed child, not from position. While no child
        // is laid out (null), the whole callback is skipped and skipNextSelection stays set.
        TextView txt = (TextView) parent.getChildAt(0);
        if (txt != null) {
            txt.setTextColor(Color.WHITE);
            // the first callback comes from the initial spinner setup, not from the user
            if (skipNextSelection) {
                skipNextSelection = false;
            } else {

                String search = txt.getText().toString();
                // Example: picking "FAILURE" sends Status "FAILURE" with an empty
                // OrderID_MobileNumber, while picking "Select Status" again sends nothing and
                // keeps the current list.
                if (!search.equalsIgnoreCase("Select Status"))
                    fetchRechargeHistory(search.trim(), "");
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The action bar's Up arrow simply closes this screen.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

}
