/*
 * Hosts a routed tag detail page whose header is a float view that can expand and collapse. One
 * lazily built background config serves as both a lifecycle observer and the channel bar's config.
 * The header gets a HeaderObserver and, through bindScrollRegistry, its own scroll handler. When
 * the header expands, the observer stops the current video and takes the fragment's scrollHelper
 * out of the container's scroll registry. When it collapses, the observer restarts that video and
 * puts scrollHelper back, once.
 */
package com.tencent.news.tag.biz.h5tagdetail.page

import android.content.Intent
import android.view.View
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.page.framework.HangingHeaderHost
import com.tencent.news.qndetail.scroll.ScrollConsumerList
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.aliaswrapper.TagRouteAlias
import com.tencent.news.tag.biz.h5tagdetail.controller.H5TagDetailScrollHandler
import com.tencent.news.tag.biz.h5tagdetail.view.H5TagDetailBackground
import com.tencent.news.tag.biz.h5tagdetail.view.H5TagDetailFloatObserver
import com.tencent.news.tag.biz.h5tagdetail.view.H5TagDetailFloat
import com.tencent.news.tag.loader.h5tagdetail.H5TagDetailPageDataHolder
import com.tencent.news.ui.page.component.IComponentActivity
import com.tencent.news.ui.view.getVideoLogicOf
import com.tencent.news.video.api.VideoPlaybackManager
import com.tencent.news.video.playlogic.PlayLogicHost
import com.tencent.news.video.playlogic.setPlayLogic

@LandingPage(
    path = ["/page/h5tagdetail"],
    candidateType = 2,
    aliasWrapper = [TagRouteAlias::class]
)
class H5TagDetailRootComponentFragment : GlobalPageComponentFragment() {
    /**
     * Created on first access; the same instance is added to the lifecycle observers and set on
     * the channel bar.
     */
    private val channelBarConfig by lazy {
        H5TagDetailBackground()
    }
    private val headerObserver by lazy {
        HeaderObserver(this)
    }

    /**
     * Falls back to super when the header is not a HangingHeaderHost or its hangingView is null.
     */
    override fun getHangingView(): View = (headerView as? HangingHeaderHost)?.hangingView
        ?: super.getHangingView()

    override fun getLifecycleObservers(): List<Any> {
        // Copies super's list into a new ArrayList so adding the config does not change the list
        // super returned.
        return ArrayList(super.getLifecycleObservers()).apply {
            add(channelBarConfig)
        }
    }

    override fun onInitHeaderAndChannelBar() {
        // Runs after super so headerView and channelBar are set up; the as? cast skips the
        // observer for any other header type.
        super.onInitHeaderAndChannelBar()
        (headerView as? H5TagDetailFloat)?.injectObserver(headerObserver)
        channelBar.channelBarConfig = channelBarConfig
    }

    override fun bindScrollRegistry(registry: ScrollConsumerList) {
        // Requires the header to be an H5TagDetailFloat; otherwise this cast throws
        // ClassCastException.
        val headerFloat = (headerView as H5TagDetailFloat)
        val scrollHandler = H5TagDetailScrollHandler(headerFloat)
        registry.add(scrollHandler)
    }

    override fun bindHeaderScrollListener() {
        // Instead of binding a listener, this only switches a component activity out of light
        // mode.
        if (activity is IComponentActivity) {
            (activity as IComponentActivity).setLightMode(false)
        }
    }

    override fun applyThemeColor(isNight: Int) {
        // The isNight argument is not read; the day colour comes from resources and the night
        // colour from SkinHelper, both from the same attribute id.
        setStatusBarBgColor(resources.getColor(AttrRes2.attrGroup4Sub16))
        setStatusBarNightColor(SkinHelper.getColorFromId(AttrRes2.attrGroup4Sub16))
    }

    override fun shouldShowPubEntrance(): Boolean = false

    override fun onCreatePageDataHolder(intent: Intent): DetailPageDataHolder {
        return H5TagDetailPageDataHolder()
    }

    class HeaderObserver(private val fragment: H5TagDetailRootComponentFragment) :
        H5TagDetailFloatObserver {

        // Stop the current video and let the header take the scroll instead of the pager
        override fun onFloatExpand() {
            currentVideoLogic?.stop()
            fragment.componentContainer.scrollRegistry.remove(fragment.scrollHelper)
        }

        // Resume the current video and give the scroll back to the pager
        override fun onFloatCollapse() {
            // Skipped when there is no current sub view or its video logic is not a PlayLogicHost.
            currentVideoLogic?.let {
                Services.call(VideoPlaybackManager::class.java)
                    .startPlayback(fragment.videoPlayerView.videoPageLogic, it)
                setPlayLogic(it)
                it.initView()
            }
            // The contains check keeps repeated collapse callbacks from registering scrollHelper
            // twice.
            if (fragment.componentContainer.scrollRegistry.contains(fragment.scrollHelper).not()) {
                fragment.componentContainer.scrollRegistry.add(fragment.scrollHelper)
            }
        }

        /**
         * Read fresh on each access, so it follows whichever content sub view is current.
         */
        val currentVideoLogic: PlayLogicHost?
            get() = fragment.currentContentSubView?.getVideoLogicOf() as? PlayLogicHost
    }
}
