package com.tencent.trpcprotocol.ilive.iliveStreamControl;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IliveStreamControl$NotifyGearChange extends GeneratedMessageLite<IliveStreamControl$NotifyGearChange, IliveStreamControl$NotifyGearChange.Builder> implements IliveStreamControl$NotifyGearChangeOrBuilder {
    public static final int ANCHOR_ID_FIELD_NUMBER = 1;
    public static final int ROOM_ID_FIELD_NUMBER = 2;
    public static final int RAW_LEVEL_FIELD_NUMBER = 3;
    private long anchorId_;
    private int rawLevel_;
    private long roomId_;
    private static final IliveStreamControl$NotifyGearChange DEFAULT_INSTANCE = new IliveStreamControl$NotifyGearChange();
    private static volatile Parser<IliveStreamControl$NotifyGearChange> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(IliveStreamControl$NotifyGearChange.class, DEFAULT_INSTANCE);
    }

    private IliveStreamControl$NotifyGearChange() {
    }

    private void clearAnchorId() {
        this.anchorId_ = 0L;
    }

    private void clearRawLevel() {
        this.rawLevel_ = 0;
    }

    private void clearRoomId() {
        this.roomId_ = 0L;
    }

    public static IliveStreamControl$NotifyGearChange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IliveStreamControl$NotifyGearChange parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IliveStreamControl$NotifyGearChange parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<IliveStreamControl$NotifyGearChange> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAnchorId(long value) {
        this.anchorId_ = value;
    }

    private void setRawLevel(int value) {
        this.rawLevel_ = value;
    }

    private void setRoomId(long value) {
        this.roomId_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new IliveStreamControl$NotifyGearChange();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0004", new Object[]{"anchorId_", "roomId_", "rawLevel_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<IliveStreamControl$NotifyGearChange> parser = PARSER;
                if (parser == null) {
                    synchronized (IliveStreamControl$NotifyGearChange.class) {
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

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$NotifyGearChangeOrBuilder
    public long getAnchorId() {
        return this.anchorId_;
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$NotifyGearChangeOrBuilder
    public int getRawLevel() {
        return this.rawLevel_;
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$NotifyGearChangeOrBuilder
    public long getRoomId() {
        return this.roomId_;
    }

    public static Builder newBuilder(IliveStreamControl$NotifyGearChange change) {
        return DEFAULT_INSTANCE.createBuilder(change);
    }

    public static IliveStreamControl$NotifyGearChange parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IliveStreamControl$NotifyGearChange parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static IliveStreamControl$NotifyGearChange parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static IliveStreamControl$NotifyGearChange parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static IliveStreamControl$NotifyGearChange parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IliveStreamControl$NotifyGearChange parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static IliveStreamControl$NotifyGearChange parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IliveStreamControl$NotifyGearChange parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IliveStreamControl$NotifyGearChange parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static IliveStreamControl$NotifyGearChange parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<IliveStreamControl$NotifyGearChange, Builder> implements IliveStreamControl$NotifyGearChangeOrBuilder {
        public Builder clearAnchorId() {
            copyOnWrite();
            this.instance.clearAnchorId();
            return this;
        }

        public Builder clearRawLevel() {
            copyOnWrite();
            this.instance.clearRawLevel();
            return this;
        }

        public Builder clearRoomId() {
            copyOnWrite();
            this.instance.clearRoomId();
            return this;
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$NotifyGearChangeOrBuilder
        public long getAnchorId() {
            return this.instance.getAnchorId();
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$NotifyGearChangeOrBuilder
        public int getRawLevel() {
            return this.instance.getRawLevel();
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$NotifyGearChangeOrBuilder
        public long getRoomId() {
            return this.instance.getRoomId();
        }

        public Builder setAnchorId(long value) {
            copyOnWrite();
            this.instance.setAnchorId(value);
            return this;
        }

        public Builder setRawLevel(int value) {
            copyOnWrite();
            this.instance.setRawLevel(value);
            return this;
        }

        public Builder setRoomId(long value) {
            copyOnWrite();
            this.instance.setRoomId(value);
            return this;
        }

        private Builder() {
            super(IliveStreamControl$NotifyGearChange.DEFAULT_INSTANCE);
        }
    }
}
