/*
 * Keeps one WebSocket client per device, keyed by "ip:port", and reports connection events and
 * incoming text replies to a single ConnectListener and a single LanWssCallback. connect validates
 * the device, refreshes it from LAN discovery, reuses or replaces any existing entry and starts a
 * TransportWssClient. The client's ClientListener finds its ConnectObject by identity, arms a
 * timeout on the shared async handler and cancels it on open, message, close or error; a close or
 * timeout removes the map entry. sendMessage and sendBytes go through sendInternal, which maps the
 * entry's state to a LanWssSendStatus. clientRefs tracks created clients weakly, only for the
 * count in cleanupReferences.
 */
package com.lanvenex.transmissionsdk.connect;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import com.lanvenex.remotedevicehelp.sdk.core.device.LanDeviceDiscovery;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LanWssClientManager {

    /**
     * Holds weak references to every client created; entries are pruned only by cleanupReferences.
     */
    public CopyOnWriteArrayList<WeakReference<TransportWssClient>> clientRefs = new CopyOnWriteArrayList<>();
    public ConnectListener connectListener;
    public LanWssCallback callback;
    /**
     * Keyed by deviceKey, so there is at most one entry per address, and a new connect to the same
     * address overwrites the previous entry.
     */
    public final ConcurrentHashMap<String, ConnectObject> connectObjects = new ConcurrentHashMap<>();

    public final ConnectObject findConnectObject(DeviceInfo deviceInfo) {
        String key = deviceKey(deviceInfo);
        return connectObjects.get(key);
    }

    /**
     * Compares by reference, so a listener matches only the ConnectObject built with it; once that
     * object leaves the map, the listener's callbacks find nothing and only log.
     */
    public final ConnectObject findConnectObjectByListener(ClientListener listener) {
        for (ConnectObject connectObject : connectObjects.values()) {
            if (connectObject.listener == listener) return connectObject;
        }
        return null;
    }

    /**
     * Two DeviceInfo objects with equal ipAddr and port share a key even if their other fields
     * differ.
     */
    public final String deviceKey(@NonNull DeviceInfo deviceInfo) {
        return deviceInfo.ipAddr + ":" + deviceInfo.port;
    }

    /**
     * Reuses an open client for the same ip:port and reports success at once; a client that is
     * still connecting is detached, closed and replaced.
     */
    public synchronized void connect(DeviceInfo deviceInfo) {
        // A missing address or a port outside 0..65535 is reported as a failed onConnectResult,
        // and deviceInfo itself may be null in that callback.
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.ipAddr) || deviceInfo.port < 0 || deviceInfo.port > 65535) {
            InteractLog.error("LanWssClientManager", "connect fail,check params");
            if (connectListener != null) {
                connectListener.onConnectResult(deviceInfo,
                        new TransmissionException("connect fail,check params"));
            }
            return;
        }
        // Copies fields from the discovered device with the same key into the caller's object
        // before that object is stored in the entry.
        syncDeviceInfo(deviceInfo);
        ConnectObject deviceObject = findConnectObject(deviceInfo);
        if (deviceObject != null) {
            WebSocketClient deviceClient = deviceObject.webSocketClient;
            if (deviceClient != null) {
                InteractLog.info("LanWssClientManager", "connect,find last connect:" + deviceClient.getURI().getHost() + " ,ReadyState:" + deviceClient.getReadyState());
                if (deviceClient.isOpen()) {
                    InteractLog.info("LanWssClientManager", "connect this is device has connected");
                    if (connectListener != null) {
                        connectListener.onConnectResult(deviceInfo, null);
                    }
                    return;
                }
                // Detached before close, so when the old listener's onClose arrives it finds no
                // entry and reports no disconnect for the replaced connection.
                detachConnectObject(deviceObject);
                deviceClient.close();
            }
        }

        // A malformed URI is only logged; no connect result is delivered for it.
        URI uri;
        try {
            uri = new URI("ws://" + deviceInfo.ipAddr + ":" + deviceInfo.port);
        } catch (URISyntaxException e) {
            InteractLog.info("LanWssClientManager", "connect fail:" + e.getMessage());
            return;
        }

        InteractLog.info("LanWssClientManager", "connect :" + uri.toString());
        // Building the listener reads the timeout config and schedules the timeout task, so the
        // clock starts before client.connect is called.
        ClientListener listener = new ClientListener();
        TransportWssClient client = new TransportWssClient(uri, listener);
        ConnectObject object = new ConnectObject(client, listener, deviceInfo);
        clientRefs.add(new WeakReference<>(client));
        // Stored before connect so callbacks arriving on the client's thread can already find the
        // entry.
        connectObjects.put(deviceKey(deviceInfo), object);
        client.connect();
    }


    /**
     * Ties a client to its listener and device; webSocketClient is set to null once this manager
     * closes the client.
     */
    public static class ConnectObject {
        public TransportWssClient webSocketClient;
        public ClientListener listener;
        public DeviceInfo deviceInfo;

        public ConnectObject(TransportWssClient webSocketClient,
                             ClientListener listener,
                             DeviceInfo deviceInfo) {
            this.webSocketClient = webSocketClient;
            this.listener = listener;
            this.deviceInfo = deviceInfo;
        }
    }

    /**
     * Leaves the entry in the map; the listener's onClose removes it later, and until then
     * sendInternal sees a null client and returns NO_CLIENT.
     */
    public synchronized void close(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            InteractLog.error("LanWssClientManager", "close fail,info is empty");
            return;
        }

        ConnectObject deviceObject = findConnectObject(deviceInfo);
        if (deviceObject == null) {
            InteractLog.error("LanWssClientManager", "close fail,can't find connectObject");
            return;
        }

        TransportWssClient client = deviceObject.webSocketClient;
        if (client != null) {
            InteractLog.info("LanWssClientManager",
                    "close," + deviceObject.deviceInfo.ipAddr+":"+deviceObject.deviceInfo.port+" state:" + client.getReadyState());
            // A client that is already closing or closed is left as it is, and its reference stays
            // in the entry.
            if (client.isClosed() || client.isClosing()) {
                InteractLog.info("LanWssClientManager", "close,this connect has closed");
            } else {
                client.close();
                deviceObject.webSocketClient = null;
            }
        }
    }

    /**
     * One instance per connect attempt; as an inner class it reaches the manager's map and its
     * listener and callback.
     */
    public class ClientListener implements TransportWssClient.WssListener {
        public TimeoutTask timeoutTask = new TimeoutTask();
        /**
         * Set on open; onError uses it to keep the entry of a connection that had opened and to
         * drop one that never did.
         */
        private volatile boolean opened;

        public class TimeoutTask implements Runnable {
            @Override
            public void run() {
                // A timeout takes the same path as a local close with code 0, so callers see
                // onDisconnected, not a failed onConnectResult, and the entry is removed and the
                // client closed.
                ClientListener.this.onClose(0, "time out", false);
            }
        }

        public ClientListener() {
            long timeoutDuration = ConnectConfig.getLanConnectTimeout();
            InteractLog.info("LanWssClientManager", "set connect timeout:" + timeoutDuration);
            // A non-positive value skips scheduling, leaving the attempt with no timeout.
            if (timeoutDuration > 0) {
                // 设置连接超时回调
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(timeoutTask, timeoutDuration);
            }
        }

        @Override
        public void onOpen(ServerHandshake handshakeData) {
            opened = true;
            // Cancels the pending timeout before success is reported, so the timeout cannot close
            // a connection that opened in time.
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(timeoutTask);
            ConnectObject deviceObject = findConnectObjectByListener(this);
            if (deviceObject != null) {
                InteractLog.info("LanWssClientManager", "onOpen " + deviceObject.deviceInfo.ipAddr+":"+deviceObject.deviceInfo.port);
                if (getConnectListener() != null) {
                    getConnectListener().onConnectResult(deviceObject.deviceInfo, null);
                }
            } else {
                InteractLog.error("LanWssClientManager", "onOpen can't find device");
            }
        }

        @Override
        public void onMessage(String message) {
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(timeoutTask);
            ConnectObject deviceObject = findConnectObjectByListener(this);
            if (deviceObject != null) {
                InteractLog.info("LanWssClientManager", "onMessage:" + deviceObject.deviceInfo.ipAddr+":"+deviceObject.deviceInfo.port+" " + message);
                if (getCallback() != null) {
                    // Text is parsed with TmReplyMessage.build, which returns a reply even for
                    // unparsable text, so the error argument here is null.
                    getCallback().onReply(deviceObject.deviceInfo, TmReplyMessage.build(message), null);
                }
            } else {
                InteractLog.error("LanWssClientManager", "onMessage can't find device");
            }
        }

        @Override
        public void onBinaryMessage(ByteBuffer message) {
            // Binary frames are not forwarded to the callback; they only cancel the timeout.
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(timeoutTask);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // Order is notify, detach, then close; the close is skipped when close(DeviceInfo) has
            // already cleared the client.
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(timeoutTask);
            ConnectObject deviceObject = findConnectObjectByListener(this);
            if (deviceObject != null) {
                InteractLog.info("LanWssClientManager",
                        "onClose " + deviceObject.deviceInfo.ipAddr+":"+deviceObject.deviceInfo.port+" code:" + code + " reason:" + reason + " remote:" + remote);
                ConnectListener connectListener = getConnectListener();
                if (connectListener != null) {
                    connectListener.onDisconnected(deviceObject.deviceInfo);
                }
                detachConnectObject(deviceObject);
                TransportWssClient client = deviceObject.webSocketClient;
                if (client != null) {
                    client.close();
                    deviceObject.webSocketClient = null;
                }
            } else {
                InteractLog.error("LanWssClientManager", "onClose can't find device");
            }
        }

        @Override
        public void onError(Exception ex) {
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(timeoutTask);
            ConnectObject deviceObject = findConnectObjectByListener(this);
            if (deviceObject != null) {
                InteractLog.info("LanWssClientManager",
                        "onError " + deviceObject.deviceInfo.ipAddr+":"+deviceObject.deviceInfo.port+" " + ex.getMessage());
                if (getConnectListener() != null) {
                    // Errors are reported through onConnectResult even when the connection had
                    // already opened.
                    getConnectListener().onConnectResult(deviceObject.deviceInfo, new TransmissionException(ex.getMessage()));
                }
                // An opened connection keeps its entry here until its onClose removes it; a failed
                // attempt is dropped at once.
                if (!opened) {
                    detachConnectObject(deviceObject);
                }
            } else {
                InteractLog.warn("LanWssClientManager", "onError can't find device,maybe removed");
            }
        }
    }

    private ConnectListener getConnectListener() {
        return connectListener;
    }

    private LanWssCallback getCallback() {
        return callback;
    }

    private void detachConnectObject(ConnectObject deviceObject) {
        removeConnectObject(deviceObject);
    }

    /**
     * Counts clients not yet garbage collected; the log sets that count beside the number of map
     * entries.
     */
    public int cleanupReferences() {
        CopyOnWriteArrayList<WeakReference<TransportWssClient>> collector = new CopyOnWriteArrayList<>();
        for (WeakReference<TransportWssClient> clientWeakReference : clientRefs) {
            if (clientWeakReference == null || clientWeakReference.get() == null) {
                collector.add(clientWeakReference);
            }
        }
        clientRefs.removeAll(collector);
        InteractLog.info("LanWssClientManager", "reference:" + clientRefs.size() + " hold:" + connectObjects.size());
        return clientRefs.size();
    }

    /**
     * Returns NO_CLIENT for an unknown device or one whose client close(DeviceInfo) cleared,
     * CLIENT_NOT_OPEN while connecting or closing, EXCEPTION when the send call returns false or
     * msg is neither a TmMessage nor a byte[], else SUCCESS.
     */
    public final LanWssSendStatus sendInternal(@NonNull DeviceInfo deviceInfo,
                                               @NonNull Object msg) {
        ConnectObject deviceObject = findConnectObject(deviceInfo);
        if (deviceObject == null) {
            InteractLog.error("LanWssClientManager", "sendMessage " + msg + " fail,this device:" +
                    (deviceKey(deviceInfo)) + " can't find connected");
            return LanWssSendStatus.NO_CLIENT;
        }

        TransportWssClient client = deviceObject.webSocketClient;
        if (client == null) {
            InteractLog.error("LanWssClientManager", "sendMessage " + msg + " fail,this device:" +
                    (deviceKey(deviceInfo)) + " is no open");
            return LanWssSendStatus.NO_CLIENT;
        }

        if (client.isOpen()) {
            boolean sendSuccess = false;
            if (msg instanceof TmMessage) {
                TmMessage tmMessage = (TmMessage) msg;
                // A TmMessage is sent as a text frame holding its toString form.
                sendSuccess = client.sendText(tmMessage.toString());
            }
            if (msg instanceof byte[]) {
                sendSuccess = client.sendBytes((byte[]) msg);
            }
            if (!sendSuccess) {
                return LanWssSendStatus.EXCEPTION;
            }
            return LanWssSendStatus.SUCCESS;
        }

        return LanWssSendStatus.CLIENT_NOT_OPEN;
    }

    /**
     * Removes by the address key of the object's own deviceInfo, not by object identity.
     */
    public final void removeConnectObject(ConnectObject deviceObject) {
        if (deviceObject != null) {
            InteractLog.debug("LanWssClientManager", "findConnectObject " + deviceObject.listener);
            connectObjects.remove(deviceKey(deviceObject.deviceInfo));
        }
    }

    public LanWssSendStatus sendMessage(@NonNull DeviceInfo deviceInfo,
                                        @NonNull TmMessage message) {
        return sendInternal(deviceInfo, message);
    }

    public LanWssSendStatus sendBytes(@NonNull DeviceInfo deviceInfo,
                                      @NonNull byte[] data) {
        return sendInternal(deviceInfo, data);
    }


    /**
     * Holds only one listener; each call replaces the previous one, and setCallback behaves the
     * same.
     */
    public void setConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setCallback(LanWssCallback callback) {
        this.callback = callback;
    }


    /**
     * Searches a copy of the discovered devices; the first with the same ip:port updates the
     * passed object in place, and no match leaves it unchanged.
     */
    public final void syncDeviceInfo(DeviceInfo deviceInfo) {
        for (DeviceInfo deviceInfo1 : LanDeviceDiscovery.getInstance().copyDevices()) {
            if (TextUtils.equals(deviceKey(deviceInfo), deviceKey(deviceInfo1))) {
                deviceInfo.updateDeviceFromLan(deviceInfo1);
                break;
            }
        }
    }
}
