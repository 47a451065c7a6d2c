/*
 * Listens on RxBus for BindLoginParams events while its activity lives and, when a bind result
 * asks for it, routes the user to the phone-number verification page; it can also open a fixed
 * article through the router. The constructor stores the activity and then subscribes. Each
 * incoming event goes through the static onPhoneBound, which calls back into the controller's open
 * jumpToVerifyNum. Every method defers to a PatchRedirectCenter redirector under id 4792 when one
 * exists.
 */
package com.tencent.news.setting

import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.oauth.phone.bind.BindLoginParams
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppUtil
import com.trello.rxlifecycle.android.ActivityEvent

@VisibleForTesting
open class PhoneBindController(activity: LifeCycleBaseActivity) {

    /**
     * Assigned in the constructor before the subscription starts, because jumpToVerifyNum uses it
     * as the routing context.
     */
    lateinit var activity: LifeCycleBaseActivity

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4792, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, activity)
        } else {
            this.activity = activity
            // Subscribing only after the assignment means that even an event delivered at once
            // finds activity already initialised.
            subscribeBindResult(activity)
        }
    }

    fun jumpToArticle() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4792, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
        } else {
            val uri = Uri.parse("qqnews://article_9527?nm=NEWSJUMP_91034")
            // This jump routes from the application context, while jumpToVerifyNum routes from the
            // stored activity.
            RouterFacade.requestFromUri(AppUtil.getGlobalApplication(), uri).start()
        }
    }

    @VisibleForTesting
    open fun jumpToVerifyNum() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4792, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
        } else {
            RouterFacade.requestFromString(activity, "/phone/verifyNum").start()
        }
    }

    fun subscribeBindResult(activity: LifeCycleBaseActivity) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4792, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, activity)
        } else {
            // bindUntilEvent ends the subscription at the activity's DESTROY event, so the lambda
            // that holds this controller stops receiving events from then on.
            RxBus.getDefault().toObservable(BindLoginParams::class.java)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe { onPhoneBound(this, it) }
        }
    }

    companion object {

        @JvmStatic
        fun onPhoneBound(controller: PhoneBindController, params: BindLoginParams) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4792, 7.toShort())
            if (redirector != null) {
                redirector.redirect(7.toShort(), controller, params);
                return;
            }
            // Only an event with showTips set and a supportType of exactly 100 opens verification;
            // every other event is ignored.
            if (params.showTips && 100 == params.supportType) {
                controller.jumpToVerifyNum()
            }
        }
    }
}
