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

public final class NewUserCenterInfo$JoinedFansGroup extends GeneratedMessageLite<NewUserCenterInfo$JoinedFansGroup, NewUserCenterInfo$JoinedFansGroup.Builder> implements NewUserCenterInfo$JoinedFansGroupOrBuilder {
    public static final int FAN_GROUP_LEVEL_FIELD_NUMBER = 1;
    public static final int FAN_GROUP_LOGO_FIELD_NUMBER = 2;
    private static final NewUserCenterInfo$JoinedFansGroup DEFAULT_INSTANCE;
    private static volatile Parser<NewUserCenterInfo$JoinedFansGroup> PARSER = null;
    private int bitField0_;
    private int fanGroupLevel_;
    private NewUserCenterInfo$FanGroupLogo fanGroupLogo_;

    private NewUserCenterInfo$JoinedFansGroup() {
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$JoinedFansGroupOrBuilder
    public boolean hasFanGroupLevel() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$JoinedFansGroupOrBuilder
    public int getFanGroupLevel() {
        return this.fanGroupLevel_;
    }

    private void setFanGroupLevel(int value) {
        this.bitField0_ |= 1;
        this.fanGroupLevel_ = value;
    }

    private void clearFanGroupLevel() {
        this.bitField0_ &= -2;
        this.fanGroupLevel_ = 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$JoinedFansGroupOrBuilder
    public boolean hasFanGroupLogo() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$JoinedFansGroupOrBuilder
    public NewUserCenterInfo$FanGroupLogo getFanGroupLogo() {
        NewUserCenterInfo$FanGroupLogo logo = this.fanGroupLogo_;
        return logo == null ? NewUserCenterInfo$FanGroupLogo.getDefaultInstance() : logo;
    }

    private void setFanGroupLogo(NewUserCenterInfo$FanGroupLogo logo) {
        logo.getClass();
        this.fanGroupLogo_ = logo;
        this.bitField0_ |= 2;
    }

    private void clearFanGroupLogo() {
        this.fanGroupLogo_ = null;
        this.bitField0_ &= -3;
    }

    private void mergeFanGroupLogo(NewUserCenterInfo$FanGroupLogo logo) {
        logo.getClass();
        NewUserCenterInfo$FanGroupLogo currentLogo = this.fanGroupLogo_;
        if (currentLogo != null && currentLogo != NewUserCenterInfo$FanGroupLogo.getDefaultInstance()) {
            logo = NewUserCenterInfo$FanGroupLogo.newBuilder(this.fanGroupLogo_).mergeFrom(logo).buildPartial();
        }
        this.fanGroupLogo_ = logo;
        this.bitField0_ |= 2;
    }

    public static NewUserCenterInfo$JoinedFansGroup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NewUserCenterInfo$JoinedFansGroup parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$JoinedFansGroup();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100b\u0000\u0002\u1009\u0001", new Object[]{"bitField0_", "fanGroupLevel_", "fanGroupLogo_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<NewUserCenterInfo$JoinedFansGroup> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$JoinedFansGroup.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static Builder newBuilder(NewUserCenterInfo$JoinedFansGroup message) {
        return DEFAULT_INSTANCE.createBuilder(message);
    }

    public static NewUserCenterInfo$JoinedFansGroup parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$JoinedFansGroup parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$JoinedFansGroup parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static NewUserCenterInfo$JoinedFansGroup parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NewUserCenterInfo$JoinedFansGroup parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NewUserCenterInfo$JoinedFansGroup parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static NewUserCenterInfo$JoinedFansGroup parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static NewUserCenterInfo$JoinedFansGroup parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$JoinedFansGroup parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$JoinedFansGroup parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NewUserCenterInfo$JoinedFansGroup parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Parser<NewUserCenterInfo$JoinedFansGroup> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$JoinedFansGroup, Builder> implements NewUserCenterInfo$JoinedFansGroupOrBuilder {
        public Builder(BuilderMarker marker) {
            this();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$JoinedFansGroupOrBuilder
        public boolean hasFanGroupLevel() {
            return this.instance.hasFanGroupLevel();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$JoinedFansGroupOrBuilder
        public int getFanGroupLevel() {
            return this.instance.getFanGroupLevel();
        }

        public Builder setFanGroupLevel(int value) {
            copyOnWrite();
            this.instance.setFanGroupLevel(value);
            return this;
        }

        public Builder clearFanGroupLevel() {
            copyOnWrite();
            this.instance.clearFanGroupLevel();
            return this;
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$JoinedFansGroupOrBuilder
        public boolean hasFanGroupLogo() {
            return this.instance.hasFanGroupLogo();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$JoinedFansGroupOrBuilder
        public NewUserCenterInfo$FanGroupLogo getFanGroupLogo() {
            return this.instance.getFanGroupLogo();
        }

        public Builder setFanGroupLogo(NewUserCenterInfo$FanGroupLogo logo) {
            copyOnWrite();
            this.instance.setFanGroupLogo(logo);
            return this;
        }

        public Builder setFanGroupLogo(NewUserCenterInfo$FanGroupLogo.Builder builder) {
            copyOnWrite();
            this.instance.setFanGroupLogo(builder.build());
            return this;
        }

        public Builder mergeFanGroupLogo(NewUserCenterInfo$FanGroupLogo logo) {
            copyOnWrite();
            this.instance.mergeFanGroupLogo(logo);
            return this;
        }

        public Builder clearFanGroupLogo() {
            copyOnWrite();
            this.instance.clearFanGroupLogo();
            return this;
        }

        private Builder() {
            super(NewUserCenterInfo$JoinedFansGroup.DEFAULT_INSTANCE);
        }
    }

    static {
        NewUserCenterInfo$JoinedFansGroup defaultInstance = new NewUserCenterInfo$JoinedFansGroup();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$JoinedFansGroup.class, defaultInstance);
    }
}
