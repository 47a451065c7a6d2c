package com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfo;
import com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class liveCommPollSvr$CommPollReply extends GeneratedMessageLite<liveCommPollSvr$CommPollReply, liveCommPollSvr$CommPollReply.Builder> implements liveCommPollSvr$CommPollReplyOrBuilder {
    public static final int MSGS_FIELD_NUMBER = 3;
    public static final int NEXT_REQ_SEQ_FIELD_NUMBER = 4;
    public static final int NEXT_REQ_TS_FIELD_NUMBER = 5;
    private static volatile Parser<liveCommPollSvr$CommPollReply> PARSER = null;
    public static final int PROGRAM_ID_FIELD_NUMBER = 2;
    public static final int PULL_INTERVAL_FIELD_NUMBER = 6;
    public static final int ROOM_ID_FIELD_NUMBER = 1;
    private int pullInterval_;
    private long roomId_;
    private MapFieldLite<Long, Long> nextReqSeq_ = MapFieldLite.emptyMapField();
    private MapFieldLite<Long, Long> nextReqTs_ = MapFieldLite.emptyMapField();
    private String programId_ = "";
    private Internal.ProtobufList<RoomMsg$MsgInfo> msgs_ = GeneratedMessageLite.emptyProtobufList();
    private static final liveCommPollSvr$CommPollReply DEFAULT_INSTANCE = new liveCommPollSvr$CommPollReply();

    static {
        GeneratedMessageLite.registerDefaultInstance(liveCommPollSvr$CommPollReply.class, DEFAULT_INSTANCE);
    }

    private liveCommPollSvr$CommPollReply() {
    }

    public static final class NextReqSeqHolder {
        public static final MapEntryLite<Long, Long> defaultEntry;

        static {
            WireFormat.FieldType fieldType = WireFormat.FieldType.UINT64;
            Long l = 0L;
            defaultEntry = MapEntryLite.newDefaultInstance(fieldType, l, fieldType, l);
        }
    }

    public static final class NextReqTsHolder {
        public static final MapEntryLite<Long, Long> defaultEntry;

        static {
            WireFormat.FieldType fieldType = WireFormat.FieldType.UINT64;
            Long l = 0L;
            defaultEntry = MapEntryLite.newDefaultInstance(fieldType, l, fieldType, l);
        }
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    public long getRoomId() {
        return this.roomId_;
    }

    private void setRoomId(long j) {
        this.roomId_ = j;
    }

    private void clearRoomId() {
        this.roomId_ = 0L;
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    public String getProgramId() {
        return this.programId_;
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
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

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    public List<RoomMsg$MsgInfo> getMsgsList() {
        return this.msgs_;
    }

    public List<? extends RoomMsg$MsgInfoOrBuilder> getMsgsOrBuilderList() {
        return this.msgs_;
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    public int getMsgsCount() {
        return this.msgs_.size();
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    public RoomMsg$MsgInfo getMsgs(int i) {
        return this.msgs_.get(i);
    }

    public RoomMsg$MsgInfoOrBuilder getMsgsOrBuilder(int i) {
        return this.msgs_.get(i);
    }

    private void ensureMsgsIsMutable() {
        Internal.ProtobufList<RoomMsg$MsgInfo> protobufList = this.msgs_;
        if (!protobufList.isModifiable()) {
            this.msgs_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setMsgs(int i, RoomMsg$MsgInfo msgInfo) {
        msgInfo.getClass();
        ensureMsgsIsMutable();
        this.msgs_.set(i, msgInfo);
    }

    private void addMsgs(RoomMsg$MsgInfo msgInfo) {
        msgInfo.getClass();
        ensureMsgsIsMutable();
        this.msgs_.add(msgInfo);
    }

    private void addMsgs(int i, RoomMsg$MsgInfo msgInfo) {
        msgInfo.getClass();
        ensureMsgsIsMutable();
        this.msgs_.add(i, msgInfo);
    }

    private void addAllMsgs(Iterable<? extends RoomMsg$MsgInfo> iterable) {
        ensureMsgsIsMutable();
        AbstractMessageLite.addAll(iterable, this.msgs_);
    }

    private void clearMsgs() {
        this.msgs_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeMsgs(int i) {
        ensureMsgsIsMutable();
        this.msgs_.remove(i);
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    public int getNextReqSeqCount() {
        return internalGetNextReqSeq().size();
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    public boolean containsNextReqSeq(long j) {
        return internalGetNextReqSeq().containsKey(Long.valueOf(j));
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    @Deprecated
    public Map<Long, Long> getNextReqSeq() {
        return getNextReqSeqMap();
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    public Map<Long, Long> getNextReqSeqMap() {
        return Collections.unmodifiableMap(internalGetNextReqSeq());
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    public long getNextReqSeqOrDefault(long j, long j2) {
        MapFieldLite<Long, Long> internalGetNextReqSeq = internalGetNextReqSeq();
        return internalGetNextReqSeq.containsKey(Long.valueOf(j)) ? internalGetNextReqSeq.get(Long.valueOf(j)).longValue() : j2;
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    public long getNextReqSeqOrThrow(long j) {
        MapFieldLite<Long, Long> internalGetNextReqSeq = internalGetNextReqSeq();
        if (internalGetNextReqSeq.containsKey(Long.valueOf(j))) {
            return internalGetNextReqSeq.get(Long.valueOf(j)).longValue();
        }
        throw new IllegalArgumentException();
    }

    private MapFieldLite<Long, Long> internalGetNextReqSeq() {
        return this.nextReqSeq_;
    }

    private MapFieldLite<Long, Long> internalGetMutableNextReqSeq() {
        MapFieldLite<Long, Long> mapFieldLite = this.nextReqSeq_;
        if (!mapFieldLite.isMutable()) {
            this.nextReqSeq_ = mapFieldLite.mutableCopy();
        }
        return this.nextReqSeq_;
    }

    private Map<Long, Long> getMutableNextReqSeqMap() {
        return internalGetMutableNextReqSeq();
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    public int getNextReqTsCount() {
        return internalGetNextReqTs().size();
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    public boolean containsNextReqTs(long j) {
        return internalGetNextReqTs().containsKey(Long.valueOf(j));
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    @Deprecated
    public Map<Long, Long> getNextReqTs() {
        return getNextReqTsMap();
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    public Map<Long, Long> getNextReqTsMap() {
        return Collections.unmodifiableMap(internalGetNextReqTs());
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    public long getNextReqTsOrDefault(long j, long j2) {
        MapFieldLite<Long, Long> internalGetNextReqTs = internalGetNextReqTs();
        return internalGetNextReqTs.containsKey(Long.valueOf(j)) ? internalGetNextReqTs.get(Long.valueOf(j)).longValue() : j2;
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    public long getNextReqTsOrThrow(long j) {
        MapFieldLite<Long, Long> internalGetNextReqTs = internalGetNextReqTs();
        if (internalGetNextReqTs.containsKey(Long.valueOf(j))) {
            return internalGetNextReqTs.get(Long.valueOf(j)).longValue();
        }
        throw new IllegalArgumentException();
    }

    private MapFieldLite<Long, Long> internalGetNextReqTs() {
        return this.nextReqTs_;
    }

    private MapFieldLite<Long, Long> internalGetMutableNextReqTs() {
        MapFieldLite<Long, Long> mapFieldLite = this.nextReqTs_;
        if (!mapFieldLite.isMutable()) {
            this.nextReqTs_ = mapFieldLite.mutableCopy();
        }
        return this.nextReqTs_;
    }

    private Map<Long, Long> getMutableNextReqTsMap() {
        return internalGetMutableNextReqTs();
    }

    @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
    public int getPullInterval() {
        return this.pullInterval_;
    }

    private void setPullInterval(int i) {
        this.pullInterval_ = i;
    }

    private void clearPullInterval() {
        this.pullInterval_ = 0;
    }

    public static liveCommPollSvr$CommPollReply parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static liveCommPollSvr$CommPollReply parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static liveCommPollSvr$CommPollReply parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static liveCommPollSvr$CommPollReply parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static liveCommPollSvr$CommPollReply parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static liveCommPollSvr$CommPollReply parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static liveCommPollSvr$CommPollReply parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static liveCommPollSvr$CommPollReply parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static liveCommPollSvr$CommPollReply parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static liveCommPollSvr$CommPollReply parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static liveCommPollSvr$CommPollReply parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static liveCommPollSvr$CommPollReply parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(liveCommPollSvr$CommPollReply reply) {
        return DEFAULT_INSTANCE.createBuilder(reply);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<liveCommPollSvr$CommPollReply, Builder> implements liveCommPollSvr$CommPollReplyOrBuilder {
        public Builder(BuilderAccessMarker marker) {
            this();
        }

        private Builder() {
            super(liveCommPollSvr$CommPollReply.DEFAULT_INSTANCE);
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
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

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        public String getProgramId() {
            return this.instance.getProgramId();
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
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

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        public List<RoomMsg$MsgInfo> getMsgsList() {
            return Collections.unmodifiableList(this.instance.getMsgsList());
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        public int getMsgsCount() {
            return this.instance.getMsgsCount();
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        public RoomMsg$MsgInfo getMsgs(int i) {
            return this.instance.getMsgs(i);
        }

        public Builder setMsgs(int i, RoomMsg$MsgInfo msgInfo) {
            copyOnWrite();
            this.instance.setMsgs(i, msgInfo);
            return this;
        }

        public Builder setMsgs(int i, RoomMsg$MsgInfo.Builder builder) {
            copyOnWrite();
            this.instance.setMsgs(i, builder.build());
            return this;
        }

        public Builder addMsgs(RoomMsg$MsgInfo msgInfo) {
            copyOnWrite();
            this.instance.addMsgs(msgInfo);
            return this;
        }

        public Builder addMsgs(int i, RoomMsg$MsgInfo msgInfo) {
            copyOnWrite();
            this.instance.addMsgs(i, msgInfo);
            return this;
        }

        public Builder addMsgs(RoomMsg$MsgInfo.Builder builder) {
            copyOnWrite();
            this.instance.addMsgs(builder.build());
            return this;
        }

        public Builder addMsgs(int i, RoomMsg$MsgInfo.Builder builder) {
            copyOnWrite();
            this.instance.addMsgs(i, builder.build());
            return this;
        }

        public Builder addAllMsgs(Iterable<? extends RoomMsg$MsgInfo> iterable) {
            copyOnWrite();
            this.instance.addAllMsgs(iterable);
            return this;
        }

        public Builder clearMsgs() {
            copyOnWrite();
            this.instance.clearMsgs();
            return this;
        }

        public Builder removeMsgs(int i) {
            copyOnWrite();
            this.instance.removeMsgs(i);
            return this;
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        public int getNextReqSeqCount() {
            return this.instance.getNextReqSeqMap().size();
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        public boolean containsNextReqSeq(long j) {
            return this.instance.getNextReqSeqMap().containsKey(Long.valueOf(j));
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        @Deprecated
        public Map<Long, Long> getNextReqSeq() {
            return getNextReqSeqMap();
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        public Map<Long, Long> getNextReqSeqMap() {
            return Collections.unmodifiableMap(this.instance.getNextReqSeqMap());
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        public long getNextReqSeqOrDefault(long j, long j2) {
            Map<Long, Long> nextReqSeqMap = this.instance.getNextReqSeqMap();
            return nextReqSeqMap.containsKey(Long.valueOf(j)) ? nextReqSeqMap.get(Long.valueOf(j)).longValue() : j2;
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        public long getNextReqSeqOrThrow(long j) {
            Map<Long, Long> nextReqSeqMap = this.instance.getNextReqSeqMap();
            if (nextReqSeqMap.containsKey(Long.valueOf(j))) {
                return nextReqSeqMap.get(Long.valueOf(j)).longValue();
            }
            throw new IllegalArgumentException();
        }

        public Builder clearNextReqSeq() {
            copyOnWrite();
            this.instance.getMutableNextReqSeqMap().clear();
            return this;
        }

        public Builder removeNextReqSeq(long j) {
            copyOnWrite();
            this.instance.getMutableNextReqSeqMap().remove(Long.valueOf(j));
            return this;
        }

        public Builder putNextReqSeq(long j, long j2) {
            copyOnWrite();
            this.instance.getMutableNextReqSeqMap().put(Long.valueOf(j), Long.valueOf(j2));
            return this;
        }

        public Builder putAllNextReqSeq(Map<Long, Long> map) {
            copyOnWrite();
            this.instance.getMutableNextReqSeqMap().putAll(map);
            return this;
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        public int getNextReqTsCount() {
            return this.instance.getNextReqTsMap().size();
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        public boolean containsNextReqTs(long j) {
            return this.instance.getNextReqTsMap().containsKey(Long.valueOf(j));
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        @Deprecated
        public Map<Long, Long> getNextReqTs() {
            return getNextReqTsMap();
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        public Map<Long, Long> getNextReqTsMap() {
            return Collections.unmodifiableMap(this.instance.getNextReqTsMap());
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        public long getNextReqTsOrDefault(long j, long j2) {
            Map<Long, Long> nextReqTsMap = this.instance.getNextReqTsMap();
            return nextReqTsMap.containsKey(Long.valueOf(j)) ? nextReqTsMap.get(Long.valueOf(j)).longValue() : j2;
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        public long getNextReqTsOrThrow(long j) {
            Map<Long, Long> nextReqTsMap = this.instance.getNextReqTsMap();
            if (nextReqTsMap.containsKey(Long.valueOf(j))) {
                return nextReqTsMap.get(Long.valueOf(j)).longValue();
            }
            throw new IllegalArgumentException();
        }

        public Builder clearNextReqTs() {
            copyOnWrite();
            this.instance.getMutableNextReqTsMap().clear();
            return this;
        }

        public Builder removeNextReqTs(long j) {
            copyOnWrite();
            this.instance.getMutableNextReqTsMap().remove(Long.valueOf(j));
            return this;
        }

        public Builder putNextReqTs(long j, long j2) {
            copyOnWrite();
            this.instance.getMutableNextReqTsMap().put(Long.valueOf(j), Long.valueOf(j2));
            return this;
        }

        public Builder putAllNextReqTs(Map<Long, Long> map) {
            copyOnWrite();
            this.instance.getMutableNextReqTsMap().putAll(map);
            return this;
        }

        @Override // com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReplyOrBuilder
        public int getPullInterval() {
            return this.instance.getPullInterval();
        }

        public Builder setPullInterval(int i) {
            copyOnWrite();
            this.instance.setPullInterval(i);
            return this;
        }

        public Builder clearPullInterval() {
            copyOnWrite();
            this.instance.clearPullInterval();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new liveCommPollSvr$CommPollReply();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"roomId_", "programId_", "msgs_", RoomMsg$MsgInfo.class, "nextReqSeq_", NextReqSeqHolder.defaultEntry, "nextReqTs_", NextReqTsHolder.defaultEntry, "pullInterval_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\0\u0001\u0006\u0006\u0002\u0001\0\u0001\u0003\u0002\u0208\u0003\u001b\u00042\u00052\u0006\u000b", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<liveCommPollSvr$CommPollReply> parser = PARSER;
                if (parser == null) {
                    synchronized (liveCommPollSvr$CommPollReply.class) {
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

    public static liveCommPollSvr$CommPollReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<liveCommPollSvr$CommPollReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
