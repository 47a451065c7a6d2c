/*
 * Runs one order check as a Runnable and passes its result on. The result comes from
 * OrderChecker.checkOrder. A zero-error King Card result with a request value is saved as JSON and
 * handed to KingCardManager. The optional ResponseHandler then gets the result, and a report event
 * follows when errorCode is 0. Each method first asks PatchRedirectCenter for a redirector and,
 * when one is returned, hands the call to it.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class CheckTask implements Runnable {
    public final OrderChecker.OrderRequest request;
    public final ResponseHandler callback;

    public CheckTask(OrderChecker.OrderRequest request, ResponseHandler callback) {
        this.request = request;
        this.callback = callback;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38852, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, request, callback);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38852, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        try {
            LoginInfo2 result = OrderChecker.checkOrder(this.request);
            // Caching needs all three conditions: zero error, the King Card flag, and a non-empty
            // request value; any other result skips straight to the callback.
            if (result.errorCode == 0 && result.isKingCard && !TextUtils.isEmpty(result.requestParamValue)) {
                result.requestType = 1;
                // The store's cache is cleared before the fresh result is serialized, and an empty
                // serialization leaves the saved key unwritten.
                PhoneCardStore.getInstance().clearCache(true);
                String resultJson = PhoneCardStore.getInstance().toJson(result);
                if (!TextUtils.isEmpty(resultJson)) {
                    PhoneCardStore.getPrefs().putString(PrefKeys.savedResult, resultJson);
                }
                KingCardManager.getInstance().handleCheckResult(result);
            }
            // The callback sees failed results too, but only after any caching above; if
            // checkOrder itself throws, the catch below runs and the callback never fires.
            if (this.callback != null) {
                this.callback.onResponse(result);
            }
            if (result.errorCode == 0) {
                if (result.errorCode == 0) {
                    // A requestParamType of 10 or more sets isSign, so 12 gives true and 9 gives
                    // false.
                    boolean isSign = result.requestParamType >= 10;
                    ReportHelper2.reportEvent(result.isKingCard, result.detailInfo.unicomRet, result.requestParamValue, null, 2, isSign);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
