/*
 * Manages one TV reached over the LAN for casting. connect() stores the target device and opens a
 * transport connection, and the play and control methods turn calls into messages sent to that
 * device. Two listeners receive connection events and replies, and they drop any event whose
 * device guid does not match the stored device. The connected flag and the deviceWrapper field
 * hold the connection state. The discovery callbacks also read them, to reconnect a stored device
 * that reappears or to treat its loss as a disconnect. The two listeners are registered with the
 * transport client only when setDeviceListener and setRequestCallback are called.
 */
package com.lanvenex.projection.manager.qqlivetv.lan;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.data.PlayDataManager;
import com.lanvenex.projection.common.inter.DeviceListener;
import com.lanvenex.projection.common.inter.DeviceRequestCallback;
import com.lanvenex.projection.common.inter.PlayerController;
import com.lanvenex.projection.common.util.ProjectionHelper;
import com.lanvenex.projection.lan.LanConnectMessage;
import com.lanvenex.projection.lan.castmessage.LanPlay;
import com.lanvenex.projection.lan.castmessage.LanPlayControl;
import com.lanvenex.projection.manager.PlayPosTracker;
import com.lanvenex.projection.manager.PlayerEventListener;
import com.lanvenex.projection.manager.PlayerListenerDispatcher;
import com.lanvenex.projection.manager.processor.MessageProcessor;
import com.lanvenex.remotedevicehelp.sdk.core.DiscoveryListener;
import com.lanvenex.remotedevicehelp.sdk.core.device.LanDeviceDiscovery;
import com.lanvenex.remotedevicehelp.sdk.core.transport.TransportClient;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.connect.ConnectListener;
import com.lanvenex.transmissionsdk.connect.LanWssCallback;
import com.lanvenex.transmissionsdk.connect.LanWssSendStatus;
import com.lanvenex.transmissionsdk.utils.TransportType;

public class LanPlayerManager implements PlayerController, DiscoveryListener {

    private DeviceWrapper deviceWrapper;

    private PlayerEventListener managerListener;
    private DeviceRequestCallback callback;
    private TsVideoInfo videoInfo;

    private boolean connected = false;
    private DeviceListener connectListener = null;

    /**
     * Handles connection events. After a disconnect, deviceWrapper is kept, so the search
     * restarted by release2 lets onDeviceFound reconnect the same device.
     */
    private final ConnectListener transportListener = new ConnectListener() {

        @Override
        public void onDisconnected(DeviceInfo deviceInfo) {
            if (isDifferentGuid(deviceInfo)) {
                return;
            }
            connected = false;
            // The disconnect is reported through onDeviceReady, using a fresh wrapper around the
            // event's device info rather than the stored wrapper.
            final DeviceWrapper wrapper = new DeviceWrapper(1, 1, deviceInfo);
            if (connectListener != null) {
                connectListener.onDeviceReady(wrapper);
            }
            release2();
        }

        @Override
        public void onConnectResult(DeviceInfo deviceInfo, TransmissionException exception) {
            if (isDifferentGuid(deviceInfo)) {
                return;
            }
            // A null exception means success, and the LanConnectMessage is then sent at once
            // through sendMessage to the stored device.
            if (exception == null) {
                connected = true;
                sendMessage(new LanConnectMessage());
            } else {
                connected = false;
            }
            // isDifferentGuid returned false, so deviceWrapper is non-null here. Its device is
            // refreshed with the fields carried by the event.
            final DeviceWrapper wrapper = deviceWrapper;
            ((DeviceInfo) wrapper.getDevice()).updateDeviceFromLan(deviceInfo);
            if (connectListener != null) {
                com.lanvenex.transmissionsdk.api.model.TransmissionException exceptionPro = null;
                if (exception != null) {
                    exceptionPro = new com.lanvenex.transmissionsdk.api.model.TransmissionException(exception.getErrCode(), exception.getMessage());
                    release2();
                }
                // Success is also reported through onDeviceError, with a null exception. A failure
                // passes a copy of the exception, after release2 has restarted discovery and reset
                // the position tracker.
                connectListener.onDeviceError(wrapper, exceptionPro);
            }
        }
    };

    private final LanWssCallback messageListener = new LanWssCallback() {


        @Override
        public void onSendStatus(LanWssSendStatus status, DeviceInfo deviceInfo, TmMessage message) {
            TmReplyMessage tmReplyMessage = new TmReplyMessage(message);
            // The status ordinal is copied into the reply code.
            tmReplyMessage.head.code = status.ordinal();
            if ((status == LanWssSendStatus.SUCCESS) && ProjectionHelper.isCastPlayMessage(tmReplyMessage)) {
                // When a cast play message is sent successfully, code 0 is reported to the
                // dispatcher as the LAN result.
                PlayerListenerDispatcher.getInstance().reportError(0, TransportType.LAN);
            } else if (status != LanWssSendStatus.SUCCESS) {
                // A failed send becomes a reply with code 210000 plus the status ordinal, so
                // ordinal 3 gives 210003. It is routed through onReply so that the request
                // callback hears of it.
                int sendErrorCode = 210000 + status.ordinal();
                tmReplyMessage.head.code = sendErrorCode;
                tmReplyMessage.head.msg = "send error";
                onReply(deviceInfo, tmReplyMessage, new TransmissionException(sendErrorCode, "send error"));
            }
        }

        @Override
        public void onReply(DeviceInfo deviceInfo, TmReplyMessage message, TransmissionException exception) {
            // The guid check is done here and not in onSendStatus, so failed sends to another
            // device are dropped at this point.
            if (isDifferentGuid(deviceInfo)) {
                return;
            }

            InteractLog.info("QQLiveLANPlayerManager", "onMessage:" + message.toString() + " transmissionException:" + exception);
            if (message.head != null && !TextUtils.isEmpty(message.head.cmd)) {
                // A reply is dispatched to the business layer only if it has a command, no
                // exception and a projection callback is set.
                if (exception == null && managerListener != null) {
                    // 回调到业务
                    MessageProcessor.dispatch(ProjectionHelper.createProcessor(deviceInfo), message, TransportType.LAN);
                }
            }
            // The request callback is told of every reply that passes the guid check, with a null
            // exception on success.
            if (callback != null) {
                com.lanvenex.transmissionsdk.api.model.TransmissionException exceptionPro = null;
                if (exception != null) {
                    exceptionPro = new com.lanvenex.transmissionsdk.api.model.TransmissionException(exception.getErrCode(), exception.getMessage());
                }
                callback.onRequestError(deviceWrapper, message, exceptionPro);
            }
        }
    };

    public LanPlayerManager() {
        // Registering here lets discovery results reach onDeviceFound and onDeviceLost from
        // construction on.
        LanDeviceDiscovery.getInstance().addListener(this);
    }

    @Override
    public void setDeviceListener(DeviceListener deviceListener) {
        this.connectListener = deviceListener;
        // The connection listener is registered only here, so connection results go unheard until
        // this has been called.
        TransportClient.getInstance().addConnectionListener(transportListener);
    }

    @Override
    public void setRequestCallback(DeviceRequestCallback cb) {
        this.callback = cb;
        // The message listener is registered only here, so replies and send statuses go unheard
        // until this has been called.
        TransportClient.getInstance().addMessageListener(messageListener);
    }

    @Override
    public void setProjectionCallback(PlayerEventListener listener) {
        this.managerListener = listener;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void connect(@NonNull DeviceWrapper deviceWrapper) {
        InteractLog.info("QQLiveLANPlayerManager", "connect:" + deviceWrapper);
        // The device is stored before connecting so that the guid check in the listeners accepts
        // the result for this device.
        this.deviceWrapper = deviceWrapper;
        DeviceInfo info = (DeviceInfo) deviceWrapper.getDevice();
        InteractLog.info("QQLiveLANPlayerManager", "connect:" + info.ipAddr + ":" + info.port);
        TransportClient.getInstance().connect(info);
    }

    @Override
    public void prepare() {
        // Resends the last video given to play, whose duration and offset were already converted
        // there. Before any play call it does nothing.
        if (videoInfo != null) {
            sendMessage(new LanPlay(videoInfo, PlayDataManager.getInstance().getPhoneInfo(), PlayDataManager.getInstance().getTvInfo().guid));
        }
    }

    @Override
    public void play(@NonNull TsVideoInfo tsVideoInfo) {
        this.videoInfo = tsVideoInfo;
        // tsVideoInfo and videoInfo are the same object. The caller's object is therefore changed
        // in place and kept, already converted, for prepare.
        tsVideoInfo.duration = ProjectionHelper.getDurationMs(deviceWrapper, tsVideoInfo.duration);
        videoInfo.offset = ProjectionHelper.getDurationMs(deviceWrapper, tsVideoInfo.offset);
        sendMessage(new LanPlay(tsVideoInfo, PlayDataManager.getInstance().getPhoneInfo(), PlayDataManager.getInstance().getTvInfo().guid));
    }

    @Override
    public void pause() {
        sendMessage(new LanPlayControl("pause"));
    }

    @Override
    public void resume() {
        sendMessage(new LanPlayControl("play"));
    }

    @Override
    public void seekTo(int position) {
        TmMessage tmMessage = new TmMessage();
        tmMessage.head.from = "cast";
        tmMessage.head.cmd = "seek_to";
        // The position goes through the same device-based conversion as play before it is sent.
        tmMessage.put("pos", ProjectionHelper.getDurationMs(deviceWrapper, position));
        sendMessage(tmMessage);
    }

    @Override
    public void stop() {
        sendMessage(new LanPlayControl("exit"));
    }

    @Override
    public void disconnect() {
        // Closes the connection and forgets the device, so that discovery finding it again does
        // not connect it anew.
        if (deviceWrapper != null) {
            TransportClient.getInstance().disconnect((DeviceInfo) deviceWrapper.getDevice());
            deviceWrapper = null;
        }
        // The flag is cleared even when no device was stored.
        connected = false;
    }

    @Override
    public void release() {
        // Sends a volume up command by one step, and also raises the locally kept volume.
        PlayDataManager.getInstance().volumeUp(1);
        TmMessage tmMessage = new TmMessage();
        tmMessage.head.from = "cast";
        tmMessage.head.cmd = "volume+";
        tmMessage.put("interval", 1);
        sendMessage(tmMessage);

    }

    @Override
    public boolean canConnect(@NonNull DeviceWrapper deviceWrapper) {
        InteractLog.info("QQLiveLANPlayerManager", "disconnect:" + deviceWrapper.toString());
        // Always allows a connection and only logs.
        return true;
    }

    @Override
    public void onDeviceFound(DeviceInfo deviceInfo) {
        if (deviceWrapper != null) {
            DeviceInfo info = (DeviceInfo) deviceWrapper.getDevice();
            // Reconnects only while not connected and only when the found device equals the stored
            // one, after copying the fresh LAN fields into it.
            if (!connected && info.equals(deviceInfo)) {
                info.updateDeviceFromLan(deviceInfo);
                InteractLog.info("QQLiveLANPlayerManager", "onDeviceFound " + info.name + " disconnected,auto connect");
                TransportClient.getInstance().connect(info);
            }
        }
    }

    @Override
    public void onDeviceLost(Object device) {
        if (device instanceof DeviceInfo && deviceWrapper != null) {
            DeviceInfo deviceInfo = (DeviceInfo) deviceWrapper.getDevice();
            DeviceInfo changed = (DeviceInfo) device;
            // Losing the stored device takes the same path as a transport disconnect, including
            // the report and the restarted search.
            if (ProjectionHelper.isSameDeviceInfo(deviceInfo, changed)) {
                transportListener.onDisconnected(changed);
            }
        }
    }

    /**
     * Discovery stop, timeout and error events are ignored.
     */
    @Override
    public void onStopped() {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onError(int reason) {

    }

    @Override
    public TransportType getTransportType() {
        return TransportType.LAN;
    }

    /**
     * Returns true when no device is stored, so every transport event is ignored before connect
     * and after disconnect. TextUtils.equals treats two null guids as equal.
     */
    private boolean isDifferentGuid(DeviceInfo deviceInfo) {
        if (deviceWrapper != null) {
            DeviceInfo info = (DeviceInfo) deviceWrapper.getDevice();
            return !TextUtils.equals(info.guid, deviceInfo.guid);
        }
        return true;
    }

    private void release2() {
        // Restarting the search lets onDeviceFound reconnect the stored device, and the tracked
        // play position starts over.
        LanDeviceDiscovery.getInstance().startSearch();
        PlayPosTracker.reset();
    }

    private void sendMessage(TmMessage message) {
        // Messages go out whenever a device is stored, without checking the connected flag.
        if (deviceWrapper != null && deviceWrapper.getDevice() != null) {
            DeviceInfo info = (DeviceInfo) deviceWrapper.getDevice();
            InteractLog.info("QQLiveLANPlayerManager", "sendMessage " + info.ipAddr + ":" + info.port + " " + message);
            TransportClient.getInstance().sendMessage(message, info);
        } else if (callback != null) {
            callback.onRequestError(null, null, new com.lanvenex.transmissionsdk.api.model.TransmissionException("设备未连接"));
        }
    }


}
