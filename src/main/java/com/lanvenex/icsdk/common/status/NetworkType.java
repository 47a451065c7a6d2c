/*
 * Connection kinds, each with a lowercase name and an int code; getTypeValue returns 4 for both
 * ETHER and UNKNOWN, so compare the constants instead.
 */
package com.lanvenex.icsdk.common.status;

public enum NetworkType {
    DISCONNECT("disconnect", 0),
    WIFI("wifi", 1),
    MOBILE("mobile", 2),
    ETHER("ethernet", 4),
    UNKNOWN("unknown", 4);

    private String mTypeName;

    private int mTypeValue;

    NetworkType(String typeName, int typeValue) {
        mTypeName = typeName;
        mTypeValue = typeValue;
    }

    public String getTypeName() {
        return mTypeName;
    }

    public int getTypeValue() {
        return mTypeValue;
    }
}
