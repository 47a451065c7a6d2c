package com.tencent.qmethod.pandoraex.monitor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The monitored form of reflective calls, the same hook as {@link o}.
 */
public class ReflectionInvoker {

    public static Object invoke(Method method, Object receiver, Object... args)
            throws IllegalAccessException, InvocationTargetException {
        return o.ʻ(method, receiver, args);
    }
}
