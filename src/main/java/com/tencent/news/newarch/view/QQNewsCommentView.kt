/*
 * A ConstraintLayout that inflates the comment-list layout and shows comments in its RecyclerView.
 * Assigning commentContext builds a fresh CommentAdapter and attaches it with a
 * CommentLayoutManager. render() then feeds the comment list from a CommentListState effect to
 * that adapter, so commentContext must be set before render can show anything.
 */
package com.tencent.news.newarch.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.extension.inflateView
import com.tencent.news.newarch.CommentLayoutManager
import com.tencent.news.newarch.CommentAdapter
import com.tencent.news.newarch.CommentItem
import com.tencent.news.newarch.CommentUiEffect
import com.tencent.news.newarch.CommentUiState
import com.tencent.news.newarch.sample.CommentListState
import com.tencent.news.res.ResIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow

class QQNewsCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily on first use, which comes after init has inflated the layout that holds this
     * RecyclerView.
     */
    val commentList: RecyclerView by lazy { findViewById<RecyclerView>(ResIds.commentListRecycler) }

    var commentContext: CommentItem? = null
        set(value) {
            field = value
            // Every assignment, null included, rebuilds the adapter and layout manager, so items
            // shown earlier are dropped until the next render.
            setUpRv()
        }

    var commentListAdapter: CommentAdapter? = null

    init {
        inflateView(CommentListStrings.commentListLayout, this, true)
    }

    fun render(state: CommentUiEffect) {
        // Effects of any other type are ignored, and if no adapter exists yet the state is dropped
        // as well.
        val inputState = state as? CommentListState
        inputState?.let {
            commentListAdapter?.setItems(it.commentList)
            commentListAdapter?.submitList(it.commentList)
        }
    }

    val view: View
        get() = this

    fun setUpRv() {
        commentListAdapter = CommentAdapter(
            clickListener = {
                // Report the click to the analytics collector only
                EventCollector.getInstance().onViewClickedBefore(it)
                EventCollector.getInstance().onViewClicked(it)
            },
            stateFlow = MutableSharedFlow()
        )
        commentList.apply {
            layoutManager =
                CommentLayoutManager(commentList.context)
            this.adapter = commentListAdapter
        }
    }

    fun viewIntents(): Flow<CommentUiState> {
        return emptyFlow()
    }

}
