/*
 * Runs one call from the JS side on the native side, carrying the action name, the session and
 * callback ids that route the answer back, and the raw JSON parameter string. run() first hands
 * itself to a patch redirector when one is registered; otherwise it matches actionName against a
 * fixed set of strings. Simple values are answered inline through JsApiBridge.forwardCallback,
 * while heavier actions are handed to JsApiBridge helper methods or posted to the bridge's
 * workHandler, and any unmatched name gets the error "system:function_not_exist". Unless a branch
 * returned early, run() ends with a cache lookup under the action name.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.OrderCheckResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches a JS bridge action to its native handler.
 */
public final class BridgeActionDispatcher implements Runnable {

    public final JsApiBridge bridge;
    public final String actionName;
    public final String sessionId;
    /**
     * Together with bridge and sessionId, this is read by PhoneLookupTask so that an answer
     * produced later still reaches the right JS callback.
     */
    public final int callbackId;
    /**
     * Raw JSON text from the JS side; it may be null, and each branch that needs it parses it
     * itself.
     */
    public final String params;

    /**
     * Fields are assigned before the redirector is consulted, so a registered redirector receives
     * a fully built object along with every argument.
     */
    public BridgeActionDispatcher(JsApiBridge host, String actionName, String sessionId, int callbackId, String params) {
        this.bridge = host;
        this.actionName = actionName;
        this.sessionId = sessionId;
        this.callbackId = callbackId;
        this.params = params;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38770, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, host, actionName, sessionId, Integer.valueOf(callbackId), params);
        }
    }

    @Override
    public void run() {
        // When a redirector is registered for this method, it takes over the whole call and none
        // of the dispatch below runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38770, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // A null name cannot match any branch, so it is rejected at once; the return also skips
        // the final cache lookup.
        if (actionName == null) {
            JsApiBridge.forwardError(bridge, sessionId, callbackId, "check_arg:actionName is null");
            return;
        }

        // Answers true directly and returns, so this action is the only matched one that skips the
        // cache lookup at the end.
        if ("isTcsWebview".equals(actionName)) {
            JsApiBridge.forwardCallback(bridge, sessionId, callbackId, true);
            return;
        } else if ("appKey".equals(actionName)) {
            // The host application's package name is what the JS side receives as its app key.
            JsApiBridge.forwardCallback(bridge, sessionId, callbackId, SdkEnv.getContext().getPackageName());
            JsApiBridge.getCache(bridge).get("appKey");
            AppUtils.init();
        } else if ("platform".equals(actionName)) {
            JsApiBridge.forwardCallback(bridge, sessionId, callbackId, "android");
            JsApiBridge.getCache(bridge).get("platform");
            AppUtils.init();
        } else if ("apiVersion".equals(actionName)) {
            JsApiBridge.forwardCallback(bridge, sessionId, callbackId, "101");
            JsApiBridge.getCache(bridge).get("apiVersion");
            AppUtils.init();
        } else if ("gotoQQSecure".equals(actionName)) {
            JsApiBridge.postWebTask(bridge, actionName, sessionId, callbackId, params);
        } else if ("isPkgInstalled".equals(actionName)) {
            // A callback is forwarded only when a non-empty package name was extracted; for an
            // empty result this branch itself sends nothing.
            String pkgName = JsApiBridge.getStringArgument(bridge, actionName, sessionId, callbackId, params, "pkgName");
            if (!TextUtils.isEmpty(pkgName)) {
                JsApiBridge.forwardCallback(bridge, sessionId, callbackId, AppUtils.isInstalled(pkgName));
            }
            JsApiBridge.getCache(bridge).get("isPkgInstalled");
            AppUtils.init();
        } else if ("getPkgVersionCode".equals(actionName)) {
            String pkgName = JsApiBridge.getStringArgument(bridge, actionName, sessionId, callbackId, params, "pkgName");
            if (!TextUtils.isEmpty(pkgName)) {
                JsApiBridge.forwardCallback(bridge, sessionId, callbackId, AppUtils.getVersionCode(pkgName));
            }
            JsApiBridge.getCache(bridge).get("getPkgVersionCode");
            AppUtils.init();
        } else if ("getPkgVersionName".equals(actionName)) {
            String pkgName = JsApiBridge.getStringArgument(bridge, actionName, sessionId, callbackId, params, "pkgName");
            if (!TextUtils.isEmpty(pkgName)) {
                JsApiBridge.forwardCallback(bridge, sessionId, callbackId, AppUtils.getVersionName(pkgName));
            }
            JsApiBridge.getCache(bridge).get("getPkgVersionName");
            AppUtils.init();
        } else if ("isPkgOfficial".equals(actionName)) {
            // Null params would make the JSONObject constructor throw, so they are reported as an
            // argument error before parsing.
            if (params == null) {
                JsApiBridge.forwardError(bridge, sessionId, callbackId, "check_arg:params is null");
                return;
            }

            String pkgName = null;
            String certMd5 = null;
            try {
                // getString throws when either key is missing, so an absent pkgName or certMd5
                // ends in the parse-error message and returns; present but empty values fall
                // through to the check below.
                JSONObject jsonParams = new JSONObject(params);
                pkgName = jsonParams.getString("pkgName");
                certMd5 = jsonParams.getString("certMd5");
            } catch (JSONException e) {
                JsApiBridge.forwardError(bridge, sessionId, callbackId, "invoke " + actionName + ", parse arguments exception: " + e.getMessage());
                return;
            }

            if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(certMd5)) {
                JsApiBridge.forwardError(bridge, sessionId, callbackId, "pkgName and certMd5 must not be null or empty");
            } else {
                JsApiBridge.forwardCallback(bridge, sessionId, callbackId, AppUtils.checkSignature(pkgName, certMd5));
            }
            JsApiBridge.getCache(bridge).get("isPkgOfficial");
            AppUtils.init();
        } else if ("getInfo".equals(actionName)) {
            JsApiBridge.postArgumentTask(bridge, actionName, sessionId, callbackId, actionName, params);
        } else if ("launch3rdApp".equals(actionName)) {
            // This action builds its task here instead of going through a JsApiBridge helper, and
            // it runs later on the bridge's work handler.
            bridge.workHandler.post(new OpenIntentTask(bridge, params, actionName, sessionId, callbackId));
        } else if ("copy2Clipboard".equals(actionName)) {
            JsApiBridge.postCheckedTask(bridge, actionName, sessionId, callbackId, params);
        } else if ("kcDownload".equals(actionName)) {
            JsApiBridge.executeCheckedTask(bridge, actionName, sessionId, callbackId, params);
        } else if ("getNetworkType".equals(actionName)) {
            JsApiBridge.postRequestTask(bridge, actionName, sessionId, callbackId);
        } else if ("clearAllCookie".equals(actionName)) {
            JsApiBridge.postSessionTask(bridge, actionName, sessionId, callbackId);
        } else if ("stringEmid".equals(actionName)) {
            JsApiBridge.postParamsTask(bridge, actionName, sessionId, callbackId, params);
        } else if ("actionEmid".equals(actionName)) {
            JsApiBridge.postEventTask(bridge, actionName, sessionId, callbackId, params);
        } else if ("installApp".equals(actionName)) {
            JsApiBridge.postDispatchTask(bridge, actionName, sessionId, callbackId, params);
        } else if ("kcManuallyLogin".equals(actionName)) {
            JsApiBridge.savePhoneSign(bridge, actionName, sessionId, callbackId, params);
        } else if ("getUCSign".equals(actionName)) {
            JsApiBridge.verifyPhoneNumber(bridge, actionName, sessionId, callbackId, params);
        } else if ("onLogout".equals(actionName)) {
            // Order here is: reset the cached state, answer 0 to the JS side, then post the manual
            // logout check message.
            KingCardManager manager = KingCardManager.getInstance();
            manager.resetCacheIfNeeded();
            JsApiBridge.forwardCallback(bridge, sessionId, callbackId, 0);
            KingCardManager.getInstance().postCheckMessage("MANAUL_LOGOUT", false, null);
        } else if ("SDKVersion".equals(actionName)) {
            JsApiBridge.forwardCallback(bridge, sessionId, callbackId, "6.7.1.6710");
        } else if ("phoneNumber".equals(actionName)) {
            KingCardManager manager = KingCardManager.getInstance();
            LoginInfo2 info = KingCardManager.getCurrentCheck();
            // Stays empty when there is no current check or it has no phone number, so the JS side
            // always receives a string, masked when a number exists.
            String number = "";
            if (info != null && !TextUtils.isEmpty(info.phoneNum)) {
                number = ErrorFilter.maskPhone(info.phoneNum);
            }
            JsApiBridge.forwardCallback(bridge, sessionId, callbackId, number);
        } else if ("getKcState".equals(actionName)) {
            try {
                // Any throw here, including from a null result, is only logged; the JS side then
                // gets no callback.
                OrderCheckResult result = KingCardManager.getInstance().getResult();
                JSONObject json = new JSONObject();
                json.put("kingcard", result.kingcard + "");
                json.put("product", result.product);
                json.put("operator", result.operator);
                json.put("activationUrl", result.activationUrl);
                JsApiBridge.forwardResult(bridge, sessionId, callbackId, json);
            } catch (Throwable e) {
                AppLog.logError("js_test", e);
            }
        } else if ("JFtk".equals(actionName)) {
            try {
                String phoneNumber = new JSONObject(params).getString("phoneNumber");
                PhoneLookupTask callback = new PhoneLookupTask(this, phoneNumber);
                // Numbers that are empty or shorter than 11 characters skip the timing check and
                // are answered straight from the stored value.
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11) {
                    callback.run();
                } else {
                    PrefStoreService store = ServiceLocator2.get(PrefStoreService.class);
                    KeyValueStore ss = store.getDefaultStore();
                    // The interval is in seconds and defaults to 2 * 60 * 60 = 7200, meaning two
                    // hours.
                    long interval = ss.getLongOr(ConfigKeys.KEY_INTERVAL, 2 * 60 * 60);// s

                    long current = System.currentTimeMillis();
                    SignStore.Holder.init();
                    String encoded = XorCodec.xorEncode(phoneNumber);
                    String stampKey = ConfigKeys.KEY_PREFIX_TIME + encoded;
                    // With the default interval the window is 7,200,000 ms. A number with no
                    // stored stamp reads 0, so the gap is the whole current time and a refresh
                    // follows; a stamp written one hour ago gives a gap of 3,600,000 ms, which is
                    // inside the window and is answered from the store.
                    if (current - SignStore.get().getLong(stampKey, 0L) < interval * 1000) {
                        callback.run();
                    } else {
                        String secret = KingCardUrlHelper.decodeSecret(phoneNumber);
                        // The lookup callback is wrapped in the sync task, so the answer to the JS
                        // side is left to that task after the refresh.
                        CacheSyncTask task = new CacheSyncTask(secret, phoneNumber, callback);
                        KingCardUrlHelper.refreshTelCache(secret, task);
                    }
                }
            } catch (Throwable e) {
                AppLog.logError("js_test", e);
            }
        } else if ("printLog".equals(actionName)) {
            try {
                // A missing tag or msg makes getString throw; the error is logged and no callback
                // is sent.
                JSONObject json = new JSONObject(params);
                String tag = json.getString("tag");
                String msg = json.getString("msg");
                AppLog.logDebug(tag, msg);
            } catch (Throwable e) {
                AppLog.logError("js_test", e);
            }
        } else if ("getDebugInfo".equals(actionName)) {
            try {
                JSONObject json = new JSONObject(params);
                String phoneNumber = json.getString("phoneNumber");
                String sign = json.getString("sign");
                String timestamp = json.getString("timestamp");

                UserTestHelper helper = UserTestHelper.SingletonHolder.instance;
                UserLogUploader creator = new UserLogUploader(helper, phoneNumber, sign, timestamp);
                NetworkService ns = ServiceLocator2.get(NetworkService.class);
                TimeData parameterObject = new TimeData();
                parameterObject.time = System.currentTimeMillis();
                IpInfo2 secureRequestListener = new IpInfo2();
                IpResultCallback callback = new IpResultCallback(helper, creator);
                int uuid = 491;
                // The timeout is 20 * 1000 = 20,000 ms.
                long timeout = 20 * 1000;
                ns.sendRequestTimed(uuid, parameterObject, secureRequestListener, callback, timeout);
                // The 0 is sent as soon as the request has been handed to the network service, not
                // when its response arrives.
                JsApiBridge.forwardCallback(bridge, sessionId, callbackId, 0);
            } catch (Throwable e) {
                AppLog.logError("js_test", e);
            }
        } else {
            // Unmatched names are answered with an error, but control still reaches the cache
            // lookup below.
            JsApiBridge.forwardError(bridge, sessionId, callbackId, "system:function_not_exist");
        }

        // Branches that did not return early, unmatched names included, end here; the null check
        // guards a bridge whose cache was never set.
        if (JsApiBridge.getCache(bridge) != null) {
            JsApiBridge.getCache(bridge).get(actionName);
        }
    }
}
