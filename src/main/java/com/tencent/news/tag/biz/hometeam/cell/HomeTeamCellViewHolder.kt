/*
 * Shows one selectable team cell. bind fills in the logo, name and selection look from the item's
 * TagInfoItemFull, and a throttled click on the container toggles the item through
 * HomeTeamDataManager and then posts a change event. While attached, each holder listens for
 * HomeTeamStateChangeEvent and redraws when the event id matches its own tag id, so other cells
 * for the same team stay in step. Selection state is read from the manager; the holder keeps only
 * the bound Item.
 */
package com.tencent.news.tag.biz.hometeam.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItemFull
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.biz.hometeam.event.HomeTeamStateChangeEvent
import com.tencent.news.tag.biz.hometeam.loader.HomeTeamDataManager
import com.tencent.news.tag.module.TagMiscIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ClickThrottleUtils
import com.tencent.news.utilshelper.SubscriptionHelper

class HomeTeamCellViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    private lateinit var container: RelativeLayout
    private lateinit var checkBox: CheckBox
    private lateinit var logoImage: AsyncImageView
    private lateinit var nameText: TextView
    private lateinit var stateView: View
    private lateinit var subscriptionHelper: SubscriptionHelper

    /**
     * Set on every bind, including to null; the click and event handlers read it through item, so
     * they act on whatever was bound last.
     */
    private var currentItem: Item? = null

    val item: Item? get() = currentItem

    init {
        container = view.findViewById(TagViewIds.teamContainer)
        checkBox = view.findViewById(TagViewIds.teamCheckBox)
        logoImage = view.findViewById(TagViewIds.teamIcon)
        nameText = view.findViewById(TagViewIds.teamName)
        stateView = view.findViewById(ResIds.forbidStateView)
        subscriptionHelper = SubscriptionHelper()
        SkinHelper.setViewBackgroundRes(stateView, TagMiscIds.forbidStateBackground)

        container.setOnClickListener(object : ClickThrottleUtils.ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                val item = this@HomeTeamCellViewHolder.item
                if (item != null) {
                    // A locally forbidden team can still be clicked when it is already a home
                    // team, so it can be deselected; a forbidden team that is not home ignores the
                    // click.
                    if (!isLocalForbidden(item.tagInfoItemFull) || HomeTeamDataManager.instance.hasHome(item)) {
                        // The manager is updated first because updateViewState reads hasHome from
                        // it, and the event is posted last so other holders redraw from the new
                        // state.
                        HomeTeamDataManager.instance.updateItem(item)
                        updateViewState(item)
                        HomeTeamDataManager.instance.postChangeEvent(item)
                    }
                }
            }
        })
    }

    override fun onAttachedToWindow(viewHolder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(viewHolder)
        // The guard stops a second listener being added on re-attach; detach clears the
        // subscription so detached holders get no events.
        if (!subscriptionHelper.isSubscribed()) {
            subscriptionHelper.subscribe(HomeTeamStateChangeEvent::class.java) {
                handleTagNameEvent(it)
            }
        }
    }

    override fun onDetachedFromWindow(viewHolder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(viewHolder)
        subscriptionHelper.clearSubscription()
    }

    override fun onBindContent(data: ListItemHolder?) {
        bind(data as HomeTeamNewsCell?)
    }

    fun getTeamIconUrl(tagInfoItemFull: TagInfoItemFull): String {
        return tagInfoItemFull.vertical?.vertical_data?.team_icon ?: ""
    }

    fun getTeamName(tagInfoItemFull: TagInfoItemFull): String {
        // Prefers the basic tag name, falls back to the vertical display_name, and returns an
        // empty string when both are missing.
        return tagInfoItemFull.basic?.tagName ?:
        tagInfoItemFull.vertical?.vertical_data?.display_name ?: ""
    }

    fun handleTagNameEvent(event: HomeTeamStateChangeEvent) {
        val tagIdEvent = event.id
        // Events without an id are dropped; otherwise the cell redraws only when the event id
        // equals this item's tag id.
        if (tagIdEvent.isNullOrEmpty()) return
        val item = item ?: return
        val tagId = HomeTeamDataManager.instance.getTagId(item)
        if (StringUtil.isEqualNonEmpty(tagIdEvent, tagId)) {
            updateSubscription(item)
        }
    }

    /**
     * True only when local_forbid_state is 1 and the holder's dataKey is not "tab_home"; null info
     * or any other state gives false.
     */
    fun isLocalForbidden(tagInfoItemFull: TagInfoItemFull?): Boolean {
        if (tagInfoItemFull != null) {
            val localForbidden = tagInfoItemFull.vertical?.vertical_data?.local_forbid_state
            if (localForbidden == 1) {
                // 地域关注禁用
                if ("tab_home" == dataKey) {
                    return false
                }
                return true
            }
        }
        return false
    }

    fun bind(data: HomeTeamNewsCell?) {
        currentItem = data?.item
        // When the item or its TagInfoItemFull is null, the views keep their previous content,
        // though currentItem has already been replaced.
        val tagInfoItemFull = currentItem?.tagInfoItemFull ?: return

        logoImage.setUrl(getTeamIconUrl(tagInfoItemFull), ImageType.SMALL_IMAGE, ResIdsPrimary.placeholderDay)
        nameText.text = getTeamName(tagInfoItemFull)
        // currentItem is non-null here because the early return above fires whenever it is null.
        updateSubscription(currentItem!!)

        // Registers the container as the "em_team" element with the tag's report data, with
        // exposure reporting turned off.
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(container, "em_team")
            .setEnableExposure(false)
            .putParams(tagInfoItemFull.basic?.getAutoReportData())
            .report()
    }

    fun updateSubscription(item: Item) {
        // Syncs the manager's stored home state only when it reports a change, then always
        // redraws.
        if (HomeTeamDataManager.instance.isStateChanged(item)) {
            HomeTeamDataManager.instance.updateHomeState(item)
        }
        updateViewState(item)
    }

    fun updateViewState(item: Item) {
        // A home team is always drawn selected with the forbidden overlay hidden, even when it is
        // locally forbidden.
        if (HomeTeamDataManager.instance.hasHome(item)) {
            stateView.visibility = View.GONE
            container.setBackgroundResource(TagMiscIds.selectedBackground)
            checkBox.isChecked = true
            return
        }

        container.setBackgroundResource(TagMiscIds.normalBackground)
        checkBox.isChecked = false

        if (isLocalForbidden(item.tagInfoItemFull)) {
            stateView.visibility = View.VISIBLE
        } else {
            stateView.visibility = View.GONE
        }
    }
}
