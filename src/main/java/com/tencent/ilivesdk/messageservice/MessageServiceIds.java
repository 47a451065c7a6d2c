package com.tencent.ilivesdk.messageservice;

/**
 * The command and sub-command under which the message service sends a public chat message
 * (NewPublicChatReq) through the channel. The tree names no values for them; these are the
 * service's own numbers until the chat server's are known.
 */
public final class MessageServiceIds {

    /** The chat (word) service's command. */
    public static final int SERVICE_ID = 0x3e1;

    /** Its sub-command for a new public chat message. */
    public static final int COMMAND_ID = 0x1;

    private MessageServiceIds() {
    }
}
