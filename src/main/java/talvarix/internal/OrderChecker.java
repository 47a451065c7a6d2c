/*
 * Decides whether the current SIM passes the card check and keeps recent answers. checkOrder and
 * checkAndReport both run doCheckOrder, which works under a class-wide lock. doCheckOrder screens
 * network and SIM state, may answer from cached results, and otherwise fetches through
 * WangCardFetcher and writes the answer into one of two preference slots. checkOrderByJson posts a
 * CheckTask for a phone number read from JSON. getOrder returns the saved result while it is fresh
 * and the ICCID matches any recorded one, else runs a full check.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;

import java.util.List;

import org.json.JSONObject;

public class OrderChecker {
    public OrderChecker() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38854, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Passes checkEnvironment false, so the mobile-network, SIM and cache steps are skipped; only
     * the connectivity, main-thread and fetch steps apply.
     */
    public static LoginInfo2 checkOrder(OrderRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38854, (short) 7);
        if (redirector != null) {
            return (LoginInfo2) redirector.redirect((short) 7, request);
        }
        return doCheckOrder(request, false);
    }

    /**
     * Returns a coded LoginInfo2 from the first gate that fails: -10001 with no usable network,
     * -10012/-20009 when not on mobile data, -20016 on the main thread, and -10004 on an
     * exception; otherwise it returns the fetched result.
     */
    public static LoginInfo2 doCheckOrder(OrderRequest request, boolean checkEnvironment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38854, (short) 6);
        if (redirector != null) {
            return (LoginInfo2) redirector.redirect((short) 6, request, checkEnvironment);
        }
        // Locking on the class keeps concurrent callers from fetching or writing the slots at the
        // same time.
        synchronized (OrderChecker.class) {
            LoginInfo2 result;
            try {
                boolean onMobile = NetworkUtil.isMobileConnected(SdkEnv.getContext());
                KeyValueStore config = ServiceLocator2.get(PrefStoreService.class).getDefaultStore();
                // Mobile data is required only when checkEnvironment is true and
                // allowNonMobileCheck is off; without a mobile connection that case gives -10001.
                if (!onMobile && !config.getBoolean(ConfigKeys.allowNonMobileCheck, false) && checkEnvironment) {
                    return new LoginInfo2(-10001);
                }
                String iccId = null;
                // SIM checks run only with checkEnvironment and skipSimCheck off; otherwise iccId
                // stays null and is later stored on the fetched result.
                if (!config.getBoolean(ConfigKeys.skipSimCheck, false) && checkEnvironment) {
                    // when the SIM cannot be read, the cache lookup below is skipped
                    simCheck:
                    {
                        try {
                            // The carrier type is reported whatever its value; any type other than
                            // 1 ends the check with the byte-0 LoginInfo2 constructor rather than
                            // an int error.
                            int operatorType = OperatorUtil.getCarrierType(PrivacyMethodHookHelper.getSimOperator(
                                    (TelephonyManager) SdkEnv.getContext().getSystemService("phone")));
                            PhoneInfoUtil.reportPhoneInfo(3, String.valueOf(operatorType));
                            if (operatorType != 1) {
                                return new LoginInfo2((byte) 0);
                            }
                            iccId = DualSimAdapter.getInstance().getSingleIccId(SdkEnv.getContext());
                        } catch (Throwable e) {
                            // Leaving the labeled block here skips the ICCID gate and the cache,
                            // and iccId stays null for the fetched result.
                            break simCheck;
                        }
                        try {
                            AppLog.logDebug("SimOrder", "order iccid:" + iccId);
                            // only SIM cards whose ICCID starts with 898601 are checked
                            if (!TextUtils.isEmpty(iccId) && !iccId.startsWith("898601")) {
                                // Error 0 with sub-code -20011; a null or empty ICCID passes this
                                // gate.
                                return new LoginInfo2(0, -20011);
                            }
                            // Only cached entries with the same ICCID and an errorCode other than
                            // -1 count; the first usable one decides, and if none does, the code
                            // falls through to a live fetch.
                            if (PhoneCardStore.getInstance().isEnabled()) {
                                List<LoginInfo2> list = PhoneCardStore.getInstance().getValidResults();
                                if (list.size() > 0) {
                                    for (LoginInfo2 cached : list) {
                                        int cachedCode = cached.errorCode;
                                        if (cachedCode != -1 && iccId != null && iccId.equals(cached.iccid)) {
                                            if (cachedCode == 0) {
                                                // The TTL is in seconds, and -1 means a success
                                                // never expires; with ttl 3600 and an entry fetched
                                                // 2 h ago, 7200000 >= 3600000, so it is skipped.
                                                long ttl = PhoneCardStore.getInstance().getPrefs()
                                                        .getLongOr(PrefKeys.cacheTtl, -1L);
                                                if (ttl != -1L && System.currentTimeMillis() - cached.fetchTime >= ttl * 1000L) {
                                                    continue;
                                                }
                                                AppLog.logDebug("SimOrder", "order check use cache:" + cached);
                                                return cached;
                                            }
                                            // A failed entry whose code ErrorFilter accepts blocks
                                            // refetching for failRetryInterval seconds (default
                                            // 1800): fetched 10 min ago gives 600000 < 1800000, so
                                            // -10007 is returned with the cached code.
                                            if (ErrorFilter.shouldReport(cachedCode)) {
                                                long interval = PhoneCardStore.getInstance().getPrefs()
                                                        .getLongOr(PrefKeys.failRetryInterval, 1800L);
                                                if (System.currentTimeMillis() - cached.fetchTime < interval * 1000L) {
                                                    return new LoginInfo2(-10007, cachedCode);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                        }
                    }
                }
                // Basic connectivity is required even when checkEnvironment is false.
                if (!NetworkUtil.isNetworkConnected(SdkEnv.getContext())) {
                    return new LoginInfo2(-10001);
                }
                if (!NetworkUtil.isMobileConnected(SdkEnv.getContext()) && checkEnvironment) {
                    return new LoginInfo2(-10012, -20009);
                }
                // Comparing thread ids with the main looper's thread keeps the fetch off the main
                // thread; calling from it returns -20016.
                if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
                    return new LoginInfo2(-20016);
                }
                // An empty tag is sent as null.
                if (TextUtils.isEmpty(request.tag)) {
                    request.tag = null;
                }
                AppLog.logDebug("SimOrder", "order reall check...");
                result = new WangCardFetcher().fetchWithRetry(request);
                // Stamps iccid and fetchTime, the two fields the cache lookup above compares and
                // ages entries by.
                result.iccid = iccId;
                result.fetchTime = System.currentTimeMillis();
                int code = result.errorCode;
                // Failures that ErrorFilter rejects go back unsaved; successes and accepted
                // failures go on to the slots.
                if (code != 0 && !ErrorFilter.shouldReport(code)) {
                    return result;
                }
                PhoneCardStore.getInstance();
            } catch (Throwable e) {
                AppLog.logError("SimOrder", e);
                return new LoginInfo2(-10004);
            }
            try {
                // keep the result in whichever of the two slots is empty or older
                String slot1Json = PhoneCardStore.getPrefs().getString(PrefKeys.resultSlot1);
                if (!TextUtils.isEmpty(slot1Json)) {
                    String slot2Json = PhoneCardStore.getPrefs().getString(PrefKeys.resultSlot2);
                    if (TextUtils.isEmpty(slot2Json)) {
                        PhoneCardStore.getPrefs().putString(PrefKeys.resultSlot2, PhoneCardStore.toJson(result));
                        return result;
                    }
                    LoginInfo2 slot1 = PhoneCardStore.fromJson(slot1Json);
                    LoginInfo2 slot2 = PhoneCardStore.fromJson(slot2Json);
                    // When both slots are set, the older one is overwritten, and a tie goes to
                    // slot1: slot1 fetched at 100 and slot2 at 200 means slot1 is replaced.
                    if (slot1.fetchTime > slot2.fetchTime) {
                        PhoneCardStore.getPrefs().putString(PrefKeys.resultSlot2, PhoneCardStore.toJson(result));
                        return result;
                    }
                }
                PhoneCardStore.getPrefs().putString(PrefKeys.resultSlot1, PhoneCardStore.toJson(result));
            } catch (Throwable e) {
            }
            // Reached after a slot1 write or a swallowed storage error; either way the caller
            // still gets the fetched result.
            return result;
        }
    }

    /**
     * Reads "phoneNumber" and decodes it with KingCardUrlHelper.decodeSecret. It records "1" under
     * 399351 when decoding gives an empty value, else "0", and posts a check only for a non-empty
     * number. Bad JSON or a missing field ends in the outer catch and is only printed.
     */
    public static void checkOrderByJson(String json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38854, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, json);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            String phoneEncode = jsonObject.getString("phoneNumber");
            final String phone = KingCardUrlHelper.decodeSecret(phoneEncode);
            ServiceLocator2.get(ActDataCache.class).recordString(399351, TextUtils.isEmpty(phone) ? "1" : "0");
            if (!TextUtils.isEmpty(phone)) {
                OrderRequest request = new OrderRequest(phone, SdkEnv.code, SdkEnv.key, SdkEnv.appId);
                // On any response the handler stores isKingCard and the current time in prefs and
                // records the flag under 399352; the initializer passes phone to its redirector.
                ResponseHandler handler = new ResponseHandler() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38851, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this, phone);
                        }
                    }

                    @Override // talvarix.internal.ResponseHandler
                    public final void onResponse(LoginInfo2 result) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38851, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, result);
                            return;
                        }
                        try {
                            boolean success = result.isKingCard;
                            PhoneCardStore.getInstance().getPrefs().putBoolean(PrefKeys.checkedFlag, success);
                            long ts = System.currentTimeMillis();
                            PhoneCardStore.getInstance().getPrefs().putLong(PrefKeys.fetchTime, ts);
                            ServiceLocator2.get(ActDataCache.class).recordString(399352, result.isKingCard ? "1" : "0");
                        } catch (Throwable th) {
                        }
                    }
                };
                try {
                    // The task runs checkOrder, the path without environment checks. When posting
                    // fails or throws, the same handler is called with -10004, so the prefs are
                    // still written through one path.
                    boolean post = ServiceLocator2.get(LooperProvider.class).post(new CheckTask(request, handler), "checkOrder");
                    if (!post) {
                        handler.onResponse(new LoginInfo2(-10004));
                        AppLog.logError("SimOrder", "checkOrder exe failed.");
                    }
                } catch (Throwable e) {
                    handler.onResponse(new LoginInfo2(-10004));
                    AppLog.logError("SimOrder", e);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static LoginInfo2 getOrder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38854, (short) 3);
        if (redirector != null) {
            return (LoginInfo2) redirector.redirect((short) 3);
        }
        String cachedIccId;
        LoginInfo2 result;
        // orderEnabled defaults to true; when it is false the saved result is ignored and a full
        // check always runs.
        boolean orderEnabled = PhoneCardStore.getInstance().getPrefs().getBoolean(PrefKeys.orderEnabled, true);
        if (orderEnabled) {
            String resultJson = PhoneCardStore.getInstance().getPrefs().getString(PrefKeys.savedResult);
            LoginInfo2 info = null;
            if (!TextUtils.isEmpty(resultJson)) {
                info = PhoneCardStore.fromJson(resultJson);
            }
            // PhoneCardStore.isFresh judges the saved fetchTime; a stale result is dropped as if
            // none were saved.
            if (info != null && !PhoneCardStore.isFresh(info.fetchTime)) {
                info = null;
            }
            if (info != null) {
                Context appContext = SdkEnv.getContext();
                cachedIccId = getSingleIccId2(appContext);
                // A changed ICCID against a recorded one saves the new ICCID and discards the
                // cached answer to force a check; with nothing recorded, the cache is used as is.
                boolean isDiff = StringUtils2.isDifferent(cachedIccId, PhoneCardStore.getInstance().getCachedString());
                if (isDiff && PhoneCardStore.getInstance().getCachedString() != null) {
                    PhoneCardStore.getInstance().getPrefs().putString(PrefKeys.savedIccId, cachedIccId);
                    result = null;
                } else {
                    result = info;
                }
                if (result != null) {
                    return result;
                }
            }
        }
        // The fallback sends no phone number and goes through checkAndReport, so environment
        // checks and reporting apply.
        OrderRequest request = new OrderRequest(null, SdkEnv.code, SdkEnv.key, SdkEnv.appId);
        LoginInfo2 result2 = checkAndReport(request);
        return result2;
    }

    /**
     * Any exception from DualSimAdapter yields null, the same value as an unreadable SIM.
     */
    public static String getSingleIccId2(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38854, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, context);
        }
        String iccId = null;
        try {
            iccId = DualSimAdapter.getInstance().getSingleIccId(context);
        } catch (Throwable th) {
        }
        return iccId;
    }

    /**
     * Runs doCheckOrder with checkEnvironment true and reports only errorCode 0. The type is 2 by
     * default and 3 when requestParamValue is empty but otherData is not; for example, empty value
     * and otherData "x" report type 3.
     */
    public static LoginInfo2 checkAndReport(OrderRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38854, (short) 5);
        if (redirector != null) {
            return (LoginInfo2) redirector.redirect((short) 5, request);
        }
        LoginInfo2 result = doCheckOrder(request, true);
        try {
            int type = 2;
            if (TextUtils.isEmpty(result.requestParamValue) && !TextUtils.isEmpty(result.otherData)) {
                type = 3;
            }
            if (result.errorCode == 0) {
                ReportHelper2.reportEvent(result.isKingCard, result.detailInfo.unicomRet, result.requestParamValue, result.otherData, type, result.requestParamType >= 10);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Carries the phone number, tag and sdk id into doCheckOrder; tag starts null, and
     * doCheckOrder also turns an empty tag into null.
     */
    public static final class OrderRequest {
        public String sdkId;
        public String tag;
        public String phoneNumber;

        public OrderRequest(String phoneNumber, String resType, String resId, String sdkId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38853, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, phoneNumber, resType, resId, sdkId);
                return;
            }
            this.phoneNumber = phoneNumber;
            this.tag = null;
            this.sdkId = sdkId;
        }
    }
}
