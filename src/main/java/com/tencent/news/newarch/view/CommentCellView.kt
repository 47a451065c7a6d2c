/*
 * Shows one comment cell. The constructor inflates the cell layout into this view, and the child
 * views are looked up lazily after that. Assigning commentEntity binds the content view and wires
 * its click and long-click to effectProcessor as CommentEvent values. It also sets the bottom
 * divider's visibility and left margin.
 */
package com.tencent.news.newarch.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.commentlist.CommentListIds
import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.isTrue
import com.tencent.news.newarch.CommentUiState
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.sample.CommentEvent
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.ViewUtils

open class CommentCellView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These lookups run only on first use, after init has inflated the layout, so findViewById can
     * find the children.
     */
    private val originDelegate: CommentContentView by lazy {
        findViewById(CommentListIds.commentContent)
    }

    private val replyListDelegate: LinearLayout by lazy {
        findViewById(CommentListIds.replyList)
    }

    private val moreDelegate: TextView by lazy {
        findViewById(CommentListIds.more)
    }

    private val bottomLineDelegate: View by lazy {
        findViewById(CommentListIds.bottomLine)
    }

    private val origin: CommentContentView get() = originDelegate

    private val replyList: LinearLayout get() = replyListDelegate

    private val more: TextView get() = moreDelegate

    private val bottomLine: View get() = bottomLineDelegate

    var commentEntity: CommentEntity? = null
        set(value) {
            field = value
            process()
        }

    /**
     * The setter also passes the processor on to the content view; the default empty lambda never
     * goes through the setter.
     */
    var effectProcessor: (CommentUiState) -> Unit = {}
        set(value) {
            field = value
            origin.effectProcessor = field
        }

    init {
        inflateView(CommentListStrings.commentCellBody, this, true)
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private fun process() {

        val entity = commentEntity
        // With a null entity, the content view and its listeners keep whatever was bound before,
        // and only the divider is updated.
        if (entity != null) {
            origin.commentEntity = entity
            // The listeners read effectProcessor at click time, not when they are set, so a
            // processor assigned after the entity is still used.
            origin.setOnClickListener { view ->
                effectProcessor(CommentEvent.CellClick(entity, view))
            }
            origin.setOnLongClickListener { view ->
                effectProcessor(
                    CommentEvent.CellLongClick(
                        entity, view
                    )
                )
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }

        ViewUtils.setVisibilityValue(
            bottomLine,
            if (commentEntity?.showBottomLine.isTrue()) {
                View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the divider's space, so the cell's height does
                // not change; a null entity or a null flag also lands here.
                View.INVISIBLE
            }
        )
        ViewUtils.setLeftMarginFromDimen(bottomLine, ResourceIds.resId088)
    }
}
