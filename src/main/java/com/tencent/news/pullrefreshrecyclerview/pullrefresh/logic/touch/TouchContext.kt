package com.tencent.news.pullrefreshrecyclerview.pullrefresh.logic.touch

import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView

//表达整个事件流的数据载体
class TouchContext(
    val recyclerView: AbsPullRefreshRecyclerView,
    var lastX: Float = 0f,
    var lastY: Float = 0f,
    var activePointerId: Int = -1
)
