/*
 * Keeps one websocket session to the projection server bound, alive and reconnecting. Socket
 * setup, sends, socket events and restarts all run on one HandlerThread, so the shared fields
 * client, listener, retryCount and heartbeatCount change in one order. doConnect builds a
 * TransportWssClient with a fresh ClientListener in the Connecting state and arms a 1.5 s timeout.
 * onOpen zeroes retryCount, sends a bind, starts the heartbeat loop and notifies callbacks.
 * Incoming text is routed by its "type" field. Timeouts, socket errors or closes, missed
 * heartbeats, bind failures and send failures all go through nextRetryDelay and scheduleRestart,
 * which closes the old client and connects again.
 */
package com.lanvenex.projection.wan.websocket;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.net.NetUtils;
import com.lanvenex.aiagent.base.utils.AppContextHolder;
import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.ServerConfig;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.inter.DeviceRequestCallback;
import com.lanvenex.projection.wan.manager.WanDataManager;
import com.lanvenex.projection.wan.websocket.body.request.TVComReq;
import com.lanvenex.projection.wan.websocket.body.response.ConfigsRes;
import com.lanvenex.projection.wan.websocket.body.response.MsgRes;
import com.lanvenex.projection.wan.websocket.body.response.TvComRes;
import com.lanvenex.projection.wan.websocket.entity.Ack;
import com.lanvenex.projection.wan.websocket.entity.Config;
import com.lanvenex.projection.wan.websocket.entity.Heartbeat;
import com.lanvenex.projection.wan.websocket.entity.Msg;
import com.lanvenex.transmissionsdk.connect.TransportWssClient;
import com.tencent.news.perf.hook.ThreadEx;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投屏长连接管理类
 */

public class WanWssClientManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    public static volatile WanWssClientManager instance = null;

    /**
     * Replaced by each doConnect and set to null by closeClient, so readers copy it into a local
     * first, as sendMessage does.
     */
    public TransportWssClient client;
    public DeviceWrapper device;
    /**
     * A new listener is made for each connection attempt; its runState is what
     * isConnectingOrConnected and closeClient check.
     */
    public ClientListener listener;
    /**
     * Used as a concurrent set: key and value are the same callback, so adding one callback twice
     * leaves a single entry.
     */
    public final ConcurrentHashMap<ConnectionCallback, ConnectionCallback> connectionCallbacks = new ConcurrentHashMap<>();
    /**
     * Immediate bind resends after failed bind replies; a successful bind zeroes it.
     */
    public int bindRetryCount = 0;
    /**
     * Heartbeats sent since the last heartbeat reply; any reply sets it back to 0.
     */
    public int heartbeatCount = 0;
    public final ConcurrentHashMap<DeviceRequestCallback, DeviceRequestCallback> messageListeners = new ConcurrentHashMap<>();
    /**
     * Drives nextRetryDelay, is sent inside the bind message, and is zeroed when a socket opens.
     */
    public int retryCount = 0;  // 重连次数

    /**
     * Every task in this class is posted here, so they run one at a time on the "client_manager"
     * thread.
     */
    public final Handler handler;
    /**
     * Filled with defaults in the constructor and overwritten by a server "config" message; times
     * are kept in milliseconds.
     */
    public final Config config;
    /**
     * Delays in ms, three tiers of three. nextRetryDelay picks the row from the retry count and
     * the column at random; row 0 gives 20, 30 or 40 s.
     */
    public static final int[][] retryDelays = {{20 * 1000, 30 * 1000, 40 * 1000}
            , {50 * 1000, 60 * 1000, 70 * 1000}
            , {110 * 1000, 120 * 1000, 130 * 1000}};
    /**
     * Kept as a single instance so that removeCallbacks(restartTask) cancels every pending
     * restart.
     */
    public final Runnable restartTask = this::onRestart;
    /**
     * Self-rescheduling loop, started in onOpen and stopped by removeAllCallbacks. With the
     * defaults (15 s, failNum 3), three ticks raise the count 0→1→2→3 with no reply. The fourth
     * tick then schedules a restart instead of sending, and it does not repost itself.
     */
    public final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            //心跳未回复次数达到上限时重启
            if (heartbeatCount == config.heartbeat.failNum && client != null) {
                heartbeatCount = 0;
                //等待一定时间重连
                int delay = nextRetryDelay();
                scheduleRestart(delay);
                return;
            }
            heartbeatCount++;
            sendHeartbeat();
            handler.postDelayed(this, config.heartbeat.period);
        }
    };

    /**
     * Starts the dedicated looper thread and sets defaults used until a config arrives: a 15 s
     * heartbeat, 3 misses, an ack window of 20 and an ack period of 60 s.
     */
    public WanWssClientManager() {
        HandlerThread thread = ThreadEx.newHandlerThread("client_manager");
        thread.start();
        handler = new Handler(thread.getLooper());
        config = new Config();
        config.heartbeat = new Heartbeat();
        config.heartbeat.period = 15 * 1000;
        config.heartbeat.failNum = 3;
        config.ack = new Ack();
        config.ack.window = 20;
        config.ack.period = 60 * 1000;
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists.
     */
    public static WanWssClientManager getInstance() {
        if (instance == null) {
            synchronized (WanWssClientManager.class) {
                if (instance == null)
                    instance = new WanWssClientManager();
            }
        }
        return instance;
    }

    /**
     * 连接投屏服务
     *
     * @param device 要投屏的设备
     */
    public boolean connect(@Nullable DeviceWrapper device, @Nullable ConnectionCallback callback) {
        InteractLog.info(TAG, "connect call " + device);
        this.device = device;
        addConnectionCallback(callback);
        doConnectAsync();
        return true;
    }

    /**
     * Posted so it runs in order after any connect or restart already queued.
     */
    public void disconnect(ConnectionCallback callback) {
        handler.post(() -> disconnectInternal(callback));
    }

    /**
     * Removes the callback before telling it, so it gets no later notices. closeClient marks the
     * state Closing, so the socket's own close event neither notifies other callbacks nor
     * schedules a restart.
     */
    private void disconnectInternal(ConnectionCallback callback){
        synchronized(WanWssClientManager.class) {
            if (callback != null){
                connectionCallbacks.remove(callback);
                callback.onDisconnected();
            }
            closeClient();
        }
    }

    /**
     * 客户端是否已连接或者正在连接
     *
     * @return TRUE：不需要连接<br> FALSE: 需要连接
     */
    public boolean isConnectingOrConnected() {
        if (listener != null) {
            InteractLog.info(TAG, "isNotNeedConnect:" + listener.runState);
            if (listener.runState == RunState.Connecting || listener.runState == RunState.Connected) {
                return true;
            }
        }
        return false;
    }

    public boolean isOpen() {
        if (client == null) {
            return false;
        }
        return client.isOpen();
    }

    /**
     * Ignores null; a listener added twice is stored once.
     */
    public void addMessageListener(DeviceRequestCallback callback) {
        if (callback != null) {
            messageListeners.put(callback, callback);
        }
    }

    public void addConnectionCallback(ConnectionCallback callback) {
        if (callback != null) {
            connectionCallbacks.put(callback, callback);
        }
    }

    /**
     * A null exception passed to onConnectResult means success; onDisconnected follows a drop or
     * an explicit disconnect.
     */
    public interface ConnectionCallback {
        /**
         * client 连接结果通知
         */
        void onConnectResult(TransmissionException exception);

        /**
         * client关闭通知
         */
        void onDisconnected();
    }

    /**
     * The server sends its periods in seconds and they are stored as ms, so a period of 30 becomes
     * 30000. heartbeatTask reads config on every run, so a new period takes effect on the next
     * tick.
     */
    public final void handleConfig(String msg) {

        ConfigsRes configRes = GsonHolder.getGson().fromJson(msg, ConfigsRes.class);
        config.heartbeat.period = configRes.config.heartbeat.period * 1000;
        config.heartbeat.failNum = configRes.config.heartbeat.failNum;
        config.ack.window = configRes.config.ack.window;
        config.ack.period = configRes.config.ack.period * 1000;
    }

    /**
     * A null reply or null result counts as a failure. The first three failures resend the bind at
     * once (count 1, 2, 3), and the fourth falls back to a delayed restart.
     */
    public final void handleBindResponse(String msg) {

        TvComRes res = GsonHolder.getGson().fromJson(msg, TvComRes.class);
        // As with the other replies, result code 0 is success and resets the retry counter;
        // anything else is a bind failure.
        if (res == null || res.result == null || res.result.code != 0) {
            //绑定失败立刻重试
            InteractLog.info(TAG, "bind fail retry");
            // The counter is not reset on the restart path, so while it stays at 3 each further
            // failed bind goes straight to a restart until a success zeroes it.
            if (bindRetryCount < 3) {
                bindRetryCount++;
                InteractLog.error(TAG, "resendBindMsg ");
                sendBindMessage();
            } else {
                //等待一定时间重连
                int delay = nextRetryDelay();
                scheduleRestart(delay);

                InteractLog.error(TAG, "bind fail, phone will probably  not receive tv message");
            }
        } else {
            bindRetryCount = 0;
        }
    }

    /**
     * 心跳回复，重置心跳计数
     */
    public final void resetHeartbeatCount() {
        heartbeatCount = 0;
    }

    /**
     * Passes the raw text to each message listener through onRequestError with a null third
     * argument. It then parses the text, and if the body has no msg it fills in an empty Msg and
     * TsVideoInfo, so processMsg never sees a null msg or video.
     */
    public final void handleMessage(String msg) {
        for (DeviceRequestCallback callback : messageListeners.keySet()) {
            callback.onRequestError(device, msg, null);
        }
        MsgRes msgRes = GsonHolder.getGson().fromJson(msg, MsgRes.class);

        if (msgRes != null) {
            if (msgRes.msg == null) {
                msgRes.msg = new Msg();
                msgRes.msg.video = new TsVideoInfo();
            }

            WanDataManager.getInstance().processMsg(msgRes);
        }
    }

    /**
     * With no network it only reschedules itself; each check raises retryCount, so the waits grow
     * to the 110–130 s tier. Otherwise it closes first, which marks the old listener Closing, so
     * doConnect's state check lets a new client be built.
     */
    public final void onRestart() {
        if (!NetUtils.isNetworkConnected(AppContextHolder.getAppContext())) {
            InteractLog.info(TAG, "restart,network is not Available, cancel restart ");
            int delay = nextRetryDelay();
            scheduleRestart(delay);
            return;
        }
        closeClient();
        doConnect();
    }

    /**
     * A delay of 0 or less posts the restart to run as soon as the handler is free.
     */
    public void scheduleRestart(long delay) {
        InteractLog.info(TAG, "restart call,delay Time:" + delay);
        if (delay > 0) {
            handler.postDelayed(restartTask, delay);
        } else {
            handler.post(restartTask);
        }
    }

    /**
     * Queues the send on the handler thread so it never runs alongside connect or close work.
     */
    public final void postMessage(String msg) {
        handler.post(() -> sendMessage(msg));
    }

    /**
     * The current retryCount is built into the bind request.
     */
    public final void sendBindMessage() {
        String msg = new TVComReq().build("bind", retryCount);
        postMessage(msg);
    }

    public final void sendHeartbeat() {
        String msg = new TVComReq().build("heartbeat", 0);
        postMessage(msg);
    }

    /**
     * Reads client once so a close on the handler cannot null it mid-send. An empty text or
     * missing client is only logged, as is a closed client. A not-connected exception during send
     * schedules a restart.
     */
    private void sendMessage(String msg) {
        TransportWssClient wsClient = client;
        if (!TextUtils.isEmpty(msg) && wsClient != null) {
            if (wsClient.isOpen()) {
                try {
                    wsClient.send(msg);
                    InteractLog.info(TAG, "send Message:" + msg);
                } catch (WebsocketNotConnectedException e) {
                    InteractLog.info(TAG, "send Message exception:" + e.getMessage());
                    int delay = nextRetryDelay();
                    scheduleRestart(delay);
                }
            } else {
                InteractLog.error(this.TAG, "send Message fail, client is close.pls connect first");
            }
        } else {
            InteractLog.info(this.TAG, "send Message fail,pls check message or client");
        }
    }

    /**
     * First call returns 1000 ms. The second uses row 0 (20–40 s), the third row 1 (50–70 s), and
     * the fourth and later are capped at 4 and use row 2 (110–130 s). nextInt(3) yields a column
     * from 0 to 2.
     */
    public final int nextRetryDelay() {
        retryCount += 1;
        int delay = 1000;
        if (retryCount == 1) {
            return delay;
        }
        try {
            int cappedCount = Math.min(retryCount, 4);

            //选取第几组延迟时间
            int retryPart = cappedCount - 2;
            //选取该组中的第几个时间
            int retryTime = new Random().nextInt(3);
            if (retryTime > 2) {
                retryTime = 0;
            }
            delay = retryDelays[retryPart][retryTime];
        } catch (Exception e) {
        }
        return delay;
    }


    /**
     * Must run on the handler. The state is set to Connecting before the client exists, so a
     * doConnect queued at the same time only reports success. Any exception during setup reports
     * code -1 with its message to every callback.
     */
    public final void doConnect() {
        if (isConnectingOrConnected()) {
            InteractLog.info(this.TAG, "connect: has connected");
            notifyConnectResult(null);
            return;
        }

        try {
            URI wssUri = new URI(String.format("wss://%s/tv/web-channel/connect", ServerConfig.getConnectHost()));
            listener = new ClientListener();
            listener.setRunState(RunState.Connecting);
            client = new TransportWssClient(wssUri, listener);
            client.setConnectionLostTimeout(0);
            client.connect();
            InteractLog.info(this.TAG, client + " connect, wss_host:" + wssUri.getHost());
            // If onOpen has not removed this task within 1.5 s, onConnectTimeout schedules a
            // restart.
            handler.postDelayed(listener.timeoutTask, 1500);
        } catch (Throwable e) {
            InteractLog.error(this.TAG, "connect error:" + e.getMessage());
            notifyConnectResult(new TransmissionException(-1, e.getMessage()));
        }
    }

    public void doConnectAsync() {
        handler.post(this::doConnect);
    }


    /**
     * Does nothing while the state is Closing or Closed. Setting Closing before close() means the
     * close event this causes is treated as requested: no disconnect notice and no restart.
     */
    public final void closeClient() {
        if (listener != null) {
            if (listener.runState == RunState.Closed) {
                InteractLog.info(TAG, "close,has closed");
                return;
            }
            if (listener.runState == RunState.Closing) {
                //正在关闭中
                InteractLog.info(TAG, "close,has closed");
                return;
            }
            listener.runState = RunState.Closing;
        }
        if (client != null) {
            client.close();
            client = null;
        }
    }

    /**
     * null means connected; each registered callback is told, in the map's iteration order.
     */
    public final void notifyConnectResult(TransmissionException e) {
        for (ConnectionCallback callback : connectionCallbacks.keySet()) {
            InteractLog.error(TAG, "onConnected:" + callback);
            callback.onConnectResult(e);
        }
    }

    public final void notifyDisconnected() {
        for (ConnectionCallback callback : connectionCallbacks.keySet()) {
            InteractLog.error(TAG, "onConnected:" + callback);
            callback.onDisconnected();
        }
    }


    /**
     * Moves from Invalid to Connecting, then Connected, and ends in Closing, Closed or Error.
     */
    public enum RunState {
        Invalid(-1),
        Connecting(0),
        Connected(1),
        Closing(2),
        Closed(3),
        Error(4);

        public int state;

        RunState(int state) {
            this.state = state;
        }
    }

    /**
     * Socket events may arrive on any thread; each is reposted to the handler, so state changes
     * run in order with the manager's own tasks.
     */
    public class ClientListener implements TransportWssClient.WssListener {
        public RunState runState = RunState.Invalid;

        public final Runnable timeoutTask = this::onConnectTimeout;

        private void onConnectTimeout() {
            InteractLog.info(TAG, "connect time out ,runState:" + runState);

            int delay = nextRetryDelay();
            scheduleRestart(delay);
        }

        /**
         * Cancels the connect timeout, binds, starts heartbeats one period later, and only then
         * tells callbacks the result.
         */
        private void onOpen() {
            InteractLog.info(TAG, client + " websocket onOpen,runState:" + runState);
            runState = RunState.Connected;

            retryCount = 0;
            handler.removeCallbacks(timeoutTask);

            //绑定
            sendBindMessage();
            handler.postDelayed(heartbeatTask, config.heartbeat.period);

            //通知连接结果
            notifyConnectResult(null);
        }

        /**
         * Pending heartbeat, timeout and restart tasks are cleared first, so only the restart
         * scheduled here survives. Only a Connecting or Connected session notifies and restarts.
         * If a close follows this error, it sees Error and stays quiet, so a drop is handled once.
         */
        private void onError2(Exception ex) {
            InteractLog.info(TAG, client + " onError:" + ex.getMessage() + " runState:" + runState);
            removeAllCallbacks();

            RunState state = runState;
            runState = RunState.Error;
            if (state == RunState.Connecting || state == RunState.Connected) {
                //通知连接断开
                notifyDisconnected();

                int delay = nextRetryDelay();
                scheduleRestart(delay);
            }
        }

        /**
         * Same guard as onError2: a close after closeClient (state Closing) or after an error
         * (state Error) neither notifies nor restarts.
         */
        private void onClose2(int code, String reason, boolean remote) {
            InteractLog.info(TAG, client + " onClose code=" + code + ", reason=" + reason + ", remote=" + remote + " runState:" + runState);
            removeAllCallbacks();

            RunState state = runState;
            runState = RunState.Closed;

            if (state == RunState.Connecting || state == RunState.Connected) {
                //通知连接断开
                notifyDisconnected();

                int delay = nextRetryDelay();
                scheduleRestart(delay);
            }
        }

        /**
         * Text that is not JSON, or lacks "type", leaves type empty and the message is dropped
         * after logging.
         */
        private void onMessage2(String msg) {
            InteractLog.info(TAG, client + " onMessage:" + msg);
            String type = null;
            try {
                JSONObject jsonObj = new JSONObject(msg);
                type = jsonObj.optString("type");
            } catch (JSONException ignore) {
                InteractLog.info(TAG, "onMessage fail:" + ignore.getMessage());
            }
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "bind":
                        handleBindResponse(msg);
                        break;
                    case "heartbeat":
                        resetHeartbeatCount();
                        break;
                    case "msg":
                        handleMessage(msg);
                        break;
                    case "config":
                        handleConfig(msg);
                        break;
                    default:
                        InteractLog.info(TAG, "unknown message type");
                        break;
                }
            }
        }

        public void setRunState(RunState state) {
            runState = state;
        }

        @Override
        public void onMessage(String msg) {
            handler.post(() -> onMessage2(msg));
        }

        /**
         * Binary frames are ignored.
         */
        @Override
        public void onBinaryMessage(ByteBuffer buffer) {

        }

        @Override
        public void onError(Exception e) {
            handler.post(() -> onError2(e));
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            handler.post(this::onOpen);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            handler.post(() -> onClose2(code, reason, remote));
        }

        /**
         * Removing restartTask also cancels restarts queued by earlier failures, so one failure
         * event leads to at most one pending restart.
         */
        public final void removeAllCallbacks() {
            handler.removeCallbacks(heartbeatTask);
            handler.removeCallbacks(timeoutTask);
            handler.removeCallbacks(restartTask);
        }
    }

    /**
     * Log tag for every message in this class.
     */
    private static String TAG = "WanWssClientManager";
}
