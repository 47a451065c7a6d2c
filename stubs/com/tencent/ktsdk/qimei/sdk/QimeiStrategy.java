package com.tencent.ktsdk.qimei.sdk;

/**
 * Stands in for the outside device-id SDK's collection switches: which device values it may read.
 * Each setter keeps its flag and returns this for chaining.
 */
public class QimeiStrategy {
    public boolean imei = true;
    public boolean imsi = true;
    public boolean androidId = true;
    public boolean mac = true;
    public boolean buildModel = true;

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

    public QimeiStrategy enableBuildModel(boolean enable) {
        buildModel = enable;
        return this;
    }
}
