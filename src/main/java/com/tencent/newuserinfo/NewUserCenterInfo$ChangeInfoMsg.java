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

public final class NewUserCenterInfo$ChangeInfoMsg extends GeneratedMessageLite<NewUserCenterInfo$ChangeInfoMsg, NewUserCenterInfo$ChangeInfoMsg.Builder> implements NewUserCenterInfo$ChangeInfoMsgOrBuilder {
    public static final int CHANGE_INFO_MSG_FIELD_NUMBER = 3;
    public static final int CLIENT_TYPE_FIELD_NUMBER = 2;
    public static final int IS_BEAT_FIELD_NUMBER = 4;
    private static final NewUserCenterInfo$ChangeInfoMsg DEFAULT_INSTANCE = new NewUserCenterInfo$ChangeInfoMsg();
    private static volatile Parser<NewUserCenterInfo$ChangeInfoMsg> PARSER;
    public static final int UID_FIELD_NUMBER = 1;
    private int bitField0_;
    private NewUserCenterInfo$ChangePersonalInfoReq changeInfoMsg_;
    private int clientType_;
    private boolean isBeat_;
    private long uid_;

    private NewUserCenterInfo$ChangeInfoMsg() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$ChangeInfoMsg, Builder> implements NewUserCenterInfo$ChangeInfoMsgOrBuilder {
        // Constructor used by dynamicMethod; the marker argument is always null.
        public Builder(BuilderMarker marker) {
            this();
        }

        @Override
        public boolean hasUid() {
            return this.instance.hasUid();
        }

        @Override
        public long getUid() {
            return this.instance.getUid();
        }

        public Builder setUid(long j) {
            copyOnWrite();
            this.instance.setUid(j);
            return this;
        }

        public Builder clearUid() {
            copyOnWrite();
            this.instance.clearUid();
            return this;
        }

        @Override
        public boolean hasClientType() {
            return this.instance.hasClientType();
        }

        @Override
        public int getClientType() {
            return this.instance.getClientType();
        }

        public Builder setClientType(int i) {
            copyOnWrite();
            this.instance.setClientType(i);
            return this;
        }

        public Builder clearClientType() {
            copyOnWrite();
            this.instance.clearClientType();
            return this;
        }

        @Override
        public boolean hasChangeInfoMsg() {
            return this.instance.hasChangeInfoMsg();
        }

        @Override
        public NewUserCenterInfo$ChangePersonalInfoReq getChangeInfoMsg() {
            return this.instance.getChangeInfoMsg();
        }

        public Builder setChangeInfoMsg(NewUserCenterInfo$ChangePersonalInfoReq newUserCenterInfo$ChangePersonalInfoReq) {
            copyOnWrite();
            this.instance.setChangeInfoMsg(newUserCenterInfo$ChangePersonalInfoReq);
            return this;
        }

        public Builder setChangeInfoMsg(NewUserCenterInfo$ChangePersonalInfoReq.Builder builder) {
            copyOnWrite();
            this.instance.setChangeInfoMsg(builder.build());
            return this;
        }

        public Builder mergeChangeInfoMsg(NewUserCenterInfo$ChangePersonalInfoReq newUserCenterInfo$ChangePersonalInfoReq) {
            copyOnWrite();
            this.instance.mergeChangeInfoMsg(newUserCenterInfo$ChangePersonalInfoReq);
            return this;
        }

        public Builder clearChangeInfoMsg() {
            copyOnWrite();
            this.instance.clearChangeInfoMsg();
            return this;
        }

        @Override
        public boolean hasIsBeat() {
            return this.instance.hasIsBeat();
        }

        @Override
        public boolean getIsBeat() {
            return this.instance.getIsBeat();
        }

        public Builder setIsBeat(boolean z) {
            copyOnWrite();
            this.instance.setIsBeat(z);
            return this;
        }

        public Builder clearIsBeat() {
            copyOnWrite();
            this.instance.clearIsBeat();
            return this;
        }

        private Builder() {
            super(NewUserCenterInfo$ChangeInfoMsg.DEFAULT_INSTANCE);
        }
    }

    @Override
    public boolean hasUid() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public long getUid() {
        return this.uid_;
    }

    private void setUid(long j) {
        this.bitField0_ |= 1;
        this.uid_ = j;
    }

    private void clearUid() {
        this.bitField0_ &= -2;
        this.uid_ = 0;
    }

    @Override
    public boolean hasClientType() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public int getClientType() {
        return this.clientType_;
    }

    private void setClientType(int i) {
        this.bitField0_ |= 2;
        this.clientType_ = i;
    }

    private void clearClientType() {
        this.bitField0_ &= -3;
        this.clientType_ = 0;
    }

    @Override
    public boolean hasChangeInfoMsg() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public NewUserCenterInfo$ChangePersonalInfoReq getChangeInfoMsg() {
        NewUserCenterInfo$ChangePersonalInfoReq newUserCenterInfo$ChangePersonalInfoReq = this.changeInfoMsg_;
        return newUserCenterInfo$ChangePersonalInfoReq == null ? NewUserCenterInfo$ChangePersonalInfoReq.getDefaultInstance() : newUserCenterInfo$ChangePersonalInfoReq;
    }

    private void setChangeInfoMsg(NewUserCenterInfo$ChangePersonalInfoReq newUserCenterInfo$ChangePersonalInfoReq) {
        newUserCenterInfo$ChangePersonalInfoReq.getClass();
        this.changeInfoMsg_ = newUserCenterInfo$ChangePersonalInfoReq;
        this.bitField0_ |= 4;
    }

    private void mergeChangeInfoMsg(NewUserCenterInfo$ChangePersonalInfoReq newUserCenterInfo$ChangePersonalInfoReq) {
        newUserCenterInfo$ChangePersonalInfoReq.getClass();
        NewUserCenterInfo$ChangePersonalInfoReq newUserCenterInfo$ChangePersonalInfoReq2 = this.changeInfoMsg_;
        if (newUserCenterInfo$ChangePersonalInfoReq2 == null || newUserCenterInfo$ChangePersonalInfoReq2 == NewUserCenterInfo$ChangePersonalInfoReq.getDefaultInstance()) {
            this.changeInfoMsg_ = newUserCenterInfo$ChangePersonalInfoReq;
        } else {
            this.changeInfoMsg_ = NewUserCenterInfo$ChangePersonalInfoReq.newBuilder(this.changeInfoMsg_).mergeFrom(newUserCenterInfo$ChangePersonalInfoReq).buildPartial();
        }
        this.bitField0_ |= 4;
    }

    private void clearChangeInfoMsg() {
        this.changeInfoMsg_ = null;
        this.bitField0_ &= -5;
    }

    @Override
    public boolean hasIsBeat() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override
    public boolean getIsBeat() {
        return this.isBeat_;
    }

    private void setIsBeat(boolean z) {
        this.bitField0_ |= 8;
        this.isBeat_ = z;
    }

    private void clearIsBeat() {
        this.bitField0_ &= -9;
        this.isBeat_ = false;
    }

    public static NewUserCenterInfo$ChangeInfoMsg parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static NewUserCenterInfo$ChangeInfoMsg parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ChangeInfoMsg parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NewUserCenterInfo$ChangeInfoMsg parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ChangeInfoMsg parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static NewUserCenterInfo$ChangeInfoMsg parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ChangeInfoMsg parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$ChangeInfoMsg parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ChangeInfoMsg parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$ChangeInfoMsg parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ChangeInfoMsg parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NewUserCenterInfo$ChangeInfoMsg parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NewUserCenterInfo$ChangeInfoMsg newUserCenterInfo$ChangeInfoMsg) {
        return DEFAULT_INSTANCE.createBuilder(newUserCenterInfo$ChangeInfoMsg);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$ChangeInfoMsg();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1003\u0000\u0002\u100b\u0001\u0003\u1009\u0002\u0004\u1007\u0003", new Object[]{"bitField0_", "uid_", "clientType_", "changeInfoMsg_", "isBeat_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$ChangeInfoMsg> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$ChangeInfoMsg.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$ChangeInfoMsg.class, DEFAULT_INSTANCE);
    }

    public static NewUserCenterInfo$ChangeInfoMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NewUserCenterInfo$ChangeInfoMsg> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
