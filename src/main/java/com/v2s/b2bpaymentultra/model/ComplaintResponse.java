/*
 * Holds just the status string that Gson reads from the reply to a recharge complaint request.
 */
package com.v2s.b2bpaymentultra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplaintResponse {

    @Expose
    @SerializedName("Status")
    private String status;

    public String getStatus() {
        return status;
    }
}
