/*
 * Gson maps the reply's "Data" array into data card operators, each a display name paired with its
 * operator code.
 */
package com.v2s.b2bpaymentultra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DataCardOperatorList {

    /**
     * Starts as an empty list, so a reply that lacks the "Data" key still yields an empty list
     * instead of null.
     */
    @Expose
    @SerializedName("Data")
    private List<DataCardOperator> data = new ArrayList<>();

    public List<DataCardOperator> getData() {
        return data;
    }

    public class DataCardOperator {

        @Expose
        @SerializedName("OperatorName")
        private String operatorName;

        @Expose
        @SerializedName("OpCode")
        private String opCode;

        public String getOperatorName() {
            return operatorName;
        }

        public String getOpCode() {
            return opCode;
        }
    }
}
