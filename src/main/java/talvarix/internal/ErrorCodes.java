package talvarix.internal;

import android.system.OsConstants;

/**
 * The SDK's result codes: 0 is success, failures are negative. A failure code is a base in steps
 * of 10000 (for example -500000 for a refused connect) plus a detail below 10000 (the errno named
 * in the exception text).
 */
public final class ErrorCodes {

    private ErrorCodes() {
    }

    /**
     * Keeps every failure negative: a positive code (as a server returns it) is negated.
     */
    public static int normalize(int code) {
        return code > 0 ? -code : code;
    }

    /**
     * The base of a code without its detail: -50003 gives -50000.
     */
    public static int baseCode(int code) {
        return (code / 10000) * 10000;
    }

    /**
     * The base code minus the errno that the exception text names (ECONNREFUSED ...), or the base
     * alone when it names none.
     */
    public static int codeOf(String exceptionText, int baseCode) {
        if (exceptionText != null) {
            for (int errno = 1; errno < 256; errno++) {
                String name = OsConstants.errnoName(errno);
                if (name != null && exceptionText.contains(name + " ")) {
                    return baseCode - errno;
                }
            }
        }
        return baseCode;
    }

    /**
     * Failures of one server address that another address may not have: unknown host, timeout,
     * socket error and refused connect.
     */
    public static boolean isRetryable(int code) {
        int base = baseCode(code);
        return base == -70000 || base == -130000 || base == -420000 || base == -500000;
    }
}
