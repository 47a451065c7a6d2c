/*
 * Read access to uid, implemented by both the request message and its builder.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$GetQQPersonalInfoReqOrBuilder extends MessageLiteOrBuilder {
    long getUid();

    boolean hasUid();
}
