package com.tencent.news.tag.biz.hometeam.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.model.ChannelBarItem
import com.tencent.news.res.ResIds
import com.tencent.news.tag.biz.hometeam.event.HomeTeamStateChangeEvent
import com.tencent.news.tag.biz.hometeam.loader.HomeTeamDataManager
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.view.channelbar.ChannelTabView
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * Every tab uses one layout, so getViewType always returns 0 and createViewHolder ignores
 * viewType.
 */
class TeamChannelTabFactory : ChannelTabView.ViewHolderCreator {
    override fun createViewHolder(parent: ViewGroup, viewType: Int): ChannelTabView.TabViewHolder {
        return TeamTabViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(TagLayoutIds.homeTeamChannelTab, parent, false)
        )
    }

    override fun getViewType(item: ChannelBarItem?): Int {
        return 0 // 统一使用同一种布局
    }

    class TeamTabViewHolder(itemView: View) : ChannelTabView.TabViewHolder(itemView) {
        @JvmField
        var titleView: TextView = itemView.findViewById(ResIds.tabTitle)
        @JvmField
        var badgeView: TextView = itemView.findViewById(TagViewIds.teamTabBadge)
        @JvmField
        var currentItem: ChannelBarItem? = null
        @JvmField
        var subscriptionHelper = SubscriptionHelper()

        init {
            badgeView.applyTextFont()
        }

        /**
         * Stores the item so later team events can recompute this tab's badge without a rebind.
         */
        override fun bindItem(position: Int, isSelected: Boolean, item: ChannelBarItem?, styleIndex: Int) {
            currentItem = item
            titleView.text = item?.title
            // 更新角标
            updateBadge(item)
            // 埋点
            reportExposure(item)
        }

        /**
         * Reports nothing when item is null; exposure is turned off, so only the element id and
         * tab title are attached.
         */
        fun reportExposure(item: ChannelBarItem?) {
            item?.let {
                ElementReporter.ElementReporterBuilder()
                    .setElementWithId(this@TeamTabViewHolder.itemView, "em_team_nav")
                    .putParam("team_nav_name", item.title)
                    .setEnableExposure(false)
                    .report()
            }
        }

        fun updateBadge(item: ChannelBarItem?) {
            val countForTab = getBadgeCount(item)
            setBadgeCount(countForTab)
        }

        /**
         * Zero or negative counts hide the badge; 1 to 99 show the number, and 100 or more show
         * "···", for example 150 shows "···".
         */
        fun setBadgeCount(countForTab: Int) {
            if (countForTab <= 0) {
                badgeView.visibility = View.GONE
                return
            }

            badgeView.visibility = View.VISIBLE

            if (countForTab < 100) {
                badgeView.text = countForTab.toString()
            } else {
                badgeView.text = "···"
            }
        }

        /**
         * 获取角标数量（频道消息数 + 数据管理器中该频道的计数）
         */
        fun getBadgeCount(item: ChannelBarItem?): Int {
            // A null item counts as 0 messages, and its null id is still passed to the data
            // manager.
            return (item?.msgCount ?: 0) + HomeTeamDataManager.instance.getItemCountForTag(item?.id)
        }

        companion object {
            @JvmStatic
            fun dispatchTeamEvent(holder: TeamTabViewHolder, event: HomeTeamStateChangeEvent) {
                holder.onTeamUpdate(event)
            }
        }

        override fun hideRedDot() {
        }

        override fun onItemAttached() {
            super.onItemAttached()
            // The guard stops a second subscription when attach fires again without a detach in
            // between.
            if (!subscriptionHelper.isSubscribed()) {
                subscriptionHelper.subscribe(HomeTeamStateChangeEvent::class.java) { event ->
                    dispatchTeamEvent(this, event)
                }
            }
        }

        override fun onItemDetached() {
            super.onItemDetached()
            // Cleared on detach so a recycled or off-screen tab stops getting team events.
            subscriptionHelper.clearSubscription()
        }

        /**
         * Events with no category ids, or arriving before any bind, are ignored.
         */
        fun onTeamUpdate(event: HomeTeamStateChangeEvent) {
            val countForTabs = event.categoryIdList
            if (countForTabs.isNullOrEmpty()) {
                return
            }

            if (currentItem == null) {
                return
            }

            // The "tab_home" tab uses the manager's home delta instead of a per-tag count, so it
            // updates on any event that has ids.
            if (StringUtil.isEqualNonEmpty(currentItem?.id, "tab_home")) {
                refreshBadgeFromHome()
            } else if (countForTabs.contains(currentItem?.id)) {
                updateBadge(currentItem)
            }
        }

        fun refreshBadgeFromHome() {
            val countForTab = (currentItem?.msgCount ?: 0) + HomeTeamDataManager.instance.getHomeCountDelta()
            setBadgeCount(countForTab)
        }
    }
}
