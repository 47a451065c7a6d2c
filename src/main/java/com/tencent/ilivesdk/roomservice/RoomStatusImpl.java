/*
 * Holds the mutable status of the current room behind RoomStatusInterface: its id, room type, live
 * and link states, anchor mode, a processing flag, an extra string and free-form string
 * parameters. Most fields are volatile, so a write on one thread is seen by others, while
 * extraParams is a plain HashMap. reset returns every field except statusUpdateTime to its default
 * for a new room, and updateRoomStatus records the report time and the room type.
 */
package com.tencent.ilivesdk.roomservice;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * app Session(会话)接口
 */

public class RoomStatusImpl implements RoomStatusInterface {

    /**
     * Created once in the constructor and only cleared by reset, never replaced; putParam
     * overwrites the value of a name that already exists.
     */
    public Map<String, String> extraParams;

    /**
     * 当前房间id
     */
    public long roomId;

    /**
     * 工作中
     */
    public volatile boolean processing = false;

    /**
     * 房间补充信息（类似UUID）
     */
    public String roomExtra = "";

    /**
     * 当前直播状态
     */
    public volatile LiveStatus liveStatus = LiveStatus.LIVEING;
    
    /**
     * 连麦状态
     */
    public volatile LiveLinkStatus liveLinkStatus = LiveLinkStatus.LIVENORMAL;
    
    /**
     * 是否可连麦
     */
    public volatile boolean linkEnabled = false;

    /**
     * 直播间类型（主播、观众）
     */
    public volatile LiveRoomType roomType = LiveRoomType.AUDIENCE;

    /**
     * 主播模式:默认为正常模式
     */
    public volatile AnchorLiveMode anchorLiveMode = AnchorLiveMode.NORMAL;

    /**
     * When the status was last reported (see updateRoomStatus), in ms; 0 before.
     */
    public volatile long statusUpdateTime;


    public RoomStatusImpl() {
        extraParams = new HashMap<>();
    }

    /**
     * 重置Session
     */
    @Override
    public void reset(long roomId, LiveRoomType liveRoomType) {
        // statusUpdateTime is left as it is, so getStatusInfo keeps showing the last reported time
        // after a reset.
        this.roomId = roomId;
        this.roomType = liveRoomType;
        roomExtra = "";
        processing = false;
        liveStatus = LiveStatus.LIVEING;
        liveLinkStatus = LiveLinkStatus.LIVENORMAL;
        linkEnabled = false;
        anchorLiveMode = AnchorLiveMode.NORMAL;
        extraParams.clear();
    }


    @Override
    public LiveRoomType getRoomType() {
        return roomType;
    }

    @Override
    public long getRoomId() {
        return roomId;
    }

    @Override
    public void setRoomExtra(String roomExtra) {
        this.roomExtra = roomExtra;
    }

    @Override
    public String getRoomExtra() {
        return roomExtra;
    }

    @Override
    public void setLiveStatus(LiveStatus liveStatus) {
        this.liveStatus = liveStatus;
    }

    @Override
    public LiveStatus getLiveStatus() {
        return liveStatus;
    }

    @Override
    public void setLiveLinkStatus(LiveLinkStatus linkStatus) {
        this.liveLinkStatus = linkStatus;
    }

    @Override
    public LiveLinkStatus getLiveLinkStatus() {
        return liveLinkStatus;
    }

    @Override
    public void setLinkEnabled(boolean bEnabled) {
        this.linkEnabled = bEnabled;
    }

    @Override
    public boolean isLinkEnabled() {
        return linkEnabled;
    }

    @Override
    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    @Override
    public boolean isProcessing() {
        return processing;
    }

    @Override
    public int getStatusCode() {
        // Always 0 here; no status code is tracked.
        return 0;
    }

    @Override
    public void clearEventOutput() {
        // do nothing.
    }


    @Override
    public void putParam(String name, String value) {
        extraParams.put(name, value);
    }

    @Override
    public String getParam(String name) {
        // A null or empty name, or a name never put, gives "" instead of null; a name stored with
        // a null value still returns null.
        if (TextUtils.isEmpty(name) || !extraParams.containsKey(name)) {
            return "";
        }
        return extraParams.get(name);
    }

    @Override
    public AnchorLiveMode getAnchorLiveMode() {
        return anchorLiveMode;
    }

    @Override
    public void setAnchorLiveMode(AnchorLiveMode anchorMode) {
        this.anchorLiveMode = anchorMode;
    }

    @Override
    public void updateRoomStatus(long updateTime, LiveRoomType liveRoomType) {
        this.statusUpdateTime = updateTime;
        // Overwrites the room type set by reset, so the latest report decides what getRoomType
        // returns.
        this.roomType = liveRoomType;
    }

    @Override
    public boolean isInactive() {
        // True only while the link status is LIVESUSPEND; liveStatus plays no part.
        return liveLinkStatus == LiveLinkStatus.LIVESUSPEND;
    }

    @Override
    public String getStatusInfo() {
        // Reads the volatile fields one at a time, so a concurrent update can produce a mix of old
        // and new values.
        return "roomId=" + roomId + ",type=" + roomType + ",live=" + liveStatus + ",link=" + liveLinkStatus
                + ",mode=" + anchorLiveMode + ",processing=" + processing + ",updateTime=" + statusUpdateTime;
    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onDestroy() {

    }
}
