/*
 * Lets a host take a list scroll listener, which may be null.
 */
package com.tencent.news.ui.mainchannel

import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener

interface ListScrollListenerHost {
    fun setOnListScrollListener(impl: IListScrollListener?)
}
