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

public final class NewUserCenterInfo$UserDetailInfo extends GeneratedMessageLite<NewUserCenterInfo$UserDetailInfo, NewUserCenterInfo$UserDetailInfo.Builder> implements NewUserCenterInfo$UserDetailInfoOrBuilder {
    public static final int AGE_FIELD_NUMBER = 1;
    public static final int BYTES_BIRTHDAY_FIELD_NUMBER = 19;
    public static final int CALL_1V1_INFO_FIELD_NUMBER = 13;
    public static final int CHECK_STATUS_FIELD_NUMBER = 16;
    public static final int COMPANY_FIELD_NUMBER = 17;
    public static final int CONSTELLATION_FIELD_NUMBER = 3;
    private static final NewUserCenterInfo$UserDetailInfo DEFAULT_INSTANCE;
    public static final int HOMETOWN_FIELD_NUMBER = 5;
    public static final int INTEREST_TAGS_FIELD_NUMBER = 8;
    public static final int LATITUDE_FIELD_NUMBER = 11;
    public static final int LONGITUDE_FIELD_NUMBER = 10;
    public static final int MAKE_FRIEND_CAREER_FIELD_NUMBER = 4;
    public static final int MAKE_FRIEND_MOOD_FIELD_NUMBER = 2;
    public static final int NOW_STATUS_FIELD_NUMBER = 15;
    private static volatile Parser<NewUserCenterInfo$UserDetailInfo> PARSER = null;
    public static final int PERSONAL_TAGS_FIELD_NUMBER = 7;
    public static final int PHOTO_ALBUMS_FIELD_NUMBER = 14;
    public static final int PIC_URLS_FIELD_NUMBER = 9;
    public static final int QQ_HOME_TOWN_FIELD_NUMBER = 18;
    public static final int SCHOOL_FIELD_NUMBER = 6;
    public static final int WHO_IS_SPY_FIELD_NUMBER = 12;
    private int bitField0_;
    private int checkStatus_;
    private int constellation_;
    private int makeFriendCareer_;
    private int makeFriendMood_;
    private int nowStatus_;
    private NewUserCenterInfo$PhotoAlbums photoAlbums_;
    private String age_ = "";
    private String hometown_ = "";
    private String school_ = "";
    private Internal.ProtobufList<String> personalTags_ = emptyProtobufList();
    private Internal.ProtobufList<NewUserCenterInfo$InterestTag> interestTags_ = emptyProtobufList();
    private Internal.ProtobufList<String> picUrls_ = emptyProtobufList();
    private String longitude_ = "";
    private String latitude_ = "";
    private ByteString whoIsSpy_ = ByteString.EMPTY;
    private ByteString call1V1Info_ = ByteString.EMPTY;
    private String company_ = "";
    private String qqHomeTown_ = "";
    private ByteString bytesBirthday_ = ByteString.EMPTY;

    private NewUserCenterInfo$UserDetailInfo() {
    }

    private void addAllInterestTags(Iterable<? extends NewUserCenterInfo$InterestTag> iterable) {
        ensureInterestTagsIsMutable();
        AbstractMessageLite.addAll(iterable, this.interestTags_);
    }

    private void addAllPersonalTags(Iterable<String> iterable) {
        ensurePersonalTagsIsMutable();
        AbstractMessageLite.addAll(iterable, this.personalTags_);
    }

    private void addAllPicUrls(Iterable<String> iterable) {
        ensurePicUrlsIsMutable();
        AbstractMessageLite.addAll(iterable, this.picUrls_);
    }

    private void addInterestTags(NewUserCenterInfo$InterestTag tag) {
        tag.getClass();
        ensureInterestTagsIsMutable();
        this.interestTags_.add(tag);
    }

    private void addInterestTags(int i, NewUserCenterInfo$InterestTag tag) {
        tag.getClass();
        ensureInterestTagsIsMutable();
        this.interestTags_.add(i, tag);
    }

    private void addPersonalTags(String str) {
        str.getClass();
        ensurePersonalTagsIsMutable();
        this.personalTags_.add(str);
    }

    private void addPersonalTagsBytes(ByteString byteString) {
        ensurePersonalTagsIsMutable();
        this.personalTags_.add(byteString.toStringUtf8());
    }

    private void addPicUrls(String str) {
        str.getClass();
        ensurePicUrlsIsMutable();
        this.picUrls_.add(str);
    }

    private void addPicUrlsBytes(ByteString byteString) {
        ensurePicUrlsIsMutable();
        this.picUrls_.add(byteString.toStringUtf8());
    }

    private void clearAge() {
        this.bitField0_ &= -2;
        this.age_ = getDefaultInstance().getAge();
    }

    private void clearBytesBirthday() {
        this.bitField0_ &= -32769;
        this.bytesBirthday_ = getDefaultInstance().getBytesBirthday();
    }

    private void clearCall1V1Info() {
        this.bitField0_ &= -513;
        this.call1V1Info_ = getDefaultInstance().getCall1V1Info();
    }

    private void clearCheckStatus() {
        this.bitField0_ &= -4097;
        this.checkStatus_ = 0;
    }

    private void clearCompany() {
        this.bitField0_ &= -8193;
        this.company_ = getDefaultInstance().getCompany();
    }

    private void clearConstellation() {
        this.bitField0_ &= -5;
        this.constellation_ = 0;
    }

    private void clearHometown() {
        this.bitField0_ &= -17;
        this.hometown_ = getDefaultInstance().getHometown();
    }

    private void clearInterestTags() {
        this.interestTags_ = emptyProtobufList();
    }

    private void clearLatitude() {
        this.bitField0_ &= -129;
        this.latitude_ = getDefaultInstance().getLatitude();
    }

    private void clearLongitude() {
        this.bitField0_ &= -65;
        this.longitude_ = getDefaultInstance().getLongitude();
    }

    private void clearMakeFriendCareer() {
        this.bitField0_ &= -9;
        this.makeFriendCareer_ = 0;
    }

    private void clearMakeFriendMood() {
        this.bitField0_ &= -3;
        this.makeFriendMood_ = 0;
    }

    private void clearNowStatus() {
        this.bitField0_ &= -2049;
        this.nowStatus_ = 0;
    }

    private void clearPersonalTags() {
        this.personalTags_ = emptyProtobufList();
    }

    private void clearPhotoAlbums() {
        this.photoAlbums_ = null;
        this.bitField0_ &= -1025;
    }

    private void clearPicUrls() {
        this.picUrls_ = emptyProtobufList();
    }

    private void clearQqHomeTown() {
        this.bitField0_ &= -16385;
        this.qqHomeTown_ = getDefaultInstance().getQqHomeTown();
    }

    private void clearSchool() {
        this.bitField0_ &= -33;
        this.school_ = getDefaultInstance().getSchool();
    }

    private void clearWhoIsSpy() {
        this.bitField0_ &= -257;
        this.whoIsSpy_ = getDefaultInstance().getWhoIsSpy();
    }

    private void ensureInterestTagsIsMutable() {
        Internal.ProtobufList<NewUserCenterInfo$InterestTag> protobufList = this.interestTags_;
        if (!protobufList.isModifiable()) {
            this.interestTags_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensurePersonalTagsIsMutable() {
        Internal.ProtobufList<String> protobufList = this.personalTags_;
        if (!protobufList.isModifiable()) {
            this.personalTags_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensurePicUrlsIsMutable() {
        Internal.ProtobufList<String> protobufList = this.picUrls_;
        if (!protobufList.isModifiable()) {
            this.picUrls_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static NewUserCenterInfo$UserDetailInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergePhotoAlbums(NewUserCenterInfo$PhotoAlbums albums) {
        albums.getClass();
        NewUserCenterInfo$PhotoAlbums current = this.photoAlbums_;
        if (current == null || current == NewUserCenterInfo$PhotoAlbums.getDefaultInstance()) {
            this.photoAlbums_ = albums;
        } else {
            this.photoAlbums_ = NewUserCenterInfo$PhotoAlbums.newBuilder(this.photoAlbums_).mergeFrom(albums).buildPartial();
        }
        this.bitField0_ |= 1024;
    }

    public static NewUserCenterInfo$UserDetailInfo.Builder newBuilder() {
        return (NewUserCenterInfo$UserDetailInfo.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NewUserCenterInfo$UserDetailInfo.Builder newBuilder(NewUserCenterInfo$UserDetailInfo info) {
        return DEFAULT_INSTANCE.createBuilder(info);
    }

    public static NewUserCenterInfo$UserDetailInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$UserDetailInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$UserDetailInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static NewUserCenterInfo$UserDetailInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static NewUserCenterInfo$UserDetailInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NewUserCenterInfo$UserDetailInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NewUserCenterInfo$UserDetailInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NewUserCenterInfo$UserDetailInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$UserDetailInfo parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$UserDetailInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$UserDetailInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static NewUserCenterInfo$UserDetailInfo parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<NewUserCenterInfo$UserDetailInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeInterestTags(int i) {
        ensureInterestTagsIsMutable();
        this.interestTags_.remove(i);
    }

    private void setAge(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.age_ = str;
    }

    private void setAgeBytes(ByteString byteString) {
        this.age_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setBytesBirthday(ByteString byteString) {
        byteString.getClass();
        this.bitField0_ |= 32768;
        this.bytesBirthday_ = byteString;
    }

    private void setCall1V1Info(ByteString byteString) {
        byteString.getClass();
        this.bitField0_ |= 512;
        this.call1V1Info_ = byteString;
    }

    private void setCheckStatus(int i) {
        this.bitField0_ |= 4096;
        this.checkStatus_ = i;
    }

    private void setCompany(String str) {
        str.getClass();
        this.bitField0_ |= 8192;
        this.company_ = str;
    }

    private void setCompanyBytes(ByteString byteString) {
        this.company_ = byteString.toStringUtf8();
        this.bitField0_ |= 8192;
    }

    private void setConstellation(int i) {
        this.bitField0_ |= 4;
        this.constellation_ = i;
    }

    private void setHometown(String str) {
        str.getClass();
        this.bitField0_ |= 16;
        this.hometown_ = str;
    }

    private void setHometownBytes(ByteString byteString) {
        this.hometown_ = byteString.toStringUtf8();
        this.bitField0_ |= 16;
    }

    private void setInterestTags(int i, NewUserCenterInfo$InterestTag tag) {
        tag.getClass();
        ensureInterestTagsIsMutable();
        this.interestTags_.set(i, tag);
    }

    private void setLatitude(String str) {
        str.getClass();
        this.bitField0_ |= 128;
        this.latitude_ = str;
    }

    private void setLatitudeBytes(ByteString byteString) {
        this.latitude_ = byteString.toStringUtf8();
        this.bitField0_ |= 128;
    }

    private void setLongitude(String str) {
        str.getClass();
        this.bitField0_ |= 64;
        this.longitude_ = str;
    }

    private void setLongitudeBytes(ByteString byteString) {
        this.longitude_ = byteString.toStringUtf8();
        this.bitField0_ |= 64;
    }

    private void setMakeFriendCareer(int i) {
        this.bitField0_ |= 8;
        this.makeFriendCareer_ = i;
    }

    private void setMakeFriendMood(int i) {
        this.bitField0_ |= 2;
        this.makeFriendMood_ = i;
    }

    private void setNowStatus(int i) {
        this.bitField0_ |= 2048;
        this.nowStatus_ = i;
    }

    private void setPersonalTags(int i, String str) {
        str.getClass();
        ensurePersonalTagsIsMutable();
        this.personalTags_.set(i, str);
    }

    private void setPhotoAlbums(NewUserCenterInfo$PhotoAlbums albums) {
        albums.getClass();
        this.photoAlbums_ = albums;
        this.bitField0_ |= 1024;
    }

    private void setPicUrls(int i, String str) {
        str.getClass();
        ensurePicUrlsIsMutable();
        this.picUrls_.set(i, str);
    }

    private void setQqHomeTown(String str) {
        str.getClass();
        this.bitField0_ |= 16384;
        this.qqHomeTown_ = str;
    }

    private void setQqHomeTownBytes(ByteString byteString) {
        this.qqHomeTown_ = byteString.toStringUtf8();
        this.bitField0_ |= 16384;
    }

    private void setSchool(String str) {
        str.getClass();
        this.bitField0_ |= 32;
        this.school_ = str;
    }

    private void setSchoolBytes(ByteString byteString) {
        this.school_ = byteString.toStringUtf8();
        this.bitField0_ |= 32;
    }

    private void setWhoIsSpy(ByteString byteString) {
        byteString.getClass();
        this.bitField0_ |= 256;
        this.whoIsSpy_ = byteString;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$UserDetailInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0013\u0000\u0001\u0001\u0013\u0013\u0000\u0003\u0000\u0001\u1008\u0000\u0002\u100b\u0001\u0003\u100b\u0002\u0004\u100b\u0003\u0005\u1008\u0004\u0006\u1008\u0005\u0007\u001a\b\u001b\t\u001a\n\u1008\u0006\u000b\u1008\u0007\f\u100a\b\r\u100a\t\u000e\u1009\n\u000f\u100b\u000b\u0010\u100b\f\u0011\u1008\r\u0012\u1008\u000e\u0013\u100a\u000f", new Object[]{"bitField0_", "age_", "makeFriendMood_", "constellation_", "makeFriendCareer_", "hometown_", "school_", "personalTags_", "interestTags_", NewUserCenterInfo$InterestTag.class, "picUrls_", "longitude_", "latitude_", "whoIsSpy_", "call1V1Info_", "photoAlbums_", "nowStatus_", "checkStatus_", "company_", "qqHomeTown_", "bytesBirthday_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // double-checked lazy creation of the shared parser
                Parser<NewUserCenterInfo$UserDetailInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$UserDetailInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public String getAge() {
        return this.age_;
    }

    @Override
    public ByteString getAgeBytes() {
        return ByteString.copyFromUtf8(this.age_);
    }

    @Override
    public ByteString getBytesBirthday() {
        return this.bytesBirthday_;
    }

    @Override
    public ByteString getCall1V1Info() {
        return this.call1V1Info_;
    }

    @Override
    public int getCheckStatus() {
        return this.checkStatus_;
    }

    @Override
    public String getCompany() {
        return this.company_;
    }

    @Override
    public ByteString getCompanyBytes() {
        return ByteString.copyFromUtf8(this.company_);
    }

    @Override
    public int getConstellation() {
        return this.constellation_;
    }

    @Override
    public String getHometown() {
        return this.hometown_;
    }

    @Override
    public ByteString getHometownBytes() {
        return ByteString.copyFromUtf8(this.hometown_);
    }

    @Override
    public NewUserCenterInfo$InterestTag getInterestTags(int i) {
        return this.interestTags_.get(i);
    }

    @Override
    public int getInterestTagsCount() {
        return this.interestTags_.size();
    }

    @Override
    public List<NewUserCenterInfo$InterestTag> getInterestTagsList() {
        return this.interestTags_;
    }

    public NewUserCenterInfo$InterestTagOrBuilder getInterestTagsOrBuilder(int i) {
        return this.interestTags_.get(i);
    }

    public List<? extends NewUserCenterInfo$InterestTagOrBuilder> getInterestTagsOrBuilderList() {
        return this.interestTags_;
    }

    @Override
    public String getLatitude() {
        return this.latitude_;
    }

    @Override
    public ByteString getLatitudeBytes() {
        return ByteString.copyFromUtf8(this.latitude_);
    }

    @Override
    public String getLongitude() {
        return this.longitude_;
    }

    @Override
    public ByteString getLongitudeBytes() {
        return ByteString.copyFromUtf8(this.longitude_);
    }

    @Override
    public int getMakeFriendCareer() {
        return this.makeFriendCareer_;
    }

    @Override
    public int getMakeFriendMood() {
        return this.makeFriendMood_;
    }

    @Override
    public int getNowStatus() {
        return this.nowStatus_;
    }

    @Override
    public String getPersonalTags(int i) {
        return this.personalTags_.get(i);
    }

    @Override
    public ByteString getPersonalTagsBytes(int i) {
        return ByteString.copyFromUtf8(this.personalTags_.get(i));
    }

    @Override
    public int getPersonalTagsCount() {
        return this.personalTags_.size();
    }

    @Override
    public List<String> getPersonalTagsList() {
        return this.personalTags_;
    }

    @Override
    public NewUserCenterInfo$PhotoAlbums getPhotoAlbums() {
        NewUserCenterInfo$PhotoAlbums albums = this.photoAlbums_;
        return albums == null ? NewUserCenterInfo$PhotoAlbums.getDefaultInstance() : albums;
    }

    @Override
    public String getPicUrls(int i) {
        return this.picUrls_.get(i);
    }

    @Override
    public ByteString getPicUrlsBytes(int i) {
        return ByteString.copyFromUtf8(this.picUrls_.get(i));
    }

    @Override
    public int getPicUrlsCount() {
        return this.picUrls_.size();
    }

    @Override
    public List<String> getPicUrlsList() {
        return this.picUrls_;
    }

    @Override
    public String getQqHomeTown() {
        return this.qqHomeTown_;
    }

    @Override
    public ByteString getQqHomeTownBytes() {
        return ByteString.copyFromUtf8(this.qqHomeTown_);
    }

    @Override
    public String getSchool() {
        return this.school_;
    }

    @Override
    public ByteString getSchoolBytes() {
        return ByteString.copyFromUtf8(this.school_);
    }

    @Override
    public ByteString getWhoIsSpy() {
        return this.whoIsSpy_;
    }

    @Override
    public boolean hasAge() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public boolean hasBytesBirthday() {
        return (this.bitField0_ & 32768) != 0;
    }

    @Override
    public boolean hasCall1V1Info() {
        return (this.bitField0_ & 512) != 0;
    }

    @Override
    public boolean hasCheckStatus() {
        return (this.bitField0_ & 4096) != 0;
    }

    @Override
    public boolean hasCompany() {
        return (this.bitField0_ & 8192) != 0;
    }

    @Override
    public boolean hasConstellation() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public boolean hasHometown() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override
    public boolean hasLatitude() {
        return (this.bitField0_ & 128) != 0;
    }

    @Override
    public boolean hasLongitude() {
        return (this.bitField0_ & 64) != 0;
    }

    @Override
    public boolean hasMakeFriendCareer() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override
    public boolean hasMakeFriendMood() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public boolean hasNowStatus() {
        return (this.bitField0_ & 2048) != 0;
    }

    @Override
    public boolean hasPhotoAlbums() {
        return (this.bitField0_ & 1024) != 0;
    }

    @Override
    public boolean hasQqHomeTown() {
        return (this.bitField0_ & 16384) != 0;
    }

    @Override
    public boolean hasSchool() {
        return (this.bitField0_ & 32) != 0;
    }

    @Override
    public boolean hasWhoIsSpy() {
        return (this.bitField0_ & 256) != 0;
    }

    static {
        NewUserCenterInfo$UserDetailInfo defaultInstance = new NewUserCenterInfo$UserDetailInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$UserDetailInfo.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$UserDetailInfo, NewUserCenterInfo$UserDetailInfo.Builder> implements NewUserCenterInfo$UserDetailInfoOrBuilder {

        public Builder addAllInterestTags(Iterable<? extends NewUserCenterInfo$InterestTag> iterable) {
            copyOnWrite();
            this.instance.addAllInterestTags(iterable);
            return this;
        }

        public Builder addAllPersonalTags(Iterable<String> iterable) {
            copyOnWrite();
            this.instance.addAllPersonalTags(iterable);
            return this;
        }

        public Builder addAllPicUrls(Iterable<String> iterable) {
            copyOnWrite();
            this.instance.addAllPicUrls(iterable);
            return this;
        }

        public Builder addInterestTags(NewUserCenterInfo$InterestTag tag) {
            copyOnWrite();
            this.instance.addInterestTags(tag);
            return this;
        }

        public Builder addInterestTags(int i, NewUserCenterInfo$InterestTag.Builder builder) {
            copyOnWrite();
            this.instance.addInterestTags(i, builder.build());
            return this;
        }

        public Builder addPersonalTags(String str) {
            copyOnWrite();
            this.instance.addPersonalTags(str);
            return this;
        }

        public Builder addPersonalTagsBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.addPersonalTagsBytes(byteString);
            return this;
        }

        public Builder addPicUrls(String str) {
            copyOnWrite();
            this.instance.addPicUrls(str);
            return this;
        }

        public Builder addPicUrlsBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.addPicUrlsBytes(byteString);
            return this;
        }

        public Builder clearAge() {
            copyOnWrite();
            this.instance.clearAge();
            return this;
        }

        public Builder clearBytesBirthday() {
            copyOnWrite();
            this.instance.clearBytesBirthday();
            return this;
        }

        public Builder clearCall1V1Info() {
            copyOnWrite();
            this.instance.clearCall1V1Info();
            return this;
        }

        public Builder clearCheckStatus() {
            copyOnWrite();
            this.instance.clearCheckStatus();
            return this;
        }

        public Builder clearCompany() {
            copyOnWrite();
            this.instance.clearCompany();
            return this;
        }

        public Builder clearConstellation() {
            copyOnWrite();
            this.instance.clearConstellation();
            return this;
        }

        public Builder clearHometown() {
            copyOnWrite();
            this.instance.clearHometown();
            return this;
        }

        public Builder clearInterestTags() {
            copyOnWrite();
            this.instance.clearInterestTags();
            return this;
        }

        public Builder clearLatitude() {
            copyOnWrite();
            this.instance.clearLatitude();
            return this;
        }

        public Builder clearLongitude() {
            copyOnWrite();
            this.instance.clearLongitude();
            return this;
        }

        public Builder clearMakeFriendCareer() {
            copyOnWrite();
            this.instance.clearMakeFriendCareer();
            return this;
        }

        public Builder clearMakeFriendMood() {
            copyOnWrite();
            this.instance.clearMakeFriendMood();
            return this;
        }

        public Builder clearNowStatus() {
            copyOnWrite();
            this.instance.clearNowStatus();
            return this;
        }

        public Builder clearPersonalTags() {
            copyOnWrite();
            this.instance.clearPersonalTags();
            return this;
        }

        public Builder clearPhotoAlbums() {
            copyOnWrite();
            this.instance.clearPhotoAlbums();
            return this;
        }

        public Builder clearPicUrls() {
            copyOnWrite();
            this.instance.clearPicUrls();
            return this;
        }

        public Builder clearQqHomeTown() {
            copyOnWrite();
            this.instance.clearQqHomeTown();
            return this;
        }

        public Builder clearSchool() {
            copyOnWrite();
            this.instance.clearSchool();
            return this;
        }

        public Builder clearWhoIsSpy() {
            copyOnWrite();
            this.instance.clearWhoIsSpy();
            return this;
        }

        @Override
        public String getAge() {
            return this.instance.getAge();
        }

        @Override
        public ByteString getAgeBytes() {
            return this.instance.getAgeBytes();
        }

        @Override
        public ByteString getBytesBirthday() {
            return this.instance.getBytesBirthday();
        }

        @Override
        public ByteString getCall1V1Info() {
            return this.instance.getCall1V1Info();
        }

        @Override
        public int getCheckStatus() {
            return this.instance.getCheckStatus();
        }

        @Override
        public String getCompany() {
            return this.instance.getCompany();
        }

        @Override
        public ByteString getCompanyBytes() {
            return this.instance.getCompanyBytes();
        }

        @Override
        public int getConstellation() {
            return this.instance.getConstellation();
        }

        @Override
        public String getHometown() {
            return this.instance.getHometown();
        }

        @Override
        public ByteString getHometownBytes() {
            return this.instance.getHometownBytes();
        }

        @Override
        public NewUserCenterInfo$InterestTag getInterestTags(int i) {
            return this.instance.getInterestTags(i);
        }

        @Override
        public int getInterestTagsCount() {
            return this.instance.getInterestTagsCount();
        }

        @Override
        public List<NewUserCenterInfo$InterestTag> getInterestTagsList() {
            return Collections.unmodifiableList(this.instance.getInterestTagsList());
        }

        @Override
        public String getLatitude() {
            return this.instance.getLatitude();
        }

        @Override
        public ByteString getLatitudeBytes() {
            return this.instance.getLatitudeBytes();
        }

        @Override
        public String getLongitude() {
            return this.instance.getLongitude();
        }

        @Override
        public ByteString getLongitudeBytes() {
            return this.instance.getLongitudeBytes();
        }

        @Override
        public int getMakeFriendCareer() {
            return this.instance.getMakeFriendCareer();
        }

        @Override
        public int getMakeFriendMood() {
            return this.instance.getMakeFriendMood();
        }

        @Override
        public int getNowStatus() {
            return this.instance.getNowStatus();
        }

        @Override
        public String getPersonalTags(int i) {
            return this.instance.getPersonalTags(i);
        }

        @Override
        public ByteString getPersonalTagsBytes(int i) {
            return this.instance.getPersonalTagsBytes(i);
        }

        @Override
        public int getPersonalTagsCount() {
            return this.instance.getPersonalTagsCount();
        }

        @Override
        public List<String> getPersonalTagsList() {
            return Collections.unmodifiableList(this.instance.getPersonalTagsList());
        }

        @Override
        public NewUserCenterInfo$PhotoAlbums getPhotoAlbums() {
            return this.instance.getPhotoAlbums();
        }

        @Override
        public String getPicUrls(int i) {
            return this.instance.getPicUrls(i);
        }

        @Override
        public ByteString getPicUrlsBytes(int i) {
            return this.instance.getPicUrlsBytes(i);
        }

        @Override
        public int getPicUrlsCount() {
            return this.instance.getPicUrlsCount();
        }

        @Override
        public List<String> getPicUrlsList() {
            return Collections.unmodifiableList(this.instance.getPicUrlsList());
        }

        @Override
        public String getQqHomeTown() {
            return this.instance.getQqHomeTown();
        }

        @Override
        public ByteString getQqHomeTownBytes() {
            return this.instance.getQqHomeTownBytes();
        }

        @Override
        public String getSchool() {
            return this.instance.getSchool();
        }

        @Override
        public ByteString getSchoolBytes() {
            return this.instance.getSchoolBytes();
        }

        @Override
        public ByteString getWhoIsSpy() {
            return this.instance.getWhoIsSpy();
        }

        @Override
        public boolean hasAge() {
            return this.instance.hasAge();
        }

        @Override
        public boolean hasBytesBirthday() {
            return this.instance.hasBytesBirthday();
        }

        @Override
        public boolean hasCall1V1Info() {
            return this.instance.hasCall1V1Info();
        }

        @Override
        public boolean hasCheckStatus() {
            return this.instance.hasCheckStatus();
        }

        @Override
        public boolean hasCompany() {
            return this.instance.hasCompany();
        }

        @Override
        public boolean hasConstellation() {
            return this.instance.hasConstellation();
        }

        @Override
        public boolean hasHometown() {
            return this.instance.hasHometown();
        }

        @Override
        public boolean hasLatitude() {
            return this.instance.hasLatitude();
        }

        @Override
        public boolean hasLongitude() {
            return this.instance.hasLongitude();
        }

        @Override
        public boolean hasMakeFriendCareer() {
            return this.instance.hasMakeFriendCareer();
        }

        @Override
        public boolean hasMakeFriendMood() {
            return this.instance.hasMakeFriendMood();
        }

        @Override
        public boolean hasNowStatus() {
            return this.instance.hasNowStatus();
        }

        @Override
        public boolean hasPhotoAlbums() {
            return this.instance.hasPhotoAlbums();
        }

        @Override
        public boolean hasQqHomeTown() {
            return this.instance.hasQqHomeTown();
        }

        @Override
        public boolean hasSchool() {
            return this.instance.hasSchool();
        }

        @Override
        public boolean hasWhoIsSpy() {
            return this.instance.hasWhoIsSpy();
        }

        public Builder mergePhotoAlbums(NewUserCenterInfo$PhotoAlbums albums) {
            copyOnWrite();
            this.instance.mergePhotoAlbums(albums);
            return this;
        }

        public Builder removeInterestTags(int i) {
            copyOnWrite();
            this.instance.removeInterestTags(i);
            return this;
        }

        public Builder setAge(String str) {
            copyOnWrite();
            this.instance.setAge(str);
            return this;
        }

        public Builder setAgeBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setAgeBytes(byteString);
            return this;
        }

        public Builder setBytesBirthday(ByteString byteString) {
            copyOnWrite();
            this.instance.setBytesBirthday(byteString);
            return this;
        }

        public Builder setCall1V1Info(ByteString byteString) {
            copyOnWrite();
            this.instance.setCall1V1Info(byteString);
            return this;
        }

        public Builder setCheckStatus(int i) {
            copyOnWrite();
            this.instance.setCheckStatus(i);
            return this;
        }

        public Builder setCompany(String str) {
            copyOnWrite();
            this.instance.setCompany(str);
            return this;
        }

        public Builder setCompanyBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setCompanyBytes(byteString);
            return this;
        }

        public Builder setConstellation(int i) {
            copyOnWrite();
            this.instance.setConstellation(i);
            return this;
        }

        public Builder setHometown(String str) {
            copyOnWrite();
            this.instance.setHometown(str);
            return this;
        }

        public Builder setHometownBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setHometownBytes(byteString);
            return this;
        }

        public Builder setInterestTags(int i, NewUserCenterInfo$InterestTag.Builder builder) {
            copyOnWrite();
            this.instance.setInterestTags(i, builder.build());
            return this;
        }

        public Builder setLatitude(String str) {
            copyOnWrite();
            this.instance.setLatitude(str);
            return this;
        }

        public Builder setLatitudeBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setLatitudeBytes(byteString);
            return this;
        }

        public Builder setLongitude(String str) {
            copyOnWrite();
            this.instance.setLongitude(str);
            return this;
        }

        public Builder setLongitudeBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setLongitudeBytes(byteString);
            return this;
        }

        public Builder setMakeFriendCareer(int i) {
            copyOnWrite();
            this.instance.setMakeFriendCareer(i);
            return this;
        }

        public Builder setMakeFriendMood(int i) {
            copyOnWrite();
            this.instance.setMakeFriendMood(i);
            return this;
        }

        public Builder setNowStatus(int i) {
            copyOnWrite();
            this.instance.setNowStatus(i);
            return this;
        }

        public Builder setPersonalTags(int i, String str) {
            copyOnWrite();
            this.instance.setPersonalTags(i, str);
            return this;
        }

        public Builder setPhotoAlbums(NewUserCenterInfo$PhotoAlbums.Builder builder) {
            copyOnWrite();
            this.instance.setPhotoAlbums(builder.build());
            return this;
        }

        public Builder setPicUrls(int i, String str) {
            copyOnWrite();
            this.instance.setPicUrls(i, str);
            return this;
        }

        public Builder setQqHomeTown(String str) {
            copyOnWrite();
            this.instance.setQqHomeTown(str);
            return this;
        }

        public Builder setQqHomeTownBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setQqHomeTownBytes(byteString);
            return this;
        }

        public Builder setSchool(String str) {
            copyOnWrite();
            this.instance.setSchool(str);
            return this;
        }

        public Builder setSchoolBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setSchoolBytes(byteString);
            return this;
        }

        public Builder setWhoIsSpy(ByteString byteString) {
            copyOnWrite();
            this.instance.setWhoIsSpy(byteString);
            return this;
        }

        private Builder() {
            super(NewUserCenterInfo$UserDetailInfo.DEFAULT_INSTANCE);
        }

        public Builder addInterestTags(int i, NewUserCenterInfo$InterestTag tag) {
            copyOnWrite();
            this.instance.addInterestTags(i, tag);
            return this;
        }

        public Builder addInterestTags(NewUserCenterInfo$InterestTag.Builder builder) {
            copyOnWrite();
            this.instance.addInterestTags(builder.build());
            return this;
        }

        public Builder setInterestTags(int i, NewUserCenterInfo$InterestTag tag) {
            copyOnWrite();
            this.instance.setInterestTags(i, tag);
            return this;
        }

        public Builder setPhotoAlbums(NewUserCenterInfo$PhotoAlbums albums) {
            copyOnWrite();
            this.instance.setPhotoAlbums(albums);
            return this;
        }
    }
}
