/*
 * String keys for querying app and device system information; the interface declares only
 * constants and no methods.
 */
package com.tencent.news.dlplugin.plugin_interface.system;

/**
 * 应用系统信息，通用服务
 */
public interface SystemInfo {

    String DEVICE_INFO = "device_info";
    String MID_INFO = "mid_info";
    String DEBUG_STATE = "debug_state";
    String USER_AGENT = "user_agent";
    String WEB_USER_AGENT = "web_user_agent";
    String TEXT_MODEL = "text_model";
    String APP_ID = "app_id";
    String OMGID = "omgid";
    String CACHE_ROOT = "cache_root";
    /**
     * Unlike the other keys, this value equals its mixed-case constant name rather than a
     * lower-case form.
     */
    String LocalChllistLocation = "LocalChllistLocation";
    String OEM_GOOGLE_PLAY = "oem_google_play";//是否定制google_play编译
    String TTS_AUTH_KEY = "tts_auth_key";
}
