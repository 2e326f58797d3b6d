package com.v2s.b2bpaymentultra.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LedgerResponse implements Serializable {

    @com.b.a.a.a
    @com.b.a.a.c(a = "Status")
    private String status;

    @com.b.a.a.a
    @com.b.a.a.c(a = "Data")
    private List<LedgerEntry> data = new ArrayList<>();

    public List<LedgerEntry> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }


    public class LedgerEntry implements Serializable {

        @com.b.a.a.a
        @com.b.a.a.c(a = "Credit")
        private Double credit;

        @com.b.a.a.a
        @com.b.a.a.c(a = "Debit")
        private Double debit;

        @com.b.a.a.a
        @com.b.a.a.c(a = "Balance")
        private Double balance;

        @com.b.a.a.a
        @com.b.a.a.c(a = "Description")
        private String description;

        @com.b.a.a.a
        @com.b.a.a.c(a = "Date")
        private String date;

        public Double getCredit() {
            return credit;
        }

        public Double getDebit() {
            return debit;
        }

        public Double getBalance() {
            return balance;
        }

        public String getDescription() {
            return description;
        }

        public String getDate() {
            return date;
        }
    }
}
