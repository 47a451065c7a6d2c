/*
 * Shows a frameless dialog fragment whose view is inflated once from getLayoutId and reused by
 * later onCreateView calls. Each creation wires the optional confirm, cancel and close views found
 * by id and fills their text from the fragment arguments. Every button click dismisses first, and
 * only the confirm view then calls the confirm listener; onDismiss calls the dismiss listener.
 * setContext and the arguments must be in place before the view is created, while the listeners
 * are read only when a click or dismissal happens.
 */
package com.tencent.ilivesdk.commondialogservice

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.tencent.ilive.base.StyleRes2
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment

open class CommonNormalDialog: ReportAndroidXDialogFragment()  {

    /**
     * Inflation uses this context when set, else the inflater passed to onCreateView.
     */
    private var context: Context? = null
    private var contentView: View? = null
    private var confirmListener: View.OnClickListener? = null
    private var dismissListener: View.OnClickListener? = null
    var confirmButton: TextView? = null
        private set
    var cancelButton: TextView? = null
        private set
    var closeButton: View? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because DialogFragment applies the style only when it later builds its
        // dialog.
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            StyleRes2.dialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only once, so later calls after onDestroyView return the same view and ignore a
        // context set after the first inflation. The cached view is then removed from any old
        // parent, since a view that has a parent cannot be added to a new container.
        if (contentView == null) {
            contentView = (context?.let { LayoutInflater.from(it) } ?: inflater).inflate(
                getLayoutId(),
                container,
                false
            )
        }
        (contentView?.parent as? ViewGroup)?.removeView(contentView)
        val textContent =
            contentView?.findViewById<TextView>(CommonDialogIds.dialogIdFifth)

        // Null when the layout lacks this id. A click dismisses before calling confirmListener, so
        // the listener runs while the dialog is already closing.
        confirmButton = if (contentView != null && contentView!!.findViewById<TextView>(
                CommonDialogIds.dialogIdFourth
            ) != null
        ) contentView!!.findViewById<TextView>(
            CommonDialogIds.dialogIdFourth
        ).apply {
            setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                dismiss()
                confirmListener?.onClick(it)
                EventCollector.getInstance().onViewClicked(it)
            }
        } else null
        cancelButton = if (contentView != null && contentView!!.findViewById<TextView>(
                CommonDialogIds.dialogIdSecond
            ) != null
        ) contentView!!.findViewById<TextView>(
            CommonDialogIds.dialogIdSecond
        ).apply {
            // Cancel only dismisses; apart from the dismiss listener, nothing else is told of it.
            setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                dismiss()
                EventCollector.getInstance().onViewClicked(it)
            }
        } else null
        // Optional like the other two; a click only dismisses.
        closeButton = contentView?.findViewById<ImageView>(CommonDialogIds.dialogIdThird)?.apply {
            setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                dismiss()
                EventCollector.getInstance().onViewClicked(it)
            }
        }
        // Arguments are applied again on each creation, and a missing key gives null text.
        this.getArguments()?.let {
            textContent?.setText(it.getString("argument_content_text"))
            confirmButton?.setText(it.getString("argument_confirm_text"))
            cancelButton?.setText(it.getString("argument_cancel_text"))
        }
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, contentView)
        return contentView

    }

    /**
     * Calls the dismiss listener with a null view after any dismissal, so listeners must not rely
     * on the view argument.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onClick(null)
    }

    open fun getLayoutId(): Int {
        return CommonDialogStringIds.stringIdFirst
    }

    fun setConfirmListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    fun setDismissListener(listener: View.OnClickListener) {
        dismissListener = listener
    }

    fun setContext(context: Context) {
        this.context = context
    }

    /**
     * Clears through the overridable clearViewCache, so a subclass's override runs here instead.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    var viewCache: MutableMap<Int, View> = mutableMapOf()
}
