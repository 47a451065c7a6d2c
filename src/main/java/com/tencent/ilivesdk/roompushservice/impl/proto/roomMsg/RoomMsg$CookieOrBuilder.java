package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg;

/**
 * Read-only view shared by the message and its builder; every getter here returns a proto3 default
 * (0, empty bytes, empty map) when the field was never set.
 */
public interface RoomMsg$CookieOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>uint64 last_roomid = 1;</code>
     * @return The lastRoomid.
     */
    long getLastRoomid();

    /**
     * <code>map&lt;string, uint64&gt; seq_list = 2;</code>
     */
    int getSeqListCount();
    /**
     * <code>map&lt;string, uint64&gt; seq_list = 2;</code>
     */
    boolean containsSeqList(
            String key);
    /**
     * Use {@link #getSeqListMap()} instead.
     */
    @Deprecated
    java.util.Map<String, Long>
    getSeqList();
    /**
     * <code>map&lt;string, uint64&gt; seq_list = 2;</code>
     */
    java.util.Map<String, Long>
    getSeqListMap();
    /**
     * <code>map&lt;string, uint64&gt; seq_list = 2;</code>
     */
    long getSeqListOrDefault(
            String key,
            long defaultValue);
    /**
     * <code>map&lt;string, uint64&gt; seq_list = 2;</code>
     */
    long getSeqListOrThrow(
            String key);

    /**
     * <code>bytes old_msg_cookie = 3;</code>
     * @return The oldMsgCookie.
     */
    com.google.protobuf.ByteString getOldMsgCookie();

    /**
     * <code>uint64 old_max_seq = 4;</code>
     * @return The oldMaxSeq.
     */
    long getOldMaxSeq();

    /**
     * <code>uint64 req_uid = 5;</code>
     * @return The reqUid.
     */
    long getReqUid();

    /**
     * <code>uint64 cookie_return_time = 6;</code>
     * @return The cookieReturnTime.
     */
    long getCookieReturnTime();
}
