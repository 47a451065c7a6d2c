/*
 * Declares the top-level report event IDs as string constants on a source-retained annotation
 * interface. Several IDs are documented as carrying a sub-action from NewsActionSubType, so an
 * event is keyed by an ID from here plus a sub-action value from there. Each value is a
 * compile-time constant inlined into callers.
 */
package com.tencent.news.boss;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation leaves no record in class files, so only the compiler and
 * source tools can see where it is applied.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NewsBossId {

    String boss_news_setup_action = "boss_news_setup_action"; // 设置相关上报, 携带子Action, 见NewsActionSubType
    String boss_news_action_share = "boss_news_action_share"; // 点击“发文章给好友”,“分享新闻”,“复制新闻链接”时上报
    String boss_news_misc_action = "boss_news_misc_action"; // 其他首页操作，上报前会根据用户意图携带不同的子Action，子Action见NewsActionSubType
    /**
     *
     * boss_news_action_collect: 收藏新闻操作, 收藏,取消收藏
     */
    String boss_news_action_collect = "boss_news_action_collect";

    String boss_news_xiaoshipin_action = "boss_news_xiaoshipin_action"; // 小视频频道的埋点

    String boss_user_center_action = "boss_user_center_action"; // 我的Tab相关上报, 携带子Action, 见NewsActionSubType.java内部定义

    String boss_novel_action = "boss_novel_action"; // 小说频道的埋点

    String boss_news_extra_action = "boss_news_extra_action"; // 其他版内事件,上报前会根据用户意图携带不同的子Action, 见NewsActionSubType.java内部定义
    String boss_news_extra_click = "boss_news_extra_click"; // 不能准确识别为boss_news_xxxx_action的上报点击
    String boss_news_part_action = "boss_news_part_action"; // 点击文章内部的各个区域时,上报前会根据用户意图携带不同的子Action,见NewsActionSubType.java内部定义

    String boss_news_share_btn_exp = "boss_news_share_btn_exp"; // 显示分享icon上报
    String boss_news_msgredpoint_exp = "boss_news_msgredpoint_exp"; // 显示消息红点上报
    String boss_news_login_tip_bar_exposure = "boss_news_login_tip_bar_exposure"; // 显示小黄条上报
    /**
     * These two field names carry a boss_ prefix that their values lack, so a comparison sees the
     * shorter value.
     */
    String boss_diffused_after_transmit_exp = "diffused_after_transmit_exp"; //传播后消息盒子红点显示上报
    String boss_diffused_after_transmit_click = "diffused_after_transmit_click"; //传播后消息盒子红点点击上报

    String hot_popup_iffollow_click = "hot_popup_iffollow_click"; // 是否关注热点弹窗上报

    String boss_landpage_channel_action = "boss_landpage_channel_action";//落地页频道埋点

    String boss_article_end_module_exp = "boss_article_end_module_exp";//模块曝光埋点

    String news_live_action = "news_live_action"; // 直播Tab埋点
}
