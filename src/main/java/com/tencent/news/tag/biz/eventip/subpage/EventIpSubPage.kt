/*
 * Hosts a sub page for an event that shows either a plain description or a list of items, built on
 * CommonSubPage and driven through the EventIpPageNavigator calls. showDescPage and showListPage
 * store or clear the list, pack a title and text into a Bundle with the same keys onShow reads,
 * and call show. onShow chooses the view mode from the stored list and then registers the play
 * listener through attach, and onHide unregisters it again.
 */
package com.tencent.news.tag.biz.eventip.subpage

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.tencent.news.extension.hideView
import com.tencent.news.kkvideo.detail.longvideo.subpage.CommonSubPage
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.biz.eventip.api.EventIpPageNavigator
import com.tencent.news.tag.biz.eventip.player.EventIpPlayList

@SuppressLint("ViewConstructor")
class EventIpSubPage(context: Context, channelKey: String, playList: EventIpPlayList?): CommonSubPage(context), EventIpPageNavigator {
    private val list: EventIpSubPageList
    /**
     * Set by showListPage and cleared by showDescPage; whether it is null alone decides which mode
     * onShow renders.
     */
    private var dataList: List<Item>? = null

    init {
        list = EventIpSubPageList(context, channelKey, this, playList)
    }

    override fun onHide(): Boolean {
        // Detaching first empties the rows and removes the play listener, so a hidden page gets no
        // more play updates.
        list.detach()
        hideView(list.getRootView())
        return true
    }

    override fun onShow(args: Bundle?): Boolean {
        // The root view is taken out of any parent before being added again, so a repeated show
        // does not add it twice.
        hideView(list.getRootView())
        addView(list.getRootView())

        val title = args?.getString("title") ?: ""
        val desc = args?.getString("desc") ?: ""

        // Copied into a local so the null check below smart-casts the mutable property.
        val dataList = this.dataList

        list.setTitle(title)
        // Without a list the page shows the description text instead
        if (null == dataList) {
            list.showDescription(desc)
        } else {
            list.showList(dataList)
        }
        list.attach()
        return true
    }

    override fun showDescPage(desc: String) {
        // Cleared before show so onShow takes the description branch even after a list was shown.
        dataList = null
        val args = Bundle()
        args.putString("title", "简介")
        args.putString("desc", desc)
        show(args)
    }

    override fun showListPage(title: String?, dataList: List<Item>) {
        this.dataList = dataList
        val args = Bundle()
        // A null title becomes empty, and no desc key is put, so onShow reads "" for desc, which
        // the list branch never uses.
        args.putString("title", title ?: "")
        show(args)
    }
}
