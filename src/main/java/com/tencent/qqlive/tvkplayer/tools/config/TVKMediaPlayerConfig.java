package com.tencent.qqlive.tvkplayer.tools.config;

/**
 * The player's tunable settings. A value of 0 leaves the player engine's own default.
 */
public class TVKMediaPlayerConfig {

    public static class PlayerConfig {
        /** Buffered duration (ms) an ad video gathers before it starts; 0: engine default. */
        public static int buffer_pool_ad = 0;
        /** Buffering time (ms) after which an ad video counts as stuck; 0: engine default. */
        public static int buffer_timeout_for_ad_ms = 0;
        /** Whether the player plays the ads of a video (pre-roll etc.); the app switches it. */
        public static boolean is_ad_on = true;
        /** Seconds the player waits for the ad answer of an online video. */
        public static int get_ad_timeout_sec = 5;
        /** Seconds the player waits for the ad answer of a downloaded (offline) video. */
        public static int offline_get_ad_timeout_sec = 3;
        /** Whether the asset player plays through the local download proxy (when it is loaded). */
        public static boolean qqlive_asset_player_use_proxy = true;

        // Codecs and their players; a "*_player" value names the player ("auto", "self" or "system")
        // and may add the decoder after an underscore ("self_soft", "self_hard").
        /** Whether HEVC streams are asked for. */
        public static boolean enable_hevc = true;
        /** Whether AVS3 streams are asked for. */
        public static boolean enable_avs3 = false;
        /** Whether VVC streams are asked for. */
        public static boolean enable_vvc = false;
        /** Whether AV1 streams are asked for. */
        public static boolean enable_av1 = false;
        /** Whether an AV1 play error takes a retry slot of its own (AV1 off on retry). */
        public static boolean enable_av1_error_retry = true;
        /** Whether AV1 may use a hardware decoder; else software only. */
        public static boolean enable_av1_hardware_decoder = false;
        /** Player for live HEVC streams. */
        public static String live_hevc_player = "auto";
        /** Player for VVC streams. */
        public static String vvc_player = "self";
        /** Whether a VVC play error is retried with VVC off. */
        public static boolean is_need_retry_after_vvc_failed = true;
        /** Whether live streams may play on the SDK's own player. */
        public static boolean live_use_self_player = true;
        /** Whether a live FLV error is retried with FLV off. */
        public static boolean enable_live_flv_downward_retry = true;
        /** Whether HDR streams are asked for. */
        public static boolean hdr_enable = true;
        /** Whether the HDR10 enhance stream may be decoded. */
        public static boolean hdr_enhance_decode_enable = false;
        /** Whether on-demand HDR Vivid streams are asked for. */
        public static boolean enable_vod_hdr_vivid = false;
        /** Whether high frame rate streams are asked for. */
        public static boolean high_fps_enable = true;
        /** Whether media-lab VR videos are asked for. */
        public static boolean enable_medialab_vr = false;
        /** Whether the device plays Dolby audio streams. */
        public static boolean is_support_dolby_audio = false;

        // DRM
        /** Whether live ChaCha20-encrypted streams are asked for. */
        public static boolean live_chacha20_enable = true;
        /** Whether live Widevine streams are asked for. */
        public static boolean live_widevine_drm_enable = false;
        /** Whether China DRM 2.0 may run at security level L1. */
        public static boolean china_drm_2_0_l1_enable = false;
        /** Device models (comma-separated) on which Widevine L1 is not used. */
        public static String widevine_l1_model_black_list = "";
        /** Whether the DRM decoder is used only from the first encrypted packet on. */
        public static boolean enable_use_drm_decoder_until_first_encrypted_packet = false;

        // Engine options
        /** Audio/video sync strategy handed to the engine; 0: engine default. */
        public static int audio_avsync_strategy = 0;
        /** Audio latency limit (ms) with a Bluetooth output. */
        public static long bluetooth_latency_threshold_ms = 500L;
        /** Audio latency limit (ms) with other outputs. */
        public static long non_bluetooth_latency_threshold_ms = 200L;
        /** Audio latency limit (ms) with other outputs on Huawei devices. */
        public static long non_bluetooth_latency_threshold_ms_for_huawei = 200L;
        /** Whether frames are dropped by the screen refresh rate. */
        public static boolean enable_drop_frame_by_screen_refresh_rate = false;
        /** Whether the video frame rate adapts to the screen. */
        public static boolean enable_video_adaptive_framerate = false;
        /** Frame rate under which adaptive frame rate stops. */
        public static float low_frame_rate_threshold = 15f;
        /** Frame drop rate over which adaptive frame rate starts. */
        public static float high_frame_drop_rate_threshold = 0.1f;
        /** The same four settings for AV1 streams. */
        public static boolean av1_enable_drop_frame_by_screen_refresh_rate = false;
        public static boolean av1_enable_video_adaptive_framerate = false;
        public static float av1_low_frame_rate_threshold = 15f;
        public static float av1_high_frame_drop_rate_threshold = 0.1f;
        /** Whether the first frame is drawn when the surface changes while paused. */
        public static boolean enable_first_frame_render_when_paused = true;
        /** Whether the decoder is reset when the definition switches. */
        public static boolean reset_decoder_on_def_switch = false;
        /** Largest audio/video pts gap (ms) that a seek aligns; 0: engine default. */
        public static int seek_av_pts_align_max_threshold_ms = 0;
        /** Whether the engine's seek within a segment fix is on. */
        public static boolean enable_segment_internal_fix = false;
        /** Whether the first-segment discontinuity fix for live HLS is on. */
        public static boolean enable_ffmpeg_live_hls_first_segment_discontinuity_fix = false;
        /** HLS tags (comma-separated) that the engine reports back for live streams. */
        public static String live_hls_tag_array_list = "";
        /** Engine thread priorities; 0: engine default. */
        public static int tp_core_work_thread_priority = 0;
        public static int tp_core_demux_thread_priority = 0;
        public static int tp_core_video_decode_thread_priority = 0;
        public static int tp_core_audio_decode_thread_priority = 0;
        public static int tp_core_audio_render_thread_priority = 0;
        /** Priority of the SDK's own worker threads. */
        public static int tvk_thread_priority_after_modification = 0;
        /** Period (ms) of the render monitor; 0: off. */
        public static long render_monitor_period_ms = 0L;

        // Post processing
        /** Whether the audio effect (Sona) processor may run. */
        public static boolean enable_sona_process = false;
        /** Device models (comma-separated) on which the audio effect processor is off. */
        public static String sona_process_blacklist = "";
        /** Device models (comma-separated) on which the video post processor is off. */
        public static String is_in_new_monet_blacklist = "";
        /** Whether TVM super resolution may run. */
        public static boolean enable_tvm_super_resolution = false;
        /** Device models (comma-separated) on which TVM super resolution is off. */
        public static String tvm_super_resolution_device_black_list = "";
        /** Chips (comma-separated) on which TVM super resolution may run. */
        public static String tvm_super_resolution_chip_white_list = "";
        /** Whether the TVM module shares its texture. */
        public static boolean enable_monet_tvm_shared_texture = false;
        public static String monet_tvm_shared_texture_black_list = "";
        /** Whether the post processor sets the buffers' geometry. */
        public static boolean enable_monet_set_buffers_geometry = false;
        public static String monet_set_buffers_geometry_black_list = "";
        /** Device models and makers (comma-separated) on which the picture is not cropped. */
        public static String crop_black_list = "";
        public static String crop_manufacturer_black_list = "";
        /** Timeout (ms) of the module info request. */
        public static int fetch_remote_config_timeout_ms = 10000;

        // Engine options sent at open (see qqliveasset/player/params)
        public static boolean enable_accurate_seek = true;
        public static boolean enable_release_mediacodec = false;
        /** Buffered duration (ms) before play starts, and buffering time (ms) counted as stuck; 0: engine default. */
        public static long vod_buffer_duration_ms = 0L;
        public static long live_buffer_duration_ms = 0L;
        public static long buffering_timeout_ms = 0L;
        /** Engine buffer strategy id; 0: engine default. */
        public static int buffer_strategy = 0;
        public static boolean enable_reduce_live_latency = false;
        /** Demuxer types to try, in order, comma-separated ("" : engine default). */
        public static String demuxer_type_list = "";
        /** SEI uuids the engine hands back, comma-separated. */
        public static String customized_sei_uuid_list = "";
        public static boolean enable_seamless_switch_data_source = false;
        public static boolean enable_audio_track_smooth_switch = false;
        public static boolean enable_cdn_url_retry_when_connect_download_proxy_refused = true;
        /** Bytes the flv demuxer probes at a live start; 0: engine default. */
        public static long live_flv_probe_size_byte = 0L;

        // Reports; a sample ratio is in percent
        public static boolean enable_feitian_report = false;
        public static float feitian_report_sample_ratio = 0f;
        public static boolean enable_feitian_drm_report = false;
        public static float feitian_drm_report_sample_ratio = 0f;
        public static boolean enable_feitian_decoding_performance_report = false;
        public static float feitian_decoding_performance_report_sample_ratio = 0f;
        public static boolean enable_feitian_init_mediacodec_report = false;
        public static float feitian_init_mediacodec_report_sample_ratio = 0f;
        public static boolean enable_feitian_adaptive_defn_state_report = false;
        public static boolean enable_feitian_effect_report = false;
        public static boolean enable_live_period_report = false;
        public static float live_period_report_sample_ratio = 0f;
        public static boolean enable_medialab_vr_report = false;
        public static boolean enable_da_v_report = false;
        public static float da_v_report_sample_rate = 0f;
        public static boolean enable_polling_report = false;
        public static boolean enable_report_report_info_from_app = false;
        /** Shortest second-buffering (ms) that is reported. */
        public static long report_second_buffer_min_interval_ms = 1000L;
        /** DRM launch gaps (ms) over which a log is reported. */
        public static long drm_log_report_player_preparing_to_drm_preparing_threshold_ms = 5000L;
        public static long drm_log_report_drm_prepared_to_player_prepared_threshold_ms = 5000L;
    }
}
