/*
 * Wraps a comment loading layout. The constructor looks up the container, the animation view and
 * the text by id, and sets the animation mode once. After that, setLoadingState switches all three
 * from a single status code.
 */
package com.tencent.news.module.comment.utils

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.commentlist.CommentListIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.view.LoadingAnimMode
import com.tencent.news.ui.view.LoadingAnimView

/**
 * 加载中占位视图
 */
class CommentLoadingViewHolder(view: View) {

    private var rootView: View
    var loadingContainer: LinearLayout
    private var loadingView: LoadingAnimView
    private var loadingText: TextView

    init {
        rootView = view
        loadingContainer = view.findViewById(CommentListIds.loading_layout)
        loadingView = view.findViewById(ResIds.loading_anim_view)
        loadingText = view.findViewById(ResIds.loading_text)
        loadingView.setLoadingAnimMode(LoadingAnimMode.NORMAL)
    }

    fun setLoadingState(status: Int) {
        when (status) {
            // Only status 3 shows the container, sets the fixed loading text and starts the
            // animation. Every other value, including 0 and negatives, hides the container and
            // stops the animation.
            3 -> {
                loadingContainer.visibility = View.VISIBLE
                loadingText.text = "正在加载"
                loadingView.showLoading()
            }

            else -> {
                loadingContainer.visibility = View.GONE
                loadingView.hideLoading()
            }
        }
    }
}
