/*
 * Maps the integer operation codes carried in protobuf messages to enum constants and back.
 * forNumber is the single lookup, and both the value map and the verifier delegate to it. As a
 * result, a number that is not listed yields null from the map and false from the verifier.
 * UNRECOGNIZED stands for a number with no matching constant; forNumber never returns it, and
 * getNumber refuses it.
 */
package mercury.protocol;

import com.google.protobuf.Internal;

/**
 * <pre>
 * 定义命令
 * </pre>
 * <p>
 * Protobuf enum {@code mercury.protocol.EOpDefines}
 */
public enum Protocol$EOpDefines implements Internal.EnumLite {
    /**
     * <code>OpBegin = 0;</code>
     */
    OpBegin(0),
    /**
     * <code>OpHeartbeat = 2;</code>
     */
    OpHeartbeat(2),
    /**
     * <code>OpHeartbeatReply = 3;</code>
     */
    OpHeartbeatReply(3),
    /**
     * <code>OpAuth = 7;</code>
     */
    OpAuth(7),
    /**
     * <code>OpAuthReply = 8;</code>
     */
    OpAuthReply(8),
    /**
     * <code>OpRaw = 9;</code>
     */
    OpRaw(9),
    /**
     * <code>OpChangeScene = 12;</code>
     */
    OpChangeScene(12),
    /**
     * <code>OpChangeSceneReply = 13;</code>
     */
    OpChangeSceneReply(13),
    /**
     * <code>OpSub = 14;</code>
     */
    OpSub(14),
    /**
     * <code>OpSubReply = 15;</code>
     */
    OpSubReply(15),
    /**
     * <code>OpUnsub = 16;</code>
     */
    OpUnsub(16),
    /**
     * <code>OpUnsubReply = 17;</code>
     */
    OpUnsubReply(17),
    /**
     * UNRECOGNIZED holds -1 only as a placeholder, and getNumber throws for it instead of
     * returning -1.
     */
    UNRECOGNIZED(-1);
    /**
     * <code>OpAuth = 7;</code>
     */
    public static final int OpAuth_VALUE = 7;
    /**
     * <code>OpAuthReply = 8;</code>
     */
    public static final int OpAuthReply_VALUE = 8;
    /**
     * <code>OpBegin = 0;</code>
     */
    public static final int OpBegin_VALUE = 0;
    /**
     * <code>OpChangeScene = 12;</code>
     */
    public static final int OpChangeScene_VALUE = 12;
    /**
     * <code>OpChangeSceneReply = 13;</code>
     */
    public static final int OpChangeSceneReply_VALUE = 13;
    /**
     * <pre>
     * 心跳回包
     * </pre>
     * <p>
     * <code>OpHeartbeatReply = 3;</code>
     */
    public static final int OpHeartbeatReply_VALUE = 3;
    /**
     * <code>OpHeartbeat = 2;</code>
     */
    public static final int OpHeartbeat_VALUE = 2;
    /**
     * <code>OpRaw = 9;</code>
     */
    public static final int OpRaw_VALUE = 9;
    /**
     * <code>OpSubReply = 15;</code>
     */
    public static final int OpSubReply_VALUE = 15;
    /**
     * <code>OpSub = 14;</code>
     */
    public static final int OpSub_VALUE = 14;
    /**
     * <code>OpUnsubReply = 17;</code>
     */
    public static final int OpUnsubReply_VALUE = 17;
    /**
     * <code>OpUnsub = 16;</code>
     */
    public static final int OpUnsub_VALUE = 16;
    /**
     * This is the lookup object handed to the protobuf runtime through internalGetValueMap, and it
     * adds nothing beyond forNumber.
     */
    private static final Internal.EnumLiteMap<Protocol$EOpDefines> internalValueMap = new Internal.EnumLiteMap
            <Protocol$EOpDefines>() {
        @Override
        public Protocol$EOpDefines findValueByNumber(int i) {
            return Protocol$EOpDefines.forNumber(i);
        }
    };
    private final int value;

    Protocol$EOpDefines(int i) {
        this.value = i;
    }

    /**
     * Numbers 0, 2, 3, 7, 8 and 9 are tested one by one, and 12 through 17 go through the switch.
     * Any other number, such as 1, 10 or -1, reaches the default branch and returns null, so
     * callers must handle a null result.
     */
    public static Protocol$EOpDefines forNumber(int i) {
        if (i == 0) {
            return OpBegin;
        }
        if (i == 2) {
            return OpHeartbeat;
        }
        if (i == 3) {
            return OpHeartbeatReply;
        }
        if (i == 7) {
            return OpAuth;
        }
        if (i == 8) {
            return OpAuthReply;
        }
        if (i == 9) {
            return OpRaw;
        }
        switch (i) {
            case 12:
                return OpChangeScene;
            case 13:
                return OpChangeSceneReply;
            case 14:
                return OpSub;
            case 15:
                return OpSubReply;
            case 16:
                return OpUnsub;
            case 17:
                return OpUnsubReply;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<Protocol$EOpDefines> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return EOpDefinesVerifier.VERIFIER;
    }

    /**
     * This is an alias of forNumber with the same null result for unknown numbers.
     */
    @Deprecated
    public static Protocol$EOpDefines valueOf(int i) {
        return forNumber(i);
    }

    @Override
    public final int getNumber() {
        // The comparison with UNRECOGNIZED keeps the -1 placeholder from being returned as if it
        // were a real operation code.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class EOpDefinesVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier VERIFIER = new EOpDefinesVerifier();

        /**
         * For example, isInRange(11) is false because forNumber(11) returns null, while
         * isInRange(12) is true.
         */
        @Override
        public boolean isInRange(int i) {
            return Protocol$EOpDefines.forNumber(i) != null;
        }
    }
}
