package com.v2s.b2bpaymentultra.retrofit;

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
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.QueryMap;

public interface RestService {

    /**
     * Takes HashMap rather than Map, as several methods below do, so callers must pass that
     * concrete type.
     */
    @FormUrlEncoded
    @POST("/ChangePassword")
    void changePassword(@FieldMap HashMap<String, String> params,
                        RequestCallback<StatusResponse> statusResponseRequestCallback);

    /**
     * Registration posts to "/Registration"; the separate register method below targets
     * "/Register" and returns the raw response.
     */
    @FormUrlEncoded
    @POST("/Registration")
    void b2bRegistrationRequest(
            @FieldMap Map<String, String> params,
            RequestCallback<StatusResponse> statusResponseRequestCallback);

    @FormUrlEncoded
    @POST("/Login")
    void loginB2B(
            @FieldMap Map<String, String> params,
            RequestCallback<LoginResponse> loginResponseRequestCallback);

    /**
     * The caller's own balance and a member's balance use different paths but share AccountBalance
     * as the reply type.
     */
    @FormUrlEncoded
    @POST("/Balance")
    void getB2bBalance(
            @FieldMap HashMap<String, String> params,
            RequestCallback<AccountBalance> accountBalanceRequestCallback);


    @GET("/GetPrepaidOperators")
    void getPrepaidMobileOperators(
            @QueryMap Map<String, String> params,
            RequestCallback<MobileOperatorList> mobileOperatorListRequestCallback);


    @GET("/GetPostpaidOperators")
    void getPostpaidMobileOperators(
            @QueryMap Map<String, String> params,
            RequestCallback<MobileOperatorList> operatorListRequestCallback);

    @GET("/GetDTHOperators")
    void getDTHOperators(
            @QueryMap Map<String, String> params,
            RequestCallback<DthOperatorList> dthOperatorListRequestCallback);

    @GET("/GetDataCardOperators")
    void getDataCardOperators(
            @QueryMap Map<String, String> params,
            RequestCallback<DataCardOperatorList> dataCardOperatorListRequestCallback);

    /**
     * Typed with Response, so Retrofit passes the raw HTTP response to the callback without
     * converting the body.
     */
    @FormUrlEncoded
    @POST("/Register")
    void register(
            @FieldMap Map<String, String> params,
            RequestCallback<Response> registerResponseRequestCallback);

    /**
     * The app-start request returns branding and status data as AppInfo.
     */
    @FormUrlEncoded
    @POST("/APP_Start")
    void getInformation(
            @FieldMap Map<String, String> params,
            RequestCallback<AppInfo> registerResponseRequestCallback);

    @FormUrlEncoded
    @POST("/Ledger")
    void getLedger(@FieldMap HashMap<String, String> params,
                   RequestCallback<LedgerResponse> ledgerModelRequestCallback);

    @FormUrlEncoded
    @POST("/Member_Check_Balance")
    void getB2bMemberBalance(
            @FieldMap HashMap<String, String> params,
            RequestCallback<AccountBalance> accountBalanceRequestCallback);

    /**
     * The full and the search recharge history share RechargeHistoryResponse and differ only in
     * path.
     */
    @FormUrlEncoded
    @POST("/RechargeHistory")
    void getB2bRechargeHistory(@FieldMap HashMap<String, String> params,
                               RequestCallback<RechargeHistoryResponse> rechargeHistoryRequestCallback);

    @FormUrlEncoded
    @POST("/TransferAmountToMember")
    void transferMemberBalance(@FieldMap HashMap<String, String> params,
                               RequestCallback<TransferResponse> memberBalanceTransferResponseRequestCallback);

    @FormUrlEncoded
    @POST("/PlaceComplaintForRecharge")
    void placeB2bComplaints(@FieldMap HashMap<String, String> params,
                            RequestCallback<ComplaintResponse> complaintResponseRequestCallback);

    @FormUrlEncoded
    @POST("/SearchRechargeHistory")
    void searchB2bRechargeHistory(@FieldMap HashMap<String, String> params,
                                  RequestCallback<RechargeHistoryResponse> rechargeHistoryRequestCallback);

    /**
     * RetrofitRequest exposes this call under the name initiateB2bRechargeTransaction.
     */
    @FormUrlEncoded
    @POST("/Do_Transaction")
    void initiateB2bRecharge(@FieldMap Map<String, String> params,
                             RequestCallback<TransactionResponse> loginResponseRequestCallback);
}
