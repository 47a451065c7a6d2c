package com.tencent.qmethod.pandoraex.api;

/** The context of a monitored call, handed to an interceptor with the method's name and message. */
public class CallContext {
}
