/*
 * Adapts a network ResponseCallback into a UserTestHelper.IpCallback: a successful response is
 * cast to IpInfo2 and its ipv4 and ipv6 strings are forwarded, while any failure is reported as
 * two nulls. The callback may be null, in which case the result is only logged.
 */
package talvarix.internal;

import android.util.Log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class IpResultCallback implements ResponseCallback {
    public final UserTestHelper.IpCallback callback;

    public IpResultCallback(UserTestHelper helper, UserTestHelper.IpCallback ipCallback) {
        // Stored before the redirect check, so the field is set even when construction is
        // redirected; helper is used only as a redirect argument.
        this.callback = ipCallback;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38756, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) helper, (Object) ipCallback);
        }
    }

    @Override // talvarix.internal.ResponseCallback
    public final void onResponse(int protoId, int retCode, int dataRetCode, JceStruct rspData) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38756, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) Integer.valueOf(protoId), (Object) Integer.valueOf(retCode), (Object) Integer.valueOf(dataRetCode), (Object) rspData);
            return;
        }
        Log.i("UserTest", "public ip result:" + retCode);
        // A non-zero retCode and a null body are treated the same way, so the receiver cannot tell
        // them apart from the (null, null) it gets.
        if (retCode != 0 || rspData == null) {
            UserTestHelper.IpCallback ipCallback = this.callback;
            if (ipCallback != null) {
                ipCallback.onIpResult(null, null);
                return;
            }
            return;
        }
        // Assumes the response object is an IpInfo2; any other JceStruct here would throw
        // ClassCastException out of onResponse.
        IpInfo2 ipInfo = (IpInfo2) rspData;
        UserTestHelper.IpCallback ipCallback = this.callback;
        if (ipCallback != null) {
            ipCallback.onIpResult(ipInfo.ipv4, ipInfo.ipv6);
        }
    }
}
