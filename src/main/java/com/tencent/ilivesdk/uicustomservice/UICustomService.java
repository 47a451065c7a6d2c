/*
 * Concrete UI custom service. Its constructor and registerAbilities each first ask
 * PatchRedirectCenter for a redirector under key 33081 and let that redirector handle the call if
 * one exists. With no redirector, registerAbilities adds no entries, so the base class's
 * getAbilities looks up an empty map.
 */
package com.tencent.ilivesdk.uicustomservice;

import com.tencent.ilivesdk.uicustomservice_interface.UICustomServiceBase;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UICustomService extends UICustomServiceBase {

    public UICustomService() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33081, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void registerAbilities() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33081, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }
}
