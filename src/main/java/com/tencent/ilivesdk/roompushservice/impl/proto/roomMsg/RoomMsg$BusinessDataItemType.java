/*
 * Maps the numbers 0, 1 and 2 to named constants. forNumber is the single lookup that the value
 * map, the range verifier and the deprecated valueOf all go through, and it returns null for any
 * other number.
 */
package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg;

import com.google.protobuf.Internal;

public enum RoomMsg$BusinessDataItemType implements Internal.EnumLite {
    BusinessDataType_init(0),
    GiftMsgPriority(1),
    CMD0xC8Priority(2),
    /**
     * UNRECOGNIZED holds -1 but has no usable number: getNumber refuses it and forNumber never
     * returns it.
     */
    UNRECOGNIZED(-1);
    
    public static final int BusinessDataType_init_VALUE = 0;
    public static final int CMD0xC8Priority_VALUE = 2;
    public static final int GiftMsgPriority_VALUE = 1;
    private static final Internal.EnumLiteMap<RoomMsg$BusinessDataItemType> internalValueMap = new Internal.EnumLiteMap<RoomMsg$BusinessDataItemType>() {
        @Override
        public RoomMsg$BusinessDataItemType findValueByNumber(int i) {
            return RoomMsg$BusinessDataItemType.forNumber(i);
        }
    };
    private final int value;

    public static final class ValueRangeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new ValueRangeVerifier();

        @Override
        public boolean isInRange(int i) {
            // True only for 0, 1 and 2, because forNumber returns null otherwise, so -1 is also
            // out of range.
            return RoomMsg$BusinessDataItemType.forNumber(i) != null;
        }
    }

    @Override
    public final int getNumber() {
        // Callers must check for UNRECOGNIZED before asking for a number, or this throws.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    @Deprecated
    public static RoomMsg$BusinessDataItemType valueOf(int i) {
        return forNumber(i);
    }

    /**
     * For example, 2 gives CMD0xC8Priority, while 3 or -1 gives null.
     */
    public static RoomMsg$BusinessDataItemType forNumber(int i) {
        if (i == 0) {
            return BusinessDataType_init;
        }
        if (i == 1) {
            return GiftMsgPriority;
        }
        if (i != 2) {
            return null;
        }
        return CMD0xC8Priority;
    }

    public static Internal.EnumLiteMap<RoomMsg$BusinessDataItemType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return ValueRangeVerifier.INSTANCE;
    }

    RoomMsg$BusinessDataItemType(int i) {
        this.value = i;
    }
}
