/*
 * Receives room video-state pushes on two channel commands, decodes them and fans them out.
 * initVideoPush registers handlers for commands 75 and 259 on the context's ChannelHelper, and
 * both handlers feed handlePushMessage. That method gunzips the payload when needed, parses a
 * RoomVideoStateBroadcast and drops it unless its room id matches the context's. An accepted
 * broadcast goes first to notifyListeners, which calls listeners at once and may schedule
 * onVideoOn later, then to sendPushInfo, which derives a VideoStateInfo and posts it to the
 * callback. setContext must come before initVideoPush, and onDestroy removes the handlers before
 * dropping the callback and listeners.
 */
package com.tencent.ilivesdk.avplayerservice.push;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.falco.utils.PushLogger;
import com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano.RoomVideoStateBroadcast;
import com.tencent.ilivesdk.avplayerservice_interface.VideoStateCallback;
import com.tencent.ilivesdk.avplayerservice_interface.push.VideoPushManager;
import com.tencent.ilivesdk.avplayerservice_interface.push.VideoStateEvent;
import com.tencent.ilivesdk.avplayerservice_interface.push.VideoStateInfo;
import com.tencent.ilivesdk.avplayerservice_interface.push.VideoStateService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

/**
 * 房间主播在推流,拉流等状态改变信令分发服务
 */
public class VideoStateMessageService implements VideoStateService {

    private static final String TAG = "VideoStateMessageService";

    /**
     * Supplies the logger, channel helper, room id and program id. Every push path dereferences
     * it, so it must be set before pushes are enabled.
     */
    public VideoPushManager context;
    public VideoStateCallback callback;
    public ChannelHelper pushHandle4b;
    public ChannelHelper pushHandle103;
    /**
     * A set, so each listener is called at most once per event. The iteration order is not
     * defined.
     */
    public HashSet<VideoStateListener> listeners = new HashSet<>();

    /**
     * Returns without a context. The null check on pushHandle4b keeps repeated calls from
     * registering the handlers twice.
     */
    public final void initVideoPush() {
        if (context == null) {
            return;
        }
        if (pushHandle4b == null) {
            context.getLogger().i(TAG, "--initVideoPush--");
            ChannelHelper channelHelper = context.getChannelHelper();
            if (channelHelper != null) {
                // push command 0x4b, payload is compressed
                pushHandle4b = channelHelper.setHandler(75,
                        new ChannelMessageHandler() {
                            @Override
                            public void onMessage(int cmd, byte[] data,
                                                  MsgExtInfo msgExtInfo) {
                                context.getLogger().i(TAG, "mPushListener0x4b,onPush,data:" + data);
                                handlePushMessage(data, true);
                            }
                        });
                // push command 0x103, payload is not compressed
                pushHandle103 = channelHelper.setHandler(259,
                        new ChannelMessageHandler() {
                            @Override
                            public void onMessage(int cmd, byte[] data,
                                                  MsgExtInfo msgExtInfo) {
                                context.getLogger().i(TAG, "mPushListener0x103,onPush,data:" + data);
                                handlePushMessage(data, false);
                            }
                        });
            }
        }
    }

    @Override
    public void setContext(VideoPushManager context) {
        this.context = context;
    }

    @Override
    public void setCallback(VideoStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onDestroy() {
        // Handlers are removed first, so no new pushes arrive while the callback and listeners are
        // being dropped.
        unInitVideoPush();
        callback = null;
        listeners.clear();
    }

    @Override
    public void clearEventOutput() {
    }

    public final void sendPushInfo(RoomVideoStateBroadcast rvsb) {
        final VideoStateInfo videoStateInfo = new VideoStateInfo();
        videoStateInfo.uin = rvsb.uin;
        videoStateInfo.operType = rvsb.operType;
        context.getLogger().i(TAG, "processPushMsg,rvsb.OperType.get():" + rvsb.operType + "-rvsb.LiveType.get():" + rvsb.liveType);
        videoStateInfo.closeType = rvsb.closeType;
        String closeDes = new String(rvsb.closeDescription, StandardCharsets.UTF_8);
        videoStateInfo.sceneId = rvsb.sceneId;

        // An operType of 0 becomes -2 when either program id is empty or the scene matches the
        // current program. For example, programId "a" with sceneId "b" keeps 0, while sceneId "a"
        // gives -2.
        if (videoStateInfo.operType == 0
                && (TextUtils.isEmpty(context.getProgramId())
                || TextUtils.isEmpty(videoStateInfo.sceneId)
                || videoStateInfo.sceneId.equals(context.getProgramId()))
                ) {
            videoStateInfo.operType = -2;
        }
        if (videoStateInfo.closeType == 10) {//违规封禁，需要特殊处理
            videoStateInfo.operType = 6;
            context.getLogger().w(TAG, "violate supervise");
        } else {
            // Otherwise, a broadcast with no video resources and a uin of 0 also becomes -2,
            // overriding the earlier result. A nonzero video channel is only logged, and the state
            // passes through unchanged.
            if (rvsb.playingInfos.videoResList.length == 0 && rvsb.uin == 0) {
                videoStateInfo.operType = -2;
                context.getLogger().w(TAG, "has none live playing info");
            } else if (rvsb.videoChanel != 0) {
                context.getLogger().w(TAG, "video channel %d not supported!", rvsb.videoChanel);
            }
        }
        // The callback is checked again inside the posted task because onDestroy may clear it
        // before the task runs.
        if (callback != null) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onVideoStateInfo(videoStateInfo);
                    }
                }
            });
        }
    }

    public final VideoStateEvent toVideoStateEvent(RoomVideoStateBroadcast broadcast) {
        VideoStateEvent event = new VideoStateEvent();
        long roomID = broadcast.roomID;
        event.programId = broadcast.sceneId;
        // The event state is taken from operType exactly as sent, without the adjustments that
        // sendPushInfo makes.
        event.videoState = VideoStateEvent.VideoState.valueOf(broadcast.operType);
        return event;
    }

    public final void notifyListeners(RoomVideoStateBroadcast broadcast) {
        final VideoStateEvent event = toVideoStateEvent(broadcast);
        // Listeners run synchronously on the thread that delivered the push, before sendPushInfo
        // is reached.
        if (listeners != null) {
            for (VideoStateListener listener : listeners) {
                listener.onVideoStateChanged(event);
            }
        }
        // Only the living and on states schedule onVideoOn, after broadcast.delay. The task reads
        // listeners when it runs, so any listeners cleared by onDestroy in the meantime are not
        // called.
        if (event.videoState == VideoStateEvent.VideoState.VIDEO_LIVING
                || event.videoState == VideoStateEvent.VideoState.VIDEO_ON) {
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (VideoStateListener l : listeners) {
                        l.onVideoOn(event.programId);
                    }
                }
            }, broadcast.delay);
        }
    }

    /**
     * Any IOException from gunzip or parsing is logged and the message dropped. Broadcasts for
     * other rooms return without logging.
     */
    public final void handlePushMessage(byte[] rsp, boolean isCompress) {
        if (null == rsp) {
            context.getLogger().w(TAG, "rsp is null");
            return;
        }

        context.getLogger().i(TAG, "processPushMsg:");

        RoomVideoStateBroadcast roomVideoStateBroadcast = null;
        try {
            // Compressed (gzip) payloads are unpacked before parsing. A parse
            // failure leaves the broadcast null.
            roomVideoStateBroadcast = RoomVideoStateBroadcast
                    .parseFrom((isCompress) ? PushLogger.gunzip(rsp) : rsp);
        } catch (IOException e) {
            context.getLogger().printException(TAG, e);
        }
        if (null == roomVideoStateBroadcast) {
            context.getLogger().w(TAG, "roomVideoStateBroadcast is null");
            return;
        }

        final long rid = roomVideoStateBroadcast.roomID;
        if (rid != context.getRoomId()) {
            return;
        }
        context.getLogger().i(TAG, "processPushMsg,rid:" + rid + " roomid:"
                + context.getRoomId() + " mRoomType=" + context.getRoomType());

        // Listeners are told before the callback task is posted, so they see the raw state first.
        notifyListeners(roomVideoStateBroadcast);

        sendPushInfo(roomVideoStateBroadcast);
    }

    public void unInitVideoPush() {
        if (pushHandle4b != null) {
            // Each registered helper is unInit'ed. Afterwards pushHandle4b is null, so
            // initVideoPush can register the handlers again.
            pushHandle4b.unInit();
        }
        pushHandle4b = null;

        if (pushHandle103 != null) {
            pushHandle103.unInit();
            pushHandle103 = null;
        }
    }

    @Override
    public void setVideoPushEnabled(boolean enabled) {
        // Enabling twice is harmless because of the guard in initVideoPush. Disabling keeps the
        // listeners and callback in place.
        if (enabled) {
            initVideoPush();
        } else {
            unInitVideoPush();
        }
    }

    @Override
    public void addListener(VideoStateListener listener) {
        // A listener already present is ignored, so adding the same one twice still yields one
        // notification per event.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

}
