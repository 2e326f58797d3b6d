package com.v2s.b2bpaymentultra.model;

public class AppInfo {

    @com.b.a.a.a
    @com.b.a.a.c(a = "Logo")
    private String logo;

    @com.b.a.a.a
    @com.b.a.a.c(a = "Company")
    private String company;

    @com.b.a.a.a
    @com.b.a.a.c(a = "Color")
    private String color;

    @com.b.a.a.a
    @com.b.a.a.c(a = "CopyRight")
    private String copyRight;

    @com.b.a.a.a
    @com.b.a.a.c(a = "SupportNumber")
    private String supportNumber;

    @com.b.a.a.a
    @com.b.a.a.c(a = "IsWhiteLabel")
    private String isWhiteLabel;

    @com.b.a.a.a
    @com.b.a.a.c(a = "Status")
    private String status;

    @com.b.a.a.a
    @com.b.a.a.c(a = "MSG")
    private String msg;

    public String getLogo() {
        return logo;
    }

    public String getCompany() {
        return company;
    }

    public String getColor() {
        return color;
    }

    public String getCopyRight() {
        return copyRight;
    }

    public String getSupportNumber() {
        return supportNumber;
    }

    public String getIsWhiteLabel() {
        return isWhiteLabel;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
