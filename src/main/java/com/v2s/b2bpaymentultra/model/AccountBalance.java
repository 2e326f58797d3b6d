/*
 * Holds a balance reply that Gson fills from the JSON keys "Status" and "Balance"; both stay
 * strings, so callers parse the amount themselves.
 */
package com.v2s.b2bpaymentultra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountBalance {

    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("Balance")
    private String balance;

    public String getStatus() {
        return status;
    }

    public String getBalance() {
        return balance;
    }
}
