/*
 * Plain holder of six public boolean flags, read and written directly by callers; the constructor
 * either hands construction to a patch redirector and returns, or sets isFlagF to false, which is
 * already Java's default, so every flag starts false.
 */
package com.tencent.ilive.pages.room.datamodel;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class RoomFlags {

    public boolean isFlagA;

    public boolean isFlagB;

    public boolean isFlagC;

    public boolean isFlagD;

    public boolean isFlagE;

    public boolean isFlagF;

    public RoomFlags() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20300, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        isFlagF = false;
    }
}
