package com.tencent.qimei.sdk;

/**
 * Stands in for the outside device-id SDK's collection switches: which device values it may read.
 * Each setter keeps its flag and returns this for chaining.
 */
public class QimeiStrategy {

    private boolean oaid = true;
    private boolean imei = true;
    private boolean imsi = true;
    private boolean androidId = true;
    private boolean mac = true;
    private boolean cid = true;
    private boolean processInfo = true;
    private boolean userAgreePrivacy;
    private boolean audit;

    public QimeiStrategy enableOAID(boolean enable) {
        oaid = enable;
        return this;
    }

    public QimeiStrategy enableIMEI(boolean enable) {
        imei = enable;
        return this;
    }

    public QimeiStrategy enableIMSI(boolean enable) {
        imsi = enable;
        return this;
    }

    public QimeiStrategy enableAndroidId(boolean enable) {
        androidId = enable;
        return this;
    }

    public QimeiStrategy enableMAC(boolean enable) {
        mac = enable;
        return this;
    }

    public QimeiStrategy enableCid(boolean enable) {
        cid = enable;
        return this;
    }

    public QimeiStrategy enableProcessInfo(boolean enable) {
        processInfo = enable;
        return this;
    }

    public QimeiStrategy setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
        return this;
    }

    public QimeiStrategy enableAudit(boolean enable) {
        audit = enable;
        return this;
    }
}
