/*
 * Copies the "info_value" string from a JSON argument to the system clipboard for a JavaScript
 * bridge call. When the clipboard service is available it also shows a short toast, and it then
 * reports success through the bridge using the stored callback id and API id. The constructor only
 * captures the call's arguments; run either hands off to a registered patch redirector or performs
 * the copy itself.
 */
package talvarix.internal;

import android.text.ClipboardManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.json.JSONObject;

public final class CopyClipboardTask
  implements Runnable
{
  public final int apiId;
  public final String callbackId;
  public final String params;
  public final JsApiBridge bridge;
  public final String paramValue;

  public CopyClipboardTask(JsApiBridge jsApiBridge, String str1, String str2, String str3, int i)
  {
    this.bridge = jsApiBridge;
    this.params = str1;
    this.paramValue = str2;
    this.callbackId = str3;
    this.apiId = i;
    // Fields are assigned before the redirector is consulted, so a redirected constructor still
    // sees a fully populated instance.
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38780, (short)1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)1, this, jsApiBridge, str1, str2, str3, Integer.valueOf(i));
    }
  }

  @Override
  public final void run()
  {
    // When a redirector is registered for run, it handles the call and the body below is skipped.
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38780, (short)2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)2, this);
      return;
    }
    try
    {
      String str1 = new JSONObject(params).optString("info_value");
      if (str1 == null) {
        str1 = "";
      }
      ClipboardManager localClipboardManager = (ClipboardManager)JsApiBridge.getContext(bridge).getSystemService("clipboard");
      // Without a clipboard service the copy and toast are skipped, yet the success callback below
      // still fires.
      if (localClipboardManager != null)
      {
        localClipboardManager.setText(str1);
        JsApiBridge.showToast(bridge, "已拷贝");
      }
      JsApiBridge.forwardCallback(bridge, callbackId, apiId, 1);
      String.valueOf(JsApiBridge.getCache(bridge).get("copy2Clipboard"));
      AppUtils.init();
    }
    catch (Exception localException)
    {
      // Any exception from JSON parsing or the clipboard call ends here and is reported as an
      // error naming the invoked value.
      JsApiBridge.forwardError(bridge, callbackId, apiId, "invoke " + paramValue + "exception: " + localException.getMessage());
    }
  }
}
