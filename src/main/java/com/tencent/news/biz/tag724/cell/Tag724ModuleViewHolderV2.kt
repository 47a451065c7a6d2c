/*
 * Binds a 7/24 timeline tag module cell, made of a header with the tag icon and name and three
 * fixed child item slots. onBindContent casts the holder data to Tag724AnimCell and passes it to
 * bindTagModule. bindTagModule shows or hides the header from the item's tag info, then hands the
 * news module's news list to bindItems. bindItems first sets each slot's visibility from the list
 * size, then binds each of the first three items to the slot whose index it matches. All child
 * views are looked up on first access and cached in Lazy fields, which the private getters unwrap.
 */
package com.tencent.news.biz.tag724.cell

import android.view.View
import android.widget.TextView
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.extension.findChildView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper

/**
 * 7/24时间轴TagModule的viewHolder
 */
internal class Tag724ModuleViewHolderV2 constructor(view: View) : BaseNewsViewHolder<Tag724AnimCell>(view) {
    private val tagIconView: Lazy<RoundedAsyncImageView>
    private val tagNameTv: Lazy<TextView>

    private val itemView1: Lazy<Tag724ModuleCellItemView>
    private val itemView2: Lazy<Tag724ModuleCellItemView>
    private val itemView3: Lazy<Tag724ModuleCellItemView>

    /**
     * These constants map list positions 0, 1 and 2 to the three slots; the when in bindItems
     * compares each forEachIndexed index against them.
     */
    private val itemIndex1 = 0
    private val itemIndex2 = 1
    private val itemIndex3 = 2

    /**
     * Each lookup runs through findChildView only on first access, and the result is then reused
     * on every later bind of this holder.
     */
    init {
        tagIconView = lazy { findChildView(ResIds.tagIconViewId, view) as RoundedAsyncImageView }
        tagNameTv = lazy { findChildView(ResIds.tagNameTvId, view) as TextView }
        itemView1 = lazy { findChildView(Biz724IdRes.itemView1Id, view) as Tag724ModuleCellItemView }
        itemView2 = lazy { findChildView(Biz724IdRes.itemView2Id, view) as Tag724ModuleCellItemView }
        itemView3 = lazy { findChildView(Biz724IdRes.itemView3Id, view) as Tag724ModuleCellItemView }

    }

    override fun onBindContent(data: ListItemHolder) {
        bindTagModule(data as Tag724AnimCell)
    }

    /**
     * 绑定当期动态(最多3个动态)
     * @param list
     */
    fun bindItems(list: List<Item>?) {
        // Visibility is set before any binding, so slots past the list size stay hidden; for
        // example, a list of 2 shows slots 1 and 2 and hides slot 3, and a null list hides all
        // three.
        updateItemVisibility(list?.size)
        // 绑定前3个动态
        list?.forEachIndexed { index, item ->
            if (index > 2) {
                // Because forEachIndexed is inline, this return leaves bindItems itself; with a
                // list of 5, indices 0 to 2 are bound and the method ends at index 3.
                return
            }
            when (index) {
                itemIndex1 -> getItemView1().bindData(item)
                itemIndex2 -> getItemView2().bindData(item)
                itemIndex3 -> getItemView3().bindData(item)
            }
        }
    }

    /**
     * 获取itemView1
     * @return ItemView1
     */
    private fun getItemView1(): Tag724ModuleCellItemView {
        return itemView1.value
    }

    /**
     * 获取itemView2
     * @return ItemView2
     */
    private fun getItemView2(): Tag724ModuleCellItemView {
        return itemView2.value
    }

    /**
     * 获取itemView3
     * @return ItemView3
     */
    private fun getItemView3(): Tag724ModuleCellItemView {
        return itemView3.value
    }


    /**
     * 获取Tag头像
     */
    private fun getTagIconView(): RoundedAsyncImageView = tagIconView.value

    /**
     * 获取Tag名字
     */
    private fun getTagNameTv(): TextView = tagNameTv.value


    /**
     * 隐藏ItemViews
     */
    private fun hideItemViews() {
        // Visibility is written only when it is not already GONE, so an already hidden slot is
        // left untouched.
        getItemView1().apply {
            if (this?.visibility != View.GONE) {
                this?.visibility = View.GONE
            }
        }
        getItemView2().apply {
            if (this?.visibility != View.GONE) {
                this?.visibility = View.GONE
            }
        }
        getItemView3().apply {
            if (this?.visibility != View.GONE) {
                this?.visibility = View.GONE
            }
        }
    }

    /**
     * 绑定Tag模块
     * @param item
     */
    private fun bindTagModule(item: Tag724AnimCell) {
        // 设置Tag头像和名字
        item?.getItem()?.getTagInfoItem()?.let {
            // When tag info exists, the icon and name are made visible again, since a previous
            // bind of this holder may have hidden them.
            getTagIconView().apply {
                visibility = View.VISIBLE
                SkinHelper.loadImageWithBitmap(this, it.tag_icon_url, it.tag_icon_url, null)
            }
            getTagNameTv().visibility = View.VISIBLE
            getTagNameTv()?.text = it.getTagName()
        } ?: run {
            // Without tag info the whole header is removed from layout rather than left with old
            // content.
            getTagIconView().visibility = View.GONE
            getTagNameTv().visibility = View.GONE
        }
        // Items are bound even when tag info is null; the icon and name are then hidden.
        bindItems(
                item.getItem()?.getNewsModule()?.getNewslist()
        )

    }

    /**
     * 根据当期动态个数决定显示几个view
     * @param size
     */
    private fun updateItemVisibility(size: Int?) {
        // A null size means there is no news list at all, so every slot is hidden and the per-slot
        // checks are skipped.
        if (size == null) {
            hideItemViews()
            return
        }
        // Slot n is visible only when size is at least n; a size of 0 hides all three slots, the
        // same result as a null list.
        getItemView1().apply {
            if (size >= 1) {
                if (this?.visibility != View.VISIBLE) {
                    this?.visibility = View.VISIBLE
                }
            } else {
                if (this?.visibility != View.GONE) {
                    this?.visibility = View.GONE
                }
            }
        }

        getItemView2().apply {
            if (size >= 2) {
                if (this?.visibility != View.VISIBLE) {
                    this?.visibility = View.VISIBLE
                }
            } else {
                if (this?.visibility != View.GONE) {
                    this?.visibility = View.GONE
                }
            }
        }

        getItemView3().apply {
            if (size >= 3) {
                if (this?.visibility != View.VISIBLE) {
                    this?.visibility = View.VISIBLE
                }
            } else {
                if (this?.visibility != View.GONE) {
                    this?.visibility = View.GONE
                }
            }
        }
    }

}
