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

    val configs = listOf(
        WwConfigInfo(
            functionName = "wuwei_ww_android_remoteValue",
            tableName = "ww_wuwei_ww_android_remoteValue",
            clz = WuWeiRemoteValuesConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true,
            simpleKeyList = listOf(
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
            functionName = "wuwei_ww_app_commonValue",
            tableName = "ww_wuwei_ww_app_commonValue",
            clz = WuWeiCommonValuesConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_force_sp_white_list",
            tableName = "ww_wuwei_ww_force_sp_white_list",
            clz = SpWhiteListConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_gray_version_exp",
            tableName = "wwinit_stage_configs",
            clz = WuWeiGrayVersionExpConfig::class.java,
            removeIfNotCare = true,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_reliable_host_set",
            tableName = "ww_wuwei_ww_reliable_host_set",
            clz = ReliableUriKVConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_special_density_map",
            tableName = "ww_wuwei_ww_special_density_map",
            clz = SpecialDensityMapConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "app_config_update_ver",
            tableName = "ww_app_config_update_ver",
            clz = AppConfigUpdateVer::class.java,
            removeIfNotCare = false,
            printDebugLog = true,
            isJsonObj = false,
        ),
        WwConfigInfo(
            functionName = "care_video_detail_entrance_config_",
            tableName = "ww_care_video_detail_entrance_config_",
            clz = CongressConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = true,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName  = "wuwei_ww_lottile_vip_config",
            tableName = "ww_wuwei_ww_lottile_vip_config",
            clz = VipLottieConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true,
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_picshowtype_itemcount",
            tableName = "wwinit_stage_configs",
            clz = PicShowTypeBlockConfig::class.java,
            removeIfNotCare = true,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_hippy_page_prerequest",
            tableName = "ww_wuwei_ww_hippy_page_prerequest",
            clz = HippyPagePreRequestConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_hippy_res_predownload",
            tableName = "ww_wuwei_ww_hippy_res_predownload",
            clz = HippyResPreDownloadConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),

        WwConfigInfo(
            functionName = "wuwei_ww_app_gaokao_share",
            tableName = "ww_wuwei_ww_app_gaokao_share",
            clz = ShareDescMapConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "secondary_navigation_rank_tips",
            tableName = "ww_secondary_navigation_rank_tips",
            clz = ChannelRecommendConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_actionbar_6220_android",
            tableName = "ww_wuwei_ww_actionbar_6220_android",
            clz = ActionBarRemoteStyle::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_actionbar_buttonstyle_6280_android",
            tableName = "ww_wuwei_ww_actionbar_buttonstyle_6280_android",
            clz = ButtonStyleConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_actionbar_listbar_6280_android",
            tableName = "ww_wuwei_ww_actionbar_listbar_6280_android",
            clz = ListBarConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_avatar_frame_config",
            tableName = "ww_wuwei_ww_avatar_frame_config",
            clz = PortraitFrameConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_user_flag_v_size_6200",
            tableName = "ww_wuwei_ww_user_flag_v_size_6200",
            clz = VipLabelSizeConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_user_v_flag_6180",
            tableName = "ww_wuwei_ww_user_v_flag_6180",
            clz = VipResourceConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_news_top_jump",
            tableName = "ww_wuwei_ww_news_top_jump",
            clz = WuWeiNewsTopJumpConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),

        //wuwei_ww_app_novel_common_config
        WwConfigInfo(
            functionName = "wuwei_ww_app_novel_common_config",
            tableName = "ww_wuwei_ww_app_novel_common_config",
            clz = NovelCommonConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true,
            simpleKeyList = listOf(
                "channelGuideLastReadStart",
                "channelGuideLastReadEnd"
            )
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_tn_buddy_tool_config",
            tableName = "ww_wuwei_ww_app_tn_buddy_tool_config",
            clz = TNBuddyConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = true,
            isJsonObj = false
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_audio_banners_v2",
            tableName = "ww_wuwei_ww_audio_banners_v2",
            clz = AudioBannersConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_content_click_interface_2_beacon_mapping",
            tableName = "ww_wuwei_ww_content_click_interface_2_beacon_mapping",
            clz = BeaconMappingConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_news_list_title_color",
            tableName = "wwinit_stage_configs",
            clz = NewsListTitleColorConfig::class.java,
            removeIfNotCare = true,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_android_short_cut_scheme_map",
            tableName = "ww_wuwei_ww_android_short_cut_scheme_map",
            clz = ShortCutMapping::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            "wuwei_ww_zan_skin_config",
            tableName = "ww_wuwei_ww_zan_skin_config",
            clz =ZanButtonSkinConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            "zan_skin_config_new",
            tableName ="ww_zan_skin_config_new",
            clz = ZanButtonSkinNewConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_audio_common_config",
            tableName = "ww_wuwei_ww_audio_common_config",
            clz = AudioCommonConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_hot_spot_channel_list",
            tableName = "ww_wuwei_ww_hot_spot_channel_list",
            clz = HotSpotChannelListConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_wx_tts_model_list",
            tableName = "ww_wuwei_ww_wx_tts_model_list",
            clz = WxTtsModelList::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_comment_activity_placeholder",
            tableName = "ww_wuwei_ww_comment_activity_placeholder",
            clz = CommentActivityWuweiConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_hippy_configs",
            tableName = "ww_wuwei_ww_app_hippy_configs",
            clz = HippyWuweiConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_dynamic_cell_mapping",
            tableName = "ww_wuwei_ww_dynamic_cell_mapping",
            clz = DynamicCellMappingConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_hippy_cell_preload",
            tableName = "ww_wuwei_ww_hippy_cell_preload",
            clz = HippyCellPreloadConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_live_theme",
            tableName = "ww_wuwei_ww_app_live_theme",
            clz = LiveTabBackgroundConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_live_widget_config",
            tableName = "ww_wuwei_ww_app_live_widget_config",
            clz = LiveFloatWidgetConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = true,
            isJsonObj = false
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_web_channel_config",
            tableName = "ww_wuwei_ww_app_web_channel_config",
            clz = WebChannelConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "app_publish_alert_config",
            tableName = "ww_app_publish_alert_config",
            clz = AppCreationDialogConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = true,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "app_weibo_publish_port_config",
            tableName = "ww_app_weibo_publish_port_config",
            clz = PubEntranceWuweiConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_article_type_map_config",
            tableName = "ww_wuwei_ww_app_article_type_map_config",
            clz = CmsArticleMapConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_redirect_scheme_inherit_param",
            tableName = "ww_wuwei_ww_app_redirect_scheme_inherit_param",
            clz = RedirectSchemeInheritParam::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_routing_table",
            tableName = "ww_wuwei_ww_routing_table",
            clz = RoutingTableConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_channel_config",
            tableName = "ww_wuwei_ww_app_channel_config",
            clz = AppChannelConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_channel_label",
            tableName = "ww_wuwei_ww_app_channel_label",
            clz = ChannelLabelPicConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = false
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_channel_visibility_version_control",
            tableName = "wwinit_stage_configs",
            clz = ChannelVisibilityConfig::class.java,
            removeIfNotCare = true,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_tag_channels",
            tableName = "ww_wuwei_ww_app_tag_channels",
            clz = TagForChannelMapConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_event_detail_bullet_screen_config",
            tableName = "ww_wuwei_ww_event_detail_bullet_screen_config",
            clz = DanmuWuWeiConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_user_growth_config",
            tableName = "ww_wuwei_ww_app_user_growth_config",
            clz = UserGrowthConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_user_center_top_background",
            tableName = "ww_wuwei_ww_app_user_center_top_background",
            clz = WuWeiUserCenterTopBgConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_user_feed_back_config_new",
            tableName = "ww_wuwei_ww_app_user_feed_back_config_new",
            clz = WuWeiDetailFbConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_guest_background_setting",
            tableName = "ww_wuwei_ww_guest_background_setting",
            clz = GuestSkinConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_long_video_config",
            tableName = "ww_wuwei_ww_app_long_video_config",
            clz = WuWeiLongVideoConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_video_module_config",
            tableName = "ww_wuwei_ww_app_video_module_config",
            clz = VideoModuleConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = true,
            isJsonObj = false
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_video_app_layer",
            tableName = "ww_wuwei_ww_video_app_layer",
            clz = VideoAppLayerConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_video_floating_layer",
            tableName = "ww_wuwei_ww_video_floating_layer",
            clz = FloatLayerInfo::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_app_web_offline_switch",
            tableName = "ww_wuwei_ww_app_web_offline_switch",
            clz = WebOfflineSwitch::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "app_724channel_screennew",
            tableName = "ww_app_724channel_screennew",
            clz = Filter724WuweiConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "daily_customized_tags",
            tableName = "ww_daily_customized_tags",
            clz = PostWuweiConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_like_toast_config",
            tableName = "ww_wuwei_ww_like_toast_config",
            clz = LikeToastConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = true,
            isJsonObj = true
        ),
        WwConfigInfo(
            functionName = "wuwei_ww_notify_guide_config_6590",
            tableName = "ww_wuwei_ww_notify_guide_config_6590",
            clz = NotifyGuideWuWeiConfig::class.java,
            removeIfNotCare = false,
            printDebugLog = false,
            isJsonObj = true
        ),
    )
}
