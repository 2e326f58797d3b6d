package com.v2s.b2bpaymentultra.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryResponse implements Serializable{

    @com.b.a.a.a
    @com.b.a.a.c(a = "Status")
    private String status;

    @com.b.a.a.a
    @com.b.a.a.c(a = "Data")
    private List<RechargeEntry> data = new ArrayList<>();

    public List<RechargeEntry> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public class RechargeEntry implements Serializable {

        @com.b.a.a.a
        @com.b.a.a.c(a = "OrderID")
        private Integer orderId;

        @com.b.a.a.a
        @com.b.a.a.c(a = "MobileNo")
        private String mobileNo;

        @com.b.a.a.a
        @com.b.a.a.c(a = "Provider")
        private String provider;

        @com.b.a.a.a
        @com.b.a.a.c(a = "Amount")
        private Double amount;

        @com.b.a.a.a
        @com.b.a.a.c(a = "Status")
        private String status;

        @com.b.a.a.a
        @com.b.a.a.c(a = "Type")
        private String type;

        @com.b.a.a.a
        @com.b.a.a.c(a = "Via")
        private String via;

        @com.b.a.a.a
        @com.b.a.a.c(a = "Date")
        private String date;

        @com.b.a.a.a
        @com.b.a.a.c(a = "Rollback_Date")
        private String rollbackDate;

        public Integer getOrderId() {
            return orderId;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getProvider() {
            return provider;
        }

        public Double getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getVia() {
            return via;
        }

        public String getDate() {
            return date;
        }

        public String getRollbackDate() {
            return rollbackDate;
        }
    }
}
