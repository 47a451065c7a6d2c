package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg;

import com.google.protobuf.GeneratedMessageLite;

public final class RoomMsg$Cookie extends
        GeneratedMessageLite<RoomMsg$Cookie, RoomMsg$Cookie.Builder> implements
        RoomMsg$CookieOrBuilder {
    private RoomMsg$Cookie() {
        seqList_ = com.google.protobuf.MapFieldLite.emptyMapField();
        oldMsgCookie_ = com.google.protobuf.ByteString.EMPTY;
    }
    public static final int LAST_ROOMID_FIELD_NUMBER = 1;
    private long lastRoomid_;
    /**
     * <code>uint64 last_roomid = 1;</code>
     * @return The lastRoomid.
     */
    @Override
    public long getLastRoomid() {
        return lastRoomid_;
    }
    /**
     * <code>uint64 last_roomid = 1;</code>
     * @param value The lastRoomid to set.
     */
    private void setLastRoomid(long value) {

        lastRoomid_ = value;
    }
    /**
     * <code>uint64 last_roomid = 1;</code>
     */
    private void clearLastRoomid() {

        lastRoomid_ = 0L;
    }

    public static final int SEQ_LIST_FIELD_NUMBER = 2;
    public static final class SeqListDefaultEntryHolder {
        public static final com.google.protobuf.MapEntryLite<
                String, Long> defaultEntry =
                com.google.protobuf.MapEntryLite
                        .<String, Long>newDefaultInstance(
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "",
                                com.google.protobuf.WireFormat.FieldType.UINT64,
                                0L);
    }
    private com.google.protobuf.MapFieldLite<
            String, Long> seqList_;
    private com.google.protobuf.MapFieldLite<String, Long>
    internalGetSeqList() {
        return seqList_;
    }
    private com.google.protobuf.MapFieldLite<String, Long>
    internalGetMutableSeqList() {
        if (!seqList_.isMutable()) {
            seqList_ = seqList_.mutableCopy();
        }
        return seqList_;
    }

    @Override
    public int getSeqListCount() {
        return internalGetSeqList().size();
    }
    /**
     * <code>map&lt;string, uint64&gt; seq_list = 2;</code>
     */
    @Override
    public boolean containsSeqList(
            String key) {
        if (key == null) { throw new NullPointerException(); }
        return internalGetSeqList().containsKey(key);
    }
    /**
     * Use {@link #getSeqListMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<String, Long> getSeqList() {
        return getSeqListMap();
    }
    /**
     * <code>map&lt;string, uint64&gt; seq_list = 2;</code>
     */
    @Override

    public java.util.Map<String, Long> getSeqListMap() {
        return java.util.Collections.unmodifiableMap(
                internalGetSeqList());
    }
    /**
     * <code>map&lt;string, uint64&gt; seq_list = 2;</code>
     */
    @Override

    public long getSeqListOrDefault(
            String key,
            long defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        java.util.Map<String, Long> map =
                internalGetSeqList();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, uint64&gt; seq_list = 2;</code>
     */
    @Override

    public long getSeqListOrThrow(
            String key) {
        if (key == null) { throw new NullPointerException(); }
        java.util.Map<String, Long> map =
                internalGetSeqList();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    private java.util.Map<String, Long>
    getMutableSeqListMap() {
        return internalGetMutableSeqList();
    }

    public static final int OLD_MSG_COOKIE_FIELD_NUMBER = 3;
    private com.google.protobuf.ByteString oldMsgCookie_;
    /**
     * <code>bytes old_msg_cookie = 3;</code>
     * @return The oldMsgCookie.
     */
    @Override
    public com.google.protobuf.ByteString getOldMsgCookie() {
        return oldMsgCookie_;
    }
    /**
     * <code>bytes old_msg_cookie = 3;</code>
     * @param value The oldMsgCookie to set.
     */
    private void setOldMsgCookie(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }

        oldMsgCookie_ = value;
    }
    /**
     * <code>bytes old_msg_cookie = 3;</code>
     */
    private void clearOldMsgCookie() {

        oldMsgCookie_ = getDefaultInstance().getOldMsgCookie();
    }

    public static final int OLD_MAX_SEQ_FIELD_NUMBER = 4;
    private long oldMaxSeq_;
    /**
     * <code>uint64 old_max_seq = 4;</code>
     * @return The oldMaxSeq.
     */
    @Override
    public long getOldMaxSeq() {
        return oldMaxSeq_;
    }
    /**
     * <code>uint64 old_max_seq = 4;</code>
     * @param value The oldMaxSeq to set.
     */
    private void setOldMaxSeq(long value) {

        oldMaxSeq_ = value;
    }
    /**
     * <code>uint64 old_max_seq = 4;</code>
     */
    private void clearOldMaxSeq() {

        oldMaxSeq_ = 0L;
    }

    public static final int REQ_UID_FIELD_NUMBER = 5;
    private long reqUid_;
    /**
     * <code>uint64 req_uid = 5;</code>
     * @return The reqUid.
     */
    @Override
    public long getReqUid() {
        return reqUid_;
    }
    /**
     * <code>uint64 req_uid = 5;</code>
     * @param value The reqUid to set.
     */
    private void setReqUid(long value) {

        reqUid_ = value;
    }
    /**
     * <code>uint64 req_uid = 5;</code>
     */
    private void clearReqUid() {

        reqUid_ = 0L;
    }

    public static final int COOKIE_RETURN_TIME_FIELD_NUMBER = 6;
    private long cookieReturnTime_;
    /**
     * <code>uint64 cookie_return_time = 6;</code>
     * @return The cookieReturnTime.
     */
    @Override
    public long getCookieReturnTime() {
        return cookieReturnTime_;
    }
    /**
     * <code>uint64 cookie_return_time = 6;</code>
     * @param value The cookieReturnTime to set.
     */
    private void setCookieReturnTime(long value) {

        cookieReturnTime_ = value;
    }
    /**
     * <code>uint64 cookie_return_time = 6;</code>
     */
    private void clearCookieReturnTime() {

        cookieReturnTime_ = 0L;
    }

    public static RoomMsg$Cookie parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static RoomMsg$Cookie parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RoomMsg$Cookie parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static RoomMsg$Cookie parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RoomMsg$Cookie parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static RoomMsg$Cookie parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RoomMsg$Cookie parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static RoomMsg$Cookie parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RoomMsg$Cookie parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RoomMsg$Cookie parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RoomMsg$Cookie parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static RoomMsg$Cookie parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(RoomMsg$Cookie prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    RoomMsg$Cookie, Builder> implements
            RoomMsg$CookieOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>uint64 last_roomid = 1;</code>
         * @return The lastRoomid.
         */
        @Override
        public long getLastRoomid() {
            return instance.getLastRoomid();
        }
        /**
         * <code>uint64 last_roomid = 1;</code>
         * @param value The lastRoomid to set.
         * @return This builder for chaining.
         */
        public Builder setLastRoomid(long value) {
            copyOnWrite();
            instance.setLastRoomid(value);
            return this;
        }
        /**
         * <code>uint64 last_roomid = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearLastRoomid() {
            copyOnWrite();
            instance.clearLastRoomid();
            return this;
        }

        @Override
        public int getSeqListCount() {
            return instance.getSeqListMap().size();
        }
        /**
         * <code>map&lt;string, uint64&gt; seq_list = 2;</code>
         */
        @Override
        public boolean containsSeqList(
                String key) {
            if (key == null) { throw new NullPointerException(); }
            return instance.getSeqListMap().containsKey(key);
        }
        /**
         * Use {@link #getSeqListMap()} instead.
         */
        @Override
        @Deprecated
        public java.util.Map<String, Long> getSeqList() {
            return getSeqListMap();
        }
        /**
         * <code>map&lt;string, uint64&gt; seq_list = 2;</code>
         */
        @Override

        public java.util.Map<String, Long> getSeqListMap() {
            return java.util.Collections.unmodifiableMap(
                    instance.getSeqListMap());
        }
        /**
         * <code>map&lt;string, uint64&gt; seq_list = 2;</code>
         */
        @Override

        public long getSeqListOrDefault(
                String key,
                long defaultValue) {
            if (key == null) { throw new NullPointerException(); }
            java.util.Map<String, Long> map =
                    instance.getSeqListMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <code>map&lt;string, uint64&gt; seq_list = 2;</code>
         */
        @Override

        public long getSeqListOrThrow(
                String key) {
            if (key == null) { throw new NullPointerException(); }
            java.util.Map<String, Long> map =
                    instance.getSeqListMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder clearSeqList() {
            copyOnWrite();
            instance.getMutableSeqListMap().clear();
            return this;
        }
        /**
         * <code>map&lt;string, uint64&gt; seq_list = 2;</code>
         */

        public Builder removeSeqList(
                String key) {
            if (key == null) { throw new NullPointerException(); }
            copyOnWrite();
            instance.getMutableSeqListMap().remove(key);
            return this;
        }
        /**
         * <code>map&lt;string, uint64&gt; seq_list = 2;</code>
         */
        public Builder putSeqList(
                String key,
                long value) {
            if (key == null) { throw new NullPointerException(); }
            copyOnWrite();
            instance.getMutableSeqListMap().put(key, value);
            return this;
        }
        /**
         * <code>map&lt;string, uint64&gt; seq_list = 2;</code>
         */

        public Builder putAllSeqList(
                java.util.Map<String, Long> values) {
            copyOnWrite();
            instance.getMutableSeqListMap().putAll(values);
            return this;
        }

        /**
         * <code>bytes old_msg_cookie = 3;</code>
         * @return The oldMsgCookie.
         */
        @Override
        public com.google.protobuf.ByteString getOldMsgCookie() {
            return instance.getOldMsgCookie();
        }
        /**
         * <code>bytes old_msg_cookie = 3;</code>
         * @param value The oldMsgCookie to set.
         * @return This builder for chaining.
         */
        public Builder setOldMsgCookie(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setOldMsgCookie(value);
            return this;
        }
        /**
         * <code>bytes old_msg_cookie = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearOldMsgCookie() {
            copyOnWrite();
            instance.clearOldMsgCookie();
            return this;
        }

        /**
         * <code>uint64 old_max_seq = 4;</code>
         * @return The oldMaxSeq.
         */
        @Override
        public long getOldMaxSeq() {
            return instance.getOldMaxSeq();
        }
        /**
         * <code>uint64 old_max_seq = 4;</code>
         * @param value The oldMaxSeq to set.
         * @return This builder for chaining.
         */
        public Builder setOldMaxSeq(long value) {
            copyOnWrite();
            instance.setOldMaxSeq(value);
            return this;
        }
        /**
         * <code>uint64 old_max_seq = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearOldMaxSeq() {
            copyOnWrite();
            instance.clearOldMaxSeq();
            return this;
        }

        /**
         * <code>uint64 req_uid = 5;</code>
         * @return The reqUid.
         */
        @Override
        public long getReqUid() {
            return instance.getReqUid();
        }
        /**
         * <code>uint64 req_uid = 5;</code>
         * @param value The reqUid to set.
         * @return This builder for chaining.
         */
        public Builder setReqUid(long value) {
            copyOnWrite();
            instance.setReqUid(value);
            return this;
        }
        /**
         * <code>uint64 req_uid = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearReqUid() {
            copyOnWrite();
            instance.clearReqUid();
            return this;
        }

        /**
         * <code>uint64 cookie_return_time = 6;</code>
         * @return The cookieReturnTime.
         */
        @Override
        public long getCookieReturnTime() {
            return instance.getCookieReturnTime();
        }
        /**
         * <code>uint64 cookie_return_time = 6;</code>
         * @param value The cookieReturnTime to set.
         * @return This builder for chaining.
         */
        public Builder setCookieReturnTime(long value) {
            copyOnWrite();
            instance.setCookieReturnTime(value);
            return this;
        }
        /**
         * <code>uint64 cookie_return_time = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearCookieReturnTime() {
            copyOnWrite();
            instance.clearCookieReturnTime();
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RoomMsg$Cookie();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "lastRoomid_",
                        "seqList_",
                        SeqListDefaultEntryHolder.defaultEntry,
                        "oldMsgCookie_",
                        "oldMaxSeq_",
                        "reqUid_",
                        "cookieReturnTime_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0001\u0000\u0000\u0001\u0003\u0002"
                                + "2\u0003\n\u0004\u0003\u0005\u0003\u0006\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<RoomMsg$Cookie> parser = PARSER;
                if (parser == null) {
                    synchronized (RoomMsg$Cookie.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<RoomMsg$Cookie>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final RoomMsg$Cookie DEFAULT_INSTANCE;
    static {
        RoomMsg$Cookie defaultInstance = new RoomMsg$Cookie();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                RoomMsg$Cookie.class, defaultInstance);
    }

    public static RoomMsg$Cookie getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<RoomMsg$Cookie> PARSER;

    public static com.google.protobuf.Parser<RoomMsg$Cookie> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
