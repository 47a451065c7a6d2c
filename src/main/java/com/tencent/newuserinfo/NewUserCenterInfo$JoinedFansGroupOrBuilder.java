/*
 * Accessors that the joined-fans-group message and its forwarding Builder both implement.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$JoinedFansGroupOrBuilder extends MessageLiteOrBuilder {
    int getFanGroupLevel();

    /**
     * Never null: returns the default logo when the field is unset.
     */
    NewUserCenterInfo$FanGroupLogo getFanGroupLogo();

    boolean hasFanGroupLevel();

    boolean hasFanGroupLogo();
}
