/*
 * Binds one received chat message to a list item. setData stores the message model and presenter,
 * then sets the loading indicator, error view and feedback bar from the model's flags, renders
 * localMsg as Markdown through a customised Markwon instance, and reports exposure. The click
 * listeners set up in init act on whichever itemData and presenter the latest setData stored, and
 * vote results are written back into that model and into the icons. The copy button swaps to a
 * clicked image and is restored after a delay by the runnable held in resetCopy.
 */
package com.tencent.news.aigc.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.aigc.AigcChatAdapter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.R as MsgR
import com.tencent.news.core.page.biz.aigc.model.AigcCommonResp
import com.tencent.news.dialog.showDialog
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.getStringById
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.R
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.BlockHandlerDef
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonVisitor
import org.commonmark.node.Node

class AigcChatReceiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs),
    AigcChatAdapter.AigcDataBinder {

    companion object {
        private const val COPY_SUCCESSFUL = "复制成功"
        /**
         * Used twice, as the toast duration and as the delay in milliseconds before the copy icon
         * is restored.
         */
        private const val RESET_COPY_DELAY = 2000
    }

    private val contentTv: TextView by lazy { findViewById(R.id.content_text) }
    private val head by lazy { findViewById<View>(R.id.head) }

    private val loading by lazy { findViewById<ImageView>(R.id.loading) }
    private val loadingTextView by lazy { findViewById<TextView>(R.id.loading_text) }
    /**
     * The cast assumes the loading image's drawable is an AnimationDrawable, and any other
     * drawable throws on first access.
     */
    private val loadingAnimateDrawable by lazy { loading.drawable as AnimationDrawable }
    private val bottomBar by lazy { findViewById<View>(MsgR.id.bottom_bar) }
    private val upVote by lazy { findViewById<IconFontView>(MsgR.id.up_vote) }
    private val downVote by lazy { findViewById<IconFontView>(MsgR.id.down_vote) }
    private val copy by lazy { findViewById<IconFontView>(MsgR.id.copy) }
    private val copyClicked by lazy { findViewById<ImageView>(MsgR.id.copy_clicked) }
    private val error by lazy { findViewById<View>(MsgR.id.error) }
    private val contentArea by lazy { findViewById<View>(R.id.content_area) }

    /**
     * Stays null until setData runs, so the presenter?. calls in the listeners do nothing for an
     * unbound view.
     */
    private var presenter: AigcChatPresenter? = null

    private val markwon: Markwon

    private var itemData: AigcCommonResp? = null

    init {
        // Must run before any lazy view field is read, because those lookups search the children
        // this inflation adds.
        inflateFromGroup(MsgR.layout.receive_msg_standard_aigc, this, true)
        markwon = createMarkWon(context)

        upVote.setOnClickListener {
            // The action follows the current state: upVoted true sends "cancel_like", otherwise
            // "like". On success the state flips, for example false becomes true.
            presenter?.doFeedback(itemData, arrayListOf(), if (itemData?.upVoted == true) "cancel_like" else "like") { success ->
                if (success) {
                    refreshVoteUpStatus(itemData?.upVoted == false)
                } else {
                    ToastHelper.getInstance().showIfEnabled("网络错误")
                }
            }
        }
        downVote.setOnClickListener {
            // An existing down-vote is cancelled directly, while a new one first opens the
            // feedback dialog to collect reasons.
            if (itemData?.downVoted == true) {
                presenter?.doFeedback(itemData, arrayListOf(), "cancel_dislike") { success ->
                    if (success) {
                        refreshVoteDownStatus(false)
                    } else {
                        ToastHelper.getInstance().showIfEnabled("网络错误")
                    }
                }
            } else {
                val dialog = AigcFeedBackDialog()
                dialog.bindData(itemData, presenter?.getFeedBackModel())
                dialog.showDialog(context, 929)
                // The request is built from the dialog's own commonResp, and the confirmation
                // toast appears only when reasons were chosen and the dialog asks for it.
                dialog.setResultCallback { list, showToast ->
                    presenter?.doFeedback(dialog.commonResp, list, "dislike") { success ->
                        if (success) {
                            if (!list.isNullOrEmpty() && showToast) {
                                ToastHelper.getInstance().showIfEnabled("已收到反馈")
                            }
                            refreshVoteDownStatus(true)
                        } else {
                            ToastHelper.getInstance().showIfEnabled("网络错误")
                        }
                    }
                }
            }
        }

        copy.setOnClickListener {
            // While the clicked image is showing, copy is INVISIBLE, so this check fails and
            // repeated clicks do nothing until the reset runs.
            if (isCopyEnable()) {
                DeviceInfo2.copyToClipboard(contentTv.text.toString())
                ToastHelper.getInstance().showWithDuration(COPY_SUCCESSFUL, RESET_COPY_DELAY)
                copy.visibility = View.INVISIBLE
                copyClicked.visibility = View.VISIBLE
                // The runnable is kept so that onDetachedFromWindow can run it at once.
                resetCopy = newRestCopyRunnable().apply {
                    postDelayed(this, RESET_COPY_DELAY.toLong())
                }
            }
        }

        copyClicked.setOnClickListener {
            // Forwards to copy's handler, which is a no-op while copy is hidden.
            copy.performClick()
        }

        head.setOnClickListener {
            presenter?.openAigcSettings()
        }

        // Returning false leaves the long press unconsumed when copying is disabled. The action
        // bar receives a lambda, so the text is read when it is needed.
        contentTv.setOnLongClickListener {
            if (!isCopyEnable()) {
                return@setOnLongClickListener false
            }
            presenter?.showActionBar {
                contentTv.text.toString()
            }
            true
        }
    }

    private class MarkdownStylePlugin : AbstractMarkwonPlugin() {
        override fun configureTheme(builder: io.noties.markwon.core.MarkwonTheme.Builder) {
            // Sets the thickness of horizontal rules to the D1 dimension.
            builder.thematicBreakHeight(getDimenPixels(R.dimen.D1))
        }

        override fun configureVisitor(visitor: MarkwonVisitor.Builder) {
            // Installs MarkdownChildVisitor as the visitor's block handler.
            visitor.blockHandler(MarkdownChildVisitor())
        }
    }

    /**
     * Calls ensureNewLine() on the visitor only when hasNext(node) holds after each child node.
     */
    private class MarkdownChildVisitor : BlockHandlerDef() {
        override fun blockEnd(visitor: MarkwonVisitor, node: Node) {
            if (visitor.hasNext(node)) {
                visitor.ensureNewLine()
            }
        }
    }

    private fun createMarkWon(context: Context): Markwon {
        val builder = Markwon.builder(context)
        builder.usePlugin(MarkdownStylePlugin())

        return builder.build()
    }

    private var resetCopy: Runnable? = null

    private fun isCopyEnable(): Boolean {
        return bottomBar.visibility == View.VISIBLE && copy.visibility == View.VISIBLE
    }

    private fun newRestCopyRunnable(): Runnable {
        return Runnable {
            copy.visibility = View.VISIBLE
            copyClicked.visibility = View.GONE
            // Clearing the field keeps onDetachedFromWindow from running the reset a second time.
            resetCopy = null
        }
    }

    private fun refreshProcessText(s: String?) {
        // A null process message blanks the label instead of leaving old text.
        loadingTextView.text = s ?: ""
    }

    /**
     * Setting a down-vote also clears any up-vote so the two stay exclusive. Clearing it leaves
     * the up-vote untouched.
     */
    private fun refreshVoteDownStatus(downVoted: Boolean) {
        if (downVoted) {
            itemData?.downVoted = true
            downVote.text = getStringById(R.string.news_remark_padded)
            SkinHelper.setTextColorRes(downVote, R.color.group1)
            itemData?.upVoted = false
            upVote.text = getStringById(R.string.digg_unpadded)
            SkinHelper.setTextColorRes(upVote, R.color.group4_sub9)
        } else {
            itemData?.downVoted = false
            downVote.text = getStringById(R.string.digg_unpadded)
            SkinHelper.setTextColorRes(downVote, R.color.group4_sub9)
        }
    }

    /**
     * Mirrors refreshVoteDownStatus: an up-vote clears the down-vote and shows a thank-you toast,
     * and removing it touches only the up-vote.
     */
    private fun refreshVoteUpStatus(upVoted: Boolean) {
        if (upVoted) {
            itemData?.upVoted = true
            upVote.text = getStringById(R.string.news_remark_padded)
            SkinHelper.setTextColorRes(upVote, R.color.group1)
            itemData?.downVoted = false
            downVote.text = getStringById(R.string.digg_unpadded)
            SkinHelper.setTextColorRes(downVote, R.color.group4_sub9)
            ToastHelper.getInstance().showIfEnabled("感谢你的肯定")
        } else {
            itemData?.upVoted = false
            upVote.text = getStringById(R.string.digg_unpadded)
            SkinHelper.setTextColorRes(upVote, R.color.group4_sub9)
        }
    }

    private fun report(resp: AigcCommonResp) {
        // Messages with blank text are not reported, so a loading placeholder gives no exposure.
        if (resp.localMsg.isBlank()) {
            return
        }
        reportExposureFull("em_dialog", false, true) {
            it.putParam("is_user_self", 0)
            it.putParam("dialog_type", typeTag(resp.type))
            // The unique id is built from the msgId so that each message has its own exposure
            // record.
            it.setUniqueId("receive: " + resp.msgId)
        }
    }

    /**
     * Uses the same text and colour pairs as the refresh methods but leaves itemData unchanged,
     * for restoring state on bind.
     */
    private fun setFeedbackBtnStatus(fb: IconFontView, vote: Boolean) {
        if (vote) {
            fb.text = getStringById(R.string.news_remark_padded)
            SkinHelper.setTextColorRes(fb, R.color.group1)
        } else {
            fb.text = getStringById(R.string.digg_unpadded)
            SkinHelper.setTextColorRes(fb, R.color.group4_sub9)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Restores the copy icon at once if a reset is still pending when the view leaves the
        // window.
        resetCopy?.run()
    }

    override fun setData(itemData: AigcCommonResp, presenter: AigcChatPresenter) {
        this.presenter = presenter
        this.itemData = itemData

        // Loading is hidden on error, or when text exists and the type is not PROCESS. Text "Hi"
        // with a non-PROCESS type hides it, while blank text or a PROCESS message keeps it
        // visible.
        val hideLoading = itemData.hasError || (itemData.localMsg.isBlank().not() && itemData.type != AigcCommonResp.Type.PROCESS)
        ViewUtils.setVisibleOrGone(loading, !hideLoading)
        ViewUtils.setVisibleOrGone(loadingTextView, !hideLoading)
        refreshProcessText(itemData.processes?.message)

        if (ViewUtils.isVisible(loading)) {
            // Uses a smaller right padding (D68) while the loading indicator is shown and D285
            // otherwise, and starts or stops the animation to match.
            ViewUtils.setPaddingRight(contentArea, DimenUtils.getDimen(R.dimen.D68))
            loadingAnimateDrawable.start()
        } else {
            ViewUtils.setPaddingRight(contentArea, DimenUtils.getDimen(R.dimen.D285))
            loadingAnimateDrawable.stop()
        }

        ViewUtils.setVisibleOrGone(error, itemData.hasError)

        // The feedback bar needs all four conditions: no error, reception complete, non-blank
        // text, and feedback not disabled.
        ViewUtils.setVisibleOrGone(
            bottomBar,
            itemData.hasError.not()
                && itemData.isMsgRecvCompleted
                && itemData.localMsg.isNullOrBlank().not()
                && !itemData.disableFeedbackBar
        )

        setFeedbackBtnStatus(upVote, itemData.upVoted)
        setFeedbackBtnStatus(downVote, itemData.downVoted)

        if (itemData.localMsg.isBlank()) {
            // Visibility is written only when it differs from the current value.
            if (contentTv.visibility != View.GONE) {
                contentTv.visibility = View.GONE
            }
        } else {
            if (contentTv.visibility != View.VISIBLE) {
                contentTv.visibility = View.VISIBLE
            }

            markwon.setMarkdown(contentTv, itemData.localMsg)
        }

        if (error.visibility == View.VISIBLE) {
            // With no text above it, the error view sits close to the top (D1); with text it is
            // pushed down by D120.
            val topMargin = when (itemData.localMsg.isBlank()) {
                true -> R.dimen.D1
                else -> R.dimen.D120
            }
            ViewUtils.setTopMarginFromDimen(error, topMargin)
        }

        // Hides any clicked image left over from a previous binding of this recycled view.
        copyClicked.visibility = GONE

        // Runs on every bind, including each update of a message that is still streaming.
        report(itemData)
    }

}
