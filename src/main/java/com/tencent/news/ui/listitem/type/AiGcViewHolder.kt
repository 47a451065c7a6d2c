/*
 * Shows a list item block of related questions for an Item, with a day/night icon, a remotely
 * configurable heading and a background image. The views are looked up lazily, and init attaches
 * the adapter and decoration and sets up full-exposure reporting once per holder. setItemData
 * hides the block first, then fills it only when both config switches allow it and the item has a
 * non-empty question list.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.graphics.PointF
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.remotevalue.RemoteValues

class AiGcViewHolder(context: Context) : AbsListViewItem(context) {

    private val container: ConstraintLayout by lazy { itemView.findViewById(ResIds.container) }
    private val icon: AsyncImageView by lazy { itemView.findViewById(ResIds.icon) }
    private val assist: AsyncImageView by lazy { itemView.findViewById(ResIds.assist) }
    private val title: TextView by lazy { itemView.findViewById(ResIds.title) }
    private val recyclerView: RecyclerView by lazy { itemView.findViewById(ResIds.recycler_view) }

    private val adapter: AiGcAdapter by lazy { AiGcAdapter() }
    private val decoration: AiGcDecoration by lazy { AiGcDecoration() }

    /**
     * Read once per holder from the client experiment value, falling back to the built-in heading
     * text.
     */
    private val titleRes: String by lazy {
        RemoteValues.getClientExpValue("news_detail_ai_gc_title", "你可能还想了解：")
    }

    private val shiply: String by lazy { "https://res-cdn.example/reshub/android" }
    private val iconRes: String by lazy { "${shiply}/commonfile/20240702200624/Production/stars_rj.png" }
    private val iconNightRes: String by lazy { "${shiply}/commonfile/20240702200630/Production/stars_yj.png" }

    override fun canClickRootView(): Boolean = false

    init {
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(decoration)
        // Focus point (1, 1) is the bottom-right corner, so a cropped background keeps that corner
        // in view.
        assist.hierarchy.setActualImageFocusPoint(PointF(1.0F, 1.0F))
        itemView.reportExposureFull("em_mod_news_sis", false, true)
    }

    override fun getLayoutId(): Int = NewsListResourceIds.ai_gc_view_holder

    override fun setItemData(item: Item?, newsListItem: String?, filterPos: Int) {
        super.setItemData(item, newsListItem, filterPos)
        // Holders are reused, so hiding first means every early return leaves no stale questions
        // visible.
        container.visibility = View.GONE

        // The extend switch counts as on when it is absent.
        if (!AppConfig.isEnabled("enable_aigc_chat") || !AppConfig.getBoolean("enable_aigc_extend", true)) return
        val data = item?.relatedExtQuestions ?: return
        if (data.isEmpty()) return
        container.visibility = View.VISIBLE
        SkinHelper.loadImageWithDefault(icon, iconRes, iconNightRes, 0)

        title.text = titleRes
        // Runs later on the view's queue and reads the holder's item at that moment.
        assist.post { loadBackgroundImage()}
        adapter.updateQuestions(item, data)
    }

    private fun loadBackgroundImage() {
        assist.setUrl(item?.extraProperty?.get("bgImage"), ImageType.LIST_IMAGE, 0)
    }

    companion object
}
