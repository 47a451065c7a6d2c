/*
 * Close button component: onCreate inflates its layout from a ViewStub and wires a click handler
 * that forwards to the registered CloseClickListener, bracketed by EventCollector notifications.
 * setTopPadding changes the inflated view's top margin, so it has an effect only after onCreate.
 * Every method first checks PatchRedirectCenter and, if a redirector exists, hands the call to it
 * and skips its own body.
 */
package com.tencent.ilive.roomclosecomponent

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.tencent.ilive.roomclosecomponent_interface.CloseClickListener
import com.tencent.ilive.roomclosecomponent_interface.RoomCloseComponent
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class RoomCloseComponentImpl : UIBaseComponent(), RoomCloseComponent {

    private var closeView: View? = null
    private var closeListener: CloseClickListener? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(33513, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun onCreate(view: View) {
        val redirector = PatchRedirectCenter.getRedirector(33513, 2.toShort())
        if (null != redirector) {
            redirector.redirect(2.toShort(), this, view)
            return
        }
        super.onCreate(view)

        (view as ViewStub).apply {
            layoutResource = RoomCloseLayoutIds.ROOM_CLOSE_LAYOUT
            closeView = inflate()
        }

        closeView?.setOnClickListener { v ->
            val clickRedirector = PatchRedirectCenter.getRedirector(33513, 5.toShort())
            if (null != clickRedirector) {
                clickRedirector.redirect(5.toShort(), this, v)
                return@setOnClickListener
            }
            EventCollector.getInstance().onViewClickedBefore(v)
            // The listener is read at click time, so setCloseClickListener may be called before or
            // after onCreate; with none set, the click is only reported.
            closeListener?.onCloseClick()
            EventCollector.getInstance().onViewClicked(v)
        }
    }

    override fun setTopPadding(topMargin: Int) {
        val redirector = PatchRedirectCenter.getRedirector(33513, 4.toShort())
        if (null != redirector) {
            redirector.redirect(4.toShort(), this, topMargin)
            return
        }
        closeView?.let {
            var layoutParams = it.layoutParams
            // Only MarginLayoutParams carry a top margin, so other params types are left
            // untouched; assigning the params back makes the view lay out again.
            if (layoutParams != null && layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = topMargin
                closeView?.layoutParams = layoutParams
            }
        }
    }

    override fun setCloseClickListener(listener: CloseClickListener) {
        val redirector = PatchRedirectCenter.getRedirector(33513, 3.toShort())
        if (null != redirector) {
            redirector.redirect(3.toShort(), this, listener)
            return
        }
        closeListener = listener
    }

}
