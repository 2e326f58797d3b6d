/*
 * Holds the login reply that Gson fills: status, member id, name, balance and company news, all
 * kept as strings. It is Serializable so the whole result can pass through Java serialization, and
 * callers must parse the balance before any arithmetic.
 */
package com.v2s.b2bpaymentultra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResponse implements Serializable{

    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("MemberID")
    private String memberId;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Balance")
    private String balance;

    @Expose
    @SerializedName("CompanyNews")
    private String companyNews;

    public String getStatus() {
        return status;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public String getBalance() {
        return balance;
    }

    public String getCompanyNews() {
        return companyNews;
    }
}
