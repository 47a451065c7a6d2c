/*
 * Configuration bound to a WuWei key, whose Data rows each describe one floating live widget card
 * by ID, image, scheme, jump type and title; legal() decides whether a row is usable.
 */
package com.tencent.news.live.config

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@WuWeiKey("wuwei_ww_app_live_widget_config")
class LiveFloatWidgetConfig : BaseWuWeiConfig<LiveFloatWidgetConfig.Data>() {

    override fun onConfigResolved() {
    }

    inner class Data : WuWeiConfigRow() {

        /**
         * 卡片 ID
         */
        var cms_id: String? = null

        /**
         * 卡片图片 url
         */
        var widget_image: String? = null

        /**
         * 卡片 Schema
         */
        var widget_scheme: String? = null

        /**
         * 卡片跳转方式
         */
        var widget_jump_type: Int? = null

        /**
         * 卡片标题
         */
        var widget_title: String? = null

        /**
         * The title is not checked, and a null jump type counts as 0, so it fails; a row with ID,
         * image and scheme set and jump type 1 passes.
         */
        fun legal() = !cms_id.isNullOrEmpty()
                && !widget_image.isNullOrEmpty()
                && !widget_scheme.isNullOrEmpty()
                && (widget_jump_type ?: 0) > 0
    }
}
