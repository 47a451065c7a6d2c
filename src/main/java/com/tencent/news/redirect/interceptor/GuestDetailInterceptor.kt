/*
 * Routes a request to a guest detail page and picks the target page from the loaded GuestInfo. The
 * constructor reads an optional home-page type from the parameter map and chooses the next
 * DataFetcher by whether a service was given. onIntercept stores the chain context as
 * mComponentRequest, and notifyData later fills that request with extras and a scheme override
 * before handing the data to the base DataInterceptor. Each method first checks
 * PatchRedirectCenter for a redirector and skips its own body when one is found.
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
 * 自媒体详情页数据拦截器
 */
class GuestDetailInterceptor(map: HashMap<String, String>?, service: String?, key: String?
, subKey: String?, preset: String?, channelId: String?
) : DataInterceptor<GuestInfo>(map, *(arrayOf(service, key, subKey, preset) as Array<String>)) {

    @JvmField
    var channelId: String? = null

    /**
     * Taken from the "_home_page_type" map entry; null when the map or the entry is absent.
     */
    @JvmField
    var homePageType: String? = null

    /**
     * Assigned in proceedIntercept, so jumpToGuestDetail only works after onIntercept has run.
     */
    lateinit var mComponentRequest: ComponentRequest

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19704, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, map, service, key, subKey, preset, channelId)
        } else {
            this.channelId = channelId

            homePageType = map?.get("_home_page_type")
            // 传入 service 时使用自媒体号的数据获取器
            Services.instance()
            // A null or blank service such as "  " selects "guestDetailFetcher"; any non-blank
            // service selects "cpDetailFetcher".
            setNext(Services.get(DataFetcher::class.java, if (service.isNullOrBlank()) "guestDetailFetcher" else "cpDetailFetcher") as DataFetcher<GuestInfo>?)
        }
    }

    override fun onIntercept(context: ChainContext<GuestInfo>, chain: Chain<GuestInfo>, data: GuestInfo?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19704, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, context, chain, data)
        } else {
            proceedIntercept(context, chain, data)
        }
    }

    override fun notifyData(data: GuestInfo): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19704, 7.toShort())
        return if (redirector != null) {
            redirector.redirect(7.toShort(), this, data) as Boolean
        } else {
            // The cast only widens to a nullable type; jumpToGuestDetail performs the null check.
            jumpToGuestDetail(data as GuestInfo?)
        }
    }

    /**
     * Returns false after reporting error 500 for a null guestInfo; otherwise it returns the base
     * notifyData result after the request is filled and retargeted.
     */
    fun jumpToGuestDetail(guestInfo: GuestInfo?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19704, 5.toShort())
        return if (redirector != null) {
            redirector.redirect(5.toShort(), this, guestInfo) as Boolean
        } else if (guestInfo == null) {
            notifyError(500, "guestInfo is null")
            false
        } else {

            // A null or blank homePageType leaves whatever value guestInfo already carries
            // untouched.
            if (!homePageType.isNullOrBlank()) {
                guestInfo.home_page_type = homePageType
            }
            Services.instance()
            // scheme_from keeps the raw incoming uri before the scheme is overridden further down.
            mComponentRequest.putString("scheme_from", mComponentRequest.rawUri)
                .putParcelable("RSS_MEDIA_ITEM", guestInfo)
                .putParcelable(
                    "com.tencent.news.detail",
                    Services.get(CpNavigator::class.java)?.guestToItem(guestInfo) as Parcelable
                )
                .putString("com.tencent_news_detail_chlid", channelId)
                .putString("selected_tab", "")
                .putSerializable("news_jump_target", NewsJumpTarget.GUEST)

            // Advert is checked before OM. A GuestInfo with both flags goes to the ads page and
            // keeps jump target GUEST, while an OM-only one also has its jump target rewritten to
            // CP.
            var targetPath = if (guestInfo.isAdvert) {
                "/ads/brand/guest/detail"
            } else if (guestInfo.isOM) {
                mComponentRequest.putSerializable("news_jump_target", NewsJumpTarget.CP)
                "/user/cp/detail"
            } else {
                "/user/guest/detail"
            }

            // The override is set after all extras so the chosen path replaces the request's
            // original scheme.
            mComponentRequest.setSchemeOverride(targetPath);

            super.notifyData(guestInfo)
        }
    }

    fun proceedIntercept(chainContext: ChainContext<GuestInfo>, chain: Chain<GuestInfo>, guestInfo: GuestInfo?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19704, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, chainContext, chain, guestInfo)
        } else {
            // Requires the chain context to be a ComponentRequest; any other type throws
            // ClassCastException.
            mComponentRequest = chainContext as ComponentRequest

            super.onIntercept(chainContext, chain, guestInfo)
        }
    }
}
