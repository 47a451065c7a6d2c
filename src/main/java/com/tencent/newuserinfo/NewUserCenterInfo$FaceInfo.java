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

public final class NewUserCenterInfo$FaceInfo extends GeneratedMessageLite<NewUserCenterInfo$FaceInfo, NewUserCenterInfo$FaceInfo.Builder> implements NewUserCenterInfo$FaceInfoOrBuilder {
    public static final int AGE_FIELD_NUMBER = 2;
    public static final int BEAUTY_FIELD_NUMBER = 4;
    private static final NewUserCenterInfo$FaceInfo DEFAULT_INSTANCE;
    public static final int EXPRESSION_FIELD_NUMBER = 3;
    public static final int GENDER_FIELD_NUMBER = 1;
    private static volatile Parser<NewUserCenterInfo$FaceInfo> PARSER;
    private int age_;
    private int beauty_;
    private int bitField0_;
    private int expression_;
    private int gender_;

    private NewUserCenterInfo$FaceInfo() {
    }

    public static NewUserCenterInfo$FaceInfo.Builder newBuilder() {
        return (NewUserCenterInfo$FaceInfo.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NewUserCenterInfo$FaceInfo parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$FaceInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<NewUserCenterInfo$FaceInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static NewUserCenterInfo$FaceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NewUserCenterInfo$FaceInfo.Builder newBuilder(NewUserCenterInfo$FaceInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NewUserCenterInfo$FaceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NewUserCenterInfo$FaceInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$FaceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$FaceInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$FaceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$FaceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$FaceInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$FaceInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NewUserCenterInfo$FaceInfo parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$FaceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public boolean hasGender() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getGender() {
        return this.gender_;
    }

    private void setGender(int value) {
        this.bitField0_ |= 1;
        this.gender_ = value;
    }

    private void clearGender() {
        this.bitField0_ &= -2;
        this.gender_ = 0;
    }

    public boolean hasAge() {
        return (this.bitField0_ & 2) != 0;
    }

    public int getAge() {
        return this.age_;
    }

    private void setAge(int value) {
        this.bitField0_ |= 2;
        this.age_ = value;
    }

    private void clearAge() {
        this.bitField0_ &= -3;
        this.age_ = 0;
    }

    public boolean hasExpression() {
        return (this.bitField0_ & 4) != 0;
    }

    public int getExpression() {
        return this.expression_;
    }

    private void setExpression(int value) {
        this.bitField0_ |= 4;
        this.expression_ = value;
    }

    private void clearExpression() {
        this.bitField0_ &= -5;
        this.expression_ = 0;
    }

    public boolean hasBeauty() {
        return (this.bitField0_ & 8) != 0;
    }

    public int getBeauty() {
        return this.beauty_;
    }

    private void setBeauty(int value) {
        this.bitField0_ |= 8;
        this.beauty_ = value;
    }

    private void clearBeauty() {
        this.bitField0_ &= -9;
        this.beauty_ = 0;
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$FaceInfo();
            case NEW_BUILDER:
                return new NewUserCenterInfo$FaceInfo.Builder((BuilderMarker) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u100b\u0000\u0002\u100b\u0001\u0003\u100b\u0002\u0004\u100b\u0003", new Object[]{"bitField0_", "gender_", "age_", "expression_", "beauty_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$FaceInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$FaceInfo.class) {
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
        NewUserCenterInfo$FaceInfo defaultInstance = new NewUserCenterInfo$FaceInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$FaceInfo.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$FaceInfo, NewUserCenterInfo$FaceInfo.Builder> implements NewUserCenterInfo$FaceInfoOrBuilder {
        public Builder(BuilderMarker marker) {
            this();
        }

        private Builder() {
            super(NewUserCenterInfo$FaceInfo.DEFAULT_INSTANCE);
        }

        public NewUserCenterInfo$FaceInfo.Builder clearAge() {
            copyOnWrite();
            this.instance.clearAge();
            return this;
        }

        public NewUserCenterInfo$FaceInfo.Builder clearBeauty() {
            copyOnWrite();
            this.instance.clearBeauty();
            return this;
        }

        public NewUserCenterInfo$FaceInfo.Builder clearExpression() {
            copyOnWrite();
            this.instance.clearExpression();
            return this;
        }

        public NewUserCenterInfo$FaceInfo.Builder clearGender() {
            copyOnWrite();
            this.instance.clearGender();
            return this;
        }

        public int getAge() {
            return this.instance.getAge();
        }

        public int getBeauty() {
            return this.instance.getBeauty();
        }

        public int getExpression() {
            return this.instance.getExpression();
        }

        public int getGender() {
            return this.instance.getGender();
        }

        public boolean hasAge() {
            return this.instance.hasAge();
        }

        public boolean hasBeauty() {
            return this.instance.hasBeauty();
        }

        public boolean hasExpression() {
            return this.instance.hasExpression();
        }

        public boolean hasGender() {
            return this.instance.hasGender();
        }

        public NewUserCenterInfo$FaceInfo.Builder setAge(int value) {
            copyOnWrite();
            this.instance.setAge(value);
            return this;
        }

        public NewUserCenterInfo$FaceInfo.Builder setBeauty(int value) {
            copyOnWrite();
            this.instance.setBeauty(value);
            return this;
        }

        public NewUserCenterInfo$FaceInfo.Builder setExpression(int value) {
            copyOnWrite();
            this.instance.setExpression(value);
            return this;
        }

        public NewUserCenterInfo$FaceInfo.Builder setGender(int value) {
            copyOnWrite();
            this.instance.setGender(value);
            return this;
        }
    }
}
