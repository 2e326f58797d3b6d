/*
 * Signs a user in to the B2B service. onCreate fills the role spinner and applies the saved
 * background colour, logo and company title, then routes the login button to onClick. A click runs
 * validateInputs, which checks the user ID, password and role in turn. Only a fully valid form
 * reaches submitLogin, which posts the values as a LOGIN request. The reply comes back through
 * onSuccess or onFailure; on status "1" the credentials and member details go to AppPreferences,
 * where the recharge screens later read them, and a dashboard chosen by role replaces this screen.
 * The back key asks for confirmation before closing.
 */
package com.v2s.b2bpaymentultra;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.v2s.b2bpaymentultra.model.LoginResponse;
import com.v2s.b2bpaymentultra.retrofit.RequestCallback;
import com.v2s.b2bpaymentultra.retrofit.RequestListener;
import com.v2s.b2bpaymentultra.retrofit.RequestTypes.RequestType;
import com.v2s.b2bpaymentultra.retrofit.RetrofitRequest;
import com.v2s.b2bpaymentultra.util.AppPreferences;
import com.v2s.b2bpaymentultra.util.AppUtils;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, RequestListener {
    private EditText emailInput;
    private EditText passwordInput;
    private Spinner userTypeSpinner;
    private String userId;
    private String password;
    /**
     * Static, so every instance shares it; onCreate rewrites the last entry each time, which keeps
     * its label in step with the current white-label preference. Index 0 is a placeholder that
     * validation rejects.
     */
    private static String roles[]= {"Select Role", "Retailer", "Distributor", "Super Distributor","Master Distributor"};
    private int spareIndex=0;

    /**
     * Spinner position recorded by onItemSelected; 0 means the placeholder is still chosen, which
     * validateInputs treats as no role selected.
     */
    private int selectedRolePosition=0;

    //Activity Methods
    //Initialize widgets and variables===================================================
    private void initViews(){
        emailInput=(EditText) findViewById(R.id.etEmailID);
        passwordInput=(EditText) findViewById(R.id.etPassword);
        // The activity handles the click itself, and onClick tells views apart by ID.
        findViewById(R.id.buttonLogin).setOnClickListener(this);
    }

    //Input field validation=============================================================
    private boolean validateInputs(){
        // Checks run in the order user ID, password, role, and only the first failing check shows
        // a dialog; validated stays false unless all three pass.
        boolean validated=false;

        //Validate user name-----
        userId=emailInput.getText().toString().trim();
        if(userId==null || userId.equals("")){
            AppUtils.hideKeyboard(emailInput, LoginActivity.this);
            AppUtils.showInfoDialog(LoginActivity.this, "Please enter your user ID.");
        }else{
            //Validate password------
            password=passwordInput.getText().toString().trim();
            if(password==null || password.equals("")){
                AppUtils.hideKeyboard(passwordInput, LoginActivity.this);
                AppUtils.showInfoDialog(LoginActivity.this, "Please enter your password here.");
            }else{
                //Validate user type-----
                String role=userTypeSpinner.getSelectedItem().toString();
                // Position 0 is "Select Role", so a role counts only once the user picks a later
                // entry.
                if(role.equals("") || selectedRolePosition==0){
                    AppUtils.showInfoDialog(LoginActivity.this, "Please select user type.");
                    AppUtils.hideKeyboard(passwordInput, LoginActivity.this);
                }else{
                    // All fields: valid input-----
                    validated=true;
                }
            }
        }
        return validated;
    }

    //Submit login credentials to server==================================================
    private void submitLogin(){
        HashMap<String, String> map= new HashMap<String, String>();
        map.put("xml_or_json","json");
        // The raw field text is sent, while validation compared the trimmed copies held in userId
        // and password.
        map.put("username", emailInput.getText().toString());
        map.put("password", passwordInput.getText().toString());
        // Spaces are removed from the label, so "Super Distributor" is sent as "SuperDistributor",
        // and "Web Admin" (used when APP_IS_WHITE_LABEL is "1") as "WebAdmin".
        map.put("role", userTypeSpinner.getSelectedItem().toString().replace(" ", ""));

        // RequestType.LOGIN tags this call; onSuccess and onFailure switch on that tag to choose
        // the login handling.
        RetrofitRequest.loginB2B(
                map,
                new RequestCallback<>(
                        LoginActivity.this,
                        this,
                        true,
                        null,
                        "",
                        RequestType.LOGIN
                )
        );
    }

    //Show confirmation to exit===========================================================
    @SuppressWarnings("deprecation")
    private void showExitDialog(){
        // Shown from onBackPressed in place of the default back action; only the positive button
        // closes the activity, and the negative one just dismisses the dialog.
        AlertDialog.Builder eb = new AlertDialog.Builder(LoginActivity.this);
        eb.setTitle("Exit-");
        eb.setMessage("Are you sure you want to exit?");
        eb.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoginActivity.this.finish();
            }
        });
        eb.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        eb.setIcon(android.R.drawable.ic_dialog_alert);
        eb.show();
    }

    //Override Methods
    //Request result-----------------------------------------------------------------------
    @Override
    public void onSuccess(Object o, Response response, RequestType requestType) {
        switch(requestType){
            case LOGIN:
                // A null body means nothing usable came back, so the user stays here with a retry
                // message.
                if(o==null){
                    AppUtils.showInfoDialog(LoginActivity.this,
                            "Unable to log-in at the moment. Please try again later.");
                }else{
                    LoginResponse loginResponse=(LoginResponse)o;
                    // Only the exact string "1" counts as a successful login; any other status,
                    // such as "0", gets the same retry message and leaves the form filled.
                    if(!loginResponse.getStatus().equals("1")){
                        AppUtils.showInfoDialog(LoginActivity.this,
                                "Unable to log-in at the moment. Please try again later.");
                    }else{
                        AppPreferences appPreferences=AppPreferences.getInstance(LoginActivity.this);
                        // The flag and the values below persist in preferences; the recharge
                        // screens read Key_UserID and Key_Password back and send them with every
                        // transaction request.
                        appPreferences.putBoolean("B2BLogIn", true);

                        // The spinner label is stored as displayed, with its spaces (for example
                        // "Super Distributor"), unlike the space-free role sent to the server.
                        String userType=userTypeSpinner.getSelectedItem().toString();
                        appPreferences.putString("Key_UserType", userType);
                        appPreferences.putString("Key_UserID", emailInput.getText().toString());
                        appPreferences.putString("Key_Password", passwordInput.getText().toString());


                        appPreferences.putString("b2bMemberId", loginResponse.getMemberId());
                        appPreferences.putString("b2bMemberName", loginResponse.getName());
                        appPreferences.putString("b2bMemberBalance", loginResponse.getBalance());
                        appPreferences.putString("b2bMemberNews", loginResponse.getCompanyNews());


                        Intent myIntent;
                        // Only "Retailer", ignoring case, opens RetailerDashboard; every other
                        // role, including Distributor, Super Distributor and the last entry, opens
                        // DistributorDashboardActivity.
                        if(userType.equalsIgnoreCase("Retailer")){
                            myIntent= new Intent(LoginActivity.this, RetailerDashboard.class);
                        }else{
                            myIntent= new Intent(LoginActivity.this, DistributorDashboardActivity.class);
                        }
                        // NEW_TASK with CLEAR_TASK starts the dashboard in a fresh task and clears
                        // the existing activities, so back from the dashboard cannot return to
                        // this login screen.
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(myIntent);

                        LoginActivity.this.finish();
                    }
                }

                break;
        }
    }

    @Override
    public void onFailure(RetrofitError retrofitError, RequestType requestType) {
        // Network and unexpected failures get fixed messages whatever the request. Other Retrofit
        // kinds, HTTP and conversion errors, reach the per-request switch, which only handles
        // LOGIN.
        if(retrofitError.getKind()==RetrofitError.Kind.NETWORK){
            AppUtils.showInfoDialog(LoginActivity.this, "No network connection");
        }else
        if(retrofitError.getKind()==RetrofitError.Kind.UNEXPECTED){
            AppUtils.showInfoDialog(LoginActivity.this, "An un-expected error occurred. Please try again later");
        }else{
            switch(requestType){
                case LOGIN:
                    AppUtils.showInfoDialog(LoginActivity.this, "Unable to log-in at the moment. Please try again later.");
            }
        }
    }

    //Device back button--------------------------------------------------------------------
    @Override
    public void onBackPressed(){
        // Back never closes the screen directly; closing waits for the dialog's positive button.
        showExitDialog();
    }

    //User interaction----------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        // Only the login button is registered with this listener, in initViews, and submitLogin
        // runs only when validateInputs returns true.
        switch(v.getId()){
            // User Login-------------
            case R.id.buttonLogin:
                boolean proceedToLogin=validateInputs();
                if(proceedToLogin)
                    submitLogin();
                break;
        }
    }

    //Launch-----------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();

        // Both branches assign roles[4] because the array is static and can still hold the value
        // set by an earlier instance.
        if (AppPreferences.getInstance(this).getString("APP_IS_WHITE_LABEL").equals("1")) {
            roles[4] = "Web Admin";
        }else {
            roles[4] = "Master Distributor";
        }

        //Assign user roles to spinner---
        @SuppressWarnings({"unchecked", "rawtypes"})
        ArrayAdapter rolesAdapter=new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, roles);

        // The adapter is built after roles[4] is set, so the spinner shows the label chosen just
        // above.
        userTypeSpinner=(Spinner) findViewById(R.id.spinnerUserType);
        userTypeSpinner.setAdapter(rolesAdapter);
        userTypeSpinner.setOnItemSelectedListener(this);

        AppPreferences prefs = AppPreferences.getInstance(this);
        // The saved background colour applies only after the mobile-number step is marked done and
        // a non-empty colour exists; Color.parseColor expects a form such as "#RRGGBB".
        if (prefs.getBoolean("isMobileSubmitted")) {
            if (!prefs.getString("APP_BG_COLOR").equals("")) {
                findViewById(R.id.lMainContainer).setBackgroundColor(Color.parseColor(prefs.getString("APP_BG_COLOR")));
            }
        }

        ImageView img = (ImageView)findViewById(R.id.ivLogo);

        // The stored logo replaces the layout's default image only when it is marked saved and its
        // path is non-empty.
        if (prefs.getBoolean("IS_LOGO_SAVED") && !prefs.getString("IMAGE_PATH").equals("")) {
            img.setImageBitmap(AppUtils.loadProfileBitmap(prefs.getString("IMAGE_PATH")));
        }

        getSupportActionBar().setTitle("" + prefs.getString("APP_COMPANY"));

    }

    //Handle user role changes----------------------------------------------------------------
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
        // Recorded first so validateInputs sees the latest choice, including a return to position
        // 0.
        selectedRolePosition=position;
        // Child 0 of the spinner is the view showing the current selection; it can be null before
        // the spinner is laid out, and when present its text is set to white.
        TextView selectedText=(TextView) parent.getChildAt(0);
        if(selectedText!=null){
            selectedText.setTextColor(Color.WHITE);
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * These lifecycle overrides and the ones below only call the superclass and touch no state of
     * this screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
