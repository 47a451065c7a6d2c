/*
 * Opens the system package installer for an APK path, given as "filePath" in a JSON argument of a
 * JavaScript bridge call. It reports 0 on success or "err_msg_err_params" on failure. run first
 * lets JsApiBridge.checkParams vet the call, then parses the path, builds a VIEW intent with the
 * APK MIME type for that file, and starts it from the SdkEnv context.
 */
package talvarix.internal;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;

import org.json.JSONObject;

public final class InstallApkTask
  implements Runnable
{
  public final String callbackId;
  public final int apiId;
  public final String params;
  public final JsApiBridge bridge;

  public InstallApkTask(JsApiBridge jsApiBridge, String str1, String str2, int i, String str3)
  {
    this.bridge = jsApiBridge;
    this.callbackId = str2;
    this.apiId = i;
    this.params = str3;
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38777, (short)1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)1, this, jsApiBridge, str1, str2, Integer.valueOf(i), str3);
    }
  }

  @Override
  public final void run()
  {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38777, (short)2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)2, this);
      return;
    }
    try
    {
      // When checkParams returns false, run returns without sending any callback of its own.
      if (!JsApiBridge.checkParams(bridge, callbackId, apiId, params)) {
        return;
      }
      String str1 = null;
      try
      {
        JSONObject localJSONObject = new JSONObject(params);
        str1 = localJSONObject.optString("filePath");
        localJSONObject.optString("packagename");
      }
      catch (Exception localException) {}
      // A parse failure is swallowed above and leaves the path null, so it reaches the caller as
      // this empty-path error.
      if (TextUtils.isEmpty(str1))
      {
        JsApiBridge.forwardError(bridge, callbackId, apiId, "err_msg_err_params");
        return;
      }
      Intent localIntent = new Intent("android.intent.action.VIEW");
      localIntent.setFlags(268435456);
      localIntent.setDataAndType(Uri.fromFile(new File(str1)), "application/vnd.android.package-archive");
      SdkEnv.getContext().startActivity(localIntent);
      JsApiBridge.forwardCallback(bridge, callbackId, apiId, 0);
    }
    catch (Throwable localThrowable)
    {
      // Any Throwable, including one from startActivity, is printed and reported with the same
      // generic error as a missing path.
      localThrowable.printStackTrace();
      JsApiBridge.forwardError(bridge, callbackId, apiId, "err_msg_err_params");
    }
  }
}
