/*
 * Accessors shared by the request message and its builder, so code can read the four fields from
 * either one the same way.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$ChangePersonalInfoReqOrBuilder extends MessageLiteOrBuilder {
    NewUserCenterInfo$A2Key getA2();

    int getIsSyncQqPic();

    NewUserCenterInfo$UserBasicInfo getUserBasicInfo();

    NewUserCenterInfo$UserDetailInfo getUserDetailInfo();

    boolean hasA2();

    boolean hasIsSyncQqPic();

    /**
     * Getters return a default value when a field is unset, so the has* methods are how callers
     * tell unset apart from default.
     */
    boolean hasUserBasicInfo();

    boolean hasUserDetailInfo();
}
