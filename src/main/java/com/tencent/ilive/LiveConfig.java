package com.tencent.ilive;

/**
 * How the host starts the live SDK. So far it holds which SDK kind runs (audience only, anchor, or
 * both); the host's setup fills in the rest as it is brought in.
 */
public class LiveConfig {

    /** The SDK kind: watching only, broadcasting, or both. */
    public enum SDKType {
        AUDIENCE,
        ANCHOR,
        FULL
    }

    public SDKType sdkType = SDKType.AUDIENCE;
}
