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

public final class IliveStreamControl$AnchorGearChangeReq extends GeneratedMessageLite<IliveStreamControl$AnchorGearChangeReq, IliveStreamControl$AnchorGearChangeReq.Builder> implements IliveStreamControl$AnchorGearChangeReqOrBuilder {
    public static final int ANCHOR_ID_FIELD_NUMBER = 1;
    private static final IliveStreamControl$AnchorGearChangeReq DEFAULT_INSTANCE;
    public static final int NEW_LEVEL_FIELD_NUMBER = 4;
    public static final int OLD_LEVEL_FIELD_NUMBER = 3;
    private static volatile Parser<IliveStreamControl$AnchorGearChangeReq> PARSER = null;
    public static final int ROOM_ID_FIELD_NUMBER = 2;
    private long anchorId_;
    private int newLevel_;
    private int oldLevel_;
    private long roomId_;

    private IliveStreamControl$AnchorGearChangeReq() {
    }

    private void clearAnchorId() {
        this.anchorId_ = 0;
    }

    private void clearNewLevel() {
        this.newLevel_ = 0;
    }

    private void clearOldLevel() {
        this.oldLevel_ = 0;
    }

    private void clearRoomId() {
        this.roomId_ = 0;
    }

    public static IliveStreamControl$AnchorGearChangeReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IliveStreamControl$AnchorGearChangeReq.Builder newBuilder() {
        return (IliveStreamControl$AnchorGearChangeReq.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IliveStreamControl$AnchorGearChangeReq parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IliveStreamControl$AnchorGearChangeReq parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<IliveStreamControl$AnchorGearChangeReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAnchorId(long j) {
        this.anchorId_ = j;
    }

    private void setNewLevel(int i) {
        this.newLevel_ = i;
    }

    private void setOldLevel(int i) {
        this.oldLevel_ = i;
    }

    private void setRoomId(long j) {
        this.roomId_ = j;
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new IliveStreamControl$AnchorGearChangeReq();
            case NEW_BUILDER:
                return new IliveStreamControl$AnchorGearChangeReq.Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0002\u0002\u0002\u0003\u0004\u0004\u0004", new Object[]{"anchorId_", "roomId_", "oldLevel_", "newLevel_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<IliveStreamControl$AnchorGearChangeReq> parser = PARSER;
                if (parser == null) {
                    synchronized (IliveStreamControl$AnchorGearChangeReq.class) {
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

    public long getAnchorId() {
        return this.anchorId_;
    }

    public int getNewLevel() {
        return this.newLevel_;
    }

    public int getOldLevel() {
        return this.oldLevel_;
    }

    public long getRoomId() {
        return this.roomId_;
    }

    static {
        IliveStreamControl$AnchorGearChangeReq iliveStreamControl$AnchorGearChangeReq = new IliveStreamControl$AnchorGearChangeReq();
        DEFAULT_INSTANCE = iliveStreamControl$AnchorGearChangeReq;
        GeneratedMessageLite.registerDefaultInstance(IliveStreamControl$AnchorGearChangeReq.class, iliveStreamControl$AnchorGearChangeReq);
    }

    public static IliveStreamControl$AnchorGearChangeReq.Builder newBuilder(IliveStreamControl$AnchorGearChangeReq iliveStreamControl$AnchorGearChangeReq) {
        return DEFAULT_INSTANCE.createBuilder(iliveStreamControl$AnchorGearChangeReq);
    }

    public static IliveStreamControl$AnchorGearChangeReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IliveStreamControl$AnchorGearChangeReq parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static IliveStreamControl$AnchorGearChangeReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static IliveStreamControl$AnchorGearChangeReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static IliveStreamControl$AnchorGearChangeReq parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static IliveStreamControl$AnchorGearChangeReq parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static IliveStreamControl$AnchorGearChangeReq parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IliveStreamControl$AnchorGearChangeReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IliveStreamControl$AnchorGearChangeReq parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static IliveStreamControl$AnchorGearChangeReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<IliveStreamControl$AnchorGearChangeReq, IliveStreamControl$AnchorGearChangeReq.Builder> implements IliveStreamControl$AnchorGearChangeReqOrBuilder {
        // The marker argument only selects this constructor; it is always null.
        public Builder(BuilderMarker marker) {
            this();
        }

        public IliveStreamControl$AnchorGearChangeReq.Builder clearAnchorId() {
            copyOnWrite();
            instance.clearAnchorId();
            return this;
        }

        public IliveStreamControl$AnchorGearChangeReq.Builder clearNewLevel() {
            copyOnWrite();
            instance.clearNewLevel();
            return this;
        }

        public IliveStreamControl$AnchorGearChangeReq.Builder clearOldLevel() {
            copyOnWrite();
            instance.clearOldLevel();
            return this;
        }

        public IliveStreamControl$AnchorGearChangeReq.Builder clearRoomId() {
            copyOnWrite();
            instance.clearRoomId();
            return this;
        }

        public long getAnchorId() {
            return instance.getAnchorId();
        }

        public int getNewLevel() {
            return instance.getNewLevel();
        }

        public int getOldLevel() {
            return instance.getOldLevel();
        }

        public long getRoomId() {
            return instance.getRoomId();
        }

        public IliveStreamControl$AnchorGearChangeReq.Builder setAnchorId(long j) {
            copyOnWrite();
            instance.setAnchorId(j);
            return this;
        }

        public IliveStreamControl$AnchorGearChangeReq.Builder setNewLevel(int i) {
            copyOnWrite();
            instance.setNewLevel(i);
            return this;
        }

        public IliveStreamControl$AnchorGearChangeReq.Builder setOldLevel(int i) {
            copyOnWrite();
            instance.setOldLevel(i);
            return this;
        }

        public IliveStreamControl$AnchorGearChangeReq.Builder setRoomId(long j) {
            copyOnWrite();
            instance.setRoomId(j);
            return this;
        }

        private Builder() {
            super(IliveStreamControl$AnchorGearChangeReq.DEFAULT_INSTANCE);
        }
    }
}
