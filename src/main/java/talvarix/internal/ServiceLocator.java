/*
 * Holds three process-wide counters, two SequenceCounter instances and one
 * SequenceCounter.ByteCounter, created once during class initialisation and handed out by static
 * getters. Each getter, and the initializer itself, defers to a patch redirector under class id
 * 39026 when one is registered.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ServiceLocator {
    /**
     * The field is public and non-final, so code can replace the instance; the getters return
     * whatever the field holds at call time.
     */
    public static SequenceCounter primaryRegistry;

    public static SequenceCounter secondaryRegistry;

    public static SequenceCounter.ByteCounter auxRegistry;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39026, (short) 4);

        // When the initializer is redirected, the fields are not assigned here. The unredirected
        // getters then return whatever value the fields hold, which may be null.
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            primaryRegistry = new SequenceCounter();
            secondaryRegistry = new SequenceCounter();
            auxRegistry = new SequenceCounter.ByteCounter();
        }
    }

    public static SequenceCounter getPrimary() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39026, (short) 1);
        return redirector != null ? (SequenceCounter) redirector.redirect((short) 1) : primaryRegistry;
    }

    public static SequenceCounter getSecondary() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39026, (short) 2);
        return redirector != null ? (SequenceCounter) redirector.redirect((short) 2) : secondaryRegistry;
    }

    public static SequenceCounter.ByteCounter getAux() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39026, (short) 3);
        return redirector != null ? (SequenceCounter.ByteCounter) redirector.redirect((short) 3) : auxRegistry;
    }
}
