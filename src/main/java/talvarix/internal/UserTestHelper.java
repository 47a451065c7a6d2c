/*
 * Lazy singleton via a nested holder class, plus the IpCallback contract used to deliver public IP
 * results. The JVM runs the holder's static block on its first access, which creates the instance
 * once; if that block is redirected, instance stays null.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class UserTestHelper {

    /**
     * The holder class is initialised only on first access to instance, and the JVM makes that
     * initialisation run once across threads.
     */
    public static final class SingletonHolder {
        public static UserTestHelper instance;

        static {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38757, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1);
            } else {
                instance = new UserTestHelper((byte) 0);
            }
        }
    }

    /**
     * Receives the public IPv4 and IPv6 addresses; both are null when the lookup failed.
     */
    public interface IpCallback {
        void onIpResult(String ipv4, String ipv6);
    }

    public UserTestHelper() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38759, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * The marker value is never read here; the constructor chains to the no-argument form and then
     * runs its own redirect check.
     */
    public UserTestHelper(byte marker) {
        this();
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38759, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, new Object[]{this, Byte.valueOf(marker)});
        }
    }
}
