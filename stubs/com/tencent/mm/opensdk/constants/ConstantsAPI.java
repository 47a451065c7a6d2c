package com.tencent.mm.opensdk.constants;

/** Stands in for the chat app's open SDK: the kinds of request and response. */
public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_PAY_BY_WX = 5;
    /** A value of its own, beside the others. */
    public static final int COMMAND_LAUNCH_WX_MINIPROGRAM = 27;

    private ConstantsAPI() {
    }
}
