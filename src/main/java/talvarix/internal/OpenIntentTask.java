/*
 * Starts an activity for a JavaScript bridge call from a JSON argument, by one of two paths. When
 * "action" is present, an implicit intent is built from it, with an optional "url" as data.
 * Otherwise "pkgName" is required, the package must be installed, and its signature must match
 * when "signature" is given; then either the named "activity" or the package's launch intent is
 * started. Both paths attach "param" as an extra when present, start from the application context
 * and send 0 on success, while a malformed argument or any other Throwable is reported as an error
 * naming apiName.
 */
package talvarix.internal;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenIntentTask
  implements Runnable
{
  public final JsApiBridge bridge;
  public final String params;
  public final String apiName;
  public final String callbackId;
  public final int apiId;

  public OpenIntentTask(JsApiBridge jsApiBridge, String str1, String str2, String str3, int i)
  {
    this.bridge = jsApiBridge;
    this.params = str1;
    this.apiName = str2;
    this.callbackId = str3;
    this.apiId = i;
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38783, (short)1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)1, this, jsApiBridge, str1, str2, str3, Integer.valueOf(i));
    }
  }

  @Override
  public final void run()
  {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38783, (short)2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)2, this);
      return;
    }
    if (TextUtils.isEmpty(params))
    {
      JsApiBridge.forwardError(bridge, callbackId, apiId, "check_arg:params is null");
      return;
    }
    try
    {
      JSONObject localJSONObject = new JSONObject(params);
      // Each string field is read in its own try, so a missing key leaves that value null rather
      // than failing the whole call.
      String str1 = null;
      String str2;
      try
      {
        str2 = localJSONObject.getString("pkgName");
      }
      catch (JSONException localJSONException7)
      {
        str2 = null;
      }
      String str3;
      try
      {
        str3 = localJSONObject.getString("signature");
      }
      catch (JSONException localJSONException6)
      {
        str3 = null;
      }
      String str4;
      try
      {
        str4 = localJSONObject.getString("activity");
      }
      catch (JSONException localJSONException5)
      {
        str4 = null;
      }
      String str5;
      try
      {
        str5 = localJSONObject.getString("param");
      }
      catch (JSONException localJSONException4)
      {
        str5 = null;
      }
      String str6;
      try
      {
        str6 = localJSONObject.getString("action");
      }
      catch (JSONException localJSONException3)
      {
        str6 = null;
      }
      try
      {
        str1 = localJSONObject.getString("url");
      }
      catch (JSONException localJSONException2) {}
      // optInt returns 0 for a missing tipType, which does not trigger the toast below.
      int i = localJSONObject.optInt("tipType");
      localJSONObject.optInt("tipTime");
      String str10 = localJSONObject.optString("tipMsg");
      // A present action takes priority, so pkgName, signature and activity are ignored whenever
      // action is set; e.g. {"action":"x","pkgName":"y"} never checks that y is installed.
      if (str6 != null)
      {
        Intent localIntent2;
        if (!TextUtils.isEmpty(str1)) {
          localIntent2 = new Intent(str6, Uri.parse(str1));
        } else {
          localIntent2 = new Intent(str6);
        }
        if (!TextUtils.isEmpty(str5)) {
          localIntent2.putExtra("param", str5);
        }
        localIntent2.addFlags(268435456);
        // The application context is used for the start, whatever kind of context the bridge
        // holds.
        JsApiBridge.getContext(bridge).getApplicationContext().startActivity(localIntent2);
      }
      else
      {
        if (TextUtils.isEmpty(str2))
        {
          JsApiBridge.forwardError(bridge, callbackId, apiId, "bad argument, action or pkgName must be set");
          return;
        }
        if (!AppUtils.isInstalled(str2))
        {
          JsApiBridge.forwardError(bridge, callbackId, apiId, "app not installed!");
          return;
        }
        // The signature check is skipped when no signature is given, and the app is then opened on
        // its package name alone.
        if ((!TextUtils.isEmpty(str3)) && (!AppUtils.checkSignature(str2, str3)))
        {
          JsApiBridge.forwardError(bridge, callbackId, apiId, "signature not match!");
          return;
        }
        Intent localIntent2;
        // A named activity builds an explicit intent for that class without a launch-intent
        // lookup, so "app launch intent not found!" can only occur when activity is empty.
        if (!TextUtils.isEmpty(str4))
        {
          new StringBuilder().append("1300").append("_").append(str2).append("_").append(str4);
          localIntent2 = new Intent();
          localIntent2.setClassName(str2, str4);
        }
        else
        {
          new StringBuilder().append("1300").append("_").append(str2);
          localIntent2 = PrivacyMethodHookHelper.getLaunchIntentForPackage(JsApiBridge.getContext(bridge).getPackageManager(), str2);
          if (localIntent2 == null)
          {
            JsApiBridge.forwardError(bridge, callbackId, apiId, "app launch intent not found!");
            return;
          }
        }
        if (!TextUtils.isEmpty(str5)) {
          localIntent2.putExtra("param", str5);
        }
        localIntent2.addFlags(268435456);
        JsApiBridge.getContext(bridge).getApplicationContext().startActivity(localIntent2);
        // The tip toast is shown only on the package path, after the start, and only when tipMsg
        // is non-empty and tipType is 1.
        if ((!TextUtils.isEmpty(str10)) && (i != -1) && (i == 1)) {
          Toast.makeText(JsApiBridge.getContext(bridge), str10, 0).show();
        }
      }
      // Success is sent only after startActivity returns without throwing.
      JsApiBridge.forwardCallback(bridge, callbackId, apiId, 0);
    }
    catch (JSONException localJSONException1)
    {
      JsApiBridge.forwardError(bridge, callbackId, apiId, "invoke " + apiName + ", parse arguments exception: " + localJSONException1.getMessage());
    }
    catch (Throwable localThrowable)
    {
      // This catches start failures and any other Throwable; JSON errors are caught by the clause
      // above first.
      JsApiBridge.forwardError(bridge, callbackId, apiId, "invoke " + apiName + ", exception: " + localThrowable.getMessage());
    }
  }
}
