/*
 * Defines sets of integer codes, each declared as an @IntDef annotation with SOURCE retention.
 * Lint can then check that annotated int parameters and fields use only the listed values, while
 * the annotations themselves are dropped from compiled classes. The sets cover error types, skip
 * reasons, ad playback status, media player events, video events, close reasons, player type and
 * player count mode. A fixed tag prefix string is also defined here.
 */
package com.tencent.ads.tvkbridge.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdPlayerConstants {

    /**
     * Fixed prefix string; changing it changes every tag built from it.
     */
    public static final String QAD_PREFIX_TAG = "[QAd]";

    /**
     * 错误类型
     */
    @IntDef({QAdErrorType.ERROR_TYPE_TIMEOUT, QAdErrorType.ERROR_GET_AD, QAdErrorType.ERROR_PLAY_AD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdErrorType {

        // ERROR_TYPE_TIMEOUT is 0, the same as an unset int, so a field never assigned reads as a
        // timeout.
        int ERROR_TYPE_TIMEOUT = 0;
        int ERROR_GET_AD = 1;
        int ERROR_PLAY_AD = 2;
    }

    /**
     * 跳过广告类型
     */
    @IntDef({QAdSkipAdReason.OPEN_VIP_SKIP, QAdSkipAdReason.USER_SKIP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdSkipAdReason {

        // OPEN_VIP_SKIP is 0, so an unset int field reads as a VIP skip, not a user skip.
        int OPEN_VIP_SKIP = 0;
        int USER_SKIP = 1;
    }

    /**
     * 广告状态
     */
    @IntDef({QAdVideoStatus.QAdStatus_NONE, QAdVideoStatus.QAdStatus_AD_REQUESTING, QAdVideoStatus.QAdStatus_AD_REQUEST_RECEIVED, QAdVideoStatus.QAdStatus_AD_PREPARING, QAdVideoStatus.QAdStatus_AD_PREPARED, QAdVideoStatus.QAdStatus_AD_PLAYING
            , QAdVideoStatus.QAdStatus_AD_PAUSED, QAdVideoStatus.QAdStatus_DONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdVideoStatus {

        // Values ascend in the order the names are listed, from NONE at 0 to DONE at 7; 0 is also
        // the value QAdStatus gives its player status in its constructor.
        int QAdStatus_NONE = 0;
        int QAdStatus_AD_REQUESTING = 1;
        int QAdStatus_AD_REQUEST_RECEIVED = 2;
        int QAdStatus_AD_PREPARING = 3;
        int QAdStatus_AD_PREPARED = 4;
        int QAdStatus_AD_PLAYING = 5;
        int QAdStatus_AD_PAUSED = 6;
        int QAdStatus_DONE = 7;
    }

    @IntDef({QAdMediaPlayerEvent.PLAYER_COMPLETE, QAdMediaPlayerEvent.PLAYER_PREPARED, QAdMediaPlayerEvent.PLAYER_ERROR_STUCK, QAdMediaPlayerEvent.PLAYER_ERROR_FAIL, QAdMediaPlayerEvent.PLAYER_VIDEO_DOWNLOADED, QAdMediaPlayerEvent.PLAYER_SIZE_CHANGE, QAdMediaPlayerEvent.PLAYER_VIEW_CREATED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdMediaPlayerEvent {

        // The seven events run 0 to 6 with no gaps, and each one is listed in the @IntDef above; a
        // new event needs both a new number and an entry in that list, or lint rejects it.
        int PLAYER_COMPLETE = 0;
        int PLAYER_PREPARED = 1;
        int PLAYER_ERROR_STUCK = 2;
        int PLAYER_ERROR_FAIL = 3;
        int PLAYER_VIDEO_DOWNLOADED = 4;
        int PLAYER_SIZE_CHANGE = 5;
        int PLAYER_VIEW_CREATED = 6;
    }

    @IntDef({VideoEvent.PLAYER_STATE_UNKNOWN, VideoEvent.PLAYER_STATE_START_PLAY, VideoEvent.PLAYER_STATE_PAUSE, VideoEvent.PLAYER_STATE_RESUME, VideoEvent.PLAYER_STATE_STOP
            , VideoEvent.PLAYER_STATE_PLAY_COMPLETE, VideoEvent.PLAYER_STATE_PLAYER_ERROR, VideoEvent.PLAYER_STATE_START_SEEK, VideoEvent.PLAYER_STATE_PLAYER_LOADING, VideoEvent.PLAYER_STATE_USER_PAUSE
            , VideoEvent.PLAYER_State_PRIVATE_HLS_M3U8_TAG, VideoEvent.PLAYER_STATE_GETVINFO_RESPONSE, VideoEvent.PLAYER_STATE_POSITION_UPDATE, VideoEvent.PLAYER_STATE_GETVINFO_REQUEST
            , VideoEvent.PLAYER_STATE_END_BUFFERING, VideoEvent.PLAYER_STATE_SEEK_COMPLETE, VideoEvent.PLAYER_STATE_EXIT_BACK_GROUND, VideoEvent.PLAYER_STATE_ENTER_FRONT_GROUND
            , VideoEvent.PLAYER_STATE_MID_AD_END_COUNT_DOWN, VideoEvent.PLAYER_STATE_MID_AD_START_COUNT_DOWN, VideoEvent.PLAYER_STATE_MID_AD_START_REQUEST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoEvent {

        // The 21 events run 0 to 20 with no gaps, and every one appears in the @IntDef list; a new
        // code must be added to both places.
        int PLAYER_STATE_UNKNOWN = 0;
        int PLAYER_STATE_START_PLAY = 1;
        int PLAYER_STATE_PAUSE = 2;
        int PLAYER_STATE_RESUME = 3;
        int PLAYER_STATE_STOP = 4;
        int PLAYER_STATE_PLAY_COMPLETE = 5;
        int PLAYER_STATE_PLAYER_ERROR = 6;
        int PLAYER_STATE_START_SEEK = 7;
        int PLAYER_STATE_PLAYER_LOADING = 8;
        int PLAYER_STATE_USER_PAUSE = 9;
        // The name mixes case ("State") and must be used exactly as spelled.
        int PLAYER_State_PRIVATE_HLS_M3U8_TAG = 10;
        int PLAYER_STATE_GETVINFO_RESPONSE = 11;
        int PLAYER_STATE_POSITION_UPDATE = 12;
        int PLAYER_STATE_GETVINFO_REQUEST = 13;
        int PLAYER_STATE_END_BUFFERING = 14;
        int PLAYER_STATE_SEEK_COMPLETE = 15;
        int PLAYER_STATE_EXIT_BACK_GROUND = 16;
        int PLAYER_STATE_ENTER_FRONT_GROUND = 17;
        int PLAYER_STATE_MID_AD_END_COUNT_DOWN = 18;
        int PLAYER_STATE_MID_AD_START_COUNT_DOWN = 19;
        int PLAYER_STATE_MID_AD_START_REQUEST = 20;
    }

    @IntDef({QAdCloseAdReason.USER_RETURN, QAdCloseAdReason.TVK_REASON, QAdCloseAdReason.VIDEO_AD_LOGIC, QAdCloseAdReason.PRELOAD_VIEW_CREATE_TIMEOUT, QAdCloseAdReason.PRELOAD_USER_IS_VIP, QAdCloseAdReason.PRELOAD_IMMERSIVE_INTERVAL, QAdCloseAdReason.OTHER_REASON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdCloseAdReason {

        // The codes are not contiguous: 0 and 1, then 100 and 102 to 104, then 136, with 101
        // unused; callers must compare against the named constants, not numeric ranges.
        int OTHER_REASON = 0;
        int USER_RETURN = 1;  //用户点击回退退出
        // TVK_REASON and VIDEO_AD_LOGIC carry no note of their own; they are plain distinct codes.
        int TVK_REASON = 100;
        int VIDEO_AD_LOGIC = 102;
        int PRELOAD_VIEW_CREATE_TIMEOUT = 103; // 预加载view创建超时
        int PRELOAD_USER_IS_VIP = 104; // 预加载场景检测到用户是vip
        int PRELOAD_IMMERSIVE_INTERVAL = 136;
    }

    /**
     * 播放器player类型
     */
    @IntDef({QAdPlayerType.PLAYER_TYPE_ONLINE_LIVE, QAdPlayerType.PLAYER_TYPE_ONLINE_VOD, QAdPlayerType.PLAYER_TYPE_OFFLINE, QAdPlayerType.PLAYER_TYPE_LOCAL_FILE, QAdPlayerType.PLAYER_TYPE_EXTERNAL_URL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdPlayerType {

        // Player types start at 1, so 0, the value of an unset int, matches no type.
        int PLAYER_TYPE_ONLINE_LIVE = 1;   //在线直播
        int PLAYER_TYPE_ONLINE_VOD = 2;    //在线点播
        int PLAYER_TYPE_OFFLINE = 3;        //离线
        int PLAYER_TYPE_LOCAL_FILE = 4;     //本地视频播放
        int PLAYER_TYPE_EXTERNAL_URL = 5;   //外部的播放网页
    }

    @IntDef({QAdPlayerCountMode.SHARE_PLAYER, QAdPlayerCountMode.NEW_PLAYER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdPlayerCountMode {

        // Declared out of numeric order, with NEW_PLAYER as 1 and SHARE_PLAYER as 2; 0 belongs to
        // neither.
        int SHARE_PLAYER = 2;
        int NEW_PLAYER = 1;
    }

}
