/*
 * Reply to a member balance transfer, holding only a status and a message that Gson reads as plain
 * text.
 */
package com.v2s.b2bpaymentultra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferResponse {

    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("MSG")
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
