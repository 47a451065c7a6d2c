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

public final class NewUserCenterInfo$GetQQPersonalInfoRsp extends GeneratedMessageLite<NewUserCenterInfo$GetQQPersonalInfoRsp, NewUserCenterInfo$GetQQPersonalInfoRsp.Builder> implements NewUserCenterInfo$GetQQPersonalInfoRspOrBuilder {
    public static final int ERR_CODE_FIELD_NUMBER = 1;
    private static final NewUserCenterInfo$GetQQPersonalInfoRsp DEFAULT_INSTANCE;
    private static volatile Parser<NewUserCenterInfo$GetQQPersonalInfoRsp> PARSER;
    public static final int USER_BASIC_INFO_FIELD_NUMBER = 2;
    public static final int USER_DETAIL_INFO_FIELD_NUMBER = 3;
    private int bitField0_;
    private int errCode_;
    private NewUserCenterInfo$UserBasicInfo userBasicInfo_;
    private NewUserCenterInfo$UserDetailInfo userDetailInfo_;

    private NewUserCenterInfo$GetQQPersonalInfoRsp() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$GetQQPersonalInfoRsp, NewUserCenterInfo$GetQQPersonalInfoRsp.Builder> implements NewUserCenterInfo$GetQQPersonalInfoRspOrBuilder {
        public Builder(BuilderMarker marker) {
            this();
        }

        private Builder() {
            super(NewUserCenterInfo$GetQQPersonalInfoRsp.DEFAULT_INSTANCE);
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$GetQQPersonalInfoRspOrBuilder
        public boolean hasErrCode() {
            return this.instance.hasErrCode();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$GetQQPersonalInfoRspOrBuilder
        public int getErrCode() {
            return this.instance.getErrCode();
        }

        public Builder setErrCode(int value) {
            copyOnWrite();
            this.instance.setErrCode(value);
            return this;
        }

        public Builder clearErrCode() {
            copyOnWrite();
            this.instance.clearErrCode();
            return this;
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$GetQQPersonalInfoRspOrBuilder
        public boolean hasUserBasicInfo() {
            return this.instance.hasUserBasicInfo();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$GetQQPersonalInfoRspOrBuilder
        public NewUserCenterInfo$UserBasicInfo getUserBasicInfo() {
            return this.instance.getUserBasicInfo();
        }

        public Builder setUserBasicInfo(NewUserCenterInfo$UserBasicInfo value) {
            copyOnWrite();
            this.instance.setUserBasicInfo(value);
            return this;
        }

        public Builder setUserBasicInfo(NewUserCenterInfo$UserBasicInfo.Builder builderForValue) {
            copyOnWrite();
            this.instance.setUserBasicInfo(builderForValue.build());
            return this;
        }

        public Builder mergeUserBasicInfo(NewUserCenterInfo$UserBasicInfo value) {
            copyOnWrite();
            this.instance.mergeUserBasicInfo(value);
            return this;
        }

        public Builder clearUserBasicInfo() {
            copyOnWrite();
            this.instance.clearUserBasicInfo();
            return this;
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$GetQQPersonalInfoRspOrBuilder
        public boolean hasUserDetailInfo() {
            return this.instance.hasUserDetailInfo();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$GetQQPersonalInfoRspOrBuilder
        public NewUserCenterInfo$UserDetailInfo getUserDetailInfo() {
            return this.instance.getUserDetailInfo();
        }

        public Builder setUserDetailInfo(NewUserCenterInfo$UserDetailInfo value) {
            copyOnWrite();
            this.instance.setUserDetailInfo(value);
            return this;
        }

        public Builder setUserDetailInfo(NewUserCenterInfo$UserDetailInfo.Builder builderForValue) {
            copyOnWrite();
            this.instance.setUserDetailInfo(builderForValue.build());
            return this;
        }

        public Builder mergeUserDetailInfo(NewUserCenterInfo$UserDetailInfo value) {
            copyOnWrite();
            this.instance.mergeUserDetailInfo(value);
            return this;
        }

        public Builder clearUserDetailInfo() {
            copyOnWrite();
            this.instance.clearUserDetailInfo();
            return this;
        }
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$GetQQPersonalInfoRspOrBuilder
    public boolean hasErrCode() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$GetQQPersonalInfoRspOrBuilder
    public int getErrCode() {
        return this.errCode_;
    }

    private void setErrCode(int value) {
        this.bitField0_ |= 1;
        this.errCode_ = value;
    }

    private void clearErrCode() {
        this.bitField0_ &= -2;
        this.errCode_ = 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$GetQQPersonalInfoRspOrBuilder
    public boolean hasUserBasicInfo() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$GetQQPersonalInfoRspOrBuilder
    public NewUserCenterInfo$UserBasicInfo getUserBasicInfo() {
        NewUserCenterInfo$UserBasicInfo userBasicInfo = this.userBasicInfo_;
        return userBasicInfo == null ? NewUserCenterInfo$UserBasicInfo.getDefaultInstance() : userBasicInfo;
    }

    private void setUserBasicInfo(NewUserCenterInfo$UserBasicInfo value) {
        value.getClass();
        this.userBasicInfo_ = value;
        this.bitField0_ |= 2;
    }

    private void mergeUserBasicInfo(NewUserCenterInfo$UserBasicInfo value) {
        value.getClass();
        NewUserCenterInfo$UserBasicInfo userBasicInfo = this.userBasicInfo_;
        if (userBasicInfo == null || userBasicInfo == NewUserCenterInfo$UserBasicInfo.getDefaultInstance()) {
            this.userBasicInfo_ = value;
        } else {
            this.userBasicInfo_ = NewUserCenterInfo$UserBasicInfo.newBuilder(this.userBasicInfo_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void clearUserBasicInfo() {
        this.userBasicInfo_ = null;
        this.bitField0_ &= -3;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$GetQQPersonalInfoRspOrBuilder
    public boolean hasUserDetailInfo() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$GetQQPersonalInfoRspOrBuilder
    public NewUserCenterInfo$UserDetailInfo getUserDetailInfo() {
        NewUserCenterInfo$UserDetailInfo userDetailInfo = this.userDetailInfo_;
        return userDetailInfo == null ? NewUserCenterInfo$UserDetailInfo.getDefaultInstance() : userDetailInfo;
    }

    private void setUserDetailInfo(NewUserCenterInfo$UserDetailInfo value) {
        value.getClass();
        this.userDetailInfo_ = value;
        this.bitField0_ |= 4;
    }

    private void mergeUserDetailInfo(NewUserCenterInfo$UserDetailInfo value) {
        value.getClass();
        NewUserCenterInfo$UserDetailInfo userDetailInfo = this.userDetailInfo_;
        if (userDetailInfo == null || userDetailInfo == NewUserCenterInfo$UserDetailInfo.getDefaultInstance()) {
            this.userDetailInfo_ = value;
        } else {
            this.userDetailInfo_ = NewUserCenterInfo$UserDetailInfo.newBuilder(this.userDetailInfo_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 4;
    }

    private void clearUserDetailInfo() {
        this.userDetailInfo_ = null;
        this.bitField0_ &= -5;
    }

    public static NewUserCenterInfo$GetQQPersonalInfoRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NewUserCenterInfo$GetQQPersonalInfoRsp prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$GetQQPersonalInfoRsp();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u100b\u0000\u0002\u1009\u0001\u0003\u1009\u0002", new Object[]{"bitField0_", "errCode_", "userBasicInfo_", "userDetailInfo_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$GetQQPersonalInfoRsp> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$GetQQPersonalInfoRsp.class) {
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

    public static NewUserCenterInfo$GetQQPersonalInfoRsp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$GetQQPersonalInfoRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$GetQQPersonalInfoRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$GetQQPersonalInfoRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$GetQQPersonalInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$GetQQPersonalInfoRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$GetQQPersonalInfoRsp parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$GetQQPersonalInfoRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NewUserCenterInfo$GetQQPersonalInfoRsp parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$GetQQPersonalInfoRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NewUserCenterInfo$GetQQPersonalInfoRsp parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$GetQQPersonalInfoRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<NewUserCenterInfo$GetQQPersonalInfoRsp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        NewUserCenterInfo$GetQQPersonalInfoRsp defaultInstance = new NewUserCenterInfo$GetQQPersonalInfoRsp();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$GetQQPersonalInfoRsp.class, defaultInstance);
    }
}
