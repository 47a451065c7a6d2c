/*
 * Holds the per-row state that button operators read: the bar params given at construction, plus
 * the item, channel, position and widget stored as data arrives. Incoming data runs onDataChanged
 * → updateFrom. updateFrom first passes the data to the AbsButtonBinder base and then stores the
 * item, the channel into pageJumpType and the position into index. context and buttonContext are
 * not stored; each access reads them through actionBar. Each accessor checks PatchRedirectCenter
 * first and returns the redirector's result when one exists.
 */
package com.tencent.news.superbutton.operator

import android.content.Context
import androidx.annotation.CallSuper
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbutton.AbsButtonBinder
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.model.pojo.Item
import com.tencent.news.superbutton.context.ButtonContext

abstract class ButtonOperatorBase(params: ActionBarParams) : AbsButtonBinder<ButtonData>() {

    init {
        val redirector = PatchRedirectCenter.getRedirector(15058, 1)
        redirector?.redirect(1, this, params)
    }

    /**
     * Routes every data change through updateFrom, so a subclass override sees each one.
     */
    override fun onDataChanged(buttonData: ButtonData) {
        val redirector = PatchRedirectCenter.getRedirector(15058, 15)
        if (redirector != null) {
            redirector.redirect(15, this, buttonData)
        } else {
            updateFrom(buttonData as ButtonData)
        }
    }

    /**
     * Set from the constructor parameter; only this class can write it.
     */
    var actionBar: ActionBarParams = params
        get() {
            val redirector = PatchRedirectCenter.getRedirector(15058, 2)
            if (redirector != null) {
                return redirector.redirect(2, this) as ActionBarParams
            }
            return field
        }
        private set

    var item: Item? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(15058, 3)
            if (redirector != null) {
                return redirector.redirect(3, this) as Item?
            }
            return field
        }
        private set
    /**
     * Empty until the first updateFrom; after that it holds buttonData.channel, not a value read
     * from the item.
     */
    var pageJumpType: String = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(15058, 5)
            if (redirector != null) {
                return redirector.redirect(5, this) as String
            }
            return field
        }
        private set
    /**
     * 0 until updateFrom stores buttonData.position.
     */
    var index: Int = 0
        get() {
            val redirector = PatchRedirectCenter.getRedirector(15058, 7)
            if (redirector != null) {
                return redirector.redirect(7, this) as Int
            }
            return field
        }
        private set
    /**
     * Null until bindWidget is called.
     */
    var widget: StructWidget? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(15058, 9)
            if (redirector != null) {
                return redirector.redirect(9, this) as StructWidget?
            }
            return field
        }
        private set

    val context: Context
        get() {
            val redirector = PatchRedirectCenter.getRedirector(15058, 13)
            if (redirector != null) {
                return redirector.redirect(13, this) as Context
            }
            return actionBar.context
        }

    val buttonContext: ButtonContext
        get() {
            val redirector = PatchRedirectCenter.getRedirector(15058, 14)
            if (redirector != null) {
                return redirector.redirect(14, this) as ButtonContext
            }
            return actionBar.superButtonContext
        }

    /**
     * Subclasses override this to react to new data. An override that skips super leaves item,
     * pageJumpType and index stale.
     */
    open fun updateFrom(buttonData: ButtonData) {
        val redirector = PatchRedirectCenter.getRedirector(15058, 11)
        if (redirector != null) {
            redirector.redirect(11, this, buttonData)
        } else {
            // Runs before the fields below are assigned, so anything the base binder does during
            // this call still sees the previous item, channel and position.
            super.onDataChanged(buttonData)
            item = buttonData.item
            pageJumpType = buttonData.channel
            index = buttonData.position
        }
    }

    @CallSuper
    open fun bindWidget(widget: StructWidget) {
        val redirector = PatchRedirectCenter.getRedirector(15058, 12)
        if (redirector != null) {
            redirector.redirect(12, this, widget)
        } else {
            this.widget = widget
        }
    }
}
