/*
 * Wraps one LanWssClientManager in a process-wide Handler singleton whose looper runs on a
 * dedicated HandlerThread. Connect, disconnect and send requests are posted to that thread, so
 * these methods drive the manager from that thread alone. Send statuses and the manager's connect,
 * disconnect and reply callbacks are also posted, then fanned out to every registered listener.
 * The listener maps use each listener as both key and value and serve as concurrent sets.
 */
package com.lanvenex.remotedevicehelp.sdk.core.transport;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.lanvenex.remotedevicehelp.sdk.utils.DisplayUtils;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.ForNativeInvoke;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.connect.ConnectListener;
import com.lanvenex.transmissionsdk.connect.LanWssCallback;
import com.lanvenex.transmissionsdk.connect.LanWssClientManager;
import com.lanvenex.transmissionsdk.connect.LanWssSendStatus;
import com.tencent.news.perf.hook.ThreadEx;

import java.util.concurrent.ConcurrentHashMap;

public class TransportClient extends Handler implements LanWssCallback, ConnectListener {

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public volatile static TransportClient instance;

    public final LanWssClientManager connection;
    /**
     * Concurrent iteration lets dispatch loops run while other threads add listeners.
     */
    public final ConcurrentHashMap<ConnectListener, ConnectListener> connectionListeners = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<LanWssCallback, LanWssCallback> messageListeners = new ConcurrentHashMap<>();

    public TransportClient(Looper looper) {
        // The client registers itself as the manager's connect listener and callback, so manager
        // events flow into onConnectResult, onDisconnected and onReply below.
        super(looper);
        connection = new LanWssClientManager();
        connection.setConnectListener(this);
        connection.setCallback(this);
    }

    public static TransportClient getInstance() {
        // The singleton is created lazily. The thread is started before getLooper, which waits
        // until the thread's looper exists.
        if (instance == null) {
            synchronized (TransportClient.class) {
                if (instance == null) {
                    HandlerThread thread = ThreadEx.newHandlerThread("TransportClient_thread");
                    thread.start();
                    instance = new TransportClient(thread.getLooper());
                }
            }
        }
        return instance;
    }

    public void addConnectionListener(ConnectListener listener) {
        if (listener != null) {
            // Adding the same listener again only overwrites its entry, so it is still notified
            // once per event.
            connectionListeners.put(listener, listener);
        }
    }

    public void addMessageListener(LanWssCallback listener) {
        if (listener != null) {
            messageListeners.put(listener, listener);
        }
    }

    public void disconnect(final DeviceInfo info) {
        post(new Runnable() {
            @Override
            public void run() {
                connection.close(info);
            }
        });
    }

    public void connect(final DeviceInfo info) {
        post(new Runnable() {
            @Override
            public void run() {
                connection.connect(info);
            }
        });
    }

    public void sendMessage(final TmMessage message, final DeviceInfo info) {
        post(new Runnable() {
            @Override
            public void run() {
                // The status goes through onSendStatus, which posts again, so listeners hear of it
                // on a later turn of this thread's queue.
                LanWssSendStatus status = connection.sendMessage(info, message);
                onSendStatus(status, info, message);
            }
        });
    }

    public void sendBytes(final byte[] bytes, final DeviceInfo info) {
        post(new Runnable() {
            @Override
            public void run() {
                // Unlike sendMessage, no send status is dispatched to listeners.
                connection.sendBytes(info, bytes);
            }
        });
    }

    @Override
    public void onSendStatus(final LanWssSendStatus status, final DeviceInfo info, final TmMessage message) {
        post(new Runnable() {
            @Override
            public void run() {
                for (LanWssCallback listener : messageListeners.values()) {
                    listener.onSendStatus(status, info, message);
                }
            }
        });
    }

    /**
     * The type selects the listener method: 1 for a connect result, 2 for a disconnect, and any
     * other value notifies no one. Both objects are passed through DisplayUtils.unwrap and then
     * cast, so each must come out as a DeviceInfo or TransmissionException respectively, or null.
     */
    @ForNativeInvoke
    public void dispatchConnectionEvent(final int type, final Object infoObj, final Object exObj) {
        post(new Runnable() {
            @Override
            public void run() {
                DeviceInfo info = (DeviceInfo) DisplayUtils.unwrap(infoObj);
                TransmissionException e = (TransmissionException) DisplayUtils.unwrap(exObj);
                for (ConnectListener listener : connectionListeners.values()) {
                    // 1: 连接结果, 2: 断开连接
                    if (type == 1) {
                        listener.onConnectResult(info, e);
                    } else if (type == 2) {
                        listener.onDisconnected(info);
                    }
                }
            }
        });
    }

    @Override
    public void onDisconnected(DeviceInfo info) {
        // The disconnect takes the same dispatch path that native callers use, as type 2 with no
        // exception.
        dispatchConnectionEvent(2, info, null);
    }

    @Override
    public void onConnectResult(DeviceInfo info, TransmissionException e) {
        // Type 1 carries the manager's exception through unchanged.
        dispatchConnectionEvent(1, info, e);
    }

    @Override
    public void onReply(final DeviceInfo info, final TmReplyMessage reply, final TransmissionException exception) {
        post(new Runnable() {
            @Override
            public void run() {
                for (LanWssCallback listener : messageListeners.values()) {
                    listener.onReply(info, reply, exception);
                }
            }
        });
    }

}
