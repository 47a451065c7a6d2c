package com.tencent.qimei.uin;

/**
 * Stands in for the device-id SDK's native-library switch: {@link #a} tells whether its native
 * cipher library is loaded, {@link #f(String)} loads the library of that name (a device without it
 * leaves the switch off).
 */
public class U {
    public static volatile boolean a;

    public static void f(String libraryName) {
        try {
            System.loadLibrary(libraryName);
            a = true;
        } catch (Throwable e) {
            a = false;
        }
    }
}
