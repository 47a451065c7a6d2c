/*
 * Read-only accessors shared by the change-nickname message and its Builder, so callers can read
 * either one the same way.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$ChangeNickInfoItemOrBuilder extends MessageLiteOrBuilder {
    String getBillNo();

    ByteString getBillNoBytes();

    String getNickDst();

    ByteString getNickDstBytes();

    int getPrice();

    long getTimeStamp();

    /**
     * Each has-method reports whether its field was set, even when the value equals the default.
     */
    boolean hasBillNo();

    boolean hasNickDst();

    boolean hasPrice();

    boolean hasTimeStamp();
}
