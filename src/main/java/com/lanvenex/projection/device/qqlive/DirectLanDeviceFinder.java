/*
 * Asks a device for its LAN info through an HTTP control request, then connects to it directly
 * with TransportClient and reports it as a LAN find. detect embeds a get_lan_info message in the
 * request. Messages routed to the get_lan_info monitor arrive in onMessage, which builds a
 * DeviceInfo from the body and starts a connection. The result comes back through onConnectResult,
 * which hands a successful device to the scan listener. The constructor makes all registrations
 * and starts the websocket connect without waiting for it.
 */
package com.lanvenex.projection.device.qqlive;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.projection.common.data.PlayDataManager;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.util.ProjectionHelper;
import com.lanvenex.projection.manager.processor.DeviceEntity;
import com.lanvenex.projection.manager.processor.MessageProcessor;
import com.lanvenex.projection.wan.https.HttpHelper;
import com.lanvenex.projection.wan.https.body.request.ControlReq;
import com.lanvenex.projection.wan.websocket.WanWssClientManager;
import com.lanvenex.remotedevicehelp.sdk.core.device.DeviceDiscoveryConfig;
import com.lanvenex.remotedevicehelp.sdk.core.transport.TransportClient;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmMessageHead;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.connect.ConnectListener;

import java.util.ArrayList;

public class DirectLanDeviceFinder implements MessageProcessor.MessageMonitor, ConnectListener {
    public final QQLiveScanListener listener;

    public DirectLanDeviceFinder(@NonNull QQLiveScanListener qQLiveScanListener) {
        this.listener = qQLiveScanListener;
        // The monitor key here matches the cmd that detect puts in its outgoing message.
        MessageProcessor.addMonitor("get_lan_info", this);
        TransportClient.getInstance().addConnectionListener(this);
        WanWssClientManager.getInstance().doConnectAsync();
    }

    @Override
    public void onMessage(@Nullable DeviceEntity deviceEntity, @NonNull TmReplyMessage tmReplyMessage) {
        InteractLog.info("DirectGetLanDevice", "onMessage:" + tmReplyMessage.toString());
        DeviceInfo createByTvConnectMsg = DeviceInfo.createByTvConnectMsg(tmReplyMessage.body.toString());
        // A null DeviceInfo or an empty ipAddr means no connect attempt is made.
        if (createByTvConnectMsg != null && !TextUtils.isEmpty(createByTvConnectMsg.ipAddr)) {
            //连接电视端
            TransportClient.getInstance().connect(createByTvConnectMsg);
        }
    }

    public void detect(@NonNull DeviceWrapper deviceWrapper) {
        // When the config disables this, only a log line is written and nothing is sent.
        if (DeviceDiscoveryConfig.isLanFromWanEnabled()) {
            InteractLog.info("DirectGetLanDevice", "detect:" + deviceWrapper);
            TmMessage message = new TmMessage();
            TmMessageHead head = message.head;
            head.cmd = "get_lan_info";
            head.from = "cast";
            ControlReq req = new ControlReq();
            req.tv = ProjectionHelper.toTvInfo(deviceWrapper);
            req.type = "push";
            req.scene = "";
            req.phone = PlayDataManager.getInstance().getPhoneInfo();
            // seq is the send time in milliseconds, so two requests in the same millisecond share
            // a seq.
            req.seq = System.currentTimeMillis();
            req.op = "msg";
            // The inner message is carried as a string field of the outer request, and the outer
            // request is serialized with the shared Gson instance.
            req.directMsg = message.toString();
            HttpHelper.sendControlRequest(GsonHolder.getGson().toJson(req), null);
            return;
        }
        InteractLog.info("DirectGetLanDevice", "detect close by config");
    }

    @Override
    public void onDisconnected(DeviceInfo deviceInfo) {
        InteractLog.info("DirectGetLanDevice", "onDisconnected:" + deviceInfo);
    }

    @Override
    public void onConnectResult(DeviceInfo deviceInfo, TransmissionException transmissionException) {
        InteractLog.info("DirectGetLanDevice", "onConnected:" + deviceInfo + " Exception:" + transmissionException);
        // Only successful connects are reported; failures are only logged. Nothing here checks
        // that the connection was one started by onMessage, so any successful connect delivered to
        // this listener becomes a LAN find.
        if (transmissionException == null) {
            DeviceWrapper deviceWrapper = new DeviceWrapper(1, 1, deviceInfo);
            ArrayList<DeviceWrapper> arrayList = new ArrayList<>();
            // Wrapped as a one-element list because onDevicesFound takes a list.
            arrayList.add(deviceWrapper);
            this.listener.onDevicesFound(QQLiveScanType.LAN, arrayList);
        }
    }
}
