/*
 * Shows a morning-post audio screen while a foldable device is in its hover posture, and removes
 * itself once the device goes back to the separate or normal posture. Page data, main-list data
 * and recommendations come from the parent fragment's MorningPostPageViewModel through onEach
 * subscriptions. They are copied into this fragment's own MorningPostFoldHoverViewModel, and its
 * playing item is then shown in the content scroller. The hover view model's updateHoverView is
 * called with false on create and with true on destroy. The status bar is switched away from light
 * mode after each resume and back to light mode on destroy.
 */
package com.tencent.news.biz.oppofold

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.autoreport.PageReport
import com.tencent.news.base.FragmentUtils
import com.tencent.news.basebiz.BaseDetailFragment
import com.tencent.news.biz.morningpost.loader.MorningPostPageDataHolder
import com.tencent.news.page.framework.presentation.GlobalPageState as MorningPostPageState
import com.tencent.news.biz.morningpost.page.MorningPostPageViewModel
import com.tencent.news.biz.morningpost.utils.MorningPostAudioPlayer
import com.tencent.news.biz.morningpost.utils.filterValidItems
import com.tencent.news.biz.oppofold.view.content.MorningPostHoverLrcView
import com.tencent.news.biz.oppofold.view.controller.MorningFoldHoverAudioBar
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverState
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverViewModel
import com.tencent.news.biz_724.Biz724DrawableRes
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.FoldStateSubscriber
import com.tencent.news.model.pojo.IListRefreshDataProvider
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.isMorningPost
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.qnchannel.api.getDetailChannelId
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.immersive.ImmersiveChecker

/**
 * A full-screen hover page reached by route; it consumes all touches and leaves the posture states
 * to getFoldSubscriber.
 */
@LandingPage(path = ["/page/morning_post_flod_hover_page"], candidateType = 2)
class MorningPostFoldHoverFragment : BaseDetailFragment(), MavericksView {
    /**
     * Views are found lazily by id, so they must not be read before the layout from getLayoutResId
     * exists; the first reads happen in onViewCreated.
     */
    private val audioBar: MorningFoldHoverAudioBar by lazy { findViewById<MorningFoldHoverAudioBar>(Biz724IdRes.audio_bar) }
    private val contentScroller: MorningPostHoverLrcView by lazy { findViewById<MorningPostHoverLrcView>(Biz724IdRes.content_scroller) }
    private val channelChangeIcon: ImageView by lazy { findViewById<ImageView>(Biz724IdRes.channel_change_icon) }

    /**
     * Shared with the enclosing fragment, so this screen reads the page state the parent has
     * already loaded instead of keeping its own copy of it.
     */
    private val parentViewModel: MorningPostPageViewModel by parentFragmentViewModel()

    /**
     * Scoped to this fragment; holds the play items, page data and playing item that drive the
     * views here.
     */
    private val foldHoverViewModel: MorningPostFoldHoverViewModel by fragmentViewModel()

    private val bgView: AsyncImageView by lazy { findViewById(Biz724IdRes.bg_view) }
    private val contentBgView: AsyncImageView by lazy { findViewById(Biz724IdRes.content_bg_view) }
    private val contentMaskView: AsyncImageView by lazy { findViewById(Biz724IdRes.content_mask_view) }
    private val bgLightView: AsyncImageView by lazy { findViewById(Biz724IdRes.bg_light_view) }
    private val rootView: ConstraintLayout by lazy { findViewById(Biz724IdRes.root_view) }

    /**
     * Returns null while the fragment has no context. Otherwise a move to the separate or normal
     * posture removes this fragment, and out-of-screen and hover changes do nothing.
     */
    override fun getFoldSubscriber(): FoldStateSubscriber? {
        context?.let {
            return FoldStateSubscriber(it, object : FoldStateSubscriber.FoldStateListener {
                override fun onSeparate() {
                    quitFragment()
                }

                override fun onNormal() {
                    quitFragment()
                }

                override fun onOutScreen() {
                }

                override fun onHover() {
                }
            })
        }

        return null
    }

    override fun isStatusBarLightMode(): Boolean {
        return mIsStatusBarLightMode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        foldHoverViewModel.updateHoverView(context, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        foldHoverViewModel.updateHoverView(context, true)
        // Puts the status bar back in light mode, undoing the change queued on each resume.
        setStatusBarLightMode(true)
    }

    override fun onResume() {
        super.onResume()
        // Queued through the task dispatcher instead of applied inside onResume itself.
        TaskBridge.getDispatcher().post {
            restoreStatusBarMode(this@MorningPostFoldHoverFragment)
        }
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        loadBackgroundImages()
        observeAllData()
    }

    /**
     * Removes only this fragment from the parent's fragment manager, so the parent page stays in
     * place.
     */
    override fun quitFragment() {
        FragmentUtils.removeFragment(parentFragmentManager, this)
    }

    /**
     * Reports exposure of the root view as page pg_hover_space, tagged with the current news
     * channel.
     */
    override fun setPageInfo() {
        PageReport.PageReportBuilder()
            .setPage(rootView, "pg_hover_space")
            .addParam("chl_id", getNewsChannel())
            .reportNow()
    }

    override fun getLayoutResId(): Int = Cell724Ids.fragment_morning_post_fold_hover

    /**
     * Replacement is disabled exactly when immersive mode is allowed for this fragment.
     */
    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    /**
     * Returns true for every touch event, so all touches count as handled by this screen.
     */
    override fun onTouchEvent(ev: MotionEvent?) = true

    /**
     * Left empty because each view update comes from the onEach subscriptions registered in
     * observeAllData.
     */
    override fun invalidate() {
    }

    /**
     * True only when the shared play list is active or finished and the given tag is not already
     * playing. For example, a FINISHED list with a tag that is not playing gives true, while any
     * other inactive state gives false.
     */
    private fun enableTryPlayAudio(item: TagInfoItem?): Boolean {
        val defaultPlayManager = PlayListManager.getInstance()
        val state = defaultPlayManager.state

        return (AudioPlayUtils.isActiveState(state) || state == AudioListPlayerState.FINISHED) &&
            !MorningPostAudioPlayer.isTagPlaying(tagInfoItem = item)
    }

    /**
     * Takes the fragment explicitly because it is called from a posted lambda.
     */
    private fun restoreStatusBarMode(instance: MorningPostFoldHoverFragment) {
        instance.setStatusBarLightMode(false)
    }

    /**
     * Also sets up the audio bar before the four background layers load; only the main background
     * has a placeholder, and the others pass 0.
     */
    private fun loadBackgroundImages() {
        audioBar.initView()

        bgView.setUrl(
            "https://res.newsapp.example/commonfile/20230321170020/bg_morning_post_hover.png",
            ImageType.LARGE_IMAGE,
            Biz724DrawableRes.bg_morning_post_hover_placeholder,
        )

        contentBgView.setUrl(
            "https://res.newsapp.example/commonfile/20230321170026/bg_back.png",
            ImageType.LARGE_IMAGE,
            0,
        )

        contentMaskView.setUrl(
            "https://res.newsapp.example/commonfile/20230321170031/morning_hover_mask.png",
            ImageType.LARGE_IMAGE,
            0,
        )

        bgLightView.setUrl(
            "https://res.newsapp.example/commonfile/20230321170036/morning_hover_light.png",
            ImageType.LARGE_IMAGE,
            0,
        )
    }

    /**
     * Clears the content scroller whenever the current tag item changes, so old text is not left
     * showing until a new playing item arrives.
     */
    private fun onPageDataUpdate() = foldHoverViewModel.onEach(MorningPostFoldHoverState::curTagItem, uniqueOnly()) {
        contentScroller.handleContent(null)
    }

    private fun onParentMainListDataUpdate() = parentViewModel.onEach(MorningPostPageState::mainListData, uniqueOnly()) {
        // Works on a snapshot copy of the list, and ignores any state that is not a list provider.
        val newsList = (it as? IListRefreshDataProvider)?.newsList?.toList() ?: return@onEach

        val tagInfoItem = withState(parentViewModel) { state -> state.pageModel.getTagInfoItem() }
        // If the tag is not playing, the new list is filtered into play items; otherwise the
        // default morning post items are kept so the running playback list is not swapped.
        val playItems: MutableList<Item> = when {
            !MorningPostAudioPlayer.isTagPlaying(tagInfoItem = tagInfoItem) -> filterValidItems(newsList).toMutableList()
            else -> MorningPostAudioPlayer.getDefaultPostTagItems()
        }
        foldHoverViewModel.setPlayItems(playItems)

        // The hover refresh is queued through the dispatcher, not run inside the state callback.
        if (enableTryPlayAudio(tagInfoItem)) {
            TaskBridge.getDispatcher().post {
                foldHoverViewModel.refreshHoverData(context = context, list = playItems, showHover = true)
            }
        }
    }

    private fun onParentPageDataUpdate() = parentViewModel.onEach(MorningPostPageState::pageData, uniqueOnly()) {
        // Ignores page data that is not a TagHeaderModel. Missing page-holder values fall back to
        // empty strings and a blank Item.
        val data = (it as? TagHeaderModel)?.data ?: return@onEach
        val channelModel = withState(parentViewModel) { state -> state.pageModel }
        val tagInfo = channelModel.getTagInfoItem()
        // tagInfo comes from the parent's page model and decides whether a tag is playing;
        // tagInfoItem is the header's own basic tag, passed on as page data.
        val tagInfoItem = data.basic
        val page = ChannelPageHelper.getPageModel(channelModel, MorningPostPageDataHolder::class.java)
        val channel = page?.getDetailChannelId().orEmpty()
        val item = page?.getDetailItem() ?: Item()
        val newsChannel = page?.getNewsChannel().orEmpty()

        // While a tag is already playing, keep the default morning post tag as the current one
        val currentTagItem = when {
            !MorningPostAudioPlayer.isTagPlaying(tagInfoItem = tagInfo) -> tagInfoItem
            else -> MorningPostAudioPlayer.getDefaultPostTagInfo()
        }
        foldHoverViewModel.setPageData(channel, item, newsChannel, tagInfoItem, currentTagItem)
        // The icon follows the header tag, not the current tag chosen above.
        setChannelIcon(tagInfoItem.isMorningPost())

        if (enableTryPlayAudio(tagInfo)) {
            TaskBridge.getDispatcher().post {
                foldHoverViewModel.refreshHoverData(context, channel = channel, item = item, tagInfo = currentTagItem, showHover = true)
            }
        }
    }

    private fun onRecommendDataUpdate() = parentViewModel.onEach(MorningPostPageState::recommendList, uniqueOnly()) {
        foldHoverViewModel.setRecommendData(it)
    }

    /**
     * Pushes each new playing item into the content scroller.
     */
    private fun onSwitchDataUpdate() = foldHoverViewModel.onEach(MorningPostFoldHoverState::playingItem, uniqueOnly()) {
        contentScroller.handleContent(it)
    }

    /**
     * All subscriptions use uniqueOnly, so a value already delivered is not sent again when the
     * view lifecycle restarts. They are registered after the view exists because their callbacks
     * touch the lazily found views.
     */
    private fun observeAllData() {
        onParentPageDataUpdate()
        onParentMainListDataUpdate()
        onRecommendDataUpdate()
        onSwitchDataUpdate()
        onPageDataUpdate()
    }

    private fun setChannelIcon(morningPost: Boolean) {
        if (morningPost) {
            channelChangeIcon.setImageResource(Biz724DrawableRes.icon_channel_morning_post)
        } else {
            channelChangeIcon.setImageResource(Biz724DrawableRes.icon_channel_default)
        }
    }
}
