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

public final class NewUserCenterInfo$A2Key extends GeneratedMessageLite<NewUserCenterInfo$A2Key, NewUserCenterInfo$A2Key.Builder> implements NewUserCenterInfo$A2KeyOrBuilder {
    public static final int ORIGINAL_AUTH_APPID_FIELD_NUMBER = 5;
    public static final int ORIGINAL_ID_FIELD_NUMBER = 1;
    public static final int ORIGINAL_ID_TYPE_FIELD_NUMBER = 4;
    public static final int ORIGINAL_KEY_FIELD_NUMBER = 2;
    public static final int ORIGINAL_KEY_TYPE_FIELD_NUMBER = 3;
    private static volatile Parser<NewUserCenterInfo$A2Key> PARSER;
    private static final NewUserCenterInfo$A2Key DEFAULT_INSTANCE;
    private int bitField0_;
    private long originalAuthAppid_;
    private int originalIdType_;
    private int originalKeyType_;
    private NewUserCenterInfo$A2Key() {
    }
    private void clearOriginalAuthAppid() {
        this.bitField0_ &= -17;
        this.originalAuthAppid_ = 0L;
    }
    private void clearOriginalId() {
        this.bitField0_ &= -2;
        this.originalId_ = getDefaultInstance().getOriginalId();
    }
    private void clearOriginalIdType() {
        this.bitField0_ &= -9;
        this.originalIdType_ = 0;
    }
    private void clearOriginalKey() {
        this.bitField0_ &= -3;
        this.originalKey_ = getDefaultInstance().getOriginalKey();
    }
    private void clearOriginalKeyType() {
        this.bitField0_ &= -5;
        this.originalKeyType_ = 0;
    }
    public static NewUserCenterInfo$A2Key getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static NewUserCenterInfo$A2Key parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }
    public static NewUserCenterInfo$A2Key parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }
    public static Parser<NewUserCenterInfo$A2Key> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    private void setOriginalAuthAppid(long j) {
        this.bitField0_ |= 16;
        this.originalAuthAppid_ = j;
    }
    private void setOriginalId(ByteString byteString) {
        byteString.getClass();
        this.bitField0_ |= 1;
        this.originalId_ = byteString;
    }
    private void setOriginalIdType(int i) {
        this.bitField0_ |= 8;
        this.originalIdType_ = i;
    }
    private void setOriginalKey(ByteString byteString) {
        byteString.getClass();
        this.bitField0_ |= 2;
        this.originalKey_ = byteString;
    }
    private void setOriginalKeyType(int i) {
        this.bitField0_ |= 4;
        this.originalKeyType_ = i;
    }
    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$A2Key();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u100a\u0000\u0002\u100a\u0001\u0003\u100b\u0002\u0004\u100b\u0003\u0005\u1003\u0004", new Object[]{"bitField0_", "originalId_", "originalKey_", "originalKeyType_", "originalIdType_", "originalAuthAppid_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$A2Key> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$A2Key.class) {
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
    @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
    public long getOriginalAuthAppid() {
        return this.originalAuthAppid_;
    }
    @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
    public ByteString getOriginalId() {
        return this.originalId_;
    }
    @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
    public int getOriginalIdType() {
        return this.originalIdType_;
    }
    @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
    public ByteString getOriginalKey() {
        return this.originalKey_;
    }
    @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
    public int getOriginalKeyType() {
        return this.originalKeyType_;
    }
    @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
    public boolean hasOriginalAuthAppid() {
        return (this.bitField0_ & 16) != 0;
    }
    @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
    public boolean hasOriginalId() {
        return (this.bitField0_ & 1) != 0;
    }
    @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
    public boolean hasOriginalIdType() {
        return (this.bitField0_ & 8) != 0;
    }
    @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
    public boolean hasOriginalKey() {
        return (this.bitField0_ & 2) != 0;
    }
    @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
    public boolean hasOriginalKeyType() {
        return (this.bitField0_ & 4) != 0;
    }
    public static Builder newBuilder(NewUserCenterInfo$A2Key newUserCenterInfo$A2Key) {
        return DEFAULT_INSTANCE.createBuilder(newUserCenterInfo$A2Key);
    }
    public static NewUserCenterInfo$A2Key parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }
    public static NewUserCenterInfo$A2Key parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }
    public static NewUserCenterInfo$A2Key parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }
    public static NewUserCenterInfo$A2Key parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }
    public static NewUserCenterInfo$A2Key parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }
    public static NewUserCenterInfo$A2Key parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }
    public static NewUserCenterInfo$A2Key parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }
    public static NewUserCenterInfo$A2Key parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }
    public static NewUserCenterInfo$A2Key parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }
    public static NewUserCenterInfo$A2Key parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$A2Key, Builder> implements NewUserCenterInfo$A2KeyOrBuilder {
        private Builder() {
            super(NewUserCenterInfo$A2Key.DEFAULT_INSTANCE);
        }
        public Builder clearOriginalAuthAppid() {
            copyOnWrite();
            this.instance.clearOriginalAuthAppid();
            return this;
        }
        public Builder clearOriginalId() {
            copyOnWrite();
            this.instance.clearOriginalId();
            return this;
        }
        public Builder clearOriginalIdType() {
            copyOnWrite();
            this.instance.clearOriginalIdType();
            return this;
        }
        public Builder clearOriginalKey() {
            copyOnWrite();
            this.instance.clearOriginalKey();
            return this;
        }
        public Builder clearOriginalKeyType() {
            copyOnWrite();
            this.instance.clearOriginalKeyType();
            return this;
        }
        @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
        public long getOriginalAuthAppid() {
            return this.instance.getOriginalAuthAppid();
        }
        @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
        public ByteString getOriginalId() {
            return this.instance.getOriginalId();
        }
        @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
        public int getOriginalIdType() {
            return this.instance.getOriginalIdType();
        }
        @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
        public ByteString getOriginalKey() {
            return this.instance.getOriginalKey();
        }
        @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
        public int getOriginalKeyType() {
            return this.instance.getOriginalKeyType();
        }
        @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
        public boolean hasOriginalAuthAppid() {
            return this.instance.hasOriginalAuthAppid();
        }
        @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
        public boolean hasOriginalId() {
            return this.instance.hasOriginalId();
        }
        @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
        public boolean hasOriginalIdType() {
            return this.instance.hasOriginalIdType();
        }
        @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
        public boolean hasOriginalKey() {
            return this.instance.hasOriginalKey();
        }
        @Override // com.tencent.newuserinfo.NewUserCenterInfo$A2KeyOrBuilder
        public boolean hasOriginalKeyType() {
            return this.instance.hasOriginalKeyType();
        }
        public Builder setOriginalAuthAppid(long j) {
            copyOnWrite();
            this.instance.setOriginalAuthAppid(j);
            return this;
        }
        public Builder setOriginalId(ByteString byteString) {
            copyOnWrite();
            this.instance.setOriginalId(byteString);
            return this;
        }
        public Builder setOriginalIdType(int i) {
            copyOnWrite();
            this.instance.setOriginalIdType(i);
            return this;
        }
        public Builder setOriginalKey(ByteString byteString) {
            copyOnWrite();
            this.instance.setOriginalKey(byteString);
            return this;
        }
        public Builder setOriginalKeyType(int i) {
            copyOnWrite();
            this.instance.setOriginalKeyType(i);
            return this;
        }
        /* synthetic */ public Builder(BuilderMarker syntheticAccessor) {
            this();
        }
    }
    static {
        NewUserCenterInfo$A2Key newUserCenterInfo$A2Key = new NewUserCenterInfo$A2Key();
        DEFAULT_INSTANCE = newUserCenterInfo$A2Key;
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$A2Key.class, newUserCenterInfo$A2Key);
    }
    private ByteString originalId_ = ByteString.EMPTY;
    private ByteString originalKey_ = ByteString.EMPTY;
}
