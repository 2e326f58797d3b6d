package com.v2s.b2bpaymentultra.model;

public class TransactionResponse {

    @com.b.a.a.a
    @com.b.a.a.c(a = "Status")
    private String status;

    @com.b.a.a.a
    @com.b.a.a.c(a = "MSG")
    private String msg;

    @com.b.a.a.a
    @com.b.a.a.c(a = "TransactionMSG")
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
