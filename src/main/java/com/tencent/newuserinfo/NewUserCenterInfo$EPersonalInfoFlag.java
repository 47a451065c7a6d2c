/*
 * Thirteen flag constants, each carrying a distinct power of two from 1 to 4096 as its protobuf
 * number, so any set of them can be ORed into one int without overlapping bits. forNumber turns a
 * single number back into its constant and returns null for anything else. The value map and the
 * verifier both delegate to forNumber, so lookups and range checks accept exactly the same
 * numbers.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.Internal;

public enum NewUserCenterInfo$EPersonalInfoFlag implements Internal.EnumLite {
    E_BASIC_INFO(1),
    E_FAN_GROUP_INFO(2),
    E_JOINED_FAN_GROUP(4),
    E_FOLLOW_RELATION(8),
    E_NOBILITY_MEDAL(16),
    E_ACTIVITY_MEDAL(32),
    E_GIFT_CHARM(64),
    E_TREASURE(128),
    E_ATTCHMENT_SERVICE(256),
    E_USER_LEVEL(512),
    E_NOBEL_LEVEL(1024),
    E_DETAIL_INFO(2048),
    E_VERIFY_INFO(4096);
    
    /**
     * These compile-time copies of the constructor arguments must stay equal to them, since
     * forNumber's cases are written against the same numbers.
     */
    public static final int E_ACTIVITY_MEDAL_VALUE = 32;
    public static final int E_ATTCHMENT_SERVICE_VALUE = 256;
    public static final int E_BASIC_INFO_VALUE = 1;
    public static final int E_DETAIL_INFO_VALUE = 2048;
    public static final int E_FAN_GROUP_INFO_VALUE = 2;
    public static final int E_FOLLOW_RELATION_VALUE = 8;
    public static final int E_GIFT_CHARM_VALUE = 64;
    public static final int E_JOINED_FAN_GROUP_VALUE = 4;
    public static final int E_NOBEL_LEVEL_VALUE = 1024;
    public static final int E_NOBILITY_MEDAL_VALUE = 16;
    public static final int E_TREASURE_VALUE = 128;
    public static final int E_USER_LEVEL_VALUE = 512;
    public static final int E_VERIFY_INFO_VALUE = 4096;
    /**
     * Unknown numbers come back as null here because the lookup is passed straight to forNumber.
     */
    private static final Internal.EnumLiteMap<NewUserCenterInfo$EPersonalInfoFlag> internalValueMap = new Internal.EnumLiteMap<NewUserCenterInfo$EPersonalInfoFlag>() {
        public NewUserCenterInfo$EPersonalInfoFlag findValueByNumber(int number) {
            return NewUserCenterInfo$EPersonalInfoFlag.forNumber(number);
        }
    };
    private final int value;

    public final int getNumber() {
        return this.value;
    }

    @Deprecated
    public static NewUserCenterInfo$EPersonalInfoFlag valueOf(int value2) {
        return forNumber(value2);
    }

    /**
     * Only an exact single flag matches: 512 gives E_USER_LEVEL, but a combined mask such as 3
     * (1|2), or 0, returns null.
     */
    public static NewUserCenterInfo$EPersonalInfoFlag forNumber(int value2) {
        if (value2 == 1) {
            return E_BASIC_INFO;
        }
        if (value2 == 2) {
            return E_FAN_GROUP_INFO;
        }
        // Covers the powers of two from 4 through 4096; 1 and 2 are already handled by the checks
        // above.
        switch (value2) {
            case 4:
                return E_JOINED_FAN_GROUP;
            case 8:
                return E_FOLLOW_RELATION;
            case 16:
                return E_NOBILITY_MEDAL;
            case 32:
                return E_ACTIVITY_MEDAL;
            case 64:
                return E_GIFT_CHARM;
            case 128:
                return E_TREASURE;
            case 256:
                return E_ATTCHMENT_SERVICE;
            case 512:
                return E_USER_LEVEL;
            case 1024:
                return E_NOBEL_LEVEL;
            case 2048:
                return E_DETAIL_INFO;
            case 4096:
                return E_VERIFY_INFO;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<NewUserCenterInfo$EPersonalInfoFlag> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return EPersonalInfoFlagVerifier.INSTANCE;
    }

    public static final class EPersonalInfoFlagVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new EPersonalInfoFlagVerifier();

        /**
         * True for the thirteen defined numbers only, so 4096 passes and 4097 fails.
         */
        public boolean isInRange(int number) {
            return NewUserCenterInfo$EPersonalInfoFlag.forNumber(number) != null;
        }
    }

    private NewUserCenterInfo$EPersonalInfoFlag(int value2) {
        this.value = value2;
    }
}
