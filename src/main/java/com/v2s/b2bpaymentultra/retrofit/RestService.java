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

    @GET("/ChangePassword")
    void changePassword(@QueryMap HashMap<String, String> params,
                        RequestCallback<StatusResponse> statusResponseRequestCallback);

    @GET("/Registration")
    void b2bRegistrationRequest(
            @QueryMap Map<String, String> params,
            RequestCallback<StatusResponse> statusResponseRequestCallback);

    @GET("/Login")
    void loginB2B(
            @QueryMap Map<String, String> params,
            RequestCallback<LoginResponse> loginResponseRequestCallback);

    @GET("/Balance")
    void getB2bBalance(
            @QueryMap HashMap<String, String> params,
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

    @FormUrlEncoded
    @POST("/Register")
    void register(
            @FieldMap Map<String, String> params,
            RequestCallback<Response> registerResponseRequestCallback);

    @FormUrlEncoded
    @POST("/APP_Start")
    void getInformation(
            @FieldMap Map<String, String> params,
            RequestCallback<AppInfo> registerResponseRequestCallback);

    @GET("/Ledger")
    void getLedger(@QueryMap HashMap<String, String> params,
                   RequestCallback<LedgerResponse> ledgerModelRequestCallback);

    @GET("/Member_Check_Balance")
    void getB2bMemberBalance(
            @QueryMap HashMap<String, String> params,
            RequestCallback<AccountBalance> accountBalanceRequestCallback);

    @GET("/RechargeHistory")
    void getB2bRechargeHistory(@QueryMap HashMap<String, String> params,
                               RequestCallback<RechargeHistoryResponse> rechargeHistoryRequestCallback);

    @GET("/TransferAmountToMember")
    void transferMemberBalance(@QueryMap HashMap<String, String> params,
                               RequestCallback<TransferResponse> memberBalanceTransferResponseRequestCallback);

    @GET("/PlaceComplaintForRecharge")
    void placeB2bComplaints(@QueryMap HashMap<String, String> params,
                            RequestCallback<ComplaintResponse> complaintResponseRequestCallback);

    @GET("/SearchRechargeHistory")
    void searchB2bRechargeHistory(@QueryMap HashMap<String, String> params,
                                  RequestCallback<RechargeHistoryResponse> rechargeHistoryRequestCallback);

    @GET("/Do_Transaction")
    void initiateB2bRecharge(@QueryMap Map<String, String> params,
                             RequestCallback<TransactionResponse> loginResponseRequestCallback);
}
