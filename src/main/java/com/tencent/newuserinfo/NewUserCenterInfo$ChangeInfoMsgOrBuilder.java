/*
 * Read accessors shared by the ChangeInfoMsg message and its Builder, which forwards each call to
 * its wrapped instance.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$ChangeInfoMsgOrBuilder extends MessageLiteOrBuilder {
    NewUserCenterInfo$ChangePersonalInfoReq getChangeInfoMsg();

    int getClientType();

    boolean getIsBeat();

    long getUid();

    /**
     * Tells an unset field apart from getChangeInfoMsg, which then returns a default instance.
     */
    boolean hasChangeInfoMsg();

    boolean hasClientType();

    boolean hasIsBeat();

    boolean hasUid();
}
