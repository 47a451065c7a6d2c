package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IlivePendantSvr$UpdateFrequency extends GeneratedMessageLite<IlivePendantSvr$UpdateFrequency, IlivePendantSvr$UpdateFrequency.Builder> implements IlivePendantSvr$UpdateFrequencyOrBuilder {
    private static final IlivePendantSvr$UpdateFrequency DEFAULT_INSTANCE = new IlivePendantSvr$UpdateFrequency();
    public static final int MAX_DURATION_FIELD_NUMBER = 2;
    public static final int MIN_DURATION_FIELD_NUMBER = 1;
    private static volatile Parser<IlivePendantSvr$UpdateFrequency> PARSER;
    private long maxDuration_;
    private long minDuration_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<IlivePendantSvr$UpdateFrequency, Builder> implements IlivePendantSvr$UpdateFrequencyOrBuilder {
        public Builder(BuilderMarker builderCtorMarker) {
            this();
        }

        private Builder() {
            super(IlivePendantSvr$UpdateFrequency.DEFAULT_INSTANCE);
        }

        public long getMinDuration() {
            return this.instance.getMinDuration();
        }

        public Builder setMinDuration(long value) {
            copyOnWrite();
            this.instance.setMinDuration(value);
            return this;
        }

        public Builder clearMinDuration() {
            copyOnWrite();
            this.instance.clearMinDuration();
            return this;
        }

        public long getMaxDuration() {
            return this.instance.getMaxDuration();
        }

        public Builder setMaxDuration(long value) {
            copyOnWrite();
            this.instance.setMaxDuration(value);
            return this;
        }

        public Builder clearMaxDuration() {
            copyOnWrite();
            this.instance.clearMaxDuration();
            return this;
        }
    }

    private IlivePendantSvr$UpdateFrequency() {
    }

    public long getMinDuration() {
        return this.minDuration_;
    }

    private void setMinDuration(long value) {
        this.minDuration_ = value;
    }

    private void clearMinDuration() {
        this.minDuration_ = 0;
    }

    public long getMaxDuration() {
        return this.maxDuration_;
    }

    private void setMaxDuration(long value) {
        this.maxDuration_ = value;
    }

    private void clearMaxDuration() {
        this.maxDuration_ = 0;
    }

    public static IlivePendantSvr$UpdateFrequency parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IlivePendantSvr$UpdateFrequency parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IlivePendantSvr$UpdateFrequency parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IlivePendantSvr$UpdateFrequency parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IlivePendantSvr$UpdateFrequency parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IlivePendantSvr$UpdateFrequency parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IlivePendantSvr$UpdateFrequency parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IlivePendantSvr$UpdateFrequency parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IlivePendantSvr$UpdateFrequency parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IlivePendantSvr$UpdateFrequency parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IlivePendantSvr$UpdateFrequency parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IlivePendantSvr$UpdateFrequency parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(IlivePendantSvr$UpdateFrequency prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IlivePendantSvr$UpdateFrequency();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"minDuration_", "maxDuration_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002\u0003", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<IlivePendantSvr$UpdateFrequency> parser = PARSER;
                if (parser == null) {
                    synchronized (IlivePendantSvr$UpdateFrequency.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(IlivePendantSvr$UpdateFrequency.class, DEFAULT_INSTANCE);
    }

    public static IlivePendantSvr$UpdateFrequency getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<IlivePendantSvr$UpdateFrequency> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
