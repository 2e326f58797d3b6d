/*
 * Gson reads a recharge history reply into an overall status and a list of entries, one per order,
 * with number, provider, amount, status, type, via value and dates. The plain and search history
 * requests both parse into this type, and both classes are Serializable.
 */
package com.v2s.b2bpaymentultra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryResponse implements Serializable{

    @Expose
    @SerializedName("Status")
    private String status;

    /**
     * Starts as an empty list, so a reply without "Data" yields an empty list rather than null.
     */
    @Expose
    @SerializedName("Data")
    private List<RechargeEntry> data = new ArrayList<>();

    public List<RechargeEntry> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Being an inner class, each entry holds a hidden reference to its RechargeHistoryResponse,
     * which is serialized along with it.
     */
    public class RechargeEntry implements Serializable {

        /**
         * Order id and amount are boxed, so they are null when the key is absent, and unboxing
         * them then throws.
         */
        @Expose
        @SerializedName("OrderID")
        private Integer orderId;

        @Expose
        @SerializedName("MobileNo")
        private String mobileNo;

        @Expose
        @SerializedName("Provider")
        private String provider;

        @Expose
        @SerializedName("Amount")
        private Double amount;

        /**
         * Each entry has its own status, separate from the reply-level status above.
         */
        @Expose
        @SerializedName("Status")
        private String status;

        @Expose
        @SerializedName("Type")
        private String type;

        @Expose
        @SerializedName("Via")
        private String via;

        @Expose
        @SerializedName("Date")
        private String date;

        @Expose
        @SerializedName("Rollback_Date")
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
