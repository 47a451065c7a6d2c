/*
 * Adapts the IRTCRoomCtrl room API onto a TRTCCloud instance and relays that cloud's room events
 * back to a single IRTCRoomListener. Commands validate their arguments, check the numeric room
 * state held in RTCRoomStateMgr and that the cloud is present, then call TRTCCloud; several of
 * them also send a record to the RTCRoomReporter singleton. Most event callbacks arrive through
 * RTCRoomEventListener, are logged and sometimes reported, then posted to callbackHandler, where a
 * dispatch method calls the listener current at that moment. enterRoom moves the state from 1 to
 * 2, and onEnterRoom settles it at 3 or returns it to 1. Sub-room controllers are created here,
 * kept in subRooms and removed through SubRoomDestroyCallback. reset drops the cloud, the handler
 * and all cached data.
 */
package com.tencent.rtcengine.core.trtc.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.render.data.RTCRenderParams;
import com.tencent.rtcengine.api.room.IRTCRemoteAudioFrameListener;
import com.tencent.rtcengine.api.room.IRTCRemoteVideoRenderListener;
import com.tencent.rtcengine.api.room.IRTCRoomCtrl;
import com.tencent.rtcengine.api.room.IRTCRoomListener;
import com.tencent.rtcengine.api.room.data.RTCQualityStatistics;
import com.tencent.rtcengine.api.room.data.RTCRoomParams;
import com.tencent.rtcengine.api.room.data.RTCTranscodingConfig;
import com.tencent.rtcengine.api.room.subroom.IRTCSubRoomCtrl;
import com.tencent.rtcengine.core.trtc.engine.AudioFrameListenerSetter;
import com.tencent.rtcengine.core.trtc.engine.TrtcEngineProvider;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginConfigParam;
import com.tencent.rtcengine.core.trtc.room.subroom.SubRoomCtrlImpl;
import com.tencent.rtcengine.core.trtc.room.subroom.SubRoomDestroyCallback;
import com.tencent.rtcengine.core.trtc.utils.TRTCParamConverter;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.rtcengine.core.utils.thread.ThreadUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implementation of {@link com.tencent.rtcengine.api.room.IRTCRoomCtrl} on top of {@link TRTCCloud}.
 */
public class RTCRoomCtrl implements IRTCRoomCtrl, RTCRoomEventListener, SubRoomDestroyCallback {
    private static final String TAG = "RTCRoomCtrl";
    /**
     * Source of the cloud, context, engine type and audio-frame setter read in the constructor; it
     * is passed on to each sub-room controller and cleared by reset.
     */
    public TrtcEngineProvider engineContext;
    /**
     * Every command checks this with checkCloudNotNull before using it, so after reset or a null
     * provider each command throws IllegalStateException rather than calling the SDK.
     */
    public TRTCCloud trtcCloud;
    public Context context;
    /**
     * Read by getDynamicVolume and cleared by reset, each under this list's own monitor; entries
     * with an empty userId are treated as the local user's.
     */
    public ArrayList<TRTCCloudDef.TRTCVolumeInfo> volumeInfos = new ArrayList<>();
    /**
     * Set in enterRoom from the converted params and cleared in exitRoom; getDynamicVolume
     * compares against it to decide whether empty-userId volume entries apply.
     */
    public String currentUserId;
    /**
     * The same instance is returned to every caller of getQualityStatistics; reset clears its two
     * maps under its own monitor instead of replacing it.
     */
    public final RTCQualityStatistics qualityStatistics = new RTCQualityStatistics();
    /**
     * Starts as the shared empty listener and is never null, because setRoomListener rejects null
     * and reset puts the empty listener back, so dispatch methods can call it without checks.
     */
    public IRTCRoomListener roomListener = EmptyRTCRoomListener.getInstance();
    /**
     * Filled from the provider's getEngineType and written into the TRTCParams of every enterRoom,
     * overriding whatever the converter produced.
     */
    public int sdkAppId;
    /**
     * Handler that every posted event runs on; setCallbackHandler also rebinds it on all existing
     * sub-rooms, and createSubRoom binds it on new ones.
     */
    public Handler callbackHandler;
    /**
     * Read only by enterRoom, so a change made through setCustomVideoCapture takes effect at the
     * next room entry; exitRoom turns capture off on the cloud but leaves this field as it is.
     */
    public boolean customVideoCapture = true;
    public final RTCRoomStateMgr roomStateMgr = new RTCRoomStateMgr();
    /**
     * Accepted values are 1 and 2 (see setVideoEncodeType); only enterRoom reads it, and only the
     * value 2 sends an extra experimental call there.
     */
    public int videoEncodeType = 1;

    public AudioFrameListenerSetter engineListener;

    /**
     * Sub-room controllers keyed by room id, guarded by the map's own monitor in createSubRoom,
     * onSubRoomDestroyed, setCallbackHandler and reset.
     */
    public final HashMap<Long, SubRoomCtrlImpl> subRooms = new HashMap<>();

    public RTCRoomCtrl(TrtcEngineProvider trtcEngineContext) {
        // With a null provider the constructor returns early and every field keeps its default, so
        // later commands fail at checkCloudNotNull.
        if (trtcEngineContext == null) {
            Logger2.e(TAG, "RTCRoomCtrl: trtcEngineContext = null!");
            return;
        }
        this.engineContext = trtcEngineContext;
        trtcCloud = trtcEngineContext.getTrtcCloud();
        context = trtcEngineContext.getContext();
        sdkAppId = trtcEngineContext.getEngineType();
        engineListener = trtcEngineContext.getAudioFrameListenerSetter();
        // Points the reporter singleton at this engine's plugin API; every later report in this
        // class goes through that sink.
        RTCRoomReporter.getInstance().setEventSink(trtcEngineContext.getPluginApi());

        Logger2.i(TAG, "RTCRoomCtrl: " + trtcCloud + "/" + sdkAppId + "/" + context);
    }

    @Override
    public void connectOtherRoom(RTCRoomParams param) throws IllegalStateException,
            IllegalArgumentException {

        // Rejects a null param before any JSON work, so callers get IllegalArgumentException
        // rather than a logged return.
        if (param == null) {
            Logger2.e(TAG, "connectOtherRoom, param == null. ");
            throw new IllegalArgumentException("param == null");
        }

        JSONObject jsonObj = new JSONObject();
        try {

            // The room id is written as a long, so ids above Integer.MAX_VALUE keep their value.
            // No range check runs here, unlike enterRoom and createSubRoom.
            jsonObj.put("roomId", param.getRoomId());
            jsonObj.put("userId", param.getUserId());
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage());
            return;
        }
        Logger2.i(TAG, "connectOtherRoom json:" + jsonObj.toString());
        // The room-state and cloud checks run after the JSON is built, so a call made outside a
        // room throws IllegalStateException even when the params are well formed.
        checkInRoom("connectOtherRoom");
        checkCloudNotNull(trtcCloud);
        trtcCloud.ConnectOtherRoom(jsonObj.toString());

        // The same JSON text sent to the cloud is also handed to the reporter.
        RTCRoomReporter.getInstance().reportExtraInfo(jsonObj.toString());
    }

    @Override
    public IRTCSubRoomCtrl createSubRoom(long roomId) throws IllegalArgumentException,
            IllegalStateException {
        // Uses the same range as enterRoom; for example, 0 and 4294967295 are both rejected with
        // IllegalArgumentException before the lock is taken.
        if (!isValidRoomId(roomId)) {
            Logger2.e(TAG, "createSubRoom, invaild roomid. " + roomId);
            throw new IllegalArgumentException("invaild roomid.");
        }
        checkCloudNotNull(trtcCloud);
        // Checking the size, creating the controller and inserting it all happen under one lock,
        // so two threads cannot both add the same room id.
        synchronized (subRooms) {
            // The check is size greater than 8, so with 8 entries a ninth is still added and only
            // a tenth attempt throws; a room id already present also throws instead of returning
            // the existing controller.
            if (subRooms.size() > 8 || subRooms.containsKey(roomId)) {

                throw new IllegalArgumentException(
                        "subroom.size > 8 or contains " + roomId);
            }

            SubRoomCtrlImpl subCtrl = new SubRoomCtrlImpl(engineContext, roomId, this);
            // Binds whatever handler is current, possibly null if setCallbackHandler has not run
            // yet; a later setCallbackHandler call rebinds it.
            subCtrl.bindHandler(callbackHandler);
            subRooms.put(roomId, subCtrl);

            return subCtrl;
        }

    }

    @Override
    public void disableSendLocalVideo(boolean enable) {
        checkCloudNotNull(trtcCloud);
        trtcCloud.muteLocalVideo(enable);
    }

    @Override
    public void disconnectOtherRoom() throws IllegalStateException {
        Logger2.i(TAG, "disconnectOtherRoom.");
        checkInRoom("disconnectOtherRoom");
        checkCloudNotNull(trtcCloud);
        trtcCloud.DisconnectOtherRoom();

        // The reporter records this disconnect through its reportConnectionStart entry.
        RTCRoomReporter.getInstance().reportConnectionStart();
    }

    @Override
    public void enterRoom(RTCRoomParams param)
            throws IllegalStateException, IllegalArgumentException {
        if (param == null) {
            Logger2.e(TAG, "enterRoom, param == null. ");
            throw new IllegalArgumentException("param == null");
        }

        // The room id is checked before conversion, so an out-of-range id never reaches
        // TRTCParamConverter.
        if (!isValidRoomId(param.getRoomId())) {
            Logger2.e(TAG, "enterRoom, invaild roomid. " + param.getRoomId());
            throw new IllegalArgumentException("invaild roomid.");
        }
        TRTCCloudDef.TRTCParams trtcParams = TRTCParamConverter.toTrtcParams(param);
        // Written after conversion so the engine's own value always wins over anything in param.
        trtcParams.sdkAppId = sdkAppId;

        // Assigned before checkIdleState, so currentUserId changes even when the state check then
        // throws.
        currentUserId = trtcParams.userId;
        Logger2.i(TAG, "enterRoom userId:" + trtcParams.userId
                + " role:" + trtcParams.role
                + " roomId:" + trtcParams.roomId
                + " scene:" + param.getScene());
        // Requires state 1; a second enterRoom while the first is pending (state 2) or completed
        // (state 3) throws until exitRoom or a failed onEnterRoom brings the state back to 1.
        checkIdleState();
        checkCloudNotNull(trtcCloud);

        // 是否使用h265编码
        if (videoEncodeType == 2) {
            trtcCloud.callExperimentalAPI(
                    "{\"api\": \"enableHevcEncode\",\"params\": {\"enable\":1}}");

            Logger2.i(TAG, "enableHevcEncode");
        }

        //支持接收sei消息
        trtcCloud.callExperimentalAPI("{\"api\": \"setSEIPayloadType\",\"params\": {\"payloadType\":5}}");
        trtcCloud.enableCustomVideoCapture(customVideoCapture);
        trtcCloud.enterRoom(trtcParams, TRTCParamConverter.toAppScene(param.getScene()));

        RTCRoomReporter.getInstance().reportEnterRoomRequest(trtcParams, param.getScene());

        // State 2 holds until onEnterRoom moves it to 3 on a positive result or back to 1
        // otherwise.
        changeToState(2);
    }

    @Override
    public void exitRoom() throws IllegalStateException {
        Logger2.i(TAG, "exitRoom enter.");
        checkCloudNotNull(trtcCloud);
        // Custom capture is switched off on the cloud, but the customVideoCapture field is kept,
        // so the next enterRoom applies it again.
        trtcCloud.enableCustomVideoCapture(false);
        trtcCloud.exitRoom();
        currentUserId = null;
        // The state drops to 1 at once, without waiting for onExitRoom, which sets 1 again when it
        // arrives.
        changeToState(1);

        RTCRoomReporter.getInstance().reportExitRoomStart();
    }

    @Override
    public long getDynamicVolume(String userid) {

        Logger2.d(TAG, "getDynamicVolume. " + userid);
        // An empty or null id returns 0 without taking the lock.
        if (TextUtils.isEmpty(userid)) {

            return 0;
        }

        synchronized (volumeInfos) {

            // True only when the queried id is the one given to enterRoom; then an entry with an
            // empty userId also counts as a match.
            boolean tryUseLocal = !TextUtils.isEmpty(currentUserId) && currentUserId.equals(userid);
            // The first matching entry in list order wins; for example, with currentUserId "a" and
            // entries [("", 30), ("a", 50)], a query for "a" returns 30.
            for (TRTCCloudDef.TRTCVolumeInfo volume : volumeInfos) {

                if (tryUseLocal && TextUtils.isEmpty(volume.userId)) {

                    return volume.volume;
                }

                if (userid.equals(volume.userId)) {
                    return volume.volume;
                }
            }
        }

        // Unknown ids, and an empty list, both give 0, the same value as silence.
        return 0;
    }

    @Override
    public RTCQualityStatistics getQualityStatistics() {

        // Returns the live shared object rather than a copy, so its contents can change after the
        // call returns.
        return qualityStatistics;
    }

    @Override
    public void muteAllRemoteAudio(boolean mute)
            throws IllegalStateException, IllegalArgumentException {
        Logger2.d(TAG, "muteAllRemoteAudio. " + mute);
        // Like most commands here, the room check runs before the cloud check, so outside a room
        // the caller sees the state error even if the cloud is null.
        checkInRoom("muteAllRemoteAudio");
        checkCloudNotNull(trtcCloud);
        trtcCloud.muteAllRemoteAudio(mute);
    }

    @Override
    public void muteRemoteAudio(String userId, boolean mute)
            throws IllegalStateException, IllegalArgumentException {

        Logger2.d(TAG, "muteRemoteAudio. " + userId + " / " + mute);
        checkInRoom("muteRemoteAudio");
        checkCloudNotNull(trtcCloud);
        trtcCloud.muteRemoteAudio(userId, mute);
    }

    @Override
    public void onConnectOtherRoom(final String userId, final int errCode, final String errMsg) {
        Logger2.i(TAG, "onConnectOtherRoom. userId: " + userId
                + ",errCode: " + errCode + ",msg: " + errMsg);

        RTCRoomReporter.getInstance().reportRemoteUserEvent(userId, errCode, errMsg);
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {

                dispatchConnectOtherRoom(userId, errCode, errMsg);
            }
        });
    }

    @Override
    public void onDisConnectOtherRoom(final int errCode, final String errMsg) {
        Logger2.i(TAG, "onDisConnectOtherRoom. errCode: " + errCode + ",msg: " + errMsg);
        RTCRoomReporter.getInstance().reportErrorEvent(errCode, errMsg);
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {

                dispatchDisConnectOtherRoom(errCode, errMsg);
            }
        });
    }

    @Override
    public void onEncodeTypeChanged(int type) {
    }

    @Override
    public void onEnterRoom(final long result, final String errMsg) {
        Logger2.i(TAG, "onEnterRoom. costTime: " + result + ",msg: " + errMsg);

        // Only a strictly positive result counts as success, so a result of 0 also returns the
        // state to 1.
        changeToState(result > 0 ? 3 : 1);
        RTCRoomReporter.getInstance().reportSwitchRoomEvent(result);
        // On success the listener gets the elapsed time. On failure it gets the
        // negative result unchanged, so listeners can test for a value below 0 to detect an error.
        final long costTime = result;
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {
                dispatchEnterRoom(costTime, errMsg);
            }
        });
    }

    @Override
    public void onEvent(final int eventId, final int errorCode, final String message,
            final Object extra) {
        Logger2.i(TAG, "onEvent. eventId: " + eventId
                + ",errorCode: " + errorCode + ",msg: " + message);

        // Every event with id 1001 is reported, whatever its error code, before the encoder case
        // below is tested.
        if (eventId == 1001) {

            RTCRoomReporter.getInstance().reportBundleEvent(errorCode, message, extra);
        }

        // 编码类型变化
        if (eventId == 1001
                && errorCode == 1104) {
            handleEncoderType(extra);
            return;
        }

        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {
                dispatchEvent(eventId, errorCode, message, extra);
            }
        });
    }

    @Override
    public void onExitRoom(final int reason) {
        Logger2.i(TAG, "onExitRoom. reason:" + reason);
        // The state is set to 1 here as well as in exitRoom, which also covers exits that exitRoom
        // did not start.
        changeToState(1);
        RTCRoomReporter.getInstance().reportSwitchRole(reason);
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {

                dispatchExitRoom(reason);
            }
        });
    }

    @Override
    public void onFirstAudioFrameReceived(final String id) {
        Logger2.i(TAG, "onFirstAudioFrameReceived. id:" + id);
        RTCRoomReporter.getInstance().reportPublishEvent(id);
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {

                dispatchFirstAudioFrameReceived(id);
            }
        });
    }

    @Override
    public void onFirstLocalAudioFrameSent() {

        Logger2.i(TAG, "onFirstLocalAudioFrameSent. ");
        RTCRoomReporter.getInstance().reportFirstFrame();
        // 投递时的监听器
        final IRTCRoomListener listener = roomListener;
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {

                listener.onFirstLocalAudioFrameSent();
            }
        });
    }

    @Override
    public void onFirstLocalVideoFrameSent(final int streamType) {
        Logger2.i(TAG, "onFirstLocalVideoFrameSent. streamType:" + streamType);
        // Sent to the reporter's reportRemoteEvent with the stream type as its only value.
        RTCRoomReporter.getInstance().reportRemoteEvent(streamType);
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {

                dispatchFirstLocalVideoFrameSent(streamType);
            }
        });
    }

    @Override
    public void onMissCustomCmdMsg(final String userId, final int cmdID, final int errCode,
            final int missed) {
        Logger2.d(TAG, "onMissCustomCmdMsg. userId:" + userId
                + ",cmdID: " + cmdID + "," + "errCode: " + errCode);
        // The count of missed messages is passed to the listener but left out of the log line
        // above.
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {

                dispatchMissCustomCmdMsg(userId, cmdID, errCode, missed);
            }
        });
    }

    @Override
    public void onMixTranscodingConfig(final int errCode, final String msg) {
        Logger2.i(TAG, "onMixTranscodingConfig. errCode: " + errCode + ",msg: " + msg);
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {

                dispatchMixTranscodingConfig(errCode, msg);
            }
        });
    }

    @Override
    public void onReceivedSEIMsg(final String id, final byte[] data) {
        Logger2.d(TAG, "onReceivedSEIMsg. id:" + id);
        // The payload array is passed to the listener as received, with no copy taken.
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {

                dispatchReceivedSEIMsg(id, data);
            }
        });
    }

    @Override
    public void onRecvCustomCmdMsgReceived(final String userId, final int cmdID, final int seq,
            final byte[] message) {
        Logger2.d(TAG, "onRecvCustomCmdMsgReceived. userId:" + userId + ",cmdID: " + cmdID
                + ",seq: " + seq);

        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {

                dispatchRecvCustomCmdMsg(userId, cmdID, seq, message);
            }
        });
    }

    @Override
    public void onRemoteUserAudioAvailable(final String id, final boolean available) {
        Logger2.i(TAG, "onRemoteUserAudioAvailable. id:" + id + " / " + available);
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {

                dispatchRemoteUserAudioAvailable(id, available);
            }
        });
    }

    @Override
    public void onRemoteUserEnterRoom(final String id) {
        Logger2.i(TAG, "onRemoteUserEnterRoom. id:" + id);
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {
                dispatchRemoteUserEnterRoom(id);
            }
        });
    }

    @Override
    public void onRemoteUserFirstVideoFrameReceived(final String id, final int streamType,
            final int width, final int height) {
        Logger2.d(TAG, "onRemoteUserFirstVideoFrameReceived. id:" + id + " / "
                + streamType + " / " + width + "x" + height);

        // The first-frame details are packed into a plugin record: user id as the name, stream
        // type as the type, width as the value and height as the flags.
        PluginConfigParam param = new PluginConfigParam.Builder()
                .setConfigName(id)
                .setConfigType(streamType)
                .setConfigValue(width)
                .setConfigFlags(height).build();
        RTCRoomReporter.getInstance().reportCustomEvent(param);
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {
                dispatchRemoteUserFirstVideoFrameReceived(id, streamType,
                        width,
                        height);
            }
        });
    }

    @Override
    public void onRemoteUserLeaveRoom(final String id, final int reason) {
        Logger2.d(TAG, "onRemoteUserLeaveRoom. id:" + id + " / " + reason);
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {
                dispatchRemoteUserLeaveRoom(id, reason);
            }
        });
    }

    @Override
    public void onRemoteUserVideoAvailable(final String id, final boolean available) {
        Logger2.i(TAG, "onRemoteUserVideoAvailable. id:" + id + " / " + available);
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {
                dispatchRemoteUserVideoAvailable(id, available);
            }
        });
    }

    @Override
    public void onStartPublishing(final int errCode, final String msg) {
        Logger2.i(TAG, "onStartPublishing. errCode: " + errCode + ",msg: " + msg);
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {
                dispatchStartPublishing(errCode, msg);
            }
        });
    }

    @Override
    public void onStopPublishing(final int errCode, final String msg) {
        Logger2.i(TAG, "onStopPublishing. errCode: " + errCode + ",msg: " + msg);
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {
                dispatchStopPublishing(errCode, msg);
            }
        });
    }

    @Override
    public void onSwitchRole(final int errCode, final String msg) {
        Logger2.i(TAG, "onSwitchRole. errCode: " + errCode + ",msg: " + msg);
        RTCRoomReporter.getInstance().reportCustomCmd(errCode, msg);
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {

                dispatchSwitchRole(errCode, msg);
            }
        });
    }

    @Override
    public void onSwitchRoom(final int errCode, final String msg) {
        Logger2.i(TAG, "onSwitchRoom. errCode: " + errCode + ",msg: " + msg);
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {
                dispatchSwitchRoom(errCode, msg);
            }
        });
    }

    @Override
    public boolean sendSEIMsg(byte[] data, int repeatCount)
            throws IllegalStateException, IllegalArgumentException {

        // The cloud's boolean result is returned as is; data and repeatCount are not validated
        // here.
        checkInRoom("sendSEIMsg");
        checkCloudNotNull(trtcCloud);
        return trtcCloud.sendSEIMsg(data, repeatCount);
    }

    @Override
    public void setMixTranscodingConfig(RTCTranscodingConfig config) throws IllegalStateException {
        checkInRoom("setMixTranscodingConfig");
        checkCloudNotNull(trtcCloud);
        // A null config is passed through as null instead of being converted, so callers can pass
        // null to the cloud through this method.
        trtcCloud.setMixTranscodingConfig(config == null ? null
                : TRTCParamConverter.toTranscodingConfig(config));
    }

    @Override
    public void setRemoteAudioFrameListener(IRTCRemoteAudioFrameListener listener) {
        Logger2.i(TAG, "setRemoteAudioFrameListener: " + listener);
        // Calls the engine's setter directly, with no room-state or cloud check, so it can be set
        // before entering a room.
        engineListener.setRemoteAudioFrameListener(listener);
    }

    @Override
    public void setRemoteRenderParams(String userId, RTCRenderParams params)
            throws IllegalStateException, IllegalArgumentException {

        Logger2.i(TAG, "setRemoteRenderParams. " + userId);
        // The null check and conversion run before the room check, so bad params are reported even
        // outside a room.
        if (params == null) {
            Logger2.e(TAG, "setRemoteRenderParams, param == null. ");
            throw new IllegalArgumentException("param == null");
        }
        TRTCCloudDef.TRTCRenderParams trtcParam = TRTCParamConverter.toRenderParams(params);
        checkInRoom("setRemoteRenderParams");
        checkCloudNotNull(trtcCloud);
        // Only the big video stream of the user is configured.
        trtcCloud.setRemoteRenderParams(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                trtcParam);
    }

    @Override
    public void setRemoteVideoRenderListener(String userId, int format, int mirrorType,
            IRTCRemoteVideoRenderListener render)
            throws IllegalStateException, IllegalArgumentException {
        // The converter returning 0 marks a format or mirror value it cannot map, and such a value
        // is rejected below.
        int formatTrtc = TRTCParamConverter.convertFormat(format);
        int mirrorTrtc = TRTCParamConverter.convertMirror(mirrorType);
        // Argument errors are checked before the room state, so they take precedence over
        // IllegalStateException.
        if (TextUtils.isEmpty(userId) || formatTrtc == 0 || mirrorTrtc == 0) {
            String message = "setRemoteVideoRenderListener,parms error."
                    + userId + "|" + format + "|" + mirrorType + "|" + render;
            Logger2.e(TAG, message);

            throw new IllegalArgumentException(message);
        }
        checkInRoom("setRemoteVideoRenderListener");
        checkCloudNotNull(trtcCloud);
        // The caller's listener is wrapped in RemoteVideoRenderAdapter before being handed to the
        // cloud.
        trtcCloud.setRemoteVideoRenderListener(userId, formatTrtc, mirrorTrtc,
                new RemoteVideoRenderAdapter(render));
    }

    @Override
    public void setRoomListener(IRTCRoomListener listener) throws IllegalArgumentException {
        Logger2.i(TAG, "setRoomListener: " + listener);
        // Null is rejected, which keeps roomListener non-null for the dispatch methods.
        if (listener != null) {

            roomListener = listener;
        } else {

            throw new IllegalArgumentException("listener == null");
        }
    }

    @Override
    public void setVideoEncodeType(int format) throws IllegalArgumentException {
        Logger2.i(TAG, "setVideoEncodeType. " + format);
        // Only 1 and 2 are accepted; for example, 0 or 3 throws and leaves the previous value in
        // place.
        if (format < 1
                || format > 2) {

            throw new IllegalArgumentException("invalid codec type " + format);
        }

        // Stored only; nothing reaches the cloud until the next enterRoom reads it.
        videoEncodeType = format;
    }

    @Override
    public void setVideoMuteImage(Bitmap image, int fps) throws IllegalArgumentException {

        // Both bounds are inclusive, so 5 and 20 pass while 4 and 21 throw; there is no room-state
        // check.
        if (fps < 5 || fps > 20) {

            throw new IllegalArgumentException("fps except [5, 20]. but " + fps);
        }
        checkCloudNotNull(trtcCloud);
        trtcCloud.setVideoMuteImage(image, fps);
    }

    @Override
    public void startPublishing(String streamId, int streamType)
            throws IllegalStateException, IllegalArgumentException {
        Logger2.i(TAG, "startPublishing streamId: " + streamId + " type: " + streamType);
        checkInRoom("startPublishing");
        checkCloudNotNull(trtcCloud);
        // The stream type is checked after the room and cloud checks, so outside a room an invalid
        // type still yields IllegalStateException.
        if (streamType != 0
                && streamType != 2) {
            throw new IllegalArgumentException("streamType error.");
        }
        trtcCloud.startPublishing(streamId,
                TRTCParamConverter.toTrtcStreamType(streamType));
    }

    @Override
    public void startRemoteView(String userId, WeakReference<ViewGroup> reference)
            throws IllegalStateException, IllegalArgumentException {
        Logger2.i(TAG, "startRemoteView. " + userId + "/ " + reference);
        checkInRoom("startRemoteView");
        checkCloudNotNull(trtcCloud);
        // The helper is prepared before the context check, so this step runs even when the method
        // then throws for a null context.
        RemoteViewHelper.prepare(userId);
        if (context == null) {

            Logger2.e(TAG, "startRemoteView. mContext == null");
            throw new IllegalArgumentException("mContext == null");
        }
        // The view is built from the caller's weak reference and the stored context, then handed
        // to the cloud for the big stream.
        TXCloudVideoView videoView = RemoteViewHelper.create(userId, reference,
                context);

        trtcCloud.startRemoteView(userId,
                TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                videoView);
    }

    @Override
    public void stopAllRemoteView() throws IllegalStateException {
        Logger2.d(TAG, "stopAllRemoteView. ");
        checkInRoom("stopAllRemoteView");
        checkCloudNotNull(trtcCloud);
        trtcCloud.stopAllRemoteView();
    }

    @Override
    public void stopPublishing() throws IllegalStateException {

        Logger2.i(TAG, "stopPublishing");
        checkInRoom("stopPublishing");
        checkCloudNotNull(trtcCloud);
        trtcCloud.stopPublishing();
    }

    @Override
    public void stopRemoteView(String userId)
            throws IllegalStateException, IllegalArgumentException {
        Logger2.i(TAG, "stopRemoteView. " + userId);
        // The helper releases the user's view before the room check, so the release happens even
        // when the method then throws outside a room.
        RemoteViewHelper.release(userId);
        checkInRoom("stopRemoteView");
        checkCloudNotNull(trtcCloud);
        trtcCloud.stopRemoteView(userId);
    }

    @Override
    public void switchRole(int role)
            throws IllegalStateException, IllegalArgumentException {
        // Only 0 and 1 are accepted, checked before the room state; the accepted value is
        // converted for the cloud and also reported.
        if (role != 0 && role != 1) {
            Logger2.e(TAG, "switchRole, get Error role value: " + role);
            throw new IllegalArgumentException("Error role value");
        }
        Logger2.i(TAG, "switchRole role:" + role);
        checkInRoom("switchRole");
        checkCloudNotNull(trtcCloud);
        trtcCloud.switchRole(TRTCParamConverter.toTrtcRole(role));

        RTCRoomReporter.getInstance().reportStateChange(role);
    }

    @Override
    public void switchRoom(RTCRoomParams info)
            throws IllegalStateException, IllegalArgumentException {
        if (info == null) {
            Logger2.e(TAG, "switchRoom, param == null. ");
            throw new IllegalArgumentException("param == null");
        }
        // Conversion happens before the room check, so a conversion failure surfaces even outside
        // a room.
        TRTCCloudDef.TRTCSwitchRoomConfig param =
                TRTCParamConverter.toSwitchRoomConfig(info);

        Logger2.i(TAG, "switchRoom roomId:" + param.roomId);
        checkInRoom("switchRoom");
        checkCloudNotNull(trtcCloud);
        trtcCloud.switchRoom(param);
    }

    @Override
    public void onSubRoomDestroyed(IRTCSubRoomCtrl sub) {
        // Removes by the sub-room's own id under the same lock used by createSubRoom, which frees
        // that id for a later createSubRoom.
        synchronized (subRooms) {

            subRooms.remove(sub.getRoomId());
        }
    }

    public final void checkInRoom(String errorMsg) throws IllegalStateException {
        // Which numeric states count as in room is decided by RTCRoomStateMgr.isInRoom; the given
        // name is only used in the exception text.
        if (!roomStateMgr.isInRoom()) {
            throw new IllegalStateException(errorMsg + " state: not in room!");
        }
    }

    private void dispatchConnectOtherRoom(String userId, int errCode, String message) {
        roomListener.onConnectOtherRoom(userId, errCode, message);
    }

    private void dispatchDisConnectOtherRoom(int errCode, String message) {
        roomListener.onDisConnectOtherRoom(errCode, message);
    }

    private void dispatchEnterRoom(long result, String message) {
        roomListener.onEnterRoom(result, message);
    }

    private void dispatchEvent(int eventId, int errorCode, String message, Object extra) {
        roomListener.onEvent(eventId, errorCode, message, extra);
    }

    private void dispatchExitRoom(int reason) {
        roomListener.onExitRoom(reason);
    }

    private void dispatchFirstAudioFrameReceived(String userId) {
        roomListener.onFirstAudioFrameReceived(userId);
    }

    private void dispatchFirstLocalVideoFrameSent(int streamType) {
        roomListener.onFirstLocalVideoFrameSent(streamType);
    }

    private void dispatchMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
        roomListener.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
    }

    private void dispatchMixTranscodingConfig(int errCode, String message) {
        roomListener.onMixTranscodingConfig(errCode, message);
    }

    private void dispatchReceivedSEIMsg(String userId, byte[] data) {
        roomListener.onReceivedSEIMsg(userId, data);
    }

    private void dispatchRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
        roomListener.onRecvCustomCmdMsgReceived(userId, cmdID, seq, message);
    }

    private void dispatchRemoteUserAudioAvailable(String userId, boolean available) {
        roomListener.onRemoteUserAudioAvailable(userId, available);
    }

    private void dispatchRemoteUserEnterRoom(String userId) {
        roomListener.onRemoteUserEnterRoom(userId);
    }

    private void dispatchRemoteUserFirstVideoFrameReceived(String userId, int streamType,
            int width, int height) {
        roomListener.onRemoteUserFirstVideoFrameReceived(userId, streamType, width, height);
    }

    private void dispatchRemoteUserLeaveRoom(String userId, int reason) {
        roomListener.onRemoteUserLeaveRoom(userId, reason);
    }

    private void dispatchRemoteUserVideoAvailable(String userId, boolean available) {
        roomListener.onRemoteUserVideoAvailable(userId, available);
    }

    private void dispatchStartPublishing(int errCode, String message) {
        roomListener.onStartPublishing(errCode, message);
    }

    private void dispatchStopPublishing(int errCode, String message) {
        roomListener.onStopPublishing(errCode, message);
    }

    private void dispatchSwitchRole(int errCode, String message) {
        roomListener.onSwitchRole(errCode, message);
    }

    private void dispatchSwitchRoom(int errCode, String message) {
        roomListener.onSwitchRoom(errCode, message);
    }

    private void dispatchEncodeTypeChanged(int type) {

        roomListener.onEncodeTypeChanged(type);
    }

    /**
     * Checks the argument, not the field, though every caller here passes trtcCloud.
     */
    public final void checkCloudNotNull(TRTCCloud cloud) throws IllegalStateException {

        if (cloud == null) {
            Logger2.e(TAG, "trtcCloud == null!");
            throw new IllegalStateException("trtcCloud == null!");
        }
    }

    public final void handleEncoderType(final Object extra) {
        // Anything that is not a Bundle is dropped without notifying the listener.
        if (extra == null || !(extra instanceof Bundle)) {
            return;
        }

        // Bundle.getInt returns 0 for a missing key, so a Bundle without "type" takes the else
        // branch.
        int type = ((Bundle) extra).getInt("type");
        // Maps the event's value onto the scale used by setVideoEncodeType: an event type of 1
        // becomes 2, and 0 or any other value becomes 1.
        if (type == 1) {
            Logger2.i(TAG, "current encoder is h265");
            type = 2;
        } else {
            Logger2.i(TAG, "current encoder is h264");
            type = 1;
        }

        final int finalType = type;
        ThreadUtils.post(callbackHandler, new Runnable() {
            @Override
            public void run() {
                dispatchEncodeTypeChanged(finalType);
            }
        });
    }

    public void reset() {
        // After this, commands that check the cloud throw IllegalStateException; roomStateMgr and
        // currentUserId are left as they were.
        trtcCloud = null;
        context = null;
        callbackHandler = null;
        engineContext = null;

        // Puts the empty listener back so events still in the handler's queue can run without a
        // null check.
        roomListener = EmptyRTCRoomListener.getInstance();
        synchronized (subRooms) {
            // Sub-room controllers are dropped from the map without being notified.
            subRooms.clear();
        }
        synchronized (qualityStatistics) {
            qualityStatistics.localStatistics.clear();
            qualityStatistics.remoteStatistics.clear();
        }
        synchronized (volumeInfos) {
            volumeInfos.clear();
        }
    }

    public void setCallbackHandler(@NonNull Handler handler) {
        // The field is written before the lock, so createSubRoom running concurrently may bind
        // either the old handler or the new one.
        this.callbackHandler = handler;
        synchronized (subRooms) {
            for (SubRoomCtrlImpl item : subRooms.values()) {

                item.bindHandler(handler);
            }
        }
    }

    /**
     * 设置是否使用自定义视频采集
     * @param customVideoCapture true使用自定义视频采集，false不使用自定义视频采集
     */
    public void setCustomVideoCapture(boolean customVideoCapture) {

        this.customVideoCapture = customVideoCapture;
    }

    public final void changeToState(int newState) {
        // Logs the old and the new state before the write, which gives a trace of every
        // transition.
        Logger2.d(TAG, "changeToState: mInRoom: " + roomStateMgr.getState() + " -> " + newState);
        roomStateMgr.setState(newState);
    }

    public final void checkIdleState() throws IllegalStateException {
        // Requires exactly state 1; state 2 or 3 makes enterRoom throw with the current state in
        // the message.
        if (roomStateMgr.getState() != 1) {

            throw new IllegalStateException("enterRoom mInRoom: "
                    + roomStateMgr.getState());
        }
    }

    /**
     * roomID有效范围 [1, 4294967294]
     **/
    public final boolean isValidRoomId(long roomId) {
        boolean isValid = true;

        // Both ends are inclusive, so 1 and 4294967294 pass while 0, negative ids and 4294967295
        // fail.
        if (roomId < 1 || roomId > 4294967294L) {
            isValid = false;
        }

        return isValid;
    }
}
