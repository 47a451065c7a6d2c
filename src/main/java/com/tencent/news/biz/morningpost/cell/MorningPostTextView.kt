/*
 * Renders one morning-post list cell: section header, title, summary, a hot comment with an
 * avatar, up to two event or tag chips, an action bar, an "add tag" prompt, and a background
 * highlight that follows audio playback. `setItem` is called for each bind; it stores the item,
 * channel and position, then runs the binders in a fixed order. `itemData` is shared state: RxBus
 * subscribers, click listeners and delayed callbacks read it later, so they always act on whatever
 * item is bound at that moment. Whether the add-tag prompt is shown is kept in the item's extra
 * data under `MorningPostConstants.getShowAddTag()`, and the daily tip frequency is kept in
 * `SpTag724`.
 */
package com.tencent.news.biz.morningpost.cell

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.DimenRes

import com.tencent.news.audio.manager.AudioPlayerManager
import com.tencent.news.audio.module.AudioPlayEvent
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.pojo.TingTingChannelScene
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportElementView
import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.biz.tag724.view.EventTagFlowLayout
import com.tencent.news.biz_724.R as Biz724R
import com.tencent.news.biz_724.api.service.getTagStore
import com.tencent.news.biz_724.api.service.postTagsChanged
import com.tencent.news.biz_724.cell.AnyPost724ActionBarHolder
import com.tencent.news.biz_724.cell.Cell724Host
import com.tencent.news.biz_724.storage.SpTag724
import com.tencent.news.data.convertTagInfoItems
import com.tencent.news.data.getExtraDataOrDefault
import com.tencent.news.data.getFirstRelateHotEvent
import com.tencent.news.data.getRelateTagInfos
import com.tencent.news.data.isTlForbidTitle
import com.tencent.news.data.putExtra
import com.tencent.news.event.TagListEvent
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.cell.view.MixedLeftBottomLabelBehavior
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.nickNameStyle
import com.tencent.news.model.pojo.topic.HotEventItemModelConverter
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.R
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinManager
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.ui.view.ActionCallback
import com.tencent.news.ui.view.ResourceImageSpan
import com.tencent.news.ui.view.label.TLLabelListView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.adaptView
import com.trello.rxlifecycle.android.ActivityEvent

import kotlin.jvm.JvmOverloads

import rx.android.schedulers.AndroidSchedulers

/**
 * Property initializers and init blocks run in source order, and all of them run before any
 * subclass's own fields are set. A subclass overriding `layoutId` or `initView` must therefore not
 * depend on its own initialized fields.
 */
open class MorningPostTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Skinnable {

    /**
     * This is replaced on every `setItem`. Observers and posted callbacks compare against it to
     * detect that a recycled view now holds a different item.
     */
    var itemData: Item? = null

    var channelKey: String? = null

    /**
     * Nothing in this class assigns it. It is read for comment clicks and returned by
     * `actionBridge.getCellItem`.
     */
    var itemOperatorHandler: ListItemHost? = null

    var position = 0

    /**
     * It is created once in `initActionBar` during construction and rebound with the current item
     * in `setActionBar`.
     */
    var actonBarViewHolder: AnyPost724ActionBarHolder? = null

    /**
     * Each lazy lookup resolves on first access, so the first access must come after `initView`
     * has inflated the layout.
     */
    private val contentContainer by lazy { findViewById<View>(Biz724R.id.content_container) }

    private val leftBottomLabel by lazy { findViewById<TLLabelListView>(R.id.left_bottom_label) }

    /**
     * The flags are applied once, when the behavior is first created. Afterwards
     * `setLeftBottomLabel` only rebinds the item.
     */
    private val leftBottomLabelBehavior by lazy {
        MixedLeftBottomLabelBehavior(leftBottomLabel).apply {
            hideFillLabel = true
            focused = true
            cpLabelEnabled = true
        }
    }

    private val actionBarContainer by lazy { findViewById<ViewGroup>(Biz724R.id.action_bar_container) }

    private val titleText by lazy { findViewById<TextView>(R.id.title_text) }

    private val titleBehavior by lazy {
        TitleTextBehavior()
    }

    private val descText by lazy { findViewById<TextView>(R.id.desc_text) }

    private val bottomLabelLineArea by lazy { findViewById<View>(Biz724R.id.bottom_label_line_area) }

    private val eventTagFlow by lazy { findViewById<EventTagFlowLayout>(Biz724R.id.event_tag_flow) }

    private val index by lazy { findViewById<TextView>(R.id.index) }

    private val tagBtn by lazy { findViewById<View>(Biz724R.id.tag_btn) }

    private val addTagLayout by lazy { findViewById<View>(Biz724R.id.add_tag_layout) }

    private val tagName by lazy { findViewById<TextView>(R.id.tag_name) }

    private val commentLayout by lazy { findViewById<View>(R.id.comment_layout) }

    private val commentText by lazy { findViewById<TextView>(R.id.comment_text) }

    private val sectionTitle by lazy { findViewById<TextView>(R.id.section_title) }

    private val sectionArea by lazy { findViewById<View>(R.id.section_area) }

    private val contentView by lazy { findViewById<ViewGroup>(R.id.content_view) }

    /**
     * This initializer sits above the `init` block, so it has already run when `initActionBar`
     * passes it into `ActionBarParams`. Moving it below `init` would hand over an uninitialized
     * value. `refreshCell` re-evaluates the add-tag prompt.
     */
    var actionBridge: Cell724Host = object : Cell724Host {

        override fun refreshCell() {
            tryShowTagView()
        }

        override fun getCellItem(): ListItemHost? {
            return itemOperatorHandler
        }
    }

    /**
     * Subclasses override this getter to inflate a different layout into the same view IDs.
     */
    open val layoutId: Int
        get() = Biz724R.layout.morning_post_text_view

    /**
     * The order matters: inflation must precede the action bar setup, which looks up
     * `actionBarContainer`.
     */
    init {
        initView()
        initObserver()
    }

    open fun initView() {
        // `attachToRoot = true` makes the inflated views children of this `FrameLayout`, which is
        // what the `findViewById` lazies search.
        LayoutInflater.from(context).inflate(layoutId, this, true)

        initActionBar()
    }

    /**
     * Registering `commentText` lets the skin manager call `applySkin`, which rebuilds the comment
     * with the current skin colors. It is paired with `unregisterView` on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        SkinManager.getInstance().addSkinnable(commentText, this)
    }

    override fun onDetachedFromWindow() {
        SkinManager.getInstance().unregisterView(commentText)

        super.onDetachedFromWindow()
    }

    /**
     * The `visibility` value itself is not checked. Any visibility change clears the highlight
     * whenever the playlist's channel is not the morning-post channel.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        val isMorning = TingTingChannelScene.SceneChecks.isMorningPostChannel(
            PlayListManager.getInstance().channel
        )
        if (!isMorning) {
            resetCellHighLight()
        }
        super.onWindowVisibilityChanged(visibility)
    }

    /**
     * The click listener is replaced on each bind. It navigates to the item and then tries to show
     * the add-tag tip for the item's first related tag.
     */
    open fun setItem(item: NewsListItem, channelKey: String?, position: Int) {
        this.itemData = item.item
        this.channelKey = channelKey
        this.position = position
        contentContainer.adaptView()
        setSectionTitle(item)
        setTitle()
        setDesc()
        val event = itemData?.getFirstRelateHotEvent()
        val list = itemData?.getRelateTagInfos()
        bindEventAndTag(event, list)
        setCommentShow()
        setActionBar()

        setOnClickListener {
            RouterFacade.requestForItemChannel(context, itemData, channelKey).navigate()
            tryShowTagView()
        }

        initAddTag()
        setAudioAutoHighLight()
    }

    /**
     * The header text comes from `extra_property["post_type"]`, and the area is hidden when that
     * value is blank. The top padding is 0 for the first item in the list; otherwise it uses
     * `section_area_padding_top`. The bottom padding is `D16` for the last item and `D1` for any
     * other item, and it is set even when there is no header.
     */
    private fun setSectionTitle(item: NewsListItem) {
        val postType = itemData?.extra_property?.get("post_type")
        ViewUtils.setTextValue(sectionTitle, postType)
        val hasSection = !postType.isNullOrBlank()
        ViewUtils.setVisibleOrGone(sectionArea, hasSection)
        if (hasSection) {
            val topSpan = if (item.holderFactory?.getPreviousItem(item) == null) {
                0
            } else {
                DimenUtils.getDimen(Biz724R.dimen.section_area_padding_top)
            }
            ViewUtils.setPaddingTop(sectionArea, topSpan)
            // The empty listener consumes taps on the header, so they do not reach the whole-card
            // click listener.
            sectionArea.setOnClickListener {
                // 拦截点击，避免触发整条卡片的点击
            }
        }

        val nextItem = item.holderFactory?.getNextItem(item)
        if (nextItem == null) {
            ViewUtils.setPaddingBottom(this, DimenUtils.getDimen(R.dimen.D16))
        } else {
            ViewUtils.setPaddingBottom(this, DimenUtils.getDimen(R.dimen.D1))
        }
    }

    private fun setTitle() {
        // The visibility is compared before being set, so an unchanged state triggers no new
        // assignment. The same pattern is used for the comment layout and the chip layout.
        if (itemData.isTlForbidTitle()) {
            titleText?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        } else {
            titleText?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }

            titleBehavior.bindTitleView(titleText, channelKey, itemData)
        }
    }

    private fun setDesc() {
        // `trimSafe` is applied to the item's abstract, which may be null.
        descText.text = StringUtil.trimSafe(itemData?.abstract)
    }

    /**
     * When `isShow` is false, the label is bound with a null item. `bindEventAndTag` passes false
     * whenever chips are shown, so the label and the chips are not bound together.
     */
    private fun setLeftBottomLabel(isShow: Boolean) {
        leftBottomLabelBehavior.bindLabel(if (isShow) itemData else null, channelKey)
    }

    private fun setActionBar() {
        actonBarViewHolder?.bindItem(itemData, StringUtil.nullToEmpty(channelKey), position)
    }

    private fun setBottomLabelAreaMarginTop(@DimenRes marginTop: Int) {
        ViewUtils.setMarginTop(bottomLabelLineArea, marginTop)
    }

    /**
     * The spannable is built as: a space carrying the avatar image span, a space, the bold and
     * colored nickname with a full-width colon, and then the reply text. When `comment.sex` is
     * null, the default avatar is chosen with `"1"`. The span's callback calls this method again,
     * so the text is rebuilt from scratch each time.
     */
    private fun setCommentShow() {
        val comment = ItemStaticMethod.getFirstHotComment(itemData)
        if (comment != null && !TextUtils.isEmpty(comment.getReplyContent())) {
            val avatarResId = GuestInfoUtils.getAvatarResBySex(comment.sex ?: "1")
            val ssb = SpannableStringBuilder()

            // 插入空格，用于绘制图片
            val imageSpan = ResourceImageSpan(context, object : ActionCallback {
                override fun invoke() {
                    setCommentShow()
                }
            })
            imageSpan.setUrl(comment.getHeadUrl())
            imageSpan.targetView = commentText
            val imageSize = R.dimen.D18.getDimenPixels()
            imageSpan.displayWidth = imageSize
            imageSpan.displayHeight = imageSize
            imageSpan.setResId(avatarResId)

            ssb.append(" ")
            // The image span covers only index 0..1, the first space. The second space separates
            // the avatar from the nickname.
            ssb.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.append(" ")

            // The nickname is cut to a limit of 20, as measured by `truncateByWidth`, with `"..."`
            // as the suffix. If the result is empty, the nickname and colon are left out entirely.
            val nickName = StringUtil.truncateByWidth(
                comment.getUserNickNameForShow(),
                20,
                "..."
            )
            if (nickName.isNotEmpty()) {
                val start = ssb.length
                // Both spans cover the nickname plus the colon. For example, with nickname "Ann",
                // `start` is 2 (the two spaces) and "Ann：" has length 4, so the spans cover 2..6.
                val nickname = nickName + "\uff1a"
                ssb.append(nickname)
                ssb.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    start + nickname.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    ForegroundColorSpan(
                        SkinHelper.getContextColor(
                            context,
                            R.color.attrGroup4Sub6
                        )
                    ),
                    start,
                    start + nickname.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            ssb.append(comment.getReplyContent())
            // The maximum line count is read from remote config on every rebuild.
            commentText.maxLines = RemoteConfigValues.get724CommentMaxline()
            commentText.setText(ssb, TextView.BufferType.SPANNABLE)

            // A comment tap is forwarded to the list's divider provider with an empty string
            // argument, in place of the card's own navigation.
            commentText.setOnClickListener {
                itemOperatorHandler?.dividerProvider?.onItemClick(commentText, itemData, "", position, false)
            }

            commentLayout?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
        } else {
            commentLayout?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * This is an empty hook that subclasses may override.
     */
    open fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
    }

    /**
     * At most `cnt` = 2 chips are shown, and a hot event takes one slot. For example, an event
     * plus 3 tags gives the event and the first tag; no event and 3 tags gives the first 2 tags;
     * nothing gives no chips. Converted tag items inherit the card's context through
     * `bindParentItem`.
     */
    private fun bindEventAndTag(
        hotEvent: HotEvent?, tagInfoList: List<TagInfoItem>?
    ) {
        // Without a bound item, nothing is rebound, and the chips and label keep their previous
        // state.
        val item = itemData ?: return
        val cnt = 2
        val newItemList = mutableListOf<Item>()
        var maxCount = cnt
        if (hotEvent != null) {
            newItemList.add(HotEventItemModelConverter.hotEventItem2Item(hotEvent, item))
            maxCount--
        }

        val relatedItemList = convertTagInfoItems(tagInfoList) {
            bindParentItem(item)
        }

        if (!relatedItemList.isNullOrEmpty()) {
            val spinnerItemList = relatedItemList.toList()
            // `subList(0, maxCount)` keeps the first `maxCount` tags in list order.
            if (spinnerItemList.size > maxCount) {
                newItemList.addAll(spinnerItemList.subList(0, maxCount))
            } else {
                newItemList.addAll(spinnerItemList)
            }
        }

        if (newItemList.isNotEmpty()) {
            eventTagFlow?.bindData(newItemList, channelKey)
            eventTagFlow?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
            setLeftBottomLabel(false)
        } else {
            eventTagFlow?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
            setLeftBottomLabel(true)
        }
    }

    /**
     * The parent, context type, page type and remaining context info are copied from the bound
     * item onto the converted chip item.
     */
    private fun bindParentItem(item: Item) {
        ListContextInfoBinder.applyParentInfo(this.itemData, item)
        ListContextInfoBinder.setContextType2(this.itemData?.contextInfo?.contextType, item)
        ListContextInfoBinder.setPageType2(this.itemData?.contextInfo?.pageType, item)
        ListContextInfoBinder.copyContextInfo(this.itemData, item, false)
    }

    /**
     * Rebuilding the comment re-resolves `attrGroup4Sub6` for the nickname color under the new
     * skin.
     */
    override fun applySkin() {
        setCommentShow()
    }

    private fun initActionBar() {
        actonBarViewHolder = AnyPost724ActionBarHolder(
            ActionBarParams(context, actionBridge), actionBarContainer
        )
    }

    /**
     * When the context is not a `LifeCycleBaseActivity`, nothing is subscribed. Subscriptions end
     * at activity destroy, not at view detach, so they keep firing for recycled views and read
     * whatever item is currently bound.
     */
    private fun initObserver() {
        val activity = context as? LifeCycleBaseActivity ?: return

        RxBus.getDefault().toObservable(TagListEvent::class.java)
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tryHideAddTagView() }

        RxBus.getDefault().toObservable(AudioPlayEvent::class.java)
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The highlight is cleared when the playing audio is not this item or the playlist
                // channel is not the morning-post channel.
                if (this.itemData?.id != it.mAudioId ||
                    !TingTingChannelScene.SceneChecks.isMorningPostChannel(PlayListManager.getInstance().channel)) {
                    resetCellHighLight()
                    return@subscribe
                }

                // States 2 and 3 set the highlight, and states 5 through 8 clear it. Any other
                // state leaves the background unchanged.
                if (it.mNewState == 2 || it.mNewState == 3) {
                    cellHighLight()
                }

                if (it.mNewState == 8 ||
                    it.mNewState == 6 ||
                    it.mNewState == 5 ||
                    it.mNewState == 7) {
                    resetCellHighLight()
                }
            }
    }

    /**
     * 设置当前item为选中状态的色值
     */
    private fun setAudioAutoHighLight() {
        // This runs at bind time, so a recycled view matches current playback without waiting for
        // an event. A null current audio ID clears the highlight.
        val audioId = AudioPlayerManager.getInstance().currentAudioId
        audioId?.let {
            if (it != itemData?.id ||
                !TingTingChannelScene.SceneChecks.isMorningPostChannel(PlayListManager.getInstance().channel)) {
                resetCellHighLight()
                return
            }
            cellHighLight()
        } ?: run {
            resetCellHighLight()
        }
    }

    private fun getPageTagId(): String {
        // Returns an empty string when there is no context info or page tag ID.
        return itemData?.contextInfo?.pageTagId ?: ""
    }

    private fun initAddTag() {
        tagBtn.reportElementView("em_tag_option", true)
        // Exposure registration on tagBtn runs even when the item has no related tags. Everything
        // after this line is skipped in that case, and the layout is hidden.
        val tagInfo = CollectionUtils.safeGet(itemData?.getRelateTagInfos(), 0) ?: run {
            addTagLayout.setVisibility(View.GONE)
            return
        }
        // The flag defaults to false. `realShowTips` sets it to true and `tryHideAddTagView` sets
        // it to false. Because it lives on the `Item`, a rebind of the same item restores the
        // prompt's visibility.
        if (itemData.getExtraDataOrDefault(MorningPostConstants.getShowAddTag(), false)) {
            addTagLayout.setVisibility(View.VISIBLE)
            ElementReporter.reportExposure(tagBtn, null)
        } else {
            addTagLayout.setVisibility(View.GONE)
        }
        // The homepage nickname is preferred, and `getTagName()` is the fallback.
        tagName.text = tagInfo.homepage_info?.nickname ?: tagInfo.getTagName()
        // The 500 argument is passed to `setClickListenerWithArg` with the handler. The tapped tag
        // plus all currently selected tags are removed from the page's tag store, and the same
        // list is posted as changed. Nothing happens when no store exists for the page tag ID.
        ViewUtils.setClickListenerWithArg(tagBtn, 500) {
            val tagStore = getTagStore(getPageTagId()) ?: return@setClickListenerWithArg
            val tagList = arrayListOf(tagInfo.nickNameStyle())
            CollectionUtils.addAllIfAny(tagList, tagStore.getSelectedTags())
            tagStore.removeTags(tagList)
            postTagsChanged(tagList)
        }
    }

    /**
     * The color is chosen by night mode and applied through `contentContainer.post`, so it takes
     * effect on a later pass of the main message queue rather than immediately.
     */
    private fun cellHighLight() {
        if (SkinHelper.isNightMode()) {
            contentContainer.post {
                contentContainer.setBackgroundColor(Color.parseColor("#EBF5FF"))
            }
        } else {
            contentContainer.post {
                contentContainer.setBackgroundColor(Color.parseColor("#273240"))
            }
        }
    }

    /**
     * `resetCellHighLight` picks its color by night mode in the same way and posts it identically,
     * so a reset queued after a highlight wins.
     */
    private fun resetCellHighLight() {
        if (SkinHelper.isNightMode()) {
            contentContainer.post {
                contentContainer.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        } else {
            contentContainer.post {
                contentContainer.setBackgroundColor(Color.parseColor("#1F1F1F"))
            }
        }
    }

    /**
     * The tip is recorded in `SpTag724` and the flag is set before the layout appears. The layout
     * becomes visible 1000 ms later, but only if `itemData` is still the same object by identity.
     * This prevents a view that was recycled to another item in the meantime from showing the
     * prompt.
     */
    private fun realShowTips(tagItem: TagInfoItem) {
        SpTag724.recordChannelTagTip(tagItem)
        itemData.putExtra(MorningPostConstants.getShowAddTag(), true)
        ElementReporter.reportExposure(tagBtn, null)
        val tipItem = itemData
        AppUtil.postToMainThreadDelayed(
            {
                if (tipItem === itemData) {
                    addTagLayout.setVisibility(View.VISIBLE)
                }
            }, 1000
        )
    }

    /**
     * The prompt is hidden, and its flag cleared, only once the first related tag appears among
     * the store's default or selected tag IDs. Without a store or a related tag, nothing changes.
     */
    private fun tryHideAddTagView() {
        if (addTagLayout.visibility == View.GONE) {
            return
        }
        val tagStore = getTagStore(getPageTagId()) ?: return
        val tagInfoItem = CollectionUtils.safeGet(itemData?.getRelateTagInfos(), 0) ?: return
        if (tagStore.getDefaultTagIds().contains(tagInfoItem.id) || tagStore.getSelectedTagIds().contains(tagInfoItem.id)) {
            itemData.putExtra(MorningPostConstants.getShowAddTag(), false)
            addTagLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Nothing happens when the prompt is already visible, when there is no related tag, or when
     * the tag is already selected.
     */
    private fun tryShowTagView() {
        if (addTagLayout.visibility == View.VISIBLE) {
            return
        }
        val tagInfoItem = CollectionUtils.safeGet(itemData?.getRelateTagInfos(), 0) ?: return

        // 如果已经订阅，则不展示提示
        val tagStore = getTagStore(getPageTagId())
        val isSelected = tagStore?.getSelectedTagIds()?.contains(tagInfoItem.id).isTrue()
        if (isSelected) {
            return
        }

        val tipLastTime = SpTag724.getChannelTagTipFqyTime()
        val tipCount = SpTag724.getChannelTagTipFqy()
        val channelTagList = SpTag724.getChannelTagTipList()

        // If the last tip was today and the count is above 5, no tip is shown. If the count is 5
        // or less, a tip is shown only for a tag ID not already in the recorded list. If the last
        // tip was on another day, a tip is shown regardless. For example, a count of 6 today
        // yields nothing, while a count of 3 today with a new tag shows the tip.
        if (DateUtils.isToday(tipLastTime)) {
            if (tipCount > 5) {
                return
            }
            channelTagList.firstOrNull { it.id == tagInfoItem.id } ?: kotlin.run {
                realShowTips(tagInfoItem)
            }
        } else {
            realShowTips(tagInfoItem)
        }
    }
}
