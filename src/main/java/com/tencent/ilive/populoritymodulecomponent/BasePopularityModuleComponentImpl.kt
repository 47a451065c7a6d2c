/*
 * Shows a live popularity count in a TextView, which onCreate inflates from a ViewStub using a
 * layout the subclass picks. The enable flag and the count are stored separately. Each setter
 * changes one of them and calls updateView, which shows the text only when both allow it. Every
 * method first asks PatchRedirectCenter for a redirector; when one exists, it hands over the call
 * and skips its own body.
 */
package com.tencent.ilive.populoritymodulecomponent

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.tencent.falco.utils.StringFormatUtils
import com.tencent.ilive.populoritymodulecomponent_interface.PopularityModuleComponent
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

abstract class BasePopularityModuleComponentImpl : UIBaseComponent(), PopularityModuleComponent {
    private var popularityView: TextView? = null
    private var popularityEnabled = false
    private var popularityCount: Long = 0

    override fun onCreate(view: View) {
        val redirector = PatchRedirectCenter.getRedirector(33898, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, view)
            return
        }

        super.onCreate(view)

        // The view must be a ViewStub, and any other view throws a ClassCastException here. Values
        // set before this point are applied only at the next setter call, because updateView is
        // not called here.
        val viewStub: ViewStub = view as ViewStub
        viewStub.layoutResource = getLayoutResId()
        popularityView = viewStub.inflate() as TextView
    }

    abstract fun getLayoutResId(): Int

    override fun setPopularityEnable(enable: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(33898, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, enable)
            return
        }

        popularityEnabled = enable
        updateView()
    }

    override fun setPopularity(count: Long) {
        val redirector = PatchRedirectCenter.getRedirector(33898, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, count)
            return
        }

        popularityCount = count
        updateView()
    }

    fun updateView() {
        val redirector = PatchRedirectCenter.getRedirector(33898, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }

        // A disabled flag or a count of zero or less hides the view, so enabled with count 0 stays
        // GONE. Before onCreate the view is null, and these safe calls do nothing.
        if (!popularityEnabled) {
            popularityView?.visibility = View.GONE
            return
        }
        if (popularityCount <= 0) {
            popularityView?.visibility = View.GONE
            return
        }

        popularityView?.visibility = View.VISIBLE
        popularityView?.text = "${StringFormatUtils.formatCount(popularityCount)} 观看"
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(33898, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            // Enabled is the default. When a redirector handles construction, this assignment is
            // skipped and the flag stays false.
            popularityEnabled = true
        }
    }
}
