/*
 * Maps numeric ad-location codes to AdIndex property references and checks codes against fixed
 * groups. Applying a registry value to an AdIndex instance gives that location's AdLoc, or null.
 * The registry, the private code set and the lists in the two check functions are separate
 * literals, so a new code must be added to each group that should match it. Nothing here changes
 * after initialization.
 */
package com.tencent.news.core.tads.constants

import com.tencent.news.core.tads.model.AdIndex
import com.tencent.news.core.tads.model.AdLoc

/**
 * 新闻侧的广告位列表id
 */
object AdLoid {
    /**
     * 所有的广告位
     */
    val adLocRegistry: Map<Int, AdIndex.() -> AdLoc?> = mapOf(
        0 to AdIndex::splash,
        1 to AdIndex::stream,
        2 to AdIndex::pic,
        5 to AdIndex::comment,
        10 to AdIndex::rel_reading,
        11 to AdIndex::album,
        132 to AdIndex::push_video_landing_stream,
        133 to AdIndex::vertical_recommend,
        13 to AdIndex::list_banner,
        16 to AdIndex::choice,
        17 to AdIndex::rel_reading_top,
        19 to AdIndex::rel_reading_bottom,
        20 to AdIndex::special_topic,
        22 to AdIndex::video_topic_stream,
        23 to AdIndex::hot_selection,
        27 to AdIndex::subject_banner,
        29 to AdIndex::companion,
        31 to AdIndex::topic_select,
        32 to AdIndex::dynamic_content,
        33 to AdIndex::vertical_video_stream,
        38 to AdIndex::bottom_float_ad,
        39 to AdIndex::tab_float_ad,
        40 to AdIndex::search_list,
        41 to AdIndex::companion_detail,
        43 to AdIndex::topic_comment,
        44 to AdIndex::topic_recommend,
        46 to AdIndex::subject_top_banner,
        48 to AdIndex::video_comment,
        51 to AdIndex::selected_list,
        61 to AdIndex::topic_top_ad,
        65 to AdIndex::brand_blind_box,
        66 to AdIndex::audio_top_cover,
        67 to AdIndex::audio_rel_reading,
        78 to AdIndex::reward_ad,
        79 to AdIndex::event_bot_stream,
        84 to AdIndex::long_video_content,
        85 to AdIndex::slideshow,
        86 to AdIndex::brief_bot_stream,
        90 to AdIndex::tag_collection,
        93 to AdIndex::article_floating_banner,
        94 to AdIndex::origin_recommend,
        96 to AdIndex::underline_word,
        98 to AdIndex::article_ad,
        102 to AdIndex::event_bot_banner,
        105 to AdIndex::vertical_video_ad_card,
        107 to AdIndex::subject_float_ad,
        110 to AdIndex::news_724_invest_ad,
        113 to AdIndex::push_rec_stream,
        1000 to AdIndex::rear_live,
        1001 to AdIndex::bottom_rear_live,
        1002 to AdIndex::pause_live,
        125 to AdIndex::list_oly_pendant,
        126 to AdIndex::pic_bot_oly_pendant,
        127 to AdIndex::video_bot_oly_pendant,
        129 to AdIndex::game_reserve_card_ad,
        130 to AdIndex::vertical_full_screen_stream,
        134 to AdIndex::plugin_video_landing_stream,
    )

    /**
     * 广告位 code 集合
     */
    private val adLocCodes: Set<Int> = setOf(
        1,   // 信息流
        10,  // 详情页相关阅读
        11,  // 专辑
        132,  // 个推落地页
        134,  // 插件落地页
        133,  // 垂类推荐
        13,  // 列表页Banner
        33,  // 竖版视频流
        130,  // 竖版全屏流
        51,  // 精选列表
        79,  // 热点事件底部信息流
        84,  // 长视频内容
        90,  // 标签集合 Tag Collection
        110,  // 7x24 投资广告
        113,  // 推送推荐信息流
    )

    /**
     * Answers only from the private adLocCodes set, which holds just part of the registry's keys.
     * For example, 1 returns true, while 0 is a registry key but returns false.
     */
    fun containsAdLocCode(locCode: Int): Boolean {
        return adLocCodes.contains(locCode)
    }

    /**
     * 信息流与列表 banner 广告位
     */
    fun isSpecialTopicLoc(loc: Int): Boolean {
        // Builds a new two-element list on each call and scans it. For example, 13 returns true,
        // while 33 returns false even though 33 is in adLocCodes.
        return listOf(
            1,   // 信息流
            13,  // 列表 banner
        ).contains(loc)
    }

    /**
     * 落地页与专辑广告位
     */
    fun isSpecialLoc(loc: Int): Boolean {
        // Uses the same per-call list check with three codes. All three are also in adLocCodes, so
        // any code accepted here also passes containsAdLocCode, while 1 and 13 pass only that one.
        return listOf(
            134,  // 插件落地页广告
            132,  // 个推落地页广告
            11,   // 专辑广告
        ).contains(loc)
    }
}
