/*
 * Read accessors for the single level field, shared by message and builder.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$NobelLevelOrBuilder extends MessageLiteOrBuilder {
    int getLevel();

    boolean hasLevel();
}
