/*
 * Answers a JavaScript request for one device or environment value, chosen by the "key" field of a
 * JSON argument. run parses the key and maps it to a lookup: the network GUID, the "lc" config
 * value, the device model or the Android release string. It collects either a value or an error
 * text, then sends exactly one of forwardError or forwardCallback.
 */
package talvarix.internal;

import android.text.TextUtils;
import android.os.Build;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

import org.json.JSONObject;

public final class DeviceInfoTask
  implements Runnable
{
  public final JsApiBridge bridge;
  public final String callbackId;
  public final int apiId;
  public final String params;
  public final String apiName;

  public DeviceInfoTask(JsApiBridge jsApiBridge, String str1, String str2, String str3, String str4, int i)
  {
    this.bridge = jsApiBridge;
    this.params = str1;
    this.apiName = str2;
    this.callbackId = str4;
    this.apiId = i;
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38782, (short)1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)1, this, jsApiBridge, str1, str2, str3, str4, Integer.valueOf(i));
    }
  }

  @Override
  public final void run()
  {
    // A registered redirector takes over run completely, and nothing below executes in that case.
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38782, (short)2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)2, this);
      return;
    }
    String str1 = null;
    boolean bool = TextUtils.isEmpty(params);
    // Empty params or a parse failure leaves the key null, and the check below turns that into an
    // error; getString also throws when "key" is absent.
    if (!bool) {
      try
      {
        JSONObject localJSONObject = new JSONObject(params);
        str1 = localJSONObject.getString("key");
        try
        {
          // "simplot" is parsed in its own inner try, so a missing or non-numeric value does not
          // abort reading the key.
          Integer.valueOf(localJSONObject.optString("simplot")).intValue();
        }
        catch (Exception localException1) {}
      }
      catch (Exception localException) {}
    }
    if (TextUtils.isEmpty(str1))
    {
      AppLog.logError("js_test", "invoke " + apiName + ", argument key must be set");
      JsApiBridge.forwardError(bridge, callbackId, apiId, "invoke " + apiName + ", argument key must be set");
      return;
    }
    String str2 = null;
    String str3 = null;
    int j;
    if (str1.equals("guid"))
    {
      j = 1;
      try
      {
        str2 = ServiceLocator2.get(NetworkService.class).getGuid();
      }
      catch (Exception localException2)
      {
        str3 = localException2.getMessage();
      }
    }
    else if (str1.equals("lc"))
    {
      try
      {
        str2 = StringUtils2.nullToEmpty(SdkEnv.getConfigValue("lc"));
      }
      catch (Exception localException3)
      {
        str3 = localException3.getMessage();
      }
      j = 3;
    }
    else if (str1.equals("android_os_build_model"))
    {
      j = 4;
      try
      {
        str2 = PhoneInfoUtil.getModel();
      }
      catch (Exception localException4)
      {
        str3 = localException4.getMessage();
      }
    }
    else if (!str1.equals("android_os_build_version_release"))
    {
      j = 99;
      str3 = "unsupported key: " + str1;
    }
    else
    {
      j = 5;
      try
      {
        str2 = Build.VERSION.RELEASE;
      }
      catch (Exception localException5)
      {
        str3 = localException5.getMessage();
      }
    }
    // An error message wins over any value, and a null value from a lookup is sent as an empty
    // string.
    if (str3 != null) {
      JsApiBridge.forwardError(bridge, callbackId, apiId, str3);
    } else {
      JsApiBridge.forwardCallback(bridge, callbackId, apiId, str2 == null ? "" : str2);
    }
    new ArrayList().add(Integer.valueOf(j));
  }
}
