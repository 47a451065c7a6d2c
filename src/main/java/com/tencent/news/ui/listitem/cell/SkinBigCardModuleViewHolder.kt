/*
 * A view holder that binds a skin big card: the header gets the item entity, and the background
 * image is loaded or hidden based on a skin config looked up from the item's show type. The bind
 * entry points (onBindContent and bindData) both go through bindBigCardItem. bindViews handles the
 * background separately, and onBindHolderExtra reports an exposure for each bound news item.
 */
package com.tencent.news.ui.listitem.cell

import android.view.View
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.R
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.findSkinConfigById
import com.tencent.news.ui.listitem.view.SkinBigCardHeader

/**
 * 皮肤大卡 ViewHolder
 * 继承自 BaseTofuBlockViewHolder
 * 在 bindViews 中通过 SkinHelper 显示皮肤背景
 */
class SkinBigCardModuleViewHolder(view: View) : BaseTofuBlockViewHolder<SkinBigCardItem>(view) {

    // ---------- header view ----------
    val headerView: SkinBigCardHeader by lazy {
        // The header is looked up once, on first access, and reused on later binds.
        view.findViewById<SkinBigCardHeader>(R.id.big_card_header)
    }

    override fun onBindContent(e: ListItemHolder) {
        // A null holder data passes through the nullable cast and reaches bindBigCardItem as null.
        bindBigCardItem(e as SkinBigCardItem?)
    }

    override fun onBindHolderExtra(holder: BaseViewHolder<*>, e: ListItemHolder?, viewType: String, position: Int) {
        super.onBindHolderExtra(holder, e, viewType, position)
        val item = (e as? NewsListItem)?.getItem()
        // The exposure is reported only when the data is a NewsListItem with a non-null item.
        if (item != null) {
            ListExposureReporter().reportExposure(holder.itemView, item)
        }
    }

    override fun bindViews() {
        val item = getCurrentData()
        val showType = item?.item?.showType ?: ""

        // 1. 通过 BigCardSkinHelper 查找皮肤配置
        val config = findSkinConfigById(showType)

        // 2. 如果配置了日间背景图，设置皮肤背景
        if (!config?.bgUrlDay.isNullOrBlank()) {
            // The night image falls back to the day URL, so a config with only bgUrlDay set shows
            // the same image in both modes.
            val nightBgUrl = config?.bgUrlNight ?: config?.bgUrlDay
            SkinHelper.loadImageWithDefault(
                bgImg,
                config?.bgUrlDay,
                nightBgUrl,
                0
            )
            bgImg.run {
                // Visibility is written only when it differs, which avoids redundant updates on
                // rebinds.
                if (visibility != View.VISIBLE) visibility = View.VISIBLE
            }
        } else {
            // 没有皮肤，隐藏背景图（如果有）
            bgImg.run {
                if (visibility != View.GONE) visibility = View.GONE
            }
        }
    }

    override fun bindData(e: SkinBigCardItem?) {
        bindBigCardItem(e)
    }

    /**
     * 绑定 Header 数据
     * 获取 item 实体对象，通过 SkinBigCardHeader.setData 完成绑定
     */
    fun bindBigCardItem(item: SkinBigCardItem?)
    {
        // The base class binds first, before the header is updated.
        super.bindData(item)
        // 获取 item 实体对象
        val itemEntity = item?.item
        // With a null item or entity the header is not touched and keeps whatever it showed
        // before.
        if (itemEntity != null) {
            headerView.setData(itemEntity)
        }
    }


    override fun allowClick(): Boolean {
        // Clicks on this card are refused by the holder.
        return false
    }
}
