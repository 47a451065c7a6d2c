/*
 * Maps the wire numbers 0 and 1 of a protobuf lite enum to constants and back. forNumber is the
 * one lookup that valueOf, the value map and the verifier all delegate to, so any number it
 * answers with null counts as unknown on every path. UNRECOGNIZED has no usable number, and
 * getNumber throws for it.
 */
package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.Internal;

public enum IlivePendantSvr$ActionLimit implements Internal.EnumLite {
    ACT_DEFAULT(0),
    ACT_LOGIN_JUMP(1),
    UNRECOGNIZED(-1);

    public static final int ACT_DEFAULT_VALUE = 0;
    public static final int ACT_LOGIN_JUMP_VALUE = 1;
    private static final Internal.EnumLiteMap<IlivePendantSvr$ActionLimit> internalValueMap = new Internal.EnumLiteMap<IlivePendantSvr$ActionLimit>() {
        @Override
        public IlivePendantSvr$ActionLimit findValueByNumber(int number) {
            return IlivePendantSvr$ActionLimit.forNumber(number);
        }
    };
    private final int value;

    IlivePendantSvr$ActionLimit(int value) {
        this.value = value;
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        // The -1 held by UNRECOGNIZED is never handed out; asking for it throws instead.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Deprecated
    public static IlivePendantSvr$ActionLimit valueOf(int value) {
        return forNumber(value);
    }

    public static IlivePendantSvr$ActionLimit forNumber(int value) {
        if (value == 0) {
            return ACT_DEFAULT;
        }
        // Every number but 0 and 1 lands here, -1 included; forNumber(2) gives null, so
        // isInRange(2) is false.
        if (value != 1) {
            return null;
        }
        return ACT_LOGIN_JUMP;
    }

    public static Internal.EnumLiteMap<IlivePendantSvr$ActionLimit> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return ActionLimitVerifier.INSTANCE;
    }

    public static final class ActionLimitVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new ActionLimitVerifier();

        @Override // com.google.protobuf.Internal.EnumVerifier
        public boolean isInRange(int number) {
            return IlivePendantSvr$ActionLimit.forNumber(number) != null;
        }
    }
}
