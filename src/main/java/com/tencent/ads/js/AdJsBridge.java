/*
 * JavaScript bridge for ads that adds no behaviour to AdCoreJsBridge. The constructor passes all
 * four arguments to the superclass and only afterwards offers them, with the safe-mode flag boxed,
 * to a redirector if PatchRedirectCenter returns one.
 */
package com.tencent.ads.js;

import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ams.adcore.js.AdCoreJsBridge;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AdJsBridge extends AdCoreJsBridge {
    public AdJsBridge(String interfaceName, boolean setSafeModeEnabled, Handler handler,
            AdServiceHandler adServiceHandler) {
        super(interfaceName, setSafeModeEnabled, handler, adServiceHandler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22116, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, interfaceName, Boolean.valueOf(setSafeModeEnabled),
                    handler, adServiceHandler);
        }
    }
}
