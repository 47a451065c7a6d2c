package com.tencent.ilivesdk.roompushservice.impl;

import android.os.Handler;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilivesdk.roompushservice.impl.deduplication.DeduplicationManager;
import com.tencent.ilivesdk.roompushservice.impl.msg.PooledMessage;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushContext;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Polling base of the room push managers: once started, it asks the subclass to poll the room's
 * messages every pull interval on the room push thread, backs off while polls fail, and hands each
 * message that is neither filtered nor a repeat to the channel helpers registered for its type.
 */
public abstract class RoomPushBase implements DeduplicationManager.DeduplicationCallback {

    public static final String PUSH_THREAD = "room_push_thread";
    public static final long DEFAULT_PULL_INTERVAL = 1000L;
    /** The longest wait between polls while they keep failing. */
    public static final long MAX_RETRY_INTERVAL = 30000L;

    public RoomPushContext context;
    public Handler handler;
    public RoomPushInfo roomInfo;
    public long roomId;
    /** The sequence number of the newest messages received; the next poll asks for later ones. */
    public long reqSeq = 0;
    public long pullInterval = DEFAULT_PULL_INTERVAL;
    /** Polls failed in a row. */
    public int errorCount = 0;
    /** The heartbeat entries sent with each poll, when there are any. */
    public JSONArray heartBeatInfo;
    public volatile boolean started = false;
    public DeduplicationManager deduplicationManager;
    public final List<RoomPushHelper> helpers = new ArrayList<>();

    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (roomInfo != null) {
                pollStart(roomInfo);
            }
            if (handler != null) {
                handler.postDelayed(this, getPullInterval());
            }
        }
    };

    public void init(RoomPushContext context) {
        this.context = context;
        this.handler = HandlerUtils.getThreadHandler(PUSH_THREAD);
        this.deduplicationManager = new DeduplicationManager(this, context.getDataReporter(),
                context.getGeneralInfo());
    }

    public void unInit() {
        onStop();
        synchronized (helpers) {
            helpers.clear();
        }
        roomInfo = null;
        roomId = 0;
        reqSeq = 0;
        errorCount = 0;
    }

    /** The room whose messages are polled from the next start on. */
    public void setRoomInfo(RoomPushInfo roomInfo) {
        this.roomInfo = roomInfo;
        this.roomId = roomInfo == null ? 0 : roomInfo.roomId;
    }

    public void onStart() {
        started = true;
        if (handler != null) {
            handler.removeCallbacks(pollTask);
            handler.post(pollTask);
        }
    }

    public void onStop() {
        started = false;
        if (handler != null) {
            handler.removeCallbacks(pollTask);
        }
    }

    public long getPullInterval() {
        return pullInterval;
    }

    public ChannelApi getChannel() {
        return context.getChannel();
    }

    /** Sends one poll for the given room. */
    public abstract void pollStart(RoomPushInfo roomInfo);

    /** Whether messages of this type are dropped. */
    public abstract boolean isFilteredCmd(int msgId);

    /** The next poll waits one (new) pull interval from now. */
    public void reschedulePull() {
        if (handler != null && started) {
            handler.removeCallbacks(pollTask);
            handler.postDelayed(pollTask, getPullInterval());
        }
    }

    /** After a failed poll the next one waits one more pull interval for each failure in a row. */
    public void retry() {
        if (handler != null && started) {
            long delay = Math.min(pullInterval * Math.max(errorCount, 1), MAX_RETRY_INTERVAL);
            Logger2.i("RoomPushBase", "retry poll in " + delay + " ms, errors: " + errorCount);
            handler.removeCallbacks(pollTask);
            handler.postDelayed(pollTask, delay);
        }
    }

    public void dispatchMessage(PooledMessage message) {
        if (message == null) {
            return;
        }
        if (deduplicationManager != null) {
            deduplicationManager.handleMessage(message);
        } else if (!isTypeBlocked(message.type)) {
            dispatch(message);
        }
        message.recycle();
    }

    @Override
    public boolean isTypeBlocked(int msgType) {
        return isFilteredCmd(msgType);
    }

    /**
     * Hands the message to each helper registered for its type: msgId is the type, the uid and
     * relay type (kept in sendTime and flags by the managers) go in the ext info.
     */
    @Override
    public void dispatch(PooledMessage message) {
        List<RoomPushHelper> targets;
        synchronized (helpers) {
            targets = new ArrayList<>(helpers);
        }
        for (RoomPushHelper helper : targets) {
            ChannelMessageHandler messageHandler = helper.getMessageHandler();
            if (helper.getState() != message.type || messageHandler == null) {
                continue;
            }
            MsgExtInfo extInfo = new MsgExtInfo();
            extInfo.msgType = message.flags;
            extInfo.msgUid = message.sendTime;
            extInfo.msgSpeed = message.speed;
            messageHandler.onMessage(message.type, message.payload, extInfo);
        }
    }

    public void registerHelper(RoomPushHelper helper) {
        synchronized (helpers) {
            if (!helpers.contains(helper)) {
                helpers.add(helper);
            }
        }
    }

    public void unregisterHelper(RoomPushHelper helper) {
        synchronized (helpers) {
            helpers.remove(helper);
        }
    }
}
