/*
 * Keeps one OkHttp WebSocket to a push endpoint and relays its events to a single PushListener.
 * open() and connect() move status from -1 to 0 and start a handshake that carries a cookie built
 * from GeneralInfo. The callbacks in socketListener update status and post each event onto
 * handler, where the listener is called under lock. A failure goes through scheduleReconnect,
 * which either posts reconnectTask with a growing delay or drops status to -1. close() sets
 * manualClose so no further retries are scheduled, then disconnect() cancels pending work and
 * closes the socket.
 */
package com.tencent.ilivesdk.roompushservice.impl.wspush.websocket;

import android.content.Context;
import android.os.Handler;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.utils.EncodeUtils;
import com.tencent.falco.utils.EnvUtils;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.falco.utils.NetworkUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class RoomPushWsClient {
    public final GeneralInfo generalInfo;
    public final boolean autoReconnect;
    // -1 未连接，0 连接中，1 已连接，2 等待重连
    public volatile int status = -1;
    public Context context;
    public final Lock connectLock;
    public volatile WebSocket webSocket;
    public OkHttpClient httpClient;
    public Request request;
    public PushListener listener;
    /**
     * Guards listener: setListener and every notify call hold it, so once setListener(null)
     * returns, later notifications on the handler thread find no listener.
     */
    public final Object lock = new Object();
    /**
     * Set by close() and cleared by open(); while it is true, scheduleReconnect posts nothing.
     */
    public boolean manualClose = false;
    /**
     * All listener notifications and reconnectTask run on this handler rather than on OkHttp's
     * threads.
     */
    public Handler handler = HandlerUtils.createHandler("WsRoomPush");

    /**
     * Drives the reconnect delay; only cancelReconnect resets it to 0, so successive failures keep
     * lengthening the wait.
     */
    public int reconnectCount = 0;
    public String url;

    public RoomPushWsClient(Builder builder) {
        context = builder.context;
        generalInfo = builder.generalInfo;
        autoReconnect = builder.autoReconnect;
        connectLock = new ReentrantLock();
    }

    public boolean send(ByteString msg) {
        // Returns false without sending unless a socket exists and status is 1; OkHttp's send also
        // returns false if the socket is closing or its outgoing queue is full.
        return webSocket != null && status == 1 && webSocket.send(msg);
    }

    public void setListener(PushListener listener) {
        synchronized (lock) {
            this.listener = listener;
        }
    }

    /**
     * Writes are synchronized and the field is volatile, so getStatus and the unsynchronized reads
     * in send and disconnect see the latest value.
     */
    public final synchronized void setStatus(int status) {
        this.status = status;
    }

    public void close() {
        // Set before disconnect so that an onFailure arriving during teardown finds manualClose
        // set and does not schedule another attempt.
        manualClose = true;
        disconnect();
    }

    public void open() {
        manualClose = false;
        connect();
    }

    /**
     * Tells the listener that a retry is starting, then calls connect, which rechecks the network
     * and ignores the call if an attempt is under way or a socket is up (status 0 or 1).
     */
    public final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            synchronized (lock) {
                if (listener != null) {
                    listener.onReconnect();
                }
            }
            Logger2.i("WsClient", "ws reconnect");
            connect();
        }
    };

    /**
     * After close(), with autoReconnect off or with no network, status drops to -1 and nothing is
     * scheduled, so a later connect() or open() must restart the connection.
     */
    public final void scheduleReconnect() {
        // A manual close or disabled auto reconnect ends retrying here; status -1 lets a later
        // connect() pass its status check.
        if (!autoReconnect || manualClose) {
            setStatus(-1);
            return;
        }

        if (!isNetworkAvailable(context)) {
            setStatus(-1);
            return;
        }

        // Status 2 marks the wait; connect treats it like -1 and starts a new attempt when
        // reconnectTask runs.
        setStatus(2);

        // 重试间隔按次数线性递增（0秒、10秒、20秒...），最长5分钟
        long delay = (long) reconnectCount * 10 * 1000;
        // The count is read before it is incremented, so the first retry is posted with no delay;
        // from count 30 on (30 × 10 × 1000 = 300000 ms) the delay stays at the 5-minute cap.
        handler.postDelayed(reconnectTask, Math.min(delay, 5 * 60 * 1000));
        reconnectCount++;
    }

    public final void connect() {
        // Locks on the class, so connect and disconnect calls from every instance are serialized,
        // and the status check and the move to 0 happen as one step.
        synchronized (RoomPushWsClient.class) {
            if (!isNetworkAvailable(context)) {
                setStatus(-1);
                return;
            }
            int cur = getStatus();
            // Status 2 and -1 both fall through, which is how a scheduled reconnect restarts the
            // connection.
            if (cur == 0 || cur == 1) {
                Logger2.i("WsClient", "cur ws connecting or connected !! status = " + getStatus());
                return;
            }
            setStatus(0);
            startConnection();
        }
    }

    public final void cancelReconnect() {
        // Removes a posted reconnectTask that has not yet run; a task that is already running is
        // not stopped.
        handler.removeCallbacks(reconnectTask);
        reconnectCount = 0;
    }

    public final void stopReconnecting() {
        cancelReconnect();
    }

    public final void disconnect() {
        // Checked before taking the class lock: there is nothing to tear down when already
        // disconnected.
        if (status == -1) {
            return;
        }
        synchronized (RoomPushWsClient.class) {
            cancelReconnect();
            if (httpClient != null) {
                // Cancels calls still queued or running in this client's dispatcher, including an
                // unfinished WebSocket handshake.
                httpClient.dispatcher().cancelAll();
            }
            // OkHttp's close returns false when the socket is already closing or closed; the
            // listener is then told directly, on the caller's thread, with code 1001.
            if (webSocket != null && !webSocket.close(1000, "normal close")) {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onClosed(1001, "abnormal close");
                    }
                }
            }
            // Set last, so a connect waiting on the class lock sees -1 and can start a fresh
            // attempt.
            setStatus(-1);
        }
    }

    public synchronized int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public final void startConnection() {
        if (httpClient == null) {
            // Built once and reused by every later attempt; pingInterval 0 turns off OkHttp's
            // automatic pings.
            httpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)  // 连接失败时重试
                    .pingInterval(0, TimeUnit.SECONDS)  // 禁用心跳机制
                    .build();
        }
        boolean isTest = EnvUtils.isTestEnv(context);
        String header = buildCookieHeader();
        // The endpoint and cookie are recomputed on each attempt, so a change of environment or
        // GeneralInfo takes effect at the next connect.
        url = isTest
                ? "https://test-push.example/sub"
                : "https://push.example/sub";

        request = new Request.Builder()
                .url(url)
                .addHeader("Cookie", header)
                .build();
        Logger2.i("WsClient", "ws connect url=" + url);

        // Cancels any in-flight call on this client before the new handshake, so an earlier
        // unfinished attempt does not continue alongside it.
        httpClient.dispatcher().cancelAll();

        try {
            // If the thread is interrupted while waiting, no socket is created and status returns
            // to -1.
            connectLock.lockInterruptibly();
        } catch (InterruptedException e) {
            Logger2.e("WsClient", e + "");
            setStatus(-1);
            return;
        }
        try {
            setStatus(0);
            // newWebSocket returns at once; the outcome arrives later through socketListener's
            // onOpen or onFailure.
            httpClient.newWebSocket(request, socketListener);
        } finally {
            connectLock.unlock();
        }
    }

    public void resetAndReconnect() {
        // Resetting the count first makes the rescheduled attempt run with zero delay, unless
        // scheduleReconnect returns early.
        cancelReconnect();
        scheduleReconnect();
    }

    /**
     * A null context counts as no network, which stops both connect and scheduleReconnect.
     */
    public final boolean isNetworkAvailable(Context context) {
        if (context != null) {
            return NetworkUtils.isNetworkAvailable(context);
        }
        return false;
    }

    public synchronized boolean isConnected() {
        return status == 1;
    }

    /**
     * Runs on OkHttp's threads; each callback posts its event to handler, and the notify helpers
     * recheck listener under lock because it may change between posting and running.
     */
    public final WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // The socket is stored only here, once open, so send, disconnect and the identity
            // check in onClosed all use a socket that reached the open state.
            RoomPushWsClient.this.webSocket = webSocket;
            setStatus(1);
            if (listener != null) {
                handler.post(() -> notifyOpen(response));
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (listener != null) {
                handler.post(() -> notifyTextMessage(text));
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            if (listener != null) {
                handler.post(() -> notifyBinaryMessage(bytes));
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Logger2.i("WsClient", "onFailure, try reconnect isManualClose=" + manualClose);
            if (listener != null) {
                handler.post(() -> notifyFailure(t, response));
            }
            // Called even when no listener is set; this is the only socket callback that leads to
            // a reconnect.
            scheduleReconnect();
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            if (listener != null) {
                handler.post(() -> notifyClosing(code, reason));
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            // Only the current socket, while connected, moves status to -1, so a close report from
            // an older socket does not overwrite the state of a newer attempt; no reconnect is
            // scheduled here.
            if (webSocket == RoomPushWsClient.this.webSocket && getStatus() == 1) {
                setStatus(-1);
            }
            if (listener != null) {
                handler.post(() -> notifyClosed(code, reason));
            }
        }

        private void notifyOpen(Response response) {
            synchronized (lock) {
                if (listener != null) {
                    listener.onOpen(response);
                }
            }
        }

        private void notifyTextMessage(String text) {
            synchronized (lock) {
                if (listener != null) {
                    listener.onTextMessage(text);
                }
            }
        }

        private void notifyBinaryMessage(ByteString bytes) {
            synchronized (lock) {
                if (listener != null) {
                    listener.onBinaryMessage(bytes);
                }
            }
        }

        private void notifyFailure(Throwable t, Response response) {
            synchronized (lock) {
                if (listener != null) {
                    listener.onFailure(t, response);
                }
            }
        }

        private void notifyClosing(int code, String reason) {
            synchronized (lock) {
                if (listener != null) {
                    listener.onClosing(code, reason);
                }
            }
        }

        private void notifyClosed(int code, String reason) {
            synchronized (lock) {
                if (listener != null) {
                    listener.onClosed(code, reason);
                }
            }
        }
    };

    /**
     * Only cancels pending retries and resets the count; the socket and status are left as they
     * are.
     */
    public void destroy() {
        stopReconnecting();
    }

    /**
     * Builds four semicolon-separated key=value pairs, with the A2 value passed through
     * EncodeUtils; with a null generalInfo the header value is empty.
     */
    public final String buildCookieHeader() {
        StringBuilder cookieBuilder = new StringBuilder();
        if (generalInfo != null) {
            String a2key = EncodeUtils.encode(generalInfo.getA2());
            String tinyId = String.valueOf(generalInfo.getStartTime());
            String uid = String.valueOf(generalInfo.getUid());
            String clientType = String.valueOf(generalInfo.getClientType());
            cookieBuilder.append(String.format("a2key=%s", a2key));
            cookieBuilder.append(String.format(";tiny_id=%s", tinyId));
            cookieBuilder.append(String.format(";uid=%s", uid));
            cookieBuilder.append(String.format(";client_type=%s", clientType));
        }
        return cookieBuilder.toString();
    }

    public static final class Builder {
        public final Context context;
        public final GeneralInfo generalInfo;
        /**
         * Defaults to true, so clients retry unless setAutoReconnect(false) is called.
         */
        public boolean autoReconnect = true;

        public Builder(GeneralInfo generalInfo) {
            this.generalInfo = generalInfo;
            // The context comes from generalInfo, so a null generalInfo throws here instead of
            // reaching the client.
            this.context = generalInfo.getApplication();
        }

        public Builder setAutoReconnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        public RoomPushWsClient build() {
            return new RoomPushWsClient(this);
        }
    }
}
