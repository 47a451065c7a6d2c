/*
 * Routes a request to the self-media account detail page. The constructor sets a DataFetcher
 * looked up under "cpDetailFetcher" as the next step. onIntercept stores the chain context as
 * mComponentRequest and lets the base DataInterceptor run, and once GuestInfo arrives, notifyData
 * fills that request with the page's extras and a scheme override before passing the data on.
 * Because mComponentRequest is only assigned in proceedIntercept, notifyData must come after
 * onIntercept. Each method first asks PatchRedirectCenter for a redirector and, when one is
 * returned, hands it the call and skips its own body.
 */
package com.tencent.news.redirect.interceptor

import android.os.Parcelable
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.data.DataFetcher
import com.tencent.news.qnrouter.data.DataInterceptor
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.redirect.NewsJumpTarget
import com.tencent.news.user.cp.api.CpNavigator
import java.util.HashMap

/**
 * 自媒体号详情页数据拦截器
 */
class CpDetailInterceptor(map: HashMap<String, String>?, service: String?, channelId: String?
) : DataInterceptor<GuestInfo>(map, *(arrayOf(service) as Array<String>)) {

    /**
     * Assigned in proceedIntercept; reading it before then throws
     * UninitializedPropertyAccessException, as for any lateinit property.
     */
    lateinit var mComponentRequest: ComponentRequest

    /**
     * Channel id kept from the constructor and written into the request under the detail channel
     * key; it may stay null.
     */
    @JvmField
    var channelId: String? = null

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19699, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, map, service, channelId)
        } else {
            this.channelId = channelId
            Services.instance()
            // The fetcher does the actual data load; a null from Services.get is passed to setNext
            // as is.
            setNext(Services.get(DataFetcher::class.java, "cpDetailFetcher") as DataFetcher<GuestInfo>?)
        }
    }

    override fun onIntercept(chainContext: ChainContext<GuestInfo>, chain: Chain<GuestInfo>, data: GuestInfo?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19699, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, chainContext, chain, data)
        } else {
            proceedIntercept(chainContext, chain, data)
        }
    }

    override fun notifyData(data: GuestInfo): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19699, 6.toShort())
        return if (redirector != null) {
            redirector.redirect(6.toShort(), this, data) as Boolean
        } else {
            // The cast only widens to a nullable type; the null check is made in jumpToCpDetail.
            jumpToCpDetail(data as GuestInfo?)
        }
    }

    /**
     * Returns false after reporting error 500 when cpInfo is null; otherwise it returns whatever
     * the base notifyData returns once the request is filled.
     */
    fun jumpToCpDetail(cpInfo: GuestInfo?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19699, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(4.toShort(), this, cpInfo) as Boolean
        } else if (cpInfo == null) {
            notifyError(500, "cpInfo is null")
            false
        } else {
            Services.instance()
            // The same GuestInfo is stored raw under RSS_MEDIA_ITEM and, after conversion by
            // CpNavigator.guestToItem, under the detail key, with jump target CP.
            mComponentRequest.setSchemeOverride("/user/cp/detail")
                .putParcelable("RSS_MEDIA_ITEM", cpInfo)
                .putParcelable(
                    "com.tencent.news.detail",
                    Services.get(CpNavigator::class.java)?.guestToItem(cpInfo) as Parcelable
                )
                .putString("com.tencent_news_detail_chlid", channelId)
                .putString("selected_tab", "")
                .putSerializable("news_jump_target", NewsJumpTarget.CP)
            // The extras are written first so they are already on the request when the base class
            // passes the data along.
            super.notifyData(cpInfo)
        }
    }

    fun proceedIntercept(chainContext: ChainContext<GuestInfo>, chain: Chain<GuestInfo>, guestInfo: GuestInfo?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19699, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, chainContext, chain, guestInfo)
        } else {
            // Requires the chain context to be a ComponentRequest; any other context type throws
            // ClassCastException here.
            mComponentRequest = chainContext as ComponentRequest
            super.onIntercept(chainContext, chain, guestInfo)
        }
    }

}
