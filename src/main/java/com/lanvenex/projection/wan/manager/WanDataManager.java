/*
 * Keeps one process-wide cache of the current video and routes incoming WAN push messages to the
 * registered player listener. processMsg branches on the message's statusType: video and clarity
 * messages both end in notifyPlayChange, volume goes to PlayDataManager and the listener, and msg
 * hands directMsg to MessageProcessor. notifyPlayChange merges each update into the cached
 * TsVideoInfo so a clarity list survives updates that carry none. The listener and transport type
 * come from the setters; until they are set, changes are only logged and a null transport type is
 * passed on.
 */
package com.lanvenex.projection.wan.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.projection.common.data.PlayDataManager;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.util.ProjectionHelper;
import com.lanvenex.projection.manager.PlayerEventListener;
import com.lanvenex.projection.manager.processor.DeviceEntity;
import com.lanvenex.projection.manager.processor.MessageProcessor;
import com.lanvenex.projection.wan.ControlResponseDelayer;
import com.lanvenex.projection.wan.websocket.body.response.MsgRes;
import com.lanvenex.projection.wan.websocket.entity.Msg;
import com.lanvenex.projection.wan.websocket.entity.Source;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.utils.TransportType;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投屏数据管理器
 */
public class WanDataManager {
    /**
     * Cached video state, created lazily by ensureVideoInfo, replaced by setVideoInfo and updated
     * in place by notifyPlayChange.
     */
    private TsVideoInfo videoInfo;
    private PlayerEventListener playerListener;
    /**
     * Last transport type reported through setLastTransportType, passed with every event that
     * processMsg dispatches.
     */
    private TransportType lastTransportType;

    private WanDataManager() {
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes it a single instance.
     */
    private static class InstanceHolder {
        private static final WanDataManager instance = new WanDataManager();
    }

    public static WanDataManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 返回缓存的视频信息；若缓存为空，则以传入的视频信息（为空时新建）作为缓存
     */
    @NonNull
    private TsVideoInfo ensureVideoInfo(TsVideoInfo info) {
        TsVideoInfo result = videoInfo;
        if (result == null) {
            // The passed object itself becomes the cache, so later edits to it also change the
            // cache.
            result = (info != null) ? info : new TsVideoInfo();
            videoInfo = result;
        }
        return result;
    }

    /**
     * Merges an update into the cache, flushes pending control responses, then notifies the
     * listener. With a null info, an empty cache may be created and the listener receives null.
     */
    public void notifyPlayChange(String playState, TsVideoInfo videoInfo, TransportType transportType) {
        // 为清晰度列表提供稳定读取兜底
        TsVideoInfo videoInfoCache = ensureVideoInfo(videoInfo);

        if (videoInfo != null) {
            // 如果videoInfo的clarityList为空，尝试使用缓存的
            if (videoInfo.clarityList == null || videoInfo.clarityList.size() <= 0) {
                if (videoInfoCache.clarityList != null && videoInfoCache.clarityList.size() > 0) {
                    videoInfo.clarityList = videoInfoCache.clarityList;
                }
            } else {
                videoInfoCache.clarityList = videoInfo.clarityList;
            }
            // Status, offset, duration and vid are copied into the cache; clarity is not.
            videoInfo.status = playState;
            videoInfoCache.status = playState;
            videoInfoCache.offset = videoInfo.offset;
            videoInfoCache.duration = videoInfo.duration;
            videoInfoCache.vid = videoInfo.vid;
        }
        InteractLog.info("WanDataManager", "onPlayChange :" + playState + " video:" + videoInfo);
        // 立即刷新挂起的控制响应
        ControlResponseDelayer.flushPending();
        if (playerListener != null) {
            playerListener.onPlayChange(playState, videoInfo, transportType);
        } else {
            InteractLog.error("WanDataManager", "can't find mIPlayerListener");
        }
    }

    public void processMsg(MsgRes msgRes) {
        // Messages without statusType are dropped; an unknown statusType reaches the default
        // branch and does nothing.
        if (msgRes == null || msgRes.msg == null || TextUtils.isEmpty(msgRes.msg.statusType)) {
            InteractLog.error("WanDataManager", "processMsg: empty data");
            return;
        }
        Source source = msgRes.source;
        final String id = (source != null && source.device != null) ? source.device.id : "";
        final String uuid = (source != null && source.device != null) ? source.device.uuid : "";
        DeviceEntity entity = new DeviceEntity();
        InteractLog.info("WanDataManager", "statusType:" + msgRes.msg.statusType);
        switch (msgRes.msg.statusType) {
            case "video":
                TsVideoInfo videoInfo = msgRes.msg.video;
                if (videoInfo == null) {
                    InteractLog.error("WanDataManager", "processMsg: empty data");
                    return;
                }
                // Statuses that map to no action name are ignored, so no notification is sent for
                // them.
                String action = ProjectionHelper.mapActionName(videoInfo.status);
                if (!TextUtils.isEmpty(action)) {
                    // 解析directMsg，将其中的result写入msgRes.msg.video.result
                    DirectMsgResult result = parseDirectMsg(msgRes.msg);
                    // result becomes null when directMsg is empty or not valid JSON, and an empty
                    // string when the key is missing.
                    msgRes.msg.video.result = result.result;

                    // 更新PlayDataManager中的session_id
                    if (!TextUtils.isEmpty(result.sessionId) && 
                        !TextUtils.equals(result.sessionId, PlayDataManager.getInstance().getUuid())) {
                        InteractLog.info("WanDataManager", "update session_id:" + result.sessionId);
                        PlayDataManager.getInstance().setUuid(result.sessionId);
                    }

                    notifyPlayChange(action, msgRes.msg.video, lastTransportType);
                }
                break;
            case "volume":
                PlayDataManager.getInstance().setVolume(msgRes.msg.volume);
                if (playerListener != null) {
                    InteractLog.info("WanDataManager", "onVolumeChanged");
                    // Reads the volume back from PlayDataManager rather than passing the raw
                    // message value.
                    playerListener.onVolumeChange(PlayDataManager.getInstance().getVolume());
                }
                break;
            case "clarity":
                // 解析清晰度和清晰度列表数据
                ClarityInfo clarityValue = msgRes.msg.clarity;
                // 使用确保可用的videoInfo（已解析为非空）
                videoInfo = ensureVideoInfo(this.videoInfo);
                videoInfo.clarity = clarityValue;
                if (msgRes.msg.clarityList != null) {
                    // Each entry is copied into a new ClarityInfo, so the cache does not share
                    // entries with the message; a null clarityList leaves the old list in place.
                    videoInfo.clarityList = new CopyOnWriteArrayList<>();
                    for (ClarityInfo clarity : msgRes.msg.clarityList) {
                        ClarityInfo clarityInfo = new ClarityInfo();
                        clarityInfo.name = clarity.name;
                        clarityInfo.value = clarity.value;
                        videoInfo.clarityList.add(clarityInfo);
                    }
                }
                notifyPlayChange(videoInfo.status, videoInfo, lastTransportType);
                break;
            case "msg":
                InteractLog.info("WanDataManager", "OPE_TYPE_DIRECT_MSG: " + msgRes.msg.directMsg);
                if (TextUtils.isEmpty(msgRes.msg.directMsg)) {
                    InteractLog.warn("WanDataManager", "directMsg null");
                    return;
                }
                // The raw directMsg text is wrapped and dispatched with an empty DeviceEntity and
                // the last transport type.
                MessageProcessor.dispatch(entity, TmReplyMessage.build(msgRes.msg.directMsg), lastTransportType);
                break;
            default:
                break;
        }
    }

    /**
     * 解析推送消息中的directMsg字段
     *
     * @param msg 推送消息对象
     * @return 包含result和sessionId的结果对象
     */
    private DirectMsgResult parseDirectMsg(Msg msg) {
        // Fields stay null when directMsg is empty or fails to parse; optString gives empty
        // strings for missing keys.
        DirectMsgResult result = new DirectMsgResult();
        if (!TextUtils.isEmpty(msg.directMsg)) {
            try {
                JSONObject jsonObject = new JSONObject(msg.directMsg);
                result.result = jsonObject.optString("result");
                result.sessionId = jsonObject.optString("session_id");
            } catch (JSONException e) {
                InteractLog.error("WanDataManager", "getMsgExtraDirectMsg JSONException:" + e);
            }
        }
        return result;
    }

    /**
     * 存储directMsg解析结果的类
     */
    private static class DirectMsgResult {
        String result;      // result字段
        String sessionId;   // session_id字段
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null stops
     * notifications.
     */
    public void setPlayerListener(PlayerEventListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setLastTransportType(TransportType transportType) {
        InteractLog.info("WanDataManager", "updateLastTransportType:" + transportType);
        this.lastTransportType = transportType;
    }

    public void setVideoInfo(TsVideoInfo videoInfo) {
        InteractLog.info("WanDataManager", "updateTsVideoInfo:" + videoInfo);
        this.videoInfo = videoInfo;
    }
}
