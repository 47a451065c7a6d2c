/*
 * Implements an input component that shows a clickable entry inflated from a ViewStub and opens an
 * InputDialog for writing comments or replies. onCreate stores the stub and init stores the
 * adapter, and initView then inflates the layout, so those calls come first. setNewsReporter
 * should follow initView so that its views exist. Typed text goes into a draft held in the
 * companion object, which every instance shares, and each new dialog starts from that draft. On
 * submit, blank text is refused, a logged-in user's text goes to the send callback, and otherwise
 * login is requested and the text is sent on success.
 */
package com.tencent.ilive.uicomponent.inputcomponent

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.falco.utils.InputMethodUtils
import com.tencent.ilive.base.model.BarrageInfo
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.ilive.uicomponent.UIView
import com.tencent.ilive.uicomponent.UIViewModel
import com.tencent.ilive.uicomponent.inputcomponent_interface.InputComponent
import com.tencent.ilive.uicomponent.inputcomponent_interface.InputLayoutStyle
import com.tencent.ilive.uicomponent.inputcomponent_interface.SendClickCallback
import com.tencent.ilivesdk.commondialogservice.InputDialog
import com.tencent.ilivesdk.commondialogservice.InputDialogListener
import com.tencent.ilivesdk.newsliveloginservice_interface.LiveLoginService
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 定制化的Input Component 使用Dialog实行,分享inputText。
 */
class InputComponentImplV2: UIBaseComponent(), InputComponent {

    /**
     * The static helpers take the instance explicitly so the dialog listener and the report lambda
     * can reach private state. inputText lives here, so every instance reads and writes one draft.
     */
    companion object {
        private var inputText = ""
        private fun getAdapter(v: InputComponentImplV2) = v.adapter
        private fun getPublishButton(v: InputComponentImplV2) = v.publishButton
        private fun setInputText(text: String) {
            inputText = text
        }
        private fun setCommentType(v: InputComponentImplV2, type: String) { v.commentType = type }
        /**
         * Wraps showInputCommentMode in the collector's before and after click hooks, so the entry
         * tap is recorded around the opening of the dialog.
         */
        private fun onInputEntryClicked(v: InputComponentImplV2, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            v.showInputCommentMode()
            EventCollector.getInstance().onViewClicked(view)
        }
        private fun onPublishButtonClicked(view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // 发布按钮的点击仅用于上报
            EventCollector.getInstance().onViewClicked(view)
        }

        /**
         * Built each time the reporter asks for params, so it carries whatever commentType
         * onSubmit set just before performClick.
         */
        private fun buildReportParams(v: InputComponentImplV2): Map<String, Any> {
            val builder = MapBuilder()
            builder.put("cmt_type", v.commentType)
            return builder.params
        }
    }

    private var rootView: View? = null
    private var inputLayoutView: View? = null
    private var inputEntry: View? = null
    private var inputTextView: TextView? = null
    private var publishButton: View? = null
    private var inputPanel: View? = null
    private var sendCallback: SendClickCallback? = null

    /**
     * Hint shown in the empty dialog; a draft equal to it is not restored as text.
     */
    private val defaultHint = "说点什么吧"
    /**
     * Report type, set to origin or firstReply on each submit.
     */
    private var commentType: String = "origin"


    private var adapter: InputComponent.InputComponentAdapter? = null

    private var newsReporter: AutoReportProxy? = null
    override fun onCreate(rootView: View) {
        super.onCreate(rootView)
        this.rootView = rootView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun init(adapter: InputComponent.InputComponentAdapter?) {
        this.adapter = adapter
    }

    override fun initView(enable: Boolean, style: InputLayoutStyle?, inputEntry: View?,
                          inputPanel: View?, publishButton: View?) {
        this.inputPanel = inputPanel
        // rootView must be the ViewStub passed to onCreate, or null; any other view type fails
        // this cast.
        val stub = rootView as ViewStub?
        when (style) {
            InputLayoutStyle.STYLE_SINGLE_ICON ->
                stub?.setLayoutResource(R.layout.ilive_input_single_icon)
            InputLayoutStyle.STYLE_TEXT_LAYOUT ->
                stub?.setLayoutResource(R.layout.ilive_input_text_layout)
            else -> {
            }
        }
        // A ViewStub inflates once and leaves its parent, so initView cannot run twice on the same
        // stub. When rootView is null, every view found below stays null.
        inputLayoutView = stub?.inflate()
        // Tapping anywhere on the inflated layout opens the comment dialog, not only inputEntry.
        inputLayoutView?.setOnClickListener(View.OnClickListener { view ->
            onInputEntryClicked(this, view)
        })
        this.inputEntry = inputLayoutView?.findViewById(R.id.inputEntry)
        inputTextView = inputLayoutView?.findViewById(R.id.inputText)
        this.publishButton = inputLayoutView?.findViewById(R.id.publishButton)
        this.publishButton?.setOnClickListener(View.OnClickListener { view ->
            onPublishButtonClicked(view)
        })
    }

    override fun hideInputView() {
        if (inputPanel != null) {
            inputPanel?.visibility=View.GONE
        }
    }

    override fun goneInputIcon() {
        if (inputLayoutView != null) {
            inputLayoutView?.visibility=View.GONE
        }
    }

    /**
     * Disabling hides the entry, switches to the disabled hint and colour, and closes the panel
     * and keyboard. Enabling restores the entry, hint and colour but does not reopen the panel.
     */
    override fun setInputEnable(enable: Boolean) {
        if (inputLayoutView != null) {
            inputLayoutView?.isEnabled = enable
        }
        if (inputEntry != null) {
            inputEntry?.visibility=if (enable) View.VISIBLE else View.GONE
        }
        if (inputTextView != null) {
            inputTextView?.setText(if (enable) R.string.inputHint else R.string.inputDisabledHint)
        }
        val colorId = if (enable) R.color.enabled else R.color.disabled
        val color = AppUtil.getColor2(colorId)
        if (inputTextView != null) {
            inputTextView?.setTextColor(color)
        }
        if (!enable) {
            hideInputView()
            hideKeyboard()
        }
    }

    fun hideKeyboard() {
        // The context is null when rootView is missing or its context is not an Activity, and it
        // is passed on as null then.
        val context: Activity? = if (rootView == null) null else rootView?.context as? Activity
        InputMethodUtils.hideSoftInput(context)
        hideInputView()
    }

    override fun setSendCallback(callback: SendClickCallback?) {
        sendCallback = callback
    }

    override fun setNewsReporter(reporter: AutoReportProxy?) {
        newsReporter = reporter
        if (reporter != null) {
            // Both registrations read the view fields now, so they only see views already set by
            // initView. The publish button's params come from buildReportParams at report time.
            reporter.autoReport(this@InputComponentImplV2.inputLayoutView, "em_cmt_say", true, false, null, null)
            reporter.autoReport(this@InputComponentImplV2.publishButton, "em_cmt_pub_btn", true, false, null) {
                buildReportParams(this@InputComponentImplV2)
            }
        }
    }

    override fun showInputCommentMode() {
        showInputCommentMode(null)
    }

    override fun showInputCommentMode(replyBarrageInfo: BarrageInfo?) {
        showInputDialog(replyBarrageInfo)
    }

    /**
     * 显示输入Dialog，分为原始评论和回复评论。
     * @param replyBarrageInfo 为null时是原始评论，否则回复该消息。
     */
    fun showInputDialog(replyBarrageInfo: BarrageInfo?) {
        // A new dialog is built on each call; only the shared draft carries over between them.
        val dialog = InputDialog()
        val listener = object : InputDialogListener {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit updates the shared draft, so closing the dialog keeps the text for
                // next time.
                setInputText(s.toString())
            }

            override fun onSubmit(text: String, replyBarrageInfo: BarrageInfo?): Boolean {
                // commentType must be set before performClick so the publish report sent through
                // the button carries the right type.
                if (replyBarrageInfo == null)
                    setCommentType(this@InputComponentImplV2, "origin")
                else
                    setCommentType(this@InputComponentImplV2, "firstReply")
                // 触发发布按钮的点击上报
                getPublishButton(this@InputComponentImplV2)?.performClick()

                // Trimming drops spaces and control characters at both ends; for example, "  \n"
                // becomes empty and is refused. The untrimmed text is what gets sent.
                val substring = text.trim { it <= ' ' }


                if (TextUtils.isEmpty(substring)) {
                    getAdapter(this@InputComponentImplV2)?.getToast()?.show("说点什么吧")
                    // Returns false so this submit counts as rejected and the draft is kept.
                    return false
                }
                // Stays null when loginService is not a LiveLoginService; the logged-in check below
                // is then false and the safe cast on requestLogin does nothing, yet onSubmit still
                // returns true.
                val currentLogin: LiveLoginService? =
                        if (getAdapter(this@InputComponentImplV2)?.getLoginService() is LiveLoginService) {
                            getAdapter(this@InputComponentImplV2)?.getLoginService() as LiveLoginService?
                        } else {
                            null
                        }
                if (currentLogin?.isLoggedIn() == true) {
                    if (this@InputComponentImplV2.sendCallback != null) {
                        sendCallback?.send(text, replyBarrageInfo)
                    }

                    // The draft is cleared only after a send, so a refused or still-pending submit
                    // keeps the text.
                    setInputText("")
                    return true
                }
                (getAdapter(this@InputComponentImplV2)?.getLoginService() as? LiveLoginService)?.requestLogin(
                        {
                            // Runs after a successful login and sends the same text and reply
                            // target as the logged-in path.
                            if (this@InputComponentImplV2.sendCallback != null) {
                                sendCallback?.send(text, replyBarrageInfo)
                            }

                            setInputText("")
                        },
                        {
                            // The failure path only shows a toast; the draft stays so the user can
                            // retry.
                            if (getAdapter(this@InputComponentImplV2) == null) return@requestLogin
                            getAdapter(this@InputComponentImplV2)?.getToast()?.show("登录失败，请稍后重试")
                        }
                )

                return true
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun onFinish(text: String) {
            }

            override fun onDismissRequest() {
            }
        }
        dialog.setListener(listener)
        val args = Bundle()
        // Restores the shared draft, for example after the dialog was closed without sending.
        args.putString(InputDialog.DEFAULT_TEXT_KEY, if (inputText == defaultHint) "" else inputText)
        args.putString(InputDialog.HINT_TEXT_KEY, defaultHint)
        // Passes 70 as the dialog's maximum text setting.
        args.putInt(InputDialog.MAX_TEXT_KEY, 70)
        args.putInt(InputDialog.IME_OPTIONS_KEY, 1)
        // Null here means an original comment; the replyBarrageInfo that onSubmit receives decides
        // origin or firstReply.
        args.putSerializable(InputDialog.REPLY_INFO_KEY, replyBarrageInfo)
        dialog.arguments = args
        ((rootView?.context) as FragmentActivity).supportFragmentManager
                .let {
                    // rootView must be non-null and its context a FragmentActivity, or the cast
                    // above fails before the dialog is shown.
                    dialog.show(it, "input_dialog")
                }
    }


    /**
     * No UIView or view model backs this component, so both getters return null.
     */
    override fun getView(): UIView? {
        return null
    }

    override fun getViewModel(): UIViewModel? {
        return null
    }

    /**
     * unInit on any instance clears the draft for all instances, since inputText is shared.
     */
    override fun unInit() {
        // 清空共享的输入文本
        inputText = ""
    }
}
