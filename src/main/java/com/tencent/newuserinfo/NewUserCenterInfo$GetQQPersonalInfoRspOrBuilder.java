/*
 * Read access to the error code and two nested info parts, implemented by the response message and
 * its builder.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$GetQQPersonalInfoRspOrBuilder extends MessageLiteOrBuilder {
    int getErrCode();

    /**
     * Yields the default instance, not null, while hasUserBasicInfo is false.
     */
    NewUserCenterInfo$UserBasicInfo getUserBasicInfo();

    NewUserCenterInfo$UserDetailInfo getUserDetailInfo();

    boolean hasErrCode();

    boolean hasUserBasicInfo();

    boolean hasUserDetailInfo();
}
