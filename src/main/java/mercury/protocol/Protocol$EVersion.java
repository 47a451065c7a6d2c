/*
 * Maps the protobuf version numbers 0 and 1 to enum constants, with UNRECOGNIZED standing for any
 * other number. The value map and the verifier both call forNumber, so they accept and reject the
 * same numbers.
 */
package mercury.protocol;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code mercury.protocol.EVersion}
 */
public enum Protocol$EVersion implements Internal.EnumLite {
    /**
     * <code>versionBegin = 0;</code>
     */
    versionBegin(0),
    /**
     * <code>version = 1;</code>
     */
    version(1),
    /**
     * -1 is a placeholder only, and getNumber throws for UNRECOGNIZED rather than returning it.
     */
    UNRECOGNIZED(-1);
    /**
     * <code>versionBegin = 0;</code>
     */
    public static final int versionBegin_VALUE = 0;
    /**
     * <code>version = 1;</code>
     */
    public static final int version_VALUE = 1;
    private static final Internal.EnumLiteMap<Protocol$EVersion> internalValueMap = new Internal.EnumLiteMap
            <Protocol$EVersion>() {
        @Override
        public Protocol$EVersion findValueByNumber(int i) {
            return Protocol$EVersion.forNumber(i);
        }
    };
    private final int value;

    Protocol$EVersion(int i) {
        this.value = i;
    }

    /**
     * 0 yields versionBegin and 1 yields version. Any other number, such as 2 or -1, returns null
     * before the last line is reached.
     */
    public static Protocol$EVersion forNumber(int i) {
        if (i == 0) {
            return versionBegin;
        }
        if (i != 1) {
            return null;
        }
        return version;
    }

    public static Internal.EnumLiteMap<Protocol$EVersion> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return EVersionVerifier.VERIFIER;
    }

    @Deprecated
    public static Protocol$EVersion valueOf(int i) {
        return forNumber(i);
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class EVersionVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier VERIFIER = new EVersionVerifier();

        /**
         * isInRange(1) is true and isInRange(2) is false, following forNumber's null result.
         */
        @Override
        public boolean isInRange(int i) {
            return Protocol$EVersion.forNumber(i) != null;
        }
    }
}
