/*
 * Keeps a single head item at the front of the home-team list, whose news module holds the user's
 * home-team items from HomeTeamDataManager, and adds new teams to it as HomeTeamStateChangeEvent
 * arrives. attach subscribes to the event and detach clears that subscription. filterList runs on
 * freshly loaded data and falls back to the adapter's current items when the load is empty.
 * addSubscribedItem works on a copy of the adapter items and re-renders only when a new tag was
 * added. Both paths rely on getOrCreateHeadItem so that the head item's news list always exists
 * before items are appended to it.
 */
package com.tencent.news.tag.biz.hometeam.controller

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModule
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.tag.biz.hometeam.event.HomeTeamStateChangeEvent
import com.tencent.news.tag.biz.hometeam.interfaces.HomeTeamListView
import com.tencent.news.tag.biz.hometeam.loader.HomeTeamDataManager
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

class HomeTeamListController2: HomeTeamPresenter() {
    
    @JvmField
    var subscriptionHelper: SubscriptionHelper =
        SubscriptionHelper()
    
    /**
     * The isSubscribed check avoids registering a second event handler when attach runs again
     * before detach.
     */
    override fun attach(context: Context, view: HomeTeamListView?) {
        super.attach(context, view)
        if (!subscriptionHelper.isSubscribed()) {
            subscriptionHelper.subscribe(HomeTeamStateChangeEvent::class.java) {
                addSubscribedItem(it)
            }
        }
    }
    /**
     * Clearing here lets a later attach subscribe afresh.
     */
    override fun detach() {
        super.detach()
        subscriptionHelper.clearSubscription()
    }
    
    /**
     * Home items are de-duplicated by tag id. For example, if the head item holds tags A and B and
     * the manager returns A and C, only C is appended, giving A, B, C.
     */
    override fun filterList(list: List<Item>?): List<Item>? {
        // With no new data, keep showing the items already in the adapter
        if (list.isNullOrEmpty()) {
            val newList = mutableListOf<Item>()
            className?.listAdapter?.originalItems?.let {
                newList.addAll(it)
            }
            if (newList.isNotEmpty()) {
                return newList
            }
        }
        val homeItems = HomeTeamDataManager.instance.getHomeItems()
        // This branch is reached only when there is no fallback data either, or when the incoming
        // list is non-empty, so it returns the input unchanged.
        if (homeItems.isEmpty()) {
            return list
        }
        // When list is non-empty, newList is the same object, so its head item is modified in
        // place.
        val newList = if (list.isNullOrEmpty()) mutableListOf<Item>() else list
        val headItem = newList.getOrCreateHeadItem()
        val subList = headItem?.getNewsModule()?.newslist
        if (subList.isNullOrEmpty()) {
            // An empty head list takes every home item, in the order the manager returns them.
            headItem.getNewsModule()?.newslist?.addAll(homeItems)
        } else {
            // Append only the home items whose tag is not in the list yet
            val oldTagIdList = subList.map { HomeTeamDataManager.instance.getTagId(it) }
            homeItems.forEach {
                val newTagId = HomeTeamDataManager.instance.getTagId(it)
                if (!oldTagIdList.contains(newTagId)) {
                    subList.add(it)
                }
            }
        }
        return newList
    }
    
    /**
     * Emptiness is judged by the head item's news list, so a list holding only an empty head item
     * still counts as empty.
     */
    override fun isListEmpty(list: List<Item>?): Boolean {
        if (list.isNullOrEmpty()) {
            return true
        }
        return list[0]?.getNewsModule()?.newslist.isNullOrEmpty()
    }
    
    /**
     * Returns quietly when the event has no id or the manager has no item for it, and re-renders
     * only when that tag id is not already in the head list.
     */
    fun addSubscribedItem(it: HomeTeamStateChangeEvent) {
        val newTagId = it.id
        if (newTagId.isNullOrEmpty()) {
            return
        }
        val homeTagItem = HomeTeamDataManager.instance.getHomeItem(newTagId) ?: return
    
        val oldItems = mutableListOf<Item>()
        className?.listAdapter?.originalItems?.let {
            oldItems.addAll(it)
        }
    
        // With no adapter items, a fresh head item is appended to oldItems, so renderList receives
        // a one-item list.
        val headItem = oldItems.getOrCreateHeadItem()
    
        val subList = headItem.getNewsModule()?.newslist
    
        val exists = subList?.any {
            StringUtil.isEqualNonEmpty(
                newTagId,
                HomeTeamDataManager.instance.getTagId(it)
            )
        }?: false
    
        if (!exists) {
            subList?.add(homeTagItem)
            renderList(oldItems)
        }
    }
    
    /**
     * The news list starts as an empty mutable list so callers can add to it directly.
     */
    fun createHomeTeamItem(): Item {
        val item = Item()
        item.setId("我的主队")
        item.title = "我的主队"
        item.picShowType = PIC_SHOW_TYPE_HOME_TEAM_HEAD
        val newsModule = NewsModule()
        val moduleConfig = NewsModuleConfig()
        moduleConfig.moduleTitle = "我的主队"
        newsModule.moduleConfig = moduleConfig
        newsModule.newslist = mutableListOf()
        item.setNewsModule(newsModule)
        return item
    }
    
    // Returns the first item with module, config and news list filled in, or adds a new head item
    fun List<Item>?.getOrCreateHeadItem(): Item {
        // The return inside apply exits the whole function, so the fallback below runs only for a
        // null or empty receiver.
        val headItem = this?.getOrNull(0) ?.apply {
            if (getNewsModule() == null) {
                setNewsModule(NewsModule())
            }
            if (getNewsModule()?.moduleConfig == null) {
                getNewsModule()?.moduleConfig = NewsModuleConfig()
                getNewsModule()?.moduleConfig?.moduleTitle = "我的主队"
            }
            if (getNewsModule()?.newslist == null) {
                getNewsModule()?.newslist = mutableListOf()
            }
            return this
        } ?: run {
            // A null or non-mutable receiver gets a new head item that is returned but not added
            // to any list.
            val newHeadItem = createHomeTeamItem()
            (this as? MutableList<Item>)?.add(newHeadItem)
            return newHeadItem
        }
    }
    
    companion object {
        
        private const val PIC_SHOW_TYPE_HOME_TEAM_HEAD = 426
    }
}
