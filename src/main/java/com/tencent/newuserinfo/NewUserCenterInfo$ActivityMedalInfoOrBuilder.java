/*
 * Read-only view of the medal message and its builder: a count with a presence flag, plus an
 * indexed list.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface NewUserCenterInfo$ActivityMedalInfoOrBuilder extends MessageLiteOrBuilder {
    NewUserCenterInfo$MedalInfo getMedalInfo(int i);

    int getMedalInfoCount();

    List<NewUserCenterInfo$MedalInfo> getMedalInfoList();

    /**
     * Returns 0 when the count is unset, so use hasMedalNum to tell the two apart.
     */
    int getMedalNum();

    boolean hasMedalNum();
}
