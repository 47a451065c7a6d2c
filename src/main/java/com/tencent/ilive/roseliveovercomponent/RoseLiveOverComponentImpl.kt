/*
 * Inflates the ViewStub passed to onCreate into a container, which starts hidden. show and hide
 * then switch that container between VISIBLE and GONE, and setMargins sets its size and top
 * margin. Every method first asks PatchRedirectCenter for a redirector under its own index; if one
 * is returned, the call goes to it and the method's own body is skipped. Until onCreate has
 * inflated the stub, the container is null, so show and hide do nothing.
 */
package com.tencent.ilive.roseliveovercomponent

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.tencent.ilive.roseliveovercomponent_interface.RoseLiveOverComponent
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.view.ViewUtils

class RoseLiveOverComponentImpl : UIBaseComponent(), RoseLiveOverComponent {
    /**
     * Root of the inflated layout; it stays null if onCreate received no ViewStub or was
     * redirected.
     */
    @JvmField
    var roseLiveOverContainer: ViewGroup? = null

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(33880, 1.toShort())
        if (redirector != null) {
            // No return follows here, so construction completes whether or not a redirector
            // exists.
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun onCreate(view: View?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(33880, 2.toShort())
        if (redirector != null) {
            redirector.redirect(
                2.toShort(),
                this,
                view,
            )
            return
        }
        super.onCreate(view)
        // A view that is not a ViewStub gives null here, so nothing is inflated and the container
        // stays null.
        val viewStub = view as? ViewStub
        // The layout must be set before inflate, which replaces the stub in its parent with that
        // layout's root.
        viewStub?.layoutResource = RoseLiveOverResIds.ROSE_LIVE_OVER_ID_1
        val inflatedView = viewStub?.inflate()
        // The cast throws if the layout root is not a ViewGroup; the container then starts GONE
        // until show is called.
        roseLiveOverContainer = inflatedView as ViewGroup?
        roseLiveOverContainer?.visibility = View.GONE
    }

    override fun show() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(33880, 3.toShort())
        if (redirector != null) {
            redirector.redirect(
                3.toShort(),
                this,
            )
            return
        }
        roseLiveOverContainer?.visibility = View.VISIBLE
    }

    override fun setMargins(
        width: Int,
        height: Int,
        topMargin: Int,
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(33880, 4.toShort())
        if (redirector !=
            null
        ) {
            redirector.redirect(4.toShort(), this, width, height, topMargin)
            return
        }
        // Width and height are written through the container's layout params, then the top margin,
        // all using the caller's values unchanged.
        ViewUtils.setWidthValue(roseLiveOverContainer, width)
        ViewUtils.setHeightValueLp(roseLiveOverContainer, height)
        ViewUtils.setTopMargin(roseLiveOverContainer, topMargin)
    }

    override fun hide() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(33880, 5.toShort())
        if (redirector != null) {
            redirector.redirect(
                5.toShort(),
                this,
            )
            return
        }
        roseLiveOverContainer?.visibility = View.GONE
    }
}
