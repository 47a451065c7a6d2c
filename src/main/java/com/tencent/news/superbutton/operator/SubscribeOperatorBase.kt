/*
 * Keeps a subscribe-style operator in step with list write-backs. While attached, it listens for
 * ListWriteBackEvent through a SubscriptionHelper. An event with code 34 whose key equals the
 * current item's id re-runs updateFrom with the binder's current data. onDetached clears the
 * subscription. findListItem reaches the list item through
 * OperatorUtils.asOperator(buttonContext).
 */
package com.tencent.news.superbutton.operator

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.superbutton.factory.OperatorUtils
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

abstract class SubscribeOperatorBase(params: ActionBarParams) : ButtonOperatorBase(params) {

    companion object {
        private fun onWriteBack(operator: SubscribeOperatorBase, event: ListWriteBackEvent) {
            val redirector = PatchRedirectCenter.getRedirector(15062, 5)
            if (redirector != null) {
                redirector.redirect(5, operator, event)
            } else {
                // Events with any other code are ignored.
                if (event.code != 34) return
                val id = ItemStaticMethod.safeGetId(operator.item)
                if (StringUtil.isEqualNonEmpty(event.key, id)) {
                    // With no bound data there is nothing to refresh, so the event is dropped.
                    val data = operator.data ?: return
                    operator.updateFrom(data)
                }
            }
        }
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(15062, 1)
        redirector?.redirect(1, this, params)
    }

    /**
     * One helper per operator: subscribed in onAttached and cleared in onDetached, so write-backs
     * are heard only between those two calls.
     */
    private var subscriptionHelper = SubscriptionHelper()

    override fun onAttached() {
        val redirector = PatchRedirectCenter.getRedirector(15062, 3)
        if (redirector != null) {
            redirector.redirect(3, this)
        } else {
            super.onAttached()
            subscriptionHelper.subscribe(ListWriteBackEvent::class.java) {
                onWriteBack(this, it)
            }
        }
    }

    override fun onDetached() {
        val redirector = PatchRedirectCenter.getRedirector(15062, 4)
        if (redirector != null) {
            redirector.redirect(4, this)
        } else {
            super.onDetached()
            subscriptionHelper.clearSubscription()
        }
    }

    fun findListItem(): ListItemHost? {
        val redirector = PatchRedirectCenter.getRedirector(15062, 2)
        if (redirector != null) {
            return redirector.redirect(2, this) as ListItemHost?
        }
        // Null when asOperator gives null or the operator has no list item.
        return OperatorUtils.asOperator(buttonContext)?.getListItem()
    }
}
