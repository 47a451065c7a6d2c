package pelmelix.common;

import android.content.Context;

/**
 * Stand-in for the native licence environment of the king-card SDK (a native library that this
 * build does not have). Its set-up always fails, so the SDK's licence checks stay in force and
 * nothing passes them.
 */
public final class JniLicenceHelper {
    public static boolean initJniEnv(Context context) {
        return false;
    }
}
