/*
 * Extends PageLifecycle with a settable QNListView, the current Item, optional video play logic,
 * and onReset and onRelease hooks for clearing and releasing the host.
 */
package com.tencent.news.hippy.ui

import com.tencent.news.hippy.ui.view.QNListView
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.playlogic.PlayLogicHost

interface HippyListItemHost: PageLifecycle {

    fun setListView(listView: QNListView)

    fun getListView(): QNListView?

    fun getVideoLogic(): PlayLogicHost?

    fun setItem(item: Item?)

    fun onReset()

    fun onRelease()
}
