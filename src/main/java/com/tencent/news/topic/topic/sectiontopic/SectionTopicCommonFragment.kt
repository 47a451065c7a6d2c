/*
 * A fragment that lists a topic section's content, either embedded (any mode other than 1) or as a
 * standalone page (mode 1) with its own title bar, publish entrance and full-screen video
 * container. onCreate reads the mode, title and detail item from the arguments, and onInitView
 * then shows or hides the title views and, in mode 1, builds the video page. createItemCache
 * builds an anonymous ChannelInfo whose page key and channel are worked out lazily from the
 * fragment's topicItem and channel. That page key names the news cache, which onDestroyView
 * removes under the same key. Share clicks go through ShareClickListener, which converts topicItem
 * to an Item for the share dialog and passes it to the video page when there is one.
 */
package com.tencent.news.topic.topic.sectiontopic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.NewsCacheManager
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.kkvideo.view.VideoPage
import com.tencent.news.kkvideo.view.VideoPageFactory
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.model.pojo.topic.TopicItemModelConverter
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.qnchannel.api.getStringExtra
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResColors
import com.tencent.news.tag.biz.related.VideoShareCallback
import com.tencent.news.res.ResIds
import com.tencent.news.share.ShareDialogFactoryImpl2
import com.tencent.news.submenu.TabVideoContainerLifecycle
import com.tencent.news.topic.TopicIds
import com.tencent.news.topic.TopicLayouts
import com.tencent.news.topic.pubweibo.tips.BasePubEntranceView
import com.tencent.news.topic.topic.TopicCommonFragment
import com.tencent.news.topic.topic.article.TopicArticleVideoView
import com.tencent.news.topic.topic.controller.TopicPubEntrancePresenter
import com.tencent.news.topic.topic.module.TopicChannelInfo
import com.tencent.news.topic.topic.view.PubEntranceView
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.ui.page.component.IComponentActivity
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.news.video.playlogic.PlayLogicFactory

/**
 * Registered as a landing page for the route path and both aliases.
 */
@LandingPage(
    path = ["/topic/section/detail/fragment"],
    alias = ["201", "501"],
    candidateType = 2
)
class SectionTopicCommonFragment : TopicCommonFragment(),
    TopicArticleVideoView, TopicPubEntrancePresenter.PubEntranceHost {

    /**
     * Only the value 1 selects the standalone mode; every other value, including the default 0, is
     * treated as embedded, because every check is written as == 1 or != 1.
     */
    @VisibleForTesting
    var showMoreMode = 0

    /**
     * Title shown in mode 1; stays empty until checkArguments runs, and falls back to the built-in
     * default when the argument key is absent.
     */
    private var showMoreTitle = ""

    @VisibleForTesting
    var titleLayout: RelativeLayout? = null
    private var closeBtn: IconFontView? = null
    private var moreBtn: IconFontView? = null
    private var titleDivider: View? = null
    private var titleText: TextView? = null

    private var controller: TopicPubEntrancePresenter? = null
    private var videoContainerLifecycle: TabVideoContainerLifecycle? = null

    private var videoRoot: RelativeLayout? = null

    private var videoPlayerViewContainer: VideoPage? = null

    private var pubBtn: PubEntranceView? = null

    /**
     * The first non-null source wins: the arguments in checkArguments, then the intent's
     * "pageItem" in onParseIntentData; applyChannelInfo overwrites it unconditionally, even with
     * null.
     */
    private var item: Item? = null

    /**
     * Null until createItemCache receives a model and createChannelInfo runs.
     */
    private var channelInfo: ChannelInfo? = null

    @VisibleForTesting
    fun checkArguments() {
        val arguments = arguments
        if (arguments != null) {
            // The mode and title are reread on every call, but the item is only loaded while it is
            // still null.
            showMoreMode = arguments.getInt("key_show_more_mode", 0)
            showMoreTitle = arguments.getString("key_show_more_mode_title", "\u66f4\u591a\u70ed\u95e8\u89c2\u70b9")
            if (item == null) {
                item = arguments.getParcelable("com.tencent.news.detail")
                // Every sub item's context is re-tagged with page type "second_timeline" before
                // its id is rewritten.
                ListContextInfoBinder.applyToAllSubItems(item) { provider ->
                    provider.getContextInfo().changePageType("second_timeline")
                }
                // The id comes from the "article_id" extra when it is a String, else from the
                // topic's tpid; with no article_id and tpid "t1" the id becomes "t1", and if both
                // are missing or empty the id is left unchanged.
                val articleId = item?.getExtraDataParcel("article_id") as? String ?: item?.topic?.tpid
                if (!StringUtil.isEmpty(articleId)) {
                    item?.setId(articleId ?: "")
                }
            }
        }
    }

    override fun getCurrentChannel(): List<ChannelInfo> {
        return listOf(channelInfo) as List<ChannelInfo>
    }

    override fun getItem(): Item? {
        return item
    }

    override fun getLayoutResID(): Int {
        return TopicLayouts.fragment_section_topic
    }

    override fun getPubBtn(): BasePubEntranceView? {
        return pubBtn
    }

    override fun getRoot(): ViewGroup? {
        // In mode 1 the root is the video root, so initVideoContainer adds the video page inside
        // videoRoot rather than the base root.
        return if (showMoreMode != 1) super.getRoot() else videoRoot
    }

    /**
     * Mode 1 always reports a zero header height; any other mode returns the base header
     * height.
     */
    override fun getTopHeaderHeight(): Int {
        if (showMoreMode != 1) {
            return super.getTopHeaderHeight()
        }
        return 0
    }

    override fun getVideoPlayerViewContainer(): VideoPage? {
        return if (showMoreMode != 1) super.getVideoPlayerViewContainer() else videoPlayerViewContainer
    }

    override fun getVideoRoot(): ViewGroup? {
        return videoRoot
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sets itself as article host only when none is set, so a host assigned earlier is kept.
        if (articleHost == null) {
            articleHost = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here, before onCreateView and onInitView, because both branch on showMoreMode.
        checkArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // videoRoot was found in onInitView during super.onCreateView, so it exists by the time
        // the immersive padding is applied in mode 1.
        if (showMoreMode == 1) {
            ImmersiveHelper.applyPaddingOnce(videoRoot, context, 2)
        }
        val hostContext = context
        if (hostContext is IComponentActivity) {
            // Status bar color and dark mode are set only when the host implements
            // IComponentActivity.
            hostContext.setStatusBarColor(requireContext().resources.getColor(ResColors.statusBarBg))
            hostContext.setLightMode(false)
        }
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        controller?.stop()
        videoPlayerViewContainer?.onDestroy()
        playLogic = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 销毁缓存
        val topicItem = this@SectionTopicCommonFragment.topicItem
        // Uses the same tpid-or-"topicDetail" rule as the ChannelInfo page key, so it removes the
        // cache that createItemCache created.
        NewsCacheManager.getInstance().removeCachesByChannel(if (topicItem == null) "topicDetail" else topicItem.tpid)
    }

    override fun onInitView() {
        // Views are looked up before super.onInitView, so getRoot, getVideoRoot and getPubBtn
        // already return them if the base class calls them.
        videoRoot = mRoot.findViewById(TopicIds.video_root)
        titleLayout = mRoot.findViewById(ResIds.title_layout)
        titleDivider = mRoot.findViewById(TopicIds.title_divider)
        pubBtn = mRoot.findViewById(TopicIds.pub_entrance)

        // Embedded mode hides the title bar, divider and publish entrance; mode 1 shows them,
        // binds the buttons and builds the video container.
        if (showMoreMode != 1) {
            titleLayout?.visibility = View.GONE
            titleDivider?.visibility = View.GONE
            pubBtn?.visibility = View.GONE
        } else {
            titleLayout?.visibility = View.VISIBLE
            titleDivider?.visibility = View.VISIBLE
            pubBtn?.visibility = View.VISIBLE

            titleText = mRoot.findViewById(ResIds.title_text)
            titleText?.text = showMoreTitle
            closeBtn = mRoot.findViewById(TopicIds.close_btn)
            moreBtn = mRoot.findViewById(ResIds.more_btn)
            bindClickListeners()

            initVideoContainer()
        }
        // Created in both modes, but initFromHost is only called on it in mode 1, from
        // createChannelInfo.
        controller = TopicPubEntrancePresenter(this)

        super.onInitView()
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        // The container lifecycle exists only when initVideoContainer ran, so embedded mode skips
        // this.
        videoContainerLifecycle?.onMultiWindowChanged(isInMultiWindowMode)
    }

    override fun onParseIntentData(intent: Intent?) {
        super.onParseIntentData(intent)

        if (intent != null) {
            val extras = intent.extras
            // Intent values only fill gaps: an item from the arguments is kept, and the channel is
            // set only when empty.
            if (item == null) {
                item = extras?.getParcelable("pageItem")
            }
            if (StringUtil.isEmpty(channel)) {
                channel = extras?.getString("com.tencent_news_detail_chlid")
            }
        }
    }

    override fun createItemCache(model: IChannelModel?): AbsNewItemCache? {
        // A null model returns a null cache and leaves channelInfo untouched; mode 1 uses cache
        // type 46 and every other mode 45, both keyed by the channel page key.
        return model?.let {
            createChannelInfo(model)
            if (showMoreMode != 1) {
                NewsCacheManager.getInstance().createNewsCache(
                    channelInfo!!,
                    channelInfo?.channelPageKey,
                    45
                )
            } else {
                NewsCacheManager.getInstance().createNewsCache(
                    channelInfo!!,
                    channelInfo?.channelPageKey,
                    46
                )
            }
        }
    }

    override fun initVideoPlayLogic(videoPage: VideoPage?) {
        if (playLogic == null && videoPage != null) {
            // Play logic is created once, only when a page is given, and its channel is set to
            // this page's id.
            playLogic = Services.call(PlayLogicFactory::class.java)
                .createPlayLogic(7, this, videoPage)
                .also { it.setChannel(getPageId()) }
        }
    }

    override fun createPresenter(model: IChannelModel?) {
        // The share id, extra 124 defaulting to "", is read before the null check; for a null
        // model listPresenter is left as it was.
        val shareId = model.getStringExtra(124, "")
        if (model != null) {
            listPresenter = SectionTopicFragmentPresenter(recyclerFrame, model, this, itemCache, listAdapter, null, playLogic, shareId)
        }
    }

    override fun applyChannelInfo(channelInfo: TopicChannelInfo?) {
        super.applyChannelInfo(channelInfo)
        // Replaces item with the channel info's item, including null.
        item = channelInfo?.item
    }

    fun checkTopicItem() {
        // Fills this@SectionTopicCommonFragment.topicItem lazily from the item's topic but never overwrites one already set.
        if (this@SectionTopicCommonFragment.topicItem == null && item?.topic != null) {
            this@SectionTopicCommonFragment.topicItem = item!!.topic
        }
    }

    fun createChannelInfo(model: IChannelModel) {
        var channelKey: String? = model.channelKey
        if (StringUtil.isEmpty(channelKey)) {
            // When the model has no key, the "topic_section_tab_id" extra is used if it is a
            // String, else "unknown".
            channelKey = item?.getExtraDataParcel("topic_section_tab_id") as? String ?: "unknown"
        }
        channelInfo = object : ChannelInfo(channelKey, model.channelName) {

            // Worked out on every call: fills topicItem first, then returns its tpid or
            // "topicDetail"; a topic with tpid "t9" gives key "t9".
            override fun getChannelPageKey(): String {
                this@SectionTopicCommonFragment.checkTopicItem()
                val topicItem = this@SectionTopicCommonFragment.topicItem
                return if (topicItem == null) "topicDetail" else topicItem.tpid
            }

            override fun getNewsChannel(): String {
                // In mode 1 each call overwrites the fragment's channel with the item's channel
                // extra, possibly null; the result falls back to "topicSection" when null.
                if (this@SectionTopicCommonFragment.showMoreMode == 1) {
                    this@SectionTopicCommonFragment.channel =
                        this@SectionTopicCommonFragment.item?.getExtraDataParcel("com.tencent_news_detail_chlid") as String?
                }
                return this@SectionTopicCommonFragment.channel ?: "topicSection"
            }
        }
        // Stores whatever this@SectionTopicCommonFragment.topicItem is at this moment, possibly null, since checkTopicItem has
        // not run here.
        channelInfo!!.putExtraInfo(134, this@SectionTopicCommonFragment.topicItem)
        // The detail item is attached only when both item and channelInfo exist.
        item?.let {
            channelInfo?.let { channelInfo ->
                channelInfo.setDetailItem(it)
            }
        }
        // Only mode 1 starts the publish entrance presenter from this host.
        if (showMoreMode == 1) {
            controller?.initFromHost()
        }
    }

    fun bindClickListeners() {
        // The close button finishes the host only when the context is an Activity; the click is
        // wrapped by EventCollector before and after calls.
        closeBtn?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            if (context is Activity) {
                (context as Activity).finish()
            }
            EventCollector.getInstance().onViewClicked(it)
        }

        moreBtn?.setOnClickListener(ShareClickListener("titleBar"))
        // topicItem is filled before conversion, so the publish entrance's share gets the topic,
        // together with the channel value current at this moment.
        checkTopicItem()
        val clickItem = TopicItemModelConverter.topicItem2Item(this@SectionTopicCommonFragment.topicItem)
        pubBtn?.setBtnShareClickListener(
            clickItem,
            channel,
            ShareClickListener("commentBox")
        )
    }

    fun initVideoContainer() {
        // Without an attached context nothing is built, and the container and its lifecycle stay
        // null.
        if (context == null) {
            return
        }
        videoPlayerViewContainer = Services.call(VideoPageFactory::class.java).create(requireContext())
        // Only reached from the mode 1 branch, where getRoot is videoRoot, so the video page fills
        // that view.
        getRoot()?.addView(
            videoPlayerViewContainer?.getView(),
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        // The lifecycle observer ties the video page to this fragment's lifecycle events.
        videoContainerLifecycle = TabVideoContainerLifecycle(videoPlayerViewContainer!!).also {
            lifecycle.addObserver(it)
        }
    }

    override fun exitVideoDetailPageEndNotifySubActivity() {
    }

    /**
     * Fixed answers for the video host: selection is always 0, the header is never loading and
     * there is no video publish button; the other callbacks do nothing.
     */
    override fun getSelectPosition(): Int {
        return 0
    }

    override fun isHeaderLoading(): Boolean {
        return false
    }

    override fun getVideoPubBtn(): ImageView? {
        return null
    }

    override fun setVideoFakeViewCommunicator(videoTabPlayer: VideoTabPlayer?) {}

    override fun onPubVisibilityChanged() {
    }

    /**
     * title is the page area reported to the share dialog, either "titleBar" or "commentBox".
     */
    inner class ShareClickListener(private val title: String) : View.OnClickListener {

        override fun onClick(v: View?) {
            EventCollector.getInstance().onViewClickedBefore(v)
            checkTopicItem()
            // The dialog opens only when there is a topic and a context; otherwise only the click
            // events are reported.
            if (this@SectionTopicCommonFragment.topicItem != null && context != null) {
                val shareDialog = ShareDialogFactoryImpl2().createShareDialog(requireContext(), 1)
                val shareItem = TopicItemModelConverter.topicItem2Item(this@SectionTopicCommonFragment.topicItem)
                shareDialog.setShareItemInfo(
                    shareItem,
                    ItemStaticMethod.getPageJumpType(item)
                )
                shareDialog.setChannelId(channel)
                // The same one-element array, holding the topic's icon value, is passed as both
                // hidden and excluded options.
                val hiddenOptions = arrayOf<String?>(this@SectionTopicCommonFragment.topicItem!!.icon)
                shareDialog.setHiddenOptions(hiddenOptions)
                shareDialog.setExcludedOptions(hiddenOptions)
                shareDialog.setPageArea(title)
                // Anchored at the more button even when the click came from the comment box.
                shareDialog.showAtView(context, 102, moreBtn!!)
                val container = videoPlayerViewContainer
                // With a video page, the shared item becomes its current item and share callbacks
                // go to it; without one the share params are null.
                if (container != null) {
                    container.videoPageLogic.setCurrentItem(shareItem)
                    shareDialog.setShareParams(VideoShareCallback(container))
                } else {
                    shareDialog.setShareParams(null)
                }
            }
            EventCollector.getInstance().onViewClicked(v)
        }
    }
}
