/*
 * Maps the numeric codes 0 and 10000 through 10004 of a protobuf lite enum to constants and back.
 * forNumber is the single lookup behind valueOf, the value map and the verifier, so a code it
 * rejects is rejected on every path. UNRECOGNIZED has no usable number, and getNumber throws for
 * it.
 */
package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.Internal;

public enum IlivePendantSvr$ErrCode implements Internal.EnumLite {
    ERR_OK(0),
    ERR_PARAM(10000),
    ERR_PUSH_VIEW(10001),
    ERR_PUSH_PENDANT(10002),
    ERR_APPEND_VIEW(10003),
    ERR_NO_ACT_EXIST(10004),
    UNRECOGNIZED(-1);

    public static final int ERR_APPEND_VIEW_VALUE = 10003;
    public static final int ERR_NO_ACT_EXIST_VALUE = 10004;
    public static final int ERR_OK_VALUE = 0;
    public static final int ERR_PARAM_VALUE = 10000;
    public static final int ERR_PUSH_PENDANT_VALUE = 10002;
    public static final int ERR_PUSH_VIEW_VALUE = 10001;
    private static final Internal.EnumLiteMap<IlivePendantSvr$ErrCode> internalValueMap = new Internal.EnumLiteMap<IlivePendantSvr$ErrCode>() {
        @Override
        public IlivePendantSvr$ErrCode findValueByNumber(int number) {
            return IlivePendantSvr$ErrCode.forNumber(number);
        }
    };
    private final int value;

    IlivePendantSvr$ErrCode(int value) {
        this.value = value;
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        // The -1 on UNRECOGNIZED is never returned; a caller that reads the number of an unknown
        // code gets an exception.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Deprecated
    public static IlivePendantSvr$ErrCode valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Tests each known code in turn. forNumber(10002) fails the first three tests and returns
     * ERR_PUSH_PENDANT, while 1 through 9999, anything above 10004, and -1 all fall through to
     * null.
     */
    public static IlivePendantSvr$ErrCode forNumber(int value) {
        if (value == 0) {
            return ERR_OK;
        }
        if (value == 10000) {
            return ERR_PARAM;
        }
        if (value == 10001) {
            return ERR_PUSH_VIEW;
        }
        if (value == 10002) {
            return ERR_PUSH_PENDANT;
        }
        if (value == 10003) {
            return ERR_APPEND_VIEW;
        }
        if (value != 10004) {
            return null;
        }
        return ERR_NO_ACT_EXIST;
    }

    public static Internal.EnumLiteMap<IlivePendantSvr$ErrCode> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return ErrCodeVerifier.INSTANCE;
    }

    public static final class ErrCodeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new ErrCodeVerifier();

        @Override // com.google.protobuf.Internal.EnumVerifier
        public boolean isInRange(int number) {
            // A code is in range exactly when forNumber finds a constant for it, so 10005 is out.
            return IlivePendantSvr$ErrCode.forNumber(number) != null;
        }
    }
}
