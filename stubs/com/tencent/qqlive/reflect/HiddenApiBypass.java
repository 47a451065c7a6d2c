package com.tencent.qqlive.reflect;

import java.lang.reflect.Method;

/**
 * Stand-in for the hidden-API bypass helper of the outside qqlive reflect library: asks the
 * runtime (dalvik.system.VMRuntime.setHiddenApiExemptions) to exempt the given signature prefixes.
 */
public class HiddenApiBypass {

    public static boolean addHiddenApiExemptions(String... signaturePrefixes) {
        try {
            Class<?> vmRuntime = Class.forName("dalvik.system.VMRuntime");
            Method getRuntime = vmRuntime.getDeclaredMethod("getRuntime");
            Method setExemptions = vmRuntime.getDeclaredMethod("setHiddenApiExemptions", String[].class);
            Object runtime = getRuntime.invoke(null);
            setExemptions.invoke(runtime, (Object) signaturePrefixes);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
