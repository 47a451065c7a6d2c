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

public final class NewUserCenterInfo$MedalInfo
        extends GeneratedMessageLite<NewUserCenterInfo$MedalInfo, NewUserCenterInfo$MedalInfo.Builder>
        implements NewUserCenterInfo$MedalInfoOrBuilder {
    private static final NewUserCenterInfo$MedalInfo DEFAULT_INSTANCE;
    public static final int MEDAL_LEVEL_FIELD_NUMBER = 4;
    public static final int MEDAL_NAME_FIELD_NUMBER = 3;
    private static volatile Parser<NewUserCenterInfo$MedalInfo> PARSER = null;
    public static final int MEDAL_ID_FIELD_NUMBER = 1;
    public static final int MEDAL_URL_FIELD_NUMBER = 2;
    public static final int MEDAL_VERSION_FIELD_NUMBER = 5;
    private int bitField0_;
    private int medalLevel_;
    private int medalVersion_;
    private int medalId_;
    private String medalUrl_ = "";
    private String medalName_ = "";

    static {
        NewUserCenterInfo$MedalInfo newUserCenterInfo$MedalInfo = new NewUserCenterInfo$MedalInfo();
        DEFAULT_INSTANCE = newUserCenterInfo$MedalInfo;
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$MedalInfo.class, newUserCenterInfo$MedalInfo);
    }

    private NewUserCenterInfo$MedalInfo() {
    }

    private void clearMedalId() {
        this.bitField0_ &= -2;
        this.medalId_ = 0;
    }

    private void clearMedalLevel() {
        this.bitField0_ &= -9;
        this.medalLevel_ = 0;
    }

    private void clearMedalName() {
        this.bitField0_ &= -5;
        this.medalName_ = getDefaultInstance().getMedalName();
    }

    private void clearMedalUrl() {
        this.bitField0_ &= -3;
        this.medalUrl_ = getDefaultInstance().getMedalUrl();
    }

    private void clearMedalVersion() {
        this.bitField0_ &= -17;
        this.medalVersion_ = 0;
    }

    public static NewUserCenterInfo$MedalInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    private void setMedalId(int i2) {
        this.bitField0_ |= 1;
        this.medalId_ = i2;
    }

    private void setMedalLevel(int i2) {
        this.bitField0_ |= 8;
        this.medalLevel_ = i2;
    }

    private void setMedalNameBytes(ByteString byteString) {
        this.medalName_ = byteString.toStringUtf8();
        this.bitField0_ |= 4;
    }

    private void setMedalUrl(String str) {
        str.getClass();
        this.bitField0_ |= 2;
        this.medalUrl_ = str;
    }

    private void setMedalUrlBytes(ByteString byteString) {
        this.medalUrl_ = byteString.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void setMedalVersion(int i2) {
        this.bitField0_ |= 16;
        this.medalVersion_ = i2;
    }

    public static Builder newBuilder(NewUserCenterInfo$MedalInfo newUserCenterInfo$MedalInfo) {
        return DEFAULT_INSTANCE.createBuilder(newUserCenterInfo$MedalInfo);
    }

    public static NewUserCenterInfo$MedalInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static NewUserCenterInfo$MedalInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static NewUserCenterInfo$MedalInfo parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$MedalInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NewUserCenterInfo$MedalInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static NewUserCenterInfo$MedalInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$MedalInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$MedalInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$MedalInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NewUserCenterInfo$MedalInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static NewUserCenterInfo$MedalInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NewUserCenterInfo$MedalInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Parser<NewUserCenterInfo$MedalInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setMedalName(String str) {
        str.getClass();
        this.bitField0_ |= 4;
        this.medalName_ = str;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$MedalInfo();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"bitField0_", "medalId_", "medalUrl_", "medalName_", "medalLevel_", "medalVersion_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0005\0\u0001\u0001\u0005\u0005\0\0\0\u0001\u100b\0\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u100b\u0003\u0005\u100b\u0004",
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<NewUserCenterInfo$MedalInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$MedalInfo.class) {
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
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getMedalId() {
        return this.medalId_;
    }

    @Override
    public int getMedalLevel() {
        return this.medalLevel_;
    }

    @Override
    public ByteString getMedalNameBytes() {
        return ByteString.copyFromUtf8(this.medalName_);
    }

    @Override
    public String getMedalName() {
        return this.medalName_;
    }

    @Override
    public String getMedalUrl() {
        return this.medalUrl_;
    }

    @Override
    public ByteString getMedalUrlBytes() {
        return ByteString.copyFromUtf8(this.medalUrl_);
    }

    @Override
    public int getMedalVersion() {
        return this.medalVersion_;
    }

    @Override
    public boolean hasMedalId() {
        if ((this.bitField0_ & 1) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasMedalLevel() {
        if ((this.bitField0_ & 8) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasMedalName() {
        if ((this.bitField0_ & 4) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasMedalUrl() {
        if ((this.bitField0_ & 2) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasMedalVersion() {
        if ((this.bitField0_ & 16) != 0) {
            return true;
        }
        return false;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$MedalInfo, Builder> implements NewUserCenterInfo$MedalInfoOrBuilder {
        public Builder(BuilderMarker access) {
            this();
        }

        public Builder clearMedalLevel() {
            copyOnWrite();
            this.instance.clearMedalLevel();
            return this;
        }

        public Builder clearMedalName() {
            copyOnWrite();
            this.instance.clearMedalName();
            return this;
        }

        public Builder clearMedalId() {
            copyOnWrite();
            this.instance.clearMedalId();
            return this;
        }

        public Builder clearMedalUrl() {
            copyOnWrite();
            this.instance.clearMedalUrl();
            return this;
        }

        public Builder clearMedalVersion() {
            copyOnWrite();
            this.instance.clearMedalVersion();
            return this;
        }

        @Override
        public int getMedalId() {
            return this.instance.getMedalId();
        }

        @Override
        public int getMedalLevel() {
            return this.instance.getMedalLevel();
        }

        @Override
        public ByteString getMedalNameBytes() {
            return this.instance.getMedalNameBytes();
        }

        @Override
        public String getMedalName() {
            return this.instance.getMedalName();
        }

        @Override
        public String getMedalUrl() {
            return this.instance.getMedalUrl();
        }

        @Override
        public ByteString getMedalUrlBytes() {
            return this.instance.getMedalUrlBytes();
        }

        @Override
        public int getMedalVersion() {
            return this.instance.getMedalVersion();
        }

        @Override
        public boolean hasMedalId() {
            return this.instance.hasMedalId();
        }

        @Override
        public boolean hasMedalLevel() {
            return this.instance.hasMedalLevel();
        }

        @Override
        public boolean hasMedalName() {
            return this.instance.hasMedalName();
        }

        @Override
        public boolean hasMedalUrl() {
            return this.instance.hasMedalUrl();
        }

        @Override
        public boolean hasMedalVersion() {
            return this.instance.hasMedalVersion();
        }

        public Builder setMedalId(int i2) {
            copyOnWrite();
            this.instance.setMedalId(i2);
            return this;
        }

        public Builder setMedalLevel(int i2) {
            copyOnWrite();
            this.instance.setMedalLevel(i2);
            return this;
        }

        public Builder setMedalNameBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setMedalNameBytes(byteString);
            return this;
        }

        public Builder setMedalUrl(String str) {
            copyOnWrite();
            this.instance.setMedalUrl(str);
            return this;
        }

        public Builder setMedalVersion(int i2) {
            copyOnWrite();
            this.instance.setMedalVersion(i2);
            return this;
        }

        public Builder setMedalName(String str) {
            copyOnWrite();
            this.instance.setMedalName(str);
            return this;
        }

        public Builder setMedalUrlBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setMedalUrlBytes(byteString);
            return this;
        }

        private Builder() {
            super(NewUserCenterInfo$MedalInfo.DEFAULT_INSTANCE);
        }
    }
}
