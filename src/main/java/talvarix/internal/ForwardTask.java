/*
 * When run, hands a JavaScript bridge call's params, callback id and API id to
 * JsApiBridge.sendSignature, unless a patch redirector takes over.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ForwardTask
  implements Runnable
{
  public final String params;
  public final JsApiBridge bridge;
  public final int apiId;
  public final String callbackId;

  public ForwardTask(JsApiBridge jsApiBridge, String str1, String str2, String str3, int i)
  {
    // The second string is the callback id and the third is the params, while the first string is
    // not stored.
    this.bridge = jsApiBridge;
    this.callbackId = str2;
    this.params = str3;
    this.apiId = i;
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38784, (short)1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)1, this, jsApiBridge, str1, str2, str3, Integer.valueOf(i));
    }
  }

  @Override
  public final void run()
  {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38784, (short)2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)2, this);
      return;
    }
    JsApiBridge.sendSignature(bridge, callbackId, params, apiId);
  }
}
