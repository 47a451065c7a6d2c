/*
 * Keeps a long-lived TCP channel. sendRequest puts requests into a priority queue and posts
 * message 1 to a dedicated send thread, whose SendHandler sends one queued request per message and
 * reposts while the queue is not empty. Sync or direct requests go straight to RequestSender;
 * other requests pass through queueRequest, which may park them in pendingList and start an fp
 * connect (message 2). The FpConnectTask result then resumes them (message 4) or fails them
 * (message 5). Network, heartbeat and alarm callbacks feed the same thread through postMessage,
 * which keeps at most one pending message per what code, while lock guards requestQueue and
 * pendingList.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * TCP 长连接网络管理器：请求按优先级入队，由发送线程串行发出；负责按需建立连接（fp）、断线重连与心跳。
 */
public final class TcpNetworkManager implements NetworkStateMonitor.ConnectionListener, HeartBeatManager.Listener,
        HeartBeatManager.Callback, AlarmScheduler2.SchedulerCallback, RequestSender.SenderListener {
    /**
     * enqueueMessage raises delayedConnectPending whenever a message with this code is queued;
     * SendHandler case 2 clears it when the message runs.
     */
    private static final int MSG_FP_BACKUP = 2;

    /**
     * Automatic reconnects and retries go ahead only while this is below 5. onConnectionBroken,
     * case 7 and FpConnectTask failures increment it; onPushReceived and case 6 reset it to 0.
     */
    public int retryCount;
    /**
     * Start time of the last fp connect attempt; case 2 uses it to keep attempts at least
     * connectIntervalMs apart.
     */
    public long lastSendTime;
    /**
     * Written by ExtendConnectHandler; it stays 0 until the first message 10 has been handled,
     * which makes scheduleExtendConnect take its delayed branch.
     */
    public long lastActiveTime;
    /**
     * 2 while an fp connect is in flight (case 2), 1 after FpConnectTask succeeds, and 0 after
     * failures, broken links or a close; queueRequest and case 2 branch on it.
     */
    public byte connectState;
    /**
     * Set true by an fp failure and cleared by fp success and by scheduleReconnect.
     */
    public boolean reconnecting;
    /**
     * When set, the next sync or direct send calls sender.send(true) and clears the flag; fp
     * success clears it too.
     */
    public boolean needReconnect;
    /**
     * True while a message 2 is queued; onConnectionBroken schedules no delayed connect of its own
     * while it is set.
     */
    public boolean delayedConnectPending;
    /**
     * Monitor for requestQueue and pendingList, which both the send thread and callers of
     * sendRequest or queueRequest touch.
     */
    public Object lock;
    /**
     * Requests parked while an fp connect runs; resumeSending moves them back into requestQueue,
     * and reportFailed fails them.
     */
    public LinkedList<PendingRequest2> pendingList;
    public RequestQueue<PendingRequest2> requestQueue;
    public Context context;
    public LocalStore config;
    public IpListManager session;
    public ChannelManager.ChannelCallback connectListener;
    public ResponseListener responseListener;
    public SharkNetworkManager client;
    public RequestSender sender;
    public HeartBeatManager heartBeatManager;
    public AlarmScheduler2 keepAliveManager;
    /**
     * Started in the constructor; every SendHandler dispatch runs on this thread, one message at a
     * time.
     */
    public HandlerThread sendThread;
    public Handler sendHandler;
    /**
     * Bound to the engine's looper rather than sendThread, so message 10 work runs off the send
     * thread.
     */
    public Handler extendHandler;

    public TcpNetworkManager(LocalStore store, IpListManager ipListManager, ChannelManager.ChannelCallback listener,
            ResponseListener resultListener, SharkNetworkManager networkManager) {
        // A registered redirector replaces the whole constructor and returns before any field
        // below is set.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, store, ipListManager, listener, resultListener, networkManager);
            return;
        }
        this.retryCount = 0;
        this.lastSendTime = 0L;
        this.lastActiveTime = 0L;
        this.connectState = 0;
        this.reconnecting = false;
        this.needReconnect = false;
        this.delayedConnectPending = false;
        this.lock = new Object();
        this.pendingList = new LinkedList<>();
        // 优先级高的请求排在队列前面
        this.requestQueue = new RequestQueue<>(new Comparator() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39149, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TcpNetworkManager.this);
                }
            }

            @Override
            public final int compare(Object first, Object second) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39149, (short) 2);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 2, this, first, second);
                }
                PendingRequest2 left = (PendingRequest2) first;
                // The weights are subtracted as second minus first: compare(a with weight 3, b
                // with weight 1) gives 1 - 3 = -2, which orders a before b.
                return RequestPriority.weightOf(((PendingRequest2) second).priority) - RequestPriority.weightOf(left.priority);
            }
        });
        // Reads the context from a static field of ConnectionHub, so ConnectionHub must be
        // initialised before this constructor runs.
        this.context = ConnectionHub.appContext;
        this.config = store;
        this.session = ipListManager;
        this.connectListener = listener;
        this.responseListener = resultListener;
        this.client = networkManager;
        // The sender, the heartbeat manager and the alarm scheduler each get this manager as their
        // listener or callback, which is how their events come back to the methods below.
        this.sender = new RequestSender(this, ipListManager, networkManager);
        this.heartBeatManager = new HeartBeatManager(this.context, this, this);
        this.keepAliveManager = new AlarmScheduler2(store, this);
        // start() must come before getLooper(); Android's getLooper waits until the started thread
        // has created its looper.
        this.sendThread = ThreadUtils.newHandlerThread("TCP-SendHandlerThread", 0);
        this.sendThread.start();
        this.sendHandler = new SendHandler(this.sendThread.getLooper());
        this.extendHandler = new ExtendConnectHandler(this, this.client.engine.getLooper(), "extendConnectAndResetHeartBeat");
        ResultProvider provider = new ResultProvider() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39151, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TcpNetworkManager.this);
                }
            }

            @Override
            public final Triple2<Long, Integer, JceStruct> provide(long seqNo, int cmd, JceStruct message) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39151, (short) 2);
                if (redirector != null) {
                    return (Triple2) redirector.redirect((short) 2,
                            new Object[]{this, Long.valueOf(seqNo), Integer.valueOf(cmd), message});
                }
                // A null message produces no reply; otherwise the message is cast to
                // ScheduleConfig and handled by onScheduleConfig.
                if (message == null) {
                    return null;
                }
                ScheduleConfig scheduleConfig = (ScheduleConfig) message;
                return TcpNetworkManager.this.onScheduleConfig(seqNo, scheduleConfig);
            }
        };
        // Registers the provider with the engine for command 11101 and passes an empty
        // ScheduleConfig alongside it.
        this.client.engine.notifyResult(11101, new ScheduleConfig(), provider);
        NetworkStateMonitor monitor = NetworkStateMonitor.getInstance();
        // Registration runs under the monitor's own lock and is skipped if this manager is already
        // in the list, so building the same instance twice adds no duplicate.
        synchronized (monitor.lock) {
            if (!monitor.disconnectedListeners.contains(this)) {
                monitor.disconnectedListeners.add(this);
            }
        }
    }

    /**
     * Reports the outcome of an fp connect to the local app: 0 on success, or a failure code,
     * along with the engine's appKey and instanceName.
     */
    public static void sendStatusBroadcast(Context context, String fpName, String fpId, int resultCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, new Object[]{context, fpName, fpId, Integer.valueOf(resultCode)});
            return;
        }
        try {
            // The package name forms part of the action, and setPackage limits delivery to the
            // same package; the broadcast also requires the shark permission.
            String action = String.format("action.fp.e:%s", context.getPackageName());
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            intent.putExtra("k.s.p", fpName);
            intent.putExtra("k.s.i", fpId);
            intent.putExtra("k.rc", resultCode);
            context.sendBroadcast(intent, ConnectionHub.getSharkPermission());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs on the send thread for message 4 after an fp connect succeeds. It requeues parked
     * requests, restarts the heartbeat and refreshes the IP list.
     */
    public static void resumeSending(TcpNetworkManager manager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, manager);
            return;
        }
        LinkedList<PendingRequest2> pending = null;
        synchronized (manager.lock) {
            LinkedList<PendingRequest2> current = manager.pendingList;
            if (current != null && current.size() > 0) {
                // The list is cloned and cleared under one lock, so requests parked afterwards are
                // kept for the next resume or failure.
                pending = (LinkedList<PendingRequest2>) manager.pendingList.clone();
                manager.pendingList.clear();
            }
        }

        if (pending != null && pending.size() > 0) {
            synchronized (manager.lock) {
                for (PendingRequest2 request : pending) {
                    if (request != null) {
                        manager.requestQueue.add(request);
                    }
                }
            }

            // A single message 1 is enough: SendHandler case 1 posts another one after each
            // successful send while the queue still holds requests.
            manager.postMessage(1, null, 0, 0L);
        }

        manager.heartBeatManager.reset("restart_heartbeat");
        HeartBeatManager heartBeat = manager.heartBeatManager;
        // The heartbeat state is reset unconditionally, but the ResetTask is posted only when
        // heartbeats are enabled.
        if (heartBeat.enabled) {
            heartBeat.handler.post(new HeartBeatManager.ResetTask(heartBeat));
        }

        manager.session.refreshIpList();
    }

    /**
     * Static entry point that the inner callback classes use to post to the send thread; it
     * forwards to postMessage unchanged.
     */
    public static void sendDelayed(TcpNetworkManager manager, int what, Object obj, int arg, long delayMillis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, manager, Integer.valueOf(what), obj, Integer.valueOf(arg), Long.valueOf(delayMillis));
            return;
        }
        manager.postMessage(what, obj, arg, delayMillis);
    }

    /**
     * Runs on the send thread for message 5 and fails every parked request with the fp error from
     * arg1.
     */
    public static void reportFailed(TcpNetworkManager manager, Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, manager, message);
            return;
        }
        LinkedList<PendingRequest2> pending;
        synchronized (manager.lock) {
            LinkedList<PendingRequest2> current = manager.pendingList;
            // Returns early on an empty list, so an fp failure with nothing parked produces no
            // callbacks.
            if (current == null || current.size() <= 0) {
                return;
            }

            pending = (LinkedList<PendingRequest2>) manager.pendingList.clone();
            manager.pendingList.clear();
        }

        // Each failure gets a -700000000 offset: arg1 = -5 is reported as -700000005, both to
        // updateTask (status 33) and to notifyResult.
        int errorCode = message.arg1;
        for (PendingRequest2 request : pending) {
            if (request != null) {
                SharkNetworkManager.PendingRequest2 inner = request.request;
                if (inner != null) {
                    ArrayList<DataBlock> items = inner.items;
                    // A parked request with null or empty items is dropped from pendingList here
                    // without a callback.
                    if (items != null && items.size() > 0) {
                        for (DataBlock block : request.request.items) {
                            if (block != null) {
                                manager.client.engine.responseHandler.updateTask(block.type, block.version, 33, errorCode - 700000000, null);
                            }
                        }
                        manager.notifyResult(request, -700000000 + errorCode);
                    }
                }
            }
        }
    }

    /**
     * Any incoming push resets the reconnect budget, then forwards the data to the channel
     * listener as a success with code 0.
     */
    @Override
    public final void onPushReceived(byte[] data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, data);
            return;
        }
        this.retryCount = 0;
        this.connectListener.onResponse(true, 0, data, null);
    }

    /**
     * Only reasons 10 to 12 change state. They mark the link for reconnection without scheduling
     * one, unlike onConnectionBroken.
     */
    @Override
    public final void onConnectFailed(int reason) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, reason);
            return;
        }
        switch (reason) {
            case 10:
            case 11:
            case 12:
                this.needReconnect = true;
                this.connectState = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Reasons 10 to 12 drop the link, reset the heartbeat and may schedule one delayed fp connect;
     * other reasons are ignored.
     */
    @Override
    public final void onConnectionBroken(int reason) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, reason);
            return;
        }
        switch (reason) {
            case 10:
            case 11:
            case 12:
                this.needReconnect = true;
                this.connectState = 0;
                this.heartBeatManager.reset("connect_broken");
                // No connect is scheduled if waitFor2ndDns is not positive, if a message 2 is
                // already queued, if the engine config turns connections off, or if 5 retries are
                // used up.
                if (this.keepAliveManager.waitFor2ndDns.get() <= 0 || this.delayedConnectPending) {
                    return;
                }

                if (!this.client.engine.config.startConnection) {
                    return;
                }

                if (this.retryCount >= 5) {
                    return;
                }

                ++this.retryCount;
                StringBuilder tag = new StringBuilder();
                tag.append("delay_fp_for_connect_broken");
                tag.append(reason);
                // The delay is given in seconds in the config. For example, subType = 3
                // gives 3000 ms.
                this.postMessage(2, tag.toString(), 0, this.keepAliveManager.getConfig().subType * 1000L);
                break;
            default:
                break;
        }
    }

    /**
     * The network has come back; scheduleReconnect applies the same waitFor2ndDns and
     * startConnection checks before posting message 7.
     */
    @Override
    public final void onConnected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        this.scheduleReconnect("network_connected");
    }

    @Override
    public final void onDisconnected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Cancels any queued message 7 so no reconnect attempt fires while the device is offline;
        // the link is marked for reconnection instead.
        this.keepAliveManager.waitFor2ndDns.get();
        this.needReconnect = true;
        this.connectState = 0;
        this.sendHandler.removeMessages(7);
    }

    @Override
    public final void onHeartBeat() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Heartbeats are sent only when the fp connect has succeeded (state 1); message 8 is
        // posted with no delay and retryTimes 0.
        if (this.connectState == 1) {
            this.postMessage(8, "onHeartBeat", 0, 0L);
        }
    }

    @Override
    public final int getHeartBeatInterval() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // The interval comes from the type field of the scheduler's current config.
        return this.keepAliveManager.getConfig().type;
    }

    @Override
    public final SharkEngine getSettings() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 7);
        if (redirector != null) {
            return (SharkEngine) redirector.redirect((short) 7, this);
        }
        return this.client.engine;
    }

    @Override
    public final void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // An immediate fp connect; case 2 itself skips the attempt when already connected or
        // connecting, and applies the rate and stability delays.
        this.postMessage(2, "strategy_connect", 0, 0L);
    }

    @Override
    public final void onIdle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Message 6 closes the connection, but only when waitFor2ndDns is not positive at the
        // moment the message runs; sendRequest cancels a queued message 6.
        this.postMessage(6, null, 0, 0L);
    }

    @Override
    public final void onReceiverReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The 500 ms delay also lets a later postMessage(2, ...) replace this one before it runs.
        this.postMessage(2, "ensure_connect", 0, 500L);
    }

    /**
     * 保存并应用服务器下发的调度配置，返回 1101 回包。
     */
    public final Triple2<Long, Integer, JceStruct> onScheduleConfig(long seqNo, ScheduleConfig scheduleConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 14);
        if (redirector != null) {
            return (Triple2) redirector.redirect((short) 14, new Object[]{this, Long.valueOf(seqNo), scheduleConfig});
        }
        AlarmScheduler2 scheduler = this.keepAliveManager;
        if (scheduleConfig != null) {
            // Synchronizes on the scheduler so the swap, persistence and normalization stay
            // together for anyone else locking it.
            synchronized (scheduler) {
                scheduler.config = scheduleConfig;
                ConfigStorage secureStore = scheduler.sdkContext.store;
                // The bytes are encoded before normalizeConfig runs, so the stored key_s_c value
                // holds the config as received; a null encoding at either step skips the write.
                byte[] bytes = JceCodec.encode(scheduleConfig);
                if (bytes != null) {
                    String encoded = secureStore.codec.encodeBytes(bytes);
                    if (encoded != null) {
                        secureStore.preferences.putString("key_s_c", encoded);
                    }
                }
                scheduler.normalizeConfig(scheduler.config);
            }
        }
        // The ack echoes configId and configVersion under command 1101 with the incoming seqNo, so
        // the reply pairs with its request.
        ScheduleConfigAck ack = new ScheduleConfigAck();
        ack.configId = scheduleConfig.configId;
        ack.configVersion = scheduleConfig.configVersion;
        return new Triple2<>(seqNo, 1101, ack);
    }

    /**
     * Single funnel for posting to the send thread; all paths end in the synchronized
     * enqueueMessage.
     */
    public final void postMessage(int what, Object obj, int arg, long delayMillis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, Integer.valueOf(what), obj, Integer.valueOf(arg), Long.valueOf(delayMillis));
            return;
        }
        this.enqueueMessage(what, obj, arg, delayMillis);
    }

    /**
     * Sends message 10 to ExtendConnectHandler, coalescing bursts. If more than 5 s have passed
     * since lastActiveTime, it sends at once. Otherwise (including lastActiveTime 0) it replaces
     * any pending message 10 with one delayed 5 s. Example: a call 2 s after the last activity is
     * held 5 s, and a second call 1 s later cancels and restarts that wait. The timeout is cast to
     * int for arg1.
     */
    public final void scheduleExtendConnect(long timeoutMillis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, timeoutMillis);
            return;
        }
        Message message = this.extendHandler.obtainMessage(10, (int) timeoutMillis, 0);
        if (this.lastActiveTime > 0L && System.currentTimeMillis() - this.lastActiveTime > 5000L) {
            this.extendHandler.sendMessage(message);
            return;
        }
        this.extendHandler.removeMessages(10);
        this.extendHandler.sendMessageDelayed(message, 5000L);
    }

    public final void scheduleReconnect(String reason) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, reason);
            return;
        }
        // Cleared before the guards, so the flag drops even when no reconnect is posted.
        this.reconnecting = false;
        if (this.keepAliveManager.waitFor2ndDns.get() <= 0) {
            return;
        }

        if (!this.client.engine.config.startConnection) {
            return;
        }

        // Message 7 runs after 100 ms and turns into a counted, delayed fp connect.
        this.postMessage(7, reason, 0, 100L);
    }

    public final void sendRequest(SharkNetworkManager.PendingRequest2 request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, request);
            return;
        }
        // With no network, the request goes straight to onError with -40220000 and is never
        // queued.
        if (!NetworkUtils3.isNetworkAvailable()) {
            this.connectListener.onError(true, -40220000, request);
            return;
        }
        // A new request cancels any pending close (message 6) so the connection is not torn down
        // under it.
        this.sendHandler.removeMessages(6);
        this.reportStatus(request, 30);
        if (!request.isRaw) {
            // Raw requests do not extend the keep-alive; all others push back heartbeat and alarm
            // via message 10.
            this.scheduleExtendConnect(request.timeoutMillis);
        }

        // Wraps with priority 0 and no waiter; the queue comparator then orders it by that
        // priority's weight.
        PendingRequest2 pending = new PendingRequest2(request);
        synchronized (this.lock) {
            this.requestQueue.add(pending);
        }

        this.postMessage(1, null, 0, 0L);
    }

    public final void reportStatus(SharkNetworkManager.PendingRequest2 request, int status) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, request, status);
            return;
        }
        // Forwards a status code for the whole request to the engine's response handler, with both
        // trailing values 0.
        this.client.engine.responseHandler.reportBatch(status, request, 0, 0);
    }

    public final void notifyResult(PendingRequest2 pending, int resultCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, pending, resultCode);
            return;
        }
        // A null wrapper is ignored; otherwise the inner request and code go to responseListener
        // if one was given.
        if (pending == null) {
            return;
        }
        ResponseListener listener = this.responseListener;
        if (listener != null) {
            listener.onResponse(pending.request, resultCode);
        }
    }

    /**
     * Decides what happens to a request that is neither sync nor direct. Returning true means it
     * was handled here (parked or reported). Returning false tells SendHandler to send it
     * immediately.
     */
    public final boolean queueRequest(PendingRequest2 pending) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this, pending);
        }

        byte state = this.connectState;
        // State 1 with a busy sender sends now. State 1 with an idle sender is treated as a dead
        // link: state drops to 0, the request is parked and a fresh fp connect is posted.
        if (state == 1) {
            if (this.sender.isBusy()) {
                return false;
            }

            this.connectState = 0;
            SharkNetworkManager.PendingRequest2 request = pending.request;
            // Raw requests only get status 36 and are not parked, so this path sends them nothing
            // further.
            if (request.isRaw) {
                this.reportStatus(request, 36);
                return true;
            }

            this.reportStatus(request, 32);
            synchronized (this.lock) {
                this.pendingList.add(pending);
            }

            this.postMessage(2, "conn_broken_didnt_monitored", 0, 0L);
            return true;
        } else if (state == 2) {
            SharkNetworkManager.PendingRequest2 request = pending.request;
            if (request.isRaw) {
                this.reportStatus(request, 36);
                return true;
            }

            this.reportStatus(request, 31);
            synchronized (this.lock) {
                this.pendingList.add(pending);
                return true;
            }
        } else if (state != 0) {
            return false;
        } else {
            SharkNetworkManager.PendingRequest2 request = pending.request;
            if (request.isRaw) {
                this.reportStatus(request, 36);
                return true;
            } else {
                this.reportStatus(request, 32);
                synchronized (this.lock) {
                    this.pendingList.add(pending);
                }

                this.postMessage(2, "others_depend_on_fp", 0, 0L);
                return true;
            }
        }
    }

    /**
     * Synchronized and always removes pending messages of the same code first, so each code has at
     * most one queued message. Example: postMessage(2, "a", 0, 500) followed by postMessage(2,
     * "b", 0, 0) leaves only "b", due at once.
     */
    public final synchronized void enqueueMessage(int what, Object obj, int arg, long delayMillis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39158, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, Integer.valueOf(what), obj, Integer.valueOf(arg), Long.valueOf(delayMillis));
            return;
        }
        this.sendHandler.removeMessages(what);
        if (what == MSG_FP_BACKUP) {
            this.delayedConnectPending = true;
        }

        // The arg argument becomes arg1; handler cases 2, 5 and 8 read it as a retry count or
        // error code.
        Message message = Message.obtain(this.sendHandler, what, arg, 0, obj);
        this.sendHandler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * Receives the final code for a request sent or failed through this manager: 0 on success, or
     * one of the offset failure codes.
     */
    public interface ResponseListener {
        void onResponse(SharkNetworkManager.PendingRequest2 request, int resultCode);
    }

    /**
     * Runs on sendThread and turns the what codes into work: 1 sends, 2 connects, 4 resumes, 5
     * fails parked requests, 6 closes, 7 retries, and 8 sends a heartbeat.
     */
    public final class SendHandler extends MessageHandler {
        public SendHandler(Looper looper) {
            super(looper, "Tcp-SendHandler");
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39156, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, TcpNetworkManager.this, looper);
            }
        }

        @Override
        public final void dispatch(Message message) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39156, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, message);
                return;
            }
            switch (message.what) {
                case 1: {
                    // 从队列取出一个请求并发送
                    TcpNetworkManager manager = TcpNetworkManager.this;
                    PendingRequest2 pending;
                    synchronized (manager.lock) {
                        // Polls one request per message; an empty queue or a wrapper without an
                        // inner request just ends this pass.
                        pending = manager.requestQueue.poll();
                    }

                    if (pending == null) {
                        return;
                    }
                    SharkNetworkManager.PendingRequest2 request = pending.request;
                    if (request == null) {
                        return;
                    }

                    int result;
                    send: {
                        // An expired request is not sent and fails with -17, reported later as
                        // -40000017.
                        if (request.isTimedOut()) {
                            result = -17;
                        } else {
                            SharkNetworkManager.PendingRequest2 current = pending.request;
                            // Sync and direct requests bypass the fp state: with needReconnect
                            // set, they reconnect via sender.send(true) and clear the flag.
                            if (current.isSync || current.isDirect) {
                                if (manager.needReconnect) {
                                    manager.needReconnect = false;
                                    result = manager.sender.send(true);
                                    // After such a send, a non-direct request drops the state to 0
                                    // unless a connect is in flight (state 2).
                                    if (!pending.request.isDirect && manager.connectState != 2) {
                                        manager.connectState = 0;
                                    }
                                } else if (manager.sender.isBusy()) {
                                    // A busy sender counts as success here, and the request moves
                                    // straight on to sendBytes.
                                    result = 0;
                                } else {
                                    result = manager.sender.send(false);
                                    if (!pending.request.isDirect && manager.connectState != 2) {
                                        manager.connectState = 0;
                                    }
                                }
                            } else {
                                // Other requests go through queueRequest. When it returns true the
                                // request is handled and this pass ends without posting the next
                                // message 1.
                                if (manager.queueRequest(pending)) {
                                    return;
                                }
                                result = 0;
                            }

                            if (result == 0) {
                                manager.reportStatus(pending.request, 35);
                                SharkNetworkManager networkManager = manager.client;
                                byte[] data = networkManager.prepareRequest(pending.request, true,
                                        networkManager.guidManager.getCacheToken(), manager.config);
                                if (data == null) {
                                    // A null from prepareRequest fails the request with -21,
                                    // reported as -40000021.
                                    result = -21;
                                } else {
                                    RequestWaiter waiter = pending.waiter;
                                    if (waiter == null) {
                                        result = manager.sender.sendBytes(pending.request, data);
                                    } else {
                                        // A cancelled waiter gives -11, which is kept out of both
                                        // the offset and the failure path below, so the queue
                                        // keeps draining.
                                        if (waiter.isCancelled()) {
                                            result = -11;
                                            break send;
                                        }
                                        // The waiter is in state 1 during the write and state 2
                                        // once sendBytes returns.
                                        waiter.setState(1);
                                        result = manager.sender.sendBytes(pending.request, data);
                                        waiter.setState(2);
                                    }

                                    if (result == 0) {
                                        SharkNetworkManager.PendingRequest2 sent = pending.request;
                                        if (sent != null) {
                                            // Only a write returning 0 marks the inner request
                                            // finished.
                                            sent.isFinished = true;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Failure codes get a -40000000 offset: -17 becomes -40000017. Zero and -11
                    // pass through untouched.
                    if (result != 0 && result != -11) {
                        result -= 40000000;
                    }

                    // One failure fails everything: the current request and every request still
                    // queued get the same code, and the queue is drained under the lock.
                    if (result != 0 && result != -11) {
                        // 发送失败：当前请求及队列中剩余请求全部按失败回调
                        manager.client.reportEvent(pending.request, 41, result, 0);
                        manager.notifyResult(pending, result);
                        LinkedList<PendingRequest2> failed = new LinkedList<>();
                        synchronized (manager.lock) {
                            while (true) {
                                PendingRequest2 next = manager.requestQueue.poll();
                                if (next == null) {
                                    break;
                                }
                                failed.add(next);
                            }
                        }

                        if (failed.size() > 0) {
                            for (PendingRequest2 next : failed) {
                                RequestWaiter waiter = next.waiter;
                                if (waiter != null) {
                                    // Waiters of drained requests are moved to state 2 before
                                    // their callback, so anything waiting on them sees the send as
                                    // done.
                                    waiter.setState(2);
                                }
                                manager.notifyResult(next, result);
                            }
                        }
                        return;
                    }

                    // On success or -11, event 41 is reported and another message 1 is posted only
                    // while the queue is not empty, one request per message.
                    manager.client.reportEvent(pending.request, 41, result, 0);
                    synchronized (manager.lock) {
                        if (!manager.requestQueue.isEmpty()) {
                            manager.postMessage(1, null, 0, 0L);
                        }
                        return;
                    }
                }
                case 2: {
                    // 发起 fp 建连请求
                    TcpNetworkManager manager = TcpNetworkManager.this;
                    // Clears delayedConnectPending as soon as the connect message runs, even if
                    // the attempt below is then delayed or skipped.
                    manager.delayedConnectPending = false;
                    int retryTimes = message.arg1;
                    String tag = "" + message.obj;
                    byte state = manager.connectState;
                    // Nothing happens when already connected (1) or connecting (2).
                    if (state != 1 && state != 2) {
                        long now = System.currentTimeMillis();
                        // Rate limit: if the last attempt was within connectIntervalMs, the whole
                        // interval is waited again, not just the remainder. With a 10000 ms
                        // interval and 4000 ms elapsed, the retry runs 10000 ms later. Each delay
                        // adds a prefix to the tag.
                        if (Math.abs(now - manager.lastSendTime) < manager.client.engine.config.connectIntervalMs) {
                            manager.postMessage(2, "delay_too_frequently:".concat(String.valueOf(tag)), retryTimes,
                                    manager.client.engine.config.connectIntervalMs);
                            return;
                        }

                        NetworkStateMonitor monitor = NetworkStateMonitor.getInstance();
                        // A network event less than 1000 ms ago delays the attempt by 1000 ms.
                        // lastEventTime 0 counts as no event.
                        boolean waitForStable = monitor.lastEventTime > 0L
                                && Math.abs(System.currentTimeMillis() - monitor.lastEventTime) < 1000L;
                        if (waitForStable) {
                            manager.postMessage(2, "delay_waitfor_stable:".concat(String.valueOf(tag)), retryTimes, 1000L);
                            return;
                        }

                        manager.lastSendTime = now;
                        // State 2 is set before enqueueing, so queueRequest parks new requests
                        // from here until FpConnectTask reports.
                        manager.connectState = 2;
                        ArrayList<DataBlock> blocks = new ArrayList<>();
                        DataBlock block = new DataBlock();
                        block.type = 997;
                        block.version = ServiceLocator.getPrimary().next();
                        blocks.add(block);
                        // The task is opened with type 997 and timeout -1 under the new sequence;
                        // FpConnectTask closes it with the same sequence.
                        manager.client.engine.responseHandler.beginTask(block.version, 997, -1L, tag);
                        // The request carries a single 997 block, and arg1 is passed as retryTimes
                        // so a retried attempt cannot retry again.
                        SharkNetworkManager.PendingRequest2 request = new SharkNetworkManager.PendingRequest2(1024, false, false, true, 0L,
                                blocks, manager.new FpConnectTask(block.version, retryTimes, tag), 0L);
                        manager.client.enqueueRequest(request);
                    }
                    return;
                }
                case 4:
                    TcpNetworkManager.resumeSending(TcpNetworkManager.this);
                    return;
                case 5:
                    TcpNetworkManager.reportFailed(TcpNetworkManager.this, message);
                    return;
                case 6: {
                    TcpNetworkManager manager = TcpNetworkManager.this;
                    // Closes only when waitFor2ndDns is not positive. Queued requests are dropped
                    // without callbacks, counters and the heartbeat are reset, and the sender
                    // closes.
                    if (manager.keepAliveManager.waitFor2ndDns.get() <= 0) {
                        synchronized (manager.lock) {
                            manager.requestQueue.clear();
                        }

                        manager.connectState = 0;
                        manager.retryCount = 0;
                        manager.keepAliveManager.waitFor2ndDns.set(0);
                        manager.heartBeatManager.reset("close_connection");
                        manager.sender.close(false);
                    }
                    break;
                }
                case 7: {
                    TcpNetworkManager manager = TcpNetworkManager.this;
                    String reason = (String) message.obj;
                    // Turns a reconnect reason into a counted fp connect after subType seconds, as
                    // long as waitFor2ndDns is positive and fewer than 5 retries have been used.
                    if (manager.keepAliveManager.waitFor2ndDns.get() > 0) {
                        int count = manager.retryCount;
                        if (count < 5) {
                            manager.retryCount = count + 1;
                            manager.postMessage(2, reason, 0, manager.keepAliveManager.getConfig().subType * 1000L);
                        }
                    }
                    return;
                }
                case 8: {
                    // 发送心跳请求
                    TcpNetworkManager manager = TcpNetworkManager.this;
                    int retryTimes = message.arg1;
                    String tag = "" + message.obj;
                    ArrayList<DataBlock> blocks = new ArrayList<>();
                    DataBlock block = new DataBlock();
                    block.type = 999;
                    block.version = ServiceLocator.getPrimary().next();
                    blocks.add(block);
                    byte extraType = ServiceLocator.getAux().next();
                    // The first heartbeat gets a 30 s timeout and a retry (retryTimes > 0) gets 60
                    // s.
                    long timeout = (retryTimes <= 0 ? 30L : 60L) * 1000L;
                    SharkNetworkManager.PendingRequest2 request = new SharkNetworkManager.PendingRequest2(1024, false, true, false, 0L,
                            blocks, manager.new HeartbeatTask(block.version, retryTimes, tag, extraType), timeout);
                    // extraType is set on the request and mapped to its seqId in resultCodes,
                    // under that map's lock; HeartbeatTask removes the entry when the result
                    // arrives.
                    request.rawByte = extraType;
                    manager.client.engine.responseHandler.beginTask(block.version, 999, timeout, tag);
                    TaskTracker tracker = manager.client.engine.responseHandler;
                    int seqId = request.seqId;
                    synchronized (tracker.resultCodes) {
                        tracker.resultCodes.append(extraType, seqId);
                    }

                    manager.client.enqueueRequest(request);
                    return;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Result of one heartbeat request with msgType 999. A first failure that is retryable may
     * resend once after 2 s, and a failed retry marks the link for reconnection.
     */
    public final class HeartbeatTask extends TcpNetworkManager.ResultCallback {
        public int retryTimes;
        public String tag;
        public byte extraType;

        public HeartbeatTask(int sequence, int retryTimes, String tag, byte extraType) {
            super(10999, 999, sequence);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39153, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, TcpNetworkManager.this, Integer.valueOf(sequence), Integer.valueOf(retryTimes), tag,
                        Byte.valueOf(extraType));
                return;
            }

            this.retryTimes = retryTimes;
            this.tag = tag;
            this.extraType = extraType;
        }

        @Override
        public final void onSuccess() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39153, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // On success it records step 62, closes the task as successful and removes the
            // extraType mapping made in case 8.
            TcpNetworkManager.this.client.engine.responseHandler.updateTaskStep(999, this.sequence, 62, 0, "5/1");
            TcpNetworkManager.this.client.engine.responseHandler.finishTask(this.sequence, true);
            TcpNetworkManager.this.client.engine.responseHandler.removeResultCode(this.extraType);
        }

        @Override
        public final void onFailure(int errorCode, int itemFlags) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39153, (short) 3);
            boolean retry = false;
            if (redirector != null) {
                redirector.redirect((short) 3, new Object[]{this, Integer.valueOf(errorCode), Integer.valueOf(itemFlags)});
                return;
            }
            // Only a retried heartbeat that fails drops the link; a first failure leaves the state
            // unchanged.
            if (this.retryTimes > 0) {
                Logger2.logVerbose("TcpNetworkManager", "[shark_tcp][shark_hb]hb fail again, mark disconnect not handled for reconnect");
                TcpNetworkManager.this.needReconnect = true;
                TcpNetworkManager.this.connectState = 0;
            }

            // A retry requires a first failure, a retryable code, fewer than 5 reconnect retries
            // and a positive waitFor2ndDns; this path does not increment retryCount.
            if (this.retryTimes <= 0 && ErrorCodes.isRetryable(errorCode)) {
                TcpNetworkManager manager = TcpNetworkManager.this;
                if (manager.retryCount < 5 && manager.keepAliveManager.waitFor2ndDns.get() > 0) {
                    retry = true;
                }
            }

            TcpNetworkManager.this.client.engine.responseHandler.setProgress(999, this.sequence, errorCode);
            // The task is closed as final only when no retry follows.
            TcpNetworkManager.this.client.engine.responseHandler.finishTask(this.sequence, !retry);
            TcpNetworkManager.this.client.engine.responseHandler.removeResultCode(this.extraType);
            if (retry) {
                // The retry goes out as message 8 with retryTimes 1 after 2000 ms, so it gets the
                // 60 s timeout, and a failure of it cannot retry again.
                TcpNetworkManager.sendDelayed(TcpNetworkManager.this, 8, "hb_retry:" + this.tag + ":" + errorCode, ++this.retryTimes, 2000L);
            }
        }
    }

    /**
     * Result of one fp connect. Success resumes parked requests. Failure fails them and may retry
     * once after the config's subType seconds.
     */
    public final class FpConnectTask extends TcpNetworkManager.ResultCallback {
        /**
         * 0 for the first attempt. Case 2 passes message.arg1 here, and a retry is posted with 1.
         */
        public int retryTimes;
        public String tag;

        public FpConnectTask(int sequence, int retryTimes, String tag) {
            super(10997, 997, sequence);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39152, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, TcpNetworkManager.this, Integer.valueOf(sequence), Integer.valueOf(retryTimes), tag);
                return;
            }

            this.retryTimes = retryTimes;
            this.tag = tag;
        }

        @Override
        public final void onSuccess() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39152, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // Marks the link up, closes the 997 task and posts message 4 so resumeSending requeues
            // parked requests; the status broadcast reports 0.
            TcpNetworkManager manager = TcpNetworkManager.this;
            manager.needReconnect = false;
            manager.connectState = 1;
            manager.reconnecting = false;
            manager.client.engine.responseHandler.setProgress(997, this.sequence, 0);
            TcpNetworkManager.this.client.engine.responseHandler.finishTask(this.sequence, true);
            TcpNetworkManager.sendDelayed(TcpNetworkManager.this, 4, null, 0, 0L);
            TcpNetworkManager owner = TcpNetworkManager.this;
            Context context = owner.context;
            ConnectionBuilder.Settings engineConfig = owner.client.engine.config;
            TcpNetworkManager.sendStatusBroadcast(context, engineConfig.appKey, engineConfig.instanceName, 0);
        }

        @Override
        public final void onFailure(int errorCode, int itemFlags) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39152, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, new Object[]{this, Integer.valueOf(errorCode), Integer.valueOf(itemFlags)});
                return;
            }

            // The code is reduced to its base form before the retry check, progress and broadcast.
            int code = ErrorCodes.baseCode(errorCode);
            boolean retry;
            if (this.retryTimes <= 0 && ErrorCodes.isRetryable(code) && TcpNetworkManager.this.retryCount < 5
                    && TcpNetworkManager.this.keepAliveManager.waitFor2ndDns.get() > 0) {
                retry = true;
            } else {
                retry = false;
            }

            TcpNetworkManager manager = TcpNetworkManager.this;
            // Every failure marks the link down and posts message 5, so parked requests fail even
            // when a retry is about to be scheduled.
            manager.needReconnect = true;
            manager.connectState = 0;
            manager.reconnecting = true;
            manager.client.engine.responseHandler.setProgress(997, this.sequence, code);
            TcpNetworkManager.this.client.engine.responseHandler.finishTask(this.sequence, !retry);
            TcpNetworkManager.sendDelayed(TcpNetworkManager.this, 5, null, code, 0L);
            if (retry) {
                TcpNetworkManager retryOwner = TcpNetworkManager.this;
                // The retry spends one unit of retryCount and is posted as message 2 with
                // retryTimes 1 after subType seconds.
                retryOwner.retryCount++;
                TcpNetworkManager.sendDelayed(retryOwner, 2, "delay_fp_retry:" + this.tag + ":" + code, ++this.retryTimes,
                        TcpNetworkManager.this.keepAliveManager.getConfig().subType * 1000L);
            }

            // A zero base code means the server item carried the failure, so itemFlags is
            // broadcast instead.
            int reportedCode = code == 0 ? itemFlags : code;
            TcpNetworkManager owner = TcpNetworkManager.this;
            Context context = owner.context;
            ConnectionBuilder.Settings engineConfig = owner.client.engine.config;
            TcpNetworkManager.sendStatusBroadcast(context, engineConfig.appKey, engineConfig.instanceName, reportedCode);
        }
    }

    public final class PendingRequest2 {
        /**
         * Read by the queue comparator through RequestPriority.weightOf; the constructor sets it
         * to 0.
         */
        public int priority;
        /**
         * When set, SendHandler checks it for cancellation before writing and moves it through
         * states 1 and 2.
         */
        public RequestWaiter waiter;
        public SharkNetworkManager.PendingRequest2 request;

        public PendingRequest2(SharkNetworkManager.PendingRequest2 request) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39157, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, TcpNetworkManager.this, request);
                return;
            }

            this.priority = 0;
            this.waiter = null;
            this.request = request;
        }
    }

    /**
     * Turns an engine response into onSuccess or onFailure for the heartbeat and fp connect
     * callbacks. The cmd argument is passed to the redirector but not stored.
     */
    public abstract class ResultCallback implements SharkNetworkManager.ResponseCallback {
        public int msgType;
        public int sequence;

        public ResultCallback(int cmd, int msgType, int sequence) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39154, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, TcpNetworkManager.this, Integer.valueOf(cmd), Integer.valueOf(msgType),
                        Integer.valueOf(sequence));
                return;
            }

            this.msgType = 0;
            this.sequence = 0;
            this.msgType = msgType;
            this.sequence = sequence;
        }

        @Override
        public final void onComplete(int err, ArrayList<ResponseItem> items) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39154, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, err, items);
                return;
            }
            // A transport error fails at once with itemFlags -1.
            if (err != 0) {
                onFailure(err, -1);
                return;
            }

            // Heartbeats (msgType 999) count as success on err 0 whatever the items hold.
            if (this.msgType == 999 && err == 0) {
                onSuccess();
                return;
            }

            if (items != null && items.size() != 0) {
                for (ResponseItem item : items) {
                    if (item != null) {
                        // Only the first non-null item decides: count 0 with itemFlags 0 succeeds,
                        // and anything else fails with count and itemFlags.
                        int code = item.count;
                        if (code == 0 && item.itemFlags == 0) {
                            this.onSuccess();
                            return;
                        }
                        this.onFailure(code, item.itemFlags);
                        return;
                    }
                }

                // A list of only null items, like an empty or null list below, fails with
                // -41002600.
                this.onFailure(-41002600, -1);
                return;
            }
            this.onFailure(-41002600, -1);
        }

        public abstract void onSuccess();

        public abstract void onFailure(int errorCode, int itemFlags);
    }

}
