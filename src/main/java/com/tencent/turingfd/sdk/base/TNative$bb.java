/*
 * Declares a package-private final class whose only Java body is a constructor that consults
 * PatchRedirectCenter under class id 38456; its remaining members are declarations without bodies.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

final class TNative$bb {

    public TNative$bb() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38456, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    private static native void m1();

    private static native void m2();

    public interface I {

        void m();

    }

}
