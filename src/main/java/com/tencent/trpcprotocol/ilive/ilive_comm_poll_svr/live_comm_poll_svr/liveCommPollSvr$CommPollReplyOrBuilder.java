/*
 * Read-only accessors that the poll reply and its Builder both implement, so code reads room,
 * program, messages, both uint64 maps and the pull interval alike on a built reply or one still
 * being built.
 */
package com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfo;

import java.util.List;
import java.util.Map;

public interface liveCommPollSvr$CommPollReplyOrBuilder extends MessageLiteOrBuilder {
    boolean containsNextReqSeq(long j);

    boolean containsNextReqTs(long j);

    RoomMsg$MsgInfo getMsgs(int i);

    int getMsgsCount();

    List<RoomMsg$MsgInfo> getMsgsList();

    /**
     * Returns the same unmodifiable map as getNextReqSeqMap.
     */
    @Deprecated
    Map<Long, Long> getNextReqSeq();

    int getNextReqSeqCount();

    Map<Long, Long> getNextReqSeqMap();

    long getNextReqSeqOrDefault(long j, long j2);

    /**
     * Throws IllegalArgumentException when the key is absent.
     */
    long getNextReqSeqOrThrow(long j);

    @Deprecated
    Map<Long, Long> getNextReqTs();

    int getNextReqTsCount();

    Map<Long, Long> getNextReqTsMap();

    long getNextReqTsOrDefault(long j, long j2);

    long getNextReqTsOrThrow(long j);

    String getProgramId();

    ByteString getProgramIdBytes();

    int getPullInterval();

    long getRoomId();
}
