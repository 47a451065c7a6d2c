package com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr;

import com.google.protobuf.AbstractMessageLite;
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

public final class liveCommPollSvr$CommPollRequest extends GeneratedMessageLite<liveCommPollSvr$CommPollRequest, liveCommPollSvr$CommPollRequest.Builder> implements liveCommPollSvr$CommPollRequestOrBuilder {
    public static final int EXT_FIELD_NUMBER = 5;
    private static volatile Parser<liveCommPollSvr$CommPollRequest> PARSER = null;
    public static final int PROGRAM_ID_FIELD_NUMBER = 2;
    public static final int REQ_SEQ_FIELD_NUMBER = 3;
    public static final int ROOM_ID_FIELD_NUMBER = 1;
    public static final int START_TS_FIELD_NUMBER = 4;
    private liveCommPollSvr$ExtInfo ext_;
    private long roomId_;
    private long startTs_;
    private MapFieldLite<Long, Long> reqSeq_ = MapFieldLite.emptyMapField();
    private String programId_ = "";
    private static final liveCommPollSvr$CommPollRequest DEFAULT_INSTANCE = new liveCommPollSvr$CommPollRequest();

    static {
        GeneratedMessageLite.registerDefaultInstance(liveCommPollSvr$CommPollRequest.class, DEFAULT_INSTANCE);
    }

    private liveCommPollSvr$CommPollRequest() {
    }

    public static final class ReqSeqHolder {
        public static final MapEntryLite<Long, Long> defaultEntry;

        static {
            WireFormat.FieldType fieldType = WireFormat.FieldType.UINT64;
            Long l = 0L;
            defaultEntry = MapEntryLite.newDefaultInstance(fieldType, l, fieldType, l);
        }
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
    public long getRoomId() {
        return this.roomId_;
    }

    private void setRoomId(long j) {
        this.roomId_ = j;
    }

    private void clearRoomId() {
        this.roomId_ = 0L;
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
    public String getProgramId() {
        return this.programId_;
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
    public ByteString getProgramIdBytes() {
        return ByteString.copyFromUtf8(this.programId_);
    }

    private void setProgramId(String str) {
        str.getClass();
        this.programId_ = str;
    }

    private void setProgramIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.programId_ = byteString.toStringUtf8();
    }

    private void clearProgramId() {
        this.programId_ = getDefaultInstance().getProgramId();
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
    public int getReqSeqCount() {
        return internalGetReqSeq().size();
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
    public boolean containsReqSeq(long j) {
        return internalGetReqSeq().containsKey(Long.valueOf(j));
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
    @Deprecated
    public Map<Long, Long> getReqSeq() {
        return getReqSeqMap();
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
    public Map<Long, Long> getReqSeqMap() {
        return Collections.unmodifiableMap(internalGetReqSeq());
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
    public long getReqSeqOrDefault(long j, long j2) {
        MapFieldLite<Long, Long> internalGetReqSeq = internalGetReqSeq();
        return internalGetReqSeq.containsKey(Long.valueOf(j)) ? internalGetReqSeq.get(Long.valueOf(j)).longValue() : j2;
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
    public long getReqSeqOrThrow(long j) {
        MapFieldLite<Long, Long> internalGetReqSeq = internalGetReqSeq();
        if (internalGetReqSeq.containsKey(Long.valueOf(j))) {
            return internalGetReqSeq.get(Long.valueOf(j)).longValue();
        }
        throw new IllegalArgumentException();
    }

    private MapFieldLite<Long, Long> internalGetReqSeq() {
        return this.reqSeq_;
    }

    private MapFieldLite<Long, Long> internalGetMutableReqSeq() {
        MapFieldLite<Long, Long> mapFieldLite = this.reqSeq_;
        if (!mapFieldLite.isMutable()) {
            this.reqSeq_ = mapFieldLite.mutableCopy();
        }
        return this.reqSeq_;
    }

    private Map<Long, Long> getMutableReqSeqMap() {
        return internalGetMutableReqSeq();
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
    public long getStartTs() {
        return this.startTs_;
    }

    private void setStartTs(long j) {
        this.startTs_ = j;
    }

    private void clearStartTs() {
        this.startTs_ = 0L;
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
    public boolean hasExt() {
        return this.ext_ != null;
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
    public liveCommPollSvr$ExtInfo getExt() {
        liveCommPollSvr$ExtInfo extInfo = this.ext_;
        return extInfo == null ? liveCommPollSvr$ExtInfo.getDefaultInstance() : extInfo;
    }

    private void setExt(liveCommPollSvr$ExtInfo extInfo) {
        extInfo.getClass();
        this.ext_ = extInfo;
    }

    private void mergeExt(liveCommPollSvr$ExtInfo extInfo) {
        extInfo.getClass();
        liveCommPollSvr$ExtInfo currentExt = this.ext_;
        if (currentExt == null || currentExt == liveCommPollSvr$ExtInfo.getDefaultInstance()) {
            this.ext_ = extInfo;
        } else {
            this.ext_ = liveCommPollSvr$ExtInfo.newBuilder(this.ext_).mergeFrom(extInfo).buildPartial();
        }
    }

    private void clearExt() {
        this.ext_ = null;
    }

    public static liveCommPollSvr$CommPollRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static liveCommPollSvr$CommPollRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static liveCommPollSvr$CommPollRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static liveCommPollSvr$CommPollRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static liveCommPollSvr$CommPollRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static liveCommPollSvr$CommPollRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static liveCommPollSvr$CommPollRequest parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static liveCommPollSvr$CommPollRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static liveCommPollSvr$CommPollRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static liveCommPollSvr$CommPollRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static liveCommPollSvr$CommPollRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static liveCommPollSvr$CommPollRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(liveCommPollSvr$CommPollRequest request) {
        return DEFAULT_INSTANCE.createBuilder(request);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<liveCommPollSvr$CommPollRequest, Builder> implements liveCommPollSvr$CommPollRequestOrBuilder {
        public Builder(BuilderAccessMarker marker) {
            this();
        }

        private Builder() {
            super(liveCommPollSvr$CommPollRequest.DEFAULT_INSTANCE);
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
        public long getRoomId() {
            return this.instance.getRoomId();
        }

        public Builder setRoomId(long j) {
            copyOnWrite();
            this.instance.setRoomId(j);
            return this;
        }

        public Builder clearRoomId() {
            copyOnWrite();
            this.instance.clearRoomId();
            return this;
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
        public String getProgramId() {
            return this.instance.getProgramId();
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
        public ByteString getProgramIdBytes() {
            return this.instance.getProgramIdBytes();
        }

        public Builder setProgramId(String str) {
            copyOnWrite();
            this.instance.setProgramId(str);
            return this;
        }

        public Builder setProgramIdBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setProgramIdBytes(byteString);
            return this;
        }

        public Builder clearProgramId() {
            copyOnWrite();
            this.instance.clearProgramId();
            return this;
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
        public int getReqSeqCount() {
            return this.instance.getReqSeqMap().size();
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
        public boolean containsReqSeq(long j) {
            return this.instance.getReqSeqMap().containsKey(Long.valueOf(j));
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
        @Deprecated
        public Map<Long, Long> getReqSeq() {
            return getReqSeqMap();
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
        public Map<Long, Long> getReqSeqMap() {
            return Collections.unmodifiableMap(this.instance.getReqSeqMap());
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
        public long getReqSeqOrDefault(long j, long j2) {
            Map<Long, Long> reqSeqMap = this.instance.getReqSeqMap();
            return reqSeqMap.containsKey(Long.valueOf(j)) ? reqSeqMap.get(Long.valueOf(j)).longValue() : j2;
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
        public long getReqSeqOrThrow(long j) {
            Map<Long, Long> reqSeqMap = this.instance.getReqSeqMap();
            if (reqSeqMap.containsKey(Long.valueOf(j))) {
                return reqSeqMap.get(Long.valueOf(j)).longValue();
            }
            throw new IllegalArgumentException();
        }

        public Builder clearReqSeq() {
            copyOnWrite();
            this.instance.getMutableReqSeqMap().clear();
            return this;
        }

        public Builder removeReqSeq(long j) {
            copyOnWrite();
            this.instance.getMutableReqSeqMap().remove(Long.valueOf(j));
            return this;
        }

        public Builder putReqSeq(long j, long j2) {
            copyOnWrite();
            this.instance.getMutableReqSeqMap().put(Long.valueOf(j), Long.valueOf(j2));
            return this;
        }

        public Builder putAllReqSeq(Map<Long, Long> map) {
            copyOnWrite();
            this.instance.getMutableReqSeqMap().putAll(map);
            return this;
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
        public long getStartTs() {
            return this.instance.getStartTs();
        }

        public Builder setStartTs(long j) {
            copyOnWrite();
            this.instance.setStartTs(j);
            return this;
        }

        public Builder clearStartTs() {
            copyOnWrite();
            this.instance.clearStartTs();
            return this;
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
        public boolean hasExt() {
            return this.instance.hasExt();
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequestOrBuilder
        public liveCommPollSvr$ExtInfo getExt() {
            return this.instance.getExt();
        }

        public Builder setExt(liveCommPollSvr$ExtInfo extInfo) {
            copyOnWrite();
            this.instance.setExt(extInfo);
            return this;
        }

        public Builder setExt(liveCommPollSvr$ExtInfo.Builder builder) {
            copyOnWrite();
            this.instance.setExt(builder.build());
            return this;
        }

        public Builder mergeExt(liveCommPollSvr$ExtInfo extInfo) {
            copyOnWrite();
            this.instance.mergeExt(extInfo);
            return this;
        }

        public Builder clearExt() {
            copyOnWrite();
            this.instance.clearExt();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new liveCommPollSvr$CommPollRequest();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"roomId_", "programId_", "reqSeq_", ReqSeqHolder.defaultEntry, "startTs_", "ext_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\u0001\0\0\u0001\u0003\u0002\u0208\u00032\u0004\u0003\u0005\t", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<liveCommPollSvr$CommPollRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (liveCommPollSvr$CommPollRequest.class) {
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

    public static liveCommPollSvr$CommPollRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<liveCommPollSvr$CommPollRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
