/*
 * Bridges a WebView page's JavaScript calls to native handlers and sends the results back as
 * javascript: URL strings. handleJsMessage parses '#js_invoke#' and '#js_on#' messages and posts
 * dispatcher or init tasks to a single background HandlerThread. The static helpers let those task
 * classes check arguments, queue further work and reply. Each reply method wraps sessionId,
 * callbackId, err_msg and ret in a JSON envelope, escapes it with toJsStringBody and hands it to
 * the host StringCallback on the main looper. The constructor must have started the work thread
 * before messages arrive, and stopWorkThread ends it.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsApiBridge {
    /**
     * Bound to the main looper, so every reply and broadcast reaches the host on the UI thread.
     */
    public Handler mainHandler;
    /**
     * Serial handler on workThread: tasks posted here run one at a time, in posting order. It
     * stays null if the constructor's setup throws.
     */
    public Handler workHandler;
    public HandlerThread workThread;
    /**
     * Set to true only through markReady.
     */
    public boolean ready;
    /**
     * Maps each JS function name to a numeric id. The constructor fills it from buildApiIdMap, and
     * setApiIds can replace it.
     */
    public Map<String, Integer> apiIds;
    public Context context;
    /**
     * Receives each finished javascript: URL string.
     */
    public StringCallback host;
    public Map<String, Object> cache;
    /**
     * Optional handler from ServiceLocator2. When it claims a message, the bridge's own parsing is
     * skipped.
     */
    public JsBridge interceptor;

    /**
     * Setup runs inside one try block that swallows any Throwable, so a failure part-way leaves
     * later fields unset. For example, if the thread cannot start, workHandler and apiIds stay
     * null and interceptor is never looked up.
     */
    public JsApiBridge(Context ctx, StringCallback h) {
        mainHandler = new Handler(Looper.getMainLooper());
        workHandler = null;
        workThread = null;
        apiIds = null;
        cache = null;
        context = ctx;
        host = h;
        try {
            workThread = ThreadEx.newHandlerThreadWithPriority("webview-work",-2);
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
            // apiIds was set to null just above, so this always builds a fresh map.
            if (apiIds == null) apiIds = buildApiIdMap();

            interceptor = ServiceLocator2.get(JsBridge.class);
            if (interceptor != null) {
                interceptor.setCallback(new MessageRelay(this));
            }
        } catch (Throwable t) {}
    }

    /**
     * Static accessors that take the bridge as a parameter. Note that getApiIds builds a new map
     * rather than returning the instance field.
     */
    public static Context getContext(JsApiBridge c) { return c.context; }
    public static StringCallback getHost(JsApiBridge c) { return c.host; }
    public static Handler getMainHandler(JsApiBridge c) { return c.mainHandler; }
    public static Map getApiIds() { return buildApiIdMap(); }
    public static Map setApiIds(JsApiBridge c, Map m) { c.apiIds = m; return m; }
    public static Map getApiIdMap(JsApiBridge c) { return c.apiIds; }
    public static Map getCache(JsApiBridge c) { return c.cache; }
    public static boolean markReady(JsApiBridge c) { c.ready = true; return true; }

    /**
     * Launches a fixed external package with the four arguments as extras and returns a status
     * code. It returns -2 when destView is -1 and nothing is launched, -1 when the package manager
     * gives no launch intent, and 0 after startActivity. A destView of 3 adds dest_view=3, while 0
     * or below adds no dest_view extra.
     */
    public static int gotoQQSecure(int destView, String arg1, String arg4, int arg2, int arg3) {
        if (destView == -1) {
            return -2;
        }
        Bundle bundle = new Bundle();
        bundle.putString("arg_str1", arg1);
        bundle.putString("arg_str2", arg4);
        bundle.putInt("arg_int1", arg2);
        bundle.putInt("arg_int2", arg3);
        Intent intent = PrivacyMethodHookHelper.getLaunchIntentForPackage(SdkEnv.getContext().getPackageManager(), "com.tencent.qqpimsecure");
        if (intent != null) {
            bundle.putString("platform_id", "qqsecureWebview");
            if (destView > 0) {
                bundle.putInt("dest_view", destView);
            }
            bundle.putBoolean("activity_clear_task", false);
            intent.putExtras(bundle);
            intent.setFlags(268435456 | 134217728);
            SdkEnv.getContext().startActivity(intent);
            return 0;
        }
        return -1;
    }

    /**
     * Reads phoneNumber from the JSON params and decodes it with KingCardUrlHelper.decodeSecret.
     * Only a decoded value of exactly 11 characters goes to refreshTelCache, whose ForwardTask
     * carries the request ids for the later reply. Empty params give 'check_arg:params is null', a
     * wrong length gives 'Invalid param.', and a parse or decode exception gives 'Error.'.
     */
    public static void verifyPhoneNumber(JsApiBridge bridge, String funcName, String sessionId, int callbackId, String paramStr) {
        if (!TextUtils.isEmpty(paramStr)) {
            try {
                String phone = KingCardUrlHelper.decodeSecret(new JSONObject(paramStr).getString("phoneNumber"));
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    KingCardUrlHelper.refreshTelCache(phone, new ForwardTask(bridge, funcName, phone, sessionId, callbackId));
                    return;
                }
                bridge.sendError(sessionId, callbackId, "Invalid param.");
                return;
            } catch (Exception e) {
                bridge.sendError(sessionId, callbackId, "Error.");
                return;
            }
        }
        bridge.sendError(sessionId, callbackId, "check_arg:params is null");
    }

    /**
     * Wraps the result in a CallbackDispatchTask and queues it on the main looper rather than the
     * work thread.
     */
    public static void postResult(JsApiBridge bridge, String sessionId, int callbackId, JSONObject result) {
        bridge.mainHandler.post(new CallbackDispatchTask(bridge, result, sessionId, callbackId));
    }

    /**
     * Static entry to requireStringArg, so a null or empty return means an error reply has already
     * been queued.
     */
    public static String getStringArgument(JsApiBridge bridge, String funcName, String sessionId, int callbackId, String paramStr, String key) {
        return bridge.requireStringArg(funcName, sessionId, callbackId, paramStr, key);
    }

    /**
     * The params check runs on the caller's thread. Only non-empty params reach the
     * CopyClipboardTask on the work thread.
     */
    public static void postCheckedTask(JsApiBridge bridge, String funcName, String sessionId, int callbackId, String paramStr) {
        if (TextUtils.isEmpty(paramStr)) {
            bridge.sendError(sessionId, callbackId, "check_arg:params is null");
            return;
        }
        bridge.workHandler.post(new CopyClipboardTask(bridge, paramStr, funcName, sessionId, callbackId));
    }

    /**
     * Needs no params; NetworkTypeTask runs on the work thread.
     */
    public static void postRequestTask(JsApiBridge bridge, String funcName, String sessionId, int callbackId) {
        bridge.workHandler.post(new NetworkTypeTask(bridge, funcName, sessionId, callbackId));
    }

    /**
     * Returns false after queuing the standard null-params error, so callers should simply stop on
     * false.
     */
    public static boolean checkParams(JsApiBridge bridge, String sessionId, int callbackId, String paramStr) {
        if (TextUtils.isEmpty(paramStr)) {
            bridge.sendError(sessionId, callbackId, "check_arg:params is null");
            return false;
        }
        return true;
    }

    /**
     * DownloadApkTask is handed to the TaskExecutor from ServiceLocator2 instead of the work
     * thread.
     */
    public static void executeCheckedTask(JsApiBridge bridge, String funcName, String sessionId, int callbackId, String paramStr) {
        if (TextUtils.isEmpty(paramStr)) {
            bridge.sendError(sessionId, callbackId, "check_arg:params is null");
            return;
        }
        ServiceLocator2.get(TaskExecutor.class).execute(new DownloadApkTask(bridge, paramStr, funcName, sessionId, callbackId));
    }

    /**
     * ensureInit is called before each SignStore read. Both values go out as strings, so a stored
     * time of 12345 is sent as timestamp "12345". If a put throws, the partly filled object is
     * still sent.
     */
    public static void sendSignature(JsApiBridge bridge, String phone, String sessionId, int callbackId) {
        SignStore.store.ensureInit();
        String sign = SignStore.getSign(phone);
        SignStore.store.ensureInit();
        long time = SignStore.getTime(phone);
        JSONObject object = new JSONObject();
        try {
            object.put("sign", sign);
            object.put("timestamp", String.valueOf(time));
        } catch (JSONException ignored) {
        }
        bridge.sendResult(sessionId, callbackId, object);
    }

    /**
     * Uses the bridge's context; Toast.show must be called from a thread with a looper, such as
     * the main thread.
     */
    public static void showToast(JsApiBridge bridge, String text) {
        Toast.makeText(bridge.context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a downloadChange event with the numbers turned into strings, then posts a
     * BroadcastRunnable to the main looper. For example, progress 0.5f becomes "0.5" and totalSize
     * 2048 becomes "2048". If any put throws, nothing is posted.
     */
    public static void sendDownloadChange(JsApiBridge bridge, String packageName, int state, float progress, long totalSize, String filePath) {
        JSONObject object = new JSONObject();
        try {
            object.put("state", String.valueOf(state));
            object.put("progress", String.valueOf(progress));
            object.put("totalSize", String.valueOf(totalSize));
            object.put("packagename", packageName);
            object.put("filePath", filePath);
            object.put("eventName", "downloadChange");
            bridge.mainHandler.post(new BroadcastRunnable(bridge, object));
        } catch (JSONException ignored) {
        }
    }

    /**
     * paramStr is not checked here; EmidValuesReportTask receives it as is, including null.
     */
    public static void postParamsTask(JsApiBridge bridge, String funcName, String sessionId, int callbackId, String paramStr) {
        bridge.workHandler.post(new EmidValuesReportTask(bridge, paramStr, funcName, sessionId, callbackId));
    }

    /**
     * FinishActivityTask is doCallback's follow-up, so it runs on the main thread only after the
     * callback URL has gone to the host.
     */
    public static void forwardCallbackWithFollowUp(JsApiBridge bridge, String sessionId, int callbackId, int value, boolean flag, long time) {
        bridge.doCallback(sessionId, callbackId, value, new FinishActivityTask(bridge, flag, time));
    }

    /**
     * Thin static forwarders that let task classes reach the instance reply methods.
     */
    public static void forwardCallback(JsApiBridge bridge, String sessionId, int callbackId, Object result) {
        bridge.sendCallback(sessionId, callbackId, result);
    }

    public static void forwardError(JsApiBridge bridge, String sessionId, int callbackId, String errMsg) {
        bridge.sendError(sessionId, callbackId, errMsg);
    }

    /**
     * DeviceInfoTask receives the key to read from paramStr.
     */
    public static void postArgumentTask(JsApiBridge bridge, String funcName, String sessionId, int callbackId, String paramStr, String key) {
        bridge.workHandler.post(new DeviceInfoTask(bridge, key, paramStr, funcName, sessionId, callbackId));
    }

    public static void forwardResult(JsApiBridge bridge, String sessionId, int callbackId, JSONObject result) {
        bridge.sendResult(sessionId, callbackId, result);
    }

    public static void postSessionTask(JsApiBridge bridge, String funcName, String sessionId, int callbackId) {
        bridge.workHandler.post(new CookieClearTask(bridge, funcName, sessionId, callbackId));
    }

    /**
     * Like the neighbouring post helpers, this passes paramStr unchecked, and the task runs on the
     * work thread in posting order.
     */
    public static void postWebTask(JsApiBridge bridge, String funcName, String sessionId, int callbackId, String paramStr) {
        bridge.workHandler.post(new LaunchAppTask(bridge, funcName, paramStr, sessionId, callbackId));
    }

    public static void postDispatchTask(JsApiBridge bridge, String funcName, String sessionId, int callbackId, String paramStr) {
        InstallApkTask task = new InstallApkTask(bridge, funcName, sessionId, callbackId, paramStr);
        bridge.workHandler.post(task);
    }

    public static void postEventTask(JsApiBridge bridge, String funcName, String sessionId, int callbackId, String paramStr) {
        bridge.workHandler.post(new EmidErrCodeReportTask(bridge, paramStr, funcName, sessionId, callbackId));
    }

    /**
     * Only a null paramStr gets the null-params error; an empty string fails in the JSONObject
     * constructor and lands in the catch. All three keys must be present and timestamp must parse
     * as a long, or the catch sends an 'invoke ... exception' error.
     */
    public static void savePhoneSign(JsApiBridge bridge, String funcName, String sessionId, int callbackId, String paramStr) {
        if (paramStr == null) {
            bridge.sendError(sessionId, callbackId, "check_arg:params is null");
            return;
        }
        try {
            JSONObject object = new JSONObject(paramStr);
            String phoneNumber = object.getString("phoneNumber");
            long timestamp = Long.parseLong(object.getString("timestamp"));
            String sign = object.getString("sign");
            // Values are stored only when phoneNumber and sign are non-empty and timestamp is
            // positive. For example, timestamp "0" skips storage, while the reply below still
            // sends 0.
            if (!TextUtils.isEmpty(phoneNumber) && timestamp > 0L && !TextUtils.isEmpty(sign)) {
                // The decoded number is saved to PhoneCardStore prefs and is the key for the sign,
                // time and fetch time in SignStore.
                String phone = KingCardUrlHelper.decodeSecret(phoneNumber);
                PhoneCardStore.getInstance();
                PhoneCardStore.getPrefs().putString(PrefKeys.phoneNumberKey, phone);
                SignStore.store.ensureInit();
                SignStore.saveSign(phone, sign);
                SignStore.store.ensureInit();
                SignStore.saveTime(phone, timestamp);
                SignStore.store.ensureInit();
                SignStore.saveFetchTime(phone, System.currentTimeMillis());
            }
            bridge.sendCallback(sessionId, callbackId, 0);
            // Runs after the reply is queued, using the raw params string.
            OrderChecker.checkOrderByJson(paramStr);
        } catch (Exception e) {
            e.printStackTrace();
            bridge.sendError(sessionId, callbackId, "invoke " + funcName + "exception: " + e.getMessage());
        }
    }

    /**
     * quit discards messages still queued on the work thread. Clearing workThread makes a second
     * call do nothing.
     */
    public final void stopWorkThread() {
        try {
            if (workThread != null) {
                workThread.quit();
                workThread = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns a new mutable HashMap on each call, so callers can change their copy without
     * affecting others. For example, get("copy2Clipboard") returns 1500, and an unlisted name
     * returns null.
     */
    public static Map<String, Integer> buildApiIdMap() {
        Map<String, Integer> ids = new HashMap<>();
        ids.put("appKey", 3);
        ids.put("platform", 4);
        ids.put("apiVersion", 5);
        ids.put("isTcsWebview", 6);
        ids.put("checkPermission", 7);
        ids.put("shareTimeline", 300);
        ids.put("sendAppMessage", 301);
        ids.put("share2App", 302);
        ids.put("gotoQQSecure", 400);
        ids.put("setTitle", 500);
        ids.put("setRightTopBtnShowable", 501);
        ids.put("setMenuItemsShowable", 502);
        ids.put("customMenuItems", 505);
        ids.put("getLocation", 600);
        ids.put("getQQLoginState", 700);
        ids.put("getQQLoginKey", 701);
        ids.put("loginQQ", 702);
        ids.put("logoutQQ", 703);
        ids.put("loginWX", 704);
        ids.put("getWXLoginState", 705);
        ids.put("login", 710);
        ids.put("getActToken", 711);
        ids.put("isPkgInstalled", 800);
        ids.put("isPkgOfficial", 801);
        ids.put("getPkgVersionCode", 802);
        ids.put("getPkgVersionName", 803);
        ids.put("kcDownload", 901);
        ids.put("pauseDownloadTask", 902);
        ids.put("continueDownloadTask", 903);
        ids.put("checkDownloadState", 904);
        ids.put("installApp", 905);
        ids.put("getInfo", 1200);
        ids.put("getNetworkType", 1201);
        ids.put("launch3rdApp", 1300);
        ids.put("sendMessage", 1400);
        ids.put("copy2Clipboard", 1500);
        ids.put("toggleSoftInput", 1600);
        ids.put("clearAllCookie", 1601);
        ids.put("insertQQSecureUsageRecord", 1602);
        ids.put("stringEmid", 1604);
        ids.put("actionEmid", 1605);
        ids.put("kcManuallyLogin", 1607);
        ids.put("getUCSign", 1608);
        ids.put("onLogout", 1609);
        ids.put("getKcState", 1610);
        ids.put("SDKVersion", 1611);
        ids.put("phoneNumber", 1612);
        ids.put("JFtk", 1613);
        return ids;
    }

    /**
     * Returns true when the message is claimed, either by the interceptor or by one of the two
     * prefixes. Returns false for empty or unrecognized messages, or if anything throws outside
     * the inner catches. Work is only queued here; the page's reply arrives later through the send
     * methods.
     */
    public final boolean handleJsMessage(String origin, String message) {
        try {
            if (TextUtils.isEmpty(message)) {
                return false;
            }
            if (interceptor != null && interceptor.canHandle(origin, message)) {
                return true;
            }
            if (message.startsWith("#js_invoke#")) {
                // 11 is the length of '#js_invoke#', so the rest is the JSON payload.
                String trimmed = message.substring(11);
                String funcName = null;
                String sessionId = null;
                int callbackId = 0;
                String paramStr = null;
                // Fields are read in order, and a JSONException stops at the first missing one
                // while keeping what was already read. For example, a payload with sessionId and
                // callbackId but no funcName is dispatched with funcName and paramStr null.
                try {
                    JSONObject jsonObject = new JSONObject(trimmed);
                    sessionId = jsonObject.getString("sessionId");
                    callbackId = jsonObject.getInt("callbackId");
                    funcName = jsonObject.getString("funcName");
                    paramStr = jsonObject.getString("paramStr");
                } catch (JSONException ignored) {
                }
                try {
                    // The log text goes through XorCodec.urlEncodeXor and hex encoding before
                    // logging. A failure here only prints a stack trace and does not block
                    // dispatch.
                    AppLog.logError("js_test", "[js_invoke] " + String.valueOf(HexCodec.toHex(XorCodec.urlEncodeXor("invoke: " + callbackId + " " + funcName + " " + paramStr).getBytes())));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // If the constructor failed to build workHandler, the message is still reported as
                // handled but not dispatched.
                if (workHandler != null) {
                    workHandler.post(new BridgeActionDispatcher(this, funcName, sessionId, callbackId, paramStr));
                }
                return true;
            }
            if (message.startsWith("#js_on#")) {
                // 7 is the length of '#js_on#'.
                String trimmed = message.substring(7);
                String eventName = null;
                try {
                    JSONObject jsonObject = new JSONObject(trimmed);
                    // sessionId is read but not kept. A missing sessionId throws before eventName
                    // is read, so no init task is posted.
                    jsonObject.getString("sessionId");
                    eventName = jsonObject.getString("eventName");
                } catch (JSONException ignored) {
                }
                // Any eventName value posts the same BridgeInitTask.
                if (eventName != null) {
                    workHandler.post(new BridgeInitTask(this));
                }
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the key's string value, or queues an error and returns null for null params or a
     * parse failure; a missing key also counts, since getString throws. It returns "" for an empty
     * value, so callers must treat both null and "" as failure. For example, params {"url":""}
     * with key url sends 'argument url must not be null or empty' and returns "".
     */
    public final String requireStringArg(String funcName, String sessionId, int callbackId, String paramStr, String key) {
        String value = null;
        if (paramStr == null) {
            sendError(sessionId, callbackId, "check_arg:params is null");
            return value;
        }
        try {
            value = new JSONObject(paramStr).getString(key);
        } catch (JSONException e) {
            sendError(sessionId, callbackId, "invoke " + funcName + ", parse arguments exception: " + e.getMessage());
            return null;
        }
        if (value == null) {
            sendError(sessionId, callbackId, String.format("argument %s must not be null or empty", key));
            return null;
        } else if (!"".equals(value)) {
            return value;
        } else {
            sendError(sessionId, callbackId, String.format("argument %s must not be null or empty", key));
            return "";
        }
    }

    /**
     * Plain callback with no follow-up.
     */
    public final void sendCallback(String sessionId, int callbackId, Object result) {
        doCallback(sessionId, callbackId, result, null);
    }

    /**
     * ret is turned into a string, so result 0 becomes "0" and null becomes "null"; sessionId and
     * callbackId are also sent as strings. Everything runs on the main looper, and
     * callback.onComplete runs only after host.onString and the log call.
     */
    public final void doCallback(final String sessionId, final int callbackId, final Object result, final Callback2 callback) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("sessionId", "" + sessionId);
                        json.put("callbackId", "" + callbackId);
                        json.put("err_msg", "ok");
                        json.put("ret", "" + String.valueOf(result));
                    } catch (JSONException ignored) {
                        ignored.printStackTrace();
                    }
                    // The JSON is escaped before it is placed between single quotes in the
                    // JavaScript call; without this, a quote inside ret would end the string
                    // literal early.
                    String formatted = String.format("javascript:handleMessageFromTcs('onCallback', '%s')", toJsStringBody(json.toString()));
                    getHost(JsApiBridge.this).onString(formatted);
                    try {
                        AppLog.logError("js_test", "[doCallback Object]" + String.valueOf(HexCodec.toHex(XorCodec.urlEncodeXor("callbackId = " + callbackId + " content = " + formatted).getBytes())));
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    // Skipped if an earlier step throws, because the outer catch swallows the
                    // error.
                    if (callback != null) {
                        callback.onComplete();
                    }
                } catch (Throwable t2) {
                    t2.printStackTrace();
                }
            }
        });
    }

    /**
     * Same envelope as doCallback, but ret is the JSONObject itself, so the page gets nested JSON
     * instead of a string. A null result leaves ret out, because JSONObject.put with null removes
     * the key.
     */
    public final void sendResult(String sessionId, int callbackId, JSONObject result) {
        mainHandler.post(new Runnable() {
            // not set for plain results
            private Callback2 callback;

            public final void run() {
                try {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("sessionId", "" + sessionId);
                        json.put("callbackId", "" + callbackId);
                        json.put("err_msg", "ok");
                        json.put("ret", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String jsCallbackResult = String.format("javascript:handleMessageFromTcs('onCallback', '%s')",
                            toJsStringBody(json.toString()));
                    JsApiBridge.getHost(JsApiBridge.this).onString(jsCallbackResult);
                    try {
                        AppLog.logError("js_test",
                                "[doCallback Object]"
                                        + String.valueOf(HexCodec.toHex(XorCodec
                                        .urlEncodeXor(
                                                "callbackId = " + callbackId + " content = " + jsCallbackResult)
                                        .getBytes())));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    Callback2 listener = callback;
                    if (listener != null) {
                        listener.onComplete();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same envelope, with err_msg set to errMsg and ret fixed to "-1"; this log writes the plain
     * JSON. If building the JSON throws, no reply is sent.
     */
    public final void sendError(String sessionId, int callbackId, String errMsg) {
        mainHandler.post(new Runnable() {

            public final void run() {
                JSONObject json = new JSONObject();
                try {
                    json.put("sessionId", "" + sessionId);
                    json.put("callbackId", "" + callbackId);
                    json.put("err_msg", "" + errMsg);
                    json.put("ret", "-1");
                    String jsCallbackResult = String.format("javascript:handleMessageFromTcs('onCallback', '%s')",
                            toJsStringBody(json.toString()));
                    JsApiBridge.getHost(JsApiBridge.this).onString(jsCallbackResult);
                    AppLog.logError("js_test", "doCallbackError = " + json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Escapes the characters that would break a single-quoted JavaScript string: backslash, single
     * quote, CR, LF, U+2028 and U+2029. Each backslash is doubled, so JSON's own escapes survive:
     * {"a":"x\"y"} becomes {"a":"x\\"y"}, which JavaScript reads back as the original. For
     * example, it's becomes it\'s.
     */
    private static String toJsStringBody(String text) {
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Follow-up hook that runs on the main thread after a callback reply has been handed to the
     * host.
     */
    public interface Callback2 {
        void onComplete();
    }
}
