/*
 * Read accessors for a user's level, shared by message and builder.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$UserLevelOrBuilder extends MessageLiteOrBuilder {
    int getLevel();

    boolean hasLevel();
}
