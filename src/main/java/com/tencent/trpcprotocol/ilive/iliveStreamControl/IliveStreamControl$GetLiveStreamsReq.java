package com.tencent.trpcprotocol.ilive.iliveStreamControl;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class IliveStreamControl$GetLiveStreamsReq extends
        GeneratedMessageLite<IliveStreamControl$GetLiveStreamsReq, IliveStreamControl$GetLiveStreamsReq.Builder> implements
        IliveStreamControl$GetLiveStreamsReqOrBuilder {
    public static final int ANCHOR_ID_FIELD_NUMBER = 3;
    public static final int APP_ID_FIELD_NUMBER = 5;
    private static final IliveStreamControl$GetLiveStreamsReq DEFAULT_INSTANCE;
    public static final int FORMAT_FIELD_NUMBER = 1;
    public static final int LEVEL_FIELD_NUMBER = 2;
    private static volatile Parser<IliveStreamControl$GetLiveStreamsReq> PARSER = null;
    public static final int ROOM_ID_FIELD_NUMBER = 4;
    private long anchorId_;
    private long appId_;
    private Internal.ProtobufList<String> format_ = GeneratedMessageLite.emptyProtobufList();
    private int levelMemoizedSerializedSize = -1;
    private Internal.IntList level_ = GeneratedMessageLite.emptyIntList();
    private long roomId_;

    static {
        IliveStreamControl$GetLiveStreamsReq iliveStreamControl$GetLiveStreamsReq = new IliveStreamControl$GetLiveStreamsReq();
        DEFAULT_INSTANCE = iliveStreamControl$GetLiveStreamsReq;
        GeneratedMessageLite.registerDefaultInstance(IliveStreamControl$GetLiveStreamsReq.class, iliveStreamControl$GetLiveStreamsReq);
    }

    private IliveStreamControl$GetLiveStreamsReq() {
    }

    @Override
    // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
    public List<String> getFormatList() {
        return this.format_;
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
    public int getFormatCount() {
        return this.format_.size();
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
    public String getFormat(int index) {
        return this.format_.get(index);
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
    public ByteString getFormatBytes(int index) {
        return ByteString.copyFromUtf8(this.format_.get(index));
    }

    private void ensureFormatIsMutable() {
        Internal.ProtobufList<String> tmp = this.format_;
        if (!tmp.isModifiable()) {
            this.format_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setFormat(int index, String value) {
        if (value != null) {
            ensureFormatIsMutable();
            this.format_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addFormat(String value) {
        if (value != null) {
            ensureFormatIsMutable();
            this.format_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void addAllFormat(Iterable<String> values) {
        ensureFormatIsMutable();
        AbstractMessageLite.addAll(values, this.format_);
    }

    private void clearFormat() {
        this.format_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addFormatBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureFormatIsMutable();
        this.format_.add(value.toStringUtf8());
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
    public List<Integer> getLevelList() {
        return this.level_;
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
    public int getLevelCount() {
        return this.level_.size();
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
    public int getLevel(int index) {
        return this.level_.getInt(index);
    }

    private void ensureLevelIsMutable() {
        Internal.IntList tmp = this.level_;
        if (!tmp.isModifiable()) {
            this.level_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setLevel(int index, int value) {
        ensureLevelIsMutable();
        this.level_.setInt(index, value);
    }

    private void addLevel(int value) {
        ensureLevelIsMutable();
        this.level_.addInt(value);
    }

    private void addAllLevel(Iterable<? extends Integer> values) {
        ensureLevelIsMutable();
        AbstractMessageLite.addAll(values, this.level_);
    }

    private void clearLevel() {
        this.level_ = GeneratedMessageLite.emptyIntList();
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
    public long getAnchorId() {
        return this.anchorId_;
    }

    private void setAnchorId(long value) {
        this.anchorId_ = value;
    }

    private void clearAnchorId() {
        this.anchorId_ = 0;
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
    public long getRoomId() {
        return this.roomId_;
    }

    private void setRoomId(long value) {
        this.roomId_ = value;
    }

    private void clearRoomId() {
        this.roomId_ = 0;
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
    public long getAppId() {
        return this.appId_;
    }

    private void setAppId(long value) {
        this.appId_ = value;
    }

    private void clearAppId() {
        this.appId_ = 0;
    }

    public static IliveStreamControl$GetLiveStreamsReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<IliveStreamControl$GetLiveStreamsReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static IliveStreamControl$GetLiveStreamsReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IliveStreamControl$GetLiveStreamsReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IliveStreamControl$GetLiveStreamsReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IliveStreamControl$GetLiveStreamsReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IliveStreamControl$GetLiveStreamsReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IliveStreamControl$GetLiveStreamsReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IliveStreamControl$GetLiveStreamsReq parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IliveStreamControl$GetLiveStreamsReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IliveStreamControl$GetLiveStreamsReq parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IliveStreamControl$GetLiveStreamsReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IliveStreamControl$GetLiveStreamsReq parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IliveStreamControl$GetLiveStreamsReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(IliveStreamControl$GetLiveStreamsReq prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IliveStreamControl$GetLiveStreamsReq();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0002\u0000\u0001\u021a\u0002'\u0003\u0002\u0004\u0002\u0005\u0002", new Object[]{"format_", "level_", "anchorId_", "roomId_", "appId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<IliveStreamControl$GetLiveStreamsReq> parser = PARSER;
                if (parser == null) {
                    synchronized (IliveStreamControl$GetLiveStreamsReq.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<IliveStreamControl$GetLiveStreamsReq, Builder> implements IliveStreamControl$GetLiveStreamsReqOrBuilder {
        public Builder(BuilderMarker tag) {
            this();
        }

        private Builder() {
            super(IliveStreamControl$GetLiveStreamsReq.DEFAULT_INSTANCE);
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
        public List<String> getFormatList() {
            return Collections.unmodifiableList(this.instance.getFormatList());
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
        public int getFormatCount() {
            return this.instance.getFormatCount();
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
        public String getFormat(int index) {
            return this.instance.getFormat(index);
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
        public ByteString getFormatBytes(int index) {
            return this.instance.getFormatBytes(index);
        }

        public Builder setFormat(int index, String value) {
            copyOnWrite();
            this.instance.setFormat(index, value);
            return this;
        }

        public Builder addFormat(String value) {
            copyOnWrite();
            this.instance.addFormat(value);
            return this;
        }

        public Builder addAllFormat(Iterable<String> values) {
            copyOnWrite();
            this.instance.addAllFormat(values);
            return this;
        }

        public Builder clearFormat() {
            copyOnWrite();
            this.instance.clearFormat();
            return this;
        }

        public Builder addFormatBytes(ByteString value) {
            copyOnWrite();
            this.instance.addFormatBytes(value);
            return this;
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
        public List<Integer> getLevelList() {
            return Collections.unmodifiableList(this.instance.getLevelList());
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
        public int getLevelCount() {
            return this.instance.getLevelCount();
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
        public int getLevel(int index) {
            return this.instance.getLevel(index);
        }

        public Builder setLevel(int index, int value) {
            copyOnWrite();
            this.instance.setLevel(index, value);
            return this;
        }

        public Builder addLevel(int value) {
            copyOnWrite();
            this.instance.addLevel(value);
            return this;
        }

        public Builder addAllLevel(Iterable<? extends Integer> values) {
            copyOnWrite();
            this.instance.addAllLevel(values);
            return this;
        }

        public Builder clearLevel() {
            copyOnWrite();
            this.instance.clearLevel();
            return this;
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
        public long getAnchorId() {
            return this.instance.getAnchorId();
        }

        public Builder setAnchorId(long value) {
            copyOnWrite();
            this.instance.setAnchorId(value);
            return this;
        }

        public Builder clearAnchorId() {
            copyOnWrite();
            this.instance.clearAnchorId();
            return this;
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
        public long getRoomId() {
            return this.instance.getRoomId();
        }

        public Builder setRoomId(long value) {
            copyOnWrite();
            this.instance.setRoomId(value);
            return this;
        }

        public Builder clearRoomId() {
            copyOnWrite();
            this.instance.clearRoomId();
            return this;
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsReqOrBuilder
        public long getAppId() {
            return this.instance.getAppId();
        }

        public Builder setAppId(long value) {
            copyOnWrite();
            this.instance.setAppId(value);
            return this;
        }

        public Builder clearAppId() {
            copyOnWrite();
            this.instance.clearAppId();
            return this;
        }
    }
}
