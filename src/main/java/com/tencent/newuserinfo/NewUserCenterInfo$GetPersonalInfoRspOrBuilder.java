/*
 * Read-only accessors for a personal-info response message: an int error code and eleven singular
 * sub-message fields. Each of these singular fields is paired with a has method that reports
 * presence separately from the value its getter returns.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface NewUserCenterInfo$GetPersonalInfoRspOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasErrCode();
    int getErrCode();

    boolean hasUserBasicInfo();
    NewUserCenterInfo$UserBasicInfo getUserBasicInfo();

    boolean hasFanGroupInfo();
    NewUserCenterInfo$FanGroupInfo getFanGroupInfo();

    /**
     * This one repeated field has no has method; an empty list means no entries, and
     * getJoinedFanGroup takes an index from 0 to getJoinedFanGroupCount() minus one.
     */
    List<NewUserCenterInfo$JoinedFansGroup>
    getJoinedFanGroupList();
    NewUserCenterInfo$JoinedFansGroup getJoinedFanGroup(int index);
    int getJoinedFanGroupCount();

    boolean hasFollowRelation();
    NewUserCenterInfo$FollowRelation getFollowRelation();

    boolean hasNobilityMedalInfo();
    NewUserCenterInfo$MedalInfo getNobilityMedalInfo();

    boolean hasActivityMedalInfo();
    NewUserCenterInfo$ActivityMedalInfo getActivityMedalInfo();

    boolean hasGiftCharm();
    NewUserCenterInfo$GiftCharmInfo getGiftCharm();

    boolean hasTreasure();
    NewUserCenterInfo$Treasure getTreasure();

    boolean hasAttchmentService();
    NewUserCenterInfo$AttachmentService getAttchmentService();

    boolean hasNobelLevel();
    NewUserCenterInfo$NobelLevel getNobelLevel();

    boolean hasUserDetailInfo();
    NewUserCenterInfo$UserDetailInfo getUserDetailInfo();

    boolean hasUserLevel();
    NewUserCenterInfo$UserLevel getUserLevel();
}
