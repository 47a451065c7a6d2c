/*
 * Shows a centred dialog with a title, a message, confirm and cancel buttons, an optional extra
 * line and two further buttons. The caller fills it through applyAppInfo before it is shown.
 * onCreateDialog then builds the window, and onActivityCreated copies the stored texts into the
 * views it finds and wires their clicks. Each click runs the matching stored action between a pair
 * of EventCollector calls.
 */
package com.tencent.news.permissiondialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.tencent.news.res.ResIds
import com.tencent.news.ui.component.BoolIds
import com.tencent.news.ui.component.StyleIds
import com.tencent.news.ui.component.ViewIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment

class ApkDialogFragment : ReportAndroidXDialogFragment() {

    private var title:String = ""
    private var message:String = ""
    private var confirmText:String = ""
    private var cancelText:String = ""
    /**
     * A null value hides the extra view instead of leaving it blank.
     */
    private var extraText:String?=null
    private var dismissAction:(()->Unit)?=null
    private var confirmAction:(()->Unit)?=null

    private var firstAction:(()->Unit)?=null
    private var secondAction:(()->Unit)?=null

    private var titleView:TextView?=null
    private var messageView:TextView?=null
    private var confirmButton:TextView?=null
    private var cancelButton:TextView?=null
    private var extraView:TextView?=null

    private var firstButton:TextView?=null
    private var secondButton:TextView?=null

    /**
     * By this point the dialog from onCreateDialog exists, so its views can be found. bindViews
     * must run before bindClickListeners, because the listeners attach to the views that bindViews
     * looks up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindViews(dialog)
        bindClickListeners()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If no activity is attached, the superclass's default dialog is returned instead of the
        // styled one.
        val ctx = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = ReportDialog(ctx, BoolIds.BOOL_05)
        dialog.setContentView(layoutId)
        // The window is sized to its content and centred. The transparent background means only
        // the layout's own drawing is visible.
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }

    /**
     * This must be called before the dialog's views are bound, because bindViews reads these
     * fields only once. Calling it later does not change texts already on screen.
     */
    fun applyAppInfo(info:ApkDialogInfo) {
        title = info.title
        message = info.message
        confirmText = info.confirmText
        cancelText = info.cancelText
        extraText = info.extraText
        // The cancel button only closes the dialog.
        dismissAction = { dismiss() }
        // The confirm button runs the info's dismissAction first and closes the dialog afterwards.
        // The first and second actions run without closing it.
        confirmAction = {
            info.dismissAction()
            dismiss()
        }
        firstAction = info.firstAction
        secondAction = info.secondAction
    }

    private val layoutId: Int
        get() = StyleIds.STYLE_22

    private fun bindClickListeners() {
        confirmButton?.setOnClickListener(::onConfirmClicked)
        cancelButton?.setOnClickListener(::onDismissClicked)
        firstButton?.setOnClickListener(::onFirstClicked)
        secondButton?.setOnClickListener(::onSecondClicked)
    }

    private fun bindViews(dialog: Dialog?) {
        dialog?.run {
            titleView = findViewById(ResIds.TITLE)
            titleView?.text = title
            messageView = findViewById(ResIds.MESSAGE)
            messageView?.text = message
            confirmButton = findViewById(ViewIds.VIEW_20)
            confirmButton?.text = confirmText
            cancelButton = findViewById(ViewIds.VIEW_14)
            cancelButton?.text = cancelText
            extraView = findViewById(ResIds.EXTRA_TEXT)
            // Non-null extra text is shown. A null value sets the view to GONE, so it takes no
            // space in the layout.
            extraText?.apply { extraView?.text = this }
            if (extraText == null) {
                extraView?.visibility = View.GONE
            }
            // No text is set on these two buttons, so they keep whatever the layout gives them.
            firstButton = findViewById(ResIds.FIRST_BUTTON)
            secondButton = findViewById(ViewIds.VIEW_19)

        }
    }

    private fun onConfirmClicked(view: View) {
        // Each click handler reports to the collector before and after its action, so the
        // collector sees the whole click around it.
        EventCollector.getInstance().onViewClickedBefore(view)
        confirmAction?.invoke()
        EventCollector.getInstance().onViewClicked(view)
    }

   private fun onDismissClicked(view: View) {
       EventCollector.getInstance().onViewClickedBefore(view)
       dismissAction?.invoke()
       EventCollector.getInstance().onViewClicked(view)
   }

   private fun onFirstClicked(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        firstAction?.invoke()
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onSecondClicked(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        secondAction?.invoke()
        EventCollector.getInstance().onViewClicked(view)
    }
}
