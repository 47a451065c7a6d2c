/*
 * Drives video playback on a TV over the wide-area link. connect hands the device to the shared
 * websocket manager, and each player command becomes a ControlReq built from the current TV info.
 * sendRequest stamps that request with auth and a flag/session JSON and sends it through
 * ControlRequests. Results come back through controlListener, which reports start outcomes, turns
 * start failures into onPlayChange events and forwards results to the request callback. connect
 * must set the device before any request goes out, and play must run before prepare has anything
 * to resend.
 */
package com.lanvenex.projection.manager.qqlivetv.wan;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.utils.AppContextHolder;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.projection.common.data.PlayDataManager;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.common.entity.urlmessage.UrlListVideo;
import com.lanvenex.projection.common.inter.DeviceListener;
import com.lanvenex.projection.common.inter.DeviceRequestCallback;
import com.lanvenex.projection.common.inter.PlayerController;
import com.lanvenex.projection.common.util.ProjectionHelper;
import com.lanvenex.projection.lan.castmessage.LanPlay;
import com.lanvenex.projection.manager.PlayerEventListener;
import com.lanvenex.projection.manager.PlayerListenerDispatcher;
import com.lanvenex.projection.wan.https.ControlRequests;
import com.lanvenex.projection.wan.https.body.request.ControlReq;
import com.lanvenex.projection.wan.manager.WanDataManager;
import com.lanvenex.projection.wan.websocket.WanWssClientManager;
import com.lanvenex.transmissionsdk.auth.AuthHelper;
import com.lanvenex.transmissionsdk.utils.TransportType;

import org.json.JSONException;
import org.json.JSONObject;

public class WanPlayerManager implements PlayerController, WanWssClientManager.ConnectionCallback {

    /**
     * Set by connect; sendRequest drops every request while this is still null.
     */
    private DeviceWrapper device;
    /**
     * Taken from the shared WanWssClientManager instance on first connect and reused afterwards.
     */
    private WanWssClientManager wssManager;
    /**
     * Last video given to play, with duration and offset already converted for the device. stop
     * sends it as is, and handleError writes a failure status into it.
     */
    private TsVideoInfo videoInfo;
    private PlayerEventListener callback;
    /**
     * Receives each control result through notifyRequestCallback.
     */
    private DeviceRequestCallback playerListener;
    private DeviceListener connectionListener;

    @Override
    public void connect(@NonNull DeviceWrapper wrapper) {
        this.device = wrapper;
        if (wssManager == null) {
            wssManager = WanWssClientManager.getInstance();
        }
        // Passing this makes onConnectResult and onDisconnected the receivers of this connection's
        // events.
        wssManager.connect(device, this);
    }

    @Override
    public void onConnectResult(TransmissionException e) { // wss connect callback
        InteractLog.info("QQLiveWANPlayerManager", "onConnected e:" + e);
        if (connectionListener != null) {
            connectionListener.onDeviceError(device, e);
        }
    }

    @Override
    public void onDisconnected() {
        InteractLog.info("QQLiveWANPlayerManager", "onDisconnected");
        if (connectionListener != null) {
            connectionListener.onDeviceReady(device);
        }
    }

    @Override
    public boolean isConnected() {
        return isWssConnected();
    }

    @Override
    public void setProjectionCallback(PlayerEventListener callback) {
        this.callback = callback;
    }

    @Override
    public void prepare() {
        TsVideoInfo videoInfo = getVideoInfo();
        if (videoInfo != null) {
            // The stored video was already converted by play(), so it is sent without converting
            // again.
            sendPlay(videoInfo);
        }
    }

    @Override
    public TransportType getTransportType() {
        return resolveBoundTransport();
    }

    @Override
    public void play(@NonNull TsVideoInfo videoInfo) {
        // Stored before the conversion below, so the converted values are the ones prepare resends
        // and pause, resume and seekTo copy.
        this.videoInfo = videoInfo;
        videoInfo.duration = ProjectionHelper.getDurationMs(device, videoInfo.duration);
        this.videoInfo.offset = ProjectionHelper.getDurationMs(device, videoInfo.offset);
        sendPlay(videoInfo);
    }

    private void sendPlay(@NonNull TsVideoInfo videoInfo) {
        ControlReq controlReq;
        UrlListVideo urlList = videoInfo.playUrls;
        // A video with play URLs goes as a LanPlay message in directMsg, built with the phone info
        // and the TV guid. Otherwise the video itself is attached to a play_video request; for
        // both callers, play and prepare, this.videoInfo is the same object as the parameter.
        if (urlList != null && !urlList.isEmpty()) {
            controlReq = buildControlReq("msg");
            LanPlay lanPlay = new LanPlay(
                    videoInfo,
                    PlayDataManager.getInstance().getPhoneInfo(),
                    PlayDataManager.getInstance().getTvInfo().guid
            );
            controlReq.directMsg = lanPlay.toString();
        } else {
            controlReq = buildControlReq("play_video");
            controlReq.video = this.videoInfo;
        }
        // The "start" flag is what controlListener looks for to report the outcome and to raise
        // onPlayChange on failure.
        sendRequest(controlReq, "start", videoInfo.sessionId);
    }

    @Override
    public void pause() {
        ControlReq controlReq = buildControlReq("pause_video");
        // A copy is sent so the stored video stays unchanged; sendNormal supplies the phone uuid
        // as session id.
        controlReq.video = copyVideoInfo();
        sendNormal(controlReq);
    }

    @Override
    public void resume() {
        TsVideoInfo video = copyVideoInfo();
        // Resume reuses the play_video action with the copied video and is told apart only by its
        // "resume" flag.
        ControlReq controlReq = buildControlReq("play_video");
        controlReq.video = video;
        sendRequest(controlReq, "resume", video.sessionId);
    }

    @Override
    public void seekTo(int timeMs) {
        TsVideoInfo video = copyVideoInfo();
        // Only the copy's offset is changed, so the stored video keeps the offset it got from
        // play.
        video.offset = ProjectionHelper.getDurationMs(device, timeMs);
        ControlReq controlReq = buildControlReq("play_video");
        controlReq.video = video;
        sendRequest(controlReq, "seekTo", video.sessionId);
    }

    @Override
    public void stop() {
        ControlReq controlReq = buildControlReq("exit_video");
        // Sends the stored video itself, which is null if play never ran.
        controlReq.video = getVideoInfo();
        sendNormal(controlReq);
    }

    @Override
    public void disconnect() {
        // Closes the websocket; the device listener hears of it through onDisconnected.
        if (wssManager != null) {
            wssManager.disconnect(this);
        }
    }

    @Override
    public void release() {
        PlayDataManager.getInstance().volumeUp(1);

        ControlReq controlReq = buildControlReq("adjust_volume");
        controlReq.deltaVolume = 1;
        sendNormal(controlReq);
    }

    @Override
    public boolean canConnect(DeviceWrapper device) {
        // Closes any open websocket before a new connection and then always allows it.
        if (wssManager != null) {
            wssManager.disconnect(null);
        }
        return true;
    }

    @Override
    public void setDeviceListener(DeviceListener listener) {
        this.connectionListener = listener;
    }

    @Override
    public void setRequestCallback(DeviceRequestCallback callback) {
        this.playerListener = callback;
        // The callback is registered with the websocket manager only if connect has already
        // created that manager.
        if (wssManager != null) {
            wssManager.addMessageListener(callback);
        }
    }

    private boolean isWssConnected() {
        return wssManager != null && wssManager.isOpen();
    }

    private ControlReq buildControlReq(String action) {
        return ControlRequests.buildControlRequest(PlayDataManager.getInstance().getTvInfo(), action);
    }

    private TsVideoInfo copyVideoInfo() {
        // ensureVideoInfo always provides a source, so pause, resume or seekTo before play copy an
        // empty video.
        TsVideoInfo videoInfo = ensureVideoInfo();
        // Field-by-field copy: offset, status and result are not carried over, and playUrls is the
        // same object as in the stored video.
        TsVideoInfo tsVideoInfo = new TsVideoInfo();
        tsVideoInfo.cid = videoInfo.cid;
        tsVideoInfo.cidTitle = videoInfo.cidTitle;
        tsVideoInfo.vid = videoInfo.vid;
        tsVideoInfo.vidTitle = videoInfo.vidTitle;
        tsVideoInfo.lid = videoInfo.lid;
        tsVideoInfo.lidTitle = videoInfo.lidTitle;
        tsVideoInfo.pid = videoInfo.pid;
        tsVideoInfo.pidTitle = videoInfo.pidTitle;
        tsVideoInfo.duration = videoInfo.duration;
        tsVideoInfo.fromPlatform = videoInfo.fromPlatform;
        tsVideoInfo.url = videoInfo.url;
        tsVideoInfo.mediaType = videoInfo.mediaType;
        tsVideoInfo.sessionId = videoInfo.sessionId;
        tsVideoInfo.isPlayAd = videoInfo.isPlayAd;
        tsVideoInfo.toushe = videoInfo.toushe;
        tsVideoInfo.playUrls = videoInfo.playUrls;
        return tsVideoInfo;
    }

    @NonNull
    private TsVideoInfo ensureVideoInfo() {
        TsVideoInfo video = videoInfo;
        if (video == null) {
            video = new TsVideoInfo();
            this.videoInfo = video;
        }
        return video;
    }

    private TransportType resolveRequestTransport(ControlReq req) {
        // Decided by the request's own type, not by the TV binding: only a "vu_push" request
        // counts as VU_BIND. Each request and error report is therefore tagged with the transport
        // that request actually used.
        if (req != null && TextUtils.equals("vu_push", req.type)) {
            return TransportType.VU_BIND;
        }
        return TransportType.WAN;
    }

    // 电视已绑定 vuid 时走 VU_BIND，否则走 WAN
    private TransportType resolveBoundTransport() {
        TvInfo tvInfo = PlayDataManager.getInstance().getTvInfo();
        if (tvInfo != null && tvInfo.vuidBind == 1) {
            return TransportType.VU_BIND;
        }
        return TransportType.WAN;
    }

    /**
     * Sends the control request, writing the flag and session id into its directMsg.
     *
     * @param controlReq ControlReq
     * @param includeFlag flag written into directMsg
     */
    private void sendRequest(ControlReq controlReq, String includeFlag, String sessionId) {
        // Refuses to send before connect has set a device.
        if (device == null || controlReq == null) {
            InteractLog.error("QQLiveWANPlayerManager", "check param");
            return;
        }
        // Recorded before sending, so the data manager knows which transport the latest request
        // used.
        WanDataManager.getInstance().setLastTransportType(resolveRequestTransport(controlReq));
        // Auth is built again for every request.
        controlReq.auth = AuthHelper.buildAuthJson();
        if (!TextUtils.isEmpty(includeFlag)) {
            // Example: directMsg {"a":1} with flag "start" and session "s1" becomes
            // {"a":1,"flag":"start","session_id":"s1"}. An empty or unparsable directMsg is
            // replaced by an object holding only those two keys, and a null session id is written
            // as "".
            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(controlReq.directMsg)) {
                try {
                    jsonObject = new JSONObject(controlReq.directMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            try {
                jsonObject.put("flag", includeFlag);
                jsonObject.put("session_id", sessionId == null ? "" : sessionId);
                controlReq.directMsg = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ControlRequests.sendControlMessage(controlReq, includeFlag, controlListener);
    }

    private void sendNormal(ControlReq controlReq) {
        // Commands other than play, resume and seek use the flag "normal" and the phone uuid from
        // PlayDataManager as session id.
        sendRequest(controlReq, "normal", PlayDataManager.getInstance().getUuid());
    }

    /**
     * One handler serves every request: start handling runs first, then the request callback is
     * told.
     */
    private final ControlRequests.ControlCallback controlListener = new ControlRequests.ControlCallback() {
        @Override
        public void onResult(int errorCode, String type, ControlReq raw, Object obj) {
            // A result that lacks its request is dropped, so neither the reporting nor the request
            // callback runs.
            if (raw == null) {
                InteractLog.error("QQLiveWANPlayerManager", "ControlReq is empty");
                return;
            }

            // start 请求的结果上报，失败时通过 onPlayChange 回调
            handleStartResult(type, raw, errorCode);

            notifyRequestCallback(errorCode, obj);
        }

        private void handleStartResult(String type, ControlReq raw, int errorCode) {
            // Only start results are reported. A code of 0 is reported as well, and handleError
            // then returns early.
            if (!TextUtils.equals(type, "start")) {
                return;
            }

            // 上报播放错误码
            PlayerListenerDispatcher.getInstance().reportError(errorCode, resolveRequestTransport(raw));

            handleError(type, raw, errorCode);
        }

        private void notifyRequestCallback(int errorCode, Object obj) {
            DeviceRequestCallback playerListener = WanPlayerManager.this.playerListener;
            if (playerListener != null) {
                // Zero means success and gives a null exception; any other code is wrapped in a
                // TransmissionException.
                TransmissionException ex = errorCode == 0
                        ? null
                        : new TransmissionException(errorCode);
                playerListener.onRequestError(device, obj, ex);
            }
        }

        private void handleError(String type, ControlReq raw, int errorCode) {
            if (errorCode == 0) {
                return;
            }

            InteractLog.info("QQLiveWANPlayerManager", "IControlRequestManagerListener onPlayChange:" + type + " errorCode:" + errorCode);

            // Code 550 also shows a long toast; the play change below still fires.
            if (errorCode == 550) {
                Toast.makeText(AppContextHolder.getAppContext(), "设备已离线，请打开电视及极光TV应用后重试", Toast.LENGTH_LONG).show();
            }

            PlayerEventListener callback = WanPlayerManager.this.callback;
            if (callback != null) {
                // The stored video is changed in place, so getVideoInfo afterwards shows the
                // failure status. A fresh object is used only when play never ran.
                TsVideoInfo video = getVideoInfo();
                if (video == null) {
                    video = new TsVideoInfo();
                }
                // Example: code 1003 gives status "vupush_limit" and result "1003"; code 550 gives
                // status "error" and result "550".
                if (errorCode == 1003) {
                    video.status = "vupush_limit";
                } else {
                    video.status = "error";
                }
                video.result = String.valueOf(errorCode);
                TransportType transportType = resolveRequestTransport(raw);
                callback.onPlayChange(video.status, video, transportType);
            }
        }
    };

    /**
     * Returns the stored object itself, so callers see the status and result written by
     * handleError.
     */
    public TsVideoInfo getVideoInfo() {
        return videoInfo;
    }
}
