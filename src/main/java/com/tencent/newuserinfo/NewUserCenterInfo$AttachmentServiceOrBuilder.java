/*
 * Read-only view of the sign-in message and its builder, with a presence check.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$AttachmentServiceOrBuilder extends MessageLiteOrBuilder {
    int getSignInDays();

    boolean hasSignInDays();
}
