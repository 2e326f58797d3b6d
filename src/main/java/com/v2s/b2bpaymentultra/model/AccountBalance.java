package com.v2s.b2bpaymentultra.model;

public class AccountBalance {

    @com.b.a.a.a
    @com.b.a.a.c(a = "Status")
    private String status;

    @com.b.a.a.a
    @com.b.a.a.c(a = "Balance")
    private String balance;

    public String getStatus() {
        return status;
    }

    public String getBalance() {
        return balance;
    }
}
