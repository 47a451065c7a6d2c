package com.tencent.newuserinfo;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class NewUserCenterInfo$GetPersonalInfoRsp
	extends GeneratedMessageLite<NewUserCenterInfo$GetPersonalInfoRsp, NewUserCenterInfo$GetPersonalInfoRsp.Builder>
	implements NewUserCenterInfo$GetPersonalInfoRspOrBuilder {
    public static final int ERR_CODE_FIELD_NUMBER = 1;
    private int errCode_;
    public static final int USER_BASIC_INFO_FIELD_NUMBER = 2;
    private NewUserCenterInfo$UserBasicInfo userBasicInfo_;
    public static final int FAN_GROUP_INFO_FIELD_NUMBER = 3;
    private NewUserCenterInfo$FanGroupInfo fanGroupInfo_;
    public static final int JOINED_FAN_GROUP_FIELD_NUMBER = 4;
    private Internal.ProtobufList<NewUserCenterInfo$JoinedFansGroup> joinedFanGroup_ = GeneratedMessageLite.emptyProtobufList();
    public static final int FOLLOW_RELATION_FIELD_NUMBER = 5;
    private NewUserCenterInfo$FollowRelation followRelation_;
    public static final int NOBILITY_MEDAL_INFO_FIELD_NUMBER = 6;
    private NewUserCenterInfo$MedalInfo nobilityMedalInfo_;
    public static final int ACTIVITY_MEDAL_INFO_FIELD_NUMBER = 7;
    private NewUserCenterInfo$ActivityMedalInfo activityMedalInfo_;
    public static final int GIFT_CHARM_FIELD_NUMBER = 8;
    private NewUserCenterInfo$GiftCharmInfo giftCharm_;
    public static final int TREASURE_FIELD_NUMBER = 9;
    private NewUserCenterInfo$Treasure treasure_;
    public static final int ATTCHMENT_SERVICE_FIELD_NUMBER = 10;
    private NewUserCenterInfo$AttachmentService attchmentService_;
    public static final int USER_LEVEL_FIELD_NUMBER = 11;
    private NewUserCenterInfo$UserLevel userLevel_;
    public static final int NOBEL_LEVEL_FIELD_NUMBER = 12;
    private NewUserCenterInfo$NobelLevel nobelLevel_;
    public static final int USER_DETAIL_INFO_FIELD_NUMBER = 13;
    private NewUserCenterInfo$UserDetailInfo userDetailInfo_;

    private NewUserCenterInfo$GetPersonalInfoRsp() {}

    @Override
    public int getErrCode() {
	    return errCode_;
    }

    private void setErrCode(int value) {
	    bitField0_ |= 0x00000001;
	    errCode_ = value;
    }

    private void clearErrCode() {
	    bitField0_ = (bitField0_ & ~0x00000001);
	    errCode_ = 0;
    }

    @Override
    public boolean hasErrCode() {
	    return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public NewUserCenterInfo$UserBasicInfo getUserBasicInfo() {
	    return userBasicInfo_ == null ? NewUserCenterInfo$UserBasicInfo.getDefaultInstance()
		: userBasicInfo_;
    }

    private void setUserBasicInfo(
	    NewUserCenterInfo$UserBasicInfo value) {
	    value.getClass();
	    userBasicInfo_ = value;
	    bitField0_ |= 0x00000002;
    }

    private void clearUserBasicInfo() {
	    userBasicInfo_ = null;
	    bitField0_ = (bitField0_ & ~0x00000002);
    }

    private void mergeUserBasicInfo(
	    NewUserCenterInfo$UserBasicInfo value) {
	    value.getClass();
	    if (userBasicInfo_ != null &&
	    userBasicInfo_ != NewUserCenterInfo$UserBasicInfo.getDefaultInstance()) {
	      userBasicInfo_ =
	        NewUserCenterInfo$UserBasicInfo.newBuilder(userBasicInfo_).mergeFrom(value).buildPartial();
	    } else {
	      userBasicInfo_ = value;
	    }
	    bitField0_ |= 0x00000002;
	}

    @Override
    public boolean hasUserBasicInfo() {
	    return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public NewUserCenterInfo$FanGroupInfo getFanGroupInfo() {
	    return fanGroupInfo_ == null ? NewUserCenterInfo$FanGroupInfo.getDefaultInstance()
	        : fanGroupInfo_;
    }

    private void setFanGroupInfo(
	    NewUserCenterInfo$FanGroupInfo value) {
	    value.getClass();
	    fanGroupInfo_ = value;
	    bitField0_ |= 0x00000004;
    }

    private void clearFanGroupInfo() {
	    fanGroupInfo_ = null;
	    bitField0_ = (bitField0_ & ~0x00000004);
    }

    private void mergeFanGroupInfo(
	    NewUserCenterInfo$FanGroupInfo value) {
	    value.getClass();
	    if (fanGroupInfo_ != null &&
	    fanGroupInfo_ != NewUserCenterInfo$FanGroupInfo.getDefaultInstance()) {
	      fanGroupInfo_ =
	        NewUserCenterInfo$FanGroupInfo.newBuilder(fanGroupInfo_).mergeFrom(value).buildPartial();
	    } else {
	      fanGroupInfo_ = value;
	    }
	    bitField0_ |= 0x00000004;
    }

    @Override
    public boolean hasFanGroupInfo() {
	    return ((bitField0_ & 0x00000004) != 0);
    }

    @Override
    public List<NewUserCenterInfo$JoinedFansGroup> getJoinedFanGroupList() {
	    return joinedFanGroup_;
    }

    public List<? extends NewUserCenterInfo$JoinedFansGroupOrBuilder>
	      getJoinedFanGroupOrBuilderList() {
	    return joinedFanGroup_;
    }

    @Override
    public int getJoinedFanGroupCount() {
	    return joinedFanGroup_.size();
    }

    @Override
    public NewUserCenterInfo$JoinedFansGroup getJoinedFanGroup(int index) {
	    return joinedFanGroup_.get(index);
    }

    public NewUserCenterInfo$JoinedFansGroupOrBuilder getJoinedFanGroupOrBuilder(
	      int index) {
	    return joinedFanGroup_.get(index);
    }

    private void ensureJoinedFanGroupIsMutable() {
	    Internal.ProtobufList<NewUserCenterInfo$JoinedFansGroup> tmp = joinedFanGroup_;
	    if (!tmp.isModifiable()) {
	      joinedFanGroup_ =
	          GeneratedMessageLite.mutableCopy(tmp);
	     }
    }

    private void setJoinedFanGroup(
        int index, NewUserCenterInfo$JoinedFansGroup value) {
	    value.getClass();
	    ensureJoinedFanGroupIsMutable();
	    joinedFanGroup_.set(index, value);
    }

    private void addJoinedFanGroup(NewUserCenterInfo$JoinedFansGroup value) {
	    value.getClass();
	    ensureJoinedFanGroupIsMutable();
	    joinedFanGroup_.add(value);
    }

    private void addJoinedFanGroup(
	    int index, NewUserCenterInfo$JoinedFansGroup value) {
	    value.getClass();
	    ensureJoinedFanGroupIsMutable();
	    joinedFanGroup_.add(index, value);
     }

    private void addAllJoinedFanGroup(
	Iterable<? extends NewUserCenterInfo$JoinedFansGroup> values) {
	    ensureJoinedFanGroupIsMutable();
	    AbstractMessageLite.addAll(
		values, joinedFanGroup_);
    }

    private void clearJoinedFanGroup() {
	joinedFanGroup_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeJoinedFanGroup(int index) {
	    ensureJoinedFanGroupIsMutable();
	    joinedFanGroup_.remove(index);
    }


    @Override
    public NewUserCenterInfo$FollowRelation getFollowRelation() {
	    return followRelation_ == null ? NewUserCenterInfo$FollowRelation.getDefaultInstance()
	        : followRelation_;
    }

    private void setFollowRelation(
	    NewUserCenterInfo$FollowRelation value) {
	    value.getClass();
	    followRelation_ = value;
	    bitField0_ |= 0x00000008;
    }

    private void clearFollowRelation() {
	    followRelation_ = null;
	    bitField0_ = (bitField0_ & ~0x00000008);
    }

    private void mergeFollowRelation(
	    NewUserCenterInfo$FollowRelation value) {
	    value.getClass();
	    if (followRelation_ != null &&
	    followRelation_ != NewUserCenterInfo$FollowRelation.getDefaultInstance()) {
	      followRelation_ =
	        NewUserCenterInfo$FollowRelation.newBuilder(followRelation_).mergeFrom(value).buildPartial();
	    } else {
	      followRelation_ = value;
	    }
	    bitField0_ |= 0x00000008;
    }

    @Override
    public boolean hasFollowRelation() {
	    return ((bitField0_ & 0x00000008) != 0);
    }


    @Override
    public NewUserCenterInfo$MedalInfo getNobilityMedalInfo() {
	    return nobilityMedalInfo_ == null ? NewUserCenterInfo$MedalInfo.getDefaultInstance()
	        : nobilityMedalInfo_;
    }

    private void setNobilityMedalInfo(
	    NewUserCenterInfo$MedalInfo value) {
	    value.getClass();
	    nobilityMedalInfo_ = value;
	    bitField0_ |= 0x00000010;
    }

    private void clearNobilityMedalInfo() {
	    nobilityMedalInfo_ = null;
	    bitField0_ = (bitField0_ & ~0x00000010);
    }

    private void mergeNobilityMedalInfo(NewUserCenterInfo$MedalInfo value) {
	    value.getClass();
	    if (nobilityMedalInfo_ != null &&
	    nobilityMedalInfo_ != NewUserCenterInfo$MedalInfo.getDefaultInstance()) {
	      nobilityMedalInfo_ =
	        NewUserCenterInfo$MedalInfo.newBuilder(nobilityMedalInfo_).mergeFrom(value).buildPartial();
	    } else {
	      nobilityMedalInfo_ = value;
	    }
	    bitField0_ |= 0x00000010;
    }

    @Override
    public boolean hasNobilityMedalInfo() {
	    return ((bitField0_ & 0x00000010) != 0);
    }


    @Override
    public NewUserCenterInfo$ActivityMedalInfo getActivityMedalInfo() {
	    return activityMedalInfo_ == null ? NewUserCenterInfo$ActivityMedalInfo.getDefaultInstance()
	        : activityMedalInfo_;
    }

    private void setActivityMedalInfo(
	    NewUserCenterInfo$ActivityMedalInfo value) {
	    value.getClass();
	    activityMedalInfo_ = value;
	    bitField0_ |= 0x00000020;
    }

    private void clearActivityMedalInfo() {
	    activityMedalInfo_ = null;
	    bitField0_ = (bitField0_ & ~0x00000020);
    }

    private void mergeActivityMedalInfo(
	    NewUserCenterInfo$ActivityMedalInfo value) {
	    value.getClass();
	    if (activityMedalInfo_ != null &&
		      activityMedalInfo_ != NewUserCenterInfo$ActivityMedalInfo.getDefaultInstance()) {
		      activityMedalInfo_ =
		        NewUserCenterInfo$ActivityMedalInfo.newBuilder(activityMedalInfo_).mergeFrom(value).buildPartial();
		    } else {
		      activityMedalInfo_ = value;
		    }
		    bitField0_ |= 0x00000020;
	}

    @Override
    public boolean hasActivityMedalInfo() {
	    return ((bitField0_ & 0x00000020) != 0);
    }



    @Override
    public NewUserCenterInfo$GiftCharmInfo getGiftCharm() {
	    return giftCharm_ == null ? NewUserCenterInfo$GiftCharmInfo.getDefaultInstance()
	        : giftCharm_;
    }

    private void setGiftCharm(
	    NewUserCenterInfo$GiftCharmInfo value) {
	    value.getClass();
	    giftCharm_ = value;
	    bitField0_ |= 0x00000040;
    }

    private void clearGiftCharm() {
	    giftCharm_ = null;
	    bitField0_ = (bitField0_ & ~0x00000040);
    }

    private void mergeGiftCharm(
	    NewUserCenterInfo$GiftCharmInfo value) {
	    value.getClass();
	    if (giftCharm_ != null &&
	    giftCharm_ != NewUserCenterInfo$GiftCharmInfo.getDefaultInstance()) {
	      giftCharm_ =
	        NewUserCenterInfo$GiftCharmInfo.newBuilder(giftCharm_).mergeFrom(value).buildPartial();
	    } else {
	      giftCharm_ = value;
	    }
	    bitField0_ |= 0x00000040;
    }

    @Override
    public boolean hasGiftCharm() {
	    return ((bitField0_ & 0x00000040) != 0);
    }

    @Override
    public NewUserCenterInfo$Treasure getTreasure() {
	    return treasure_ == null ? NewUserCenterInfo$Treasure.getDefaultInstance()
	        : treasure_;
    }

    private void setTreasure(NewUserCenterInfo$Treasure value) {
	    value.getClass();
	    treasure_ = value;
	    bitField0_ |= 0x00000080;
    }

    private void clearTreasure() {
	    treasure_ = null;
	    bitField0_ = (bitField0_ & ~0x00000080);
    }

    private void mergeTreasure(NewUserCenterInfo$Treasure value) {
	    value.getClass();
	    if (treasure_ != null &&
	    treasure_ != NewUserCenterInfo$Treasure.getDefaultInstance()) {
	      treasure_ = NewUserCenterInfo$Treasure.newBuilder(treasure_).mergeFrom(value).buildPartial();
	    } else {
	      treasure_ = value;
	    }
	    bitField0_ |= 0x00000080;
    }

    @Override
    public boolean hasTreasure() {
	    return ((bitField0_ & 0x00000080) != 0);
    }


    @Override
    public NewUserCenterInfo$AttachmentService getAttchmentService() {
	    return attchmentService_ == null ? NewUserCenterInfo$AttachmentService.getDefaultInstance()
	        : attchmentService_;
    }

    private void setAttchmentService(
	    NewUserCenterInfo$AttachmentService value) {
	    value.getClass();
	    attchmentService_ = value;
	    bitField0_ |= 0x00000100;
    }

    private void clearAttchmentService() {
	    attchmentService_ = null;
	    bitField0_ = (bitField0_ & ~0x00000100);
    }

    private void mergeAttchmentService(
	    NewUserCenterInfo$AttachmentService value) {
	    value.getClass();
	    if (attchmentService_ != null &&
	    attchmentService_ != NewUserCenterInfo$AttachmentService.getDefaultInstance()) {
	      attchmentService_ =
	        NewUserCenterInfo$AttachmentService.newBuilder(attchmentService_).mergeFrom(value).buildPartial();
	    } else {
	      attchmentService_ = value;
	    }
	    bitField0_ |= 0x00000100;
    }

    @Override
    public boolean hasAttchmentService() {
	    return ((bitField0_ & 0x00000100) != 0);
    }


    @Override
    public NewUserCenterInfo$UserLevel getUserLevel() {
	    return userLevel_ == null ? NewUserCenterInfo$UserLevel.getDefaultInstance()
	        : userLevel_;
    }

    private void setUserLevel(
	    NewUserCenterInfo$UserLevel value) {
	    value.getClass();
	    userLevel_ = value;
	    bitField0_ |= 0x00000200;
    }

    private void clearUserLevel() {
	    userLevel_ = null;
	    bitField0_ = (bitField0_ & ~0x00000200);
    }

    private void mergeUserLevel(
	    NewUserCenterInfo$UserLevel value) {
	    value.getClass();
	    if (userLevel_ != null &&
	    userLevel_ != NewUserCenterInfo$UserLevel.getDefaultInstance()) {
	      userLevel_ =
	        NewUserCenterInfo$UserLevel.newBuilder(userLevel_).mergeFrom(value).buildPartial();
	    } else {
	      userLevel_ = value;
	    }
	    bitField0_ |= 0x00000200;
    }

    @Override
    public boolean hasUserLevel() {
	    return ((bitField0_ & 0x00000200) != 0);
    }


    @Override
    public NewUserCenterInfo$NobelLevel getNobelLevel() {
	    return nobelLevel_ == null ? NewUserCenterInfo$NobelLevel.getDefaultInstance()
	        : nobelLevel_;
    }

    private void setNobelLevel(
	    NewUserCenterInfo$NobelLevel value) {
	    value.getClass();
	    nobelLevel_ = value;
	    bitField0_ |= 0x00000400;
    }

    private void clearNobelLevel() {
	    nobelLevel_ = null;
	    bitField0_ = (bitField0_ & ~0x00000400);
    }

    private void mergeNobelLevel(
	    NewUserCenterInfo$NobelLevel value) {
	    value.getClass();
	    if (nobelLevel_ != null &&
	    nobelLevel_ != NewUserCenterInfo$NobelLevel.getDefaultInstance()) {
	      nobelLevel_ =
	        NewUserCenterInfo$NobelLevel.newBuilder(nobelLevel_).mergeFrom(value).buildPartial();
	    } else {
	      nobelLevel_ = value;
	    }
	    bitField0_ |= 0x00000400;
    }

    @Override
    public boolean hasNobelLevel() {
	    return ((bitField0_ & 0x00000400) != 0);
    }


    @Override
    public NewUserCenterInfo$UserDetailInfo getUserDetailInfo() {
	    return userDetailInfo_ == null ? NewUserCenterInfo$UserDetailInfo.getDefaultInstance()
	        : userDetailInfo_;
    }

    private void setUserDetailInfo( NewUserCenterInfo$UserDetailInfo value) {
	    value.getClass();
	    userDetailInfo_ = value;
	    bitField0_ |= 0x00000800;
    }

    private void clearUserDetailInfo() {
	    userDetailInfo_ = null;
	    bitField0_ = (bitField0_ & ~0x00000800);
    }

    private void mergeUserDetailInfo(NewUserCenterInfo$UserDetailInfo value) {
	    value.getClass();
	    if (userDetailInfo_ != null &&
	    userDetailInfo_ != NewUserCenterInfo$UserDetailInfo.getDefaultInstance()) {
	      userDetailInfo_ =
	        NewUserCenterInfo$UserDetailInfo.newBuilder(userDetailInfo_).mergeFrom(value).buildPartial();
	    } else {
	      userDetailInfo_ = value;
	    }
	    bitField0_ |= 0x00000800;
    }

    @Override
    public boolean hasUserDetailInfo() {
	    return ((bitField0_ & 0x00000800) != 0);
    }

    public static NewUserCenterInfo$GetPersonalInfoRsp parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {

	    return GeneratedMessageLite.parseFrom(
	        DEFAULT_INSTANCE, data);
    }
    public static NewUserCenterInfo$GetPersonalInfoRsp parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NewUserCenterInfo$GetPersonalInfoRsp parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
	    return GeneratedMessageLite.parseFrom(
	        DEFAULT_INSTANCE, data);
    }
    public static NewUserCenterInfo$GetPersonalInfoRsp parseFrom(
              ByteString data,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
  	    return GeneratedMessageLite.parseFrom(
  	        DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NewUserCenterInfo$GetPersonalInfoRsp parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
	    return GeneratedMessageLite.parseFrom(
	        DEFAULT_INSTANCE, data);
    }
    public static NewUserCenterInfo$GetPersonalInfoRsp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NewUserCenterInfo$GetPersonalInfoRsp parseFrom(InputStream input)
              throws IOException {
	    return GeneratedMessageLite.parseFrom(
	        DEFAULT_INSTANCE, input);
    }
    public static NewUserCenterInfo$GetPersonalInfoRsp parseFrom(
              InputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
	    return GeneratedMessageLite.parseFrom(
	        DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NewUserCenterInfo$GetPersonalInfoRsp parseDelimitedFrom(InputStream input)
              throws IOException {
	    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$GetPersonalInfoRsp parseDelimitedFrom(
              InputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
	    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NewUserCenterInfo$GetPersonalInfoRsp parseFrom(
              CodedInputStream input)
              throws IOException {
	    return GeneratedMessageLite.parseFrom(
	        DEFAULT_INSTANCE, input);
    }
    public static NewUserCenterInfo$GetPersonalInfoRsp parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
	    return GeneratedMessageLite.parseFrom(
	        DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
	    return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(NewUserCenterInfo$GetPersonalInfoRsp prototype) {
	    return DEFAULT_INSTANCE.createBuilder(prototype);
    }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
	NewUserCenterInfo$GetPersonalInfoRsp, Builder> implements
           NewUserCenterInfo$GetPersonalInfoRspOrBuilder{
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

      @Override
      public int getErrCode() {
        return instance.getErrCode();
      }
      public Builder setErrCode(int value) {
	  copyOnWrite();
	  instance.setErrCode(value);
	  return this;
       }
      public Builder clearErrCode() {
	    copyOnWrite();
	    instance.clearErrCode();
	    return this;
	}

      @Override
      public boolean hasErrCode() {
	    return instance.hasErrCode();
      }

      @Override
      public NewUserCenterInfo$UserBasicInfo getUserBasicInfo() {
	    return instance.getUserBasicInfo();
      }

      public Builder setUserBasicInfo(NewUserCenterInfo$UserBasicInfo value) {
	  copyOnWrite();
	  instance.setUserBasicInfo(value);
	  return this;
       }

      public Builder setUserBasicInfo(
            NewUserCenterInfo$UserBasicInfo.Builder builderForValue) {
              copyOnWrite();
              instance.setUserBasicInfo(builderForValue.build());
              return this;
      }

      public Builder mergeUserBasicInfo(NewUserCenterInfo$UserBasicInfo value) {
	    copyOnWrite();
	    instance.mergeUserBasicInfo(value);
	    return this;
      }

      public Builder clearUserBasicInfo() {
	    copyOnWrite();
	    instance.clearUserBasicInfo();
	    return this;
      }

      @Override
      public boolean hasUserBasicInfo() {
	    return instance.hasUserBasicInfo();
      }

      @Override
      public NewUserCenterInfo$FanGroupInfo getFanGroupInfo() {
	    return instance.getFanGroupInfo();
      }

      public Builder setFanGroupInfo(NewUserCenterInfo$FanGroupInfo value) {
	  copyOnWrite();
	  instance.setFanGroupInfo(value);
	  return this;
      }

      public Builder setFanGroupInfo(
            NewUserCenterInfo$FanGroupInfo.Builder builderForValue) {
              copyOnWrite();
              instance.setFanGroupInfo(builderForValue.build());
              return this;
        }

      public Builder mergeFanGroupInfo(NewUserCenterInfo$FanGroupInfo value) {
	    copyOnWrite();
	    instance.mergeFanGroupInfo(value);
	    return this;
      }
      public Builder clearFanGroupInfo() {
	    copyOnWrite();
	    instance.clearFanGroupInfo();
	    return this;
      }

      @Override
      public boolean hasFanGroupInfo() {
	    return instance.hasFanGroupInfo();
      }

      @Override
      public List<NewUserCenterInfo$JoinedFansGroup> getJoinedFanGroupList() {
	    return Collections.unmodifiableList(
		instance.getJoinedFanGroupList());
	}

      @Override
      public int getJoinedFanGroupCount() {
	    return instance.getJoinedFanGroupCount();
      }
      @Override
      public NewUserCenterInfo$JoinedFansGroup getJoinedFanGroup(int index) {
	    return instance.getJoinedFanGroup(index);
      }
      public Builder setJoinedFanGroup(
	      int index, NewUserCenterInfo$JoinedFansGroup value) {
	    copyOnWrite();
	    instance.setJoinedFanGroup(index, value);
	    return this;
      }
      public Builder setJoinedFanGroup(
	      int index, NewUserCenterInfo$JoinedFansGroup.Builder builderForValue) {
	      copyOnWrite();
	      instance.setJoinedFanGroup(index, builderForValue.build());
	      return this;
      }

      public Builder addJoinedFanGroup(NewUserCenterInfo$JoinedFansGroup value) {
	    copyOnWrite();
	    instance.addJoinedFanGroup(value);
	    return this;
      }

      public Builder addJoinedFanGroup(
	      int index, NewUserCenterInfo$JoinedFansGroup value) {
	    copyOnWrite();
	    instance.addJoinedFanGroup(index, value);
	    return this;
      }

      public Builder addJoinedFanGroup(
	      NewUserCenterInfo$JoinedFansGroup.Builder builderForValue) {
	        copyOnWrite();
	        instance.addJoinedFanGroup(builderForValue.build());
	        return this;
      }
      public Builder addJoinedFanGroup(
	      int index, NewUserCenterInfo$JoinedFansGroup.Builder builderForValue) {
	        copyOnWrite();
	        instance.addJoinedFanGroup(index, builderForValue.build());
	        return this;
       }
      public Builder addAllJoinedFanGroup(
            Iterable<? extends NewUserCenterInfo$JoinedFansGroup> values) {
	    copyOnWrite();
	    instance.addAllJoinedFanGroup(values);
	    return this;
      }
      public Builder clearJoinedFanGroup() {
	    copyOnWrite();
	    instance.clearJoinedFanGroup();
	    return this;
      }
      public Builder removeJoinedFanGroup(int index) {
	    copyOnWrite();
	    instance.removeJoinedFanGroup(index);
	    return this;
      }

      @Override
      public NewUserCenterInfo$FollowRelation getFollowRelation() {
	    return instance.getFollowRelation();
      }

      public Builder setFollowRelation(NewUserCenterInfo$FollowRelation value) {
	  copyOnWrite();
	  instance.setFollowRelation(value);
	  return this;
       }

      public Builder setFollowRelation(
            NewUserCenterInfo$FollowRelation.Builder builderForValue) {
              copyOnWrite();
              instance.setFollowRelation(builderForValue.build());
              return this;
      }

      public Builder mergeFollowRelation(NewUserCenterInfo$FollowRelation value) {
	      copyOnWrite();
	      instance.mergeFollowRelation(value);
	      return this;
	}

      public Builder clearFollowRelation() {
	      copyOnWrite();
	      instance.clearFollowRelation();
	      return this;
      }

      @Override
      public boolean hasFollowRelation() {
	      return instance.hasFollowRelation();
      }

      @Override
      public NewUserCenterInfo$MedalInfo getNobilityMedalInfo() {
	      return instance.getNobilityMedalInfo();
      }

      public Builder setNobilityMedalInfo(NewUserCenterInfo$MedalInfo value) {
	      copyOnWrite();
	      instance.setNobilityMedalInfo(value);
	      return this;
      }

      public Builder setNobilityMedalInfo(
              NewUserCenterInfo$MedalInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setNobilityMedalInfo(builderForValue.build());
                return this;
       }

      public Builder mergeNobilityMedalInfo(NewUserCenterInfo$MedalInfo value) {
	      copyOnWrite();
	      instance.mergeNobilityMedalInfo(value);
 	      return this;
      }

      public Builder clearNobilityMedalInfo() {
	      copyOnWrite();
	      instance.clearNobilityMedalInfo();
	      return this;
      }

      @Override
      public boolean hasNobilityMedalInfo() {
	      return instance.hasNobilityMedalInfo();
      }


      @Override
      public NewUserCenterInfo$ActivityMedalInfo getActivityMedalInfo() {
	      return instance.getActivityMedalInfo();
      }

      public Builder setActivityMedalInfo(NewUserCenterInfo$ActivityMedalInfo value) {
	      copyOnWrite();
	      instance.setActivityMedalInfo(value);
	      return this;
      }

      public Builder setActivityMedalInfo(
              NewUserCenterInfo$ActivityMedalInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setActivityMedalInfo(builderForValue.build());
                return this;
      }

      public Builder mergeActivityMedalInfo(NewUserCenterInfo$ActivityMedalInfo value) {
	      copyOnWrite();
	      instance.mergeActivityMedalInfo(value);
	      return this;
      }

      public Builder clearActivityMedalInfo() {
	      copyOnWrite();
	      instance.clearActivityMedalInfo();
	      return this;
      }

      @Override
      public boolean hasActivityMedalInfo() {
	      return instance.hasActivityMedalInfo();
      }

      @Override
      public NewUserCenterInfo$GiftCharmInfo getGiftCharm() {
	      return instance.getGiftCharm();
      }

      public Builder setGiftCharm(NewUserCenterInfo$GiftCharmInfo value) {
	      copyOnWrite();
	      instance.setGiftCharm(value);
	      return this;
      }

      public Builder setGiftCharm(
          NewUserCenterInfo$GiftCharmInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setGiftCharm(builderForValue.build());
                return this;
      }

      public Builder mergeGiftCharm(
          NewUserCenterInfo$GiftCharmInfo value) {
	      copyOnWrite();
	      instance.mergeGiftCharm(value);
	      return this;
      }
      public Builder clearGiftCharm() {
	      copyOnWrite();
	      instance.clearGiftCharm();
	      return this;
      }

      @Override
      public boolean hasGiftCharm() {
	      return instance.hasGiftCharm();
      }

      @Override
      public NewUserCenterInfo$Treasure getTreasure() {
	      return instance.getTreasure();
      }

      public Builder setTreasure(NewUserCenterInfo$Treasure value) {
	      copyOnWrite();
	      instance.setTreasure(value);
	      return this;
      }

      public Builder setTreasure(
          NewUserCenterInfo$Treasure.Builder builderForValue) {
                copyOnWrite();
                instance.setTreasure(builderForValue.build());
                return this;
      }
      public Builder mergeTreasure(NewUserCenterInfo$Treasure value) {
	      copyOnWrite();
	      instance.mergeTreasure(value);
	      return this;
       }

      public Builder clearTreasure() {
	      copyOnWrite();
	      instance.clearTreasure();
	      return this;
      }

      @Override
      public boolean hasTreasure() {
	      return instance.hasTreasure();
      }


      @Override
      public NewUserCenterInfo$AttachmentService getAttchmentService() {
	      return instance.getAttchmentService();
      }

      public Builder setAttchmentService(NewUserCenterInfo$AttachmentService value) {
	      copyOnWrite();
	      instance.setAttchmentService(value);
	      return this;
      }

      public Builder setAttchmentService(
          NewUserCenterInfo$AttachmentService.Builder builderForValue) {
                copyOnWrite();
                instance.setAttchmentService(builderForValue.build());
                return this;
      }

      public Builder mergeAttchmentService(
          NewUserCenterInfo$AttachmentService value) {
	      copyOnWrite();
	      instance.mergeAttchmentService(value);
	      return this;
       }

      public Builder clearAttchmentService() {
	      copyOnWrite();
	      instance.clearAttchmentService();
	      return this;
      }

      @Override
      public boolean hasAttchmentService() {
	      return instance.hasAttchmentService();
      }

      @Override
      public NewUserCenterInfo$UserLevel getUserLevel() {
	      return instance.getUserLevel();
      }

      public Builder setUserLevel(NewUserCenterInfo$UserLevel value) {
	      copyOnWrite();
	      instance.setUserLevel(value);
	      return this;
      }

      public Builder setUserLevel(
          NewUserCenterInfo$UserLevel.Builder builderForValue) {
                copyOnWrite();
                instance.setUserLevel(builderForValue.build());
                return this;
      }

      public Builder mergeUserLevel(
          NewUserCenterInfo$UserLevel value) {
	        copyOnWrite();
	        instance.mergeUserLevel(value);
	        return this;
      }

      public Builder clearUserLevel() {
	      copyOnWrite();
	      instance.clearUserLevel();
	      return this;
      }

      @Override
      public boolean hasUserLevel() {
	      return instance.hasUserLevel();
      }


      @Override
      public NewUserCenterInfo$NobelLevel getNobelLevel() {
	      return instance.getNobelLevel();
      }

      public Builder setNobelLevel(NewUserCenterInfo$NobelLevel value) {
	      copyOnWrite();
	      instance.setNobelLevel(value);
	      return this;
      }

      public Builder setNobelLevel(
          NewUserCenterInfo$NobelLevel.Builder builderForValue) {
                copyOnWrite();
                instance.setNobelLevel(builderForValue.build());
                return this;
      }

      public Builder mergeNobelLevel(
          NewUserCenterInfo$NobelLevel value) {
	      copyOnWrite();
	      instance.mergeNobelLevel(value);
	      return this;
      }

      public Builder clearNobelLevel() {
	      copyOnWrite();
	      instance.clearNobelLevel();
	      return this;
      }

      @Override
      public boolean hasNobelLevel() {
	      return instance.hasNobelLevel();
      }

      @Override
      public NewUserCenterInfo$UserDetailInfo getUserDetailInfo() {
	      return instance.getUserDetailInfo();
      }

      public Builder setUserDetailInfo(NewUserCenterInfo$UserDetailInfo value) {
	      copyOnWrite();
	      instance.setUserDetailInfo(value);
	      return this;
      }

      public Builder setUserDetailInfo(
          NewUserCenterInfo$UserDetailInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setUserDetailInfo(builderForValue.build());
                return this;
      }

      public Builder mergeUserDetailInfo(
          NewUserCenterInfo$UserDetailInfo value) {
	      copyOnWrite();
	      instance.mergeUserDetailInfo(value);
	      return this;
      }

      public Builder clearUserDetailInfo() {
	      copyOnWrite();
	      instance.clearUserDetailInfo();
	      return this;
      }

      @Override
      public boolean hasUserDetailInfo() {
	      return instance.hasUserDetailInfo();
      }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
      public final Object dynamicMethod(
		  com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                            Object arg0, Object arg1) {
	      switch (method) {
		      case NEW_MUTABLE_INSTANCE: {
			          return new NewUserCenterInfo$GetPersonalInfoRsp();
			       }
		      case NEW_BUILDER: {
			         return new Builder();
			       }

		      case BUILD_MESSAGE_INFO: {
			          Object[] objects = new Object[] {
					      "bitField0_",
					      "errCode_",
					      "userBasicInfo_",
					      "fanGroupInfo_",
					      "joinedFanGroup_",
					      NewUserCenterInfo$JoinedFansGroup.class,
					      "followRelation_",
					      "nobilityMedalInfo_",
					      "activityMedalInfo_",
					      "giftCharm_",
					      "treasure_",
					      "attchmentService_",
					      "userLevel_",
					      "nobelLevel_",
					      "userDetailInfo_"
					};
					String info =
					    "\u0001\r\u0000\u0001\u0001\r\r\u0000\u0001\u0000\u0001\u100b\u0000\u0002\u1009"
					    + "\u0001\u0003\u1009\u0002\u0004\u001b\u0005\u1009\u0003\u0006\u1009"
					    + "\u0004\u0007\u1009\u0005\b\u1009\u0006\t\u1009\u0007\n\u1009\b\u000b"
					    + "\u1009\t\f\u1009\n\r\u1009\u000b";
				        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
				}
		      case GET_DEFAULT_INSTANCE: {
			          return DEFAULT_INSTANCE;
			      }
		      case GET_PARSER: {
				    com.google.protobuf.Parser<NewUserCenterInfo$GetPersonalInfoRsp> parser = PARSER;
				    if (parser == null) {
				      synchronized (NewUserCenterInfo$GetPersonalInfoRsp.class) {
					parser = PARSER;
					if (parser == null) {
					  parser =
					      new DefaultInstanceBasedParser<NewUserCenterInfo$GetPersonalInfoRsp>(
						  DEFAULT_INSTANCE);
					  PARSER = parser;
					}
				      }
				    }
				    return parser;
				}
			      case GET_MEMOIZED_IS_INITIALIZED: {
				 return Byte.valueOf((byte) 1);
			      }
		      case SET_MEMOIZED_IS_INITIALIZED: {
					  return null;
				}
	      }
	      throw new UnsupportedOperationException();
  }

    private int bitField0_;
    private static final NewUserCenterInfo$GetPersonalInfoRsp DEFAULT_INSTANCE = new NewUserCenterInfo$GetPersonalInfoRsp();

    // Registers the default instance with the protobuf runtime; must follow DEFAULT_INSTANCE.
    static {
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$GetPersonalInfoRsp.class, DEFAULT_INSTANCE);
    }

  public static NewUserCenterInfo$GetPersonalInfoRsp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<NewUserCenterInfo$GetPersonalInfoRsp> PARSER;

  public static com.google.protobuf.Parser<NewUserCenterInfo$GetPersonalInfoRsp> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
