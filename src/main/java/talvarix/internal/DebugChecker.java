/*
 * Tells whether the lowest bit of the app's ApplicationInfo flags is set, unless a patch
 * redirector supplies the answer.
 */
package talvarix.internal;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class DebugChecker {

  static {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38939, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2);
    }
  }

  public static boolean isDebuggable(Context ctx) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38939, (short) 1);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 1, ctx);
    }
    // For example, flags 3 gives true and flags 2 gives false; any exception, such as one from a
    // null context, gives false.
    try { return 0 != (ctx.getApplicationInfo().flags & 1); } catch (Throwable t) { return false; }
  }
}
