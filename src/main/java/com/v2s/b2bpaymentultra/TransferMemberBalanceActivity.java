/*
 * Screen that lets the signed-in member move balance to another member, identified by member id or
 * mobile number. onClick checks the three fields in order and, once the amount matches its
 * confirmation, transferBalance builds the request from stored credentials and sends it through
 * RetrofitRequest. The result comes back through the RequestListener methods onSuccess or
 * onFailure. A reply with status "1" shows the server message in a dialog whose OK closes the
 * screen, while every other outcome shows an AppUtils dialog and leaves the screen open.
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

import com.v2s.b2bpaymentultra.model.TransferResponse;
import com.v2s.b2bpaymentultra.retrofit.RequestCallback;
import com.v2s.b2bpaymentultra.retrofit.RequestListener;
import com.v2s.b2bpaymentultra.retrofit.RequestTypes;
import com.v2s.b2bpaymentultra.retrofit.RetrofitRequest;
import com.v2s.b2bpaymentultra.util.AppPreferences;
import com.v2s.b2bpaymentultra.util.AppUtils;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TransferMemberBalanceActivity extends AppCompatActivity implements
		View.OnClickListener, RequestListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_balance);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Transfer Member Balance");

		findViewById(R.id.buttonTransfer).setOnClickListener(this);

		AppUtils.loadLogo((ImageView) findViewById(R.id.ivLogo),
				TransferMemberBalanceActivity.this);
	}

	/**
	 * Unlike AppUtils.showInfoDialog, this dialog finishes the activity when OK is tapped, so it
	 * is used only after a transfer the server accepted.
	 */
	private void showInfoDialog(String message) {
		final Dialog dialog = new Dialog(TransferMemberBalanceActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_dialog);
		TextView tvRequestResponse = (TextView) dialog
				.findViewById(R.id.tvRequestResponse);
		tvRequestResponse.setText(message);
		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}

	/**
	 * mobileNo holds whatever the user typed in the member id/mobile field; the username and
	 * password come from preferences.
	 */
	private void transferBalance(final String mobileNo, final String amount) {
		RequestCallback<TransferResponse> callback;

		AppPreferences prefs = AppPreferences.getInstance(this);

		final String agentId = prefs.getString("Key_UserID");
		final String password = prefs.getString("Key_Password");

		HashMap<String, String> params = new HashMap<String, String>();
		// Asks the service to answer in JSON, which the callback turns into a TransferResponse.
		params.put("xml_or_json", "json");
		params.put("username", agentId);
		params.put("password", password);
		params.put("TargetMobileNumber", mobileNo);
		params.put("Amount", amount);

		// This activity is passed as both context and listener, and the request type tells
		// onSuccess and onFailure which call is answering.
		callback = new RequestCallback<>(this, this, true, null, "",
				RequestTypes.RequestType.TRANSFER_MEMBER_BALANCE);
		RetrofitRequest.transferMemberBalance(params, callback);
	}

	@Override
	public void onSuccess(Object obj, Response response,
			RequestTypes.RequestType requestType) {
		// A null object means no TransferResponse was produced from the reply, so the user only
		// gets a generic retry message.
		if (obj == null) {
			AppUtils.showInfoDialog(this,
					"Unable to process request at this moment. Please try again later.");
		} else {

			TransferResponse res = (TransferResponse) obj;
			// Only the exact string "1" counts as success; for example "0" shows the generic
			// message and keeps the screen open.
			if (!res.getStatus().equals("1")) {
				AppUtils.showInfoDialog(this,
						"Unable to process request at this moment. Please try again later.");
            }
			else
            {
                String msg="Info :- "+res.getMsg();
                showInfoDialog(msg);
            }
		}
	}

	@Override
	public void onFailure(RetrofitError retrofitError,
			RequestTypes.RequestType requestType) {
		// Retrofit reports NETWORK for connection or I/O failures and UNEXPECTED for errors inside
		// the client; the remaining kinds, such as HTTP or conversion errors, show the error's own
		// message.
		if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
			AppUtils.showInfoDialog(this, "No network connection");
			// getCurrentFocus is null when no view has focus, and Snackbar.make needs a view, so
			// the snackbar is skipped then.
			if (getCurrentFocus() != null) {
				Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT).show();
			}

		} else if (retrofitError.getKind() == RetrofitError.Kind.UNEXPECTED) {
			AppUtils.showInfoDialog(this,
					"An un-expected error occurred. Please try again later");
			if (getCurrentFocus() != null) {
				Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT).show();
			}
		} else {
			AppUtils.showInfoDialog(this,
					"Failed - " + retrofitError.getMessage());
			if (getCurrentFocus() != null) {
				Snackbar.make(getCurrentFocus(), "No network connection", Snackbar.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar Up arrow, enabled in onCreate, closes the screen the same way Back does.
		case android.R.id.home:
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonTransfer:
			EditText etTransactionId = (EditText) findViewById(R.id.etTransactionId);
			String transactionId = etTransactionId.getText().toString();
			// trim makes whitespace-only input count as empty, but the values passed on to the
			// request are the untrimmed text.
			if (transactionId.trim().equals("")) {
				AppUtils.hideKeyboard(etTransactionId,
						TransferMemberBalanceActivity.this);
				AppUtils.showInfoDialog(TransferMemberBalanceActivity.this,
						"Please enter Member Id/Mobile No.");
			} else {
				EditText etAmount = (EditText) findViewById(R.id.etAmount);
				String amount = etAmount.getText().toString();
				if (amount.trim().equals("")) {
					AppUtils.hideKeyboard(etAmount,
							TransferMemberBalanceActivity.this);
					AppUtils.showInfoDialog(TransferMemberBalanceActivity.this,
							"Please enter amount.");
				} else {
					EditText etCnfAmount = (EditText) findViewById(R.id.etCnfAmount);
					String cnfAmount = etCnfAmount.getText().toString();
					if (cnfAmount.trim().equals("")) {
						AppUtils.hideKeyboard(etCnfAmount,
								TransferMemberBalanceActivity.this);
						AppUtils.showInfoDialog(
								TransferMemberBalanceActivity.this,
								"Please enter confirm amount.");
					} else {
						// The raw strings are compared, so "100" and "100.00" count as a mismatch
						// even though the amounts are equal.
						if (amount.equals(cnfAmount)) {
							transferBalance(transactionId, amount);
						} else {
							AppUtils.hideKeyboard(etCnfAmount,
									TransferMemberBalanceActivity.this);
							AppUtils.showInfoDialog(
									TransferMemberBalanceActivity.this,
									"Amount mismatch.");
						}
					}
				}
			}
			break;

		default:
			break;
		}
	}
}
