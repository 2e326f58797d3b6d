/*
 * Reply to a recharge transaction request: a status, a general message and a separate transaction
 * message, each a string that Gson takes from the JSON key named in its annotation.
 */
package com.v2s.b2bpaymentultra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionResponse {

    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("MSG")
    private String msg;

    @Expose
    @SerializedName("TransactionMSG")
    private String transactionMsg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getTransactionMsg() {
        return transactionMsg;
    }
}
