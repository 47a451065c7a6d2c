/*
 * Keeps the device being cast to and the PlayerController chosen for it, and relays events between
 * controllers, discovery and the app. connect resolves the device through DeviceDiscovery, and
 * connectTo picks a controller from TransportProvider, detaching the old one and attaching this
 * object and PlayerListenerDispatcher. Discovery events go on to DiscoveryNotifier; device and
 * request events go to the listeners given to init. The exception is when the bound device can
 * move off the LAN controller: switchToWan then reconnects and SwitchListener is told instead.
 * init registers this object with DeviceDiscovery and stores the listeners, so until it runs,
 * status and request events reach no listener.
 */
package com.lanvenex.projection.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.projection.api.inter.DiscoveryCallback;
import com.lanvenex.projection.api.inter.DiscoveryNotifier;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.inter.DeviceListener;
import com.lanvenex.projection.common.inter.DeviceRequestCallback;
import com.lanvenex.projection.common.inter.PlayerController;
import com.lanvenex.projection.common.util.ProjectionHelper;
import com.lanvenex.projection.device.DeviceDiscovery;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.util.List;

public class PlayerTransport implements DiscoveryCallback, DeviceListener,
        DeviceRequestCallback {
    private static final String TAG = "PlayerTransport";

    /**
     * Controller currently connected or connecting; replaced in connectTo and null until the first
     * connect.
     */
    private PlayerController currentTransport;
    /**
     * Device last passed to connect, as returned by DeviceDiscovery.processDeviceWrapper; incoming
     * events are matched against it.
     */
    private DeviceWrapper currentDevice;

    private DeviceListener statusListener;
    private DeviceRequestCallback messageListener;


    public static PlayerTransport getInstance() {
        return ControllerHolder.INSTANCE;
    }

    @Override
    public void onScanStarted() {
        DiscoveryNotifier.notifyDiscoveryStarted(this);
    }


    @Override
    public void onScanError(DiscoveryType type, int errorCode) {
        DiscoveryNotifier.notifyDiscoveryError(this, type, errorCode);
    }

    @Override
    public void onDeviceRemoved(int result) {
        DiscoveryNotifier.notifyDevicesRemoved(this, result);
    }

    @Override
    public void onDevicesUpdated(List<DeviceWrapper> devices) {
        DiscoveryNotifier.notifyDevicesAdded(this, devices);
    }

    @Override
    public void onDevicesAdded(@NonNull List<DeviceWrapper> devices) {
        // Only a reappearance of the bound device matters: if the current controller no longer
        // fits its link type, reconnect so a fitting controller is picked. Only the first matching
        // entry is examined.
        if (currentDevice != null) {
            for (DeviceWrapper wrapper : devices) {
                if(ProjectionHelper.isSameDevice(currentDevice, wrapper)){
                    //发现绑定设备，如果当前通道失效，需要切换到可用通道
                    PlayerController transport = currentTransport;
                    if (transport != null && !isTransportValid(wrapper, transport)) {
                        InteractLog.info(TAG, "onDeviceFound,need switch " + transport);
                        connect(wrapper);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onDeviceCount(int count) {
        DiscoveryNotifier.notifyDeviceCount(this, count);
    }

    /**
     * A failed cast play message is the one case retried: if the device can be moved to WAN, the
     * message goes to SwitchListener.onReplyMessage for resending and the error is not forwarded.
     * Every other failure goes to messageListener.
     */
    @Override
    public void onRequestError(DeviceWrapper currentDevice, Object message,
            TransmissionException exception) {
        if (exception != null && message instanceof TmReplyMessage) {
            TmReplyMessage replyMessage = (TmReplyMessage) message;
            if (ProjectionHelper.isCastPlayMessage(replyMessage)) {
                InteractLog.info(TAG, "lanOpenPlayMessage fail");
                if (trySwitchToWan(currentDevice)) {
                    //已切换成外网
                    InteractLog.info(TAG, "lanOpenPlayMessage forceSwitchToWan");
                    //控制器切换成外网，需要重新发送
                    if (switchListener != null) {
                        switchListener.onReplyMessage(replyMessage);
                    } else {
                        InteractLog.info(TAG, "can't notify needResendMessage");
                    }
                    return;
                }
            }
        }
        if (messageListener != null) {
            messageListener.onRequestError(currentDevice, message, exception);
        }
    }

    /**
     * A ready device that can leave the LAN controller is switched to WAN first, and
     * statusListener is not told about that ready event.
     */
    @Override
    public void onDeviceReady(DeviceWrapper device) {

        if(trySwitchToWan(device)){
            return;
        }

        if (statusListener != null) {
            statusListener.onDeviceReady(device);
        }
    }

    /**
     * A null exception is treated as a non-error state: if the bound device has a LAN link but the
     * current controller is not the LAN one, reconnect to get it, and still forward the event.
     * With a real exception a WAN switch is tried first, and if it happens the error is not
     * forwarded.
     */
    @Override
    public void onDeviceError(DeviceWrapper device, TransmissionException exception) {
        if (exception == null) {
            //非错误状态
            if (ProjectionHelper.isSameDevice(currentDevice, device) && isLan(device)
                    && !TransportProvider.getInstance().isLanTransport(currentTransport)) {
                PlayerController transport = currentTransport;
                InteractLog.info(TAG, "onConnect,need switch " + transport);
                connect(device);
            }
        } else {
            if (trySwitchToWan(device)) {
                return;
            }
        }

        if (statusListener != null) {
            statusListener.onDeviceError(device, exception);
        }
    }

    /**
     * Any of the three listeners may be null; each callback checks before use.
     */
    public void init(DeviceListener listener, DeviceRequestCallback message,
                     SwitchListener switchListener) {
        DeviceDiscovery.getInstance().addListener(this);
        this.statusListener = listener;
        this.messageListener = message;
        this.switchListener = switchListener;
    }

    /**
     * A null device only logs an error. The stored device is the processed wrapper from
     * DeviceDiscovery, not necessarily the argument.
     */
    public void connect(@NonNull DeviceWrapper device) {
        if (device != null) {
            currentDevice = DeviceDiscovery.getInstance().processDeviceWrapper(device);
            connectTo(currentDevice);
        } else {
            InteractLog.error(TAG, "connect,empty wrapper");
        }
    }

    /**
     * Does nothing before the first connect, since there is no controller yet.
     */
    public void sendRequest(@NonNull DeviceWrapper wrapper) {
        if (currentTransport != null) {
            currentTransport.canConnect(wrapper);
        }
    }

    /**
     * Order matters: the old controller's callbacks are cleared first so its late events no longer
     * reach this object, then the new one gets all three callbacks before connect so it can report
     * the outcome. When TransportProvider hands back the same shared controller, nothing is
     * cleared and the callbacks are set again.
     */
    private final void connectTo(DeviceWrapper wrapper) {
        InteractLog.info(TAG, "connect," + wrapper.getId() + " " + wrapper.getName() +
                " linkType:" + wrapper.getLinkType());
        PlayerController transport = TransportProvider.getInstance().getTransport(wrapper);

        if(currentTransport != null && transport != currentTransport){
            //设置新的连接目标后，不关心之前连接状态
            currentTransport.setDeviceListener(null);
            currentTransport.setRequestCallback(null);
        }
        currentTransport = transport;
        currentTransport.setProjectionCallback(PlayerListenerDispatcher.getInstance());
        currentTransport.setDeviceListener(this);
        currentTransport.setRequestCallback(this);
        currentTransport.connect(wrapper);
    }

    /**
     * Null until the first connect.
     */
    public @Nullable PlayerController getTransport() {
        return currentTransport;
    }

    public @Nullable DeviceWrapper getCurrentDevice() {
        return currentDevice;
    }

    private static class ControllerHolder {
        private static final PlayerTransport INSTANCE = new PlayerTransport();
    }

    /**
     * For devices whose TV flag is set, the LAN controller fits only a device with a LAN link and
     * any other controller only a device without one; e.g. a device whose LAN link was cleared no
     * longer fits the LAN controller. All other devices always fit.
     */
    private boolean isTransportValid(DeviceWrapper device, PlayerController transport){
        if (device.isQQLiveTV()) {
            if (TransportProvider.getInstance().isLanTransport(transport)) {
                return isLan(device);
            } else {
                return !isLan(device);
            }
        }
        return true;
    }

    /**
     * Set by init; may be null, which is checked at each use.
     */
    private SwitchListener switchListener;

    /**
     * 当前设备可切换外网且正使用局域网通道时，切换到外网
     */
    private boolean trySwitchToWan(DeviceWrapper device) {
        // Callers return early when this returns true, so the switch replaces their normal
        // handling of the event.
        if (ProjectionHelper.isSameDevice(device, currentDevice)
                && device.isCanSwitchToWan()
                && TransportProvider.getInstance().isLanTransport(currentTransport)) {
            switchToWan(device);
            return true;
        }
        return false;
    }

    /**
     * 切换成外网，更新并连接设备
     */
    private final void switchToWan(@NonNull DeviceWrapper device) {
        // The wrapper is changed in place: the lowest link-type bit is cleared, and connectTo then
        // asks TransportProvider again for a controller for the same device.
        InteractLog.info(TAG, "switchToWan " + device.getName() + ":" + device.getLinkType());
        //去掉局域网连接标识
        device.setLinkType(device.getLinkType() & ~1);
        //触发新的链接
        connectTo(device);
        // currentTransport already holds the newly chosen controller here, so the listener
        // receives the controller the device now uses.
        if (switchListener != null) {
            switchListener.onSwitchToWan(currentTransport, device);
        }
    }

    private boolean isLan(DeviceWrapper wrapper) {
        return wrapper.hasLinkTypeLan();
    }
}
