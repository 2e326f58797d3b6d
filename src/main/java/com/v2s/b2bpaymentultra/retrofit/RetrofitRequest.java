/*
 * Static front door to RestService: each method passes its map and callback straight to the
 * matching service method and returns at once, and the result arrives later through the callback.
 * The service proxy is built once, when the class first loads, from ApiApplication's rest adapter,
 * so that adapter must be ready before any of these methods is first called.
 */
package com.v2s.b2bpaymentultra.retrofit;

import com.v2s.b2bpaymentultra.ApiApplication;
import com.v2s.b2bpaymentultra.model.AccountBalance;
import com.v2s.b2bpaymentultra.model.AppInfo;
import com.v2s.b2bpaymentultra.model.ComplaintResponse;
import com.v2s.b2bpaymentultra.model.DataCardOperatorList;
import com.v2s.b2bpaymentultra.model.DthOperatorList;
import com.v2s.b2bpaymentultra.model.LedgerResponse;
import com.v2s.b2bpaymentultra.model.LoginResponse;
import com.v2s.b2bpaymentultra.model.MobileOperatorList;
import com.v2s.b2bpaymentultra.model.RechargeHistoryResponse;
import com.v2s.b2bpaymentultra.model.StatusResponse;
import com.v2s.b2bpaymentultra.model.TransactionResponse;
import com.v2s.b2bpaymentultra.model.TransferResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit.client.Response;
import retrofit.http.FieldMap;

public class RetrofitRequest {

    /**
     * Built during class initialization and shared by all methods; an exception here leaves the
     * class unusable, and later calls fail with NoClassDefFoundError.
     */
    private static RestService restService = ApiApplication.getRestAdapter()
            .create(RestService.class);

    /**
     * Posts registration fields to "/Registration"; this is distinct from register, which posts to
     * "/Register".
     */
    public static void b2bRegistrationRequest(@FieldMap Map<String, String> params,
                                              RequestCallback<StatusResponse> statusResponseRequestCallback) {
        restService.b2bRegistrationRequest(params, statusResponseRequestCallback);
    }

    /**
     * Password change fields go out as a form body, and the callback receives a status and
     * message.
     */
    public static void changePassword(@FieldMap HashMap<String, String> params,
                                      RequestCallback<StatusResponse> statusResponseRequestCallback) {
        restService.changePassword(params, statusResponseRequestCallback);
    }

    /**
     * Sends the login form fields; the callback receives status, member id, name, balance and
     * company news.
     */
    public static void loginB2B(
            @FieldMap Map<String, String> params,
            RequestCallback<LoginResponse> loginResponseRequestCallback) {
        restService.loginB2B(params, loginResponseRequestCallback);
    }

    /**
     * Fetches the caller's own balance through "/Balance"; member balances go through
     * getB2bMemberBalance and "/Member_Check_Balance".
     */
    public static void getB2bBalance(
            @FieldMap HashMap<String, String> params,
            RequestCallback<AccountBalance> accountBalanceRequestCallback) {
        restService.getB2bBalance(params, accountBalanceRequestCallback);
    }

    /**
     * Calls a service method with a different name, initiateB2bRecharge, which posts to
     * "/Do_Transaction".
     */
    public static void initiateB2bRechargeTransaction(@FieldMap Map<String, String> params,
                                                      RequestCallback<TransactionResponse> loginResponseRequestCallback) {
        restService.initiateB2bRecharge(params, loginResponseRequestCallback);
    }

    public static void getPrepaidMobileOperators(
            @FieldMap Map<String, String> params,
            RequestCallback<MobileOperatorList> operatorListRequestCallback) {
        restService.getPrepaidMobileOperators(params, operatorListRequestCallback);
    }

    /**
     * Like the prepaid call, this sends query parameters on a GET, and the reply is parsed into
     * MobileOperatorList.
     */
    public static void getPostpaidMobileOperators(
            @FieldMap Map<String, String> params,
            RequestCallback<MobileOperatorList> operatorListRequestCallback) {
        restService.getPostpaidMobileOperators(params, operatorListRequestCallback);
    }

    /**
     * Sends query parameters on a GET; the operator list comes back in DthOperatorList.
     */
    public static void getDTHOperators(
            @FieldMap Map<String, String> params,
            RequestCallback<DthOperatorList> dthOperatorListRequestCallback) {
        restService.getDTHOperators(params, dthOperatorListRequestCallback);
    }

    /**
     * Sends query parameters on a GET to "/GetDataCardOperators".
     */
    public static void getDataCardOperators(
            @FieldMap Map<String, String> params,
            RequestCallback<DataCardOperatorList> dataCardOperatorListRequestCallback) {
        restService.getDataCardOperators(params, dataCardOperatorListRequestCallback);
    }

    /**
     * The callback receives the raw Response, because the service declares Response as the reply
     * type.
     */
    public static void register(@FieldMap Map<String, String> params,
                                RequestCallback<Response> registerResponseRequestCallback) {
        restService.register(params, registerResponseRequestCallback);
    }

    /**
     * Fetches app-start information such as branding and the support number as AppInfo.
     */
    public static void getInformation(@FieldMap Map<String, String> params,
                                      RequestCallback<AppInfo> registerResponseRequestCallback) {
        restService.getInformation(params, registerResponseRequestCallback);
    }

    /**
     * Ledger entries with credit, debit and running balance arrive in LedgerResponse.
     */
    public static void getLedger(@FieldMap HashMap<String, String> params,
                                 RequestCallback<LedgerResponse> ledgerModelRequestCallback) {
        restService.getLedger(params, ledgerModelRequestCallback);
    }

    /**
     * Checks a member's balance through "/Member_Check_Balance", with the same reply type as
     * getB2bBalance.
     */
    public static void getB2bMemberBalance(
            @FieldMap HashMap<String, String> params,
            RequestCallback<AccountBalance> accountBalanceRequestCallback) {
        restService.getB2bMemberBalance(params, accountBalanceRequestCallback);
    }

    /**
     * Full history; searchB2bRechargeHistory below returns the same type from a different path.
     */
    public static void getB2bRechargeHistory(@FieldMap HashMap<String, String> params,
                                             RequestCallback<RechargeHistoryResponse> rechargeHistoryRequestCallback) {
        restService.getB2bRechargeHistory(params, rechargeHistoryRequestCallback);
    }

    /**
     * Posts the transfer fields, and the outcome arrives as a status and message.
     */
    public static void transferMemberBalance(@FieldMap HashMap<String, String> params,
                                             RequestCallback<TransferResponse> transferResponseRequestCallback) {
        restService.transferMemberBalance(params, transferResponseRequestCallback);
    }

    /**
     * Posts a recharge complaint; only a status comes back.
     */
    public static void placeB2bComplaints(@FieldMap HashMap<String, String> params,
                                          RequestCallback<ComplaintResponse> complaintResponseRequestCallback) {
        restService.placeB2bComplaints(params, complaintResponseRequestCallback);
    }

    /**
     * Search variant of the history call, posting to "/SearchRechargeHistory".
     */
    public static void searchB2bRechargeHistory(@FieldMap HashMap<String, String> params,
                                                RequestCallback<RechargeHistoryResponse> rechargeHistoryRequestCallback) {
        restService.searchB2bRechargeHistory(params, rechargeHistoryRequestCallback);
    }
}
