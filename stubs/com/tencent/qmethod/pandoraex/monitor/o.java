package com.tencent.qmethod.pandoraex.monitor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stands in for the privacy-API monitor's reflective call hook of the outside privacy-compliance
 * SDK: the app routes its Method.invoke calls through it so the SDK can watch them. Here the call
 * is made directly, with nothing watched or reported.
 */
public class o {

    public static Object ʻ(Method method, Object receiver, Object... args)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }
}
