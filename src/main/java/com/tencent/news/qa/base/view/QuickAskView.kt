/*
 * A dialog for typing a short question: it reads the article, askSuid and question ids from its
 * arguments, restores the last draft from a cache keyed by articleId and askSuid, and saves the
 * draft back on every dismissal. While the user types, the submit text is dimmed unless the input
 * is 4 to 45 characters long, and a toast appears past 45. A valid submit closes the dialog first
 * and then posts the send. The send asks about the article or askSuid, or, when both are empty,
 * updates an existing question. Exposure and click reports attach the panel to a logical parent
 * view.
 */
package com.tencent.news.qa.base.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.tencent.news.activitymonitor.LifecycleMarker
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.qa.base.R
import com.tencent.news.qa.base.repo.QaBaseRepo
import com.tencent.news.qa.base.util.tipsAskHint
import com.tencent.news.ui.view.PublishEditText
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 快速发问 Dialog
 */
class QuickAskView: BaseQaQuickPubView() {


    private var articleId: String = ""
    /**
     * Inclusive bounds on input length, used by isInputValid and by both over-limit toasts.
     */
    private val minLength = 4
    private val maxLength = 45
    private var askQuestionId: String = ""
    private var channelId: String = ""
    private var askSuid: String = ""
    /**
     * Each view is looked up lazily inside the dialog, so it can be read only once the dialog
     * exists; earlier access throws at dialog!!.
     */
    private val input: PublishEditText by lazy { dialog!!.findViewById(R.id.et_edit) }
    private val pub: TextView by lazy { dialog!!.findViewById(R.id.item_list_negative) }
    private val outsideView: View by lazy { dialog!!.findViewById(R.id.dialog_host) }
    private val rootView: View by lazy { dialog!!.findViewById(R.id.root_view) }
    private var hint = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each argument falls back to an empty string when it is absent or when there are no
        // arguments.
        articleId = arguments?.getString("ask_article_id") ?: ""
        askQuestionId = arguments?.getString("has_ask_question_id") ?: ""
        askSuid = arguments?.getString("ask_suid") ?: ""
        hint = arguments?.getString("ask_hint") ?: ""
        channelId = arguments?.getString("com.tencent_news_detail_chlid", "") ?: ""
        // 如果 articleId、askSuid 和 askQuestionId 都是空的, 关闭弹窗
        if (articleId.isEmpty() && askSuid.isEmpty() && askQuestionId.isEmpty()) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 缓存输入内容
        QaBaseRepo.setCachedPair(getCacheKey(), getInputView().text.toString())
    }

    override fun getInputView(): PublishEditText = input

    override fun getContentLayoutId(): Int = R.layout.dialog_quick_ask

    override fun getCloseView(): View = outsideView

    override fun getSubmitView(): View = rootView

    override fun bindListeners() {
        super.bindListeners()

        //设置输入框提示词
        getInputView().hint = hint.ifEmpty { tipsAskHint }

        //曝光
        getPubTextView().reportExposureFull("em_question_pub_btn", false, false)

        // 提交点击
        getPubTextView().setOnClickListener { onSubmitClick(this, it) }
        // 输入框输入变化监听
        getInputView().addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // For example, 3 characters leave the button at 0.3 alpha, 4 to 45 make it fully
                // opaque, and 46 dims it and shows the toast.
                if (isInputValid()) {
                    getPubTextView().alpha = 1f
                } else {
                    getPubTextView().alpha = 0.3f
                    // 输入超过字数
                    if (getInputLength() > maxLength) {
                        ToastHelper2.getInstance().showShort("最多${maxLength}个字，请精简问题吧")
                    }
                }
            }
        })
        // 填充缓存
        getInputView().setText(QaBaseRepo.getCachedValue(getCacheKey(), askSuid))
    }

    override fun setupSubViews() {
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(dialog!!.window!!.decorView, "em_question_pub_panel")
            .setEnableExposure(true)
            .setClickReportAll(false)
            .putParam("chl_id", channelId)
            .putParam("article_id", articleId)
            .putParam("article_type", "0")
            .report()

        // For a LifecycleMarker context, the default parent's own parent is used if it is a View,
        // otherwise the default parent itself; any other context uses the default parent directly.
        val parent = if (requireContext() is LifecycleMarker) {
            ElementReporter.getDefaultParent().let {
                if (it?.parent is View) {
                    it?.parent as View
                } else {
                    null
                }
            } ?: ElementReporter.getDefaultParent()
        } else {
            ElementReporter.getDefaultParent()
        }

        //设置逻辑父结点
        ElementReporter.setLogicParent(dialog!!.window!!.decorView, parent)
    }

    /**
     * For example, articleId "a1" and askSuid "s2" give the key "a1_s2".
     */
    private fun getCacheKey(): String = "${articleId}_${askSuid}"

    fun getPubTextView(): TextView = pub

    private fun isInputValid(): Boolean {
        val len = getInputLength()
        // Both ends are inclusive: 4 and 45 pass, while 3 and 46 fail.
        return len in minLength..maxLength
    }

    companion object {
        fun show(fm: FragmentManager, data: Bundle) {
            val fragment = QuickAskView()
            fragment.arguments = data
            fragment.show(fm, "QuickAskView")
        }

        /**
         * Click handling is wrapped between the EventCollector before and after calls. Invalid
         * input that is too short does nothing, and only input that is too long shows a toast.
         */
        fun onSubmitClick(view: QuickAskView, v: View) {
            EventCollector.getInstance().onViewClickedBefore(v)
            if (view.isInputValid()) {
                ElementReporter.reportClick(view.getPubTextView(), emptyMap())
                // The dialog is dismissed before the posted send, and submitQuestion reads the
                // input view's text when it runs.
                view.dismissAllowingStateLoss()
                SchedulerDispatch.postNow {
                    submitQuestion(view)
                }
            }
            else if (view.getInputLength() > view.maxLength) {
                // 输入超过字数
                ToastHelper2.getInstance().showShort("最多${view.maxLength}个字，请精简问题吧")
            }
            EventCollector.getInstance().onViewClicked(v)
        }

        private fun submitQuestion(view: QuickAskView) {
            // With both articleId and askSuid empty, a non-empty askQuestionId leads to an update;
            // otherwise nothing is sent.
            if (view.articleId.isEmpty() && view.askSuid.isEmpty()) {
                if (view.askQuestionId.isNotEmpty()) {
                    QaBaseRepo.updateQuestion(view.askQuestionId, view.getInputView().text.toString())
                }
                return
            }
            QaBaseRepo.quickAsk(view.articleId, view.askSuid, view.getInputView().text.toString())
        }
    }
}
