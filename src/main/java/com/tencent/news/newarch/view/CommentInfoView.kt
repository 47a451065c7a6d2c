/*
 * A ConstraintLayout that inflates a comment's footer row (location, publish time, reply button,
 * more button and go-to-article group) and redraws their text and visibility each time a comment
 * entity is assigned. Click and report handlers are registered once in init, read commentEntity
 * when they fire, and forward CommentEvent values through the replaceable effectProcessor
 * callback. Assigning an entity runs process(), which calls the section methods in a fixed order.
 * processPubTime and processReplyButton both write the time/reply separator's visibility, so the
 * reply step, which runs later, decides its final state.
 */
package com.tencent.news.newarch.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportView
import com.tencent.news.commentlist.CommentListIds
import com.tencent.news.commentlist.CommentListLayouts
import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.newarch.CommentUiState
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.data.hasReplyEntry
import com.tencent.news.newarch.data.hasSpecialTag
import com.tencent.news.newarch.data.isSpecialGroup
import com.tencent.news.newarch.sample.CommentEvent
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.other.applyAccessibilityDelegate
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils

class CommentInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Every assignment redraws all sections; assigning null skips the redraw, so the views keep
     * showing the previous entity.
     */
    var commentEntity: CommentEntity? = null
        set(value) {
            field = value
            process()
        }

    /**
     * Starts as a no-op, so any click before a processor is assigned emits nothing.
     */
    var effectProcessor: (CommentUiState) -> Unit = {}

    /**
     * Each lookup runs on first access, which must come after inflateView in init so the child
     * views already exist.
     */
    private val address by lazy { findViewById<TextView>(ResIds.address) }
    private val addressSeparate by lazy { findViewById<TextView>(ResIds.addressSeparate) }
    private val pubTime by lazy { findViewById<TextView>(ResIds.pubTime) }
    private val timeReplySeparate by lazy { findViewById<TextView>(CommentListIds.timeReplySeparate) }
    private val replyBtn by lazy { findViewById<TextView>(CommentListIds.replyBtn) }
    private val gotoDialog by lazy { findViewById<TextView>(CommentListIds.gotoDialog) }
    private val more by lazy { findViewById<IconFontView>(CommentListIds.more) }
    private val gotoArticleGroup by lazy { findViewById<Group>(CommentListIds.gotoArticleGroup) }

    init {
        // Must precede the listener setup below, because touching a lazy view first triggers its
        // findViewById.
        inflateView(CommentListStrings.commentInfoView, this, true)

        replyBtn.setOnClickListener {
            // Evaluated at click time, so it reflects the latest assigned entity; with no entity,
            // hasReply is null.
            val hasReply = commentEntity?.let { it.hasReplyEntry() }
            // Two events are sent in order for one click: the panel request first, then the click
            // notice.
            effectProcessor.invoke(CommentEvent.ShowReplyPanel(commentEntity, hasReply.isNotTrue(), hasReply.isTrue()))
            effectProcessor.invoke(CommentEvent.ReplyBtnClick(commentEntity))
        }
        replyBtn.apply {
            reportView("em_cmt_reply")
        }

        more.setOnClickListener {
            effectProcessor.invoke(CommentEvent.MoreBtnClick(commentEntity, it))
        }
        more.apply {
            // The lambda reads commentEntity when the exposure is reported, not when it is
            // registered.
            reportExposure("em_more") { reporter ->
                reporter.putParams(commentEntity?.comment?.getAutoReportData())
            }
        }

        gotoArticleGroup.apply {
            reportView("em_detail")
            // A Group only controls the visibility of the views it references, so the listener is
            // attached to each referenced view instead.
            setAllOnClickListener {
                effectProcessor.invoke(CommentEvent.GotoArticleBtnClick(commentEntity))
            }
        }

        address.applyAccessibilityDelegate(true)
        pubTime.applyAccessibilityDelegate(true)
    }

    private fun process() {
        // With a null entity nothing is updated.
        commentEntity?.also {
            processAddress(it)
            processPubTime(it)
            processReplyButton(it)
            processConversationDialog(it)
            processGotoArticleBtn(it)
            processMoreBtn(it)
        }
    }

    private fun processAddress(entity: CommentEntity) {
        var locationAddress = entity.locationAddress
        // The address and its separator are always shown or hidden together.
        if (StringUtil.isEmpty(locationAddress)) {
            address.visibility = View.GONE
            addressSeparate.visibility = View.GONE
        } else {
            address.visibility = View.VISIBLE
            addressSeparate.visibility = View.VISIBLE
            address.text = locationAddress
        }
    }

    private fun processPubTime(entity: CommentEntity) {
        // Special-group entries show a fixed label in place of the time and hide the separator,
        // though processReplyButton sets the separator again right after.
        if (entity.isSpecialGroup()) {
            pubTime.text = "已发送"
            timeReplySeparate.visibility = View.GONE
        } else {
            pubTime.text = entity.pubTime
            timeReplySeparate.visibility = View.VISIBLE
        }
    }

    private fun processReplyButton(entity: CommentEntity) {
        // Special-tag entries drop both the separator and the reply button and skip all reply
        // styling.
        if (entity.hasSpecialTag()) {
            timeReplySeparate.visibility = View.GONE
            replyBtn.visibility = View.GONE
            return
        }
        timeReplySeparate.visibility = View.VISIBLE
        replyBtn.visibility = View.VISIBLE
        // With replies the button gets a background, padding on all sides and a count label, e.g.
        // replyNum 12 gives "12回复".
        if (entity.hasReplyEntry()) {
            SkinHelper.setViewBackgroundRes(replyBtn, CommentListLayouts.replyBackgroundRes)
            replyBtn.setPadding(
                DimenUtils.getDimensionPixelSize(ResourceIds.replyPaddingHorizontal),
                DimenUtils.getDimensionPixelSize(ResourceIds.replyPaddingVertical),
                DimenUtils.getDimensionPixelSize(ResourceIds.replyPaddingHorizontal),
                DimenUtils.getDimensionPixelSize(ResourceIds.replyPaddingVertical)
            )
            replyBtn.text = "${entity.replyNum}回复"
            // INVISIBLE hides the separator but keeps its space, unlike GONE.
            timeReplySeparate.visibility = View.INVISIBLE
        } else {
            SkinHelper.setViewBackgroundRes(replyBtn, CommentListLayouts.noReplyBackgroundRes)
            timeReplySeparate.visibility = View.VISIBLE
            val cellPadding = DimenUtils.getDimensionPixelSize(ResourceIds.replyPaddingVertical)
            // Without replies only vertical padding is applied, so the plain label has no
            // horizontal inset.
            replyBtn.setPadding(0, cellPadding, 0, cellPadding)
            replyBtn.text = "回复"
        }
    }

    private fun processConversationDialog(entity: CommentEntity) {
    }

    private fun processGotoArticleBtn(entity: CommentEntity) {
        // Both are required: a true flag with an empty or null articleId still hides the group.
        if (entity.showGotoArticleBtn.isTrue() && !entity.articleId.isNullOrEmpty()) {
            gotoArticleGroup.visibility = View.VISIBLE
        } else {
            gotoArticleGroup.visibility = View.GONE
        }
    }

    private fun processMoreBtn(entity: CommentEntity) {
        // Only a true flag shows the button; every other value hides it.
        if (entity.showMoreBtn.isTrue()) {
            more.visibility = View.VISIBLE
        } else {
            more.visibility = View.GONE
        }
    }

    /**
     * Sets the same listener on every view the group references, or clears them all when listener
     * is null.
     */
    private fun Group.setAllOnClickListener(listener: View.OnClickListener?) {
        referencedIds.forEach { id ->
            // The referenced views are children of this layout, not of the group.
            this@CommentInfoView.findViewById<View>(id)?.setOnClickListener(listener)
        }
    }

}
