/*
 * Asks a network service whether the current carrier card qualifies as a Wang card and returns the
 * outcome as a LoginInfo2. fetchWithRetry repeats queryCardInfo up to a count stored in
 * preferences, pausing 2 seconds between attempts. queryCardInfo builds a NetworkInfo2 request
 * from the selected interface and the order request, sends it as request 2867, and blocks on a
 * one-count latch for up to 20 seconds while the callback parses the reply into a result object
 * shared with the calling thread. Error codes: -20008 when no interface and no phone number,
 * -10004 on timeout or interrupt, -10002 on a failed reply, -10001 on a parse error, -10010 when
 * sending throws.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class WangCardFetcher {
    public WangCardFetcher() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38850, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public final LoginInfo2 fetchWithRetry(OrderChecker.OrderRequest request) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38850, (short) 2);
        if (iPatchRedirector != null) {
            return (LoginInfo2) iPatchRedirector.redirect((short) 2, (Object) this, (Object) request);
        }
        PhoneCardStore.getInstance();
        // Defaults to 3 attempts; a stored value of 1 or less still gives exactly one attempt
        // because the loop is a do-while.
        int retryCount = PhoneCardStore.getPrefs().getInt(PrefKeys.RETRY_COUNT, 3);
        int attempt = 0;
        LoginInfo2 info = null;
        do {
            attempt++;
            if (attempt > 1) {
                try {
                    // An interrupt during the pause is swallowed and the next attempt runs anyway.
                    Thread.sleep(2000);
                } catch (Throwable t) {
                }
            }
            info = queryCardInfo(request);
        } while (attempt < retryCount && !ErrorFilter.shouldReport(info.errorCode));
        return info;
    }

    public final LoginInfo2 queryCardInfo(final OrderChecker.OrderRequest request) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38850, (short) 3);
        if (iPatchRedirector != null) {
            return (LoginInfo2) iPatchRedirector.redirect((short) 3, (Object) this, (Object) request);
        }
        NetworkUtil.NetworkInterfaceInfo selectInterface = PhoneIpSelector.selectInterface();
        // Needs at least an interface or a phone number; without both no request is sent.
        if (selectInterface == null && request.phoneNumber == null) {
            return new LoginInfo2(-20008);
        }
        NetworkInfo2 req = new NetworkInfo2();
        if (selectInterface != null) {
            req.privateIpv4 = selectInterface.ipv4Address;
            req.privateIpv6 = selectInterface.ipv6Address;
        }
        req.appId = request.sdkId;
        req.imsi = request.tag;
        req.phoneNumber = request.phoneNumber;
        // Records an empty string under key 399336 before each request; the callback later records
        // under 399337 or 399338.
        ServiceLocator2.get(ActDataCache.class).recordString(399336, "");
        // Starts as -10004 so that, if no callback arrives within the wait, the caller gets the
        // timeout code.
        final LoginInfo2 result = new LoginInfo2(-10004);
        // Released exactly by whichever path finishes: the callback after writing result, or the
        // catch below when sending throws.
        final CountDownLatch latch = new CountDownLatch(1);
        try {
            ServiceLocator2.get(NetworkService.class).sendRequest(2867, req, new PhoneNumberResult(), 0, new ResponseCallback() {

                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38849, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, (Object) this, (Object) WangCardFetcher.this, (Object) result, (Object) request, (Object) latch);
                    }
                }

                @Override // talvarix.internal.ResponseCallback
                public final void onResponse(int reqId, int retCode, int dataRetCode, JceStruct detail) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38849, (short) 2);
                    // Starts true and is cleared by the checks below; it stays true only when they
                    // all pass.
                    boolean isWangCard = true;
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2, (Object) this, (Object) Integer.valueOf(reqId), (Object) Integer.valueOf(retCode), (Object) Integer.valueOf(dataRetCode), (Object) detail);
                        return;
                    }
                    try {
                        AppLog.logDebug("SOCS_V2", "(SCGetWangCardInfo) onFinish retCode:[" + retCode + "]dataRetCode:[" + dataRetCode + "]");
                        // Both a zero retCode and a body are required; anything else is reported
                        // as -10002 with the raw retCode recorded.
                        if (retCode == 0 && detail != null) {
                            PhoneNumberResult resp = (PhoneNumberResult) detail;
                            int judgeRet = resp.judgeRet;
                            JSONObject json;
                            int product;
                            String stateTag;
                            String stateTime;
                            String isFreeFlow;
                            // Order fields come from the JSON in httpInfo when it has an "order"
                            // object; without one, product is -1 and the strings are null.
                            if (!TextUtils.isEmpty(resp.httpInfo) && !(json = new JSONObject(resp.httpInfo)).isNull("order")) {
                                JSONObject order = json.getJSONObject("order");
                                product = order.optInt("product");
                                stateTag = order.optString("statetag");
                                stateTime = order.optString("statetime");
                                try {
                                    // isFreeFlow is kept only when the key is present and not JSON
                                    // null, so its absence switches to the product-and-state rule
                                    // below.
                                    if (!order.isNull("isFreeFlow")) {
                                        isFreeFlow = order.optString("isFreeFlow");
                                    } else {
                                        isFreeFlow = null;
                                    }
                                } catch (Exception e) {
                                    isFreeFlow = null;
                                }
                            } else {
                                isFreeFlow = null;
                                stateTag = null;
                                stateTime = null;
                                product = -1;
                            }
                            int errorType;
                            // judgeRet 0 with no free-flow flag: product 90063345 with statetag
                            // "ORDER" qualifies, the same product with any other state does not.
                            // With a flag, "true" or resp.isWangCard qualifies. A non-zero
                            // judgeRet never qualifies and gives free type 0.
                            if (judgeRet == 0) {
                                if (isFreeFlow == null) {
                                    // Without a free-flow flag, the product id and order state decide
                                    boolean productMatches = product == 90063345 || product == 90155946;
                                    boolean stateMatches = "ACTIVESUCC".equals(stateTag) || "GOODCHG".equals(stateTag) || "ORDER".equals(stateTag);
                                    if (!productMatches || !stateMatches) {
                                        isWangCard = false;
                                    }
                                } else if (!"true".equals(isFreeFlow) && !resp.isWangCard) {
                                    isWangCard = false;
                                }
                                // classifyCode receives the product id, so -1 from a missing order
                                // object is classified as well.
                                errorType = ErrorFilter.classifyCode(product);
                            } else {
                                errorType = 0;
                                isWangCard = false;
                            }
                            DetailInfo detailInfo = new DetailInfo();
                            detailInfo.unicomRet = judgeRet;
                            detailInfo.product = product;
                            detailInfo.stateTag = stateTag;
                            detailInfo.stateTime = stateTime;
                            detailInfo.message = null;
                            result.isKingCard = isWangCard;
                            result.freeType = errorType;
                            // Set to 0 for every parsed reply, including a non-zero judgeRet, so
                            // success here means only that a reply was read.
                            result.errorCode = 0;
                            result.detailInfo = detailInfo;
                            result.networkCode = resp.getNumberRet;
                            result.imsi = request.tag;
                            String phone = resp.phoneNumber;
                            // Strip the "86" country prefix
                            result.phoneNum = !TextUtils.isEmpty(phone) && phone.length() > 2 && phone.startsWith("86") ? phone.substring(2) : phone;
                            result.apnName = NetworkUtil.getMobileExtraInfo(SdkEnv.getContext());
                            ServiceLocator2.get(ActDataCache.class).recordString(399337, String.valueOf(isWangCard));
                        } else {
                            result.errorCode = -10002;
                            ServiceLocator2.get(ActDataCache.class).recordString(399338, String.valueOf(retCode));
                        }
                    } catch (Throwable tr) {
                        AppLog.logDebug("SOCS_V2", tr);
                        // Parse failures, such as malformed httpInfo JSON or a wrong response
                        // type, replace any code already set.
                        result.errorCode = -10001;
                        ServiceLocator2.get(ActDataCache.class).recordString(399338, "-10001");
                    }
                    try {
                        // Counted down after every write to result, so the waiting thread sees the
                        // completed fields once await returns.
                        latch.countDown();
                    } catch (Throwable t) {
                    }
                }
            });
        } catch (Throwable t) {
            try {
                // Releases the waiter at once so the caller does not wait the full 20 seconds for
                // a request that was never sent.
                latch.countDown();
            } catch (Throwable t2) {
            }
            result.errorCode = -10010;
        }
        try {
            // After a timeout the shared result is returned with whatever it holds, normally
            // -10004.
            latch.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns a fresh -10004 result instead of the shared
            // one.
            Thread.currentThread().interrupt();
            return new LoginInfo2(-10004);
        }
        return result;
    }
}
