package com.tencent.qmethod.pandoraex.core.data;

/**
 * One monitored API call: the key its handler is registered under and the method it names.
 */
public class ApiCall<T> {

    public final String key;
    public final String methodName;

    public ApiCall(String key, String methodName) {
        this.key = key;
        this.methodName = methodName;
    }
}
