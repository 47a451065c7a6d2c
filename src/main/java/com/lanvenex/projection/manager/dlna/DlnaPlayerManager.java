/*
 * Drives a DLNA renderer through the PlayerController interface by turning each public call into a
 * message on a Handler bound to DlnaHelper's looper, where handleMessage passes it to a controller
 * call on the renderer. Playback starts in handleStartPlay: it stops any earlier media, sends the
 * media item, issues play and starts a HANDLER_POLL chain that reschedules itself. Each poll
 * queries the transport status and maps it onto the STATUS_* values in deviceStatus; while playing
 * it also reads position, duration and volume. Results reach PlayerEventListener through
 * doCallBack, which is posted on the same handler. connect must run first, because the public
 * playback methods do nothing until transportInfo and positionInfo exist.
 */
package com.lanvenex.projection.manager.dlna;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.utils.IoUtils;
import com.lanvenex.projection.api.entity.DlnaDeviceInfo;
import com.lanvenex.projection.common.data.PlayDataManager;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.PlayExtraInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.inter.DeviceListener;
import com.lanvenex.projection.common.inter.DeviceRequestCallback;
import com.lanvenex.projection.common.inter.PlayerController;
import com.lanvenex.projection.common.util.PlayStatusUtil;
import com.lanvenex.projection.manager.PlayPosTracker;
import com.lanvenex.projection.manager.PlayerEventListener;
import com.lanvenex.transmissionsdk.utils.TransportType;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cybergarage.xml.AttributeList;

/**
 * Implements Handler.Callback so this object itself processes every message queued on handler.
 */
public class DlnaPlayerManager implements PlayerController, Handler.Callback {

    /**
     * Milliseconds. waitStopped uses it as its retry window and as its limit for waiting on
     * STOPPED; doQueryStatus2 uses it as the window after the last PLAYING in which a STOPPED
     * report is ignored.
     */
    private static final int SLEEP_AFTER_STOP = 3000;
    /**
     * doQueryStatus2 counts consecutive polls after playback has begun that return no state; the
     * 7th such poll, exceeding this value, calls canConnect.
     */
    private static final int CONNECT_BREAK_TIMES_MAX = 6;
    /**
     * Normal gap in milliseconds between the start of one poll and the start of the next.
     */
    private static final int PLAY_STATUS_QUERY_DELAY = 2000;
    /**
     * Shorter poll gap, used only while playing with duration still 0, so the duration gets picked
     * up sooner.
     */
    private static final int PLAY_STATUS_QUERY_FAST_DELAY = 333;
    /**
     * Seconds before the end that isPlayFinish2 counts as finished when the device is stopped; for
     * duration 600, positions above 594 count.
     */
    private static final int TIME_STOP_SKIP_ENDS = 6;
    /**
     * Margin in seconds used by isPlayFinish2 in any status other than stopped; for duration 600,
     * positions above 597 count.
     */
    private static final int TIME_PLAY_SKIP_ENDS = 3;
    private static final String TAG = "DlnaPlayerManager";
    /**
     * Groups 1 to 3 are hours, minutes and seconds; parseTime ignores the optional fourth group.
     */
    public static final Pattern TIME_PATTERN = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})(.\\d{3})?");
    private static final String MEDIA_CLASS = "object.item.videoItem";

    /**
     * Values of Message.what; handleMessage maps each one to its handler method.
     */
    private static final int HANDLER_START_PLAY = 0x1;
    private static final int HANDLER_PLAY = 0x2;
    private static final int HANDLER_PAUSE = 0x3;
    private static final int HANDLER_STOP = 0x4;
    private static final int HANDLER_SET_VOLUME = 0x5;
    private static final int HANDLER_QUERY_VOLUME = 0x6;
    private static final int HANDLER_QUERY_VOLUME_RANGE = 0xb;
    private static final int HANDLER_SET_POSITION = 0x7;

    private static final int HANDLER_QUERY_POSITION = 0x8;
    private static final int HANDLER_QUERY_STATUS = 0x9;
    private static final int HANDLER_POLL = 0xa;

    /**
     * Values held in deviceStatus; doCallBack turns them into status strings through
     * PlayStatusUtil.getStatus.
     */
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_BUFFERING = 1;
    private static final int STATUS_PAUSED = 2;
    private static final int STATUS_PLAYING = 3;
    private static final int STATUS_STOPPED = 4;
    private static final int STATUS_ERROR = 5;
    private static final String DLNA_MIME_TYPE_MP4 = "video/mp4";
    /**
     * Stands for "no pending seek" in pendingPosition, the same value as the literal -1 used
     * elsewhere.
     */
    private static final int INVALID_VALUE = -1;
    /**
     * Every message and posted callback of this class runs on DlnaHelper's looper, so handler work
     * runs one item at a time.
     */
    public final Handler handler = new Handler(DlnaHelper.getLooper(), this);
    public DeviceListener connectListener;
    public volatile boolean connected = false;
    public DeviceWrapper device;
    /**
     * Created in connect. Its non-null value gates the public methods, and doQueryStatus2 passes
     * it to the status query and compares its ʻ field with "ERROR_OCCURRED".
     */
    public org.cybergarage.upnp.std.av.controller.a_2.b transportInfo;
    public org.cybergarage.upnp.std.av.controller.a_2.a_3 positionInfo;
    /**
     * Seconds, from parseTime; 0 means the device has not reported a duration yet.
     */
    public volatile int duration;
    /**
     * Last known playback position in seconds, written by position queries and by setPosition2.
     */
    public volatile int devPosition;
    /**
     * One of the STATUS_* values; callers and the handler both write it, so it is volatile.
     */
    public volatile int deviceStatus;
    /**
     * Time of the last PLAYING report, used to ignore a STOPPED that arrives within
     * SLEEP_AFTER_STOP of it.
     */
    public volatile long lastPlayTime;
    /**
     * When false, doQueryStatus2 returns null and handlePoll stops rescheduling.
     */
    public volatile boolean enableQueryStatus;
    public PlayerEventListener callback;
    /**
     * Becomes true at the first PLAYING report. doQueryStatus2 uses it to tell a failed start
     * apart from a break during playback.
     */
    public boolean played;
    public int connectBreakTimes;
    /**
     * Set when the media item is accepted. It drives the 1 s callback suppression in doCallBack,
     * the 5 s NO_MEDIA_PRESENT grace and the 16 s start timeout.
     */
    public long transportSucTime;
    /**
     * handleStartPlay sets it to true before stopping earlier media, and doStartPlay clears it
     * before sending the new item. In doQueryStatus2, a STOPPED report while it is false always
     * leads to waitStopped.
     */
    public volatile boolean userStop = false;
    /**
     * Seconds to seek to once the device reports PLAYING; -1 means none.
     */
    public volatile int pendingPosition = -1;
    /**
     * Time of the last successful seek, zeroed when a seek is dropped; it appears in position
     * logs.
     */
    public volatile long lastSetPosTime;
    /**
     * While true, doQueryPosition2 still updates devPosition but sends no callback, so the value
     * set by setPosition2 is not reported back as overwritten.
     */
    public volatile boolean dontUpdatePos;
    /**
     * The last video passed to play. prepare replays it and doCallBack fills it in and sends it.
     */
    @Nullable
    public TsVideoInfo curVideoInfo;

    @Override
    public boolean handleMessage(Message msg) {
        DeviceWrapper curDevice = null;
        if (msg.what == HANDLER_STOP) {
            curDevice = (DeviceWrapper) msg.obj;
        }
        if (curDevice == null) {
            curDevice = device;
        }
        if (curDevice == null) {
            InteractLog.error(TAG, "handleMessage(what=" + msg.what + ") device=null)");
            return false;
        }

        org.cybergarage.upnp.std.av.controller.a_2 mc = DlnaHelper.getController();
        // The cast throws ClassCastException if the wrapped device is not a DlnaDeviceInfo.
        DlnaDeviceInfo deviceInfo = (DlnaDeviceInfo) curDevice.getDevice();
        org.cybergarage.upnp.e renderer = deviceInfo.getDevice();

        switch (msg.what) {
            case HANDLER_START_PLAY: {
                handleStartPlay(msg.obj, mc, renderer, curDevice);
                break;
            }
            case HANDLER_PLAY: {
                doPlay2(mc, renderer, curDevice);
                break;
            }
            case HANDLER_PAUSE: {
                doPause(mc, renderer, curDevice);
                break;
            }
            case HANDLER_STOP: {
                waitStopped(mc, renderer, curDevice);
                break;
            }
            case HANDLER_SET_VOLUME: {
                // arg2 carries the clamped percent from setVolume.
                doSetVolume(msg.arg2, mc, renderer, curDevice);
                break;
            }
            case HANDLER_QUERY_VOLUME_RANGE: {
                doQueryVolumeRange2(mc, renderer);
                break;
            }
            case HANDLER_QUERY_VOLUME: {
                queryVolume(mc, renderer);
                break;
            }
            case HANDLER_SET_POSITION: {
                // arg2 carries the target position in seconds from setPosition2.
                doSetPosition2(msg.arg2, mc, renderer);
                break;
            }
            case HANDLER_POLL: {
                handlePoll(msg, mc, renderer);
                break;
            }
            case HANDLER_QUERY_POSITION: {
                doQueryPosition2(mc, renderer);
                break;
            }
            case HANDLER_QUERY_STATUS: {
                // arg1 is passed as action, which doQueryStatus2 only writes to the log.
                doQueryStatus2(msg.arg1, mc, renderer);
                break;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void pause() {
        // Null info objects mean connect has not run, so nothing is queued.
        if (transportInfo == null || positionInfo == null) {
            InteractLog.error(TAG, "pause fail,connect first");
            return;
        }
        InteractLog.info(TAG, "pause call");

        handler.sendEmptyMessage(HANDLER_PAUSE);
    }

    @Override
    public void resume() {
        if (transportInfo == null || positionInfo == null) {
            InteractLog.error(TAG, "resume fail,connect first");
            return;
        }
        InteractLog.info(TAG, "resume call");

        handler.sendEmptyMessage(HANDLER_PLAY);
    }

    @Override
    public void seekTo(int positionMs) {
        if (transportInfo == null || positionInfo == null) {
            InteractLog.error(TAG, "seekTo fail,connect first");
            return;
        }

        InteractLog.info(TAG, "seekTo:" + positionMs);

        // The value is passed on unchanged, and doSetPosition2 formats it as seconds: 3725 becomes
        // 01:02:05.
        setPosition2(positionMs);
    }

    @Override
    public void stop() {
        if (transportInfo == null || positionInfo == null) {
            InteractLog.error(TAG, "stop fail,connect first");
            return;
        }
        // Resets playback state and queues a stop to the device.
        stopPlayback(true, true);
    }

    @Override
    public void disconnect() {
        // Leaves the device the way a lost connection does, with no volume change.
        if (device != null) {
            canConnect(device);
        }
    }

    @Override
    public void release() {
        // setVolume returns early unless connect has run, so in that case only the stored volume
        // changes.
        Volume volume = PlayDataManager.getInstance().volumeUp(1);
        if (volume != null) {
            this.setVolume(volume.percent);
        }
    }

    @Override
    public TransportType getTransportType() {
        return TransportType.LAN;
    }

    @Override
    public void setProjectionCallback(PlayerEventListener callback) {
        this.callback = callback;
    }

    @Override
    public void setDeviceListener(DeviceListener listener) {
        this.connectListener = listener;
    }

    @Override
    public void setRequestCallback(DeviceRequestCallback callback) {

    }

    @Override
    public boolean canConnect(@NonNull DeviceWrapper device) {
        // Marks the manager disconnected, notifies the listener and clears polling and state
        // without sending a stop to the device; it always returns true. Lost connections and
        // failed starts go through it as well.
        connected = false;
        PlayPosTracker.reset();
        if (connectListener != null) {
            connectListener.onDeviceReady(device);
        } else {
            InteractLog.warn(TAG, "can't find IConnectListener");
        }
        stopPlayback(true, false);
        return true;
    }

    @Override
    public void connect(@NonNull DeviceWrapper device) {
        InteractLog.info(TAG, "connect:" + device);

        if (connectListener != null) {
            connectListener.onDeviceError(device, null);
        }
        // device must be set before refreshVolume queues its queries, because handleMessage drops
        // messages while device is null.
        this.device = device;
        transportInfo = new org.cybergarage.upnp.std.av.controller.a_2.b();
        positionInfo = new org.cybergarage.upnp.std.av.controller.a_2.a_3();
        connected = true;
        userStop = false;
        refreshVolume();
    }

    @Override
    public void play(@NonNull TsVideoInfo videoInfo) {
        if (transportInfo == null || positionInfo == null) {
            InteractLog.error(TAG, "start fail,connect first");
            return;
        }
        if (TextUtils.isEmpty(videoInfo.url)) {
            InteractLog.error(TAG, "start fail,url is empty");
            return;
        }
        // Stored before queueing so that prepare and doCallBack can see it even before the start
        // message runs.
        setCurVideoInfo(videoInfo);
        Message msg = Message.obtain();
        msg.what = HANDLER_START_PLAY;
        msg.obj = videoInfo;
        handler.sendMessage(msg);
    }

    @Override
    public void prepare() {
        if (transportInfo == null || positionInfo == null) {
            InteractLog.error(TAG, "retryStart fail,connect first");
            return;
        }

        InteractLog.info(TAG, "retryStart call");
        if (device == null) {
            return;
        }

        // stop queues HANDLER_STOP before play queues HANDLER_START_PLAY, so the looper handles
        // them in that order.
        stop();
        TsVideoInfo tsVideoInfo = getCurVideoInfo();
        if (tsVideoInfo != null) {
            play(tsVideoInfo);
        } else {
            InteractLog.error(TAG, "retryStart failed because of curVideoInfo is null");
        }

    }

    public TsVideoInfo getCurVideoInfo() {
        return curVideoInfo;
    }

    public final void setCurVideoInfo(@NonNull TsVideoInfo videoInfo) {
        this.curVideoInfo = videoInfo;
    }

    /**
     * Fills in curVideoInfo itself (offset, duration, status), or a new TsVideoInfo when none is
     * set, and sends it. Only an "error" status carries the code in result, and "idle" is never
     * forwarded.
     */
    private void doCallBack(int errorCode) {
        TsVideoInfo mVideoInfo = getCurVideoInfo();
        if (mVideoInfo == null) {
            mVideoInfo = new TsVideoInfo();
        }
        mVideoInfo.offset = devPosition;
        mVideoInfo.duration = duration;
        mVideoInfo.status = PlayStatusUtil.getStatus(deviceStatus);
        if (TextUtils.equals("error", mVideoInfo.status)) {
            mVideoInfo.result = String.valueOf(errorCode);
        }
        long now = System.currentTimeMillis();
        // For example, with transportSucTime 10000, now 10500 and devPosition 42, the update is
        // dropped; a position of 0 passes through.
        if (now - transportSucTime < 1000 && devPosition > 0) {
            InteractLog.warn(TAG, "doCallBack,忽略 " + devPosition + " time:" + now + " mTransportSucTime:" + transportSucTime);
            return;
        }

        if (callback != null && !TextUtils.equals(mVideoInfo.status, "idle")) {
            InteractLog.info(TAG, "doCallBack,offset=" + mVideoInfo.offset + ",duration=" + mVideoInfo.duration + ",status=" + mVideoInfo.status);
            callback.onPlayChange(mVideoInfo.status, mVideoInfo, TransportType.LAN);
        } else {
            InteractLog.warn(TAG, "doCallBack,忽略 " + mVideoInfo.status);
        }
    }

    public final void queryVolume(org.cybergarage.upnp.std.av.controller.a_2 mc, org.cybergarage.upnp.e renderer) {
        // The returned string is parsed as a percent. The store and the listener are updated only
        // when it differs from the stored percent and a callback is set; an unparseable value is
        // printed and ignored.
        String vol = mc.ʼʾ(renderer);
        InteractLog.info(TAG, "doQueryVolume()=" + vol + " , status=" + deviceStatus);
        try {
            if (!TextUtils.isEmpty(vol)) {
                int oldVol = PlayDataManager.getInstance().getVolume().percent;
                int newVol = Integer.parseInt(vol);
                if (oldVol != newVol) {
                    if (callback != null) {
                        PlayDataManager.getInstance().setVolumePercent(newVol);
                        callback.onVolumeChange(PlayDataManager.getInstance().getVolume());
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public final void doQueryVolumeRange2(org.cybergarage.upnp.std.av.controller.a_2 mc, org.cybergarage.upnp.e renderer) {
        // Takes the second of two space-separated tokens as the maximum when it is positive; "0
        // 100" sets max to 100. Any other shape leaves the stored volume unchanged.
        String range = mc.ʼʿ(renderer);
        InteractLog.info(TAG, "doQueryVolumeRange()=" + range + ", status=" + deviceStatus);
        if (range != null) {
            String[] rangeArray = range.split(" ");
            if (rangeArray.length == 2 && !TextUtils.isEmpty(rangeArray[1])) {
                Volume volume = PlayDataManager.getInstance().getVolume();
                try {
                    if (Integer.parseInt(rangeArray[1]) > 0) {
                        volume.max = Integer.parseInt(rangeArray[1]);
                        PlayDataManager.getInstance().setVolume(volume);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null for a missing or empty map; otherwise each entry becomes one node, stripped of
     * attributes and children, named by the key and valued by the value.
     */
    public final List<org.cybergarage.upnp.std.av.server.object.item.a_2> buildItemNodes(PlayExtraInfo playExtraInfo) {
        if (playExtraInfo == null || playExtraInfo.getItemNodeList() == null || playExtraInfo.getItemNodeList().size() <= 0) {
            return null;
        }

        List<org.cybergarage.upnp.std.av.server.object.item.a_2> nodes = new ArrayList<>();
        for (Map.Entry<String, String> entry : playExtraInfo.getItemNodeList().entrySet()) {
            org.cybergarage.upnp.std.av.server.object.item.a_2 node = new org.cybergarage.upnp.std.av.server.object.item.a_2();
            node.removeAllAttributes();
            node.removeAllNodes();
            node.setName(entry.getKey());
            node.setValue(entry.getValue());
            nodes.add(node);
        }
        InteractLog.info(TAG, "extraNode: " + nodes.toString());
        return nodes;
    }

    /**
     * Returns null when there is no data; otherwise each entry becomes an "in" argument with the
     * entry's name and value.
     */
    public final List<org.cybergarage.upnp.Argument> buildDiversions(PlayExtraInfo playExtraInfo) {
        if (playExtraInfo == null || playExtraInfo.diversionData == null || playExtraInfo.diversionData.size() == 0) {
            return null;
        }
        List<org.cybergarage.upnp.Argument> divers = new ArrayList<>();
        for (Map.Entry<String, String> entry : playExtraInfo.diversionData.entrySet()) {
            org.cybergarage.upnp.Argument diver = new org.cybergarage.upnp.Argument();
            diver.setName(entry.getKey());
            diver.setValue(entry.getValue());
            diver.setDirection("in");
            divers.add(diver);
        }
        return divers;
    }

    public final String doQueryStatus2(int action, org.cybergarage.upnp.std.av.controller.a_2 mc, org.cybergarage.upnp.e renderer) {
        // A failed query becomes "", so the later empty-state checks treat it as no state.
        String status = mc.ʼʽ(renderer, transportInfo);
        if (status == null) {
            status = "";
        }
        TsVideoInfo mVideoInfo = getCurVideoInfo();
        long position = mVideoInfo != null ? mVideoInfo.offset : -1;
        long mDuration = mVideoInfo != null ? mVideoInfo.duration : -1;
        InteractLog.info(TAG
                , "doQueryStatus(action=" + action + ")=" + status
                        + " transStatus=" + transportInfo.ʻ
                        + " transSpeed=" + transportInfo.ʼ
                        + " status=" + deviceStatus
                        + " enableQueryStatus=" + enableQueryStatus
                        + " position=" + position
                        + " duration=" + mDuration);

        // The query and the log still happen when polling is disabled, but null makes handlePoll
        // skip the position and volume reads.
        if (!enableQueryStatus) {
            return null;
        }

        // An error status ends the poll chain.
        if (deviceStatus == STATUS_ERROR) {
            enableQueryStatus = false;
            handler.removeMessages(HANDLER_POLL);
            return null;
        }
        boolean needCallback = true;
        int touchOldStatus = deviceStatus;
        String state = status;

        // STOPPED counts only after playback has begun. The stop is sent again when the end was
        // reached or userStop is false. Otherwise it is reported only if more than 3 s have passed
        // since the last PLAYING; for example, at 2 s the old status is restored and nothing is
        // sent.
        if ("STOPPED".equals(status)) {
            if (played) {
                touchOldStatus = deviceStatus;
                deviceStatus = STATUS_STOPPED;
                int dPos = devPosition;
                if (isPlayFinish2(dPos) || !userStop) {
                    waitStopped(mc, renderer, device);
                } else {
                    if (System.currentTimeMillis() - lastPlayTime > SLEEP_AFTER_STOP) {
                        needCallback = true;
                    } else {
                        needCallback = false;
                        InteractLog.info(TAG, "ignore this stopped oldStatus:" + touchOldStatus);
                        deviceStatus = touchOldStatus;
                    }
                }
            }
        } else if (status != null && status.startsWith("PAUSED_")) {
            if (played) {
                deviceStatus = STATUS_PAUSED;
            }
        } else if ("PLAYING".equals(status)) {
            lastPlayTime = System.currentTimeMillis();
            deviceStatus = STATUS_PLAYING;
            played = true;
            // A seek that failed while paused is applied now that the device is playing.
            if (pendingPosition >= 0) {
                int pos = pendingPosition;
                pendingPosition = -1;
                doSetPosition2(pos, mc, renderer);
            }
        } else if ("TRANSITIONING".equals(status)) {
            deviceStatus = STATUS_BUFFERING;
        } else if ("NO_MEDIA_PRESENT".equals(status)) {
            // Reported as error 300003 once playback has begun or 5 s after the start; for
            // example, at 3 s before any PLAYING it is ignored.
            if (played || (System.currentTimeMillis() - transportSucTime) >= 5000) {
                deviceStatus = STATUS_ERROR;
                postCallback(300003);
                // avoid multi-callback
                needCallback = false;
            } else {
                // reported shortly after starting: treated as no state yet
                state = "";
            }
        }
        String oldStatus = transportInfo.ʻ;
        InteractLog.info(TAG,
                "query status oldStatus:" + touchOldStatus +
                        " deviceStatus:" + deviceStatus +
                        " state:" + state +
                        " played:" + played +
                        " userStop:" + userStop +
                        " TransportInfoStatus:" + oldStatus);
        if (!played) {

            // Before any PLAYING, the start fails if the device reports STOPPED with
            // ERROR_OCCURRED, if an error was already set, or if more than 16 s have passed since
            // the start without TRANSITIONING or PLAYING. The failure posts 300002.
            boolean fileNotSupport = (TextUtils.equals(state, "STOPPED") && TextUtils.equals("ERROR_OCCURRED", transportInfo.ʻ)) || deviceStatus == STATUS_ERROR;
            boolean timeout = (System.currentTimeMillis() - transportSucTime) > 16000 && !TextUtils.equals(state, "TRANSITIONING") && !TextUtils.equals(state, "PLAYING");
            boolean startFailed = fileNotSupport || timeout;
            InteractLog.info(TAG, "query status failed:" + startFailed + "  fileNotSupport:" + fileNotSupport);
            if (startFailed) {
                deviceStatus = STATUS_ERROR;
                postCallback(300002);
                // avoid multi-callback
                needCallback = false;
            }
        } else {
            // After playback has begun, an empty state counts as a connection break and any real
            // state resets the count.
            if (TextUtils.isEmpty(state)) {
                if (++connectBreakTimes > CONNECT_BREAK_TIMES_MAX) {
                    InteractLog.info(TAG, "mConnectBreakTimes max,call onDisconnect");
                    canConnect(device);
                    enableQueryStatus = false;
                }
                // avoid multi-callback
                needCallback = false;
            } else {
                connectBreakTimes = 0;
            }
        }
        // start play success
        if (touchOldStatus == STATUS_BUFFERING && needCallback && deviceStatus == STATUS_PLAYING) {
            // Logging only; it marks the move from buffering to playing.
            InteractLog.info(TAG, String.format("t_projection_dlna_start_succ ,DlnaHelper.selectDevice(%s)", device.getName()));
        }
        if (needCallback) {
            notifyCallback();
            if (deviceStatus == STATUS_STOPPED) {
                // After a reported stop, clears state and polling without sending another stop to
                // the device.
                handler.post(this::resetPlayback);
            }
        }
        // May be "" or a device value handled by none of the branches; handlePoll reads position
        // only when it is non-empty.
        return state;
    }

    public final void doQueryPosition2(org.cybergarage.upnp.std.av.controller.a_2 mc, org.cybergarage.upnp.e renderer) {
        // Positions are read only while playing, so a paused or buffering device keeps the last
        // devPosition.
        if (deviceStatus != STATUS_PLAYING) {
            return;
        }

        positionInfo.ʽ(null);
        positionInfo.ʾ(null);
        boolean isOk = mc.ʻⁱ(renderer, positionInfo);
        TsVideoInfo mVideoInfo = getCurVideoInfo();
        long mDuration = mVideoInfo != null ? mVideoInfo.duration : -1;

        InteractLog.info(TAG
                , "doQueryPosition()=" + isOk
                        + " newPos=" + positionInfo.ʻ()
                        + " newDuration=" + positionInfo.ʼ()
                        + " oldPos=" + devPosition
                        + " oldDuration=" + duration
                        + " vInfoDuration=" + mDuration
                        + " status=" + deviceStatus
                        + " lastSetPosTime=" + lastSetPosTime
                        + " DontUpdatePos=" + dontUpdatePos
                        + " mTransportSucTime:" + transportSucTime
                        + " now:" + System.currentTimeMillis());
        if (isOk && deviceStatus == STATUS_PLAYING) {
            // If the position reply has no usable duration and none is known yet, a separate
            // controller query is tried. A result of 0 keeps the earlier duration.
            int newDuration = parseTime(positionInfo.ʼ());

            if (newDuration <= 0 && duration == 0) {
                newDuration = parseTime(mc.ʻᵢ(renderer));
            }

            if (newDuration > 0) {
                duration = newDuration;
            }
            // devPosition follows the device on each successful read, even while dontUpdatePos
            // suppresses the callback.
            devPosition = parseTime(positionInfo.ʻ());

            if (!dontUpdatePos) {
                notifyCallback();
            }
        }
    }

    /**
     * For duration 600 while playing, position 598 is finished (598 > 597). With isSkipOp set the
     * margin is 0, so the position must exceed 600. A non-positive position or unknown duration
     * gives false.
     */
    public final boolean isPlayFinish2(int position) {
        int dur = -1;
        int timeSkipEnds = -1;
        boolean reached = false;
        if (position > 0) {
            dur = getDuration();
            if (dur > 0) {
                TsVideoInfo info = getCurVideoInfo();
                boolean noSkip = info != null && info.isSkipOp;
                if (noSkip) {
                    timeSkipEnds = 0;
                } else {
                    timeSkipEnds = deviceStatus == STATUS_STOPPED ? TIME_STOP_SKIP_ENDS : TIME_PLAY_SKIP_ENDS;
                }
                reached = position > (dur - timeSkipEnds);
            }
        }
        InteractLog.info(TAG, "isPlayFinish(pos=" + position + ")=" + reached
                + " devPos=" + devPosition
                + " duration=" + dur
                + " status=" + deviceStatus
                + " skipEnd=" + timeSkipEnds
                + " TIME_STOP_SKIP_ENDS=" + TIME_STOP_SKIP_ENDS
                + " TIME_PLAY_SKIP_ENDS=" + TIME_PLAY_SKIP_ENDS);
        return reached;
    }

    /**
     * Falls back to curVideoInfo's duration, cast to int, while the device has not reported one;
     * returns 0 if neither is known.
     */
    public final int getDuration() {
        if (duration == 0) {
            TsVideoInfo info = getCurVideoInfo();
            if (info != null) {
                return (int) info.duration;
            } else {
                return 0;
            }
        } else {
            return duration;
        }
    }

    public final void notifyCallback() {
        postCallback(0);
    }

    public final void postCallback(int errorCode) {
        // Posting runs doCallBack after the current message, so it reads the state that message
        // leaves behind.
        handler.post(() -> doCallBack(errorCode));
    }

    /**
     * Follows redirects with 15 s connect and read timeouts and takes the final URL from the
     * connection after the stream is opened. The new URL is used only if it is a network URL and
     * differs; any exception returns the input unchanged.
     */
    public final String resolveRedirect(String url) {
        InputStream input = null;
        try {
            URL originUrl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) originUrl.openConnection();
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(15000);
            urlConnection.setInstanceFollowRedirects(true);
            input = urlConnection.getInputStream();
            String newUrl = urlConnection.getURL().toString();
            if (URLUtil.isNetworkUrl(newUrl) && !url.equals(newUrl)) {
                url = newUrl;
                InteractLog.info(TAG, String.format("doFetched. Redirected to %s", url));
            }
        } catch (Exception e) {
            e.printStackTrace();
            InteractLog.error(TAG, "302 fail:" + e.toString());
        } finally {
            IoUtils.close(input, TAG);
        }
        return url;
    }

    /**
     * Reschedules itself with the time spent subtracted: with a 2000 ms delay and 300 ms spent,
     * the next poll comes in 1700 ms; at 2500 ms spent it is sent at once. The chain ends on
     * ERROR, IDLE or disabled polling.
     */
    public final void handlePoll(Message msg, org.cybergarage.upnp.std.av.controller.a_2 mc, org.cybergarage.upnp.e renderer) {
        long now = System.currentTimeMillis();
        String status = doQueryStatus2(0, mc, renderer);
        if (!TextUtils.isEmpty(status)) {
            if (deviceStatus == STATUS_PLAYING) {
                doQueryPosition2(mc, renderer);
                if (devPosition > 0) {
                    Volume addon = PlayDataManager.getInstance().getVolume();
                    // A max of 0 means the volume range is still unknown, so it is requested
                    // again.
                    if (addon.max == 0) {
                        requestVolumeRange();
                    }
                    queryVolume(mc, renderer);
                }
            }
        }

        if (deviceStatus != STATUS_ERROR && deviceStatus != STATUS_IDLE && enableQueryStatus) {
            long delay = PLAY_STATUS_QUERY_DELAY;
            if (duration == 0 && deviceStatus == STATUS_PLAYING) {
                delay = PLAY_STATUS_QUERY_FAST_DELAY;
            }
            long cost = System.currentTimeMillis() - now;
            long nextDelay = delay - cost;
            if (nextDelay > 0) {
                msg.getTarget().sendEmptyMessageDelayed(HANDLER_POLL, nextDelay);
            } else {
                msg.getTarget().sendEmptyMessage(HANDLER_POLL);
            }
        }
    }

    public final void doPause(org.cybergarage.upnp.std.av.controller.a_2 mc, org.cybergarage.upnp.e renderer, DeviceWrapper device) {
        // A false result is retried once; the result is only logged.
        boolean ret = mc.ʼˆ(renderer);

        if (!ret) {
            ret = mc.ʼˆ(renderer);
        }
        InteractLog.info(TAG, "handleMessage(PAUSE)=" + ret + ", renderer=" + renderer + ", status=" + deviceStatus);
    }

    public final int doPlay2(org.cybergarage.upnp.std.av.controller.a_2 mc, org.cybergarage.upnp.e renderer, DeviceWrapper device) {
        // A result of 2 is retried once.
        int ret = mc.ʼˈ(renderer);
        if (ret == 2) {
            ret = mc.ʼˈ(renderer);
        }
        InteractLog.info(TAG, "doPlay()=" + ret + ", renderer=" + renderer.getLocation());

        enableQueryStatus = true;
        // Removing queued polls first keeps a single poll chain running.
        handler.removeMessages(HANDLER_POLL);
        handler.sendEmptyMessage(HANDLER_POLL);

        return ret;
    }

    /**
     * Builds the media item and sends it. The title comes from pidTitle, then cidTitle, then
     * vidTitle. The controller's code is returned; 1 is retried once, and handleStartPlay treats 0
     * as success.
     */
    public final int doStartPlay(@NonNull TsVideoInfo videoInfo, @NonNull org.cybergarage.upnp.std.av.controller.a_2 mc, org.cybergarage.upnp.e renderer) {
        org.cybergarage.upnp.std.av.server.object.item.c_2 mediaItem = new org.cybergarage.upnp.std.av.server.object.item.c_2();
        mediaItem.setUPnPClass(MEDIA_CLASS);

        PlayExtraInfo playExtraInfo = videoInfo.playExtraInfo;
        if (playExtraInfo != null) {
            if (!TextUtils.isEmpty(playExtraInfo.creator)) {
                InteractLog.info(TAG, "startPlay,creator:" + playExtraInfo.creator);
                mediaItem.setCreator(playExtraInfo.creator);
            }

            if (!TextUtils.isEmpty(playExtraInfo.date)) {
                InteractLog.info(TAG, "startPlay,date:" + playExtraInfo.date);
                mediaItem.setDate(playExtraInfo.date);
            }
        }

        if (!TextUtils.isEmpty(videoInfo.pidTitle)) {
            mediaItem.setTitle(videoInfo.pidTitle);
        } else if (!TextUtils.isEmpty(videoInfo.cidTitle)) {
            mediaItem.setTitle(videoInfo.cidTitle);
        } else if (!TextUtils.isEmpty(videoInfo.vidTitle)) {
            mediaItem.setTitle(videoInfo.vidTitle);
        }
        mediaItem.setID(0);
        mediaItem.setParentID(0);
        mediaItem.setRestricted(0);

        // Redirects are resolved on the looper before the item is built, so this network request
        // delays every queued message.
        videoInfo.url = resolveRedirect(videoInfo.url);
        String protocolInfo = "http-get:*:" + DLNA_MIME_TYPE_MP4 + ":DLNA.ORG_PN=MP3;DLNA.ORG_OP=01;DLNA.ORG_FLAGS=01500000000000000000000000000000";
        String desc = videoInfo.url;
        if (desc != null) {
            // The resource URL is HTML-encoded because it goes into the item's markup; the raw URL
            // goes to ʼʊ.
            desc = TextUtils.htmlEncode(desc);
        }

        AttributeList attrList = new AttributeList();
        mediaItem.ʼʊ(videoInfo.url);
        mediaItem.setResource(desc, protocolInfo, attrList);
        // Cleared before sending, so a STOPPED from now on always triggers waitStopped in
        // doQueryStatus2.
        userStop = false;
        List<org.cybergarage.upnp.std.av.server.object.item.a_2> itemNodes = buildItemNodes(playExtraInfo);
        List<org.cybergarage.upnp.Argument> diversions = buildDiversions(playExtraInfo);
        int ret = mc.ʼˊ(renderer, mediaItem, itemNodes, diversions);
        if (ret == 1) {
            ret = mc.ʼˊ(renderer, mediaItem, itemNodes, diversions);
        }
        InteractLog.info(TAG, "startPlay title=" + mediaItem.getTitle() + ", mc=" + mc + ", render=" + (renderer != null ? renderer.getFriendlyName() : null)
                + " status=" + deviceStatus
                + " offset:" + videoInfo.offset
                + " url=" + mediaItem.ʼˉ()
                + " ret:" + ret);

        return ret;
    }

    public final void waitStopped(org.cybergarage.upnp.std.av.controller.a_2 mc, org.cybergarage.upnp.e renderer, DeviceWrapper device) {
        long now = System.currentTimeMillis();
        // A failed stop is retried only if the first attempt took no more than 3 s. After success,
        // status is read every 100 ms until STOPPED or 3 s have passed, and the looper sleeps
        // meanwhile. An interrupt ends the wait.
        boolean ret = mc.ʼˎ(renderer);
        if (!ret && System.currentTimeMillis() - now <= SLEEP_AFTER_STOP) {
            ret = mc.ʼˎ(renderer);
        }
        InteractLog.info(TAG, "handleMessage(STOP)=" + ret + ", renderer=" + renderer + "(" + (renderer != null ? renderer.getFriendlyName() : null) + ")" +
                ", status=" + deviceStatus + ", SLEEP_AFTER_STOP=" + SLEEP_AFTER_STOP);
        if (ret) {
            long t = System.currentTimeMillis();
            while (true) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
                String status = mc.ʼʽ(renderer, null);
                if ("STOPPED".equals(status)) {
                    break;
                }
                if ((System.currentTimeMillis() - t) > SLEEP_AFTER_STOP) {
                    break;
                }
            }
        }
    }

    public final void doSetVolume(int volume, org.cybergarage.upnp.std.av.controller.a_2 mc, org.cybergarage.upnp.e renderer, DeviceWrapper device) {
        // A failed set is retried once. The percent is stored only on success, but the listener
        // always gets the stored volume.
        boolean ret = mc.ʼˋ(renderer, volume);
        if (!ret) {
            ret = mc.ʼˋ(renderer, volume);
        }
        InteractLog.info(TAG, "handleMessage(SET_VOLUME, v=" + volume + ")=" + ret + ", renderer=" + renderer + ", status=" + deviceStatus);
        if (ret) {
            PlayDataManager.getInstance().setVolumePercent(volume);
        }
        if (callback != null) {
            callback.onVolumeChange(PlayDataManager.getInstance().getVolume());
        }
    }

    public final void handleStartPlay(Object objInfo, @NonNull org.cybergarage.upnp.std.av.controller.a_2 mc, org.cybergarage.upnp.e renderer, @NonNull DeviceWrapper device) {
        if (!(objInfo instanceof TsVideoInfo)) {
            InteractLog.error(TAG, "startPlay error, msg.obj isn't TsVideoInfo");
            return;
        }

        TsVideoInfo videoInfo = (TsVideoInfo) objInfo;

        // When the previous item was not stopped in this way, the device is stopped and the state
        // reset before the new item is sent; doStartPlay then clears userStop again.
        if (!userStop) {
            userStop = true;
            // send stop before
            waitStopped(mc, renderer, device);
            resetState();
        }

        int ret = doStartPlay(videoInfo, mc, renderer);
        if (ret == 0) {
            transportSucTime = System.currentTimeMillis();
            deviceStatus = STATUS_BUFFERING;
            notifyCallback();
            ret = doPlay2(mc, renderer, device);
            InteractLog.info(TAG, "do dlna device " + "Play" + " Ret:" + ret);
        } else {
            // canConnect resets deviceStatus to idle, so ERROR is set after it so that the failure
            // status is what gets reported.
            canConnect(this.device);
            deviceStatus = STATUS_ERROR;
            postCallback(300001);
            InteractLog.info(TAG, "do dlna device Play t_projection_dlna_error");
        }
    }

    /**
     * Works only while playing or paused: 3725 s becomes "01:02:05", and a failed seek is retried
     * once. A failure while paused keeps the seek in pendingPosition and keeps position callbacks
     * off until PLAYING; in any other case the seek is dropped.
     */
    public final void doSetPosition2(int position, org.cybergarage.upnp.std.av.controller.a_2 mc, org.cybergarage.upnp.e renderer) {
        boolean ret = false;
        String pos = null;
        dontUpdatePos = false;
        if (deviceStatus == STATUS_PLAYING || deviceStatus == STATUS_PAUSED) {
            int hr = (position) / 3600;
            int ms = (position / 60) % 60;
            int sec = position % 60;
            pos = String.format(Locale.US, "%02d:%02d:%02d", hr, ms, sec);
            ret = mc.ʼˉ(renderer, pos);
            if (!ret) {
                // try again
                ret = mc.ʼˉ(renderer, pos);
            }

            if (ret) {
                pendingPosition = -1;
                lastSetPosTime = System.currentTimeMillis();
            } else {
                if (deviceStatus == STATUS_PAUSED) {
                    // applied again once the device reports PLAYING
                    dontUpdatePos = true;
                    pendingPosition = position;
                } else {
                    lastSetPosTime = 0;
                    pendingPosition = -1;
                }
            }
        } else {
            pos = "ignored=" + position;
            lastSetPosTime = 0;
            pendingPosition = -1;
        }
        InteractLog.info(TAG, "doSetPosition(pos=" + pos + ")=" + ret + " status=" + deviceStatus);
    }

    /**
     * Queued on the handler, which uses the current device for this message.
     */
    public final void requestVolumeRange() {
        InteractLog.info(TAG, "queryVolumeRange status=" + deviceStatus);
        handler.obtainMessage(HANDLER_QUERY_VOLUME_RANGE, device).sendToTarget();
    }

    /**
     * @param time such as 01:22:00
     * @return seconds
     */
    public final int parseTime(String time) {
        // Input that does not match also returns 0; "01:22:05" gives 3600 + 1320 + 5 = 4925.
        if (time == null) {
            return 0;
        }

        Matcher matcher = TIME_PATTERN.matcher(time);
        int value = 0;
        if (matcher.matches()) {
            try {
                value = Integer.parseInt(matcher.group(1)) * 60 * 60 +
                        Integer.parseInt(matcher.group(2)) * 60 +
                        Integer.parseInt(matcher.group(3));
            } catch (Exception e) {
                e.printStackTrace();
                InteractLog.info(TAG, e.getMessage() + "");
            }
        }
        return value;
    }

    /**
     * Leaves enableQueryStatus, userStop and the volume untouched.
     */
    public final void resetState() {
        deviceStatus = STATUS_IDLE;
        duration = 0;
        devPosition = 0;
        connectBreakTimes = 0;
        played = false;
        transportSucTime = 0;
        pendingPosition = -1;
        dontUpdatePos = false;
    }

    private void resetPlayback() {
        // Resets state without queueing a device stop.
        stopPlayback(true, false);
    }

    /**
     * Always stops the poll chain. resetState clears playback fields, and stopUdn queues a stop to
     * the device on the handler.
     */
    public final void stopPlayback(boolean resetState, boolean stopUdn) {
        enableQueryStatus = false;
        connectBreakTimes = 0;

        handler.removeMessages(HANDLER_POLL);
        InteractLog.info(TAG, "stop reset=" + resetState + ", stopDevice=" + stopUdn);

        if (resetState) {
            resetState();
        }

        if (stopUdn) {
            // Idle also keeps handlePoll from rescheduling if a poll is already running.
            deviceStatus = STATUS_IDLE;
            // sync stop will block caller's thread, so stop on the handler thread
            handler.obtainMessage(HANDLER_STOP, device).sendToTarget();
        }
    }

    public void setVolume(int volume) {
        if (transportInfo == null || positionInfo == null) {
            InteractLog.error(TAG, "setVolume fail,connect first");
            return;
        }

        InteractLog.info(TAG, "setVolume " + volume);
        // Clamped to 0 to 100, so 130 is sent as 100.
        if (volume < 0) {
            volume = 0;
        } else if (volume > 100) {
            volume = 100;
        }
        handler.obtainMessage(HANDLER_SET_VOLUME, 0, volume).sendToTarget();
    }

    public Volume refreshVolume() {
        // Returns the stored volume at once; the two queries update it only when the looper runs
        // them.
        handler.sendEmptyMessage(HANDLER_QUERY_VOLUME_RANGE);
        handler.sendEmptyMessage(HANDLER_QUERY_VOLUME);
        return PlayDataManager.getInstance().getVolume();
    }

    public void setPosition2(int pos) {
        InteractLog.info(TAG, "setPosition(pos=" + pos + ") devPos=" + devPosition);
        // Ignored unless playing or paused or when pos is negative. devPosition is set ahead of
        // the device, and callbacks stay off until doSetPosition2 runs.
        if (deviceStatus == STATUS_PLAYING || deviceStatus == STATUS_PAUSED) {
            if (pos >= 0) {
                devPosition = pos;
                pendingPosition = INVALID_VALUE;
                dontUpdatePos = true;
                handler.obtainMessage(HANDLER_SET_POSITION, 0, pos).sendToTarget();
            }
        }
    }
}
