package com.v2s.b2bpaymentultra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfo {

    @Expose
    @SerializedName("Logo")
    private String logo;

    @Expose
    @SerializedName("Company")
    private String company;

    @Expose
    @SerializedName("Color")
    private String color;

    @Expose
    @SerializedName("CopyRight")
    private String copyRight;

    @Expose
    @SerializedName("SupportNumber")
    private String supportNumber;

    /**
     * The white-label flag arrives as text, so callers compare strings rather than read a boolean;
     * a missing key leaves it null.
     */
    @Expose
    @SerializedName("IsWhiteLabel")
    private String isWhiteLabel;

    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("MSG")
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
