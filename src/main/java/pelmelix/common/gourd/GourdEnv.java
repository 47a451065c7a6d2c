package pelmelix.common.gourd;

import android.content.Context;

import talvarix.internal.SdkEnv;

/**
 * The environment that gourd plugins run in: the host's context and the plugin format version
 * that this SDK can load (a GourdItem's sVersion, 101 by default).
 */
public final class GourdEnv {
    public static final int SUPPORTED_VERSION = 101;
    private static final GourdEnv INSTANCE = new GourdEnv();

    public static GourdEnv getInstance() {
        return INSTANCE;
    }

    public static boolean isSupport(int sVersion) {
        return sVersion <= SUPPORTED_VERSION;
    }

    public Context getHostContext() {
        return SdkEnv.getContext();
    }
}
