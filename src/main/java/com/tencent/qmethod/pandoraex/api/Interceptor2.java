/*
 * Callback given a method name, a message and a CallContext that returns a boolean, plus an isOpen
 * switch.
 */
package com.tencent.qmethod.pandoraex.api;

public interface Interceptor2 {

    boolean intercept(String methodName, String message, CallContext ctx);

    boolean isOpen();
}
