/*
 * Colors a list title from per-article config and returns true only when that config was applied.
 * This happens only for a top-timeline news item whose id has an entry carrying both colors. Every
 * other path applies the default text skin and returns false.
 */
@file:JvmName("ListItemTitleColor")

package com.tencent.news.ui.listitem

import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.config.ConfigAccessor.getConfig
import com.tencent.news.utils.text.StringUtil

/**
 * 设置列表中标题的文字颜色
 */
fun applyTitleColor(
    mTitleView: TextView?,
    item: Item?,
    mChannel: String?
): Boolean {
    // A null view also goes to applyTextSkin here.
    if (mTitleView == null || !ListItemUtils2.isNewsTopTimeline(item, mChannel)) {
        SkinHelper.applyTextSkin(mTitleView)
        return false
    }

    // The first entry that matches the item id and has both colors non-empty wins. A missing
    // config or data list also falls back to the default skin.
    val config = getConfig(NewsListTitleColorConfig::class.java)
        ?.data?.firstOrNull {
            ItemClassifier.isSameIdNoLimit(it.article_id, item?.id)
                && it.day_color.isNullOrEmpty().not()
                && it.night_color.isNullOrEmpty().not()
        } ?: kotlin.run {
        SkinHelper.applyTextSkin(mTitleView)
        return false
    }

    val dayColor = StringUtil.parseColorOrZero(config.day_color)
    val nightColor = StringUtil.parseColorOrZero(config.night_color)
    SkinHelper.setTextColors(mTitleView, dayColor, nightColor)
    SkinHelper.resetTextColor(mTitleView)
    return true
}
