/*
 * Checks what RequestCallback does around every request: the progress dialog, the two lines it
 * logs under the Retrofit tag, and how each kind of failure is reported. One test goes through a
 * real screen and server reply. The others build a callback directly and call success or failure
 * with hand-made Retrofit responses and errors, so the log text and dialogs can be compared
 * exactly.
 */
package com.v2s.b2bpaymentultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.v2s.b2bpaymentultra.model.AccountBalance;
import com.v2s.b2bpaymentultra.retrofit.RequestCallback;
import com.v2s.b2bpaymentultra.retrofit.RequestTypes.RequestType;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedString;

public class RequestPlumbingTest extends AppTest {
    /**
     * Only message text is kept, so whole log sequences can be compared with List.of.
     */
    private static List<String> log() {
        return ShadowLog.getLogsForTag("Retrofit").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void aRequestShowsProgressAndLogsItsModelOnceTheBodyIsRead() throws Exception {
        signIn("R1001", "asha@123", "Retailer");
        Activity check = open(CheckMemberBalance.class);
        type(check, R.id.etTransactionId, "R1002");
        // performClick is called directly so the progress dialog can be captured while it is still
        // showing, before the reply is awaited.
        check.findViewById(R.id.buttonPlaceComplain).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        awaitReplies();
        assertFalse(progress.isShowing());
        String balance = String.format("%.2f", balanceOf("R1002", "balaji@123"));
        // The logged URL drops the query string. The second line is the model as indented JSON,
        // and exactly these two lines are written.
        assertEquals(List.of("RequestCallback==> URL==> " + endpoint + "/Member_Check_Balance",
                "RequestCallback==> Model==> {\n  \"Status\": \"1\",\n  \"Balance\": \"" + balance + "\"\n}"), log());
        assertEquals("Member balance is : " + balance, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                R.id.tvRequestResponse));
    }

    @Test
    public void aBodyLeftToReadIsLoggedAsItIs() throws Exception {
        signIn("R1001", "asha@123", "Retailer");
        DistributorDashboardActivity dashboard = open(DistributorDashboardActivity.class);
        awaitReplies();
        // The dashboard logs its own requests on open, so the log is cleared to keep only this
        // callback's lines.
        ShadowLog.reset();
        TypedString body = new TypedString("{\"Status\":\"1\",\"Balance\":\"12.50\"}");
        AccountBalance model = (AccountBalance) new GsonConverter(new Gson()).fromBody(body, AccountBalance.class);
        // The third argument is false here and true in the failure test, where each new callback
        // makes a progress dialog the latest one.
        new RequestCallback<AccountBalance>(dashboard, dashboard, false, null, "", RequestType.BALANCE_B2B)
                .success(model, new Response(endpoint + "/Balance?username=R1001", 200, "OK", Collections.emptyList(), body));
        // With a TypedString body in the Response, the callback logs that raw body text instead of
        // an indented model.
        assertEquals(List.of("RequestCallback==> URL==> " + endpoint + "/Balance",
                "RequestCallback==> Body==> {\"Status\":\"1\",\"Balance\":\"12.50\"}"), log());
        assertEquals("Balance in your account is : 12.50", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failuresAreReportedByTheirKind() throws Exception {
        signIn("R1001", "asha@123", "Retailer");
        ChangePasswordActivity screen = open(ChangePasswordActivity.class);
        String url = endpoint + "/ChangePassword";
        // One error of each kind: network, unexpected and HTTP. The HTTP message includes status
        // code and reason, as in "500 Server Error".
        RetrofitError[] errors = {
                RetrofitError.networkError(url, new IOException("refused")),
                RetrofitError.unexpectedError(url, new IllegalStateException()),
                RetrofitError.httpError(url, new Response(url, 500, "Server Error", Collections.emptyList(), null), null, null),
        };
        String[] messages = {"Failed - No network connection", "Failed - An un-expected error occurred. Please try again later",
                "Failed - 500 Server Error"};
        for (int i = 0; i < errors.length; i++) {
            RequestCallback<Object> callback = new RequestCallback<>(screen, screen, true, null, "", RequestType.CHANGE_PASSWORD);
            Dialog progress = ShadowDialog.getLatestDialog();
            // Each failure must dismiss the dialog that its own callback showed before the message
            // appears.
            callback.failure(errors[i]);
            assertFalse(progress.isShowing());
            assertEquals(messages[i], dialogMessage());
        }
    }
}
