/*
 * Binds the key/value config to the Android remote values key and lists a fixed set of keys for
 * the init stage. After the inherited parse step builds dataMap, it hands that same map to three
 * consumers in order: the debug config service if one is registered, then MmkvSwitch, then
 * SpWhiteList.
 */
package com.tencent.news.utils.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.config.annotation.InitStageMapKeys;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.debug.DebugConfigApi;
import com.tencent.news.utils.sp.MmkvSwitch;
import com.tencent.news.utils.sp.SpWhiteList;

@InitStageMapKeys(value = {
        "global_timer_report_period",
        "android_enable_fold_adapt_fixed",
        "use_huawei_fold_config",
        "enable_datong_collect",
        "android_use_relative_time_for_stay_time",
        "android_enable_boss_retention_report",
        "enable_beacon_report",
        "android_enable_beacon_fail_report",
        "disable_boss_2_beacon",
        "null",
        "android_enable_recycler_view_pool",
        "android_enable_view_pool_pre_create",
        "cell_group_default_view_type",
        "ipv6_first",
        "lottie_host_url",
        "android_video_download_type_vod",
        "net_report_cgi_list",
        "android_video_download_type_live",
        "android_enable_video_download_p2p_multi_process",
        "android_enable_change_play_manager",
        "android_enable_video_log_all",
        "enable_async_set_cookie",
        "android_background_trigger_span",
})
@SaveConfig
@WuWeiKey(value = "wuwei_ww_android_remoteValue", batchLoad = true)
public class WuWeiRemoteValuesConfig extends WuWeiKVMapConfig<WuWeiKVMapConfig.Data> {

    private static final long serialVersionUID = 2994217965046755797L;

    public WuWeiRemoteValuesConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36906, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onParseFinish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36906, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Must come first so dataMap holds the parsed rows before it is handed on.
        super.onParseFinish();

        // Unlike WuWeiCommonValuesConfig, this looks the service up directly and null-checks it,
        // and it calls resetParams rather than reportParams.
        DebugConfigApi debugConfig = Services.instance().get(DebugConfigApi.class);
        if (debugConfig != null) {
            debugConfig.resetParams(dataMap);
        }
        // Runs whether or not a debug service exists. MmkvSwitch and then SpWhiteList receive the
        // live dataMap reference.
        MmkvSwitch.instance.applyConfig(dataMap);
        SpWhiteList.INSTANCE.updateFromConfig(dataMap);
    }
}
