/*
 * Shows a frameless, cancelable text input dialog that is set up from its fragment arguments:
 * default text, hint, IME options, a maximum length and an optional BarrageInfo being replied to.
 * onCreateView wires up the EditText, send button and reply bar, then focuses the field and raises
 * the keyboard after a short delay. Text edits are forwarded to an InputDialogListener, which also
 * decides on submit whether the dialog closes. On dismiss, the listener gets the final text
 * through onFinish and the keyboard is hidden. Without setListener, no callbacks are made and a
 * submit never dismisses the dialog.
 */
package com.tencent.ilivesdk.commondialogservice

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.tencent.falco.utils.HandlerUtils
import com.tencent.falco.utils.InputMethodUtils
import com.tencent.ilive.base.StyleRes2
import com.tencent.ilive.base.model.BarrageInfo
import com.tencent.ilive.base.utils.SoftInputHelper
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment

class InputDialog : ReportAndroidXDialogFragment(), TextWatcher, Function0<Unit> {

    /**
     * Reused rather than reinflated while non-null; onDismiss sets it to null, so the next show
     * inflates a new layout.
     */
    private var rootView: View? = null
    private var editText: EditText? = null
    private var sendButton: Button? = null
    private var listener: InputDialogListener? = null
    /**
     * Null, or empty content, means no reply; submitText passes this value to onSubmit.
     */
    private var barrageInfo: BarrageInfo? = null  // 回复信息
    private var replyContainer: ViewGroup? = null
    private var replyTextView: TextView? = null
    private var replyView: View? = null

    override fun afterTextChanged(editable: Editable?) {
        listener?.afterTextChanged(editable)
    }

    override fun invoke() {
        notifyListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the dialog frame, so the inflated layout and StyleRes2.dialogTheme
        // supply the whole look.
        setStyle(STYLE_NO_FRAME, StyleRes2.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(
                CommonDialogLayouts.inputDialog,
                container,
                false)
        }

        // Dialog and window are reached through safe calls, so a null dialog only skips the window
        // setup.
        setupWindow()

        editText = rootView?.findViewById(CommonDialogIds.dialogIdSixth)
        sendButton = rootView?.findViewById(CommonDialogIds.dialogIdFirst)
        replyContainer = rootView?.findViewById(CommonDialogIds.dialogIdEighth)
        replyTextView = rootView?.findViewById(CommonDialogIds.dialogIdNinth)
        replyView = rootView?.findViewById(CommonDialogIds.dialogIdSeventh)

        // A click that lands on the root view itself, such as the blank area around the input,
        // dismisses the dialog.
        rootView?.setOnClickListener { onCancelClick(it) }

        editText?.addTextChangedListener(this)

        // 动态调整圆角
        editText?.viewTreeObserver?.addOnGlobalLayoutListener { onGlobalLayout() }

        // 设置回车键提交
        var imeOptions = EditorInfo.IME_ACTION_DONE
        editText?.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener onEditorAction(v, actionId, event)
        }

        sendButton?.setOnClickListener { v -> onSendClick(v) }

        // as? gives null for a missing entry or one of another type, which counts as no reply.
        barrageInfo = arguments?.getSerializable(getReplyInfoKey()) as? BarrageInfo
        updateReplyView()
        updateHint()
        editText?.setText(arguments?.getString(getDefaultTextKey()) ?: "")
        // Uses IME_ACTION_DONE when there are no arguments or no IME_OPTIONS_KEY entry.
        editText?.imeOptions = arguments?.getInt(getImeOptionsKey(), imeOptions) ?: imeOptions
        // Puts the cursor after the default text, e.g. at 5 for "hello".
        editText?.setSelection(editText?.text?.length ?: 0)

        // The default of 45 applies when there are no arguments or no MAX_TEXT_KEY entry.
        val maxLength = arguments?.getInt(getMaxTextKey(), 45) ?: 45
        val maxLengthInputFilter = MaxLengthInputFilter(this, maxLength)
        // Assigning the array replaces any filters set by the layout, leaving MaxLengthInputFilter
        // as the only one.
        editText?.filters = arrayOf<InputFilter>(maxLengthInputFilter)

        // 强制将输入框设置为纯文本模式
        setPlainTextInput()

        // The 300 ms delay gives the dialog time to be shown before focus and the keyboard are
        // requested.
        HandlerUtils.postDelayed({ focusInput() }, 300)

        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView)
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Detached first, so no further text callbacks reach the listener around onFinish.
        editText?.removeTextChangedListener(this)
        // Gets the untrimmed text, while onSubmit gets it trimmed.
        listener?.onFinish(editText?.text.toString())
        // 在 onDismiss 中隐藏键盘
        editText?.let {
            it.context?.let { context -> InputMethodUtils.hideSoftInput(context, it) }
        }
        rootView = null
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // The send button shows only while the field has text: typing the first character shows
        // it, and deleting the last one hides it.
        if (editText?.length() == 0) {
            sendButton?.visibility = View.GONE
        } else {
            sendButton?.visibility = View.VISIBLE
        }
        // An edit can change the line count, so the radius is checked again.
        updateCornerRadius()
        listener?.onTextChanged(charSequence, start, before, count)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun updateCornerRadius() {
        editText?.let {
            // One line uses resId060 and two or more use resId083; the background must be a
            // GradientDrawable or the cast throws.
            if (it.lineCount < 2) {
                (it.background as GradientDrawable).cornerRadius = DimenUtils.getDimension(ResourceIds.resId060)
            } else {
                (it.background as GradientDrawable).cornerRadius = DimenUtils.getDimension(ResourceIds.resId083)
            }
        }
    }

    private fun hasReplyContent(): Boolean {
        // A BarrageInfo whose content is empty also counts as no reply.
        return !barrageInfo?.content.isNullOrEmpty()
    }

    private fun notifyListener() {
        listener?.onDismissRequest()
    }

    private fun submitText() {
        // Trims surrounding whitespace, e.g. "  hi " becomes "hi".
        val text = editText?.text.toString().trim()
        // The listener decides whether to close; with no listener the result is false and the
        // dialog stays open.
        val isDismiss = listener?.onSubmit(text, barrageInfo) ?: false
        if (isDismiss) {
            dismiss()
        }
    }

    private fun setPlainTextInput() {
        // Changes only the content type to plain text and leaves the key listener as it is.
        editText?.setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    fun setListener(listener: InputDialogListener) {
        this.listener = listener
    }

    private fun updateReplyView() {
        if (hasReplyContent()) {
            replyContainer?.visibility = View.VISIBLE
            // Shows e.g. "nick : hi" for nickname nick and content hi.
            replyTextView?.text = "${barrageInfo?.nickname} : ${barrageInfo?.content}"
            // 点击回复区域可以取消回复
            replyView?.setOnClickListener { v -> onReplyClick(v) }
        } else {
            replyContainer?.visibility = View.GONE
        }
    }

    private fun updateHint() {
        // 有回复消息时只显示回复相关 hint
        if (hasReplyContent()) {
            // The reply hint replaces any HINT_TEXT_KEY hint until onReplyClick cancels the reply.
            editText?.hint = "回复 ${barrageInfo?.nickname}:"
        } else {
            editText?.hint = arguments?.getString(getHintTextKey()) ?: ""
        }
    }

    private fun setupWindow() {
        // Back presses and outside touches both cancel the dialog, which then runs onDismiss.
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)

        SoftInputHelper.setupImmersiveWindow(dialog?.window)
        SoftInputHelper.adjustSoftInput(dialog?.window)
    }

    /**
     * 更新圆角
     */
    private fun onGlobalLayout() {
        // Called on each global layout of the EditText's tree, so the radius also follows line
        // wrapping that appears after layout.
        updateCornerRadius()
        editText?.viewTreeObserver?.let {
            val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                this.invoke()
            }
            it.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    /**
     * 点击取消，也就是点击空白区域
     */
    private fun onCancelClick(v: View) {
        // Goes through onDismiss, so the listener still receives onFinish.
        dismiss()
    }

    /**
     * 当回车键的时候提交
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // 发送按钮 actionId == 4 回车键 actionId == 6，兼容这两个情况发送
        if (actionId == 4 || actionId == 6) {
            // 4 and 6 are EditorInfo.IME_ACTION_SEND and IME_ACTION_DONE; returning true consumes
            // the action.
            submitText()
            return true
        }
        // Any other action is left to the default editor handling.
        return false
    }

    private fun onSendClick(v: View) {
        submitText()
    }

    /**
     * 聚焦输入框，唤起键盘
     */
    private fun focusInput() {
        // Returns without action if the fragment has no context by the time the delayed call runs.
        val activity = context ?: return
        // The keyboard is requested only if the field actually took focus.
        if (editText?.requestFocus() == true) {
            editText?.apply {
                InputMethodUtils.showSoftInput(activity, this)
            }
        }
    }

    /**
     * 点击取消回复
     */
    private fun onReplyClick(v: View?) {
        // After this, the next onSubmit receives a null info, the reply bar is hidden and the hint
        // falls back to the argument hint.
        barrageInfo = null
        updateReplyView()
        updateHint()
    }

    companion object {
        /**
         * Keys of the argument Bundle read in onCreateView; each getter returns its constant
         * unchanged.
         */
        const val DEFAULT_TEXT_KEY = "input_default_text"
        fun getDefaultTextKey(): String {
            return DEFAULT_TEXT_KEY
        }

        const val MAX_TEXT_KEY = "input_max_text"
        fun getMaxTextKey(): String {
            return MAX_TEXT_KEY
        }

        const val HINT_TEXT_KEY = "input_hint_text"
        fun getHintTextKey(): String {
            return HINT_TEXT_KEY
        }

        const val IME_OPTIONS_KEY = "input_ime_options"
        fun getImeOptionsKey(): String {
            return IME_OPTIONS_KEY
        }

        const val REPLY_INFO_KEY = "input_reply_info"
        fun getReplyInfoKey(): String {
            return REPLY_INFO_KEY
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private var viewCache = LinkedHashMap<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }
}
