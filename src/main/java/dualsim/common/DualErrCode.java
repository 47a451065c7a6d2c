package dualsim.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Error codes of the phone-number and order checks, as the SDK's code uses them, and their names
 * for log lines.
 */
public final class DualErrCode {
    public static final int ERR_EXCEPTION = -20001;
    public static final int ERR_NO_ANSWER = -20006;
    public static final int ERR_BAD_JSON = -20007;
    public static final int ERR_EMPTY_TOKEN = -20008;
    public static final int ERR_NOT_MOBILE_NETWORK = -20009;
    public static final int ERR_NO_DATA = -20010;
    public static final int ERR_SIM_NOT_ALLOWED = -20011;
    public static final int ERR_CACHED_FAILURE = -20012;
    public static final int ERR_REQUEST_FAILED = -20013;
    public static final int ERR_SERVER_REFUSED = -20014;
    public static final int ERR_NO_NUMBER = -20015;
    public static final int ERR_MAIN_THREAD = -20016;

    /** The constant's name for a known code, otherwise the code itself as text. */
    public static String printCodeName(int code) {
        for (Field field : DualErrCode.class.getFields()) {
            try {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class && field.getInt(null) == code) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return String.valueOf(code);
    }
}
