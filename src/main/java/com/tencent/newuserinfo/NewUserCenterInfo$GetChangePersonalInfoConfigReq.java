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

public final class NewUserCenterInfo$GetChangePersonalInfoConfigReq extends GeneratedMessageLite<NewUserCenterInfo$GetChangePersonalInfoConfigReq, NewUserCenterInfo$GetChangePersonalInfoConfigReq.Builder> implements NewUserCenterInfo$GetChangePersonalInfoConfigReqOrBuilder {
    private static final NewUserCenterInfo$GetChangePersonalInfoConfigReq DEFAULT_INSTANCE;
    private static volatile Parser<NewUserCenterInfo$GetChangePersonalInfoConfigReq> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$GetChangePersonalInfoConfigReq, Builder> implements NewUserCenterInfo$GetChangePersonalInfoConfigReqOrBuilder {
        public Builder(BuilderMarker tag) {
            this();
        }

        private Builder() {
            super(NewUserCenterInfo$GetChangePersonalInfoConfigReq.DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE = new NewUserCenterInfo$GetChangePersonalInfoConfigReq();
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$GetChangePersonalInfoConfigReq.class, DEFAULT_INSTANCE);
    }

    private NewUserCenterInfo$GetChangePersonalInfoConfigReq() {
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigReq parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Parser<NewUserCenterInfo$GetChangePersonalInfoConfigReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$GetChangePersonalInfoConfigReq();
            case NEW_BUILDER:
                return new Builder((BuilderMarker) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\0", (Object[]) null);
            case GET_DEFAULT_INSTANCE:
                NewUserCenterInfo$GetChangePersonalInfoConfigReq newUserCenterInfo$GetChangePersonalInfoConfigReq = DEFAULT_INSTANCE;
                return newUserCenterInfo$GetChangePersonalInfoConfigReq;
            case GET_PARSER:
                Parser<NewUserCenterInfo$GetChangePersonalInfoConfigReq> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$GetChangePersonalInfoConfigReq.class) {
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

    public static Builder newBuilder(NewUserCenterInfo$GetChangePersonalInfoConfigReq prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigReq parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigReq parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$GetChangePersonalInfoConfigReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
