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

public final class NewUserCenterInfo$GetChangePersonalInfoConfigRsp extends GeneratedMessageLite<NewUserCenterInfo$GetChangePersonalInfoConfigRsp, NewUserCenterInfo$GetChangePersonalInfoConfigRsp.Builder> implements NewUserCenterInfo$GetChangePersonalInfoConfigRspOrBuilder {
    public static final int CHANGE_CONIS_FIELD_NUMBER = 5;
    public static final int CHANGE_SWITCH_FIELD_NUMBER = 3;
    public static final int CHANGE_TIMES_FIELD_NUMBER = 4;
    private static final NewUserCenterInfo$GetChangePersonalInfoConfigRsp DEFAULT_INSTANCE;
    public static final int ERROR_MSG_FIELD_NUMBER = 2;
    private static volatile Parser<NewUserCenterInfo$GetChangePersonalInfoConfigRsp> PARSER = null;
    public static final int RESULT_FIELD_NUMBER = 1;
    private int bitField0_;
    private int changeConis_;
    private int changeSwitch_;
    private int changeTimes_;
    private String errorMsg_ = "";
    private int result_;

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$GetChangePersonalInfoConfigRsp, Builder> implements NewUserCenterInfo$GetChangePersonalInfoConfigRspOrBuilder {
        public Builder(BuilderMarker tag) {
            this();
        }

        @Override
        public int getChangeConis() {
            return this.instance.getChangeConis();
        }

        @Override
        public int getChangeSwitch() {
            return this.instance.getChangeSwitch();
        }

        @Override
        public int getChangeTimes() {
            return this.instance.getChangeTimes();
        }

        @Override
        public String getErrorMsg() {
            return this.instance.getErrorMsg();
        }

        @Override
        public ByteString getErrorMsgBytes() {
            return this.instance.getErrorMsgBytes();
        }

        @Override
        public int getResult() {
            return this.instance.getResult();
        }

        @Override
        public boolean hasChangeConis() {
            return this.instance.hasChangeConis();
        }

        @Override
        public boolean hasChangeSwitch() {
            return this.instance.hasChangeSwitch();
        }

        @Override
        public boolean hasChangeTimes() {
            return this.instance.hasChangeTimes();
        }

        @Override
        public boolean hasErrorMsg() {
            return this.instance.hasErrorMsg();
        }

        @Override
        public boolean hasResult() {
            return this.instance.hasResult();
        }

        public Builder clearChangeConis() {
            copyOnWrite();
            this.instance.clearChangeConis();
            return this;
        }

        public Builder clearChangeSwitch() {
            copyOnWrite();
            this.instance.clearChangeSwitch();
            return this;
        }

        public Builder clearChangeTimes() {
            copyOnWrite();
            this.instance.clearChangeTimes();
            return this;
        }

        public Builder clearErrorMsg() {
            copyOnWrite();
            this.instance.clearErrorMsg();
            return this;
        }

        public Builder clearResult() {
            copyOnWrite();
            this.instance.clearResult();
            return this;
        }

        public Builder setChangeConis(int value) {
            copyOnWrite();
            this.instance.setChangeConis(value);
            return this;
        }

        public Builder setChangeSwitch(int value) {
            copyOnWrite();
            this.instance.setChangeSwitch(value);
            return this;
        }

        public Builder setChangeTimes(int value) {
            copyOnWrite();
            this.instance.setChangeTimes(value);
            return this;
        }

        public Builder setErrorMsg(String value) {
            copyOnWrite();
            this.instance.setErrorMsg(value);
            return this;
        }

        public Builder setErrorMsgBytes(ByteString value) {
            copyOnWrite();
            this.instance.setErrorMsgBytes(value);
            return this;
        }

        public Builder setResult(int value) {
            copyOnWrite();
            this.instance.setResult(value);
            return this;
        }

        private Builder() {
            super(NewUserCenterInfo$GetChangePersonalInfoConfigRsp.DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE = new NewUserCenterInfo$GetChangePersonalInfoConfigRsp();
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$GetChangePersonalInfoConfigRsp.class, DEFAULT_INSTANCE);
    }

    private NewUserCenterInfo$GetChangePersonalInfoConfigRsp() {
    }

    private void clearChangeConis() {
        this.bitField0_ &= -17;
        this.changeConis_ = 0;
    }

    private void clearChangeSwitch() {
        this.bitField0_ &= -5;
        this.changeSwitch_ = 0;
    }

    private void clearChangeTimes() {
        this.bitField0_ &= -9;
        this.changeTimes_ = 0;
    }

    private void clearErrorMsg() {
        this.bitField0_ &= -3;
        this.errorMsg_ = getDefaultInstance().getErrorMsg();
    }

    private void clearResult() {
        this.bitField0_ &= -2;
        this.result_ = 0;
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigRsp parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Parser<NewUserCenterInfo$GetChangePersonalInfoConfigRsp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setChangeConis(int value) {
        this.bitField0_ |= 16;
        this.changeConis_ = value;
    }

    private void setChangeSwitch(int value) {
        this.bitField0_ |= 4;
        this.changeSwitch_ = value;
    }

    private void setChangeTimes(int value) {
        this.bitField0_ |= 8;
        this.changeTimes_ = value;
    }

    private void setErrorMsg(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.errorMsg_ = value;
    }

    private void setErrorMsgBytes(ByteString value) {
        this.errorMsg_ = value.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void setResult(int value) {
        this.bitField0_ |= 1;
        this.result_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$GetChangePersonalInfoConfigRsp();
            case NEW_BUILDER:
                return new Builder((BuilderMarker) null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "result_", "errorMsg_", "changeSwitch_", "changeTimes_", "changeConis_"};
                String str = "\u0001\u0005\0\u0001\u0001\u0005\u0005\0\0\0\u0001\u1004\0\u0002\u1008\u0001\u0003\u100b\u0002\u0004\u100b\u0003\u0005\u100b\u0004";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, str, objects);
            case GET_DEFAULT_INSTANCE:
                NewUserCenterInfo$GetChangePersonalInfoConfigRsp newUserCenterInfo$GetChangePersonalInfoConfigRsp = DEFAULT_INSTANCE;
                return newUserCenterInfo$GetChangePersonalInfoConfigRsp;
            case GET_PARSER:
                Parser<NewUserCenterInfo$GetChangePersonalInfoConfigRsp> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$GetChangePersonalInfoConfigRsp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DefaultInstanceBasedParser defaultInstanceBasedParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            parser = defaultInstanceBasedParser;
                            PARSER = defaultInstanceBasedParser;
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

    @Override
    public int getChangeConis() {
        return this.changeConis_;
    }

    @Override
    public int getChangeSwitch() {
        return this.changeSwitch_;
    }

    @Override
    public int getChangeTimes() {
        return this.changeTimes_;
    }

    @Override
    public String getErrorMsg() {
        return this.errorMsg_;
    }

    @Override
    public ByteString getErrorMsgBytes() {
        return ByteString.copyFromUtf8(this.errorMsg_);
    }

    @Override
    public int getResult() {
        return this.result_;
    }

    @Override
    public boolean hasChangeConis() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override
    public boolean hasChangeSwitch() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public boolean hasChangeTimes() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override
    public boolean hasErrorMsg() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public boolean hasResult() {
        return (this.bitField0_ & 1) != 0;
    }

    public static Builder newBuilder(NewUserCenterInfo$GetChangePersonalInfoConfigRsp prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigRsp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigRsp parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigRsp parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
