package com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class liveCommPollSvr$ExtInfo extends GeneratedMessageLite<liveCommPollSvr$ExtInfo, liveCommPollSvr$ExtInfo.Builder> implements liveCommPollSvr$ExtInfoOrBuilder {
    public static final int ONLY_HEART_BEAT_FIELD_NUMBER = 2;
    private static volatile Parser<liveCommPollSvr$ExtInfo> PARSER = null;
    public static final int TRANS_INFO_FIELD_NUMBER = 1;
    private int onlyHeartBeat_;
    private MapFieldLite<String, ByteString> transInfo_ = MapFieldLite.emptyMapField();
    private static final liveCommPollSvr$ExtInfo DEFAULT_INSTANCE = new liveCommPollSvr$ExtInfo();

    static {
        GeneratedMessageLite.registerDefaultInstance(liveCommPollSvr$ExtInfo.class, DEFAULT_INSTANCE);
    }

    private liveCommPollSvr$ExtInfo() {
    }

    public static final class TransInfoHolder {
        public static final MapEntryLite<String, ByteString> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.BYTES, ByteString.EMPTY);
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$ExtInfoOrBuilder
    public int getTransInfoCount() {
        return internalGetTransInfo().size();
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$ExtInfoOrBuilder
    public boolean containsTransInfo(String str) {
        str.getClass();
        return internalGetTransInfo().containsKey(str);
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$ExtInfoOrBuilder
    @Deprecated
    public Map<String, ByteString> getTransInfo() {
        return getTransInfoMap();
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$ExtInfoOrBuilder
    public Map<String, ByteString> getTransInfoMap() {
        return Collections.unmodifiableMap(internalGetTransInfo());
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$ExtInfoOrBuilder
    public ByteString getTransInfoOrDefault(String str, ByteString byteString) {
        str.getClass();
        MapFieldLite<String, ByteString> internalGetTransInfo = internalGetTransInfo();
        return internalGetTransInfo.containsKey(str) ? internalGetTransInfo.get(str) : byteString;
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$ExtInfoOrBuilder
    public ByteString getTransInfoOrThrow(String str) {
        str.getClass();
        MapFieldLite<String, ByteString> internalGetTransInfo = internalGetTransInfo();
        if (internalGetTransInfo.containsKey(str)) {
            return internalGetTransInfo.get(str);
        }
        throw new IllegalArgumentException();
    }

    private MapFieldLite<String, ByteString> internalGetTransInfo() {
        return this.transInfo_;
    }

    private MapFieldLite<String, ByteString> internalGetMutableTransInfo() {
        MapFieldLite<String, ByteString> mapFieldLite = this.transInfo_;
        if (!mapFieldLite.isMutable()) {
            this.transInfo_ = mapFieldLite.mutableCopy();
        }
        return this.transInfo_;
    }

    private Map<String, ByteString> getMutableTransInfoMap() {
        return internalGetMutableTransInfo();
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$ExtInfoOrBuilder
    public int getOnlyHeartBeat() {
        return this.onlyHeartBeat_;
    }

    private void setOnlyHeartBeat(int i) {
        this.onlyHeartBeat_ = i;
    }

    private void clearOnlyHeartBeat() {
        this.onlyHeartBeat_ = 0;
    }

    public static liveCommPollSvr$ExtInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static liveCommPollSvr$ExtInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static liveCommPollSvr$ExtInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static liveCommPollSvr$ExtInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static liveCommPollSvr$ExtInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static liveCommPollSvr$ExtInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static liveCommPollSvr$ExtInfo parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static liveCommPollSvr$ExtInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static liveCommPollSvr$ExtInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static liveCommPollSvr$ExtInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static liveCommPollSvr$ExtInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static liveCommPollSvr$ExtInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(liveCommPollSvr$ExtInfo info) {
        return DEFAULT_INSTANCE.createBuilder(info);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<liveCommPollSvr$ExtInfo, Builder> implements liveCommPollSvr$ExtInfoOrBuilder {
        public Builder(BuilderAccessMarker marker) {
            this();
        }

        private Builder() {
            super(liveCommPollSvr$ExtInfo.DEFAULT_INSTANCE);
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$ExtInfoOrBuilder
        public int getTransInfoCount() {
            return this.instance.getTransInfoMap().size();
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$ExtInfoOrBuilder
        public boolean containsTransInfo(String str) {
            str.getClass();
            return this.instance.getTransInfoMap().containsKey(str);
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$ExtInfoOrBuilder
        @Deprecated
        public Map<String, ByteString> getTransInfo() {
            return getTransInfoMap();
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$ExtInfoOrBuilder
        public Map<String, ByteString> getTransInfoMap() {
            return Collections.unmodifiableMap(this.instance.getTransInfoMap());
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$ExtInfoOrBuilder
        public ByteString getTransInfoOrDefault(String str, ByteString byteString) {
            str.getClass();
            Map<String, ByteString> transInfoMap = this.instance.getTransInfoMap();
            return transInfoMap.containsKey(str) ? transInfoMap.get(str) : byteString;
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$ExtInfoOrBuilder
        public ByteString getTransInfoOrThrow(String str) {
            str.getClass();
            Map<String, ByteString> transInfoMap = this.instance.getTransInfoMap();
            if (transInfoMap.containsKey(str)) {
                return transInfoMap.get(str);
            }
            throw new IllegalArgumentException();
        }

        public Builder clearTransInfo() {
            copyOnWrite();
            this.instance.getMutableTransInfoMap().clear();
            return this;
        }

        public Builder removeTransInfo(String str) {
            str.getClass();
            copyOnWrite();
            this.instance.getMutableTransInfoMap().remove(str);
            return this;
        }

        public Builder putTransInfo(String str, ByteString byteString) {
            str.getClass();
            byteString.getClass();
            copyOnWrite();
            this.instance.getMutableTransInfoMap().put(str, byteString);
            return this;
        }

        public Builder putAllTransInfo(Map<String, ByteString> map) {
            copyOnWrite();
            this.instance.getMutableTransInfoMap().putAll(map);
            return this;
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$ExtInfoOrBuilder
        public int getOnlyHeartBeat() {
            return this.instance.getOnlyHeartBeat();
        }

        public Builder setOnlyHeartBeat(int i) {
            copyOnWrite();
            this.instance.setOnlyHeartBeat(i);
            return this;
        }

        public Builder clearOnlyHeartBeat() {
            copyOnWrite();
            this.instance.clearOnlyHeartBeat();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new liveCommPollSvr$ExtInfo();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"transInfo_", TransInfoHolder.defaultEntry, "onlyHeartBeat_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\u0001\0\0\u00012\u0002\u000b", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<liveCommPollSvr$ExtInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (liveCommPollSvr$ExtInfo.class) {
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

    public static liveCommPollSvr$ExtInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<liveCommPollSvr$ExtInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
