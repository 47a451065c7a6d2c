/*
 * Shows a retry bar over the player. onCreate expects a ViewStub, inflates it into a LinearLayout,
 * wires up the retry label and leaves the bar hidden. After that, show and hide switch the layout
 * between VISIBLE and GONE. A tap on the label runs the listener stored by setRetryClickListener
 * and then hides the bar. Every method first asks PatchRedirectCenter for a redirector under id
 * 33891 with its own index; if one is present, it takes the call and the body is skipped.
 */
package com.tencent.ilive.playererrorretrycomponent

import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.ilive.playererrorretrycomponent_interface.PlayerErrorRetryComponent
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class PlayerErrorRetryComponentImpl : UIBaseComponent(), PlayerErrorRetryComponent {

    /**
     * Stays null until onCreate inflates the stub. show, hide and initView reach it through safe
     * calls, so before onCreate they change nothing.
     */
    @JvmField
    var rootLayout: LinearLayout? = null
    /**
     * May stay null; a retry tap then only hides the bar.
     */
    @JvmField
    var clickListener: View.OnClickListener? = null

    init {
        // Index 1 covers construction. No return follows the redirect, so the construction still
        // completes.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(33891, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun onCreate(view: View) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(33891, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, view)
            return
        }
        super.onCreate(view)
        // The cast throws ClassCastException if the component is bound to anything other than a
        // ViewStub.
        val rootStub = view as ViewStub
        rootStub.setLayoutResource(PlayerErrorRetryIds.layoutId)
        // inflate replaces the stub in its parent with the inflated layout, and the cast requires
        // that layout's root to be a LinearLayout.
        rootLayout = rootStub.inflate() as LinearLayout
        initView()
        // Hidden right after inflation, so the bar appears only once show is called.
        hide()
    }

    fun initView() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(33891, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }
        val rootView = rootLayout
        // The view is looked up as an IconFontView but held as a TextView, which the assignment
        // requires IconFontView to extend.
        val retryTextView: TextView? = rootView?.findViewById<IconFontView>(ResIds.retryTextView)
        // The label is the resolved retry icon text followed by a space and a fixed suffix.
        retryTextView?.text = IconFontManager.resolveText(
            AppUtil.getString(ResourceIdTable.retryIcon)
        ) + " \u91cd\u8bd5"
        retryTextView?.setOnClickListener { retryView ->
            val clickRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(33891, 8.toShort())
            if (clickRedirector != null) {
                clickRedirector.redirect(8.toShort(), this, retryView)
                return@setOnClickListener
            }
            // The EventCollector calls before and after bracket the listener and the hide, so the
            // tap is recorded around the work it triggers.
            EventCollector.getInstance().onViewClickedBefore(retryView)
            clickListener?.onClick(retryView)
            // Because hide runs after the listener, a listener that calls show sees the bar hidden
            // again at once.
            hide()
            EventCollector.getInstance().onViewClicked(retryView)
        }
    }

    override fun show() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(33891, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }
        val rootView = rootLayout
        rootView?.visibility = View.VISIBLE
    }

    override fun setRetryClickListener(listener: View.OnClickListener?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(33891, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, listener)
            return
        }
        // The listener is only stored here and read when the tap happens, so it can be set before
        // or after onCreate.
        clickListener = listener
    }

    override fun hide() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(33891, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this)
            return
        }
        val rootView = rootLayout
        rootView?.visibility = View.GONE
    }

    override fun setMargins(
        leftMargin: Int,
        rightMargin: Int,
        bottomMargin: Int
    ) {
        // Index 6 carries all three margin arguments, which are passed on to the redirector in
        // their declared order.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(33891, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, leftMargin, rightMargin, bottomMargin)
            return
        }
        ViewUtils.setWidthValue(rootLayout, leftMargin)
        ViewUtils.setHeightValueLp(rootLayout, rightMargin)
        ViewUtils.setTopMargin(rootLayout, bottomMargin)
    }
}
