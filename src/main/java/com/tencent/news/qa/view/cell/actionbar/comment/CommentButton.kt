/*
 * Renders a comment button for a Q&A cell's action bar. Init inflates its layout and tags it for
 * reporting under "em_cmt". Once regStateObserver is called, it scales its texts and subscribes to
 * two parts of the cell view model's state. The interaction flag rebinds the click that dispatches
 * a comment-click event. Each comment state shows the count and posts a list write-back event with
 * the comment id and that count.
 */
package com.tencent.news.qa.view.cell.actionbar.comment

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.tencent.news.autoreport.reportElementView
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.view.cell.bindClickAction
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.scaleByFontScale
import com.tencent.news.utils.view.ViewUtils
import kotlin.jvm.JvmOverloads

class CommentButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : QaMavericksView(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily, so the lookup runs only after init has inflated the layout.
     */
    private val tvCommentNum by lazy { findChildView(QaColorIds.tvCommentNum, this) as TextView }
    private val tvCommentIcon by lazy { findChildView(QaColorIds.tvCommentIcon, this) as IconFontView }

    init {
        inflateView(QaDimenIds.actionBarBg, this, true)
        clipChildren = false
        reportElementView("em_cmt")
    }

    /**
     * A positive count is formatted for both the text and the icon's accessibility description.
     * Zero or a negative count shows a fixed label in both instead.
     */
    private fun setCommentNum(count: Long) {
        if (count > 0) {
            val countStr = StringUtil.formatLongCount(count)
            ViewUtils.setTextValue(tvCommentNum, countStr)
            ViewUtils.setContentDescriptionValue(tvCommentIcon, "${countStr}评论")
        } else {
            ViewUtils.setTextValue(tvCommentNum, "评论")
            ViewUtils.setContentDescriptionValue(tvCommentIcon, "评论")
        }
    }

    /**
     * The text sizing runs before the observers are attached.
     */
    override fun regStateObserver() {
        scaleByFontScale(AppUtil.getFontScale())
        TextSizeHelper.applyTextSizeLevel(tvCommentNum, 2)
        TextSizeHelper.applyTextSizeLevel(tvCommentIcon, 2)
        tvCommentNum.scaleByFontScale(AppUtil.getFontScale())

        viewModel.onEach(QaCellState::enableInteraction) {
            bindClickAction(this, it) {
                viewModel.dispatch(QaPageEvent.CommentBtnClick(pageViewModel, context))
            }
        }

        viewModel.onEach(QaCellState::commentState) {
            // Parsing falls back to 0, and 0 makes setCommentNum take the label-only branch.
            val parseLongOrDefault = StringUtil.parseLongOrDefault(it.totalCount, 0L)
            setCommentNum(parseLongOrDefault)
            // Posts the parsed count keyed by commentId, including when that count is 0.
            ListWriteBackEvent.create(6)
                .putLong(it.commentId,parseLongOrDefault)
                .post()
        }
    }
}
