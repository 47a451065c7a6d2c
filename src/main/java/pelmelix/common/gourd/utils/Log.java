/*
 * Wraps android.util.Log behind one static switch, enabled, which starts false and is changed by
 * setEnable, so with no redirector registered every logging call does nothing until logging is
 * switched on. Each method, including the static initializer and constructor, first looks up a
 * redirector under class id 39226 and its own index and, if one exists, hands it the arguments and
 * skips the local body. The Throwable overloads log only th.getMessage(), not the stack trace, and
 * those that also take a message join the two with ", ".
 */
package pelmelix.common.gourd.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class Log {
    public static final String TAG = "roach_tag";
    /**
     * Gates every local logging body; Java's default keeps it false even when the static
     * initializer takes the redirector path and skips the assignment.
     */
    private static boolean enabled;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39226, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14);
        } else {
            enabled = false;
        }
    }

    /**
     * Logs under the fixed tag "Error" instead of a caller tag, with only th's message, so th must
     * be non-null when logging is enabled.
     */
    public static void asset(Throwable th) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39226, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, th);
        } else if (enabled) {
            android.util.Log.e("Error", th.getMessage());
        }
    }

    public static void d(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39226, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, str, str2);
        } else if (enabled) {
            android.util.Log.d(str, str2);
        }
    }

    /**
     * After class initialization this is the only local writer of enabled; a call made while a
     * redirector is registered for index 2 leaves the switch unchanged.
     */
    public static void setEnable(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39226, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{Boolean.valueOf(z)});
        } else {
            enabled = z;
        }
    }

    public static void v(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39226, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, str, str2);
        } else if (enabled) {
            android.util.Log.v(str, str2);
        }
    }

    public static void w(String str, String str2, Throwable th) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39226, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, str, str2, th);
        } else if (enabled) {
            // The message and th's message are joined with ", ", so th must be non-null when
            // logging is enabled.
            android.util.Log.w(str, str2 + ", " + th.getMessage());
        }
    }

    public static void e(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39226, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, str, str2);
        } else if (enabled) {
            android.util.Log.e(str, str2);
        }
    }

    public static void i(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39226, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, str, str2);
        } else if (enabled) {
            android.util.Log.i(str, str2);
        }
    }

    /**
     * Uses th's message as the whole text, unlike the three-argument w, which appends it to str2
     * after ", "; th must be non-null when logging is enabled.
     */
    public static void w(String str, Throwable th) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39226, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, str, th);
        } else if (enabled) {
            android.util.Log.w(str, th.getMessage());
        }
    }

    public static void e(String str, Throwable th) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39226, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, str, th);
        } else if (enabled) {
            android.util.Log.e(str, th.getMessage());
        }
    }

    public static void e(String str, String str2, Throwable th) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39226, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, str, str2, th);
        } else if (enabled) {
            android.util.Log.e(str, str2 + ", " + th.getMessage());
        }
    }

    /**
     * Logs obj.toString(), so obj must be non-null when logging is enabled; a call with a String
     * argument picks the more specific i(String, String) overload at compile time instead.
     */
    public static void i(String str, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39226, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, str, obj);
        } else if (enabled) {
            android.util.Log.i(str, obj.toString());
        }
    }

    /**
     * The class holds no instance state, so the constructor only runs the patch hook under index
     * 1.
     */
    public Log() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39226, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
