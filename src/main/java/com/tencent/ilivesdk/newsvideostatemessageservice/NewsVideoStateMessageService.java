/*
 * Receives room-state push messages from a channel and turns each one into a video-state event for
 * its own listener set and a room-state notice for a single RoomStateListener. It also forwards
 * lifecycle and registration calls to a VideoEventOutputImpl that it creates. setVideoPushManager
 * must supply a manager before onVideoStateMessage, because initVideoPush registers the channel
 * handler only when a manager is set and no channel is held. Each message flows from onMessage to
 * parsePushMessage, then to notifyStateChanged and then postRoomStateChange. setActive(false) and
 * onDestroy drop the channel, and onDestroy also clears the listener state that these callbacks
 * share.
 */
package com.tencent.ilivesdk.newsvideostatemessageservice;

import android.content.Context;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.base.model.RoomStateData;
import com.tencent.ilive.base.model.RoomStateDataParser;
import com.tencent.ilivesdk.avplayerservice.push.VideoEventOutputImpl;
import com.tencent.ilivesdk.avplayerservice_interface.RoomStateListener;
import com.tencent.ilivesdk.avplayerservice_interface.push.RoomStateNotice;
import com.tencent.ilivesdk.avplayerservice_interface.push.VideoEventOutput;
import com.tencent.ilivesdk.avplayerservice_interface.push.VideoPushManager;
import com.tencent.ilivesdk.avplayerservice_interface.push.VideoStateEvent;
import com.tencent.ilivesdk.newsvideostatemessageserviceinterface.NewsVideoStateListener;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashSet;
import java.util.Iterator;

public class NewsVideoStateMessageService implements NewsVideoStateListener {
    /**
     * Set by setEventListener and nulled by onDestroy; postRoomStateChange reads it once when
     * posting and again when the runnable runs.
     */
    public RoomStateListener eventListener;
    /**
     * Kept here as well as on the delegate; because it is a HashSet it holds one entry per
     * listener even if that listener is added twice.
     */
    public HashSet<VideoEventOutput.VideoEventListener> listeners;
    /**
     * Non-null only while a handler is registered, and it is the guard that stops initVideoPush
     * from registering a second handler.
     */
    public ChannelHelper pushChannel;
    /**
     * Supplies the logger, the channel helper and the program id; parsing and event building
     * dereference it, so it must be set before any push arrives.
     */
    public VideoPushManager videoPushService;
    public VideoEventOutput videoStateService;

    public NewsVideoStateMessageService() {
        // a hot patch may take over any method of this class
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.listeners = new HashSet();
        // Every lifecycle and registration call below is also forwarded to this delegate.
        this.videoStateService = new VideoEventOutputImpl();
    }

    @Override
    public void clearEventOutput() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        this.videoStateService.clearEventOutput();
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        this.videoStateService.onCreate(context);
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The channel is dropped first, and eventListener is nulled afterwards, so a room-state
        // runnable that was already posted finds null when it runs and does nothing.
        releaseVideoPush();
        this.eventListener = null;
        this.listeners.clear();
        this.videoStateService.onDestroy();
    }

    @Override
    public void onVideoStateMessage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Calling this again is harmless because initVideoPush returns early while a channel is
        // held; nothing is registered until a manager has been supplied.
        initVideoPush();
    }

    @Override
    public void setActive(boolean isActive) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, isActive);
            return;
        }
        // Deactivation drops the channel, but activation does not recreate it; onVideoStateMessage
        // must be called again to resume receiving pushes.
        if (!isActive) {
            releaseVideoPush();
        }
        this.videoStateService.setActive(isActive);
    }

    @Override
    public void addEventListener(VideoEventOutput.VideoEventListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, listener);
            return;
        }
        // A duplicate add leaves one local entry but is still forwarded to the delegate again.
        this.listeners.add(listener);
        this.videoStateService.addEventListener(listener);
    }

    @Override
    public void setVideoPushManager(VideoPushManager videoPushService) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, videoPushService);
            return;
        }
        // Calling this after onVideoStateMessage does not register the channel retroactively;
        // onVideoStateMessage has to run again.
        this.videoPushService = videoPushService;
        this.videoStateService.setVideoPushManager(videoPushService);
    }

    @Override
    public void setEventListener(RoomStateListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, listener);
            return;
        }
        // Replaces any previous listener, since only one is held at a time.
        this.eventListener = listener;
        this.videoStateService.setEventListener(listener);
    }

    public final VideoStateEvent.VideoState toVideoState(int roomState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 17);
        if (redirector != null) {
            return (VideoStateEvent.VideoState) redirector.redirect((short) 17, this, roomState);
        }
        // Example: 1 gives VIDEO_LIVING, 2 gives VIDEO_OFF, and any other value, such as 0 or 3,
        // gives VIDEO_UNKNOWN.
        if (roomState != 1) {
            return roomState != 2 ? VideoStateEvent.VideoState.VIDEO_UNKNOWN : VideoStateEvent.VideoState.VIDEO_OFF;
        }
        return VideoStateEvent.VideoState.VIDEO_LIVING;
    }

    public final VideoStateEvent buildVideoStateEvent(int roomState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 16);
        if (redirector != null) {
            return (VideoStateEvent) redirector.redirect((short) 16, this, roomState);
        }
        // Only programId and videoState are filled in, and videoPushService must be non-null here.
        VideoStateEvent event = new VideoStateEvent();
        this.videoPushService.getRoomId();
        event.programId = this.videoPushService.getProgramId();
        event.videoState = toVideoState(roomState);
        return event;
    }

    public final void initVideoPush() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Without a manager there is nothing to register on, and with a channel already held a
        // second handler would duplicate deliveries.
        if (this.videoPushService != null && this.pushChannel == null) {
            this.videoPushService.getLogger().i("NewsVideoStateMessageService", "--initVideoPush--");
            // The ChannelHelper returned by setHandler is kept so that releaseVideoPush can
            // uninitialise it later.
            this.pushChannel = this.videoPushService.getChannelHelper().setHandler(261, new ChannelMessageHandler() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32981, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, NewsVideoStateMessageService.this);
                    }
                }

                @Override
                public void onMessage(int i, byte[] bArr, MsgExtInfo msgExtInfo) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32981, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(i), bArr, msgExtInfo});
                        return;
                    }
                    NewsVideoStateMessageService.this.videoPushService.getLogger().i("NewsVideoStateMessageService", "mPushListener, onPush, data:" + bArr);
                    // Every message delivered to this handler goes through parsePushMessage,
                    // whatever its first argument is.
                    NewsVideoStateMessageService.this.parsePushMessage(bArr);
                }
            });
        }
    }

    public final void releaseVideoPush() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Clearing the field after unInit lets a later initVideoPush register afresh; when no
        // channel is held this does nothing, so repeated calls are fine.
        ChannelHelper channelHelper = this.pushChannel;
        if (channelHelper != null) {
            channelHelper.unInit();
            this.pushChannel = null;
        }
    }

    public final void parsePushMessage(byte[] bytes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, bytes);
            return;
        }
        if (bytes == null) {
            this.videoPushService.getLogger().w("NewsVideoStateMessageService", "rsp is null");
            return;
        }
        this.videoPushService.getLogger().i("NewsVideoStateMessageService", "processPushMsg:");
        try {
            // The bytes are merged into a fresh RoomStateDataParser; malformed input throws
            // InvalidProtocolBufferNanoException, which is logged below instead of escaping into
            // the channel callback.
            RoomStateData data = MessageNano.mergeFrom(new RoomStateDataParser(), bytes).getData();
            if (data == null) {
                this.videoPushService.getLogger().i("NewsVideoStateMessageService", "data is null, return");
                return;
            }
            this.videoPushService.getLogger().i("NewsVideoStateMessageService", "processPushMsg, state:" + data.getRoomState());
            // The listener set is notified before the room-state notice is posted, and both
            // receive the same raw state value.
            notifyStateChanged(data.getRoomState());
            postRoomStateChange(data.getRoomState());
        } catch (InvalidProtocolBufferNanoException e) {
            this.videoPushService.getLogger().printException("NewsVideoStateMessageService", e);
        }
    }

    public final void postRoomStateChange(int roomState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, roomState);
            return;
        }
        final RoomStateNotice notice = new RoomStateNotice();
        notice.roomState = mapRoomState(roomState);
        // Checked here so nothing is posted when no listener is set, and checked again in run
        // because onDestroy or another setEventListener call may change the field before the
        // runnable executes.
        if (this.eventListener != null) {
            HandlerUtils.post(new Runnable() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32982, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, NewsVideoStateMessageService.this, notice);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32982, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    if (NewsVideoStateMessageService.this.eventListener != null) {
                        NewsVideoStateMessageService.this.eventListener.onRoomStateChanged(notice);
                    }
                }
            });
        }
    }

    public final int mapRoomState(int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this, state);
        }
        // Example: 1 becomes 9, while 0, 2 or any other value becomes -2.
        if (state != 1) {
            return -2;
        }
        return 9;
    }

    public final void notifyStateChanged(int roomState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, roomState);
            return;
        }
        // Built once and shared by every listener and by the deferred pid notification.
        final VideoStateEvent event = buildVideoStateEvent(roomState);
        Iterator<VideoEventOutput.VideoEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onVideoStateEvent(event);
        }
        Logger2.info("lifecycle", "Live state changed: " + event.videoState);
        // Only a living or on state triggers the pid notification, which is handed to
        // HandlerUtils.postDelayed with zero delay instead of being called inline.
        if (event.videoState == VideoStateEvent.VideoState.VIDEO_LIVING || event.videoState == VideoStateEvent.VideoState.VIDEO_ON) {
            HandlerUtils.postDelayed(() -> notifyListenersPid(event), 0);
        }
    }

    private void notifyListenersPid(VideoStateEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32983, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, event);
            return;
        }
        // Example: a programId of 123 yields the string newspid:123, which is passed unchanged to
        // every listener in the set.
        StringBuilder sb = new StringBuilder();
        sb.append("newspid:");
        sb.append(event.programId);
        String id = sb.toString();
        Iterator<VideoEventOutput.VideoEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onPidChanged(id);
        }
    }
}
