package com.tencent.dcl;

/**
 * What the app tells DCL about itself at init; the setters chain.
 */
public class ProductInfo {
    private final String productId;
    private final ChannelType channelType;
    private final boolean debug;
    private String versionName;
    private int versionCode;
    private String qimei;
    private String userId;
    private boolean reportable;
    private boolean dclLoggable;

    public ProductInfo(String productId, ChannelType channelType, boolean debug) {
        this.productId = productId;
        this.channelType = channelType;
        this.debug = debug;
    }

    public ProductInfo versionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public ProductInfo versionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public ProductInfo qimei(String qimei) {
        this.qimei = qimei;
        return this;
    }

    public ProductInfo userId(String userId) {
        this.userId = userId;
        return this;
    }

    public ProductInfo reportable(boolean reportable) {
        this.reportable = reportable;
        return this;
    }

    public ProductInfo dclLoggable(boolean dclLoggable) {
        this.dclLoggable = dclLoggable;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getQimei() {
        return qimei;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isReportable() {
        return reportable;
    }

    public boolean isDclLoggable() {
        return dclLoggable;
    }
}
