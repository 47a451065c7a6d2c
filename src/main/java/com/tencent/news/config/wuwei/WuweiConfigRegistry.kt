/*
 * Declares, as one read-only list, every remote config entry: the key it is fetched by, the local
 * file it is stored under, the class its JSON maps to, and the flags that steer how it is loaded.
 * The object holds no logic of its own; it only builds the list. A Kotlin object initializes on
 * first access, so the list is built once, the first time configs or the object is touched. List
 * order is the declaration order below.
 */
package com.tencent.news.config.wuwei

import com.tencent.news.VideoModuleConfig
import com.tencent.news.actionbar.barcreator.ActionBarRemoteStyle
import com.tencent.news.actionbar.barcreator.ButtonStyleConfig
import com.tencent.news.actionbar.barcreator.ChannelRecommendConfig
import com.tencent.news.actionbar.barcreator.ListBarConfig
import com.tencent.news.actionbar.barcreator.ZanButtonSkinConfig
import com.tencent.news.actionbar.barcreator.ZanButtonSkinNewConfig
import com.tencent.news.audio.list.pojo.AudioCommonConfig
import com.tencent.news.audio.list.pojo.HotSpotChannelListConfig
import com.tencent.news.audio.list.pojo.WxTtsModelList
import com.tencent.news.biz_724.api.storage.Filter724WuweiConfig
import com.tencent.news.biz_724.api.storage.PostWuweiConfig
import com.tencent.news.channel.config.AppChannelConfig
import com.tencent.news.config.AppConfigUpdateVer
import com.tencent.news.config.PicShowTypeBlockConfig
import com.tencent.news.congress.CongressConfig
import com.tencent.news.debug.tnbuddy.TNBuddyConfig
import com.tencent.news.hippy.config.wuwei.DynamicCellMappingConfig
import com.tencent.news.hippy.config.wuwei.HippyCellPreloadConfig
import com.tencent.news.hippy.config.wuwei.HippyWuweiConfig
import com.tencent.news.hippy.framework.core.opt.wuwei.HippyPagePreRequestConfig
import com.tencent.news.hippy.framework.core.opt.wuwei.HippyResPreDownloadConfig
import com.tencent.news.kkvideo.view.FloatLayerInfo
import com.tencent.news.kkvideo.view.VideoAppLayerConfig
import com.tencent.news.landing.WuWeiNewsTopJumpConfig
import com.tencent.news.live.config.LiveFloatWidgetConfig
import com.tencent.news.live.tab.LiveTabBackgroundConfig
import com.tencent.news.longvideo.WuWeiLongVideoConfig
import com.tencent.news.model.NotifyGuideWuWeiConfig
import com.tencent.news.module.comment.config.CommentActivityWuweiConfig
import com.tencent.news.module.viptype.VipLottieConfig
import com.tencent.news.portrait.config.PortraitFrameConfig
import com.tencent.news.portrait.config.VipLabelSizeConfig
import com.tencent.news.portrait.config.VipResourceConfig
import com.tencent.news.publish.AppCreationDialogConfig
import com.tencent.news.redirect.processor.RedirectSchemeInheritParam
import com.tencent.news.redirect.redirecttype.CmsArticleMapConfig
import com.tencent.news.redirect.update.RoutingTableConfig
import com.tencent.news.share.config.ShareDescMapConfig
import com.tencent.news.shortcuts.ShortCutMapping
import com.tencent.news.submenu.ChannelLabelPicConfig
import com.tencent.news.submenu.ChannelVisibilityConfig
import com.tencent.news.tag.module.controller.TagForChannelMapConfig
import com.tencent.news.tag.module.danmu.DanmuWuWeiConfig
import com.tencent.news.topic.pubweibo.config.PubEntranceWuweiConfig
import com.tencent.news.ui.guest.theme.GuestSkinConfig
import com.tencent.news.ui.listitem.NewsListTitleColorConfig
import com.tencent.news.user.LikeToastConfig
import com.tencent.news.user.WuWeiUserCenterTopBgConfig
import com.tencent.news.user.feedback.storage.WuWeiDetailFbConfig
import com.tencent.news.user.growth.config.wuwei.UserGrowthConfig
import com.tencent.news.utils.config.ReliableUriKVConfig
import com.tencent.news.utils.config.SpecialDensityMapConfig
import com.tencent.news.utils.config.WuWeiCommonValuesConfig
import com.tencent.news.utils.config.WuWeiRemoteValuesConfig
import com.tencent.news.utils.remotevalue.gray.WuWeiGrayVersionExpConfig
import com.tencent.news.utils.sp.SpWhiteListConfig
import com.tencent.news.web.WebOfflineSwitch
import com.tencent.news.webview.WebChannelConfig
import com.tencent.news.widget.nb.view.AudioBannersConfig
import com.tencent.news.wuweiconfig.WwConfigInfo

/**
 * 用于注册五维配置上报的配置项
 */
internal object WuweiConfigRegistry {

    /**
     * Entries follow two storage patterns. Those with isInitStage = true all share the file
     * wwinit_stage_configs; each of the rest uses a file named "ww_" plus its key, so
     * wuwei_ww_routing_table is stored in ww_wuwei_ww_routing_table. isInMemory and batchLoad vary
     * independently. Most entries are false/true; four are true/false, three are true/true, and
     * one is false/false. Only two entries supply mapConfigInitKeys, and two pass key positionally
     * instead of by name. A new entry that keeps the same file-naming pattern stays consistent
     * with the rest.
     */
    val configs = listOf(
        WwConfigInfo(
            key = "wuwei_ww_android_remoteValue",
            file = "ww_wuwei_ww_android_remoteValue",
            configClass = WuWeiRemoteValuesConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true,
            mapConfigInitKeys = listOf(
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
                "android_background_trigger_span"
            ),
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_commonValue",
            file = "ww_wuwei_ww_app_commonValue",
            configClass = WuWeiCommonValuesConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_force_sp_white_list",
            file = "ww_wuwei_ww_force_sp_white_list",
            configClass = SpWhiteListConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_gray_version_exp",
            file = "wwinit_stage_configs",
            configClass = WuWeiGrayVersionExpConfig::class.java,
            isInitStage = true,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_reliable_host_set",
            file = "ww_wuwei_ww_reliable_host_set",
            configClass = ReliableUriKVConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_special_density_map",
            file = "ww_wuwei_ww_special_density_map",
            configClass = SpecialDensityMapConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "app_config_update_ver",
            file = "ww_app_config_update_ver",
            configClass = AppConfigUpdateVer::class.java,
            isInitStage = false,
            isInMemory = true,
            batchLoad = false,
        ),
        WwConfigInfo(
            key = "care_video_detail_entrance_config_",
            file = "ww_care_video_detail_entrance_config_",
            configClass = CongressConfig::class.java,
            isInitStage = false,
            isInMemory = true,
            batchLoad = true
        ),
        WwConfigInfo(
            key  = "wuwei_ww_lottile_vip_config",
            file = "ww_wuwei_ww_lottile_vip_config",
            configClass = VipLottieConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true,
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_picshowtype_itemcount",
            file = "wwinit_stage_configs",
            configClass = PicShowTypeBlockConfig::class.java,
            isInitStage = true,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_hippy_page_prerequest",
            file = "ww_wuwei_ww_hippy_page_prerequest",
            configClass = HippyPagePreRequestConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_hippy_res_predownload",
            file = "ww_wuwei_ww_hippy_res_predownload",
            configClass = HippyResPreDownloadConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),

        WwConfigInfo(
            key = "wuwei_ww_app_gaokao_share",
            file = "ww_wuwei_ww_app_gaokao_share",
            configClass = ShareDescMapConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "secondary_navigation_rank_tips",
            file = "ww_secondary_navigation_rank_tips",
            configClass = ChannelRecommendConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_actionbar_6220_android",
            file = "ww_wuwei_ww_actionbar_6220_android",
            configClass = ActionBarRemoteStyle::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_actionbar_buttonstyle_6280_android",
            file = "ww_wuwei_ww_actionbar_buttonstyle_6280_android",
            configClass = ButtonStyleConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_actionbar_listbar_6280_android",
            file = "ww_wuwei_ww_actionbar_listbar_6280_android",
            configClass = ListBarConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_avatar_frame_config",
            file = "ww_wuwei_ww_avatar_frame_config",
            configClass = PortraitFrameConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_user_flag_v_size_6200",
            file = "ww_wuwei_ww_user_flag_v_size_6200",
            configClass = VipLabelSizeConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_user_v_flag_6180",
            file = "ww_wuwei_ww_user_v_flag_6180",
            configClass = VipResourceConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_news_top_jump",
            file = "ww_wuwei_ww_news_top_jump",
            configClass = WuWeiNewsTopJumpConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),

        //wuwei_ww_app_novel_common_config
        WwConfigInfo(
            key = "wuwei_ww_app_novel_common_config",
            file = "ww_wuwei_ww_app_novel_common_config",
            configClass = NovelCommonConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true,
            mapConfigInitKeys = listOf(
                "channelGuideLastReadStart",
                "channelGuideLastReadEnd"
            )
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_tn_buddy_tool_config",
            file = "ww_wuwei_ww_app_tn_buddy_tool_config",
            configClass = TNBuddyConfig::class.java,
            isInitStage = false,
            isInMemory = true,
            batchLoad = false
        ),
        WwConfigInfo(
            key = "wuwei_ww_audio_banners_v2",
            file = "ww_wuwei_ww_audio_banners_v2",
            configClass = AudioBannersConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_content_click_interface_2_beacon_mapping",
            file = "ww_wuwei_ww_content_click_interface_2_beacon_mapping",
            configClass = BeaconMappingConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_news_list_title_color",
            file = "wwinit_stage_configs",
            configClass = NewsListTitleColorConfig::class.java,
            isInitStage = true,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_android_short_cut_scheme_map",
            file = "ww_wuwei_ww_android_short_cut_scheme_map",
            configClass = ShortCutMapping::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            "wuwei_ww_zan_skin_config",
            file = "ww_wuwei_ww_zan_skin_config",
            configClass =ZanButtonSkinConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            "zan_skin_config_new",
            file ="ww_zan_skin_config_new",
            configClass = ZanButtonSkinNewConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_audio_common_config",
            file = "ww_wuwei_ww_audio_common_config",
            configClass = AudioCommonConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_hot_spot_channel_list",
            file = "ww_wuwei_ww_hot_spot_channel_list",
            configClass = HotSpotChannelListConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_wx_tts_model_list",
            file = "ww_wuwei_ww_wx_tts_model_list",
            configClass = WxTtsModelList::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_comment_activity_placeholder",
            file = "ww_wuwei_ww_comment_activity_placeholder",
            configClass = CommentActivityWuweiConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_hippy_configs",
            file = "ww_wuwei_ww_app_hippy_configs",
            configClass = HippyWuweiConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_dynamic_cell_mapping",
            file = "ww_wuwei_ww_dynamic_cell_mapping",
            configClass = DynamicCellMappingConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_hippy_cell_preload",
            file = "ww_wuwei_ww_hippy_cell_preload",
            configClass = HippyCellPreloadConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_live_theme",
            file = "ww_wuwei_ww_app_live_theme",
            configClass = LiveTabBackgroundConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_live_widget_config",
            file = "ww_wuwei_ww_app_live_widget_config",
            configClass = LiveFloatWidgetConfig::class.java,
            isInitStage = false,
            isInMemory = true,
            batchLoad = false
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_web_channel_config",
            file = "ww_wuwei_ww_app_web_channel_config",
            configClass = WebChannelConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "app_publish_alert_config",
            file = "ww_app_publish_alert_config",
            configClass = AppCreationDialogConfig::class.java,
            isInitStage = false,
            isInMemory = true,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "app_weibo_publish_port_config",
            file = "ww_app_weibo_publish_port_config",
            configClass = PubEntranceWuweiConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_article_type_map_config",
            file = "ww_wuwei_ww_app_article_type_map_config",
            configClass = CmsArticleMapConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_redirect_scheme_inherit_param",
            file = "ww_wuwei_ww_app_redirect_scheme_inherit_param",
            configClass = RedirectSchemeInheritParam::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_routing_table",
            file = "ww_wuwei_ww_routing_table",
            configClass = RoutingTableConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_channel_config",
            file = "ww_wuwei_ww_app_channel_config",
            configClass = AppChannelConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_channel_label",
            file = "ww_wuwei_ww_app_channel_label",
            configClass = ChannelLabelPicConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = false
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_channel_visibility_version_control",
            file = "wwinit_stage_configs",
            configClass = ChannelVisibilityConfig::class.java,
            isInitStage = true,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_tag_channels",
            file = "ww_wuwei_ww_app_tag_channels",
            configClass = TagForChannelMapConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_event_detail_bullet_screen_config",
            file = "ww_wuwei_ww_event_detail_bullet_screen_config",
            configClass = DanmuWuWeiConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_user_growth_config",
            file = "ww_wuwei_ww_app_user_growth_config",
            configClass = UserGrowthConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_user_center_top_background",
            file = "ww_wuwei_ww_app_user_center_top_background",
            configClass = WuWeiUserCenterTopBgConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_user_feed_back_config_new",
            file = "ww_wuwei_ww_app_user_feed_back_config_new",
            configClass = WuWeiDetailFbConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_guest_background_setting",
            file = "ww_wuwei_ww_guest_background_setting",
            configClass = GuestSkinConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_long_video_config",
            file = "ww_wuwei_ww_app_long_video_config",
            configClass = WuWeiLongVideoConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_video_module_config",
            file = "ww_wuwei_ww_app_video_module_config",
            configClass = VideoModuleConfig::class.java,
            isInitStage = false,
            isInMemory = true,
            batchLoad = false
        ),
        WwConfigInfo(
            key = "wuwei_ww_video_app_layer",
            file = "ww_wuwei_ww_video_app_layer",
            configClass = VideoAppLayerConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_video_floating_layer",
            file = "ww_wuwei_ww_video_floating_layer",
            configClass = FloatLayerInfo::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_app_web_offline_switch",
            file = "ww_wuwei_ww_app_web_offline_switch",
            configClass = WebOfflineSwitch::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "app_724channel_screennew",
            file = "ww_app_724channel_screennew",
            configClass = Filter724WuweiConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "daily_customized_tags",
            file = "ww_daily_customized_tags",
            configClass = PostWuweiConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_like_toast_config",
            file = "ww_wuwei_ww_like_toast_config",
            configClass = LikeToastConfig::class.java,
            isInitStage = false,
            isInMemory = true,
            batchLoad = true
        ),
        WwConfigInfo(
            key = "wuwei_ww_notify_guide_config_6590",
            file = "ww_wuwei_ww_notify_guide_config_6590",
            configClass = NotifyGuideWuWeiConfig::class.java,
            isInitStage = false,
            isInMemory = false,
            batchLoad = true
        ),
    )
}
