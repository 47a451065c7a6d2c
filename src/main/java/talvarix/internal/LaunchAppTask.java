/*
 * Launches another app for a JavaScript bridge call. When the API name is "gotoQQSecure" it goes
 * through JsApiBridge.gotoQQSecure; otherwise it starts the launch intent of the package named in
 * "pkg". run requires non-null params with an integer "viewId", while the other fields are
 * optional with empty, zero or false defaults. The final result, the finishSelf flag and a delay
 * are passed to forwardCallbackWithFollowUp.
 */
package talvarix.internal;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class LaunchAppTask
  implements Runnable
{
  public final JsApiBridge bridge;
  public final int apiId;
  public final String callbackId;
  public final String params;
  public final String apiName;

  public LaunchAppTask(JsApiBridge jsApiBridge, String str1, String str2, String str3, int i)
  {
    this.bridge = jsApiBridge;
    this.apiName = str1;
    this.params = str2;
    this.callbackId = str3;
    this.apiId = i;
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38774, (short)1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)1, this, jsApiBridge, str1, str2, str3, Integer.valueOf(i));
    }
  }

  @Override
  public final void run()
  {
    String str3 = "";
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38774, (short)2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)2, this);
      return;
    }
    // The branch is chosen by the API name alone, not by any field in params.
    boolean equals = "gotoQQSecure".equals(apiName);
    String.valueOf(JsApiBridge.getCache(bridge).get(apiName));
    AppUtils.init();
    if (params == null)
    {
      JsApiBridge.forwardError(bridge, callbackId, apiId, "check_arg:params is null");
      return;
    }
    JSONObject localJSONObject;
    int i;
    String str1;
    try
    {
      // Malformed JSON and a missing or non-integer viewId both end here with the parse error.
      // Every other field is read in its own try, so its absence keeps the default.
      localJSONObject = new JSONObject(params);
      i = localJSONObject.getInt("viewId");
      str1 = "";
    }
    catch (JSONException localJSONException7)
    {
      JsApiBridge.forwardError(bridge, callbackId, apiId, "invoke " + apiName + ", parse arguments exception: " + localJSONException7.getMessage());
      return;
    }
    try
    {
      str1 = localJSONObject.getString("str1");
    }
    catch (JSONException localJSONException6) {}
    String str2 = "";
    try
    {
      str2 = localJSONObject.getString("str2");
    }
    catch (JSONException localJSONException5) {}
    int k = 0;
    try
    {
      k = localJSONObject.getInt("int1");
    }
    catch (JSONException localJSONException4) {}
    int m = 0;
    try
    {
      m = localJSONObject.getInt("int2");
    }
    catch (JSONException localJSONException3) {}
    try
    {
      str3 = localJSONObject.getString("pkg");
    }
    catch (JSONException localJSONException2) {}
    boolean bool;
    try
    {
      bool = localJSONObject.getBoolean("finishSelf");
    }
    catch (JSONException localJSONException1)
    {
      bool = false;
    }
    int j;
    if (equals)
    {
      // The five parsed values are passed in order, and a non-zero result sends the "not
      // installed" error.
      j = JsApiBridge.gotoQQSecure(i, str1, str2, k, m);
      if (j != 0) {
        JsApiBridge.forwardError(bridge, callbackId, apiId, "not installed");
      }
    }
    else
    {
      // The package path needs a non-empty "pkg"; a missing one gets the same message as null
      // params.
      if (TextUtils.isEmpty(str3))
      {
        JsApiBridge.forwardError(bridge, callbackId, apiId, "check_arg:params is null");
        return;
      }
      Intent localIntent = PrivacyMethodHookHelper.getLaunchIntentForPackage(SdkEnv.getContext().getPackageManager(), str3);
      // A null launch intent means the package manager has no launchable entry for that package.
      if (localIntent == null)
      {
        JsApiBridge.forwardError(bridge, callbackId, apiId, "not installed");
        return;
      }
      SdkEnv.getContext().startActivity(localIntent);
      // -1 is the result passed on below for a launch through the package path.
      j = -1;
    }
    // The delay is 0 only when viewId is -1; any other viewId, e.g. 5, gives 2000.
    int n = 0;
    if (i != -1) {
      n = 2000;
    }
    JsApiBridge.forwardCallbackWithFollowUp(bridge, callbackId, apiId, j, bool, n);
  }
}
