/*
 * Drives the websocket room-push channel through the shared ProtoDispatcher singleton. After a
 * connection opens it authenticates, starts the heartbeat and switches the server to the room's
 * scene, retrying failed steps while that scene is still current. Incoming batches are filtered to
 * the current room and dispatched as PooledMessage objects to the PushMsgListener,
 * non-constant-speed messages first and constant-speed ones after. Each batch's size and receipt
 * order ids are recorded in receivedBuffer, which takeMsgBuffer drains under the same lock.
 * setRoomInfo must supply the room before a connection opens, because onConnected and the retry
 * checks read roomInfo and the static currentSceneId.
 */
package com.tencent.ilivesdk.roompushservice.impl.wspush;

import android.text.TextUtils;

import com.tencent.falco.base.libapi.channel.helper.MsgSpeed;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.ilivesdk.roompushservice.impl.msg.PooledMessage;
import com.tencent.ilivesdk.roompushservice.impl.stat.PushStat;
import com.tencent.ilivesdk.roompushservice.impl.wspush.proto.ConnectListener;
import com.tencent.ilivesdk.roompushservice.impl.wspush.proto.MessageListener;
import com.tencent.ilivesdk.roompushservice.impl.wspush.proto.ProtoDispatcher;
import com.tencent.ilivesdk.roompushservice.impl.wspush.proto.ResponseCallback;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushInfo;

import java.util.ArrayList;

import mercury.protocol.Protocol$AuthReq;
import mercury.protocol.Protocol$AuthRsp;
import mercury.protocol.Protocol$ChangeSceneReq;
import mercury.protocol.Protocol$ChangeSceneRsp;
import mercury.protocol.Protocol$EOpDefines;
import mercury.protocol.Protocol$Msg;
import mercury.protocol.Protocol$MsgInfo;

import org.json.JSONObject;

public class WsRoomPushManager implements MessageListener, ConnectListener {
    /**
     * Fallback connect listener installed by unregisterListeners, so a connection opened while no
     * room is attached authenticates with scene id 1, the same scene exitRoom switches to.
     */
    public static final ConnectListener pushListener = WsRoomPushManager::sendAuthDefault;
    private static final String TAG = "WsRoomPushManager";
    /**
     * Static, so it is shared by every instance; only setRoomInfo writes it, and the auth and
     * scene-change retries compare against it to stop retrying for a room that is no longer
     * current.
     */
    public static String currentSceneId = "";
    public final LiveConfigServiceInterface liveConfig;
    public final GeneralInfo generalInfo;
    public final DataReporter dataReporter;
    public final LoginServiceInterface loginManager;
    public final PushMsgListener msgListener;
    public final MsgBuffer receivedBuffer = new MsgBuffer();
    public final MsgBuffer emptyBuffer = new MsgBuffer();
    /**
     * Scratch list reused on each onMessage call and only touched while holding the receivedBuffer
     * lock.
     */
    public final ArrayList<String> receiptIds = new ArrayList<>();
    /**
     * Holds the contents of the previous non-empty takeMsgBuffer call so the next call can merge
     * them in; it stays null until the first such call.
     */
    public MsgBuffer spareBuffer;
    public RoomPushInfo roomInfo;
    public String currentRoomIdStr;

    public WsRoomPushManager(GeneralInfo generalInfo, LiveConfigServiceInterface liveConfig,
                             DataReporter dataReporter, LoginServiceInterface loginManager, PushMsgListener msgListener) {
        this.msgListener = msgListener;
        this.liveConfig = liveConfig;
        this.generalInfo = generalInfo;
        this.dataReporter = dataReporter;
        this.loginManager = loginManager;
        initialize();
    }

    public static void sendAuthDefault(GeneralInfo generalInfo) {
        sendAuthInit(generalInfo, 1);
    }

    public static void sendAuthRetry(final GeneralInfo generalInfo, long sceneId, int retryTimes) {
        sendAuth(generalInfo, sceneId, retryTimes);
    }

    public static void sendAuthInit(final GeneralInfo generalInfo, long sceneId) {
        sendAuth(generalInfo, sceneId, 0);
    }

    /**
     * On success, starts the heartbeat and then switches to the same scene. On failure, it retries
     * only while sceneId still matches currentSceneId and retryTimes is at most 3, so a first
     * attempt with retryTimes 0 is followed by at most four retries (1 to 4), five sends in all.
     */
    public static void sendAuth(final GeneralInfo generalInfo, final long sceneId, final int retryTimes) {
        Logger2.info(TAG, "ws start sendAuth");
        Protocol$AuthReq authReq = Protocol$AuthReq.newBuilder()
                .setUid(generalInfo.getUid())
                .setKey(generalInfo.getDeviceId())
                .setPlatform(generalInfo.getClientType())
                .setSceneId(String.valueOf(sceneId))
                .build();

        ProtoDispatcher.getInstance().sendRequest(Protocol$EOpDefines.OpAuth, authReq, new ResponseCallback<Protocol$AuthRsp>() {
            @Override
            public void onResponse(Protocol$AuthRsp authRsp) {
                Logger2.info(TAG, "sendAuth success sceneId=" + authReq.getSceneId());
                ProtoDispatcher.getInstance().startHeartbeat();
                switchScene(sceneId);
            }

            @Override
            public void onError(int code, Exception e) {
                Logger2.info(TAG, "sendAuth fail sceneId=" + authReq.getSceneId() + " retryTimes=" +
                        retryTimes);
                if (isCurrentScene(sceneId + "")) {
                    if (retryTimes <= 3) {
                        sendAuthRetry(generalInfo, sceneId, retryTimes + 1);
                    }
                }
            }
        });
    }

    public static void switchScene(final long roomId) {
        changeScene(roomId);
    }

    public static boolean isCurrentScene(String sceneId) {
        return equalsCurrentScene(sceneId);
    }

    public static void changeSceneRetry(final long roomId, int retryTimes) {
        sendChangeScene(roomId, retryTimes);
    }

    public static void changeScene(final long roomId) {
        sendChangeScene(roomId, 0);
    }

    /**
     * Retries follow the same rule as sendAuth: while roomId is still the current scene, up to
     * four retries follow the first attempt. Sending the request does not itself update
     * currentSceneId.
     */
    public static void sendChangeScene(final long roomId, final int retryTimes) {
        Logger2.info(TAG, "ws start send changeScene roomId=" + roomId);
        Protocol$ChangeSceneReq req = Protocol$ChangeSceneReq.newBuilder()
                .setSceneId(String.valueOf(roomId))
                .build();

        ProtoDispatcher.getInstance().sendRequest(Protocol$EOpDefines.OpChangeScene, req,
                new ResponseCallback<Protocol$ChangeSceneRsp>() {
                    @Override
                    public void onResponse(Protocol$ChangeSceneRsp changeSceneRsp) {
                        Logger2.info(TAG, "changeScene success sceneId=" + roomId);
                    }

                    @Override
                    public void onError(int code, Exception e) {
                        Logger2.info(TAG, "changeScene fail code=" + code + " retryTimes=" + retryTimes + " err msg " +
                                "" +
                                e);
                        if (isCurrentScene(roomId + "")) {
                            if (retryTimes <= 3) {
                                changeSceneRetry(roomId, (retryTimes + 1));
                            }
                        }
                    }
                });
    }

    public static boolean equalsCurrentScene(String sceneId) {
        return TextUtils.equals(currentSceneId, sceneId);
    }

    @Override
    public void onError(Exception e) {
        Logger2.info(TAG, "onParseOpRawError fail err msg " + e);
    }

    /**
     * A missing push_config object leaves the value at "0", and a missing key gives an empty
     * string from optString, so only the exact string "1" enables the channel.
     */
    public final boolean isWebSocketMsgChannelEnabled() {
        if (liveConfig == null) {
            return false;
        }
        JSONObject jsonObject = liveConfig.getJson("push_config");
        String value = "0";
        if (jsonObject != null) {
            value = jsonObject.optString("web_socket_msg_channel");
        }
        Logger2.info(TAG, "ws config value=" + value);
        return TextUtils.equals(value, "1");
    }

    @Override
    public void onConnected(GeneralInfo generalInfo) {
        Logger2.info(TAG, "ws open success");
        // Uses the instance's generalInfo rather than the callback argument and reads
        // roomInfo.roomId, so setRoomInfo must have been called with a non-null room first.
        sendAuthInit(this.generalInfo, roomInfo.roomId);
    }

    @Override
    public void onMessage(Protocol$Msg msg) {
        if (msgListener == null) {
            return;
        }
        // Holding the receivedBuffer lock keeps receiptIds and the buffer consistent with
        // takeMsgBuffer, which drains under the same lock.
        synchronized (receivedBuffer) {
            receiptIds.clear();
            // 先分发全部非匀速消息
            for (Protocol$MsgInfo msgInfo : msg.getDataList()) {
                // 非当前房间的消息只上报，不分发
                if (isOtherRoomMsg(msgInfo)) {
                    Logger2.warn(TAG, "find not cur room msg!!! sceneId=" + msgInfo.getSceneId());
                    PushStat.reportWsPushMsg(dataReporter.createBuilder(), msgInfo);
                    continue;
                }
                if (msgInfo.getIsReceipt()) {  // 需要回执，收集order id
                    receiptIds.add(msgInfo.getMsgOrderId());
                }
                // Receipt ids are collected in this first pass for every current-room message,
                // including constant-speed ones that are dispatched only in the second pass.
                MsgSpeed msgSpeed = getMsgSpeed(msgInfo);
                if (msgSpeed == MsgSpeed.CONST) {
                    continue;
                }
                dispatchMsg(msgInfo, msgSpeed);
            }

            // 再分发全部匀速消息
            for (Protocol$MsgInfo msgInfo : msg.getDataList()) {
                // The second pass repeats the room filter without reporting again, so each
                // other-room message is reported once per batch.
                if (isOtherRoomMsg(msgInfo)) {
                    continue;
                }
                MsgSpeed msgSpeed = getMsgSpeed(msgInfo);
                if (msgSpeed == MsgSpeed.NON_CONST) {
                    continue;
                }
                dispatchMsg(msgInfo, msgSpeed);
            }
            // 回执id与消息计数一并存入buffer
            receivedBuffer.msgIds.addAll(receiptIds);
            // The count adds the full batch size, including other-room messages that were reported
            // but not dispatched; e.g. a batch of 5 with 1 foreign message still adds 5.
            int msgSize = msg.getDataList().size();
            receivedBuffer.count += msgSize;
        }
    }

    public void tryChangeScene() {
        if (ProtoDispatcher.getInstance().isConnected() && roomInfo != null) {
            Logger2.info(TAG, "tryChangeScene true");
            changeScene(roomInfo.roomId);
        }
    }

    public final void dispatchMsg(Protocol$MsgInfo msgInfo, MsgSpeed msgSpeed) {
        // Each message is wrapped in a pooled object labelled "push", which
        // PushStat.reportPushPullReceive turns into recv_mode 2; the payload bytes are taken from
        // the protobuf with toByteArray.
        PooledMessage pooledMessage = PooledMessage.obtain().initAll(msgInfo.getMsgId(), msgInfo.getMsgSeq(),
                msgInfo.getMsgData().toByteArray(),
                msgInfo.getMsgType(),
                msgInfo.getUid(), msgSpeed, msgInfo.getMsgOrderId(), msgInfo.getNeedReport(),
                "push", msgInfo.getSceneId());
        msgListener.onMessage(pooledMessage);
    }

    public final MsgSpeed getMsgSpeed(Protocol$MsgInfo msgInfo) {
        // A null entry and constSpeedType 1 both count as constant speed; any other type value is
        // non-constant.
        if (msgInfo == null || msgInfo.getConstSpeedType() == 1) {
            return MsgSpeed.CONST;
        }
        return MsgSpeed.NON_CONST;
    }

    /**
     * A message counts as another room's when its scene id is non-empty and differs from
     * currentRoomIdStr, and null entries are excluded as well. If no room has been set,
     * currentRoomIdStr is null, so every message carrying a scene id is treated as foreign.
     */
    public final boolean isOtherRoomMsg(Protocol$MsgInfo msgInfo) {
        if (msgInfo == null) {
            return true;
        } else if (TextUtils.isEmpty(msgInfo.getSceneId())) {
            // 没有sceneId的消息视为当前房间消息
            return false;
        } else if (!TextUtils.equals(msgInfo.getSceneId(), currentRoomIdStr)) {
            return true;
        }
        return false;
    }

    /**
     * Makes this manager the dispatcher's connection and message listener, cancels any scheduled
     * auto-stop and refreshes the connection; unregisterListeners undoes these steps and leaves
     * the room scene.
     */
    public void registerListeners() {
        ProtoDispatcher.getInstance().setConnectListener(this);
        ProtoDispatcher.getInstance().setMessageListener(this);
        ProtoDispatcher.getInstance().cancelAutoStop();
        ProtoDispatcher.getInstance().refreshConnection();
    }

    public void unregisterListeners() {
        // Restoring pushListener instead of null keeps later connections authenticating with scene
        // 1 after the room is left.
        ProtoDispatcher.getInstance().setConnectListener(pushListener);
        ProtoDispatcher.getInstance().setMessageListener(null);
        ProtoDispatcher.getInstance().scheduleAutoStop();
        exitRoom();
    }

    public final void exitRoom() {
        Logger2.info(TAG, "exitRoomScene");
        // Switches to scene 1 only when connected and the shared currentSceneId still names this
        // manager's room, so a manager whose room was replaced by another instance's setRoomInfo
        // does not pull the connection out of the newer room.
        if (ProtoDispatcher.getInstance().isConnected() && TextUtils.equals(currentSceneId, currentRoomIdStr)) {
            changeScene(1);
        }
    }

    public void setRoomInfo(RoomPushInfo roomInfo) {
        this.roomInfo = roomInfo;
        if (roomInfo != null) {
            // Writes both the instance room id string and the shared static scene id; a null room
            // clears roomInfo but leaves both ids unchanged.
            currentSceneId = currentRoomIdStr = String.valueOf(roomInfo.roomId);
        }
    }

    /**
     * Returns the current batch merged with the previous one, so each receipt id and count appears
     * in two consecutive non-empty results. For example, taking {a} and then {b} yields {a} and
     * then {a, b}, after which spareBuffer holds {b}. When nothing arrived since the last call,
     * the shared emptyBuffer is returned and spareBuffer is left as is.
     */
    public MsgBuffer takeMsgBuffer() {
        synchronized (receivedBuffer) {
            if (receivedBuffer.msgIds.size() == 0 && receivedBuffer.count == 0) {
                return emptyBuffer;
            }
            MsgBuffer merged = MsgBuffer.merge(receivedBuffer, spareBuffer);
            if (spareBuffer == null) {
                spareBuffer = receivedBuffer.copy();
            } else {
                spareBuffer.clear();
                spareBuffer.count = receivedBuffer.count;
                spareBuffer.msgIds.addAll(receivedBuffer.msgIds);
            }
            receivedBuffer.clear();
            return merged;
        }
    }

    public final void initialize() {
        // Report and config services are handed to the dispatcher before configureChannel reads
        // the config.
        ProtoDispatcher.getInstance().setReportConfig(dataReporter);
        ProtoDispatcher.getInstance().setConfigService(liveConfig);
        configureChannel();
    }

    public final void configureChannel() {
        // When the channel is disabled, the heartbeat and client are stopped; the login manager is
        // set in both cases.
        if (isWebSocketMsgChannelEnabled()) {
            ProtoDispatcher.getInstance().updateGeneralInfo(generalInfo);
        } else {
            ProtoDispatcher.getInstance().stopHeartbeat();
            ProtoDispatcher.getInstance().stopWsClient();
        }
        ProtoDispatcher.getInstance().setLoginManager(loginManager);
    }

    public static final class MsgBuffer {
        public ArrayList<String> msgIds = new ArrayList<>();
        public int count = 0;

        /**
         * Builds a new buffer with b's ids before a's and the two counts summed; either argument
         * may be null.
         */
        public static MsgBuffer merge(MsgBuffer a, MsgBuffer b) {
            MsgBuffer result = new MsgBuffer();
            if (b != null) {
                result.msgIds.addAll(b.msgIds);
                result.count += b.count;
            }
            if (a != null) {
                result.msgIds.addAll(a.msgIds);
                result.count += a.count;
            }
            return result;
        }

        public MsgBuffer copy() {
            MsgBuffer copy = new MsgBuffer();
            copy.msgIds.addAll(msgIds);
            copy.count = count;
            return copy;
        }

        public void clear() {
            msgIds.clear();
            count = 0;
        }
    }
}
