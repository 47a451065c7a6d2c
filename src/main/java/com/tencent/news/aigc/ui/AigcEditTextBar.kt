package com.tencent.news.aigc.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.biz.msg.MsgStyleIds
import com.tencent.news.biz.msg.MsgViewIds
import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.qndetail.pager.dpToPx
import com.tencent.news.ui.view.InputMethodEventView
import com.tencent.news.utils.adapt.intToDp
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Chat input bar combining a multi-line text field and a commit button; sending goes through the
 * commit button's click handler, whether tapped, triggered by the IME send action or by
 * doSendMessage.
 */
class AigcEditTextBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val TAG = "AigcEditTextBar"
    }

    /**
     * Told of IME open or close each time window insets are applied, so it may receive repeated
     * calls for the same state.
     */
    var inputMethodChangeLinstener: InputMethodEventView.InputMethodChangeListener? = null

    /**
     * Returns true when the message was accepted; only then is the input cleared.
     */
    private var onCommitCallback: ((String) -> Boolean)? = null

    /**
     * Both lazy lookups resolve only after the layout is inflated in init.
     */
    val editText: EditText by lazy { findViewById<EditText>(MsgViewIds.editText) }
    private val editCommit: View by lazy { findViewById<View>(MsgViewIds.editCommit) }

    init {
        // The bar is still inflated and wired when the config hides it.
        ViewUtils.setVisibleOrGone(this, getShiplyConfigEditBarSwitch())
        // Must run before editCommit is first touched below, or the lazy findViewById would find
        // no view.
        inflateFromGroup(MsgStyleIds.editTextBarLayout, this, true)
        editCommit.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            val length = editText.text.length
            // Empty input skips the callback and focus clearing; only the click reporting runs.
            if (length != 0) {
                // The input is only cleared when the callback accepted the message
                if (onCommitCallback?.invoke(editText.text.toString()) == true) {
                    editText.text.clear()
                }
                // Focus is dropped even when the callback rejects the message.
                clearEditFocus()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
        editText.setInputType(131072)
        editText.setSingleLine(false)
        editText.setMaxLines(6)
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The commit button is visible only while the field holds at least one character.
                editCommit.visibility = if (s != null && s.toString().length > 0) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        editText.setOnEditorActionListener { _, actionId, _ ->
            // 4 is the IME "send" action
            if (actionId == 4) {
                // Reuses the click path so the empty check, callback and reporting all apply.
                editCommit.callOnClick()
                true
            } else {
                false
            }
        }
        editText.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }
        ElementReporter.ElementReporterBuilder().setElementWithId(editText, "em_dialog_say").setClickReportAll(true).setEnableExposure(true).report()
        ElementReporter.ElementReporterBuilder().setElementWithId(editCommit, "em_dialog_pub_btn").setClickReportAll(true).report()
    }

    private fun getShiplyConfigEditBarSwitch(): Boolean {
        return AppConfig.getBoolean("enable_aigc_chat_input_bar", true)
    }

    fun clearEditFocus() {
        editText.clearFocus()
    }

    fun doSendMessage() {
        editCommit.callOnClick()
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Bottom inset taken up by the keyboard, in pixels.
        var bottom = WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.ime()).bottom
        // If the inset exceeds 100 dp it counts as open; for example, an inset of 800 with
        // 26.intToDp() giving 78 yields bottom padding 722, while a smaller inset reports close
        // and is applied as padding unchanged.
        if (bottom > dpToPx(this, 100)) {
            inputMethodChangeLinstener?.onInputMethodOpen(0)
            bottom -= 26.intToDp()
        } else {
            inputMethodChangeLinstener?.onInputMethodClose()
        }
        setPadding(0, 0, 0, bottom)
        return super.onApplyWindowInsets(insets)
    }

    /**
     * Replaces any earlier callback; only one is kept.
     */
    fun setOnCommitCallback(onCommitCallback: (String) -> Boolean) {
        this.onCommitCallback = onCommitCallback
    }
}
