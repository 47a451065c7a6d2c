/*
 * Shows a bottom-anchored dialog that quotes a word reported as a typo, lets the user type the
 * correct word up to a character limit, and passes the result to an OnClickListener before
 * dismissing. newInstance stores the quoted word and the listener. initViews finds the views and
 * reports exposure, bindData builds the highlighted prompt, and addListeners wires the buttons and
 * the input limit. bindData and addListeners depend on view fields set in initViews, and their
 * null checks skip work when those fields are missing. Every method first asks PatchRedirectCenter
 * for a redirector; when one is returned, it hands the call to it and skips its own body.
 */
package com.tencent.news.webview.selection.actionbar

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.setFullWidthBottom
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.ui.view.text.TextWatcherDefaults
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * <pre>
 *     desc    : 反馈低级错误提示
 * </pre>
 */
class ErrorWordActionDialog : BasePopDialogFragment() {
    companion object {
        const val TAG = "ErrorWordActionDialog"

        /**
         * Wraps the word in Chinese quotation marks so bindData highlights the quotes along with
         * the word; the listener is held in a plain field on the instance.
         */
        @JvmStatic
        fun newInstance(errorWord: String, clickListener: OnClickListener): ErrorWordActionDialog {
            val patchRedirector = PatchRedirectCenter.getRedirector(21123, 2.toShort())
            if (patchRedirector != null) {
                return (patchRedirector.redirect(2.toShort(), this, errorWord, clickListener) as ErrorWordActionDialog)
            }
            val dialog = ErrorWordActionDialog()
            dialog.mMessageText = "“$errorWord”"
            dialog.mClickListener = clickListener
            return dialog
        }
    }

    private var mMessageText: String? = null
    private var mMessageTv: TextView? = null
    private var mConfirmBtn: TextView? = null
    private var mCloseBtn: TextView? = null
    private var mCorrectWord: EditText? = null
    private var mTouchArea: View? = null

    /**
     * 允许输入的最大字符数
     */
    private var maxWordCount = 0

    /**
     * Sets the input limit to 10 characters; when a redirector is returned instead, the field
     * stays 0 unless the redirector sets it.
     */
    init {
        val patchRedirector = PatchRedirectCenter.getRedirector(21128, 1.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(1.toShort(), this)
        } else {
            maxWordCount = 10
        }
    }

    private var mClickListener: OnClickListener? = null
    /**
     * Kept per instance so the dialog-level exposure in autoReport fires at most once, even if
     * initViews runs again on the same object.
     */
    private var mHasReportedExposure = false

    override fun getContentLayoutId(): Int {
        val patchRedirector = PatchRedirectCenter.getRedirector(21128, 9.toShort())
        return if (patchRedirector != null) {
            (patchRedirector.redirect(9.toShort(), this) as Int)
        } else DetailLayoutIds.errorWordActionDialog
    }

    override fun initViews() {
        val patchRedirector = PatchRedirectCenter.getRedirector(21128, 4.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(4.toShort(), this)
            return
        }
        mMessageTv = mRootView.findViewById(DetailViewIds.errorWordMessage)
        mConfirmBtn = mRootView.findViewById(ResIds.confirmBtn)
        mCloseBtn = mRootView.findViewById(ResIds.closeBtn)
        mCorrectWord = mRootView.findViewById(DetailViewIds.correctWordInput)
        mTouchArea = mRootView.findViewById(ResIds.touchArea)
        autoReport()
    }

    private fun autoReport() {
        val patchRedirector = PatchRedirectCenter.getRedirector(21128, 5.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(5.toShort(), this)
            return
        }
        // Attaches the root view to the current page so its element reports are attributed to that
        // page; the two buttons share one element id and differ only by the window_btn_type
        // parameter.
        ElementReporter.setLogicParent(mRootView, PageReport.getPageView(null))
        mConfirmBtn.reportExposure("em_window_btn") { it.putParam("window_btn_type", "yes") }
        mCloseBtn.reportExposure("em_window_btn") { it.putParam("window_btn_type", "no") }
        // Registers the root as em_windows_typo with automatic exposure turned off, then reports
        // its exposure by hand, guarded by the flag so it happens once.
        if (!mHasReportedExposure) {
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(mRootView, "em_windows_typo")
                .setEnableExposure(false)
                .report()
            ElementReporter.reportExposure(mRootView, null)
            mHasReportedExposure = true
        }
    }

    override fun bindData() {
        val patchRedirector = PatchRedirectCenter.getRedirector(21128, 6.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(6.toShort(), this)
            return
        }
        // The quoted word sits between a two-character prefix and a fixed suffix, which lets the
        // span below be computed from lengths alone.
        val tips = "反馈$mMessageText" + "为错别字，正确的字是："
        if (mMessageTv != null) {
            // Colours from index 2, just past 反馈, up to where the suffix starts. For errorWord 的
            // the prompt is 反馈“的”为错别字，正确的字是：, 16 characters with an 11-character suffix, so the
            // span runs from 2 to 5 and covers “的”.
            mMessageTv?.setText(StringUtil.setColorSpan(tips, AppUtil.getColor2(AttrRes2.highlightColor), 2, tips.length - "为错别字，正确的字是：".length))
        }
    }

    override fun addListeners() {
        val patchRedirector = PatchRedirectCenter.getRedirector(21128, 7.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(7.toShort(), this)
            return
        }
        // Passes the typed text, which may be empty, to the listener and then dismisses; the
        // EventCollector calls bracket the handler so the click is recorded before and after it
        // runs.
        mConfirmBtn?.setOnClickListener {
            val clickRedirector = PatchRedirectCenter.getRedirector(21128, 10.toShort())
            if (clickRedirector != null) {
                clickRedirector.redirect(10.toShort(), this, it)
                return@setOnClickListener
            }
            EventCollector.getInstance().onViewClickedBefore(it)
            if (mClickListener != null) {
                mClickListener!!.onConfirmClick(mCorrectWord?.text.toString())
            }
            dismiss()
            EventCollector.getInstance().onViewClicked(it)
        }

        mCloseBtn?.setOnClickListener {
            val clickRedirector = PatchRedirectCenter.getRedirector(21128, 11.toShort())
            if (clickRedirector != null) {
                clickRedirector.redirect(11.toShort(), this, it)
                return@setOnClickListener
            }
            EventCollector.getInstance().onViewClickedBefore(it)
            if (mClickListener != null) {
                mClickListener!!.onCloseClick()
            }
            dismiss()
            EventCollector.getInstance().onViewClicked(it)
        }

        // Tapping the touch area behaves like the close button: the listener gets onCloseClick and
        // the dialog dismisses.
        mTouchArea?.setOnClickListener {
            val clickRedirector = PatchRedirectCenter.getRedirector(21128, 12.toShort())
            if (clickRedirector != null) {
                clickRedirector.redirect(12.toShort(), this, it)
                return@setOnClickListener
            }
            EventCollector.getInstance().onViewClickedBefore(it)
            if (mClickListener != null) {
                mClickListener!!.onCloseClick()
            }
            dismiss()
            EventCollector.getInstance().onViewClicked(it)
        }

        // Only onTextChanged adds behaviour; the other two callbacks fall through to the
        // TextWatcherDefaults implementations unless a redirector takes them.
        mCorrectWord?.addTextChangedListener(object : TextWatcherDefaults {
            init {
                val initRedirector = PatchRedirectCenter.getRedirector(21125, 1.toShort())
                if (initRedirector != null) {
                    initRedirector.redirect(1.toShort(), this, this@ErrorWordActionDialog)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                val patchRedirector = PatchRedirectCenter.getRedirector(21125, 3.toShort())
                if (patchRedirector != null) {
                    patchRedirector.redirect(3.toShort(), this, s)
                    return
                }
                super.afterTextChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                val patchRedirector = PatchRedirectCenter.getRedirector(21125, 4.toShort())
                if (patchRedirector != null) {
                    patchRedirector.redirect(4.toShort(), this, s, start, count, after)
                    return
                }
                super.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                val patchRedirector = PatchRedirectCenter.getRedirector(21125, 2.toShort())
                if (patchRedirector != null) {
                    patchRedirector.redirect(2.toShort(), this, charSequence, start, before, count)
                    return
                }
                // Enforces the limit after the change has landed. With the limit at 10, pasting 12
                // characters shows the toast and keeps only the first 10.
                if (charSequence.length > maxWordCount) {
                    ToastHelper2.getInstance().showIfEnabled("最多可输入${maxWordCount}个字")
                    // 截掉超出上限的部分
                    mCorrectWord?.let {
                        // setText fires this watcher again, but the new length equals maxWordCount
                        // rather than exceeding it, so the check fails and the re-entry stops
                        // after one extra call.
                        it.setText(charSequence.toString().substring(0, maxWordCount))
                        // Puts the cursor at the end of the shortened text so further typing
                        // continues from there.
                        it.setSelection(it.text.length)
                    }

                }
            }
        })
    }

    /**
     * Applies the full-width bottom layout only after super.onStart has completed the base class's
     * start logic.
     */
    override fun onStart() {
        val patchRedirector = PatchRedirectCenter.getRedirector(21128, 3.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(3.toShort(), this)
            return
        }
        super.onStart()
        this.setFullWidthBottom()
    }

    /**
     * Returns true when no redirector is present.
     */
    override fun enableRealShow(): Boolean {
        val patchRedirector = PatchRedirectCenter.getRedirector(21128, 2.toShort())
        return if (patchRedirector != null) {
            (patchRedirector.redirect(2.toShort(), this) as Boolean)
        } else true
    }

    /**
     * Identifies the dialog by TAG when no redirector is present.
     */
    override fun getNameTag(): String {
        val patchRedirector = PatchRedirectCenter.getRedirector(21128, 8.toShort())
        return if (patchRedirector != null) {
            (patchRedirector.redirect(8.toShort(), this) as String)
        } else TAG
    }

    /**
     * Callbacks for the two outcomes: confirm receives the EditText content as a String, and close
     * covers both the close button and the touch area.
     */
    interface OnClickListener {
        /**
         * 点击确认回调
         * @param correctWord 用户输入的正确字
         */
        fun onConfirmClick(correctWord: String?)

        /**
         * 关闭时回调
         */
        fun onCloseClick()
    }
}
