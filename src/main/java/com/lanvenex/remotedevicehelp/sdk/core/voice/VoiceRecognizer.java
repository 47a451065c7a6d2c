/*
 * Runs a voice session with one remote device through the shared transport client: it connects,
 * completes a voice handshake, starts, stops or cancels recording, streams audio packets and
 * reports results to a single listener on the main thread. Progress for each device is kept in a
 * map keyed by "ip_port" with string states, and only the "connected" state, set when the remote
 * acknowledges voice_connect, lets commands be sent. Transport callbacks are routed into
 * onConnectionEvent and onVoiceMessage, which post their work to VoiceProxyHandler and then lock
 * the instance, the same lock held by connect, disconnect and the timeout callback. A ten-second
 * timeout task is armed when connect is called, re-armed when the link comes up, and removed by
 * the handshake reply. initialize must run before the recording controls can do anything, because
 * it supplies the context and the recorder.
 */
package com.lanvenex.remotedevicehelp.sdk.core.voice;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.utils.AppContextHolder;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.remotedevicehelp.sdk.core.LastConnectedDeviceStore;
import com.lanvenex.remotedevicehelp.sdk.core.transport.TransportClient;
import com.lanvenex.remotedevicehelp.sdk.core.voice.permission.PermissionsActivity;
import com.lanvenex.remotedevicehelp.sdk.enternal.BusinessRegistry;
import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.ForNativeInvoke;
import com.lanvenex.transmissionsdk.api.model.PacketEncoder;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.connect.ConnectListener;
import com.lanvenex.transmissionsdk.connect.LanWssCallback;
import com.lanvenex.transmissionsdk.connect.LanWssSendStatus;
import com.lanvenex.transmissionsdk.connect.SendStatusNotifier;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements both transport callback interfaces, so the constructor registers this one object as a
 * connection listener and as a message listener.
 */
public class VoiceRecognizer implements ConnectListener, LanWssCallback {

    private static final String TAG = "VoiceRecognizer";

    /**
     * The volatile modifier lets the double-checked locking in getInstance see a fully constructed
     * object without taking the lock on every call.
     */
    public static volatile VoiceRecognizer instance = null;

    public Context context;
    public VoiceRecorder recorder;

    public Map<String, String> deviceStates = new ConcurrentHashMap<>();

    /**
     * Holds one of the VOICE_STATE constants. It is volatile so that sendAudioData and the
     * unsynchronized control methods see the latest transition.
     */
    public volatile int voiceState = VOICE_STATE.STATE_NULL;
    /**
     * Target of every outgoing send. connect sets it before the link exists. A later connect
     * result may replace it, and it is set to null after a failed connect or after this device
     * disconnects.
     */
    public volatile DeviceInfo currentDeviceInfo;
    /**
     * Used by postOpToListener so that listener callbacks run on the main looper.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Ten seconds in milliseconds. The same value is used for the link stage and again for the
     * handshake stage.
     */
    private static final int SEND_CONNECT_TIMEOUT = 10 * 1000;
    /**
     * At most one timeout task is pending: every new task is posted only after the previous one is
     * removed from VoiceProxyHandler and the field is cleared.
     */
    public DeviceInfoTask connectTimeoutTask;
    /**
     * One callback is shared by all tasks. Each task passes back the device it was created for, so
     * a late timeout reports that device rather than the current one.
     */
    public DeviceInfoTask.DeviceInfoCallback timeoutCallback = deviceInfo -> onConnectTimeout(deviceInfo);

    /**
     * The set of permissions handed to PermissionsActivity before recording can begin.
     */
    public static final String[] requiredPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    public static VoiceRecognizer getInstance() {
        if (instance == null) {
            synchronized (VoiceRecognizer.class) {
                if (instance == null) {
                    instance = new VoiceRecognizer();
                }
            }
        }
        return instance;
    }

    /**
     * Each construction registers the "voice" business type at version 1 and adds this object to
     * both listener lists of the transport client.
     */
    public VoiceRecognizer() {

        // 初始化voice Business 数据
        Business business = new Business();
        business.type = "voice";
        business.version = 1;
        BusinessRegistry.getInstance().register(business);
        TransportClient.getInstance().addConnectionListener(this);
        TransportClient.getInstance().addMessageListener(this);
    }

    /**
     * Keeps the application context rather than the caller's context, so an Activity passed here
     * is not held for the life of this object. The recorder is created last, and start cannot
     * reach it earlier, because requestPermissions returns false until the context is set.
     */
    public void initialize(Context context, VoiceOpListener l, VoiceRecorder.RecordCallback rcb) {
        this.context = context.getApplicationContext();

        // 初始化AppContextHolder
        AppContextHolder.setAppContext(this.context);

        // 存储上一次连接的设备信息
        LastConnectedDeviceStore.getInstance().init(this.context);

        setListener(l);
        recorder = new VoiceRecorder();
        recorder.setCallback(rcb);
    }

    /**
     * Request code 0 is passed. start continues only when this returns true, and it always returns
     * false before initialize.
     */
    public final boolean requestPermissions() {
        if (context != null) {
            return PermissionsActivity.startActivityForResult(context, 0, requiredPermissions);
        }
        return false;
    }


    /**
     * The checks run in this order: permission, then link, then duplicate start. A duplicate start
     * is reported with result 0, not 1. Success is not reported here; it arrives later as op 1
     * when the remote replies to voice_start.
     */
    public void start() {
        InteractLog.info(TAG, "start");
        if (!requestPermissions()) {
            return;
        }
        if (!isConnected(currentDeviceInfo)) {
            notifyResult(currentDeviceInfo, 1, 1, "no connection");
            return;
        }
        if (this.voiceState == VOICE_STATE.STATE_START) {
            notifyResult(currentDeviceInfo, 1, 0, "already started");
            return;
        }
        // Resetting to 0 makes the first audio packet of this session carry sequence 1, because
        // sendAudioData increments before it encodes.
        this.audioSeq = 0;
        TmMessage message = new TmMessage();
        message.head.cmd = "voice_start";
        TransportClient.getInstance().sendMessage(message, currentDeviceInfo);

        // The state changes before the recorder starts, so frames delivered right away pass the
        // STATE_START check in sendAudioData.
        this.voiceState = VOICE_STATE.STATE_START;
        this.recorder.start();
    }

    /**
     * Only STATE_START can be stopped. The recorder and the state are updated even when the link
     * is gone, so a "no connection" result still leaves the session locally STOPPED.
     */
    public void stop() {
        InteractLog.info(TAG, "stop");
        if (this.voiceState != VOICE_STATE.STATE_START) {
            notifyResult(currentDeviceInfo, 2, 0, "not started");
            return;
        }
        this.recorder.stop();
        this.voiceState = VOICE_STATE.STATE_STOPPED;
        if (!isConnected(currentDeviceInfo)) {
            notifyResult(currentDeviceInfo, 2, 1, "no connection");
            return;
        }
        TmMessage message = new TmMessage();
        message.head.cmd = "voice_stop";
        TransportClient.getInstance().sendMessage(message, currentDeviceInfo);
    }

    /**
     * Allowed from STATE_START or STATE_STOPPED. STATE_NULL and STATE_CANCEL are reported as "not
     * started" with result 0.
     */
    public void cancel() {
        InteractLog.info(TAG, "cancel");
        if (this.voiceState != VOICE_STATE.STATE_START && this.voiceState != VOICE_STATE.STATE_STOPPED) {
            notifyResult(currentDeviceInfo, 3, 0, "not started");
            return;
        }
        this.recorder.stop();
        this.voiceState = VOICE_STATE.STATE_CANCEL;
        if (!isConnected(currentDeviceInfo)) {
            notifyResult(currentDeviceInfo, 3, 1, "no connection");
            return;
        }
        TmMessage message = new TmMessage();
        message.head.cmd = "voice_cancel";
        TransportClient.getInstance().sendMessage(message, currentDeviceInfo);
    }

    /**
     * Makes the same transition as cancel but reports nothing. onConnectionEvent calls it so the
     * listener receives only the connect or disconnect result. By that point the device is usually
     * marked "disconnect", so no voice_cancel is sent.
     */
    public final void cancelInner() {
        InteractLog.info(TAG, "cancelInner");
        if (this.voiceState != VOICE_STATE.STATE_START && this.voiceState != VOICE_STATE.STATE_STOPPED) {
            return;
        }
        this.recorder.stop();
        this.voiceState = VOICE_STATE.STATE_CANCEL;
        if (!isConnected(currentDeviceInfo)) {
            return;
        }
        TmMessage message = new TmMessage();
        message.head.cmd = "voice_cancel";
        TransportClient.getInstance().sendMessage(message, currentDeviceInfo);
    }

    /**
     * The link is checked before the input, so a null or empty command on a dead link reports "no
     * connection". The remote's answer returns as op 4.
     */
    public void sendCommand(String command) {
        if (!isConnected(currentDeviceInfo)) {
            notifyResult(currentDeviceInfo, 4, 1, "no connection");
            return;
        }
        if (TextUtils.isEmpty(command)) {
            notifyResult(currentDeviceInfo, 4, 1, "no input");
            return;
        }
        TmMessage message = new TmMessage();
        message.head.cmd = "voice_command";
        message.put("command", command);
        TransportClient.getInstance().sendMessage(message, currentDeviceInfo);
    }

    /**
     * Posted callbacks read this field when they run, so results already queued go to whichever
     * listener is set at that moment.
     */
    public final void setListener(VoiceOpListener l) {
        this.l = l;
    }

    // 连接设备
    public synchronized void connect(final DeviceInfo deviceInfo) {
        // A null device is reported against the previous currentDeviceInfo, which may itself be
        // null.
        if (deviceInfo == null) {
            InteractLog.error(TAG, "connect fail,empty device");
            notifyResult(currentDeviceInfo, 0, 1, "deviceInfo is null");
            return;
        }
        InteractLog.info(TAG, "connect " + deviceInfo.toString());
        // Accepts ports from 1 to 65535 and requires a non-empty address.
        if (TextUtils.isEmpty(deviceInfo.ipAddr) || deviceInfo.port <= 0 || deviceInfo.port > 0xFFFF) {
            notifyResult(currentDeviceInfo, 0, 1, "ip or port is invalid");
            return;
        }
        String key = deviceInfo.ipAddr + "_" + deviceInfo.port;
        String lastConnectState = deviceStates.get(key);
        // Rejects the call while a connect or disconnect for the same address is in flight.
        // "connect_timeout" and "disconnect" allow a retry.
        if (TextUtils.equals(lastConnectState, "connecting") || TextUtils.equals(lastConnectState, "disconnecting")) {
            notifyResult(currentDeviceInfo, 0, 1, "last connect state is " + lastConnectState);
            return;
        }
        // Returns early only when the requested device is both connected and already current. A
        // connected device that is not current falls through and becomes current again through a
        // new connect.
        if (isConnected(deviceInfo)) {
            if (currentDeviceInfo != null && currentDeviceInfo.equals(deviceInfo)) {
                notifyResult(currentDeviceInfo, 0, 0, "already connected");
                return;
            }
        }
        // The device is made current before the link result arrives. Results that arrive later
        // from the previously current device are then treated as coming from another device.
        currentDeviceInfo = deviceInfo;
        deviceStates.put(key, "connecting");

        if (connectTimeoutTask != null) {
            VoiceProxyHandler.getInstance().removeCallbacks(connectTimeoutTask);
            connectTimeoutTask = null;
        }
        connectTimeoutTask = new DeviceInfoTask(deviceInfo, timeoutCallback);
        VoiceProxyHandler.getInstance().postDelayed(connectTimeoutTask, SEND_CONNECT_TIMEOUT);

        // The outcome returns through onConnectResult and onConnectionEvent with op 1.
        TransportClient.getInstance().connect(deviceInfo);
    }

    public void connectLastDevice() {
        // The stored device is the one saved when a voice_connect reply with code 0 arrived.
        DeviceInfo deviceInfo = LastConnectedDeviceStore.getInstance().getLastConnectedDevice();
        if (deviceInfo != null) {
            InteractLog.info(TAG, "connectLastDevice deviceInfo ip: " + deviceInfo.ipAddr + ", port: " + deviceInfo.port);
            connect(deviceInfo);
        } else {
            notifyResult(currentDeviceInfo, 0, 1, "no device has been connected");
        }
    }

    /**
     * Holds the same lock as connect and the event handlers. Marking the device "connect_timeout"
     * makes a late link result or handshake reply for it end in "disconnect" without a second
     * report.
     */
    private synchronized void onConnectTimeout(DeviceInfo deviceInfo) {
        InteractLog.info(TAG, "onConnectTimeoutCallback");
        if (deviceInfo != null) {
            String key = deviceInfo.ipAddr + "_" + deviceInfo.port;
            deviceStates.put(key, "connect_timeout");
            notifyResult(deviceInfo, 0, 1, "connect timeout");
        }
    }

    /**
     * Frames are dropped unless a current device exists and the state is STATE_START. Sequence
     * numbers rise by one per packet within a session.
     */
    public void sendAudioData(byte[] audioData, int count) {
        if (currentDeviceInfo == null) {
            InteractLog.warn(TAG, "mCurrentDeviceInfo is null, skip send");
            return;
        } else if (this.voiceState != VOICE_STATE.STATE_START) {
            InteractLog.warn(TAG, "mVoiceState is not STATE_START, skip send");
            return;
        }

        audioSeq++;
        TransportClient.getInstance().sendBytes(PacketEncoder.buildPacket(audioSeq, audioData), currentDeviceInfo);
    }

    // 连接成功后,发送CONNECT消息
    public final void sendConnectMessage(DeviceInfo deviceInfo) {
        // The reply carries cmd voice_connect, and its head code decides in onVoiceMessage whether
        // the device becomes "connected".
        TmMessage message = new TmMessage();
        message.head.cmd = "voice_connect";
        message.put("remote_voice_ver", "1.2.1");
        message.put("min_agent_ver", "1.3.0");
        TransportClient.getInstance().sendMessage(message, deviceInfo);
    }

    public synchronized void disconnect() {
        InteractLog.info(TAG, "disconnect");
        // Only a "connected" device can be disconnected. Otherwise the result is op 7 with result
        // 0.
        if (!isConnected(currentDeviceInfo)) {
            notifyResult(currentDeviceInfo, 7, 0, "already disconnected");
            return;
        }

        String key = currentDeviceInfo.ipAddr + "_" + currentDeviceInfo.port;
        // "disconnecting" blocks connect to this address until the disconnect event sets
        // "disconnect".
        deviceStates.put(key, "disconnecting");

        TransportClient.getInstance().disconnect(currentDeviceInfo);
    }

    // 连接的结果
    @Override
    public void onConnectResult(DeviceInfo deviceInfo, TransmissionException e) {
        // Op 1 selects the connect branch of onConnectionEvent.
        onConnectionEvent(1, deviceInfo, e);
    }

    // 断开
    @Override
    public void onDisconnected(DeviceInfo deviceInfo) {
        // Any op other than 1 is handled as a disconnect.
        onConnectionEvent(2, deviceInfo, null);
    }

    @Override
    public void onReply(DeviceInfo deviceInfo, TmReplyMessage tmReplyMessage, TransmissionException e) {
        onVoiceMessage(deviceInfo, tmReplyMessage, e);
    }

    @Override
    public void onSendStatus(LanWssSendStatus lanWssSendStatus, DeviceInfo deviceInfo, TmMessage tmMessage) {
        // Passes this object along so the notifier has it as the callback for the send status.
        SendStatusNotifier.notifySendStatus(this, lanWssSendStatus, deviceInfo, tmMessage);
    }

    // 判断当前是否处于连接状态
    public final boolean isConnected(DeviceInfo deviceInfo) {
        // Only the exact value "connected" counts. A null device, a missing key or any other state
        // gives false.
        boolean isConnected = false;
        if (deviceInfo != null) {
            String key = deviceInfo.ipAddr + "_" + deviceInfo.port;
            String value = deviceStates.get(key);
            if (TextUtils.equals(value, "connected")) {
                isConnected = true;
            }
        }
        return isConnected;
    }

    /**
     * For results produced locally, info is a VoiceReply. For remote results it is a VoiceReply or
     * CommandReply built from the reply, or a TransmissionException for op 6.
     */
    public interface VoiceOpListener {
        /**
         * Called when the voiceRecognition operation is completed.
         *
         * @param state  the operation type: 0 connect, 1 start, 2 stop, 3 cancel, 4 command,
         *               5 server state/speech/feedback, 6 error, 7 disconnect.
         * @param result the operation result, 0 on success.
         * @param info   the other information.
         */
        void onOpResult(DeviceInfo deviceInfo, int state, int result, Object info);
    }

    /**
     * Uses whichever device is current at the time of the call, not at delivery.
     */
    public void notifyOp(int state, int result, Object info) {
        postOpToListener(currentDeviceInfo, state, result, info);
    }

    /**
     * Always posts, even from the main thread, so the listener never runs inside the caller's
     * stack or while connect or the event handlers hold the instance lock.
     */
    public final void postOpToListener(final DeviceInfo deviceInfo, final int state, final int result, final Object info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onOpResult(deviceInfo, state, result, info);
                }

            }
        });
    }

    public VoiceOpListener l;

    /**
     * Reset by start and incremented by sendAudioData before each packet.
     */
    public int audioSeq = 0;

    /**
     * start moves any state except STATE_START to STATE_START. stop moves STATE_START to
     * STATE_STOPPED. cancel and cancelInner move STATE_START or STATE_STOPPED to STATE_CANCEL.
     */
    public static class VOICE_STATE {
        public static final int STATE_NULL = 0;         // 默认状态
        public static final int STATE_START = 1;        // 开始录音
        public static final int STATE_STOPPED = 2;      // 停止录音
        public static final int STATE_CANCEL = 3;       // 取消录音
    }

    /**
     * The op type and code are copied into the VoiceReply and also passed alongside it, so
     * listeners can read them either way.
     */
    public final void notifyResult(DeviceInfo deviceInfo, int state, int result, String msg) {
        InteractLog.info(TAG, "notifyVoiceOpResult type" + state + " code:" + result + " msg:" + msg);
        VoiceReply re = new VoiceReply();
        re.type = state;
        re.code = result;
        re.msg = msg;
        postOpToListener(deviceInfo, state, result, re);
    }

    // 连接层消息处理
    @ForNativeInvoke
    public void onConnectionEvent(final int opType, final Object deviceInfo, final Object e) {
        VoiceProxyHandler.getInstance().post(new Runnable() {
            // Runs on the VoiceProxyHandler thread. Any pending connect timeout is cancelled
            // first for events of the current device, for both connect results and disconnects.
            @Override
            public void run() {
                synchronized (VoiceRecognizer.this) {
                // The timeout is removed unless the event names a DeviceInfo that differs from the
                // current one. A null argument or a non-DeviceInfo argument counts as the current
                // device.
                if (connectTimeoutTask != null
                        && !(deviceInfo instanceof DeviceInfo && currentDeviceInfo != null && !currentDeviceInfo.equals(deviceInfo))) {
                    VoiceProxyHandler.getInstance().removeCallbacks(connectTimeoutTask);
                    connectTimeoutTask = null;
                }
                if (opType == 1) {
                    // If connect switched from device A to device B while A's link was pending,
                    // A's late result lands here. A is marked "disconnect" and nothing is
                    // reported.
                    if (deviceInfo instanceof DeviceInfo && currentDeviceInfo != null && !currentDeviceInfo.equals(deviceInfo)) {
                        // 标识连接其他设备，不处理
                        InteractLog.info(TAG, "connect other device, so return");
                        DeviceInfo otherDeviceInfo = castArg(deviceInfo);
                        String key = otherDeviceInfo.ipAddr + "_" + otherDeviceInfo.port;
                        deviceStates.put(key, "disconnect");
                        return;

                    }
                    // A failure is either an exception or a missing device. Only a
                    // TransmissionException supplies a message; any other failure reports an empty
                    // string.
                    if (!(deviceInfo instanceof DeviceInfo) || e != null) {
                        InteractLog.info(TAG, "onConnectedListener ON_CONNECT Failure");
                        String errMsg = "";
                        if (deviceInfo instanceof DeviceInfo) {
                            String key = ((DeviceInfo)deviceInfo).ipAddr + "_" + ((DeviceInfo)deviceInfo).port;
                            deviceStates.put(key, "disconnect");
                        }
                        if (e instanceof TransmissionException) {
                            TransmissionException transmissionException = (TransmissionException) e;
                            int errCode = transmissionException.getErrCode();
                            errMsg = transmissionException.getMessage();
                        }
                        // The report is built before currentDeviceInfo is cleared, so the listener
                        // still receives the device that failed.
                        notifyResult(currentDeviceInfo, 0, 1, errMsg);
                        cancelInner();
                        currentDeviceInfo = null;
                    } else {
                        InteractLog.info(TAG, "onConnectedListener ON_CONNECT deviceInfo: " + deviceInfo);
                        DeviceInfo cDeviceInfo = castArg(deviceInfo);
                        // This only filters duplicates for the device that is already current. Any
                        // other device skips this check and becomes current below.
                        if (currentDeviceInfo != null && currentDeviceInfo.equals(deviceInfo)) {
                            String key = cDeviceInfo.ipAddr + "_" + cDeviceInfo.port;
                            String state = deviceStates.get(key);
                            // A link that comes up after its timeout fired is dropped silently. A
                            // second "connected" event is ignored.
                            if (TextUtils.equals("connect_timeout", state)) {
                                deviceStates.put(key, "disconnect");
                                return;
                            }
                            if (TextUtils.equals("connected", state)) {
                                return;
                            }
                        }
                        // The link is up but the handshake is not done, so a fresh ten-second
                        // window starts for the voice_connect reply. For example, a link that
                        // comes up after 4 s must finish the handshake by 14 s.
                        VoiceRecognizer.this.currentDeviceInfo = castArg(deviceInfo);
                        connectTimeoutTask = new DeviceInfoTask(currentDeviceInfo, timeoutCallback);
                        VoiceProxyHandler.getInstance().postDelayed(connectTimeoutTask, SEND_CONNECT_TIMEOUT);
                        sendConnectMessage(currentDeviceInfo);
                    }
                } else {
                    // Defaults to result 1, failure, unless the disconnect carries no exception.
                    int type = 1;
                    String info = "";
                    if (deviceInfo instanceof DeviceInfo) {
                        DeviceInfo cDeviceInfo = castArg(deviceInfo);
                        String key = cDeviceInfo.ipAddr + "_" + cDeviceInfo.port;
                        String state = deviceStates.get(key);
                        // Once an address is in "disconnect", from a failed connect or an earlier
                        // disconnect, further disconnect events for it report nothing.
                        if (TextUtils.equals("disconnect", state)) {
                            return;
                        }
                        deviceStates.put(key, "disconnect");
                    }
                    // The other device's state is updated above, but the listener and the current
                    // session are left alone.
                    if (deviceInfo instanceof DeviceInfo && currentDeviceInfo != null && !currentDeviceInfo.equals(deviceInfo)) {
                        // 标识连接其他设备，不处理
                        InteractLog.info(TAG, "disconnect other device, so return");
                        return;
                    }
                    if (e == null) {
                        InteractLog.info(TAG, "onConnectedListener ON_DISCONNECT Success");
                        type = 0;
                        info = "succ";
                    } else {
                        InteractLog.info(TAG, "onConnectedListener ON_DISCONNECT Failure");
                        if (e instanceof TransmissionException) {
                            TransmissionException transmissionException = (TransmissionException) e;
                            int errCode = transmissionException.getErrCode();
                            String errMsg = transmissionException.getMessage();
                            info = errMsg;
                        }
                    }
                    // Reports op 7 with type 0 for a clean disconnect. The recording is then
                    // cancelled silently and the current device cleared.
                    notifyResult(currentDeviceInfo, 7, type, info);
                    cancelInner();
                    currentDeviceInfo = null;
                }
                }
            }
        });
    }

    // 接收服务器返回的消息
    @ForNativeInvoke
    public void onVoiceMessage(final Object deviceObj, final Object msgObj, final Object exceptionObject) {
        VoiceProxyHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                synchronized (VoiceRecognizer.this) {
                // castArg's cast is unchecked, so an argument of the wrong type would throw
                // ClassCastException at these assignments, inside the posted runnable.
                DeviceInfo deviceInfo = castArg(deviceObj);
                TmReplyMessage msg = castArg(msgObj);
                TransmissionException exception = castArg(exceptionObject);
                // For a device that is not current, only a voice_connect reply has an effect: it
                // records "connected" or "disconnect" by its code. The listener is not told.
                if (deviceInfo != null && currentDeviceInfo != null && !currentDeviceInfo.equals(deviceInfo)) {
                    // 标识连接其他设备，不处理
                    InteractLog.info(TAG, "voice connect other device, so return");
                    if (msg != null && TextUtils.equals(msg.head.cmd, "voice_connect")) {
                        String key = deviceInfo.ipAddr + "_" + deviceInfo.port;
                        if (msg.head.code == 0) {
                            deviceStates.put(key, "connected");
                        } else {
                            deviceStates.put(key, "disconnect");
                        }
                    }
                    return;
                }
                int opType = -1;
                int opResult = 0;
                Object result = null;
                // An exception takes precedence over any message and is reported as op 6 with
                // result 0.
                if (exception != null) {
                    opType = 6;
                    result = exception;
                } else if (msg != null) {
                    switch (msg.head.cmd) {
                        case "voice_connect":
                            // The handshake reply removes the pending timeout whatever its code.
                            if (connectTimeoutTask != null) {
                                VoiceProxyHandler.getInstance().removeCallbacks(connectTimeoutTask);
                                connectTimeoutTask = null;
                            }
                            if (deviceInfo != null && currentDeviceInfo != null && currentDeviceInfo.equals(deviceInfo)) {
                                String key = deviceInfo.ipAddr + "_" + deviceInfo.port;
                                String state = deviceStates.get(key);
                                // A reply that arrives after its timeout fired is dropped and the
                                // device is marked "disconnect".
                                if (TextUtils.equals("connect_timeout", state)) {
                                    deviceStates.put(key, "disconnect");
                                    return;
                                }
                            }
                            opType = 0;
                            // Code 0 marks the device "connected" and saves it as the last device.
                            // Any other code marks it "disconnect". Both cases are reported as op
                            // 0 with the remote code.
                            opResult = msg.head.code;
                            result = VoiceReply.fromMessage(0, msg);
                            if (opResult == 0 && deviceInfo != null) {
                                String key = deviceInfo.ipAddr + "_" + deviceInfo.port;
                                deviceStates.put(key, "connected");
                                LastConnectedDeviceStore.getInstance().saveLastConnectedDevice(deviceInfo);
                            } else if (deviceInfo != null) {
                                deviceStates.put(deviceInfo.ipAddr + "_" + deviceInfo.port, "disconnect");
                            }
                            break;
                        // The replies to voice_start, voice_stop, voice_cancel and voice_command
                        // map to ops 1 to 4 and carry the remote head code.
                        case "voice_start":
                            opType = 1;
                            opResult = msg.head.code;
                            result = VoiceReply.fromMessage(1, msg);
                            break;
                        case "voice_stop":
                            opType = 2;
                            opResult = msg.head.code;
                            result = VoiceReply.fromMessage(2, msg);
                            break;
                        case "voice_cancel":
                            opType = 3;
                            opResult = msg.head.code;
                            result = VoiceReply.fromMessage(3, msg);
                            break;
                        case "voice_command":
                            opType = 4;
                            opResult = msg.head.code;
                            result = VoiceReply.fromMessage(4, msg);
                            break;
                        // These three commands are pushed by the server and share op 5, with a
                        // CommandReply as info.
                        case "voice_state":
                        case "voice_speech":
                        case "voice_feedback":
                            opType = 5;
                            opResult = msg.head.code;
                            result = CommandReply.fromMessage(msg);
                            break;
                        case "voice_error":
                            opResult = msg.head.code;
                            // errCode comes from the message body and defaults to 0 when absent.
                            // It is separate from the head code, which becomes the reported
                            // result.
                            int errCode = msg.getInt("errCode", 0);
                            InteractLog.info(TAG, "devtest CMD_VOICE_ERROR code=" + opResult + ", errCode=" + errCode);
                            // these error codes are not reported to the listener
                            if (errCode == 10002 || errCode == 3101 || errCode == 3104) {
                                return;
                            }
                            opType = 6;
                            // Wraps the body's errCode and errMsg so the listener receives the
                            // same type as for a transport exception.
                            result = new TransmissionException(errCode, msg.getString("errMsg"));
                            break;
                        // Unknown commands leave opType at -1, so nothing is posted.
                        default:
                            break;
                    }
                }
                if (opType != -1) {
                    postOpToListener(deviceInfo, opType, opResult, result);
                }
                }
            }
        });
    }

    /**
     * Returns null for null input and otherwise hands the object back as whatever type the caller
     * assigns it to.
     */
    public final <T> T castArg(Object s) {
        T result = null;
        if (s != null) {
            result = (T) s;
        }
        return result;
    }

    //Native method

    private static native int initJNI();

    /**
     * Native methods bind through JNI the first time they are called, so a missing native
     * implementation raises UnsatisfiedLinkError only at that call.
     */
    private static native int connectJNI(DeviceInfo deviceInfo);

    private static native int disconnectJNI(DeviceInfo deviceInfo);

    private static native int connectVoiceJNI(DeviceInfo deviceInfo);

    private static native void setSvrMsgCallbackJNI(DeviceInfo deviceInfo);

    private static native int startJNI(DeviceInfo deviceInfo);

    private static native int cancelJNI(DeviceInfo deviceInfo);

    private static native int stopJNI(DeviceInfo deviceInfo);

    private static native int sendInputCommandJNI(DeviceInfo deviceInfo, String command);

    private static native int sendAudioDataJNI(DeviceInfo deviceInfo, byte[] voiceBuf, int bufLen);
}
