/*
 * View holder for the theme card header. Binding casts the list item to the topic item, shows the
 * title or hides it, and shows the icon area only when the item has a scheme. It also sets the
 * title area to run the shared click handler. That handler reports the click to the event
 * collector before and after opening the item's scheme through the router.
 */
package com.tencent.news.ui.listitem.staffpick

import android.view.View
import android.widget.TextView
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

open class StaffPickThemeCardHeaderViewHolder(view: View) : BaseNewsViewHolder<StaffPickTopicItem>(view) {

    val mainTitle: TextView by lazy { view.findViewById<TextView>(ResIds.mainTitle) }
    val titleArea: View by lazy { view.findViewById<View>(ResIds.titleArea) }
    val iconArea: View by lazy { view.findViewById<View>(ResIds.iconArea) }

    override fun onBindContent(itemHolder: ListItemHolder) {
        // The cast throws if this holder is bound to any other item type.
        bindItem(itemHolder as StaffPickTopicItem)
    }

    open fun bindItem(staffPickTopicItem: StaffPickTopicItem) {
        mainTitle.setTextOrHide(staffPickTopicItem.item?.title)
        // A null or blank scheme hides the icon area, but the title area still gets its listener.
        ViewUtils.setVisibleOrGone(iconArea, !staffPickTopicItem.item?.scheme.isNullOrBlank())
        titleArea.setOnClickListener { v: View ->
            onCardClick(this, staffPickTopicItem, v)
        }
    }

    override fun allowClick(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun onCardClick(
            holder: StaffPickThemeCardHeaderViewHolder,
            staffPickTopicItem: StaffPickTopicItem,
            v: View
        ) {
            // The two collector calls wrap the route start, so the click is reported before and
            // after navigation begins.
            EventCollector.getInstance().onViewClickedBefore(v)
            RouterFacade.requestFromString(holder.context3, staffPickTopicItem.item?.scheme).start()
            EventCollector.getInstance().onViewClicked(v)
        }
    }
}
