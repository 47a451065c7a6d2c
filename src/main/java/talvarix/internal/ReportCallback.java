/*
 * Records a successful plugin report so that PluginChecker's later checks measure the interval and
 * compare the list against it.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ReportCallback
implements ResponseCallback {
    /**
     * The exact string that was sent, stored as the last reported value on success.
     */
    public final String reportedValue;

    public ReportCallback(PluginChecker pluginChecker, String value) {
        this.reportedValue = value;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38738, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, pluginChecker, value);
        }
    }

    @Override
    public final void onResponse(int seqNo, int resultCode, int dataRetCode, JceStruct jceStruct) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38738, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, seqNo, resultCode, dataRetCode, jceStruct);
            return;
        }
        // A nonzero result code leaves the stored time and value untouched, so the next check may
        // report again.
        if (resultCode != 0) return;
        try {
            KeyValueStore keyValueStore = ServiceLocator2.get(PrefStoreService.class).getDefaultStore();
            keyValueStore.putString(SdkKeyConstants.prefixedKey4, this.reportedValue);
            // Saving the time restarts the interval that shouldUpload measures.
            keyValueStore.putLong(SdkKeyConstants.prefixedKey6, System.currentTimeMillis());
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
