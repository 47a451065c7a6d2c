/*
 * Returns the device id: the patch redirector's result when one is present, otherwise a fixed
 * constant string. The method is synchronized on the class.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class DeviceIdProvider {
    public static synchronized String getDeviceId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38940, (short) 1);
        if (redirector != null) {
            return (String) redirector.redirect((short) 1);
        }
        return "00000000000000";
    }
}
