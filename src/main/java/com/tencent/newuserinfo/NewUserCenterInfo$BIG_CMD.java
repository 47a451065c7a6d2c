/*
 * Protobuf lite enum with one command number, 6002. forNumber maps numbers back to the constant
 * and gives null for any other number, and the verifier uses that null for its range checks.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.Internal;

public enum NewUserCenterInfo$BIG_CMD implements Internal.EnumLite {
    CMD_PERSONAL_INFO(6002);
    
    public static final int CMD_PERSONAL_INFO_VALUE = 6002;
    private static final Internal.EnumLiteMap<NewUserCenterInfo$BIG_CMD> internalValueMap = new Internal.EnumLiteMap<NewUserCenterInfo$BIG_CMD>() {
        @Override // com.google.protobuf.Internal.EnumLiteMap
        public NewUserCenterInfo$BIG_CMD findValueByNumber(int i) {
            return NewUserCenterInfo$BIG_CMD.forNumber(i);
        }
    };
    private final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    /**
     * Any number other than 6002 gives null, not an exception: forNumber(6001) returns null, so
     * callers must handle null.
     */
    public static NewUserCenterInfo$BIG_CMD forNumber(int i) {
        if (i != 6002) {
            return null;
        }
        return CMD_PERSONAL_INFO;
    }

    public static Internal.EnumLiteMap<NewUserCenterInfo$BIG_CMD> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return BigCmdVerifier.INSTANCE;
    }

    /**
     * isInRange is true only for 6002, because it only checks whether forNumber returned null.
     */
    public static final class BigCmdVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new BigCmdVerifier();

        @Override // com.google.protobuf.Internal.EnumVerifier
        public boolean isInRange(int i) {
            return NewUserCenterInfo$BIG_CMD.forNumber(i) != null;
        }
    }

    NewUserCenterInfo$BIG_CMD(int i) {
        this.value = i;
    }

    /**
     * Deprecated alias that behaves exactly like forNumber, including null for unknown numbers.
     */
    @Deprecated
    public static NewUserCenterInfo$BIG_CMD valueOf(int i) {
        return forNumber(i);
    }
}
