package com.v2s.b2bpaymentultra.model;

import java.util.ArrayList;
import java.util.List;

public class DthOperatorList {

    @com.b.a.a.a
    @com.b.a.a.c(a = "Data")
    private List<DthOperator> data = new ArrayList<>();

    public List<DthOperator> getData() {
        return data;
    }

    public class DthOperator {

        @com.b.a.a.a
        @com.b.a.a.c(a = "OperatorName")
        private String operatorName;

        @com.b.a.a.a
        @com.b.a.a.c(a = "OpCode")
        private String opCode;

        public String getOperatorName() {
            return operatorName;
        }

        public String getOpCode() {
            return opCode;
        }
    }
}
