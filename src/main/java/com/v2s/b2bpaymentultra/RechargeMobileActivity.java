/*
 * Tops up a prepaid number or pays a postpaid bill. It loads the matching operator list, fills the
 * operator spinner, validates the form and posts a recharge request. The static postpaidMode flag,
 * set by the caller before launch, decides in onCreate which list is fetched, the title and hints,
 * and the value of isPrepaid. Both operator lists and the transaction reply return through
 * onSuccess, routed by request type. The spinner holds a "Select Operator" placeholder followed by
 * the operator names in response order, so spinner position p is operator p - 1 in the stored
 * list, and onClick depends on that mapping.
 */
package com.v2s.b2bpaymentultra;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.v2s.b2bpaymentultra.model.MobileOperatorList;
import com.v2s.b2bpaymentultra.model.TransactionResponse;
import com.v2s.b2bpaymentultra.retrofit.RequestCallback;
import com.v2s.b2bpaymentultra.retrofit.RequestListener;
import com.v2s.b2bpaymentultra.retrofit.RequestTypes;
import com.v2s.b2bpaymentultra.retrofit.RetrofitRequest;
import com.v2s.b2bpaymentultra.util.AppPreferences;
import com.v2s.b2bpaymentultra.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RechargeMobileActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, RequestListener {
    /**
     * Static, so the value survives between launches. It is read only in onCreate, which means the
     * caller must assign it before every start of this activity.
     */
    public static boolean postpaidMode = false;
    private List<MobileOperatorList.MobileOperator> prepaidOperators;
    private List<MobileOperatorList.MobileOperator> postpaidOperators;
    private Spinner operatorSpinner;
    /**
     * Last position the spinner reported. Position 0 is the placeholder, and validateInput rejects
     * it.
     */
    private int selectedOperatorPosition;
    private EditText mobileNumberField;
    private EditText amountField;
    /**
     * Copies postpaidMode as it was at onCreate; onClick uses it to pick the operator list and the
     * OpType value.
     */
    private boolean isPrepaid = true;

    /**
     * A null list and a list with no operators (names holding only the placeholder) both end in
     * the placeholder-only spinner and a toast.
     */
    private void populateOperators(List<MobileOperatorList.MobileOperator> res) {
        if (res == null)
            showOperatorsUnavailable();

        else {
            List<String> operators = buildOperatorNames(res);

            // The count includes the placeholder, so a size of 1 or less means the server returned
            // zero operators.
            if (operators.size() <= 1)
                showOperatorsUnavailable();

            else {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(RechargeMobileActivity.this,
                        android.R.layout.simple_dropdown_item_1line, operators);
                operatorSpinner.setAdapter(adapter);
            }
        }
    }

    /**
     * Example: operators [A, B] give ["Select Operator", "A", "B"], so spinner position 2 selects
     * B, which is index 1 in the source list.
     */
    private List<String> buildOperatorNames(List<MobileOperatorList.MobileOperator> data) {
        List<String> nameList = new ArrayList<>();
        nameList.add("Select Operator");
        for (int i = 0; i < data.size(); i++)

            nameList.add(data.get(i).getOperatorName());
        return nameList;
    }

    /**
     * Sends empty username, password and role, so the operator list is requested without the
     * stored credentials; the prepaid fetch below does the same.
     */
    private void fetchPostpaidOperators() {
        HashMap<String, String> map = new HashMap<>();
        map.put("xml_or_json", "json");
        map.put("username", "");
        map.put("password", "");
        map.put("role", "");
        RetrofitRequest.getPostpaidMobileOperators(map, new RequestCallback
                <>(this, this, true, null,
                "", RequestTypes.RequestType.POSTPAID_OPERATOR_LIST));
    }

    private void fetchPrepaidOperators() {
        HashMap<String, String> map = new HashMap<>();
        map.put("xml_or_json", "json");
        map.put("username", "");
        map.put("password", "");
        map.put("role", "");
        RetrofitRequest.getPrepaidMobileOperators(map, new RequestCallback
                <>(this, this, true, null,
                "", RequestTypes.RequestType.PREPAID_OPERATOR_LIST));
    }

    /**
     * Called only after a status "1" transaction reply, so a refused recharge keeps the number and
     * amount on screen for a retry.
     */
    private void clearFields() {
        EditText editText;
        editText = (EditText) findViewById(R.id.etNumber);
        editText.setText("");

        editText = (EditText) findViewById(R.id.etRechargeAmount);
        editText.setText("");
    }

    /**
     * Leaving only the placeholder keeps the selection at position 0, so validateInput blocks any
     * recharge until a list loads.
     */
    private void showOperatorsUnavailable() {
        List<String> nameList = new ArrayList<>();
        nameList.add("Select Operator");
        ArrayAdapter<String> adapter = new ArrayAdapter<>
                (RechargeMobileActivity.this,
                        android.R.layout.simple_dropdown_item_1line, nameList);

        operatorSpinner.setAdapter(adapter);
        Toast.makeText(RechargeMobileActivity.this, "Unable to get operator list at this moment.",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * The checks run in order and stop at the first failure; each one hides the keyboard and shows
     * a single dialog, and the method returns true only when every check passes. The trimmed
     * number must be exactly 10 characters starting with 6, 7, 8 or 9: "9876543210" passes, while
     * "5876543210" stops at the prefix check.
     */
    private boolean validateInput() {
        boolean isValid = false;
        if (mobileNumberField.getText().toString().trim().equals("")) {
            AppUtils.hideKeyboard(mobileNumberField, RechargeMobileActivity.this);
            AppUtils.showInfoDialog(this, "Please enter prepaid number.");
        } else if (mobileNumberField.getText().toString().trim().length() != 10) {
            AppUtils.hideKeyboard(mobileNumberField, RechargeMobileActivity.this);
            AppUtils.showInfoDialog(this, "Please enter valid prepaid number.");
        } else if (mobileNumberField.getText().toString().trim().charAt(0) != '6' &&
                mobileNumberField.getText().toString().trim().charAt(0) != '7' &&
                mobileNumberField.getText().toString().trim().charAt(0) != '8' &&
                mobileNumberField.getText().toString().trim().charAt(0) != '9') {
            AppUtils.hideKeyboard(mobileNumberField, RechargeMobileActivity.this);
            AppUtils.showInfoDialog(this, "Prepaid number should start with 6, 7, 8 or 9.");
        } else if (operatorSpinner.getSelectedItem().toString().trim().equals("")) {
            AppUtils.hideKeyboard(mobileNumberField, RechargeMobileActivity.this);
            AppUtils.showInfoDialog(this, "Please select prepaid operator.");
        } else if (amountField.getText().toString().trim().equals("")) {
            AppUtils.hideKeyboard(amountField, RechargeMobileActivity.this);
            AppUtils.showInfoDialog(this, "Please enter amount.");
        } else if (Integer.parseInt(amountField.getText().toString().trim()) > 10000) {
            AppUtils.hideKeyboard(amountField, RechargeMobileActivity.this);
            AppUtils.showInfoDialog(this, "Please enter valid amount.");
        } else if (selectedOperatorPosition <= 0) {
            //validate selected operator
            AppUtils.hideKeyboard(amountField, RechargeMobileActivity.this);
            AppUtils.showInfoDialog(this, "Please select operator first.");
        } else
            isValid = true;
        return isValid;
    }

    @Override
    public void onSuccess(Object o, Response response,
                           RequestTypes.RequestType requestType) {
        // A null reply for any request type shows one generic dialog. For an operator-list
        // request, this leaves the spinner as it was.
        if (o == null)
            AppUtils.showInfoDialog(this,
                    "Unable to process at this moment. Please try again later.");
        else if (requestType.equals(RequestTypes.RequestType.PREPAID_OPERATOR_LIST)) {
            MobileOperatorList list = (MobileOperatorList) o;
            // Stored so that onClick can index it with the spinner position minus one.
            prepaidOperators = list.getData();
            populateOperators(prepaidOperators);
        } else if (requestType.equals(RequestTypes.RequestType.POSTPAID_OPERATOR_LIST)) {
            MobileOperatorList list = (MobileOperatorList) o;
            postpaidOperators = list.getData();
            populateOperators(postpaidOperators);
        } else if (requestType.equals(RequestTypes.RequestType.B2B_RECHARGE_TRANSACTION)) {
            TransactionResponse strVo = (TransactionResponse) o;
            // Every status shows the server's message. Only "1" also clears the fields, so both
            // "0" and any unknown status keep the form filled.
            if (!strVo.getStatus().equals("0")) {
                if (strVo.getStatus().equals("1")) {
                    AppUtils.showInfoDialog(this, strVo.getMsg());
                    clearFields();
                } else
                    AppUtils.showInfoDialog(this, strVo.getMsg());

            } else {
                AppUtils.showInfoDialog(this, strVo.getMsg());
            }
        }
    }

    @Override
    public void onFailure(RetrofitError error, RequestTypes.RequestType requestType) {
        // A failed operator-list request resets the spinner to the placeholder and shows a toast,
        // while a failed transaction leaves the form alone. Every failure then also shows a dialog
        // chosen by the error kind.
        if (!requestType.equals(RequestTypes.RequestType.B2B_RECHARGE_TRANSACTION))
            showOperatorsUnavailable();
        if (error.getKind() == RetrofitError.Kind.NETWORK)
            AppUtils.showInfoDialog(this, "No network connection");

        else if (error.getKind() == RetrofitError.Kind.UNEXPECTED)
            AppUtils.showInfoDialog(this, "An un-expected error occurred. Please try again later");

        else
            AppUtils.showInfoDialog(this, "Failed" + error.getMessage());

    }

    @Override
    public void onClick(View v) {
        // Only the proceed button is registered with this listener, so every click here is a
        // recharge attempt.
        if (validateInput()) {
            AppPreferences preferences = AppPreferences.getInstance(this);
            MobileOperatorList.MobileOperator operator;
            HashMap<String, String> map = new HashMap<>();
            map.put("xml_or_json", "json");
            map.put("username", "" + preferences.getString("Key_UserID"));
            map.put("password", "" + preferences.getString("Key_Password"));
            map.put("MobileNumber", "" + ((EditText) findViewById(R.id.etNumber)).getText().toString());
            map.put("Amount", "" + ((EditText) findViewById(R.id.etRechargeAmount)).getText().toString());
            // spinner position 0 is the "Select Operator" placeholder
            int operatorIndex = selectedOperatorPosition - 1;
            // isPrepaid picks the list. Example: prepaid mode with spinner position 3 uses
            // prepaidOperators.get(2) and sends OpType "Prepaid".
            if (isPrepaid) {
                operator = prepaidOperators.get(operatorIndex);
                map.put("OpType", "Prepaid");
            } else {
                operator = postpaidOperators.get(operatorIndex);
                map.put("OpType", "Postpaid");
            }

            // OpCode and Provider both come from the same operator entry chosen above.
            map.put("OpCode", "" + operator.getOpCode());
            map.put("Provider", "" + operator.getOperatorName());
            RetrofitRequest.initiateB2bRechargeTransaction(map, new RequestCallback<>
                    (this, this, true, null, "",
                            RequestTypes.RequestType.B2B_RECHARGE_TRANSACTION));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_recharge_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mobileNumberField = (EditText) findViewById(R.id.etNumber);
        amountField = (EditText) findViewById(R.id.etRechargeAmount);
        operatorSpinner = (Spinner) findViewById(R.id.spinnerOperator);
        operatorSpinner.setOnItemSelectedListener(this);
        findViewById(R.id.buttonProceedToRecharge).setOnClickListener(this);
        AppUtils.loadLogo((ImageView) findViewById(R.id.ivLogo), this);
        // This is the one place postpaidMode is read; the postpaid branch also clears isPrepaid
        // for onClick.
        if (!postpaidMode) {
            getSupportActionBar().setTitle("Prepaid Recharge");
            fetchPrepaidOperators();

        } else {
            getSupportActionBar().setTitle("Postpaid Recharge");
            mobileNumberField.setHint("Postpaid Number");
            amountField.setHint("Bill Amount");
            isPrepaid = false;
            fetchPostpaidOperators();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Every selection is stored, the placeholder included, so validateInput can reject
        // position 0. Only the displayed child's text colour is changed.
        this.selectedOperatorPosition = position;
        TextView txt = (TextView) parent.getChildAt(0);
        if (txt != null)
            txt.setTextColor(Color.WHITE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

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
                break;
        }

        return result;
    }
}
