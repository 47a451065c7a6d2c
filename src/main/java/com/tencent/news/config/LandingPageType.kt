package com.tencent.news.config

/**
 * 落地页类型：scheme 参数 landing_page_type 的取值（写入 item 扩展数据与 intent extras）。
 * 混合落地页分文章与视频两种。
 */
enum class LandingPageType(val type: String) {
    /**
     * 文章混合落地页
     */
    ARTICLE_MIXED("article_mixed"),

    /**
     * 视频混合落地页
     */
    VIDEO_MIXED("video_mixed");

    /**
     * 给定的 landing_page_type 是否为本类型
     */
    fun isMixedType(landingPageType: String?): Boolean = type == landingPageType
}
