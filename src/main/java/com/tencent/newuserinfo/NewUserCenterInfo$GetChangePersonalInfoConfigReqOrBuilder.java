/*
 * Read-only view shared by the empty request message and its Builder.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$GetChangePersonalInfoConfigReqOrBuilder extends MessageLiteOrBuilder {
}
