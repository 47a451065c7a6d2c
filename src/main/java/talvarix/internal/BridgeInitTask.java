/*
 * Prepares a JS bridge when it runs. If the bridge has no cache yet, it is first given the id set
 * returned by JsApiBridge.getApiIds(); an existing cache is left as it is. In both cases the
 * bridge is then marked ready, and a registered patch redirector replaces the whole run.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Initializes internal JS bridge state.
 */
public final class BridgeInitTask implements Runnable {

    public final JsApiBridge bridge;

    public BridgeInitTask(JsApiBridge service) {
        this.bridge = service;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38767, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, service);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38767, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        boolean needInit = JsApiBridge.getCache(bridge) == null;
        if (needInit) {
            JsApiBridge.setApiIds(bridge, JsApiBridge.getApiIds());
        }
        JsApiBridge.markReady(bridge);
    }
}
