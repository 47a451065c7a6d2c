/*
 * Read-only accessors that both the response message and its Builder implement, pairing each
 * field's getter with a has-check.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$ChangePersonalInfoRspOrBuilder extends MessageLiteOrBuilder {
    String getErrorMsg();

    ByteString getErrorMsgBytes();

    int getResult();

    long getUid();

    boolean hasErrorMsg();

    boolean hasResult();

    boolean hasUid();
}
