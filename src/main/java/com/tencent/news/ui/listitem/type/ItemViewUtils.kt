/*
 * Stateless helpers that bind an item's category icon and its custom title onto existing views.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListLayouts

/**
 * 新闻条目视图处理工具
 */
object ItemViewUtils {
    /**
     * 绑定类型图标
     */
    @JvmStatic
    fun bindTypeIcon(view: ImageView, item: Item) {
        // Checks run in this order and the first match wins, so an item that is both an evening
        // post and a hot-rank scene shows the evening icon. Visibility is written only when it
        // differs.
        if (ItemClassifier.isMorningPost(item)) {
            view.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
            view.setImageResource(NewsListLayouts.MORNING_POST_ICON)
        } else if (ItemClassifier.isEveningPost(item)) {
            view.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
            view.setImageResource(NewsListLayouts.EVENING_POST_ICON)
        } else if (ItemClassifier.is724SceneType(item)) {
            view.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
            view.setImageResource(NewsListLayouts.SCENE_724_ICON)
        } else if (ItemClassifier.isPostScene(item)) {
            view.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
            view.setImageResource(NewsListLayouts.POST_SCENE_ICON)
        } else if (ItemClassifier.isHotRankScene(item)) {
            view.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
            view.setImageResource(NewsListLayouts.HOT_RANK_ICON)
        } else {
            // An item in none of the five categories hides the icon with GONE, which also frees
            // its layout space.
            view.apply { if (visibility != View.GONE) visibility = View.GONE }
        }
    }

    /**
     * 绑定标题
     */
    @JvmStatic
    fun bindTitle(view: TextView, item: Item) {
        view.text = item.getCustomTitle()
        // Text style is reset on each bind, right after the title is set.
        ViewUtils.resetTextStyle(view)
    }
}
