/*
 * Gson maps the reply's "Data" array into DTH operators, each a display name paired with its
 * operator code.
 */
package com.v2s.b2bpaymentultra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DthOperatorList {

    /**
     * Starts as an empty list, so when the reply has no "Data" key getData returns an empty list
     * rather than null.
     */
    @Expose
    @SerializedName("Data")
    private List<DthOperator> data = new ArrayList<>();

    public List<DthOperator> getData() {
        return data;
    }

    public class DthOperator {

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
