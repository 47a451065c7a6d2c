/*
 * Bundles a text view, a pull-refresh list, a placeholder stub, a loading animation and a content
 * view so they can be handed around as one object.
 */
package com.tencent.news.kkvideo.detail.longvideo.tv

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.ui.view.LoadingAnimView

class LongVideoTvViews(
    val textView: TextView,
    val recyclerView: PullRefreshRecyclerView,
    val placeholderStub: ViewStub,
    val loadingView: LoadingAnimView,
    val contentView: View
)
