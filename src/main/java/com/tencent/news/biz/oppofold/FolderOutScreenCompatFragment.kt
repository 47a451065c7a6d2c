/*
 * Shows the morning-post audio player and header on a foldable's outer screen. It mirrors the host
 * page's state into its own hover view-model. Header, page, list and recommend data are read from
 * the parent MorningPostPageViewModel and passed to MorningPostFoldHoverViewModel. That
 * view-model's current tag and playing item then drive the title and the lyric view. Play state
 * from PlayListManager and progress from AudioPlayerManager update the controls. Both listeners
 * are registered during onViewCreated and removed in onDestroyView. Fold-state callbacks close the
 * page when the device leaves the outer-screen posture.
 */
package com.tencent.news.biz.oppofold

import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.qnchannel.api.getDetailItem
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.tencent.news.audio.manager.AudioPlayerManager
import com.tencent.news.audio.manager.AudioSpeedSetting
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.audioplay.AudioSource as AudioPlayItem
import com.tencent.news.audioplay.common.listener.PlaybackListener as AudioPlayListener
import com.tencent.news.autoreport.PageReport
import com.tencent.news.base.FragmentUtils
import com.tencent.news.basebiz.BaseDetailFragment
import com.tencent.news.biz.morningpost.loader.MorningPostPageDataHolder
import com.tencent.news.page.framework.presentation.GlobalPageState as MorningPostPageState
import com.tencent.news.biz.morningpost.page.MorningPostPageViewModel
import com.tencent.news.biz.morningpost.utils.filterValidItems as filterAudioItems
import com.tencent.news.biz.morningpost.utils.MorningPostAudioPlayer.getDefaultPostTagItems as getComplexPostAudioList
import com.tencent.news.biz.morningpost.utils.MorningPostAudioPlayer.getDefaultPostTagInfo as getComplexPostTagInfo
import com.tencent.news.biz.morningpost.utils.isComplexMorningPost
import com.tencent.news.biz.morningpost.utils.isAllPostsPlaying as isMorningPostAudioEnabled
import com.tencent.news.biz.morningpost.view.header.TagHeaderStyle
import com.tencent.news.biz.morningpost.view.pendant.RedFlowerPendantFloatView
import com.tencent.news.biz.oppofold.view.channel.FolderOutScreenChannelContainer
import com.tencent.news.biz.oppofold.view.content.FolderOutScreenLrcView
import com.tencent.news.biz.oppofold.view.controller.DebounceClickListener
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverState
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverViewModel
import com.tencent.news.biz_724.Biz724DrawableRes
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.extension.applySkinTag as attachListener
import com.tencent.news.extension.findActivity as toActivity
import com.tencent.news.extension.toMonthDaySpaced as toDateText
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.list.framework.FoldStateSubscriber
import com.tencent.news.model.pojo.IListRefreshDataProvider
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.audioPostStartTitle
import com.tencent.news.model.pojo.tag.iconUrl
import com.tencent.news.model.pojo.tag.isComplexPost
import com.tencent.news.model.pojo.tag.nightIconUrl
import com.tencent.news.model.pojo.tag.postEnglishName
import com.tencent.news.model.pojo.tag.postXiaomiFolderHeaderBgDayUrl
import com.tencent.news.model.pojo.tag.timestamp
import com.tencent.news.qnchannel.api.getString138
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.utils.highlightSlashText
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.adaptTextSize as applyTextScale
import kotlinx.coroutines.Job

/**
 * desc: 折叠屏外屏适配页面
 *
 */
@LandingPage(path = ["/page/out_screen_fold_hover_page"], candidateType = 2)
class FolderOutScreenCompatFragment : BaseDetailFragment(), MavericksView, AudioPlayListener<AudioPlayItem<String>> {
    /**
     * Taken from the parent fragment, so this page reads the header, list and recommend data the
     * host page has already loaded instead of requesting its own.
     */
    private val parentViewModel: MorningPostPageViewModel by parentFragmentViewModel()

    /**
     * Scoped to this fragment; it holds the current tag, the playing item and the play list that
     * every control button acts on.
     */
    private val foldOutScreenViewModel: MorningPostFoldHoverViewModel by fragmentViewModel()

    /**
     * Each view below is looked up on first access and then cached by lazy, so they are first read
     * from onViewCreated onward.
     */
    private val contentScroller: FolderOutScreenLrcView by lazy {
        findViewById(Biz724IdRes.content_scroller)
    }

    private val backgroundAnim: AsyncImageView by lazy { findViewById(Biz724IdRes.background_anim) }
    private val rootView: ConstraintLayout by lazy { findViewById(Biz724IdRes.root_view) }
    private val speedChange: ImageView by lazy { findViewById(Biz724IdRes.speed_change) }
    private val preEpisode: ImageView by lazy { findViewById(Biz724IdRes.pre_episode) }
    private val playButton: ImageView by lazy { findViewById(Biz724IdRes.play_button) }
    private val nextEpisode: ImageView by lazy { findViewById(Biz724IdRes.next_episode) }
    private val channelChangeNext: TextView by lazy { findViewById(Biz724IdRes.channel_change_next) }
    private val channelContainer: FolderOutScreenChannelContainer by lazy { findViewById(Biz724IdRes.channel_container) }
    private val icon: ImageView by lazy { findViewById(ResIds.icon) }
    private val englishText: TextView by lazy { findViewById(Biz724IdRes.english_text) }
    private val descText: TextView by lazy { findViewById(ResIds.desc_text) }
    private val title: TextView by lazy { findViewById(ResIds.title) }
    private val dateText: TextView by lazy { findViewById(Biz724IdRes.date_text) }
    private val playTime: TextView by lazy { findViewById(Biz724IdRes.play_time) }
    private val progressBar: SeekBar by lazy { findViewById(Biz724IdRes.progress_bar) }
    private val totalTime: TextView by lazy { findViewById(Biz724IdRes.total_time) }

    override fun getLayoutResId(): Int {
        return Cell724Ids.fragment_folder_out_screen;
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        // applySkinTag (imported as attachListener) is applied to whatever root the base class
        // inflates; a null root is returned unchanged.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        rootView?.attachListener(FolderOutScreenSkinTag())
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true here is the counterpart of the false passed in onViewCreated; the status
        // bar is also put back into light mode as the page goes away.
        foldOutScreenViewModel.updateHoverView(context, true)
        setStatusBarLightMode(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the two listeners added in onViewCreated and registerAudioListener, so the
        // player singletons stop calling back into views that no longer exist.
        PlayListManager.getInstance().removeListener(playerStateListener)
        AudioPlayerManager.getInstance().removeListener(this)
    }

    /**
     * Stored in a field so the very same instance given to addListener can later be handed to
     * removeListener.
     */
    private val playerStateListener = PlayListManager.StateListener { state -> updatePlayerState(state) }

    override fun onInterceptActivityQuit(): Boolean {
        // returnHomeOnQuit starts true and only quitFragment clears it; while it is set, quitting
        // opens the launcher home screen and finishes the activity. If no home activity can be
        // started, the base handling is used instead.
        if (returnHomeOnQuit) {
            return try {
                val intent = Intent()
                intent.action = Intent.ACTION_MAIN
                intent.addCategory(Intent.CATEGORY_HOME)
                startActivity(intent)
                activity?.finish()
                true
            } catch (e: ActivityNotFoundException) {
                super.onInterceptActivityQuit()
            }
        }
        return super.onInterceptActivityQuit()
    }

    override fun onResume() {
        super.onResume()
        // Deferred through the task dispatcher rather than run inline, so it runs after the rest
        // of the resume work has been done.
        TaskBridge.getDispatcher().post { setStatusBarLightMode(true) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and click handlers are set up before the data subscriptions, so the first
        // emissions find the controls already wired; the play-state listener is added last.
        initView()
        resetTimeViews()
        foldOutScreenViewModel.updateHoverView(context, false)
        observeAll()
        PlayListManager.getInstance().addListener(playerStateListener)
    }

    override fun setPageInfo() {
        // Reports page exposure with the root view as page view and the channel as parameter.
        PageReport.PageReportBuilder()
            .setPage(rootView, "pg_flod_mi")
            .addParam("chl_id", newsChannel)
            .reportNow()
    }

    override fun quitFragment() {
        // The flag is cleared before removal so that a quit caused by fold changes skips the jump
        // to the home screen.
        returnHomeOnQuit = false
        FragmentUtils.removeFragment(parentFragmentManager, this)
    }

    override fun isStatusBarLightMode(): Boolean {
        return mIsStatusBarLightMode
    }

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun invalidate() {
    }

    /**
     * Reports every touch event as handled.
     */
    override fun onTouchEvent(event: android.view.MotionEvent?): Boolean {
        return true
    }

    override fun onPlayStatusChange(status: Int, audio: AudioPlayItem<String>?) {
    }

    override fun onBuffer(current: Double, total: Double, audio: AudioPlayItem<String>?) {
    }

    /**
     * Player positions come in seconds and are truncated and multiplied by 1000 before formatting;
     * the bar gets a percentage, e.g. 30 of 120 seconds gives 30 * 100 / 120 = 25.
     */
    override fun onProgressUpdate(current: Double, total: Double, audio: AudioPlayItem<String>?) {
        playTime.text = StringUtil.formatDuration(current.toLong() * 1000)
        totalTime.text = StringUtil.formatDuration(total.toLong() * 1000)
        progressBar.progress = (current * 100 / total).toInt()
    }

    private fun resetTimeViews() {
        englishText.applyTextScale()
        dateText.applyTextScale()
    }

    /**
     * Autoplay is allowed only when the list is already loading, playing or finished and the page
     * is not a complex morning post; an idle player with a simple post returns false.
     */
    private fun enableTryPlayAudio(item: TagInfoItem?): Boolean {
        val playState = PlayListManager.getInstance().getState()
        return (isPlayingState(playState) || playState == AudioListPlayerState.FINISHED) && !isComplexMorningPost(tagInfoItem = item)
    }

    private fun isPlayingState(state: AudioListPlayerState): Boolean {
        return AudioListPlayerState.LOADING == state || AudioListPlayerState.PLAYING == state
    }

    /**
     * Nothing happens unless isAllPostsPlaying (imported as isMorningPostAudioEnabled) is true;
     * then the icon follows the state, and when playback finishes with auto-switch on, the
     * view-model moves to the next channel.
     */
    private fun updatePlayerState(playerState: AudioListPlayerState?) {
        if (isMorningPostAudioEnabled()) {
            updatePlayIcon(AudioPlayUtils.isLoadingOrPlaying(playerState))
            if (foldOutScreenViewModel.isAutoSwitchEnabled() && playerState == AudioListPlayerState.FINISHED) {
                foldOutScreenViewModel.switchChannel(true)
            }
        }
    }

    private fun initView() {
        disableSlide(true)

        // Swallows clicks on the page root so they do not reach the views beneath it
        rootView.setOnClickListener { }

        // The speed icon is drawn from the stored speed when the page opens, not from a default.
        setSpeed(AudioSpeedSetting.getSpeed())

        updatePlayIcon(PlayListManager.getInstance().isAudioPlaying())

        // Each tap advances the stored speed and then redraws from AudioSpeedSetting, so the icon
        // always shows the value actually saved.
        speedChange.setOnClickListener(DebounceClickListener {
            AudioSpeedSetting.nextSpeed()
            setSpeed(AudioSpeedSetting.getSpeed())
        })

        preEpisode.setOnClickListener(DebounceClickListener {
            foldOutScreenViewModel.playPrevious(requireContext())
        })

        playButton.setOnClickListener(DebounceClickListener {
            foldOutScreenViewModel.playAudio(context)
        })

        nextEpisode.setOnClickListener(DebounceClickListener {
            foldOutScreenViewModel.playNext(requireContext())
        })

        channelChangeNext.setOnClickListener(DebounceClickListener {
            foldOutScreenViewModel.switchChannel(true)
        })

        // The progress bar only displays progress and cannot be dragged
        progressBar.setOnTouchListener onTouch@{ _, _ ->
            return@onTouch true
        }
    }

    private fun registerAudioListener() {
        AudioPlayerManager.getInstance().addListener(this)
    }

    private fun observeAll() {
        bindPageDataUpdate()
        onParentPageDataUpdate()
        onParentMainListDataUpdate()
        onRecommendDataUpdate()
        onSwitchDataUpdate()
        registerAudioListener()
    }

    private fun setSpeed(speed: Float) {
        // Exact float matches only: a speed such as 1.25f, or any value not listed, falls back to
        // the 1.0x icon.
        val resId = when (speed) {
            0.7f -> Biz724DrawableRes.SPEED_07
            1.0f -> Biz724DrawableRes.SPEED_10
            1.2f -> Biz724DrawableRes.SPEED_12
            1.5f -> Biz724DrawableRes.SPEED_15
            2.0f -> Biz724DrawableRes.SPEED_20
            else -> Biz724DrawableRes.SPEED_10
        }
        speedChange.setImageResource(resId)
    }

    private fun updatePlayIcon(isPlaying: Boolean) {
        if (isPlaying) playButton.setImageResource(Biz724DrawableRes.PAUSE_ICON) else playButton.setImageResource(Biz724DrawableRes.PLAY_ICON)
    }

    /**
     * Read by onInterceptActivityQuit; quitFragment is the only place that sets it to false.
     */
    private var returnHomeOnQuit: Boolean = true

    private class Listener ()

    /**
     * onAsync delivers only successful pageRequest results, and uniqueOnly() keeps a value from
     * being delivered twice when the view is rebuilt. Results that are not a TagHeaderModel with
     * data are ignored; otherwise the icon is loaded and the header texts are filled.
     */
    private fun bindPageDataUpdate(): Job = parentViewModel.onAsync(MorningPostPageState::pageRequest, uniqueOnly()) { result ->
        val model = result.data as? TagHeaderModel
        val data = model?.data ?: return@onAsync
        val pageDataHolder = withState(parentViewModel) { ChannelPageHelper.getPageModel(it.pageModel, MorningPostPageDataHolder::class.java) }
        setIcon(model.data)
        setHeaderData(data, pageDataHolder)
    }

    /**
     * Fills the hover view-model with the page identity. The page id and channel default to an
     * empty string, and the detail item defaults to a new Item() when the page holder lacks them.
     */
    private fun onParentPageDataUpdate(): Job = parentViewModel.onEach(MorningPostPageState::pageData, uniqueOnly()) {
        val data = (it as? TagHeaderModel)?.data ?: return@onEach
        val pageModel = withState(parentViewModel) { state -> state.pageModel }
        val pageTagInfoItem = pageModel.getTagInfoItem()
        val basic = data.basic
        val pageDataHolder = ChannelPageHelper.getPageModel(pageModel, MorningPostPageDataHolder::class.java)
        val pageId = pageDataHolder?.getString138() ?: ""
        val pageItem = pageDataHolder.getDetailItem() ?: Item()
        val newsChannel = pageDataHolder?.newsChannel ?: ""
        // A simple post uses the header's own basic tag; a complex post uses
        // getDefaultPostTagInfo, so the player shows the default post tag instead.
        val tagInfoItem = if (!isComplexMorningPost(tagInfoItem = pageTagInfoItem)) basic else getComplexPostTagInfo()
        foldOutScreenViewModel.setPageData(pageId, pageItem, newsChannel, basic, tagInfoItem)
        // Autoplay is posted to the dispatcher with isOnlyPlay set, and only when
        // enableTryPlayAudio allows it, so an idle player is not started just by opening the page.
        if (enableTryPlayAudio(pageTagInfoItem)) {
            TaskBridge.getDispatcher().post {
                foldOutScreenViewModel.playAudio(
                    context,
                    isOnlyPlay = true,
                    pageChannel = pageId,
                    item = pageItem,
                    tag = tagInfoItem
                )
            }
        }
    }

    private fun onParentMainListDataUpdate(): Job = parentViewModel.onEach(MorningPostPageState::mainListData, uniqueOnly()) {
        // Null entries are dropped; a value that is not an IListRefreshDataProvider, or has no
        // news list, ends the update early.
        val list = (it as? IListRefreshDataProvider)?.newsList?.filterNotNull() ?: return@onEach
        val pageTagInfoItem = withState(parentViewModel) { state -> state.pageModel.getTagInfoItem() }
        // Simple posts keep only the items that filterValidItems accepts from the list; complex
        // posts ignore the list and take getDefaultPostTagItems as the play list.
        val audioList = if (!isComplexMorningPost(tagInfoItem = pageTagInfoItem)) {
            filterAudioItems(list).toMutableList()
        } else {
            getComplexPostAudioList()
        }
        foldOutScreenViewModel.setPlayItems(audioList)
        // The same autoplay check as for page data, here given the whole play list.
        if (enableTryPlayAudio(pageTagInfoItem)) {
            TaskBridge.getDispatcher().post {
                foldOutScreenViewModel.playAudio(context, audioList, true)
            }
        }
    }

    private fun onRecommendDataUpdate(): Job = parentViewModel.onEach(MorningPostPageState::recommendList, uniqueOnly()) {
        foldOutScreenViewModel.setRecommendData(it)
    }

    /**
     * Runs when either curTagItem or playingItem changes. The lyric view always gets the playing
     * item, and the title falls back to the tag's audioPostStartTitle while nothing is playing.
     */
    private fun onSwitchDataUpdate(): Job = foldOutScreenViewModel.onEach(
        MorningPostFoldHoverState::curTagItem,
        MorningPostFoldHoverState::playingItem,
        uniqueOnly()
    ) { tagInfoItem, item ->
        contentScroller.handleContent(item)
        title.text = item?.title ?: tagInfoItem.audioPostStartTitle
    }

    private fun setHeaderData(data: TagHeaderModel.TagHeaderData, holder: MorningPostPageDataHolder?) {
        // Without a basic tag the header is left as it was.
        val header = data.basic ?: return
        backgroundAnim.setUrl(header.postXiaomiFolderHeaderBgDayUrl, null)
        // Text sizes are set in raw pixels from TagHeaderStyle values, so screen density and font
        // scale are not applied again.
        englishText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TagHeaderStyle.getHeaderStrokeWidth(data).toFloat())
        englishText.text = header.postEnglishName
        // The English name colour depends on whether the post is complex.
        if (data.isComplexPost()) {
            ViewUtils.setTextColor(englishText, ResourceIds.complex_post_english_text)
        } else {
            ViewUtils.setTextColor(englishText, ResourceIds.post_english_text)
        }
        descText.setText(header.homepage_info?.lead)
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TagHeaderStyle.getHeaderCornerRadius(data).toFloat())
        // The date string is built once for the spannable and again for the highlight call;
        // highlightSlashText marks up the spannable inside also, before it is assigned to the
        // view.
        dateText.text = SpannableString(header.timestamp.toDateText()).also {
            highlightSlashText(it, header.timestamp.toDateText(), TagHeaderStyle.getHeaderTextColor(data), AttrRes2.headerTextColor, ResourceIds.dateSlashTextSize)
        }
    }

    //bitmap可能为空
    private fun setIcon(bitmap: Bitmap?, data: TagHeaderModel.TagHeaderData) {
        // A null bitmap leaves the icon unchanged. Otherwise the icon is sized to the height from
        // getHeaderIconColor while keeping its aspect ratio: a 200x100 bitmap with height 40 gives
        // width 80.
        if (bitmap == null) return
        val viewHeight = TagHeaderStyle.getHeaderIconColor(data)
        val ratio = bitmap.width.toFloat() / bitmap.height
        val w = viewHeight * ratio
        ViewUtils.setLayoutSize(icon, w.toInt(), viewHeight)
        icon.setImageBitmap(bitmap)
    }

    private fun setIcon(data: TagHeaderModel.TagHeaderData) {
        val header = data.basic
        // Night mode picks the night icon URL; an empty URL skips loading.
        val iconUrl = if (SkinHelper.isNightMode()) header.nightIconUrl else header.iconUrl
        if (iconUrl.isEmpty()) return
        // loadImage may return a result directly, which is applied right away, while onResponse
        // applies a result that arrives later; both paths go through setIcon, which ignores a null
        // bitmap.
        val iconBitmap = ImageLoader.getInstance()
            .loadImage(iconUrl, iconUrl, ImageType.SMALL_IMAGE, object : ImageLoadCallback {
                override fun onResponse(result: ImageLoader.ImageResult?) {
                    setIcon(result?.getBitmap(), data)
                }

                override fun onError(result: ImageLoader.ImageResult?) {
                }

                override fun onReceiving(result: ImageLoader.ImageResult?, progress: Int, total: Int) {
                }
            }, context as? ILifeCycleCallbackEntry)
        setIcon(iconBitmap?.getBitmap(), data)
    }

    override fun getFoldSubscriber(): FoldStateSubscriber? {
        // Without a context no subscriber is created. Separate and normal states close this page,
        // the outer-screen state flags the pendant view, and hover does nothing.
        val mContext = context ?: return null
        return FoldStateSubscriber(mContext, object : FoldStateSubscriber.FoldStateListener {
            override fun onSeparate() {
                quitFragment()
            }

            override fun onOutScreen() {
                RedFlowerPendantFloatView.updateOutScreenState(mContext.toActivity(), true)
            }

            override fun onNormal() {
                // Going back to the normal state also clears the pendant's outer-screen flag after
                // the page is removed.
                quitFragment()
                RedFlowerPendantFloatView.updateOutScreenState(mContext.toActivity(), false)
            }

            override fun onHover() {
            }
        })
    }
}
