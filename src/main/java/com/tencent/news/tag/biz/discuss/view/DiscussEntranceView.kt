/*
 * Shows a discussion entrance for a tag or an event: the view starts invisible, requests a preview
 * list for the given content, and then shows either rotating discussion messages with up to three
 * user avatars or fixed prompt strings. Data flows from setItemData through setInitData and
 * requestData into the cache callback, which ends in setupUi and one of the two show modes, each
 * of which reports an exposure. The fields for content id, content type, related ids and header
 * objects are shared by the request and by the click handler, which reads them at tap time to open
 * the discussion list detail page.
 */
package com.tencent.news.tag.biz.discuss.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.transition.TransitionSet
import com.tencent.news.cache.item.NewsCacheManager
import com.tencent.news.job.image.AsyncImageBroderView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemsByRefresh
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.model.pojo.tag.RelateEventInfo
import com.tencent.news.model.pojo.tag.RelateTagInfo
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.tag.biz.discuss.report.DiscussReportItems
import com.tencent.news.tag.discuss.utils.ChannelModelHelper
import com.tencent.news.tag.discuss.utils.DiscussEntranceConverter
import com.tencent.news.tag.module.TagLayouts
import com.tencent.news.tag.module.TagStrings
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.utils.view.DimenUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.news.transition.AutoSwitchTransition
import com.tencent.news.transition.TextSwitchTransition
import com.tencent.news.qnrouter.RouterFacade
import java.util.ArrayList

/**
 * 讨论入口视图：轮播展示讨论消息、参与用户头像和讨论入口文案
 */
open class DiscussEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the colour and the three pixel sizes are resolved only when the first avatar view
     * is built.
     */
    private val userHeadBorderColor by lazy {
        Color.parseColor("#80FFFFFF")
    }

    private val userHeadBorderWidth by lazy {
        DimenUtils.getPixelSize(ResourceIds.headBorderWidth)
    }

    private val userHeadMarginStart by lazy {
        DimenUtils.getPixelSize(ResourceIds.headMarginStart)
    }

    /**
     * Used for both width and height, so every avatar is square.
     */
    private val userHeadWidth by lazy {
        DimenUtils.getPixelSize(ResourceIds.headSize)
    }

    /**
     * These views are assigned in initViews during construction, so they are ready before any data
     * call.
     */
    internal lateinit var discussMsgTextView: TextView
    private lateinit var textViewSwitcher: TextViewSwitcher

    internal lateinit var userHeaderWrapper: LinearLayout

    internal lateinit var discussCountTextView: TextView

    /**
     * 话题对象
     */
    private var tagHeaderData: TagInfoItem? = null

    /**
     * 内容的类型，如果是话题为 tag 事件是  event
     */
    private var contentType: String = ""

    /**
     * 事件对象
     */
    private var thingHeaderData: HotEvent? = null
    /**
     * Kept from setItemData; item goes into the request model and the click extras, and channel
     * into the GlobalListModel.
     */
    private var item: Item? = null
    private var channel: String? = null


    /**
     * An empty id means no request is sent, but the click handler still passes it on.
     */
    private var contentId: String = ""

    private var relatedTagIds: List<String> = emptyList()
    private var relatedEventIds: List<String> = emptyList()

    /**
     * The layout must be inflated before initViews, because findViewById only finds the children
     * added by inflate.
     */
    init {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        initViews()
    }

    /**
     * A subclass may return another layout, but it must contain the three view ids looked up in
     * initViews.
     */
    open fun getLayoutId(): Int {
        return TagLayouts.discussEntranceView
    }

    private fun createTransitionSet(): TransitionSet {
        return TransitionSet().apply {
            addTransition(TextSwitchTransition().setType(2))
            duration = 640
        }
    }

    /**
     * The first avatar gets zero start margin and the rest get userHeadMarginStart, so the gaps
     * fall only between avatars; the corner radius reuses the border width.
     */
    private fun createUserHeadView(isFirst: Boolean, userInfo: GuestInfo) =
        AsyncImageBroderView(context).apply {
            setBroder(userHeadBorderColor, userHeadBorderWidth)
            setCornerRadius(userHeadBorderWidth * 1F)
            setUrl(userInfo.head_url, ImageType.SMALL_IMAGE, GuestInfoUtils.getAvatarResByGuest(userInfo))
            layoutParams = ViewGroup.MarginLayoutParams(userHeadWidth, userHeadWidth).apply {
                this.marginStart = if (isFirst) 0 else userHeadMarginStart
            }
        }

    private fun initViews() {
        discussMsgTextView = findViewById(TagViewIds.discussMsgText)
        textViewSwitcher = TextViewSwitcher(discussMsgTextView, createTransitionSet())
        userHeaderWrapper = findViewById(TagViewIds.userHeaderWrapper)
        discussCountTextView = findViewById(TagViewIds.discussCountText)
        // Stays hidden until showEmptyMode or showNormalMode runs, so a view with no content id is
        // never shown by this class.
        visibility = View.INVISIBLE
        // 跳转到讨论列表详情页
        setOnClickListener {
            RouterFacade.requestFromString(context, "/shell")
                .withString("page_article_type", "/tag/discuss_list_detail")
                .withString("content_id", contentId)
                .withString("content_type", contentType)
                .withString("pull_type", "bottom")
                .withParcelable("new_tag_key_for_data", tagHeaderData)
                .withParcelable("new_thing_key_for_data", item)
                .putStringArrayList("related_events", ArrayList(relatedEventIds))
                .putStringArrayList("related_tags", ArrayList(relatedTagIds))
                .navigate()
        }
    }

    private fun reportExposure(isClick: Boolean) {
        // The report item is built from the current contentId and item, and the reporter is bound
        // to this view.
        val item = DiscussReportItems.buildDiscussItem(contentId, this.item)
        ListExposureReporter().reportExposure(this, item)
    }

    /**
     * contentId 为话题的 tagId 或事件的 cmsId
     */
    private fun requestData(
        contentId: String,
        contentType: String,
        relatedTagIds: List<String>,
        relatedEventIds: List<String>
    ) {
        // A fixed "all" channel is built for every request; the caller's channel string goes in
        // beside it as the second GlobalListModel argument.
        val channel = ChannelInfo().apply {
            this.channel_id = "all"
            this.channel_name = "全部"
            this.show_type = 150
        }
        // The model carries the content id and type, the "preshow" mode, both header objects and
        // the filtered related ids.
        val channelModel = ChannelModelHelper.fillChannelModel(
            GlobalListModel(channel, this.channel),
            contentId,
            contentType,
            "preshow",
            null,
            tagHeaderData,
            item,
            relatedTagIds,
            relatedEventIds
        )

        // Error and cancel both fall back to the empty prompts, so a failed request still makes
        // the view visible.
        NewsCacheManager.getInstance().createNewsCache(channelModel, null, 43).attachRequestListener(object : ResponseCallback<ItemsByRefresh> {
            override fun onError(tnRequest: TNRequest<ItemsByRefresh>, commandResult: CommandResult<ItemsByRefresh>) {
                showEmptyMode()
            }

            override fun onSuccess(tnRequest: TNRequest<ItemsByRefresh>, commandResult: CommandResult<ItemsByRefresh>) {
                commandResult.data.let {
                    // The converter's msgList decides the mode in setupUi; an empty list gives the
                    // empty prompts even when avatars or a count are present.
                    val entranceData = DiscussEntranceConverter.buildEntranceData(it)
                    setupUi(
                        entranceData.msgList,
                        entranceData.userInfoList,
                        entranceData.discussCount
                    )
                }
            }

            override fun onCanceled(tnRequest: TNRequest<ItemsByRefresh>, commandResult: CommandResult<ItemsByRefresh>) {
                showEmptyMode()
            }
        })
    }

    /**
     * @param contentId 内容id
     * @param contentType 内容类型， 事件是 event, 话题是 tag
     */
    private fun setInitData(
        contentId: String,
        contentType: String,
        relatedTagIds: List<String>,
        relatedEventIds: List<String>
    ) {
        // All fields are stored before the empty check, so a later tap sees the new type and
        // related ids even when no request is made.
        this.contentId = contentId
        this.contentType = contentType
        this.relatedTagIds = relatedTagIds
        this.relatedEventIds = relatedEventIds

        // Returning here leaves visibility and the texts as they were; on a fresh view it stays
        // invisible.
        if (contentId.isEmpty()) {
            return
        }

        // 请求数据
        requestData(contentId, contentType, this.relatedTagIds, this.relatedEventIds)
    }

    private fun setupUserHeaders(userInfoList: List<GuestInfo>) {
        // Visibility depends on the whole list, and removeAllViews stops repeated calls from
        // stacking avatars. For example, five users give three avatars: the first at margin 0 and
        // two at userHeadMarginStart.
        userHeaderWrapper.visibility = if (userInfoList.isEmpty()) View.GONE else View.VISIBLE
        userHeaderWrapper.removeAllViews()
        userInfoList.take(MAX_USER_HEADER_COUNT)
            .forEachIndexed { index, guestInfo ->
                userHeaderWrapper.addView(createUserHeadView(index == 0, guestInfo))
            }
    }

    /**
     * 没有评论状态
     */
    private fun showEmptyMode() {
        // Visible is set first so the fallback text shows whether this came from a failed request
        // or an empty result.
        visibility = View.VISIBLE
        // Clearing the items stops a switch still scheduled by an earlier normal mode.
        textViewSwitcher.setItems(emptyList())
        discussMsgTextView.text = resources.getString(TagStrings.discussAction)
        discussCountTextView.text = resources.getString(TagStrings.discussStart)
        userHeaderWrapper.visibility = View.GONE
        reportExposure(true)
    }

    /**
     * 有正常评论状态
     * @param msgList 消息列表
     * @param userInfoList 用户信息列表
     * @param discussCount 评论数量
     */
    private fun showNormalMode(msgList: List<String>, userInfoList: List<GuestInfo>, discussCount: Long) {
        visibility = View.VISIBLE
        // The items must be set before scheduleSwitch, which rotates them every 3000 ms.
        textViewSwitcher.setItems(msgList)
        textViewSwitcher.scheduleSwitch(3000L)
        setupUserHeaders(userInfoList)
        discussCountTextView.text = resources.getString(TagStrings.discussEnd)
        reportExposure(false)
    }

    /**
     * This is the public entry point. "event" reads hotEvent.cmsId, and any other type reads
     * tagInfoItem.tagId; the header for the other branch is left as it was.
     */
    fun setItemData(item: Item?, type: String, channel: String?, relatedTagInfos: List<RelateTagInfo?>?, relateEventInfo: List<RelateEventInfo?>?) {
        this.item = item
        this.channel = channel
        var contentId: String? = null
        val isThing = "event" == type
        if (isThing) {
            thingHeaderData = item?.hotEvent
            contentId = thingHeaderData?.cmsId
        } else {
            tagHeaderData = item?.getTagInfoItem()
            contentId = tagHeaderData?.tagId
        }
        // Null entries and missing ids map to "" and are then dropped; for example [tag "t1",
        // null, entry with no basic] becomes ["t1"].
        val relatedTagIds =  relatedTagInfos?.map {
            it?.basic?.tagId ?: ""
        }?.filter {
            !TextUtils.isEmpty(it)
        } ?: emptyList()
        val relatedEventIds =  relateEventInfo?.map {
            it?.basic?.cmsId ?: ""
        }?.filter {
            !TextUtils.isEmpty(it)
        } ?: emptyList()
        // contentId is non-null only when the matching header exists: hotEvent.cmsId for "event",
        // tagInfoItem.tagId for any other type. A null item or missing id is passed on as an empty
        // id, and setInitData stops before any request.
        setInitData(contentId ?: "", type, relatedTagIds, relatedEventIds)
    }

    /**
     * 基于 AutoSwitchTransition 轮播切换讨论文字
     */
    class TextViewSwitcher(view: TextView, transition: TransitionSet) :
        AutoSwitchTransition<TextView, Any>(view, transition) {
        override fun bindItem(view: TextView, item: Any?, position: Int, isForward: Boolean) {
            // The cast holds because setItems is given only the String msgList, or an empty list
            // in empty mode.
            showText(view, item as String, position, isForward)
        }

        fun showText(view: TextView, item: String, position: Int, isForward: Boolean) {
            view.text = item
        }
    }

    /**
     * 自定义设置数据
     */
    @VisibleForTesting
    internal fun setupUi(msgList: List<String>, userInfoList: List<GuestInfo>, discussCount: Long) {
        // The choice rests only on msgList; userInfoList and discussCount do not affect which mode
        // runs.
        if (msgList.isNotEmpty()) {
            showNormalMode(msgList, userInfoList, discussCount)
        } else {
            showEmptyMode()
        }
    }

    companion object {
        /**
         * This is the cap used by setupUserHeaders; extra users in the list are ignored.
         */
        const val MAX_USER_HEADER_COUNT = 3
    }
}
