package com.tencent.qimei.sdk;

/**
 * Stands in for the outside device-id SDK's id pair: the short id (field c) and the 36-character
 * id.
 */
public class Qimei {

    public String c;

    private final String qimei36;

    public Qimei(String qimei16, String qimei36) {
        this.c = qimei16;
        this.qimei36 = qimei36;
    }

    public String getQimei16() {
        return c;
    }

    public String getQimei36() {
        return qimei36;
    }
}
