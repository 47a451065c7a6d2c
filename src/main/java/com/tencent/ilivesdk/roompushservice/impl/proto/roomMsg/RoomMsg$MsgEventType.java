package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg;

public enum RoomMsg$MsgEventType
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>BeginEvent = 0;</code>
     */
    BeginEvent(0),
    /**
     * <code>HistoryBarrageEvent = 1;</code>
     */
    HistoryBarrageEvent(1),
    /**
     * Stands in for any wire number this enum does not list, so parsing newer values does not
     * fail.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>BeginEvent = 0;</code>
     */
    public static final int BeginEvent_VALUE = 0;
    /**
     * <code>HistoryBarrageEvent = 1;</code>
     */
    public static final int HistoryBarrageEvent_VALUE = 1;


    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no wire number, so asking for one is an error rather than returning -1.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static RoomMsg$MsgEventType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static RoomMsg$MsgEventType forNumber(int value) {
        // Unknown numbers yield null, not UNRECOGNIZED; callers must handle null for values newer
        // than this enum.
        switch (value) {
            case 0: return BeginEvent;
            case 1: return HistoryBarrageEvent;
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<RoomMsg$MsgEventType>
    internalGetValueMap() {
        return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
            RoomMsg$MsgEventType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<RoomMsg$MsgEventType>() {
                @Override
                public RoomMsg$MsgEventType findValueByNumber(int number) {
                    return RoomMsg$MsgEventType.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
        return EventTypeVerifier.INSTANCE;
    }

    public static final class EventTypeVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        public static final com.google.protobuf.Internal.EnumVerifier
                INSTANCE = new EventTypeVerifier();
        @Override
        public boolean isInRange(int number) {
            // A number counts as in range only if forNumber maps it, so here only 0 and 1 pass.
            return RoomMsg$MsgEventType.forNumber(number) != null;
        }
    };

    private final int value;

    private RoomMsg$MsgEventType(int value) {
        this.value = value;
    }
}
