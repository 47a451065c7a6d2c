/*
 * Shows a dialog where the user types a quick answer to a question, then either publishes it or
 * moves the text into a full reply editor. The companion's show stores a bundle as arguments, and
 * onCreate reads the question id and title from it. bindListeners starts the publish button dimmed
 * and unclickable, and a TextWatcher turns it on only when the text is longer than minTextLength.
 * It also shows the full-editor link once any text exists. Publishing sends the text through
 * QaBaseRepo and closes the dialog, while the full-editor link passes the same question data to a
 * QaReplyEditorApi service.
 */
package com.tencent.news.qa.base.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.tencent.news.activitymonitor.LifecycleMarker
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.model.pojo.search.UgcIdentity
import com.tencent.news.qa.api.QaReplyEditorApi
import com.tencent.news.qa.base.QaBaseColorIds
import com.tencent.news.qa.base.QaBaseDimenIds
import com.tencent.news.qa.base.repo.QaBaseRepo
import com.tencent.news.qa.base.util.tipsNoQuestion
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.view.PublishEditText
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Description 快答界面
 */
class QuickAnswerView : BaseQaQuickPubView() {
    /**
     * Each view is looked up in the dialog the first time it is used; reading one before the
     * dialog exists throws on dialog!!.
     */
    private val input: PublishEditText by lazy { dialog!!.findViewById(QaBaseColorIds.baseColorSlot19) }

    private val pub: TextView by lazy { dialog!!.findViewById(QaBaseColorIds.baseColorSlot25) }

    private val outsideView: View by lazy { dialog!!.findViewById(QaBaseColorIds.baseColorSlot09) }

    private val rootView: View by lazy { dialog!!.findViewById(QaBaseColorIds.baseColorSlot23) }

    private val goToFullEditor by lazy { dialog!!.findViewById<View>(QaBaseColorIds.baseColorSlot21) }

    /**
     * The same identity goes unchanged to both the publish path and the full-editor path, and
     * nothing here reassigns it.
     */
    private var ugcIdentity = UgcIdentity(99, "", "", "")
    private var questionId = ""
    private var questionTitle = ""

    // 快答文字长度配置 超过这个数量打开可发布
    private var minTextLength = 4

    companion object {
        /**
         * The bundle is read in onCreate under answer_question_id and answer_question_title.
         */
        fun show(context: FragmentManager, bundle: Bundle) {
            val view = QuickAnswerView()
            view.arguments = bundle
            view.show(context, "QuickAskView")
        }

        // 提交按钮点击事件
        private fun onPublishClick(thisRef: QuickAnswerView, v: View) {
            // onViewClickedBefore and onViewClicked wrap the handler so the click collector sees
            // the whole click.
            EventCollector.getInstance().onViewClickedBefore(v)
            // The length is checked again at click time: with too little text nothing is published
            // and the dialog stays open, though the click is still reported.
            if (thisRef.isTextLengthValid()) {
                QaBaseRepo.publishAnswer(
                        thisRef.questionTitle,
                        thisRef.questionId,
                        thisRef.getInputView().text.toString(),
                        thisRef.ugcIdentity
                )
                thisRef.dismissAllowingStateLoss()
            }
            EventCollector.getInstance().onViewClicked(v)
        }

        private fun onFullEditorClick(thisRef: QuickAnswerView, v: View) {
            EventCollector.getInstance().onViewClickedBefore(v)
            if (!QaReplyEditorApi::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // If Services.get returns null, no editor opens but the dialog is still dismissed
            // below; the typed text is first passed through wrapParagraphs.
            Services.get(QaReplyEditorApi::class.java, "_default_impl_", null)?.gotoReplyEditor(
                    thisRef.questionTitle,
                    thisRef.questionId,
                    "",
                    true,
                    thisRef.ugcIdentity,
                    QaBaseRepo.wrapParagraphs(thisRef.getInputView().text.toString())
            )
            thisRef.dismissAllowingStateLoss()
            EventCollector.getInstance().onViewClicked(v)
        }
    }

    override fun getInputView(): PublishEditText = input

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments leave the id and title as empty strings, which are then sent as they
        // are.
        questionId = arguments?.getString("answer_question_id") ?: ""
        questionTitle = arguments?.getString("answer_question_title") ?: ""
    }

    override fun getContentLayoutId() = QaBaseDimenIds.baseDimenSlot6

    override fun getCloseView(): View = outsideView

    override fun getSubmitView() = rootView

    override fun bindListeners() {
        super.bindListeners()

        getInputView().hint = tipsNoQuestion
        getPubButton().reportExposure("em_answer_pub_btn")
        // The button starts at 30% opacity and unclickable, matching the watcher's state for empty
        // text.
        getPubButton().alpha = 0.3f
        getPubButton().isClickable = false
        getPubButton().setOnClickListener {
            onPublishClick(this, it)
        }
        getInputView().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // With minTextLength 4, "abcd" (length 4) keeps publish off but shows the full-editor
            // link, "abcde" (length 5) turns publish on, and clearing the text hides the link;
            // visibility is written only when it changes.
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                if (length > minTextLength) {
                    getPubButton().alpha = 1f
                    getPubButton().isClickable = true
                    getGoToFullEditorView()?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
                } else {
                    getPubButton().alpha = 0.3f
                    getPubButton().isClickable = false
                    if (length > 0) {
                        getGoToFullEditorView()?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
                    } else {
                        getGoToFullEditorView()?.let { if (it.visibility != View.GONE) it.visibility = View.GONE }
                    }
                }
            }
        })

        getGoToFullEditorView().reportExposure("em_answer_full")
        getGoToFullEditorView().setOnClickListener {
            onFullEditorClick(this, it)
        }
    }

    override fun setupSubViews() {
        // The dialog's decor view is registered as an exposure element carrying question_id,
        // without reporting every click.
        ElementReporter.ElementReporterBuilder()
                .setElementWithId(dialog!!.window!!.decorView, "em_answer_pub_panel")
                .setEnableExposure(true)
                .setClickReportAll(false)
                .putParam("question_id", questionId)
                .report()

        // For a LifecycleMarker context, the parent of the default parent is used when it is a
        // View, else the default parent itself; other contexts use the default parent directly.
        val logicParent: View? = if (this.requireContext() is LifecycleMarker) {
            val parent = ElementReporter.getDefaultParent()?.parent
            (parent as? View) ?: ElementReporter.getDefaultParent()
        } else {
            ElementReporter.getDefaultParent()
        }
        ElementReporter.setLogicParent(dialog!!.window!!.decorView, logicParent)
    }

    private fun getGoToFullEditorView() = goToFullEditor

    fun getPubButton(): TextView = pub

    /**
     * Uses the same strict greater-than threshold as the watcher, so exactly minTextLength
     * characters is not enough.
     */
    fun isTextLengthValid(): Boolean = getInputLength() > minTextLength
}
