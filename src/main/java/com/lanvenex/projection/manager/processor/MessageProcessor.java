/*
 * Routes reply messages to one static player controller and to monitors registered per command.
 * dispatch first copies any new session id from the message head into PlayDataManager. It then
 * switches on head.cmd to hand the controller parsed video info, volume or the raw body, and last
 * calls the monitors added for that command through addMonitor. Both the controller and the
 * monitor map are static, so every caller in the process shares them.
 */
package com.lanvenex.projection.manager.processor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.projection.common.data.PlayDataManager;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.manager.PlayerEventListener;
import com.lanvenex.projection.manager.qqlivetv.lan.LanReplyParser;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.utils.TransportType;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public class MessageProcessor {
    /**
     * While null, dispatch skips the command switch but still notifies monitors.
     */
    public static PlayerEventListener playerController; // 播控
    /**
     * addMonitor and dispatch touch these per-command lists only while holding this map's lock;
     * addMonitor keeps an equal monitor in a list once.
     */
    public static final ConcurrentHashMap<String, LinkedList<MessageMonitor>> monitors = new ConcurrentHashMap<>(); // 消息监听

    /**
     * Writes and logs only when the head carries a non-empty id that differs from the stored uuid;
     * a null message or head changes nothing.
     */
    public static void updateSessionId(TmReplyMessage msg) {
        if (msg == null) {
            return;
        }

        // 目前只识别 session_id 字段
        if (msg.head != null) {
            String sessionId = msg.head.sessionId;
            if (!TextUtils.isEmpty(sessionId)) {
                if (!TextUtils.equals(sessionId, PlayDataManager.getInstance().getUuid())) {
                    InteractLog.info("TmMessageProcessor", "update session_id:" + sessionId);
                    PlayDataManager.getInstance().setUuid(sessionId);
                }
            }
        }
    }

    /**
     * msg.head and its cmd must be non-null, because both the switch and the monitor lookup read
     * them. The session id is updated first, so the controller and monitors see the message's
     * uuid. Monitors run even without a controller or for a cmd the switch does not know.
     */
    public static void dispatch(@Nullable DeviceEntity entity, @NonNull TmReplyMessage msg, TransportType transportType) {
        // 更新 session_id
        updateSessionId(msg);

        // 分发至播控
        if (playerController != null) {
            switch (msg.head.cmd) {
                case "play_control": {
                    TsVideoInfo videoInfo = LanReplyParser.parseVideoInfo(msg.body, null);
                    InteractLog.info("TmMessageProcessor", "CMD_PLAY_CONTROL:" + videoInfo.toString());
                    playerController.onPlayChange(videoInfo.status, videoInfo, transportType);
                }
                break;

                case "volume": {
                    Volume volume = LanReplyParser.parseVolume(msg.body);
                    // Stored before the controller is told, so a controller reading shared state
                    // sees the new volume.
                    PlayDataManager.getInstance().setVolume(volume);
                    InteractLog.info("TmMessageProcessor", "CMD_VOLUME:" + volume);
                    playerController.onVolumeChange(volume);
                }
                break;

                case "mute": {
                    // Controller exceptions are logged and dropped, so a failing handler does not
                    // keep the monitors below from running.
                    try {
                        playerController.onMessage("mute", msg.body);
                    } catch (Exception e) {
                        InteractLog.error("TmMessageProcessor", "exception: " + e.getMessage());
                    }
                }
                break;

                case "setting": {
                    try {
                        // The body's item string becomes the message name and its value object the
                        // payload; an exception from reading either is caught and logged the same
                        // way.
                        playerController.onMessage(msg.body.getString("item"), msg.body.getJSONObject("value"));
                    } catch (Exception e) {
                        InteractLog.error("TmMessageProcessor", "exception: " + e.getMessage());
                    }
                }
                break;

                case "sync": {
                    try {
                        playerController.onMessage("sync", msg.body);
                    } catch (Exception e) {
                        InteractLog.error("TmMessageProcessor", "exception: " + e.getMessage());
                    }
                }
                break;

                case "pos_sync": {
                    // 进度同步指令强制写入play状态
                    TsVideoInfo videoInfo = LanReplyParser.parseVideoInfo(msg.body, null);
                    InteractLog.info("TmMessageProcessor", "CMD_SYNC_POS:" + videoInfo.toString());
                    videoInfo.status = "play";

                    playerController.onPlayChange(videoInfo.status, videoInfo, transportType);
                }
                break;
                default:
                    InteractLog.error("TmMessageProcessor", "unknown cmd:" + msg.head.cmd);
                    break;
            }
        }

        // 分发至监听回调
        LinkedList<MessageMonitor> monitorList = null;
        synchronized (monitors) {
            LinkedList<MessageMonitor> registered = monitors.get(msg.head.cmd);
            if (registered != null) {
                // A monitor added after this snapshot is not called for this message.
                monitorList = new LinkedList<>(registered);
            }
        }
        if (monitorList != null) {
            // Iterates a copy taken under the monitors lock, so addMonitor may change the
            // registered list while this loop runs.
            for (MessageMonitor monitor : monitorList) {
                InteractLog.info("TmMessageProcessor", "Monitor call:" + monitor + " device:" + entity + " msg:" + msg);
                monitor.onMessage(entity, msg);
            }
        }
    }

    // --------------------------------------------------------------
    // Message Monitor
    // --------------------------------------------------------------
    public interface MessageMonitor {
        /**
         * The device argument may be null; the full reply message is passed on each dispatch of
         * the command it was registered for.
         */
        void onMessage(@Nullable DeviceEntity entity, @NonNull TmReplyMessage code);
    }

    /**
     * 添加监听器
     *
     * @param cmd     指令
     * @param monitor 回调
     */
    public static void addMonitor(@NonNull String cmd, @NonNull MessageMonitor monitor) {
        // The lookup, contains check and put form one step under the lock, so two callers adding
        // an equal monitor cannot both add it.
        synchronized (monitors) {
            LinkedList<MessageMonitor> monitorList = monitors.get(cmd);
            if (monitorList == null) {
                monitorList = new LinkedList<>();
            }

            if (!monitorList.contains(monitor)) {
                monitorList.add(monitor);
                monitors.put(cmd, monitorList);
            }
        }
    }


    /**
     * Null disables controller dispatch; monitors keep receiving messages.
     */
    public static void setPlayerController(@Nullable PlayerEventListener controller) {
        playerController = controller;
    }
}
