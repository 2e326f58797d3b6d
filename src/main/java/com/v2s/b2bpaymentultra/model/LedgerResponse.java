/*
 * Gson reads a ledger reply into a status string and a list of entries, each holding credit,
 * debit, running balance, description and date text. Both classes are Serializable, so the parsed
 * reply can go through Java serialization as one object.
 */
package com.v2s.b2bpaymentultra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LedgerResponse implements Serializable {

    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("Data")
    private List<LedgerEntry> data = new ArrayList<>();

    public List<LedgerEntry> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }


    /**
     * An inner, not static, class: serializing one entry also writes its enclosing LedgerResponse
     * through the hidden outer reference.
     */
    public class LedgerEntry implements Serializable {

        /**
         * Amounts are boxed Doubles, so a missing key gives null and unboxing that value throws
         * NullPointerException.
         */
        @Expose
        @SerializedName("Credit")
        private Double credit;

        @Expose
        @SerializedName("Debit")
        private Double debit;

        @Expose
        @SerializedName("Balance")
        private Double balance;

        @Expose
        @SerializedName("Description")
        private String description;

        @Expose
        @SerializedName("Date")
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
