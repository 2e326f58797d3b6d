package com.v2s.b2bpaymentultra.model;

import java.io.Serializable;

public class LoginResponse implements Serializable{

    @com.b.a.a.a
    @com.b.a.a.c(a = "Status")
    private String status;

    @com.b.a.a.a
    @com.b.a.a.c(a = "MemberID")
    private String memberId;

    @com.b.a.a.a
    @com.b.a.a.c(a = "Name")
    private String name;

    @com.b.a.a.a
    @com.b.a.a.c(a = "Balance")
    private String balance;

    @com.b.a.a.a
    @com.b.a.a.c(a = "CompanyNews")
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
