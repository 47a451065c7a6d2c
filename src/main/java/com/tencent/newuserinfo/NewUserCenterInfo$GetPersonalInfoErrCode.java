/*
 * Defines twelve named flags, each a distinct power of two from 1 to 4096, and the lookups the
 * protobuf lite runtime uses to turn a wire number back into a constant. Because every value is a
 * single bit, several flags fit into one int mask without overlapping. forNumber, the value map
 * and the verifier, however, accept only one exact flag value at a time.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code GetPersonalInfoErrCode}; each value is a single bit.
 */
public enum NewUserCenterInfo$GetPersonalInfoErrCode
        implements Internal.EnumLite {
    /**
     * <code>EC_BASIC_INFO = 1;</code>
     */
    EC_BASIC_INFO(1),
    /**
     * <code>EC_FAN_GROUP_INFO = 2;</code>
     */
    EC_FAN_GROUP_INFO(2),
    /**
     * <code>EC_JOINED_FAN_GROUP = 4;</code>
     */
    EC_JOINED_FAN_GROUP(4),
    /**
     * <code>EC_FOLLOW_RELATION = 8;</code>
     */
    EC_FOLLOW_RELATION(8),
    /**
     * <code>EC_NOBILITY_MEDAL = 16;</code>
     */
    EC_NOBILITY_MEDAL(16),
    /**
     * <code>EC_ACTIVITY_MEDAL = 32;</code>
     */
    EC_ACTIVITY_MEDAL(32),
    /**
     * <code>EC_GIFT_CHARM = 64;</code>
     */
    EC_GIFT_CHARM(64),
    /**
     * <code>EC_TREASURE = 128;</code>
     */
    EC_TREASURE(128),
    /**
     * <code>EC_ATTCHMENT_SERVICE = 256;</code>
     */
    EC_ATTCHMENT_SERVICE(256),
    /**
     * <code>EC_NOBEL_LEVEL = 1024;</code>
     */
    EC_NOBEL_LEVEL(1024),
    /**
     * <code>EC_DETAIL_INFO = 2048;</code>
     */
    EC_DETAIL_INFO(2048),
    /**
     * <code>EC_VERIFY_INFO = 4096;</code>
     */
    EC_VERIFY_INFO(4096),
    /**
     * The sequence skips 512, and no constant has 0, so neither number resolves to a constant in
     * the lookups below.
     */
    ;

    /**
     * <code>EC_BASIC_INFO = 1;</code>
     */
    public static final int EC_BASIC_INFO_VALUE = 1;
    /**
     * <code>EC_FAN_GROUP_INFO = 2;</code>
     */
    public static final int EC_FAN_GROUP_INFO_VALUE = 2;
    /**
     * <code>EC_JOINED_FAN_GROUP = 4;</code>
     */
    public static final int EC_JOINED_FAN_GROUP_VALUE = 4;
    /**
     * <code>EC_FOLLOW_RELATION = 8;</code>
     */
    public static final int EC_FOLLOW_RELATION_VALUE = 8;
    /**
     * <code>EC_NOBILITY_MEDAL = 16;</code>
     */
    public static final int EC_NOBILITY_MEDAL_VALUE = 16;
    /**
     * <code>EC_ACTIVITY_MEDAL = 32;</code>
     */
    public static final int EC_ACTIVITY_MEDAL_VALUE = 32;
    /**
     * <code>EC_GIFT_CHARM = 64;</code>
     */
    public static final int EC_GIFT_CHARM_VALUE = 64;
    /**
     * <code>EC_TREASURE = 128;</code>
     */
    public static final int EC_TREASURE_VALUE = 128;
    /**
     * <code>EC_ATTCHMENT_SERVICE = 256;</code>
     */
    public static final int EC_ATTCHMENT_SERVICE_VALUE = 256;
    /**
     * <code>EC_NOBEL_LEVEL = 1024;</code>
     */
    public static final int EC_NOBEL_LEVEL_VALUE = 1024;
    /**
     * <code>EC_DETAIL_INFO = 2048;</code>
     */
    public static final int EC_DETAIL_INFO_VALUE = 2048;
    /**
     * <code>EC_VERIFY_INFO = 4096;</code>
     */
    public static final int EC_VERIFY_INFO_VALUE = 4096;


    /**
     * Returns the number passed to the constructor, which is the value written on the wire for
     * this constant; for EC_TREASURE it is 128.
     */
    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static NewUserCenterInfo$GetPersonalInfoErrCode valueOf(int value) {
        // Gives exactly what forNumber gives, including null for unknown numbers.
        return forNumber(value);
    }

    /**
     * Maps one exact number to its constant; a mask holding two flags, such as 3 (1 | 2), matches
     * no case and yields null rather than either flag.
     */
    public static NewUserCenterInfo$GetPersonalInfoErrCode forNumber(int value) {
        switch (value) {
            case 1: return EC_BASIC_INFO;
            case 2: return EC_FAN_GROUP_INFO;
            case 4: return EC_JOINED_FAN_GROUP;
            case 8: return EC_FOLLOW_RELATION;
            case 16: return EC_NOBILITY_MEDAL;
            case 32: return EC_ACTIVITY_MEDAL;
            case 64: return EC_GIFT_CHARM;
            case 128: return EC_TREASURE;
            case 256: return EC_ATTCHMENT_SERVICE;
            case 1024: return EC_NOBEL_LEVEL;
            case 2048: return EC_DETAIL_INFO;
            case 4096: return EC_VERIFY_INFO;
            // Reached for 0, 512, negative numbers and any combination of bits, so callers must
            // handle a null result.
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<NewUserCenterInfo$GetPersonalInfoErrCode>
    internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * Created once and shared; findValueByNumber only delegates to forNumber, so the map and
     * forNumber always agree.
     */
    private static final Internal.EnumLiteMap<
            NewUserCenterInfo$GetPersonalInfoErrCode> internalValueMap =
            new Internal.EnumLiteMap<NewUserCenterInfo$GetPersonalInfoErrCode>() {
                @Override
                public NewUserCenterInfo$GetPersonalInfoErrCode findValueByNumber(int number) {
                    return NewUserCenterInfo$GetPersonalInfoErrCode.forNumber(number);
                }
            };

    public static Internal.EnumVerifier internalGetVerifier() {
        return GetPersonalInfoErrCodeVerifier.INSTANCE;
    }

    public static final class GetPersonalInfoErrCodeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new GetPersonalInfoErrCodeVerifier();
        @Override
        public boolean isInRange(int number) {
            // A number is in range only if forNumber finds a constant: 1024 passes, while 512 and
            // 6 (4 | 2) fail.
            return NewUserCenterInfo$GetPersonalInfoErrCode.forNumber(number) != null;
        }
    };

    /**
     * Set once in the constructor and never changed, so getNumber is stable for each constant.
     */
    private final int value;

    private NewUserCenterInfo$GetPersonalInfoErrCode(int value) {
        this.value = value;
    }
}
