/*
 * Property names for the fields of the "player_quality_dav" beacon event that
 * DavQualityReporter.reportQuality builds. That method reads each name once per report, so
 * changing a value renames the reported field. The names are grouped by the comments below. The
 * value stored under a name is whatever reportQuality pairs with it, which does not always match
 * the metrics field of the same name.
 */
package com.tencent.qqlive.tvkplayer.report.quality.dav;

public class DavReportKeys {
    // init timings
    public static String initStartKey = "init_start";
    public static String initWrapperStartKey = "init_wrapper_start";
    public static String initWrapperEndKey = "init_wrapper_end";
    public static String initEndKey = "init_end";

    /**
     * This name carries metrics.initStart, which is the arrival time of event 10005 for the
     * current playback.
     */
    public static String openPlayerStartKey = "open_player_start";
    public static String cgiStartKey = "cgi_start";
    public static String buildParamsStartKey = "build_params_start";
    public static String lookupLocalCacheStartKey = "lookup_local_cache_start";
    public static String requestSendKey = "request_send";
    public static String receiveResponseKey = "receive_response";
    public static String quickPlayLookupKey = "quick_play_lookup_offline_resource";
    public static String notifyCgiSuccessKey = "notify_cgi_success";
    public static String cgiEndKey = "cgi_end";

    public static String adCgiStartKey = "ad_cgi_start";
    public static String adCgiEndKey = "ad_cgi_end";
    public static String adPrepareStartKey = "ad_prepare_start";
    public static String adOnPreparedKey = "ad_onprepared";
    public static String noAdFinishKey = "no_ad_finish";
    public static String tvkPrepareStartKey = "tvk_prepare_start";

    /**
     * tp cost
     */
    public static String setDataSourceStartKey = "setdatasource_start";
    public static String setDataSourceEndKey = "setdatasource_end";
    public static String tpPrepareStartKey = "tp_prepare_start";
    public static String demuxerPrepareStartKey = "demuxer_prepare_start";
    public static String demuxerFileOpenStartKey = "demuxer_fileopen_start";
    public static String demuxerFileOpenEndKey = "demuxer_fileopen_end";
    public static String demuxerOnPreparedKey = "demuxer_onprepared";

    /**
     * 首包时间
     */
    public static String firstAvPackageKey = "receive_first_avpackage";

    /**
     * 以下为多个上报项
     */
    public static String playerCoreOnPreparedKey = "player_core_onprepared";
    public static String tpPlayerOnPreparedKey = "tpplayer_onprepared";
    public static String tvkOnPreparedKey = "tvk_onprepared";

    public static String assetTypeKey = "asset_type";
    public static String playerTypeKey = "player_type";
    public static String definitionKey = "definition";

    /**
     * 其他标识项
     */
    public static String hasAdKey = "has_ad";
    public static String adTimeoutKey = "ad_timeout";
    public static String useCgiCacheKey = "use_cgi_cache";
    public static String playSceneKey = "play_scene";
    public static String cgiRetryCountKey = "cgi_retry_count";
    /**
     * The only name here that carries a string from the playback event: the cid copied in
     * createMetrics.
     */
    public static String flowIdKey = "flowid";
    public static String playerRetryCountKey = "player_retry_count";
    public static String isPreparedKey = "is_prepared";
    /**
     * The last three names take values read at report time from the app and SDK parameters rather
     * than from playback events.
     */
    public static String appVersionKey = "appversion";
    public static String platformKey = "platform";
    public static String qimei36Key = "qimei36";

    /**
     * Paired in reportQuality with metrics.playerType, which holds the current definition's DRM
     * value from onVideoInfo.
     */
    public static String drmTypeKey = "drm_type";
}
