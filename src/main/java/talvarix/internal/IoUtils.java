/*
 * Closes a Closeable without letting any Throwable escape. A null argument is ignored, and a
 * failed close only triggers AppLog.flush, so callers can use it freely in cleanup paths.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Closeable;

public final class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38958, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, closeable);
            return;
        }
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
            AppLog.flush();
        }
    }
}
