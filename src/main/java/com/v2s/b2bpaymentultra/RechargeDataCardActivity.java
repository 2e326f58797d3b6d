/*
 * Runs a data card recharge on the same layout as mobile recharge, with only the number hint and
 * title changed. onCreate asks the server for data card operators, and the reply becomes the
 * operators list and a spinner of names behind a "Select Operator" placeholder. onItemSelected
 * records the spinner position. After validateForm passes, onClick turns that position into a list
 * entry by subtracting one, then sends the recharge with the credentials stored by LoginActivity.
 * One pair of callbacks, onSuccess and onFailure, serves both the list request and the transaction
 * request, told apart by their RequestType.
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

import com.v2s.b2bpaymentultra.model.DataCardOperatorList;
import com.v2s.b2bpaymentultra.model.DataCardOperatorList.DataCardOperator;
import com.v2s.b2bpaymentultra.model.TransactionResponse;
import com.v2s.b2bpaymentultra.retrofit.RequestCallback;
import com.v2s.b2bpaymentultra.retrofit.RequestListener;
import com.v2s.b2bpaymentultra.retrofit.RequestTypes.RequestType;
import com.v2s.b2bpaymentultra.retrofit.RetrofitRequest;
import com.v2s.b2bpaymentultra.util.AppPreferences;
import com.v2s.b2bpaymentultra.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RechargeDataCardActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, RequestListener {
    private EditText numberInput;
    private EditText amountInput;
    private Spinner operatorSpinner;

    /**
     * Holds the operators from the last DATA_CARD_OPERATOR_LIST reply, in server order; entry i is
     * shown at spinner position i + 1.
     */
    private List<DataCardOperator> operators;

    //-----Request for operator list-----------------------------
    private void requestOperatorList(){
        HashMap<String, String> map=new HashMap<String, String>();
        map.put("xml_or_json","json");
        // Tagged DATA_CARD_OPERATOR_LIST so the shared callbacks route the reply to
        // populateOperatorSpinner or, on failure, to showEmptyOperatorList.
        RetrofitRequest.getDataCardOperators(
                map,
                new RequestCallback<>(
                        RechargeDataCardActivity.this,
                        this,
                        true,
                        null,
                        "",
                        RequestType.DATA_CARD_OPERATOR_LIST
                )
        );

    }
    //Populate operator list in spinner-------------------------
    private void populateOperatorSpinner(){
        // A null or empty reply shows the placeholder-only spinner, so the only selectable
        // position is 0, which validateForm refuses.
        if(operators!=null && operators.size()>0){
            List<String> operatorName= new ArrayList<String>();
            // The placeholder takes index 0, pushing each operator one slot down; onClick relies
            // on this offset when it subtracts one.
            operatorName.add("Select Operator");
            for(int i=0;i<operators.size();i++){
                operatorName.add(operators.get(i).getOperatorName());
            }
            if(operatorName.size()<=1){
                Toast.makeText(RechargeDataCardActivity.this, "Unable too get operator list at this moment.", Toast.LENGTH_SHORT).show();
            }else{
                @SuppressWarnings({ "unchecked", "rawtypes" })
                ArrayAdapter operatorAdapter=new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, operatorName);
                operatorSpinner.setAdapter(operatorAdapter);
                operatorSpinner.setOnItemSelectedListener(this);
            }
        }else{
            showEmptyOperatorList();
        }
    }

    //Show empty operator list----------------------------------
    private void showEmptyOperatorList(){
        // Serves both an empty list and a failed list request, leaving just the placeholder entry
        // and a short toast.
        List<String> operatorName= new ArrayList<String>();
        operatorName.add("Select Operator");
        @SuppressWarnings({ "unchecked", "rawtypes" })
        ArrayAdapter operatorAdapter=new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, operatorName);
        operatorSpinner.setAdapter(operatorAdapter);
        Toast.makeText(RechargeDataCardActivity.this, "Unable to get operator list at this moment.", Toast.LENGTH_SHORT).show();
    }

    //Form validation
    private boolean validateForm(){
        // Only the first failing check shows a dialog. Order: number present, number at least 10
        // characters after trimming, item selected, amount present, amount no more than 10000,
        // real operator chosen.
        boolean valid=false;
        //-----Validate number field--------------
        if(numberInput.getText().toString().trim().equals("")){
            AppUtils.hideKeyboard(numberInput, RechargeDataCardActivity.this);
            AppUtils.showInfoDialog(RechargeDataCardActivity.this, "Please enter Data Card number.");
        }else
            if(numberInput.getText().toString().trim().length()<10){
                AppUtils.hideKeyboard(numberInput, RechargeDataCardActivity.this);
                AppUtils.showInfoDialog(RechargeDataCardActivity.this, "Please enter valid Data Card number.");
            }else
                //-----Validate operator list selection----------
                if(operatorSpinner.getSelectedItem().toString().trim().equals("")){
                    AppUtils.hideKeyboard(numberInput, RechargeDataCardActivity.this);
                    AppUtils.showInfoDialog(RechargeDataCardActivity.this, "Please select Data Card operator.");
                }else
                    //------Validate amount field-------------------
                    if(amountInput.getText().toString().trim().equals("")){
                        AppUtils.hideKeyboard(amountInput, RechargeDataCardActivity.this);
                        AppUtils.showInfoDialog(RechargeDataCardActivity.this, "Please enter amount.");
                    }else
                        if(Integer.parseInt(amountInput.getText().toString().trim())>10000){
                            AppUtils.hideKeyboard(amountInput, RechargeDataCardActivity.this);
                            AppUtils.showInfoDialog(RechargeDataCardActivity.this, "Please enter valid amount.");
                        }else
                            //-------operator position-----------------------
                            if(selectedOperatorPosition<=0){
                                AppUtils.hideKeyboard(amountInput, RechargeDataCardActivity.this);
                                AppUtils.showInfoDialog(RechargeDataCardActivity.this, "Please select operator.");
                            }else{
                                //Valid input-----------------------------------
                                valid=true;
                            }
        return valid;
    }

    //Request result
    @Override
    public void onSuccess(Object o, Response response, RequestType requestType) {
        // A null body, from either request, shows one generic message and changes nothing else.
        if(o==null){
            AppUtils.showMessage(RechargeDataCardActivity.this, "Unable to process at this moment. Please try again later.");
        }else{
            //Action based on return types------------------------
            //Case 1: Operator list to be populated in spinner----
            if(requestType.equals(RequestType.DATA_CARD_OPERATOR_LIST)){
                DataCardOperatorList operatorListObj=(DataCardOperatorList)o;
                this.operators=operatorListObj.getData();
                populateOperatorSpinner();
            }
            //Case 2: Transaction response-----------------------
            if(requestType.equals(RequestType.B2B_RECHARGE_TRANSACTION)){
                TransactionResponse txnResponse=(TransactionResponse)o;
                String status=txnResponse.getStatus();
                // Statuses "0" and anything other than "1" both show the server's transaction
                // message and leave the form for a retry; "1" alone shows success and finishes the
                // activity.
                if(status.equals("0")){
                    AppUtils.showMessage(RechargeDataCardActivity.this, txnResponse.getTransactionMsg());
                }else
                if(status.equals("1")){
                    AppUtils.showInfoDialog(RechargeDataCardActivity.this, "Recharge successfull.");
                    RechargeDataCardActivity.this.finish();
                }else{
                    AppUtils.showMessage(RechargeDataCardActivity.this, txnResponse.getTransactionMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(RetrofitError error, RequestType requestType) {
        // Only the operator list request resets the spinner on failure; after a failed recharge
        // the loaded operators stay, so the user can resubmit.
        if(!requestType.equals(RequestType.B2B_RECHARGE_TRANSACTION)){
            showEmptyOperatorList();
        }
        // Retrofit's NETWORK and UNEXPECTED kinds get fixed wording; HTTP and conversion errors
        // show "Failed" followed directly by the error message.
        if(error.getKind()==RetrofitError.Kind.NETWORK){
            AppUtils.showMessage(RechargeDataCardActivity.this, "No network connection");
        }else
        if(error.getKind()==RetrofitError.Kind.UNEXPECTED){
            AppUtils.showInfoDialog(RechargeDataCardActivity.this, "An un-expected error occurred. Please try again later");
        }else{
            AppUtils.showInfoDialog(RechargeDataCardActivity.this, "Failed" + error.getMessage());
        }
    }

    //Capture touch events
    @Override
    public void onClick(View v) {
        // The proceed button is the only view registered with this click listener, so the handler
        // does not check the view ID.
        boolean send=validateForm();
        if(send){
            AppPreferences appPrefs=AppPreferences.getInstance(RechargeDataCardActivity.this);
            HashMap<String, String> map= new HashMap<String, String>();
            map.put("xml_or_json", "json");
            // Username and password are read from the preferences saved on login, and appending ""
            // turns each into a String before it goes into the map.
            map.put("username", appPrefs.getString("Key_UserID")+"");
            map.put("password", appPrefs.getString("Key_Password")+"");
            // The data card number is sent under MobileNumber, the key the DTH screen also uses,
            // and it is sent as typed, without the trim used in validation.
            map.put("MobileNumber",((EditText)findViewById(R.id.etNumber)).getText().toString()+"");
            map.put("Amount",((EditText)findViewById(R.id.etRechargeAmount)).getText().toString()+"");
            // validateForm has ensured a position of 1 or more, so subtracting one gives a valid
            // index; for example, position 1 selects operators.get(0).
            DataCardOperator operator=operators.get(selectedOperatorPosition-1);
            // "Datacard" as OpType is what tells the shared recharge call this is not a DTH or
            // mobile recharge.
            map.put("OpType", "Datacard");
            map.put("OpCode", operator.getOpCode()+"");
            map.put("Provider", operator.getOperatorName()+"");
            RetrofitRequest.initiateB2bRechargeTransaction(
            		map,
                    new RequestCallback<>(
                            RechargeDataCardActivity.this,
                            this,
                            true,
                            null,
                            "",
                            RequestType.B2B_RECHARGE_TRANSACTION
                    )
            );
        }
    }

    //-----Activity methods---

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_recharge_activity);
        getSupportActionBar().setTitle("Datacard Recharge");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        numberInput=(EditText)findViewById(R.id.etNumber);
        // Reuses the mobile recharge layout, replacing only the number hint for data cards.
        numberInput.setHint("Datacard Number");
        amountInput=(EditText)findViewById(R.id.etRechargeAmount);
        operatorSpinner=(Spinner)findViewById(R.id.spinnerOperator);
        operatorSpinner.setOnItemSelectedListener(this);
        findViewById(R.id.buttonProceedToRecharge).setOnClickListener(this);

        requestOperatorList();
        AppUtils.loadLogo((ImageView)findViewById(R.id.ivLogo), this);
    }

    /**
     * Starts at 0, the placeholder; it is written by onItemSelected and read by validateForm and
     * onClick.
     */
    private int selectedOperatorPosition;
    //Spinner callbacks
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        selectedOperatorPosition=position;
        // The spinner's first child displays the current selection; it can be null before layout,
        // and when present its text turns white.
        TextView selectedText=(TextView)parent.getChildAt(0);
        if(selectedText!=null){
            selectedText.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home and only closes this
            // screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
