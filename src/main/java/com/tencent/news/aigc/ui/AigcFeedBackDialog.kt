/*
 * Bottom-anchored feedback dialog that shows the bound model's title, subtitle and reasons in a
 * three-column grid plus a free-text box, and reports the chosen reasons when it closes. bindData
 * has to run before the views are built, since initViews reads feedBackModel once; a null model
 * leaves empty texts and an empty grid. Reason taps and text edits both go through
 * updateSubmitState to toggle the commit button. Every dismissal (commit, close icon, back or
 * outside touch) ends in onDismiss, which hands the selected reasons, plus any typed text as an
 * extra reason, to the result callback.
 */
package com.tencent.news.aigc.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.news.biz.msg.MsgStyleIds
import com.tencent.news.biz.msg.MsgViewIds
import com.tencent.news.core.page.biz.aigc.model.AigcCommonResp
import com.tencent.news.core.page.biz.aigc.model.FeedBackModel
import com.tencent.news.core.page.biz.aigc.model.Reason
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdSubset

class AigcFeedBackDialog : BasePopDialogFragment() {

    var commonResp: AigcCommonResp? = null
        private set
    private var feedBackModel: FeedBackModel? = null
    /**
     * Set only by the commit button, so the callback can tell a submit from a cancel, which leaves
     * it false.
     */
    private var submitted: Boolean = false

    val commitBtn: Button by lazy {
        mRootView.findViewById(ResIds.commitBtnId)
    }
    val commitEdit: EditText by lazy {
        mRootView.findViewById(MsgViewIds.commitEditId)
    }

    override fun getContentLayoutId(): Int {
        return MsgStyleIds.feedBackDialogLayout
    }

    override fun initViews() {
        super.initViews()
        mRootView.findViewById<TextView>(ResIds.titleId).text = feedBackModel?.title ?: ""
        mRootView.findViewById<TextView>(ResIds.subTitleId).text = feedBackModel?.sub_title ?: ""

        val recyclerView = mRootView.findViewById<RecyclerView>(ResIds.reasonListId)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3, RecyclerView.VERTICAL, false)
        // toMutableList is a shallow copy, so the adapter holds the same Reason objects whose
        // selected flags onDismiss and updateSubmitState read from feedBackModel.
        recyclerView.adapter = ReasonAdapter((feedBackModel?.reason_list ?: emptyList()).toMutableList()) { updateSubmitState() }

        mRootView.findViewById<IconFontView>(ResIds.closeIconId).setOnClickListener {
            dismiss()
        }

        commitEdit.hint = feedBackModel?.hint ?: ""

        commitEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(text: Editable?) {
                updateSubmitState()
            }
        })

        commitBtn.setOnClickListener {
            submitted = true
            dismiss()
        }
        setCancelable(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.statusBarColor = Color.TRANSPARENT
        dialog.window?.setWindowAnimations(ResourceIdSubset.bottomDialogAnimation)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // When reason_list is null, the result stays null even if text was typed, because the
        // safe-call chain below never runs add.
        val selectReasons = feedBackModel?.reason_list?.filter { it.selected }
        // the typed text is passed on as an extra reason with id 999
        val resultReasons = if (commitEdit.text.isNotEmpty()) {
            selectReasons?.toMutableList()?.apply { this.add(Reason(999, commitEdit.text.toString())) }
        } else {
            selectReasons
        }
        // Example: two selected reasons and typed "abc" give three reasons, the last with id 999;
        // closing by the icon passes submitted as false. The callback runs before the base
        // dismissal handling.
        resultCallback?.invoke(resultReasons, submitted)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The window can only be resized once the dialog exists.
        dialog ?: return
        dialog?.window?.apply {
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            // Reassigning attributes applies the edited params: full width, content height, pinned
            // to the bottom.
            attributes = layoutParams
        }
    }

    // the commit button is enabled once a reason is selected or text is typed
    private fun updateSubmitState() {
        val selectReasons = feedBackModel?.reason_list?.filter { it.selected }?.toMutableList()
        if (commitEdit.text.isNotEmpty()) {
            selectReasons?.add(Reason(999, commitEdit.text.toString()))
        }
        // Example: nothing selected and empty text disables the button. This is not called from
        // initViews, so the button keeps its layout state until the first tap or edit.
        commitBtn.isEnabled = !(selectReasons.isNullOrEmpty())
    }

    /**
     * Only stores the values; the views read them later in initViews.
     */
    fun bindData(response: AigcCommonResp?, model: FeedBackModel?) {
        this.commonResp = response
        this.feedBackModel = model
    }

    private var resultCallback: ((List<Reason>?, Boolean) -> Unit)? = null

    /**
     * Receives the selected reasons (or null) and whether the commit button closed the dialog.
     */
    fun setResultCallback(callback: ((List<Reason>?, Boolean) -> Unit)?) {
        this.resultCallback = callback
    }

    override fun enableRealShow(): Boolean {
        return true
    }
}
