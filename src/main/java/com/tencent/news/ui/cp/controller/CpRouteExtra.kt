/*
 * Chooses which registered component opens a media (CP) page. It reads a GuestInfo from the
 * "RSS_MEDIA_ITEM" extra. An H5 page uses the web detail activity, with WebBrowserParams carrying
 * the page URL. An advert uses the ad detail activity, falling back to CpActivity. Otherwise
 * CpActivity is used. CpActivity is swapped for ShellActivity when the struct-page switch is on.
 * The final class name is matched against the candidate list.
 */
package com.tencent.news.ui.cp.controller

import com.tencent.news.activitymonitor.ServiceClassProvider
import com.tencent.news.basebiz.ShellActivity
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.component.CandidateSelector
import com.tencent.news.qnrouter.component.ComponentCandidate
import com.tencent.news.qnrouter.component.ComponentResolver
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.cp.CpActivity
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.web.api.WebBrowserParams
import com.tencent.news.tad.business.ui.activity.AdActivityRouter
import com.tencent.news.user.page.UserStructPageSwitch

class CpRouteExtra : CandidateSelector {
    override fun getResult(
        candidateList: List<ComponentCandidate?>?,
        componentRequest: ComponentRequest?,
        type: Int
    ): ComponentCandidate? {
        // With no candidates there is nothing to choose, so the result is null.
        candidateList ?: return null
        // Without a request or media extra, the first candidate is used as the default.
        componentRequest ?: return CollectionUtils.first(candidateList)
        var componentName = ""
        val mediaInfo: GuestInfo =
            componentRequest.extras.getParcelable<GuestInfo>("RSS_MEDIA_ITEM")
                ?: return CollectionUtils.first(candidateList)
        //判断是h5还是客户端页面
        if (mediaInfo.goH5()) {
            //处理使用 webview 打开的情况
            if (!ServiceClassProvider::class.java.isInterface) {
                // Thrown before Services.call if the provider class is not an interface.
                throw IllegalArgumentException("receiver must be interface")
            }
            // The web detail class comes from the "remoteIntentWebDetail" service entry; its class
            // name becomes the target.
            componentName = Services.call(ServiceClassProvider::class.java, "remoteIntentWebDetail", null)
                .targetClass.name
            // A bare Item carries only the H5 URL so the web page can load it; sharing is turned
            // off and the channel is empty.
            val mediaItem = Item()
            mediaItem.url = mediaInfo.h5Url
            componentRequest.putExtras(
                WebBrowserParams(
                    shareSupport = false,
                    detailItem = mediaItem,
                    newsDetailChlid = ""
                ).toBundle()
            )
        } else if (mediaInfo.isAdvert) {
            // A missing ad router or activity class falls back to CpActivity.
            componentName = Services.get(AdActivityRouter::class.java)?.getDetailActivityClass()?.name
                ?: CpActivity::class.java.name
        } else {
            //使用客户端路由打开
            componentName = CpActivity::class.java.name
        }

        // Only CpActivity is replaced; H5 and ad targets pass through unchanged.
        val className = if (componentName == CpActivity::class.java.name && UserStructPageSwitch.isUserStructPageEnabled()) {
            ShellActivity::class.java.name
        } else {
            componentName
        }

        // Looks up the candidate whose name matches className, using type 1.
        val target = ComponentResolver.findCandidate(candidateList, className, 1)
        return target
    }
}
