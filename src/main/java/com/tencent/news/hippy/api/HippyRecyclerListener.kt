/*
 * Router API for attaching and detaching a Hippy recycler view and for asking whether it is
 * currently scrolling.
 */
package com.tencent.news.hippy.api

import com.tencent.mtt.supportui.views.recyclerview.RecyclerViewBase
import com.tencent.news.qnrouter.annotation.Api

@Api
interface HippyRecyclerListener {

    fun bindRecyclerView(recyclerView: RecyclerViewBase?)

    fun unbindRecyclerView(recyclerView: RecyclerViewBase?)

    fun isRecyclerScrolling(): Boolean
}
