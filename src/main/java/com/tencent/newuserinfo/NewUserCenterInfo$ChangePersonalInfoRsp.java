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

public final class NewUserCenterInfo$ChangePersonalInfoRsp extends GeneratedMessageLite<NewUserCenterInfo$ChangePersonalInfoRsp, NewUserCenterInfo$ChangePersonalInfoRsp.Builder> implements NewUserCenterInfo$ChangePersonalInfoRspOrBuilder {
    private static final NewUserCenterInfo$ChangePersonalInfoRsp DEFAULT_INSTANCE = new NewUserCenterInfo$ChangePersonalInfoRsp();
    public static final int ERROR_MSG_FIELD_NUMBER = 2;
    private static volatile Parser<NewUserCenterInfo$ChangePersonalInfoRsp> PARSER = null;
    public static final int RESULT_FIELD_NUMBER = 1;
    public static final int UID_FIELD_NUMBER = 3;
    private int bitField0_;
    private String errorMsg_ = "";
    private int result_;
    private long uid_;

    private NewUserCenterInfo$ChangePersonalInfoRsp() {
    }

    public boolean hasResult() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getResult() {
        return this.result_;
    }

    private void setResult(int value) {
        this.bitField0_ |= 1;
        this.result_ = value;
    }

    private void clearResult() {
        this.bitField0_ &= -2;
        this.result_ = 0;
    }

    public boolean hasErrorMsg() {
        return (this.bitField0_ & 2) != 0;
    }

    public String getErrorMsg() {
        return this.errorMsg_;
    }

    public ByteString getErrorMsgBytes() {
        return ByteString.copyFromUtf8(this.errorMsg_);
    }

    private void setErrorMsg(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.errorMsg_ = value;
    }

    private void clearErrorMsg() {
        this.bitField0_ &= -3;
        this.errorMsg_ = getDefaultInstance().getErrorMsg();
    }

    private void setErrorMsgBytes(ByteString value) {
        this.errorMsg_ = value.toStringUtf8();
        this.bitField0_ |= 2;
    }

    public boolean hasUid() {
        return (this.bitField0_ & 4) != 0;
    }

    public long getUid() {
        return this.uid_;
    }

    private void setUid(long value) {
        this.bitField0_ |= 4;
        this.uid_ = value;
    }

    private void clearUid() {
        this.bitField0_ &= -5;
        this.uid_ = 0;
    }

    public static NewUserCenterInfo$ChangePersonalInfoRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NewUserCenterInfo$ChangePersonalInfoRsp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$ChangePersonalInfoRsp, Builder> implements NewUserCenterInfo$ChangePersonalInfoRspOrBuilder {
        private Builder() {
            super(NewUserCenterInfo$ChangePersonalInfoRsp.DEFAULT_INSTANCE);
        }

        public Builder(BuilderMarker marker) {
            this();
        }

        public boolean hasResult() {
            return instance.hasResult();
        }

        public int getResult() {
            return instance.getResult();
        }

        public Builder setResult(int value) {
            copyOnWrite();
            this.instance.setResult(value);
            return this;
        }

        public Builder clearResult() {
            copyOnWrite();
            this.instance.clearResult();
            return this;
        }

        public boolean hasErrorMsg() {
            return instance.hasErrorMsg();
        }

        public String getErrorMsg() {
            return instance.getErrorMsg();
        }

        public ByteString getErrorMsgBytes() {
            return instance.getErrorMsgBytes();
        }

        public Builder setErrorMsg(String value) {
            copyOnWrite();
            this.instance.setErrorMsg(value);
            return this;
        }

        public Builder clearErrorMsg() {
            copyOnWrite();
            this.instance.clearErrorMsg();
            return this;
        }

        public Builder setErrorMsgBytes(ByteString value) {
            copyOnWrite();
            this.instance.setErrorMsgBytes(value);
            return this;
        }

        public boolean hasUid() {
            return instance.hasUid();
        }

        public long getUid() {
            return instance.getUid();
        }

        public Builder setUid(long value) {
            copyOnWrite();
            this.instance.setUid(value);
            return this;
        }

        public Builder clearUid() {
            copyOnWrite();
            this.instance.clearUid();
            return this;
        }
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$ChangePersonalInfoRsp();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1008\u0001\u0003\u1003\u0002", new Object[]{"bitField0_", "result_", "errorMsg_", "uid_"});
            case NEW_BUILDER:
                return new Builder((BuilderMarker) null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$ChangePersonalInfoRsp> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$ChangePersonalInfoRsp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static NewUserCenterInfo$ChangePersonalInfoRsp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$ChangePersonalInfoRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$ChangePersonalInfoRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$ChangePersonalInfoRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$ChangePersonalInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$ChangePersonalInfoRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$ChangePersonalInfoRsp parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$ChangePersonalInfoRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NewUserCenterInfo$ChangePersonalInfoRsp parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$ChangePersonalInfoRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NewUserCenterInfo$ChangePersonalInfoRsp parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$ChangePersonalInfoRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NewUserCenterInfo$ChangePersonalInfoRsp prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$ChangePersonalInfoRsp.class, DEFAULT_INSTANCE);
    }
}
