/*
 * Hosts a discussion list page built from one fixed channel. DiscussDataHolder reads the launch
 * intent and stores the content, tag, news and related ids, plus a report item that becomes the
 * page's detail item. onInitView runs the base setup first and then loadDefaultChannels. That
 * method turns the single "all" channel into GlobalListModel objects through buildListModels and
 * fillModelReportInfo, and hands them to onChannelDataReady. The header holds an invisible
 * DiscussTitleBar. createTitleBar returns a separate, visible one wrapped in DiscussTitleBarPage.
 */
package com.tencent.news.tag.biz.discuss.page

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.annotation.VisibleForTesting
import com.tencent.news.autoreport.api.AutoReportApi2
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.framework.logic.PageUtils2
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.page.framework.PageView
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.setString60
import com.tencent.news.qnchannel.api.setInt30
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.qnchannel.api.setDetailChannelId
import com.tencent.news.qnchannel.api.getDetailChannelId
import com.tencent.news.qnchannel.api.addChannelFlag
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.biz.discuss.report.DiscussReportItems
import com.tencent.news.tag.discuss.utils.ChannelModelHelper
import com.tencent.news.ui.page.component.BaseRootComponentFragment
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.ui.page.component.IComponentActivity
import com.tencent.news.ui.page.component.ItemPageDataHolder

@LandingPage(candidateType = 2, path = ["/tag/discuss_list_detail"])
open class DiscussListComponentFragment : BaseRootComponentFragment() {
    override fun getOperationPageType(): String =
        "detail"

    override fun getPageCallback(): ListPage.PageCallback? {
            return PageUtils2.getPageCallback(this)
        }

    override fun onInitView(rootView: View) {
        PageLifecycleHelper.dispatchInitView(this, rootView)
    }

    override fun onParseIntentData(intent: Intent) {
        super.onParseIntentData(intent)
    }

    override fun onParsePageIntent(intent: Intent) {
        PageLifecycleHelper.dispatchParsePageIntent(this, intent)
    }

    override fun setNavigationBarDarkMode(isDarkMode: Boolean) {
        AutoReportApi2.applyPageStyle(this, isDarkMode)
    }

    /**
     * Returns null while the fragment has no context, before requireContext could throw. The bar
     * built here is a new instance, not the one placed in the header, and its back button finishes
     * the host activity.
     */
    override fun createTitleBar(): PageView? {
        if (context == null || requireContext().resources == null) {
            return null
        }
        return createTitleBar2().apply {
            setBackBtnClickListener {
                requireActivity().finish()
            }
            titleText.text = "讨论区"
        }.let {
            DiscussTitleBarPage(it)
        }
    }

    /**
     * Scroll state, alpha and percentage are ignored: the host's light mode always follows night
     * mode, and hosts that are not IComponentActivity are skipped.
     */
    override fun onStatusBarScroll(statusBarScrollState: Int, titleAlpha: Int, percentage: Float) {
        (activity as? IComponentActivity)?.setLightMode(SkinHelper.isNightMode())
    }

    override fun onCreatePageDataHolder(intent: Intent) = createDataHolder(intent)

    /**
     * Nothing is set up without a context. The base initialisation runs before
     * loadDefaultChannels, so the channel models are built only after it.
     */
    override fun onInitView() {
        if (context == null) return
        setIsUnderTitleBar(true)
        super.onInitView()
        loadDefaultChannels()
    }

    override fun onInitHeaderAndChannelBar() {
        val titleBar = createTitleBar2()
        // INVISIBLE keeps the bar's layout space in the header but does not draw it.
        titleBar.visibility = View.INVISIBLE
        headerLayout.addView(titleBar)
    }

    /**
     * Every call creates a new view, so the header bar and the bar from createTitleBar are
     * separate objects.
     */
    fun createTitleBar2(): DiscussTitleBar = DiscussTitleBar(requireContext())

    override fun getPageDataHolder(): DiscussDataHolder? {
            return super.getPageDataHolder() as? DiscussDataHolder
        }

    open fun createDataHolder(intent: Intent): DiscussDataHolder {
        return DiscussDataHolder()
    }

    /**
     * The channel id "all" is written both into the channel and into the holder. If the holder is
     * null, the models are still loaded, but without that id.
     */
    fun loadDefaultChannels() {
        val list = mutableListOf<ChannelInfo>().apply {
            add(
                ChannelInfo().apply {
                    channel_id = "all"
                    channel_name = "test"
                    show_type = 150
                }
            )
        }
        pageDataHolder?.let {
            it.setDetailChannelId("all")
        }
        loadChannelModels(list)
    }

    fun loadChannelModels(channels: List<ChannelInfo>?) {
        val list = buildListModels(channels)
        onChannelDataReady(list, "", false)
    }

    /**
     * Null or empty input gives an empty list; otherwise one model per channel, in input order.
     * Each model shares the holder's detail item, which is the report item after doParser. The
     * default path yields exactly one model.
     */
    fun buildListModels(channels: List<ChannelInfo>?): List<GlobalListModel> {
        if (channels.isNullOrEmpty()) return emptyList()

        return channels.map {
            GlobalListModel(it, mRequestChannel).apply {
                this.setDetailItem(dataHolder.getDetailItem())
                this.setString60("bottom")
                channelPageKey = pageKey
            }.apply {
                fillModelReportInfo(this, it)
            }
        }
    }

    /**
     * For contentId "123" this gives "123DISCUSS_DETAIL_PAGE". With no holder, the template
     * inserts "null", giving "nullDISCUSS_DETAIL_PAGE".
     */
    override fun getPageKey(): String =
        "${pageDataHolder?.contentId}DISCUSS_DETAIL_PAGE"

    /**
     * Subclasses can override this. With no holder, every holder value passed to fillChannelModel
     * is null.
     */
    open fun fillModelReportInfo(model: GlobalListModel, channel: ChannelInfo) {
        model.setInt30(LIST_PLACEHOLDER_POS)
        model.addChannelFlag(REPORT_CHANNEL_ID)
        model.addChannelFlag(3)
        ChannelModelHelper.fillChannelModel(
            model,
            pageDataHolder?.contentId,
            pageDataHolder?.contentType,
            pageDataHolder?.pullType,
            pageDataHolder?.pubCacheId,
            pageDataHolder?.tagItem,
            pageDataHolder?.newsItem,
            pageDataHolder?.relatedTagIds,
            pageDataHolder?.relatedEventIds
        )
    }

    open class DiscussDataHolder : ItemPageDataHolder() {
        @VisibleForTesting
        var tagItem: TagInfoItem? = null
        @VisibleForTesting
        var newsItem: Item? = null
        @VisibleForTesting
        var contentId: String = ""
        @VisibleForTesting
        var contentType: String = ""
        var pullType: String = ""
        var fakeItemForReport: Item = Item()
        var pubCacheId: String? = ""
        var relatedTagIds: List<String> = emptyList()
        var relatedEventIds: List<String> = emptyList()

        /**
         * Missing string extras become empty strings, except pubCacheId, which may stay null.
         * Missing lists become empty, and extras of the wrong type become null through the safe
         * casts. The report item is built only after contentId and newsItem are read. It then
         * replaces any detail item set earlier.
         */
        override fun doParser(intent: Intent) {
            super.doParser(intent)
            tagItem = intent.getSerializableExtra("new_tag_key_for_data") as? TagInfoItem
            newsItem = intent.getSerializableExtra("new_thing_key_for_data") as? Item
            pubCacheId = intent.getStringExtra("KEY_PUB_CACHE_ITEM_ID")
            contentId = intent.getStringExtra("content_id").orEmpty()
            contentType = intent.getStringExtra("content_type").orEmpty()
            pullType = intent.getStringExtra("pull_type").orEmpty()
            relatedTagIds = intent.getStringArrayListExtra("related_tags") ?: emptyList()
            relatedEventIds = intent.getStringArrayListExtra("related_events") ?: emptyList()
            // The default channel id is applied only when no channel id is present, so a non-empty
            // id is kept.
            if (TextUtils.isEmpty(this.getDetailChannelId())) {
                this.setDetailChannelId(CHANNEL_ID_DEFAULT)
            }

            fakeItemForReport = DiscussReportItems.buildDiscussItem(contentId, newsItem)
            this.setDetailItem(fakeItemForReport)
        }
    }

    companion object {
        private const val LIST_PLACEHOLDER_POS = 43

        private const val REPORT_CHANNEL_ID = 10

        private const val CHANNEL_ID_DEFAULT = "all"
    }
}
