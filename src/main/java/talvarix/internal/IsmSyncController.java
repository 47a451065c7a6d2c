/*
 * Decides whether a batch of per-plugin check results may be uploaded, sends the whole batch as
 * one request, and turns the reply into a per-plugin blocked flag for the caller's ResultCallback.
 * Uploads are gated by the KEY_ISM_ALLOW switch, the syncing flag and a connect-count window kept
 * in KeyValueStore under ism_k_c_c and ism_k_l_c_t; the response handler advances that count and
 * clears syncing through resetSyncing when it finishes. Each method first asks PatchRedirectCenter
 * for a redirector under id 38736 and, when one exists, returns its result instead of running the
 * body.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class IsmSyncController {
    /**
     * Guards against overlapping uploads; set before sending and cleared when the response
     * handler finishes, whether or not it throws.
     */
    public static volatile boolean syncing;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38736, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            syncing = false;
        }
    }

    /**
     * Receives each plugin's blocked flag and whether the server reported success; the map is null
     * when uploads are switched off.
     */
    public interface ResultCallback {
        void onResult(Map<String, Boolean> map, boolean success);
    }

    /**
     * Clears syncing so the next uploadCheckResults can pass its guard; the false return carries
     * no information.
     */
    public static boolean resetSyncing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38736, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4);
        }
        syncing = false;
        return false;
    }

    /**
     * The response handler calls this with the time elapsed since the first recorded sync, and the
     * work is done by isBelowTimeLimit.
     */
    public static boolean isBlocked(long AsyncTimeInterval, String pluginName, KeyValueStore kv) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38736, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, new Object[]{Long.valueOf(AsyncTimeInterval), pluginName, kv});
        }
        return isBelowTimeLimit(AsyncTimeInterval, pluginName, kv);
    }

    /**
     * Returns false without sending when uploads are refused, and true once the gates are passed
     * and the request is built; the callback then fires later from the response handler.
     */
    public static final boolean uploadCheckResults(Map<String, Map<String, String>> pluginResultMap, final ResultCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38736, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, pluginResultMap, callback);
        }
        boolean allow;
        // With uploads switched off, the callback gets a null map with success true at once, and
        // nothing is sent.
        if (!ServiceLocator2.get(KeyValueStore.class).getBoolean(ConstantKeys.KEY_ISM_ALLOW, true)) {
            callback.onResult(null, true);
            return false;
        }
        // A request still waiting for its response blocks a second upload.
        if (syncing) {
            allow = false;
        } else {
            KeyValueStore kv = ServiceLocator2.get(KeyValueStore.class);
            long lastConnectTime = kv.getLongOr("ism_k_l_c_t", 0L);
            // strategy format: "<minutes>#<max connect count>"
            String syncStrategy = kv.getStringOr(ConstantKeys.KEY_ISM_SYNC_STRATEGY, null);
            long durationMinutes = 1;
            int maxCount = 3;
            if (syncStrategy != null) {
                // A value without '#' keeps both defaults; a non-numeric part throws
                // NumberFormatException out of this method before syncing is set.
                String[] strategy = syncStrategy.split("#");
                if (strategy.length > 1) {
                    durationMinutes = Long.parseLong(strategy[0]);
                    maxCount = Integer.parseInt(strategy[1]);
                }
            }
            int connectCount = kv.getInt("ism_k_c_c", 0);
            long now = System.currentTimeMillis();
            // Example with the defaults 1#3: after three responses, uploads are refused until more
            // than 60000 ms have passed since the last response, then the count restarts at 0.
            if (connectCount >= maxCount) {
                if (now - lastConnectTime > durationMinutes * 60L * 1000L) {
                    kv.putInt("ism_k_c_c", 0);
                    allow = true;
                } else {
                    allow = false;
                }
            } else {
                allow = true;
            }
        }
        if (!allow) {
            return false;
        }
        syncing = true;
        final ActDataCache actDataCache = ServiceLocator2.get(ActDataCache.class);
        String channel = SdkEnv.getConfigValue("channel");
        // Records the channel and a 1/0 network-connected flag under id 410013 before anything is
        // sent.
        actDataCache.recordString(410013, channel + ";" + (NetworkUtil.isNetworkConnected(SdkEnv.getContext()) ? 1 : 0));
        RequestBody2 rb = new RequestBody2();
        rb.requests = new ArrayList<>();
        // Each plugin becomes one BusiRequest of busiType 1 whose dataContext is the
        // ProtoCodec-encoded PluginInfo2; a null condition map yields a plugin with an empty
        // condition list.
        for (String pluginName : pluginResultMap.keySet()) {
            BusiRequest busiReq = new BusiRequest();
            busiReq.busiType = 1;
            PluginInfo2 plugin = new PluginInfo2();
            plugin.pluginName = pluginName;
            plugin.conditions = new ArrayList<>();
            Map<String, String> conditionMap = pluginResultMap.get(pluginName);
            if (conditionMap != null) {
                for (String key : conditionMap.keySet()) {
                    Condition2 condition = new Condition2();
                    condition.name = key;
                    condition.value = conditionMap.get(key);
                    plugin.conditions.add(condition);
                }
            }
            busiReq.dataContext = ProtoCodec.encode(plugin);
            rb.requests.add(busiReq);
        }
        NetworkService ns = ServiceLocator2.get(NetworkService.class);
        if (ns != null) {
            // The anonymous handler captures callback, and its instance initializer passes it to a
            // redirector under id 38734 when one exists.
            ns.sendRequestTimed(3452, rb, new ChannelResponse(), new ResponseCallback() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38734, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, callback);
                    }
                }

                @Override
                public final void onResponse(int flowId, int resultCode, int cmdId, JceStruct response) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38734, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, Integer.valueOf(flowId), Integer.valueOf(resultCode),
                                Integer.valueOf(cmdId), response);
                        return;
                    }
                    boolean notified = false;
                    try {
                        ActDataCache cache = ServiceLocator2.get(ActDataCache.class);
                        KeyValueStore kv2 = ServiceLocator2.get(KeyValueStore.class);
                        // The count and last-connect time advance on every response, failed ones
                        // included, which is what the window check in uploadCheckResults reads.
                        kv2.putInt("ism_k_c_c", kv2.getInt("ism_k_c_c", 0) + 1);
                        kv2.putLong("ism_k_l_c_t", System.currentTimeMillis());
                        Map<String, Boolean> resultMap = new HashMap<>();
                        boolean isSuccess = false;
                        if (resultCode == 0) {
                            ChannelResponse cr = (ChannelResponse) response;
                            // The server timestamp is in seconds and becomes milliseconds here;
                            // the first reply ever seen stores itself as LAST_SYNC_TIME, so its
                            // interval is 0. Example: stored 1000000 and a reply at 1600 s give
                            // intervalTime 600000.
                            long currentMs = cr.timestampSeconds * 1000L;
                            long lastSync = kv2.getLongOr(ChannelKeys.LAST_SYNC_TIME, 0L);
                            if (lastSync <= 0) {
                                lastSync = currentMs;
                                kv2.putLong(ChannelKeys.LAST_SYNC_TIME, currentMs);
                            }
                            long intervalTime = currentMs - lastSync;
                            ArrayList<ResponseItem2> list = cr.items;
                            if (list != null) {
                                // isSuccess becomes true only when items is non-null and
                                // resultType equals SUCCESS; the items are still mapped when it is
                                // not.
                                isSuccess = cr.resultType == ResultType.SUCCESS.value;
                                for (ResponseItem2 item : list) {
                                    PluginInfo3 plugin = ProtoCodec.decode(item.dataContext, new PluginInfo3());
                                    boolean blocked = plugin.closePlugin;
                                    // A plugin is blocked when the server closes it or, failing
                                    // that, when the stored close-plugin table still covers
                                    // intervalTime; a repeated plugin name keeps the last item's
                                    // flag.
                                    if (!blocked) {
                                        blocked = IsmSyncController.isBlocked(intervalTime, plugin.pluginName, kv2);
                                    }
                                    resultMap.put(plugin.pluginName, blocked);
                                }
                                // Failure reasons share id 410011 and differ by suffix
                                // (ret:<resultType>, empty or retCode:<code>), while a success is
                                // recorded under 410014 with the network flag.
                                if (!isSuccess) {
                                    String channel2 = SdkEnv.getConfigValue("channel");
                                    cache.recordString(410011, channel2 + ";ret:" + cr.resultType);
                                } else {
                                    String channel3 = SdkEnv.getConfigValue("channel");
                                    cache.recordString(410014, channel3 + ";" + (NetworkUtil.isNetworkConnected(SdkEnv.getContext()) ? 1 : 0));
                                }
                            } else {
                                String channel5 = SdkEnv.getConfigValue("channel");
                                cache.recordString(410011, channel5 + ";empty");
                            }
                        } else {
                            String channel4 = SdkEnv.getConfigValue("channel");
                            cache.recordString(410011, channel4 + ";retCode:" + resultCode);
                        }
                        // notified marks that the callback already ran, so a throw from it or
                        // afterwards does not lead to a second, failure callback.
                        if (callback != null) {
                            notified = true;
                            callback.onResult(resultMap, isSuccess);
                        }
                        // If anything above throws, the catch clears syncing and reports failure.
                        IsmSyncController.resetSyncing();
                    } catch (Throwable th) {
                        IsmSyncController.resetSyncing();
                        if (!notified && callback != null) {
                            callback.onResult(new HashMap<String, Boolean>(), false);
                        }
                    }
                }
            }, 10000L);
        }
        return true;
    }

    /**
     * Reads KEY_ISM_CLOSE_PLUGIN as a JSON object mapping plugin name to a threshold and returns
     * true only when that threshold is positive and startTime is below it. Example: {"a":3600000}
     * with startTime 600000 gives true for plugin a. A missing value or key, bad JSON or any other
     * throw gives false.
     */
    public static boolean isBelowTimeLimit(long startTime, String plugin, KeyValueStore kv) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38736, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, new Object[]{Long.valueOf(startTime), plugin, kv});
        }
        try {
            String v = kv.getStringOr(ConstantKeys.KEY_ISM_CLOSE_PLUGIN, null);
            if (TextUtils.isEmpty(v)) {
                return false;
            }
            JSONObject json = new JSONObject(v);
            long closeTag = json.getLong(plugin);
            return closeTag > 0 ? startTime < closeTag : false;
        } catch (Throwable th) {
            return false;
        }
    }
}
