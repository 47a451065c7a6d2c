package com.tencent.newuserinfo;

/**
 * Read-only view shared by the message and its Builder.
 */
public interface NewUserCenterInfo$GroupMemberOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
