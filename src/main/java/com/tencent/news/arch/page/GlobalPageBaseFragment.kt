/*
 * Base fragment for global pages built on BaseRootComponentFragment. onInitView marks the page as
 * sitting under the title bar, lets the superclass build its views, then sets status-bar colors,
 * may attach a publish entrance view, and tells an enclosing video player container whether video
 * may play. The entrance view and the grey-mode listener are added to the lifecycle observers.
 * onPageCreateView gives each observer the page context and page data holder before the
 * superclass's own onPageCreateView runs. Subclasses adjust behavior through the open hooks
 * shouldShowPubEntrance, isVideoPageEnabled, createPubEntranceView and applyThemeColor.
 */
package com.tencent.news.arch.page

import android.content.Intent
import android.view.View
import com.tencent.news.activity.MainActivityHost
import com.tencent.news.list.framework.lifecycle.collectLifecycleObservers
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.page.framework.GreyModePageEventListener
import com.tencent.news.page.framework.PageView
import com.tencent.news.page.framework.createChannelPageTitleBar
import com.tencent.news.page.framework.injectPageContext
import com.tencent.news.page.framework.injectPageModel
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.res.ResColors
import com.tencent.news.skin.SkinHelper
import com.tencent.news.topic.pubweibo.tips.AbsPubEntranceView
import com.tencent.news.topic.pubweibo.tips.addEntranceView
import com.tencent.news.topic.pubweibo.tips.isEntranceAllowed
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder
import com.tencent.news.ui.page.component.BaseRootComponentFragment
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.remotevalue.RemoteConfigValues

abstract class GlobalPageBaseFragment : BaseRootComponentFragment() {

    /**
     * The root is passed as a lambda, so it is read when the listener calls it rather than when
     * this field is initialized.
     */
    private val greyModePresenter = GreyModePageEventListener { mRoot }

    /**
     * Set only by initPubEntrance, and stays null when any of its three checks fails.
     */
    var pubEntranceView: AbsPubEntranceView? = null
        private set

    override fun getPageKey(): String {
        // Falls back to an empty key when either the data holder or its channel page key is null.
        return pageDataHolder?.channelPageKey ?: ""
    }

    override fun getOperationPageType(): String? {
        // Pages hosted in the main activity (MainActivityHost) report as "timeline"; any other host, or no context,
        // reports as "second_timeline".
        return if (context is MainActivityHost) "timeline" else "second_timeline"
    }

    override fun getRootView(): View = mRoot

    override fun onInitView() {
        // Initialization is skipped entirely while the fragment has no context.
        if (context == null) return
        setIsUnderTitleBar(true)
        super.onInitView()

        // These run only after super.onInitView, once the superclass has set up its views.
        initThemeColors()
        initPubEntrance()
        applyVideoPageLogic()
    }

    override fun onPageCreateView() {
        // Observers receive the page context and model before the superclass's onPageCreateView
        // runs.
        injectPageContextToObservers()
        super.onPageCreateView()
    }

    override fun getLifecycleObservers(): List<Any> {
        // listOfNotNull leaves out pubEntranceView until initPubEntrance has created one.
        return super.getLifecycleObservers() + listOfNotNull(pubEntranceView, greyModePresenter)
    }

    override fun onParseIntentData(intent: Intent) {
        super.onParseIntentData(intent)
    }

    override fun createTitleBar(): PageView? {
        return createChannelPageTitleBar(pageDataHolder, requireContext())
    }

    override fun setupEventListeners() {
        super.setupEventListeners()
    }

    open fun initPubEntrance() {
        // All three checks must pass. Because && short-circuits, shouldShowPubEntrance is not
        // called when an earlier check fails.
        if (isEntranceAllowed(mRequestChannel)
            && RemoteConfigValues.isPublishButtonEnabled()
            && shouldShowPubEntrance()) {
            pubEntranceView = createPubEntranceView()
        }
    }

    open fun createPubEntranceView(): AbsPubEntranceView? {
        return addEntranceView(componentContainer, item)
    }

    fun injectPageContextToObservers() {
        dispatchPageContextInjection(lifecycleObservers)
    }

    fun dispatchPageContextInjection(lifecycleObservers: List<Any>) {
        val collectedObservers = lifecycleObservers.collectLifecycleObservers()
        // No observers means nothing to inject.
        if (CollectionUtils.isEmpty(collectedObservers)) return
        collectedObservers.forEach { observer ->
            observer.injectPageContext(pageContext)
            observer.injectPageModel(pageDataHolder)
        }
    }

    open fun getPageTagInfo(): TagInfoItem? {
        return pageDataHolder.getTagInfoItem()
    }

    fun applyVideoPageLogic() {
        // When no video player container is found, nothing happens.
        val videoPlayerContainerFragment = VideoPlayerContainerFinder.getVideoPlayerContainer(context) ?: return
        videoPlayerContainerFragment.getVideoPageLogic().setCanPlay(isVideoPageEnabled())
    }

    open fun applyThemeColor(color: Int) {
        setStatusBarBgColor(color)
        setStatusBarNightColor(color)
    }

    fun initThemeColors() {
        // applyThemeColor sets both the day and night status-bar colors to this resource color.
        // The next line then replaces the night color with the skin color for the same id, unless
        // a subclass's applyThemeColor does otherwise.
        val startColor = resources.getColor(ResColors.statusBarBackground)
        applyThemeColor(startColor)
        setStatusBarNightColor(SkinHelper.getColorFromId(ResColors.statusBarBackground))
    }

    override fun getDefaultPageType() = "pg_detail"

    open fun shouldShowPubEntrance(): Boolean = true

    open fun isVideoPageEnabled(): Boolean = true
}
