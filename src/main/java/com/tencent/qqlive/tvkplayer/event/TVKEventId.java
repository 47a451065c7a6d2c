/*
 * Gathers player event ids as public int constants, grouped by phase: preloaded and regular ads,
 * video info and CGI requests, prepare and playback, reopening, background changes, view state,
 * speed, decoding, download, first frame and subtitles. Leading digits mark each group, and values
 * do not follow declaration order. These are constant variables, so Java copies their values into
 * the code that uses them; changing a value means rebuilding that code. The one method maps an id
 * back to a field name.
 */
package com.tencent.qqlive.tvkplayer.event;

import com.tencent.qqlive.tvkplayer.tools.utils.TVKReflectUtils;

/**
 * 事件ID
 */
public class TVKEventId {

    // 预加载广告
    public final static int PLAYER_STATE_PRE_AD_CGI_HTTP_REQUEST = 10350;//预加载广告cgi  请求
    /**
     * Preloaded-ad ids run consecutively from 10350 to 10355, one per stage from request to
     * prepared, followed by not-found and timeout.
     */
    public final static int PLAYER_STATE_PRE_AD_CGI_HTTP_RESPONSE = 10351;//预加载广告 cgi 返回
    public final static int PLAYER_STATE_PRE_AD_PREPARE_START = 10352;//预加载广告 prepare 开始
    public final static int PLAYER_STATE_PRE_AD_ON_PREPARED = 10353;//预加载广告 Prepared
    public final static int PLAYER_STATE_PRE_AD_NOT_FOUNT = 10354;//预加载广告 未找到
    public final static int PLAYER_STATE_PRE_AD_TIMEOUT = 10355;//预加载广告 超时


    /**
     * 广告类事件
     */
    // 0.广告获取vinfo
    public final static int PLAYER_STATE_ADCGI_REQUEST = 10300;//广告获vinfo  请求
    public final static int PLAYER_STATE_ADCGI_RESPONSE = 10302;//广告获vinfo 返回
    // 1.广告开始
    public final static int PLAYER_STATE_CLIP_START = 10303;//广告开始
    public final static int PLAYER_STATE_CLIP_EOF = 10304;//广告结束
    // 2.广告加载播放
    public final static int PLAYER_STATE_AD_LOADING_PREPARING = 10500;//广告开始prepare
    /**
     * Ad loading stages 10500 to 10503 cover prepare, prepared, play start and play end; post-roll
     * preparing at 10510 shares this 105xx band.
     */
    public final static int PLAYER_STATE_AD_LOADING_PREPARED = 10501;//广告prepare 完成
    public final static int PLAYER_STATE_AD_LOADING_PLAY_START = 10502;//广告启播
    public final static int PLAYER_STATE_AD_LOADING_PLAY_END = 10503; //广告结束

    //切换清晰度
    public final static int PLAYER_STATE_SWITCHDEF_START = 10800;//切换清晰度开始，也就是切换前
    /**
     * Definition switching uses 10800 for the state before the switch, 10802 for completion and
     * 10803 for an adaptive update; no constant here holds 10801.
     */
    public final static int PLAYER_STATE_SWITCHDEF_DONE = 10802;//切换清晰度完成
    public final static int PLAYER_STATE_UPDATE_ADAPTIVE_DEFINITION = 10803;//更新自适应清晰度

    //片尾广告
    public final static int PLAYER_STATE_POSTAD_LOADING_PREPARING = 10510;//广告开始准备
    /**
     * Post-roll start is 15308, in the 153xx band beside the mid-roll ids, not next to post-roll
     * preparing at 10510.
     */
    public final static int PLAYER_STATE_POSTROLLAD_START = 15308;//片尾广告启播

    //循环播放
    public final static int PLAYER_STATE_AD_LOOP_PLAY_START = 16400;//广告循环播放开始
    /**
     * Loop play start is 16401, one above the ad loop start at 16400.
     */
    public final static int PLAYER_STATE_LOOP_PLAY_START = 16401;//循环播放开始


    //私有HLS m3u8标签
    public final static int PLAYER_STATE_PRIVATE_HLS_M3U8_TAG = 16100;
    //SEI信息
    public final static int PLAYER_STATE_SEI_INFO = 16101;

    /**
     * 非广告类事件
     */
    // 1.播放器初始化阶段
    public final static int PLAYER_STATE_INIT_PLAYER_DONE = 10000;//初始化播放器完成
    public final static int PLAYER_STATE_SAVE_REPORT_DATA = 10016;//保存上报数据
    // 2.请求playinfo阶段(getvinfo,cgi)
    public final static int PLAYER_STATE_GETVINFO_REQUEST = 10200;//getvinfo 请求
    /**
     * The vinfo request and response take 10200 and 10201, while open media and the CGI progress
     * ids drop back to 10005 to 10007 in the 100xx band.
     */
    public final static int PLAYER_STATE_GETVINFO_RESPONSE = 10201;//getvinfo 返回
    public final static int PLAYER_STATE_OPEN_MEDIA = 10005;//调用openMedia接口
    public final static int PLAYER_STATE_CGIING = 10006;//cgi请求中
    public final static int PLAYER_STATE_CGIED = 10007;//cgi请求完成


    // 请求playinfo 阶段
    public final static int PLAYER_STATE_CGI_START = 10340;
    /**
     * CGI stage ids count up from 10340 to 10346 in the order they are declared, ending with
     * response success handling.
     */
    public final static int PLAYER_STATE_CGI_BUILD_REQUEST_PARAMS_START = 10341;
    public final static int PLAYER_STATE_CGI_LOOK_UP_LOCAL_CACHE_START = 10342;
    public final static int PLAYER_STATE_CGI_HTTP_REQUEST = 10343;
    public final static int PLAYER_STATE_CGI_HTTP_RESPONSE = 10344;
    public final static int PLAYER_STATE_CGI_LOOK_UP_OFFLINE_RESOURCE_FOR_QUICK_PLAY_START = 10345;
    public final static int PLAYER_STATE_CGI_HANDLE_RESPONSE_SUCCESS = 10346;
    /**
     * Retry is 10360, just above the preloaded-ad band of 10350 to 10355 rather than next to the
     * CGI stage ids.
     */
    public final static int PLAYER_STATE_ERROR_RETRY = 10360;//重试

    // 4.videoView播放相关阶段
    public final static int PLAYER_STATE_CREATE_DONE = 10101;//创建完成
    /**
     * Create done is 10101 but is declared before prepare start at 10100, so position in this list
     * does not reflect value.
     */
    public final static int PLAYER_STATE_START_PREPARE = 10100;//prepare开始
    public final static int PLAYER_STATE_PREPARE_DONE = 10102;//prepare完成
    public final static int PLAYER_STATE_START_PLAY = 10103;//开始播放
    public final static int PLAYER_STATE_PAUSE = 10104;//暂停
    public final static int PLAYER_STATE_STOP = 10107;//停止
    public final static int PLAYER_STATE_PLAYER_ERROR = 10108;//播放器错误
    public final static int PLAYER_STATE_START_SEEK = 10109;//开始 SEEK
    public final static int PLAYER_STATE_SEEK_COMPLETE = 10110;//SEEK 完成
    /**
     * Buffering start and end form the pair 10111 and 10112; play complete at 10113 is followed by
     * the reopen pair 10114 and 10115.
     */
    public final static int PLAYER_STATE_START_BUFFERING = 10111;//开始缓冲
    public final static int PLAYER_STATE_END_BUFFERING = 10112;//结束缓冲
    public final static int PLAYER_STATE_PLAY_COMPLETE = 10113;//播放完毕

    // 重新打开阶段
    public static final int PLAYER_STATE_PLAY_REOPEN_START = 10114;//重新启动的起点
    public static final int PLAYER_STATE_PLAY_REOPEN_END = 10115;//重新启动完成

    /**
     * Loading prepare and definition-switch loading prepare take the round values 10600 and 10700,
     * each opening its own hundred band.
     */
    public static final int PLAYER_STATE_VIDEO_LOADING_PREPARE = 10600;  // 播放器开始loading()
    public static final int PLAYER_STATE_SWITCHDEF_LOADING_PREPARE = 10700;  // 播放器开始switchDefinition()

    // 前后台切换
    public static final int PLAYER_STATE_ENTER_BACKGROUND = 10900;//进入后台
    public static final int PLAYER_STATE_ENTER_FOREGROUND = 10901;//进入前台

    /**
     * Release at 11000 and reset at 12001 each stand alone in their thousands band.
     */
    public static final int PLAYER_STATE_PLAYER_RELEASE = 11000;//播放器释放
    public static final int PLAYER_STATE_RESET = 12001;//重置

    /************************播放器状态事件***********************************/
    public final static int PLAYER_STATE_UPDATE_SCALE_MODE = 13001;//更新视频比例
    public final static int PLAYER_STATE_UPDATE_VIEW = 13002;//更新视图

    /**
     * View state ids 13001 to 13006 are consecutive: the size, proxy, HDR and post-process updates
     * follow the scale and view updates.
     */
    public final static int PLAYER_STATE_VIDEO_SIZE_CHANGE = 13003; // 视频尺寸改变
    public final static int PLAYER_STATE_IS_USE_PROXY = 13004; //是否使用代理播放
    public final static int PLAYER_STATE_HDR_INFO_CHANGED = 13005; // HDR信息更新回调
    public final static int PLAYER_STATE_VIDEO_POST_PROCESS_INFO = 13006;  // 视频后处理信息


    /************************播放器速率事件***********************************/
    public final static int PLAYER_STATE_SPEED_RATIO_CHANGED = 14000; // 播放倍速改变


    /************************内部事件***********************************/
    public final static int PLAYER_STATE_ON_TOUCH_EVENT = 15100;//触摸事件

    public final static int PLAYER_STATE_UPDATE_SUBTITLE = 15200;//更新字幕
    public final static int PLAYER_STATE_AUDIO_DECODE_MODE = 15200;//音频解码方式

    /**
     * Declared order differs from value here: set decode mode is 15300, skipped frames 15301 and
     * native decode mode 15302.
     */
    public final static int PLAYER_STATE_SKIP_MANY_FRAMES = 15301;//跳帧事件
    public final static int PLAYER_STATE_SET_DECODE_MODE = 15300;//设置解码模式
    public final static int PLAYER_STATE_SET_NATIVE_DECODE_MODE = 15302;//设置原生解码模式

    /**
     * Mid-roll ids 15303 to 15306 give start and stop first, then countdown start and end.
     */
    public final static int PLAYER_STATE_MIDAD_START = 15303;//中插广告开始
    public final static int PLAYER_STATE_MIDAD_STOP = 15304;//中插广告结束
    public final static int PLAYER_STATE_MIDAD_START_COUNTDOWN = 15305;//中插广告开始倒计时
    public final static int PLAYER_STATE_MIDAD_END_COUNTDOWN = 15306;//中插广告结束倒计时

    /**
     * Download and CDN ids fill 15502 to 15505, with the CDN update at 15502 declared last; AB
     * test exposure continues at 15506.
     */
    public final static int PLAYER_STATE_DOWNLOAD_STATUS_CHANGED = 15503; // 下载状态信息
    public final static int PLAYER_STATE_DOWNLOAD_PROTOCOL_UPDATE = 15504; // 下载协议
    public final static int PLAYER_STATE_DOWNLOAD_PROGRESS_UPDATE = 15505; // 下载进度
    public final static int PLAYER_STATE_PLAY_CDN_INFO_UPDATE = 15502; // CdnInfo更新回调

    public final static int PLAYER_STATE_AB_TEST_EXPOSED = 15506; // AB Test曝光
    /**
     * Timing ids 15600 to 15602 carry durations for TCP connect, sync frame fetch and stream data
     * fetch.
     */
    public final static int PLAYER_STATE_TCP_CONNECT_TIME = 15600;//tcp连接耗时
    public final static int PLAYER_STATE_GET_SYNC_FRAME_TIME = 15601; //获取同步帧耗时
    public final static int PLAYER_STATE_GET_STREAM_DATA_TIME = 15602;//获取流数据耗时
    //切换播放器：
    public final static int PLAYER_STATE_SWITCH_PLAYER_START = 15701; // 切换播放器开始
    public static final int PLAYER_STATE_SWITCH_PLAYER_END = 15702;// 切换播放器完成

    //切换音轨
    public static final int PLAYER_STATE_SWITCH_AUDIO_TRACK_USER_SWITCH_START = 15800;//用户切换音轨开始
    /**
     * Audio track switching uses 15800 for the user start, 15802 for the core start and 15803 for
     * done; 15801 is not assigned here.
     */
    public static final int PLAYER_STATE_SWITCH_AUDIO_TRACK_PLAYER_CORE_SWITCH_START = 15802;//播放器内核切换音轨开始
    public static final int PLAYER_STATE_SWITCH_AUDIO_TRACK_DONE = 15803;//切换音轨完成

    // 音频PTS跳跃
    public static final int PLAYER_STATE_AUDIO_PTS_SKIP = 16501;

    /******************************************首帧事件**************************************************/
    // 首个视频解码器开始
    public final static int PLAYER_STATE_FIRST_VIDEO_DECODER_START = 16200;
    public final static int PLAYER_STATE_FIRST_VIDEO_FRAME_START = 16201;//首帧渲染

    // 视频PTS跳跃
    public static final int PLAYER_STATE_VIDEO_PTS_SKIP = 16500;
    // 实时信息改变
    public static final int PLAYER_STATE_REAL_TIME_INFO_CHANGE = 16550;
    /**
     * The report parameter update at 16551 follows the real-time change at 16550; the PTS skip ids
     * 16500 and 16501 open this 165xx band.
     */
    public static final int PLAYER_STATE_UPDATE_REPORT_PARAM = 16551; // 更新上报参数

    //视频帧率告警
    public static final int PLAYER_STATE_VIDEO_HIGH_FRAME_DROP_RATE_ALERT = 16900;
    /**
     * Frame rate alerts 16900 and 16901 are followed by VR latency at 16902 and proxy
     * authentication failure at 16903, while debug tracking sits alone at 16800.
     */
    public static final int PLAYER_STATE_VIDEO_LOW_FRAME_RATE_ALERT = 16901;

    // VR 延迟信息
    public static final int PLAYER_MEDIA_LAB_VR_LATENCY_INFO = 16902;

    // proxy 鉴权失败
    public static final int PLAYER_PROXY_AUTHENTICATION_FAILED = 16903;
    // 调试跟踪信息
    public static final int PLAYER_STATE_DEBUG_TRACKING_INFO = 16800;

    // 字幕
    public final static int PLAYER_ADD_SUBTITLE_TRACK = 16702; // 添加字幕轨

    /**
     * Subtitle switch start and end are 16700 and 16701; adding a subtitle track is 16702 even
     * though it is declared first.
     */
    public final static int PLAYER_STATE_SUBTITLE_SWITCH_START = 16700; // 字幕切换开始
    public final static int PLAYER_STATE_SUBTITLE_SWITCH_END = 16701; // 字幕切换结束

    public final static int PLAYER_STATE_POSITION_UPDATE = 16000;//播放位置更新


    // 返回该事件ID对应的常量名
    public static String stringDefine(int eventId) {
        // Passes this class and the id to the reflection helper, so the result comes from the
        // field names declared here; renaming a constant changes the string returned for its id.
        return TVKReflectUtils.getStaticFieldName(TVKEventId.class, eventId);
    }
}
