package com.tencent.newuserinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class NewUserCenterInfo$ChangePersonalInfoReq extends GeneratedMessageLite<NewUserCenterInfo$ChangePersonalInfoReq, NewUserCenterInfo$ChangePersonalInfoReq.Builder> implements NewUserCenterInfo$ChangePersonalInfoReqOrBuilder {
    public static final int A2_FIELD_NUMBER = 4;
    private static final NewUserCenterInfo$ChangePersonalInfoReq DEFAULT_INSTANCE = new NewUserCenterInfo$ChangePersonalInfoReq();
    public static final int IS_SYNC_QQ_PIC_FIELD_NUMBER = 3;
    private static volatile Parser<NewUserCenterInfo$ChangePersonalInfoReq> PARSER = null;
    public static final int USER_BASIC_INFO_FIELD_NUMBER = 1;
    public static final int USER_DETAIL_INFO_FIELD_NUMBER = 2;
    private NewUserCenterInfo$A2Key a2_;
    private int bitField0_;
    private int isSyncQqPic_;
    private NewUserCenterInfo$UserBasicInfo userBasicInfo_;
    private NewUserCenterInfo$UserDetailInfo userDetailInfo_;

    private NewUserCenterInfo$ChangePersonalInfoReq() {
    }

    public boolean hasUserBasicInfo() {
        return (this.bitField0_ & 1) != 0;
    }

    public NewUserCenterInfo$UserBasicInfo getUserBasicInfo() {
        NewUserCenterInfo$UserBasicInfo newUserCenterInfo$UserBasicInfo = this.userBasicInfo_;
        return newUserCenterInfo$UserBasicInfo == null ? NewUserCenterInfo$UserBasicInfo.getDefaultInstance() : newUserCenterInfo$UserBasicInfo;
    }

    private void setUserBasicInfo(NewUserCenterInfo$UserBasicInfo newUserCenterInfo$UserBasicInfo) {
        newUserCenterInfo$UserBasicInfo.getClass();
        this.userBasicInfo_ = newUserCenterInfo$UserBasicInfo;
        this.bitField0_ |= 1;
    }

    private void mergeUserBasicInfo(NewUserCenterInfo$UserBasicInfo newUserCenterInfo$UserBasicInfo) {
        newUserCenterInfo$UserBasicInfo.getClass();
        NewUserCenterInfo$UserBasicInfo newUserCenterInfo$UserBasicInfo2 = this.userBasicInfo_;
        if (newUserCenterInfo$UserBasicInfo2 == null || newUserCenterInfo$UserBasicInfo2 == NewUserCenterInfo$UserBasicInfo.getDefaultInstance()) {
            this.userBasicInfo_ = newUserCenterInfo$UserBasicInfo;
        } else {
            this.userBasicInfo_ = NewUserCenterInfo$UserBasicInfo.newBuilder(this.userBasicInfo_).mergeFrom(newUserCenterInfo$UserBasicInfo).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearUserBasicInfo() {
        this.userBasicInfo_ = null;
        this.bitField0_ &= -2;
    }

    public boolean hasUserDetailInfo() {
        return (this.bitField0_ & 2) != 0;
    }

    public NewUserCenterInfo$UserDetailInfo getUserDetailInfo() {
        NewUserCenterInfo$UserDetailInfo newUserCenterInfo$UserDetailInfo = this.userDetailInfo_;
        return newUserCenterInfo$UserDetailInfo == null ? NewUserCenterInfo$UserDetailInfo.getDefaultInstance() : newUserCenterInfo$UserDetailInfo;
    }

    private void setUserDetailInfo(NewUserCenterInfo$UserDetailInfo newUserCenterInfo$UserDetailInfo) {
        newUserCenterInfo$UserDetailInfo.getClass();
        this.userDetailInfo_ = newUserCenterInfo$UserDetailInfo;
        this.bitField0_ |= 2;
    }

    private void mergeUserDetailInfo(NewUserCenterInfo$UserDetailInfo newUserCenterInfo$UserDetailInfo) {
        newUserCenterInfo$UserDetailInfo.getClass();
        NewUserCenterInfo$UserDetailInfo newUserCenterInfo$UserDetailInfo2 = this.userDetailInfo_;
        if (newUserCenterInfo$UserDetailInfo2 == null || newUserCenterInfo$UserDetailInfo2 == NewUserCenterInfo$UserDetailInfo.getDefaultInstance()) {
            this.userDetailInfo_ = newUserCenterInfo$UserDetailInfo;
        } else {
            this.userDetailInfo_ = NewUserCenterInfo$UserDetailInfo.newBuilder(this.userDetailInfo_).mergeFrom(newUserCenterInfo$UserDetailInfo).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void clearUserDetailInfo() {
        this.userDetailInfo_ = null;
        this.bitField0_ &= -3;
    }

    public boolean hasIsSyncQqPic() {
        return (this.bitField0_ & 4) != 0;
    }

    public int getIsSyncQqPic() {
        return this.isSyncQqPic_;
    }

    private void setIsSyncQqPic(int isSyncQqPic) {
        this.bitField0_ |= 4;
        this.isSyncQqPic_ = isSyncQqPic;
    }

    private void clearIsSyncQqPic() {
        this.bitField0_ &= -5;
        this.isSyncQqPic_ = 0;
    }

    public boolean hasA2() {
        return (this.bitField0_ & 8) != 0;
    }

    public NewUserCenterInfo$A2Key getA2() {
        NewUserCenterInfo$A2Key newUserCenterInfo$A2Key = this.a2_;
        return newUserCenterInfo$A2Key == null ? NewUserCenterInfo$A2Key.getDefaultInstance() : newUserCenterInfo$A2Key;
    }

    private void setA2(NewUserCenterInfo$A2Key newUserCenterInfo$A2Key) {
        newUserCenterInfo$A2Key.getClass();
        this.a2_ = newUserCenterInfo$A2Key;
        this.bitField0_ |= 8;
    }

    private void mergeA2(NewUserCenterInfo$A2Key newUserCenterInfo$A2Key) {
        newUserCenterInfo$A2Key.getClass();
        NewUserCenterInfo$A2Key newUserCenterInfo$A2Key2 = this.a2_;
        if (newUserCenterInfo$A2Key2 == null || newUserCenterInfo$A2Key2 == NewUserCenterInfo$A2Key.getDefaultInstance()) {
            this.a2_ = newUserCenterInfo$A2Key;
        } else {
            this.a2_ = NewUserCenterInfo$A2Key.newBuilder(this.a2_).mergeFrom(newUserCenterInfo$A2Key).buildPartial();
        }
        this.bitField0_ |= 8;
    }

    private void clearA2() {
        this.a2_ = null;
        this.bitField0_ &= -9;
    }

    public static NewUserCenterInfo$ChangePersonalInfoReq parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static NewUserCenterInfo$ChangePersonalInfoReq parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ChangePersonalInfoReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NewUserCenterInfo$ChangePersonalInfoReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ChangePersonalInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$ChangePersonalInfoReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ChangePersonalInfoReq parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$ChangePersonalInfoReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ChangePersonalInfoReq parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NewUserCenterInfo$ChangePersonalInfoReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ChangePersonalInfoReq parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$ChangePersonalInfoReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ChangePersonalInfoReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NewUserCenterInfo$ChangePersonalInfoReq newUserCenterInfo$ChangePersonalInfoReq) {
        return DEFAULT_INSTANCE.createBuilder(newUserCenterInfo$ChangePersonalInfoReq);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$ChangePersonalInfoReq();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1004\u0002\u0004\u1009\u0003", new Object[]{"bitField0_", "userBasicInfo_", "userDetailInfo_", "isSyncQqPic_", "a2_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$ChangePersonalInfoReq> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$ChangePersonalInfoReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$ChangePersonalInfoReq, Builder> implements NewUserCenterInfo$ChangePersonalInfoReqOrBuilder {
        public Builder(BuilderMarker marker) {
            this();
        }

        public boolean hasUserBasicInfo() {
            return this.instance.hasUserBasicInfo();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangePersonalInfoReqOrBuilder
        public NewUserCenterInfo$UserBasicInfo getUserBasicInfo() {
            return this.instance.getUserBasicInfo();
        }

        public Builder setUserBasicInfo(NewUserCenterInfo$UserBasicInfo newUserCenterInfo$UserBasicInfo) {
            copyOnWrite();
            this.instance.setUserBasicInfo(newUserCenterInfo$UserBasicInfo);
            return this;
        }

        public Builder setUserBasicInfo(NewUserCenterInfo$UserBasicInfo.Builder builder) {
            copyOnWrite();
            this.instance.setUserBasicInfo(builder.build());
            return this;
        }

        public Builder mergeUserBasicInfo(NewUserCenterInfo$UserBasicInfo newUserCenterInfo$UserBasicInfo) {
            copyOnWrite();
            this.instance.mergeUserBasicInfo(newUserCenterInfo$UserBasicInfo);
            return this;
        }

        public Builder clearUserBasicInfo() {
            copyOnWrite();
            this.instance.clearUserBasicInfo();
            return this;
        }

        public boolean hasUserDetailInfo() {
            return this.instance.hasUserDetailInfo();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangePersonalInfoReqOrBuilder
        public NewUserCenterInfo$UserDetailInfo getUserDetailInfo() {
            return this.instance.getUserDetailInfo();
        }

        public Builder setUserDetailInfo(NewUserCenterInfo$UserDetailInfo newUserCenterInfo$UserDetailInfo) {
            copyOnWrite();
            this.instance.setUserDetailInfo(newUserCenterInfo$UserDetailInfo);
            return this;
        }

        public Builder setUserDetailInfo(NewUserCenterInfo$UserDetailInfo.Builder builder) {
            copyOnWrite();
            this.instance.setUserDetailInfo(builder.build());
            return this;
        }

        public Builder mergeUserDetailInfo(NewUserCenterInfo$UserDetailInfo newUserCenterInfo$UserDetailInfo) {
            copyOnWrite();
            this.instance.mergeUserDetailInfo(newUserCenterInfo$UserDetailInfo);
            return this;
        }

        public Builder clearUserDetailInfo() {
            copyOnWrite();
            this.instance.clearUserDetailInfo();
            return this;
        }

        public boolean hasIsSyncQqPic() {
            return this.instance.hasIsSyncQqPic();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangePersonalInfoReqOrBuilder
        public int getIsSyncQqPic() {
            return this.instance.getIsSyncQqPic();
        }

        public Builder setIsSyncQqPic(int isSyncQqPic) {
            copyOnWrite();
            this.instance.setIsSyncQqPic(isSyncQqPic);
            return this;
        }

        public Builder clearIsSyncQqPic() {
            copyOnWrite();
            this.instance.clearIsSyncQqPic();
            return this;
        }

        public boolean hasA2() {
            return this.instance.hasA2();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangePersonalInfoReqOrBuilder
        public NewUserCenterInfo$A2Key getA2() {
            return this.instance.getA2();
        }

        public Builder setA2(NewUserCenterInfo$A2Key newUserCenterInfo$A2Key) {
            copyOnWrite();
            this.instance.setA2(newUserCenterInfo$A2Key);
            return this;
        }

        public Builder setA2(NewUserCenterInfo$A2Key.Builder builder) {
            copyOnWrite();
            this.instance.setA2(builder.build());
            return this;
        }

        public Builder mergeA2(NewUserCenterInfo$A2Key newUserCenterInfo$A2Key) {
            copyOnWrite();
            this.instance.mergeA2(newUserCenterInfo$A2Key);
            return this;
        }

        public Builder clearA2() {
            copyOnWrite();
            this.instance.clearA2();
            return this;
        }

        private Builder() {
            super(NewUserCenterInfo$ChangePersonalInfoReq.DEFAULT_INSTANCE);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$ChangePersonalInfoReq.class, DEFAULT_INSTANCE);
    }
}
