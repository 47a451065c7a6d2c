/*
 * Singleton that owns the push websocket client, frames and sends protobuf requests, and matches
 * replies to callbacks by sequence id. sendRequest registers a pooled PendingRequest2 under a new
 * seq and sends a ProtoUtil packet. Binary frames go through FrameHandler to onPacket, which
 * removes the entry and either posts a pushed message to the MessageListener or parses a typed
 * reply for its callback. One delayed task expires requests older than 15 seconds, while a socket
 * close or failure fails every pending request at once. It also drives HeartbeatTask, tracks
 * foreground state for connection stats, reconnects after login success and can stop the socket
 * after a config-driven delay.
 */
package com.tencent.ilivesdk.roompushservice.impl.wspush.proto;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.protobuf.GeneratedMessageLite;
import com.tencent.falco.base.libapi.datareport.DataReportBuilder;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.base.libapi.login.ButtonBinder;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.ilivesdk.roompushservice.impl.stat.PushStat;
import com.tencent.ilivesdk.roompushservice.impl.wspush.websocket.PushListener;
import com.tencent.ilivesdk.roompushservice.impl.wspush.websocket.RoomPushWsClient;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mercury.protocol.Protocol$EOpDefines;
import mercury.protocol.Protocol$Msg;

import okhttp3.Response;

import okio.ByteString;

/**
 * Dispatcher that bridges websocket protobuf binary packets with request/response callbacks.
 * It manages websocket lifecycle, heartbeat, packet parsing, and generic proto message routing.
 */
public class ProtoDispatcher implements HeartbeatTimeoutListener,
        PushListener, LifecycleObserver, ButtonBinder {

    private static final String TAG = "ProtoDispatcher";
    /**
     * Keyed by seq id. Entries are added inside the synchronized sendRequest but removed from
     * onPacket and checkTimeouts without that lock, hence the concurrent map.
     */
    public final Map<Integer, PendingRequest2> pendingRequests = new ConcurrentHashMap<>();

    /**
     * 15000 ms. It serves both as the age at which a request expires and as the delay between
     * timeout checks.
     */
    private static final int DEFAULT_REQUEST_TIMEOUT_MS = 15 * 1000;;
    public final Runnable timeoutCheckTask = this::onTimeoutTick;

    public static final ProtoDispatcher INSTANCE =  new ProtoDispatcher();
    public volatile RoomPushWsClient wsClient;
    public MessageListener messageListener;
    public ConnectListener connectListener;
    public GeneralInfo generalInfo;
    public LiveConfigServiceInterface configService;
    public LoginServiceInterface loginManager;
    /**
     * Set when the auto-stop timer fires. While it is true, onLoginSuccess does not reconnect;
     * cancelAutoStop clears it.
     */
    public boolean stopPending = false;
    /**
     * True while a timeout check is queued on the handler. It is cleared once a check finds the
     * map empty.
     */
    public boolean timeoutCheckScheduled = false;

    public DataReporter collectSubscription;

    /**
     * foregroundTime, connectStartTime, inBackground and lastConnectOk are only read when building
     * PushStat connection reports.
     */
    public long foregroundTime = System.currentTimeMillis();
    public long connectStartTime = System.currentTimeMillis();
    public boolean inBackground = false;
    public boolean lastConnectOk = true;

    public final Runnable autoStopTask = this::onAutoStopTimeout;

    private ProtoDispatcher() {
    }

    public static ProtoDispatcher getInstance() {
        return INSTANCE;
    }

    public static void deliverResponse(ResponseCallback callback,
                                       GeneratedMessageLite resp) {
        callback.onResponse(resp);
    }

    private void notifyTimeout(ResponseCallback callback) {
        if (callback != null) {
            callback.onError(
                    -1,
                    new Exception(
                            String.format(
                                    Locale.ENGLISH,
                                    "request timeout(%d s)",
                                    DEFAULT_REQUEST_TIMEOUT_MS
                            )
                    )
            );
        }
    }

    public static void notifyParseError(ResponseCallback callback) {
        callback.onError(-3, new Exception("parse error"));
    }

    private void onTimeoutTick() {
        checkTimeouts(true);
    }

    /**
     * Stops the heartbeat and closes the socket but keeps the wsClient object, so
     * refreshConnection can reopen it later.
     */
    private void onAutoStopTimeout() {
        Logger2.info(TAG, "execute mAutoCheckStopWsTaskRunnable");
        stopHeartbeat();
        stopWsClient();
        // Restores lastConnectOk to its initial true, which onReconnect had set to false.
        lastConnectOk = true;
        stopPending = true;
    }

    /**
     * These lifecycle callbacks arrive because connectWs registers this object with the
     * process-wide ProcessLifecycleOwner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        inBackground = true;
        Logger2.info(TAG, "onBackground!");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        inBackground = false;
        foregroundTime = System.currentTimeMillis();
        Logger2.info(TAG, "onForeground!");
    }

    @Override
    public void onLoginSuccess() {
        // This runs only when a client already exists and no auto-stop has fired. It tears down
        // the heartbeat and socket, then rebuilds and reopens the connection.
        if (wsClient != null && !stopPending) {
            stopHeartbeat();
            stopWsClient();
            Logger2.info(TAG, " switch account success re connect ws");
            // Passing true forces a new RoomPushWsClient for the same generalInfo and detaches the
            // old client's listener.
            connectWs(generalInfo, true);
            refreshConnection();
        }
    }

    @Override
    public void onTextMessage(String msg) {
        Logger2.info(TAG, "ws onMessage text");
    }

    /**
     * Runs on the handler thread through postDispatch. A frame that fails to parse as Protocol$Msg
     * is passed to the listener's onError instead of onMessage.
     */
    private void dispatchMessage(ByteString message) {
        Protocol$Msg msg;
        if (messageListener != null) {
            try {
                msg = Protocol$Msg.parseFrom(message.toByteArray());
                notifyMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                notifyError(e);
            }
        }
    }

    public final void notifyError(Exception error) {
        // The listener is read once into a local, so a concurrent setMessageListener cannot swap
        // it between the null check and the call.
        MessageListener listener = messageListener;
        if (listener != null && error != null) {
            try {
                listener.onError(error);
            } catch (Exception e) {
                error.printStackTrace();
            }
        }
    }

    public void onPacket(int op, int seq, ByteString body) {
        // The entry is removed before the op is examined, so it is recycled at the end whichever
        // branch runs.
        PendingRequest2 pending = removePending(seq);

        // op 8: auth reply
        if (op == 8) {
            Logger2.info(TAG, "connect auth reply success");
            if (wsClient != null) {
                wsClient.destroy();
            }
        }

        // op 9: pushed message
        if (9 == op) {
            postDispatch(body);
        } else {
            // Every op other than 9 goes here, including 8. deliverToCallback does nothing when no
            // entry matched the seq.
            deliverToCallback(pending, body.toByteArray());
        }

        // Recycling clears pending.callback, so it must come after deliverToCallback, which has
        // already copied the callback into the posted task.
        if (pending != null) {
            pending.recycle();
        }
    }

    /**
     * Parses with the callback's type argument. For HeartbeatTask, which extends
     * ResponseCallback<Protocol$HeartbeatRsp>, this calls Protocol$HeartbeatRsp.parseFrom on data.
     * A null type or a failed parse yields null.
     */
    public final GeneratedMessageLite parseResponse(ParameterizedType type, byte[] data) {
        GeneratedMessageLite responseProtoInstance = null;
        if (type != null) {
            // The first type argument must be a concrete class; a type variable or a parameterized
            // type would fail this cast.
            Class responseClass =
                    (Class) type.getActualTypeArguments()[0];
            responseProtoInstance = ProtoUtil.parseSafe(responseClass, data);
        }
        return responseProtoInstance;
    }

    public final PendingRequest2 removePending(int seq) {
        return pendingRequests.remove(seq);
    }

    /**
     * Send a generic request with an asynchronous response callback.
     *
     * @param requestOp   protobuf op code
     * @param request     request protobuf
     * @param callback    response callback with typed response class
     * @param <R>         request protobuf type
     * @param <P>         response protobuf type
     * @return whether the request was queued successfully
     */
    public synchronized <R extends GeneratedMessageLite<R, ?>,
            P extends GeneratedMessageLite<P, ?>> boolean sendRequest(Protocol$EOpDefines requestOp,
                                                                      R request,
                                                                      ResponseCallback<P> callback) {
        // Nothing is registered when there is no client, so the callback never fires and the
        // caller only sees false.
        if (wsClient == null) {
            Logger2.error(TAG, "ws client not create");
            return false;
        }
        final int seq = SeqGenerator.nextSeqId();
        PendingRequest2 pending = PendingRequest2.obtain();
        pending.seqId = seq;
        pending.callback = callback;
        pending.sendTime = System.currentTimeMillis();
        // The entry is registered before sending, so a fast reply finds it. If the send then
        // returns false, the entry stays and is later expired with error -1.
        putPending(seq, pending);
        // Passing false only ensures a timeout check is queued; it does not expire anything now.
        checkTimeouts(false);

        byte[] body = request.toByteArray();
        boolean ok = false;

        // Version is always 1. The packet gets the fixed 16-byte header followed by the request
        // body.
        byte[] packetBytes = ProtoUtil.newPacket(
                requestOp.getNumber(),
                seq,
                1,
                body
        ).toBytes();

        Logger2.info(
                TAG,
                "send seqId=" + seq
                        + " op=" + requestOp.getNumber()
                        + " size=" + packetBytes.length
        );

        if (wsClient != null) {
            ok = wsClient.send(ByteString.of(packetBytes));
        }

        return ok;
    }

    public void setReportConfig(DataReporter collectSubscription) {
        this.collectSubscription = collectSubscription;
    }

    public void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    public void setConnectListener(ConnectListener listener) {
        connectListener = listener;
    }

    public void setConfigService(LiveConfigServiceInterface configService) {
        this.configService = configService;
    }

    public void setLoginManager(LoginServiceInterface loginManager) {
        this.loginManager = loginManager;
        if (loginManager != null) {
            loginManager.registerListener(this);
            loginManager.registerObserver(this);
        }
    }

    /**
     * The socket opens only when a client exists, generalInfo carries login info and a
     * ConnectListener is set. connectStartTime marks the start used for connect-time stats.
     */
    public void refreshConnection() {
        synchronized (ProtoDispatcher.class) {
            if (wsClient != null && isGeneralInfoReady() && connectListener != null) {
                connectStartTime = System.currentTimeMillis();
                wsClient.open();
            }
        }
    }

    public void startHeartbeat() {
        heartbeat.start();
    }


    public final void postDispatch(ByteString body) {
        // messageListener is checked here and again in dispatchMessage, because it can change
        // between posting and running.
        if (messageListener == null) {
            return;
        }
        HandlerUtils.post(() -> dispatchMessage(body));

    }

    public final void deliverToCallback(PendingRequest2 pending,
                                        byte[] respBody) {
        if (pending == null) {
            return;
        }
        ResponseCallback callback = pending.callback;
        if (callback == null) {
            return;
        }

        // The callback's class must directly extend ResponseCallback<X>. Otherwise the superclass
        // is not a ParameterizedType and this cast throws.
        Type genericSuperclass = callback.getClass().getGenericSuperclass();
        ParameterizedType type = (ParameterizedType) genericSuperclass;
        GeneratedMessageLite resp = parseResponse(type, respBody);
        if (resp != null) {
            // Parsing happens on the calling thread; both the result and the parse error (-3) are
            // delivered through the handler.
            HandlerUtils.post(() -> deliverResponse(callback, resp));
        } else {
            HandlerUtils.post(() -> notifyParseError(callback));
        }
    }

    /**
     * The reported duration is the milliseconds since the last refreshConnection.
     * collectSubscription must have been set through setReportConfig before any socket event
     * arrives.
     */
    public final void reportConnectionStat(Throwable error, int code) {

        DataReportBuilder reporter = collectSubscription.createBuilder();
        String url = wsClient != null ? wsClient.getUrl() : "";
        PushStat.reportWsChannelEx(
                reporter,
                url,
                inBackground,
                System.currentTimeMillis() - connectStartTime,
                error.getMessage(),
                code,
                foregroundTime,
                lastConnectOk
        );
    }

    /**
     * This closes the socket but keeps the client reference; isConnected, refreshConnection and
     * sendRequest still see a non-null wsClient.
     */
    public void stopWsClient() {
        synchronized (ProtoDispatcher.class) {
            if (wsClient != null) {
                wsClient.close();
            }
        }
    }

    public void stopHeartbeat() {
        heartbeat.stop();
    }

    /**
     * Update generalInfo and create the websocket client if none exists yet.
     * @param generalInfo generalInfo of current app
     */
    public void updateGeneralInfo(GeneralInfo generalInfo) {
        // Passing false means a client is built only on the first call; later calls reuse it and
        // just re-register the listeners.
        this.generalInfo = generalInfo;
        boolean generalInfoChanged = false;
        connectWs(generalInfo, generalInfoChanged);
    }

    public final void connectWs(GeneralInfo generalInfo, boolean generalInfoChanged) {
        this.generalInfo = generalInfo;
        synchronized (ProtoDispatcher.class) {
            // When replacing a client, the old one's listener is cleared first so its late events
            // no longer reach this dispatcher.
            if (wsClient == null || generalInfoChanged) {
                if (wsClient != null) {
                    wsClient.setListener(null);
                }
                wsClient = new RoomPushWsClient.Builder(this.generalInfo)
                        .setAutoReconnect(true)
                        .build();
            }

            // Removing before adding keeps repeated calls from registering the lifecycle observer
            // more than once.
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

            wsClient.setListener(this);
        }
    }

    @Override
    public void onReconnect() {
        // Stays false until the auto-stop timer resets it, so later connection reports carry the
        // reconnect state.
        lastConnectOk = false;
        Logger2.info(TAG, "ws start onReconnect");
    }

    @Override
    public void onClosing(int code, String reason) {
        Logger2.info(TAG, "ws onClosing code=" + code + " reason=" + reason);
        // Every pending request is failed with the close code before the stat is reported.
        frameHandler.onError(code, reason);
        Throwable err = new Throwable("onClosing " + reason);
        reportConnectionStat(err, code);
    }

    /**
     * To reduce timer usage, use a single delayed check for request timeouts.
     * @param fastCheck whether to expire pending requests older than the timeout before rescheduling
     */
    public final void checkTimeouts(boolean fastCheck) {
        // On a timer tick, entries whose age is at least 15000 ms get a posted timeout and are
        // removed. Example: a request sent at t=0 is expired at the t=15000 tick, while one sent
        // at t=5000 is only 10000 ms old then and survives to the next tick. The map's weakly
        // consistent iterator allows removal during the loop.
        if (timeoutCheckScheduled && fastCheck) {
            for (PendingRequest2 pending:pendingRequests.values()) {
                if ((System.currentTimeMillis() - pending.sendTime) >= DEFAULT_REQUEST_TIMEOUT_MS) {
                    ResponseCallback callback = pending.callback;
                    // The callback is copied into a local before removePending, so the posted task
                    // still holds it.
                    HandlerUtils.post(() -> notifyTimeout(callback));
                    Logger2.info(TAG, "timeout remove request id=" + pending.seqId);
                    removePending(pending.seqId);
                }
            }
        }

        // The first call queues a check 15000 ms out. Later ticks queue another only while
        // requests remain; otherwise they clear the flag, so the chain stops when the map is
        // empty.
        if (!timeoutCheckScheduled) {
            timeoutCheckScheduled = true;
            HandlerUtils.postDelayed(timeoutCheckTask,DEFAULT_REQUEST_TIMEOUT_MS);
        }  else {
            if (pendingRequests.size() > 0) {
                HandlerUtils.postDelayed(timeoutCheckTask,DEFAULT_REQUEST_TIMEOUT_MS);
            } else {
                timeoutCheckScheduled = false;
            }
        }
    }

    /**
     * Shares the instance lock with sendRequest. Unlike responses and timeouts, callbacks here run
     * directly on the calling thread rather than being posted.
     */
    public synchronized void failAllPending(int code, String message) {
        for (PendingRequest2 item : pendingRequests.values()) {
            ResponseCallback callback = item.callback;
            if (callback != null) {
                callback.onError(code, new Exception("" + message));
            }
            removePending(item.seqId);
        }
    }

    /**
     * Add it into pendingRequests when send a request.
     * @param seqId requestId
     * @param pending pending request with timeout information
     */
    public final void putPending(int seqId, PendingRequest2 pending) {
        pendingRequests.put(seqId, pending);
    }

    @Override
    public void onFailure(Throwable t, Response response) {
        Logger2.info(TAG, "ws onFailure err msg=" + t);
        // -2 is the code used for transport failures, for both pending requests and the stat.
        frameHandler.onError(-2, t.getMessage());
        reportConnectionStat(t, -2);
    }

    /**
     * A configured value below one minute is ignored. Examples: 30000 gives the default 600000,
     * 120000 is used as is, and with no config service the result is 600000.
     */
    public final int getAutoStopDelay() {
        int delay = 10 * 60 * 1000;
        int fetched = configService != null ? configService.getInt("web_socket_exit_time", delay) : delay;
        return fetched >= 60 * 1000 ? fetched : delay;
    }

    @Override
    public void onClosed(int code, String reason) {
        Logger2.info(TAG, "ws onClosed code=" + code + " reason=" + reason);
        frameHandler.onError(code, reason);
        Throwable err = new Throwable("onClosed " + reason);
        reportConnectionStat(err, code);
    }

    public void scheduleAutoStop() {
        // Any earlier queued auto-stop is removed first, so each call restarts the countdown
        // instead of adding a second one.
        HandlerUtils.remove(autoStopTask);
        int autoStopDelay = getAutoStopDelay();
        HandlerUtils.postDelayed(autoStopTask, autoStopDelay);
    }

    public void cancelAutoStop() {
        // Clearing stopPending lets onLoginSuccess reconnect again.
        stopPending = false;
        HandlerUtils.remove(autoStopTask);
    }

    /**
     * Although declared here, these fields are set when INSTANCE is constructed, so startHeartbeat
     * and the socket callbacks can use them.
     */
    public final HeartbeatTask heartbeat = new HeartbeatTask(this);
    public final FrameHandler frameHandler = new FrameHandler();

    @Override
    public void onHeartbeatTimeout() {
        // The heartbeat has already stopped itself before this runs, so only the client needs
        // resetting.
        if (wsClient != null) {
            wsClient.resetAndReconnect();
        }
    }

    @Override
    public void onOpen(Response response) {
        Logger2.info(TAG, "ws open success");
        if (connectListener != null && wsClient != null) {
            connectListener.onConnected(generalInfo);
        }

        // collectSubscription must be non-null here. The connect time is now minus
        // connectStartTime.
        DataReportBuilder reporter = collectSubscription.createBuilder();
        String url = wsClient != null ? wsClient.getUrl() : "";
        PushStat.reportWsChannelSimple(
                reporter,
                url,
                inBackground,
                System.currentTimeMillis() - connectStartTime,
                foregroundTime,
                lastConnectOk
        );

    }

    @VisibleForTesting
    @Override
    public void onBinaryMessage(ByteString bytes) {
        // FrameHandler splits the header and calls back into onPacket through getInstance.
        frameHandler.onData(bytes);
    }

    public final boolean isGeneralInfoReady() {
        return generalInfo != null && generalInfo.getLoginInfo() != null;
    }

    /**
     * Locks the class object like connectWs, refreshConnection and stopWsClient, not the instance
     * monitor that sendRequest and failAllPending use.
     */
    public boolean isConnected() {
        synchronized (ProtoDispatcher.class) {
            return wsClient != null && wsClient.isConnected();
        }
    }

    public final void notifyMessage(Protocol$Msg msg) {
        MessageListener listener = messageListener;
        if (listener != null && msg != null) {
            try {
                // An exception thrown by the listener is printed and swallowed.
                listener.onMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
