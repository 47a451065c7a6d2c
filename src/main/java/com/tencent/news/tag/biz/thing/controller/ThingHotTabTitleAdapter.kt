/*
 * A title adapter for the hot-timeline secondary tabs: it uses its own item layout and skips the
 * per-position style update, so titles keep their default style.
 */
package com.tencent.news.tag.biz.thing.controller

import android.content.Context
import com.tencent.news.tag.module.TagResourceIds

/**
 * 热点时间线 二级 tab 适配器
 */
class ThingHotTabTitleAdapter(context: Context) : ThingModuleTitleListAdapter(context) {
    override fun getLayoutRes(): Int {
        return TagResourceIds.thing_title_item_layout_for_hot_tab
    }

    override fun updateTitleStyle(position: Int, title: SingleTitle) {
        // 保持默认标题样式
    }
}
