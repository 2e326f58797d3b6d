package com.v2s.b2bpaymentultra.model;

public class ComplaintResponse {

    @com.b.a.a.a
    @com.b.a.a.c(a = "Status")
    private String status;

    public String getStatus() {
        return status;
    }
}
