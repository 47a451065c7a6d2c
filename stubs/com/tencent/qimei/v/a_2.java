package com.tencent.qimei.v;

/**
 * Stands in for the device-id SDK's library names: f() names its native cipher library.
 */
public class a_2 {
    public static String f() {
        return "startrail";
    }
}
