/*
 * Builds the Hippy root view for a fragment and adds it to the fragment's container when the
 * fragment is bound. The view's parameters come from the fragment's arguments in buildParams,
 * where the channel id falls back to the navigation service's current channel. onShow and onHide
 * act on the root view kept from that binding.
 */
package com.tencent.news.hippy.ui

import android.os.Parcelable
import android.view.View
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.hippy.framework.report.HippyLoadRecord
import com.tencent.news.hippy.list.applyRemoteReplacement
import com.tencent.news.hippy.list.getGson
import com.tencent.news.hippy.preload.HippyInflater
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.navigation.NavigationApi

open class HippyPageViewManager(private val fragment: AbsHippyBaseFragment) : HippyFragmentCallback {

    private var rootView: QnHippyRootView? = null

    override fun onBindFragment(view: HippyFragmentContainerView, loadRecord: HippyLoadRecord, item: Item?) {
        view.fragment = fragment
        rootView = createRootView(loadRecord, item)
        // the root view is only attached when it is an actual View
        if (rootView is View) {
            view.addView(rootView as View)
        }
    }

    private fun buildParams(): HippyMap {
        val params = HippyMap()
        // Without arguments the map is returned empty, so not even chlid is pushed.
        val args = fragment.arguments?:return params
        val guestInfo = args.getSerializable("guest_info")
        if (guestInfo != null) {
            params.pushString("guestInfo", getGson().toJson(guestInfo))
        }
        val params2 = args.getParcelable<Parcelable>("download_video_info")
        if (params2 != null) {
            params.pushString("download_params", getGson().toJson(params2))
        }
        // A channel id from the arguments wins; only a null or empty one is replaced by
        // NavigationApi's current channel, which is itself null when the service is absent.
        var channelId = args.getString("com.tencent_news_detail_chlid")
        if (channelId.isNullOrEmpty()) {
            Services.instance()
            channelId = Services.get(NavigationApi::class.java)?.getCurrentChannel()
        }
        params.pushString("chlid", channelId)
        val token = args.getString("token")
        if (token != null) {
            params.pushString("token", token)
        }
        return params
    }

    private fun createRootView(loadRecord: HippyLoadRecord, item: Item?): QnHippyRootView? {
        // The page name (its Hippy URL) goes through applyRemoteReplacement before it is used.
        val hippyPageName = applyRemoteReplacement(fragment.getHippyPageName())
        val builder =
            QnHippyRootView.Builder()
            .setActivity(fragment.activity)
            .setPageId(hippyPageName)
            .setLoadListener(fragment.getHippyHelper())
            .setReporter(loadRecord)
            .setItem(item)
            .setHippyUrl(fragment.getPageId())
            .putParams(buildParams())
        // Without an activity no view is inflated and null is returned, so onBindFragment adds
        // nothing and onShow and onHide do nothing.
        if (fragment.activity != null) {
            return HippyInflater.inflate(builder)
        }
        return null
    }

    override fun onShow() {
        rootView?.destroy()
    }

    override fun onHide() {
        rootView?.reLoadIfError()
    }
}
