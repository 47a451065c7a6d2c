/*
 * Sends one combined JSON request for all registered handlers and routes the parsed reply back to
 * them, throttled per session. setListener stores the client callback and registers the schedule,
 * settings and state handlers. start then creates a looper thread whose first task is run(), which
 * may schedule checkTask and then flushes the callback. checkTask picks an interval from the
 * session's last result code and may post requestTask. requestTask merges every handler's
 * fillRequest output, sends it, passes a successful reply to each handler and records the time and
 * code.
 */
package com.tencent.highway.hlaccsdk.common.platform.handlers;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.highway.hlaccsdk.common.AppContext;
import com.tencent.highway.hlaccsdk.common.base.AppSession;
import com.tencent.highway.hlaccsdk.common.base.RemoteConfig2;
import com.tencent.highway.hlaccsdk.common.http.HttpRequest;
import com.tencent.highway.hlaccsdk.common.http.HttpResponse;
import com.tencent.highway.hlaccsdk.common.platform.ClientLifecycle;
import com.tencent.highway.hlaccsdk.common.platform.HalleyPreferences;
import com.tencent.highway.hlaccsdk.common.utils.DeviceUtils;
import com.tencent.highway.hlaccsdk.common.utils.HLAccLog;
import com.tencent.news.perf.hook.ThreadEx;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformManager implements com.tencent.highway.hlaccsdk.common.platform.PlatformManager, Runnable {
    /**
     * Shared instance through which the handlers reach the callback.
     */
    public static PlatformManager INSTANCE = new PlatformManager();
    private static final String TAG = "PlatformHandler";
    public ClientLifecycle callback;
    /**
     * Decides on the looper thread whether a request is due. Any Throwable is swallowed, so a
     * failed check does not end the looper thread.
     */
    public Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            try {
                HLAccLog.verbose(PlatformManager.TAG, "checkTask start");
                String curSession = AppSession.getSessionKey();
                RequestRecord record = PlatformManager.this.loadRecord(curSession);
                long now = SystemClock.elapsedRealtime();
                int minInterval = PlatformManager.this.computeInterval(record.lastCode);
                // Debug mode skips both the interval check and the requesting check. requestTask
                // still returns early if a request is already in flight.
                if (AppContext.isDebug()) {
                    HLAccLog.verbose(PlatformManager.TAG, "post requestTask when debug");
                    PlatformManager.this.handler.removeCallbacks(PlatformManager.this.requestTask);
                    PlatformManager.this.handler.postDelayed(PlatformManager.this.requestTask, 0);
                } else if ((now - record.lastRequestTime > minInterval || now < record.lastRequestTime) && !PlatformManager.this.requesting) {
                    HLAccLog.verbose(PlatformManager.TAG, "post requestTask");
                    // Removing first keeps at most one requestTask queued.
                    PlatformManager.this.handler.removeCallbacks(PlatformManager.this.requestTask);
                    PlatformManager.this.handler.postDelayed(PlatformManager.this.requestTask, 0);
                }
            } catch (Throwable th) {
            }
        }
    };
    public Handler handler;
    /**
     * Keyed by getName, so a handler registered under an existing name replaces the old one.
     */
    public Map<String, PlatformHandler> handlers = new ConcurrentHashMap<>();
    /**
     * Per-session throttle records: loadRecord fills them lazily from preferences and
     * persistRecords writes them back.
     */
    public Map<String, RequestRecord> records = new HashMap<>();
    public Runnable requestTask = new Runnable() {
        @Override
        public void run() {
            if (PlatformManager.this.requesting) {
                HLAccLog.verbose(PlatformManager.TAG, "isRequesting, just ignore..");
                return;
            }
            PlatformManager.this.requesting = true;
            int errCode = 0;
            try {
                HLAccLog.verbose(PlatformManager.TAG, "requestTask start");
                AppSession.touchSession();
                JsonParams params = new JsonParams();
                // Map iteration order is unspecified, so no handler can rely on filling its fields
                // before another.
                for (PlatformHandler platformHandler : PlatformManager.this.handlers.values()) {
                    platformHandler.fillRequest(params);
                }
                byte[] data = params.toBytes();
                if (data != null && data.length > 0) {
                    HLAccLog.verbose(PlatformManager.TAG, "PlatformHandler request:" + new String(data));
                    Map<String, String> httpParams = new HashMap<>();
                    httpParams.put("Content-Type", "application/json");
                    // Debug builds send to the test endpoint and other builds to the production
                    // one. The body is the merged JSON.
                    HttpRequest httpReq = new HttpRequest(AppContext.isDebug() ? "https://upload-test.example/dispatch/api/v1/dispatch?ip=203.0.113.34" : "https://upload.example/dispatch/api/v1/dispatch"
                            , false, httpParams, data, 15000);
                    httpReq.setTag("platform");
                    HLAccLog.verbose(PlatformManager.TAG, "HttpPlatform req url:" + (!AppContext.isDebug() ? "https://upload.example/dispatch/api/v1/dispatch" : "https://upload-test.example/dispatch/api/v1/dispatch?ip=203.0.113.34"));
                    HttpResponse rsp = httpReq.execute();
                    HLAccLog.verbose(PlatformManager.TAG, "HttpPlatform rspCode:" + rsp.rspCode + ",httpStatus:" + rsp.httpStatus + ",errorInfo:" + rsp.errorInfo);
                    // Only a transport code of 0 together with HTTP 200 is parsed; any other
                    // outcome stores the transport code, or else the HTTP status, as the failure.
                    if (rsp.rspCode == 0 && rsp.httpStatus == 200) {
                        if (DeviceUtils.isEmpty(rsp.data)) {
                            // successful transport but no body
                            errCode = -320;
                        } else {
                            try {
                                String rspData = new String(rsp.data);
                                JSONObject jsonRsp = new JSONObject(rspData);
                                HLAccLog.verbose(PlatformManager.TAG, "HttpPlatform rspData:" + rspData);
                                // A reply without a result field reads as 0 and counts as success.
                                int errorResult = jsonRsp.optInt("result");
                                if (errorResult == 0) {
                                    AppSession.touchSession();
                                    // Every handler receives the whole reply and picks out its own
                                    // section.
                                    for (PlatformHandler platformHandler2 : PlatformManager.this.handlers.values()) {
                                        platformHandler2.onResponse(jsonRsp);
                                    }
                                } else {
                                    HLAccLog.error(PlatformManager.TAG, "platform rsp retCode is not 0: errorResult:" + errorResult);
                                    errCode = -1001;
                                    rsp.errorInfo = "platform rsp is not correct, when result is:" + errorResult;
                                }
                            } catch (Throwable t) {
                                // Reached when the body is not JSON or a handler's onResponse
                                // throws.
                                errCode = -321;
                                rsp.errorInfo = t.getLocalizedMessage();
                            }
                        }
                    } else {
                        // Example: transport code 0 with HTTP 503 stores 503. A non-zero transport
                        // code is stored whatever the HTTP status.
                        errCode = rsp.rspCode != 0 ? rsp.rspCode : rsp.httpStatus;
                    }
                    // rsp goes to reportResult on success and on every failure, carrying any
                    // errorInfo set above.
                    httpReq.reportResult(rsp);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                // Runs even when the request throws, so every attempt's time is recorded and
                // persisted, which keeps the throttle across process restarts. errCode is still 0
                // when nothing above set it.
                RequestRecord record = PlatformManager.this.loadRecord(AppSession.getSessionKey());
                record.lastRequestTime = SystemClock.elapsedRealtime();
                record.lastCode = errCode;
                PlatformManager.this.persistRecords();
                PlatformManager.this.requesting = false;
                PlatformManager.this.handler.removeCallbacks(PlatformManager.this.requestTask);
            }
        }
    };
    public boolean requesting = false;
    public boolean started = false;

    /**
     * lastRequestTime is an elapsedRealtime value in milliseconds, and lastCode is 0 on success or
     * else the stored failure code. A new record holds zeros for both.
     */
    public class RequestRecord {
        public long lastRequestTime;
        public int lastCode;

        public RequestRecord() {
        }
    }

    public static PlatformManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        // A startup check happens only when this remote switch reads 1, and it is posted 100 ms
        // later.
        if (RemoteConfig2.getConfigInt("http_platform_start_update_on", 0, 1, 0) == 1) {
            postCheck(100);
        }
        // flush runs whether or not a check was scheduled, so the callback must already be set.
        this.callback.flush();
    }

    @Override
    public void stop() {
        HLAccLog.verbose(TAG, "trigger Platform...");
        postCheck(0);
    }

    @Override
    public void refresh() {
        ((Refreshable) this.handlers.get("settings")).refresh();
    }

    @Override
    public void trigger() {
        ((Triggerable) this.handlers.get("scheduler")).trigger();
    }

    @Override
    public void start() {
        if (!this.started) {
            HandlerThread thread = ThreadEx.newHandlerThreadWithPriority("HLAcc_Schedule", 10);
            thread.start();
            this.handler = new Handler(thread.getLooper());
            // The looper thread runs this manager's run(), which calls callback.flush, so
            // setListener must be called before start.
            this.handler.post(this);
            this.started = true;
        }
    }

    @Override
    public void setListener(ClientLifecycle callback) {
        this.callback = callback;
        // Calling this again replaces all three handlers with new instances, and the new
        // SettingsHandler posts another cache load.
        registerHandler(new ScheduleHandler());
        registerHandler(new SettingsHandler());
        registerHandler(new StateHandler());
    }

    public ClientLifecycle getCallback() {
        return this.callback;
    }

    public final void registerHandler(PlatformHandler handler) {
        this.handlers.put(handler.getName(), handler);
    }

    /**
     * Reads stored records only while the map is empty; after that the map is the source. A
     * session with no record gets a zeroed one, so a check requests once the time since boot
     * exceeds the interval. Stored JSON that fails to parse is logged, and any records read before
     * the failure are kept.
     */
    public final RequestRecord loadRecord(String curSession) {
        if (this.records.isEmpty()) {
            try {
                String value = HalleyPreferences.getString2("apnrecords", "", true);
                if (!value.isEmpty()) {
                    JSONObject json = new JSONObject(value);
                    Iterator<String> keyIter = json.keys();
                    while (keyIter.hasNext()) {
                        String key = keyIter.next();
                        if (!TextUtils.isEmpty(key)) {
                            JSONObject recordJson = json.optJSONObject(key);
                            if (recordJson != null) {
                                RequestRecord record = new RequestRecord();
                                record.lastCode = recordJson.optInt("lastCode");
                                record.lastRequestTime = recordJson.optLong("lastReqTime");
                                this.records.put(key, record);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RequestRecord record2 = this.records.get(curSession);
        if (record2 != null) {
            return record2;
        }
        record2 = new RequestRecord();
        this.records.put(curSession, record2);
        return record2;
    }

    /**
     * Example: code 0 uses the succ key with a default of 60000; -3 or -4 uses nonet with 30000;
     * any other code, such as 503, uses fail with 60000. The chosen default is passed along with
     * the fixed values 60000 and 43200000.
     */
    public final int computeInterval(int lastCode) {
        // -3 and -4 use the "nonet" interval
        String str;
        if (lastCode == 0) {
            str = "http_platform_update_interval_succ";
        } else if (lastCode == -4 || lastCode == -3) {
            str = "http_platform_update_interval_nonet";
        } else {
            str = "http_platform_update_interval_fail";
        }
        int def = 60000;
        if (lastCode != 0) {
            if (lastCode == -4 || lastCode == -3) {
                def = 30000;
            } else {
                def = 60000;
            }
        }
        return RemoteConfig2.getConfigInt(str, 60000, 43200000, def);
    }

    /**
     * Writes every session as an object with lastCode and lastReqTime, the names loadRecord reads.
     * An empty map writes nothing and leaves the stored value as it was, and an entry that fails
     * to serialize is skipped.
     */
    public final void persistRecords() {
        JSONObject json;
        JSONObject m;
        if (!this.records.isEmpty()) {
            json = new JSONObject();
            for (Map.Entry<String, RequestRecord> entry : this.records.entrySet()) {
                RequestRecord record = entry.getValue();
                m = new JSONObject();
                try {
                    m.put("lastCode", record.lastCode);
                    m.put("lastReqTime", record.lastRequestTime);
                    json.put(entry.getKey(), m);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            HalleyPreferences.putString2("apnrecords", json.toString(), true);
        }
    }

    /**
     * Removing before posting collapses repeated calls into one pending check at the latest given
     * delay. The handler must exist, so start has to come first.
     */
    public final void postCheck(long delay) {
        this.handler.removeCallbacks(this.checkTask);
        this.handler.postDelayed(this.checkTask, delay);
    }
}
