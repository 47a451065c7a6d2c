package com.tencent.turingfd.sdk.base;

/**
 * What the host tells the SDK about itself: its channel, the decoder of the server's replies and
 * the check of whether it may fetch config now.
 */
public class AppInfo2 {

    public String channel;
    public PayloadDecoder decoder;
    public EnabledCheck enabledCheck;

    public EnabledCheck getEnabledCheck() {
        return enabledCheck;
    }
}
