/*
 * Reports the device's network type to a JavaScript bridge call as a JSON object of the form
 * {"networkType": n}. The value n comes from NetworkUtil.getNetworkType for the SdkEnv context and
 * build version. The first constructor string is not kept; only the callback id and API id are
 * needed to post the result.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkTypeTask
  implements Runnable
{
  public final String callbackId;
  public final int apiId;
  public final JsApiBridge bridge;

  public NetworkTypeTask(JsApiBridge jsApiBridge, String str1, String str2, int i)
  {
    this.bridge = jsApiBridge;
    this.callbackId = str2;
    this.apiId = i;
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38781, (short)1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)1, this, jsApiBridge, str1, str2, Integer.valueOf(i));
    }
  }

  @Override
  public final void run()
  {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38781, (short)2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short)2, this);
      return;
    }
    int i = NetworkUtil.getNetworkType(SdkEnv.getContext(), PhoneInfoUtil.getBuildVersion());
    try
    {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("networkType", i);
      JsApiBridge.postResult(bridge, callbackId, apiId, localJSONObject);
    }
    catch (JSONException localJSONException)
    {
      // A JSONException from building the object is sent as an error with its message instead of
      // the result.
      JsApiBridge.forwardError(bridge, callbackId, apiId, localJSONException.getMessage());
    }
  }
}
