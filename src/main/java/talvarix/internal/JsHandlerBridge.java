/*
 * Passes a JS handler on to whichever JsBridge the ServiceLocator2 registry holds, serving as the
 * IJsHandlerProxy implementation. Each method first asks PatchRedirectCenter for a redirector
 * under class id 38725 and, when one exists, hands the call to it instead.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import pelmelix.common.gourd.vine.IJsHandler;
import pelmelix.common.gourd.vine.IJsHandlerProxy;

public final class JsHandlerBridge
    implements IJsHandlerProxy
{
  public JsHandlerBridge()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38725, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }

  @Override
  public final void setJsHandler(IJsHandler handler)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38725, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, handler);
      return;
    }
    // With no JsBridge registered the handler is dropped without any error or log.
    JsBridge jsBridge = ServiceLocator2.get(JsBridge.class);
    if (jsBridge != null)
      jsBridge.registerHandler(handler);
  }
}
