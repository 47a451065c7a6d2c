package talvarix.internal;

import android.os.Build;

/**
 * Facts about the device the SDK runs on.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** The Android API level of the system, e.g. 29 on Android 10. */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
