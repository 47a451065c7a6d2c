/*
 * Controls one sub-room through its own TRTCCloud sub-instance, which the constructor creates from
 * the engine's main cloud and destroySubRoom hands back to it. Most operations validate their
 * arguments, check the room state kept in roomState and confirm the sub-cloud still exists,
 * throwing IllegalArgumentException or IllegalStateException before anything is forwarded to the
 * sub-cloud. enterSubRoom moves the state to 2 and exitSubRoom back to 1, and calls such as
 * muting, SEI, remote views and role switching require the in-room state. The object registers
 * itself as the sub-cloud's listener and keeps the local user id plus a list of volume entries
 * that getDynamicVolume searches under the list's own lock.
 */
package com.tencent.rtcengine.core.trtc.room.subroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.render.data.RTCRenderParams;
import com.tencent.rtcengine.api.room.IRTCRemoteAudioFrameListener;
import com.tencent.rtcengine.api.room.IRTCRemoteVideoRenderListener;
import com.tencent.rtcengine.api.room.data.RTCRoomParams;
import com.tencent.rtcengine.api.room.subroom.IRTCSubRoomCtrl;
import com.tencent.rtcengine.api.room.subroom.IRTCSubRoomListener;
import com.tencent.rtcengine.core.common.data.TimeoutConfig;
import com.tencent.rtcengine.core.trtc.engine.AudioFrameListenerDispatcher;
import com.tencent.rtcengine.core.trtc.engine.TrtcEngineProvider;
import com.tencent.rtcengine.core.trtc.room.RTCRoomReporter;
import com.tencent.rtcengine.core.trtc.room.RTCRoomStateMgr;
import com.tencent.rtcengine.core.trtc.room.RemoteVideoRenderAdapter;
import com.tencent.rtcengine.core.trtc.room.RemoteViewHelper;
import com.tencent.rtcengine.core.trtc.utils.TRTCParamConverter;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SubRoomCtrlImpl extends TRTCCloudListener implements IRTCSubRoomCtrl {

    /**
     * Taken from the engine's getEngineType() and written into the TRTC params on every
     * enterSubRoom call.
     */
    public final int sdkAppId;
    /**
     * Fixed at construction and used as the key for reporter calls; the room actually entered
     * comes from the RTCRoomParams passed to enterSubRoom.
     */
    public final long roomId;
    // 绑定的监听，默认是一个空实现
    public IRTCSubRoomListener listener = DefaultSubRoomListener.getInstance();

    // 当前房间状态，根据状态校验操作
    public final RTCRoomStateMgr roomState = new RTCRoomStateMgr();
    // 音量大小回调保存，用于音量查询
    public ArrayList<TRTCCloudDef.TRTCVolumeInfo> volumeInfos = new ArrayList<>();
    // 当前用户id，用于辅助查找音量
    public String localUserId;
    // 子房间使用的 trtcCloud
    public TRTCCloud subCloud;
    // 引擎对象
    public TrtcEngineProvider rtcEngine;

    // sdk的上下文对象
    public Context context;
    // 远端音频帧监听的转发
    public AudioFrameListenerDispatcher cloudWrapper;
    // 当前room结束回调
    public final SubRoomDestroyCallback destroyCallback;

    /**
     * If the engine has no main TRTCCloud, subCloud and cloudWrapper stay null, so every call that
     * checks the sub-cloud throws IllegalStateException and setRemoteAudioFrameListener does
     * nothing.
     */
    public SubRoomCtrlImpl(@NonNull TrtcEngineProvider engine, long subRoomId,
                           @NonNull SubRoomDestroyCallback roomDestoryCallback) {
        rtcEngine = engine;
        context = engine.getContext();
        sdkAppId = rtcEngine.getEngineType();
        roomId = subRoomId;
        destroyCallback = roomDestoryCallback;
        // Points the shared reporter at this engine's plugin API so later report calls from this
        // room use it as their event sink.
        RTCRoomReporter.getInstance().setEventSink(engine.getPluginApi());
        if (rtcEngine.getTrtcCloud() != null) {
            // The sub-cloud is created from the main cloud, and destroySubRoom releases it through
            // that same main cloud.
            subCloud = rtcEngine.getTrtcCloud().createSubCloud();
            subCloud.setListener(this);
            // Turns on volume evaluation using the configured timeout, cast to int milliseconds,
            // as the interval.
            subCloud.enableAudioVolumeEvaluation((int) TimeoutConfig.getTimeoutMs());
            cloudWrapper = new AudioFrameListenerDispatcher(subCloud);
        }
    }

    /**
     * Releases the sub-cloud through the main cloud when one exists, drops the context, sub-cloud
     * and engine references, resets the listener to the no-op default, empties the volume list and
     * only then tells the owner. Afterwards subCloud is null, so calls that check it throw
     * IllegalStateException; roomState is left unchanged.
     */
    @Override
    public synchronized void destroySubRoom() {
        if (rtcEngine.getTrtcCloud() != null) {
            // 销毁sub
            rtcEngine.getTrtcCloud().destroySubCloud(subCloud);
        }
        // 销毁上下文
        context = null;
        subCloud = null;
        rtcEngine = null;
        listener = DefaultSubRoomListener.getInstance();
        // Locks the same object as getDynamicVolume, so a lookup never iterates while the list is
        // being cleared.
        synchronized (volumeInfos) {
            volumeInfos.clear();
        }
        // Runs last, so the owner receives a controller whose resources are already released.
        destroyCallback.onSubRoomDestroyed(this);
    }

    @Override
    public long getRoomId() {
        return roomId;
    }

    public void bindHandler(@NonNull Handler handler) {

    }

    @Override
    public void disableSendLocalVideo(boolean isDisable) throws IllegalArgumentException {
        checkCloudNotNull(subCloud);
        subCloud.muteLocalVideo(isDisable);
    }

    /**
     * Checks in order a non-null param, a room id in range, then the idle state and the sub-cloud,
     * so argument errors are reported before state errors.
     */
    @Override
    public void enterSubRoom(RTCRoomParams userParam) throws IllegalStateException, IllegalArgumentException {
        if (userParam == null) {
            Logger2.e("RTCSubRoomCtrl", "subroom enterSubRoom, param == null. ");
            throw new IllegalArgumentException("param == null");
        }
        if (!isValidRoomId(userParam.getRoomId())) {
            Logger2.e("RTCSubRoomCtrl", "subroom enterSubRoom, invaild roomid. " + userParam.getRoomId());
            throw new IllegalArgumentException("subroom invaild roomid.");
        }
        TRTCCloudDef.TRTCParams tParam = TRTCParamConverter.toTrtcParams(userParam);
        // Replaces whatever app id the converter produced with this controller's sdkAppId.
        tParam.sdkAppId = sdkAppId;
        // Remembered so getDynamicVolume can map the local user's blank-userId volume entry to
        // this id.
        localUserId = tParam.userId;
        Logger2.i("RTCSubRoomCtrl", "subroom enterSubRoom userId:" + tParam.userId +
                        " role:" + tParam.role + " roomId:" + tParam.roomId + " scene:" + userParam.getScene());
        checkIdleState();
        checkCloudNotNull(subCloud);
        // 设置SubCloud发送SEI所用的payloadType
        subCloud.callExperimentalAPI("{\"api\": \"setSEIPayloadType\",\"params\": {\"payloadType\":5}}");
        subCloud.enterRoom(tParam, TRTCParamConverter.toAppScene(userParam.getScene()));
        RTCRoomReporter.getInstance().reportEnterRoomResult(tParam, userParam.getScene(), roomId);
        // The state becomes 2 as soon as the enter request is issued, not when an enter result
        // arrives.
        roomState.setState(2);
    }

    /**
     * Has no room-state check, so it can run when not in a room; it only needs the sub-cloud.
     */
    @Override
    public void exitSubRoom() throws IllegalStateException {
        Logger2.i("RTCSubRoomCtrl", "subroom exitSubRoom enter.");
        checkCloudNotNull(subCloud);
        subCloud.exitRoom();
        // Clearing the local id stops getDynamicVolume from matching the local user's blank-userId
        // entry.
        localUserId = null;
        // State 1 is the only one checkIdleState accepts, so this allows enterSubRoom again.
        roomState.setState(1);
        RTCRoomReporter.getInstance().reportExitRoomResult(roomId);
    }

    /**
     * Returns 0 for an empty uid or when nothing matches; otherwise the first entry in list order
     * whose userId equals uid, or, when uid is the local user, the first entry with an empty
     * userId. Example: local id "a" and entries [("",40),("b",70)] give 40 for "a", 70 for "b" and
     * 0 for "c".
     */
    @Override
    public long getDynamicVolume(String uid) {
        Logger2.d("RTCSubRoomCtrl", "subroom getDynamicVolume. " + uid);
        if (TextUtils.isEmpty(uid)) {
            return 0L;
        }
        synchronized (volumeInfos) {
            boolean isLocalUser = !TextUtils.isEmpty(localUserId) && localUserId.equals(uid);
            for (TRTCCloudDef.TRTCVolumeInfo info : volumeInfos) {
                // 本地用户的音量信息没有userId
                if (isLocalUser && TextUtils.isEmpty(info.userId)) {
                    return info.volume;
                }
                if (uid.equals(info.userId)) {
                    return info.volume;
                }
            }
            return 0L;
        }
    }

    @Override
    public void muteAllRemoteAudio(boolean isMute) throws IllegalStateException, IllegalArgumentException {
        Logger2.d("RTCSubRoomCtrl", "subroom muteAllRemoteAudio. " + isMute);
        checkInRoom("muteAllRemoteAudio");
        checkCloudNotNull(subCloud);
        subCloud.muteAllRemoteAudio(isMute);
    }

    @Override
    public void muteRemoteAudio(String uid, boolean isMute) throws IllegalStateException, IllegalArgumentException {
        Logger2.d("RTCSubRoomCtrl", "subroom muteRemoteAudio. " + uid + " / " + isMute);
        checkInRoom("muteRemoteAudio");
        checkCloudNotNull(subCloud);
        subCloud.muteRemoteAudio(uid, isMute);
    }

    @Override
    public boolean sendSEIMsg(byte[] data, int repeatCount) throws IllegalStateException, IllegalArgumentException {
        checkInRoom("sendSEIMsg");
        checkCloudNotNull(subCloud);
        return subCloud.sendSEIMsg(data, repeatCount);
    }

    @Override
    public void setRemoteRenderParams(String uid, RTCRenderParams params) throws IllegalStateException,
            IllegalArgumentException {
        Logger2.i("RTCSubRoomCtrl", "subroom setRemoteRenderParams. " + uid);
        if (params == null) {
            Logger2.e("RTCSubRoomCtrl", "subroom setRemoteRenderParams, param == null. ");
            throw new IllegalArgumentException("subroom param == null");
        }
        // Conversion runs before the state checks, and the result is always applied to the big
        // video stream of uid.
        TRTCCloudDef.TRTCRenderParams renderParams = TRTCParamConverter.toRenderParams(params);
        checkInRoom("subroom setRemoteRenderParams");
        checkCloudNotNull(subCloud);
        subCloud.setRemoteRenderParams(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, renderParams);
    }

    @Override
    public void setSubRoomListener(IRTCSubRoomListener listener) throws IllegalArgumentException {
        Logger2.i("RTCSubRoomCtrl", "subroom setSubRoomListener: " + listener);
        if (listener == null) {
            throw new IllegalArgumentException("listener == null");
        }
        this.listener = listener;
    }

    @Override
    public void setVideoMuteImage(Bitmap bitmap, int fps) throws IllegalArgumentException {
        // Bounds are inclusive: fps 5 and 20 pass, 4 or 21 throw. No room-state check is made, so
        // the image can be set before entering.
        if (fps < 5 || fps > 20) {
            throw new IllegalArgumentException("subroom fps except [5, 20]. but " + fps);
        }
        checkCloudNotNull(subCloud);
        subCloud.setVideoMuteImage(bitmap, fps);
    }

    @Override
    public void setRemoteVideoRenderListener(String uid, int rtcvideotype, int type,
                                             IRTCRemoteVideoRenderListener listener)
            throws IllegalStateException, IllegalArgumentException {
        int pixelFormat = TRTCParamConverter.convertFormat(rtcvideotype);
        int stream = TRTCParamConverter.convertMirror(type);
        // A non-empty uid and two known converted values are required, and the error message lists
        // all four arguments; the listener itself is not checked and is wrapped in a
        // RemoteVideoRenderAdapter.
        if (TextUtils.isEmpty(uid) || pixelFormat == TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Unknown ||
                stream == TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_UNKNOWN) {
            String errStr = "subroom setRemoteVideoRenderListener,parms error." + uid + "|" +
                    rtcvideotype + "|" + type + "|" + listener;

            Logger2.e("RTCSubRoomCtrl", errStr);
            throw new IllegalArgumentException(errStr);
        }
        checkInRoom("setRemoteVideoRenderListener");
        checkCloudNotNull(subCloud);
        subCloud.setRemoteVideoRenderListener(uid, pixelFormat, stream, new RemoteVideoRenderAdapter(listener));
    }

    @Override
    public void setRemoteAudioFrameListener(IRTCRemoteAudioFrameListener listener) {
        // Ignored when the constructor found no main cloud and so created no dispatcher; no room
        // state is required.
        if (cloudWrapper != null) {
            cloudWrapper.setRemoteAudioFrameListener(listener);
        }
    }

    @Override
    public void startRemoteView(String uid, WeakReference<ViewGroup> viewGroupWeakReference) throws
            IllegalStateException, IllegalArgumentException {
        Logger2.i("RTCSubRoomCtrl", "subroom startRemoteView. " + uid + "/ " + viewGroupWeakReference);
        checkInRoom("subroom startRemoteView");
        checkCloudNotNull(subCloud);
        // 清除uid对应的旧View
        RemoteViewHelper.prepare(uid);
        // The old view for uid has already been cleared by prepare, even when this check throws.
        if (context == null) {
            Logger2.e("RTCSubRoomCtrl", "startRemoteView. mContext == null");
            throw new IllegalArgumentException("mContext == null");
        }
        // 创建新的View进行绑定
        TXCloudVideoView cloudVideoView = RemoteViewHelper.create(uid, viewGroupWeakReference, context);
        // Always binds the big stream to the newly created view.
        subCloud.startRemoteView(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, cloudVideoView);
    }

    @Override
    public void stopRemoteView(String uid) throws IllegalStateException, IllegalArgumentException {
        Logger2.i("RTCSubRoomCtrl", "subroom stopRemoteView. " + uid);
        // 不检测房间状态，删除uid对应的View
        RemoteViewHelper.release(uid);
        // Runs after release, so the view is removed even when this throws for not being in the
        // room.
        checkInRoom("stopRemoteView");
        checkCloudNotNull(subCloud);
        subCloud.stopRemoteView(uid);
    }

    @Override
    public void stopAllRemoteView() throws IllegalStateException {
        Logger2.d("RTCSubRoomCtrl", "subroom stopAllRemoteView. ");
        checkInRoom("stopAllRemoteView");
        checkCloudNotNull(subCloud);
        subCloud.stopAllRemoteView();
    }

    @Override
    public void switchRole(int role) throws IllegalStateException, IllegalArgumentException {
        // Only 0 and 1 are accepted; TRTCParamConverter maps them to TRTC roles.
        if (role != 0 && role != 1) {
            Logger2.e("RTCSubRoomCtrl", "subRoom switchRole, get Error role value: " + role);
            throw new IllegalArgumentException("Error role value");
        }
        Logger2.i("RTCSubRoomCtrl", "subRoom switchRole role:" + role);
        checkInRoom("subRoom switchRole");
        checkCloudNotNull(subCloud);
        subCloud.switchRole(TRTCParamConverter.toTrtcRole(role));
        // Reports the requested role right after the request, not a confirmed switch.
        RTCRoomReporter.getInstance().reportQualityCode(role, roomId);
    }

    // 检测是否在房间内
    public final void checkInRoom(String method) throws IllegalStateException {
        // Puts the caller's name in the message so the refused operation is visible.
        if (!roomState.isInRoom()) {
            throw new IllegalStateException(method + " state: not in room!");
        }
    }

    // 检测是否空闲状态
    public final void checkIdleState() throws IllegalStateException {
        // Only state 1 counts as idle, which exitSubRoom sets; any other state, including 2 after
        // enterSubRoom, blocks a second entry.
        if (roomState.getState() != 1) {
            throw new IllegalStateException("subroom enterRoom mInRoom: " + roomState.getState());
        }
    }

    // 检测是否创建引擎
    public final void checkCloudNotNull(TRTCCloud nbSdk) throws IllegalStateException {
        // Callers pass subCloud, which is null when the constructor found no main cloud or after
        // destroySubRoom.
        if (nbSdk == null) {
            Logger2.e("RTCSubRoomCtrl", "subroom trtcCloud == null!");
            throw new IllegalStateException("trtcCloud == null!");
        }
    }

    // 检测加入子房间的roomid是否合法
    public final boolean isValidRoomId(long roomId) {
        // Accepts 1 through 4294967294 (2^32 - 2) inclusive; 0, 4294967295 and any negative id are
        // rejected.
        return roomId >= 1L && roomId <= 4294967294L;
    }

}
