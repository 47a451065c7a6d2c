/*
 * Shows a video's IP title, an optional hot count, and either a group of co-creator avatars or one
 * creator avatar with a follow button. setData is the entry point: it stops early when no guest
 * info comes from the item, fills the title and hot count, then picks the co-creator or the
 * single-creator branch. Each avatar area sits in a ViewStub that is inflated on first use and
 * cached in a field, and each branch hides the other area. The single-creator branch subscribes to
 * list write-back events, and onDestroy clears that subscription.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.PageReport
import com.tencent.news.data.ItemClassifier
import com.tencent.news.focus.api.FocusFollowApi
import com.tencent.news.focus.behavior.bg.BaseFocusBackground
import com.tencent.news.focus.behavior.config.FocusBehaviorConfig
import com.tencent.news.focus.behavior.preicon.FocusPreIconBase
import com.tencent.news.focus.behavior.text.FocusTextBase
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.kkvideo.detail.longvideo.compat.isSchoolAuthor
import com.tencent.news.kkvideo.utils.getVideoHotCount
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.GuestFocusController
import com.tencent.news.user.api.UserMediaHelper
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.video.VideoResIds
import com.tencent.news.view.HeaderViewGroup

/**
 * Serves as a CpPanel; the host gets the view from getView and must call onDestroy to drop the
 * event subscription.
 */
class IpVideoCpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), CpPanel {

    /**
     * The lookup is deferred until first use, and the layout inflated in init already holds this
     * child by then.
     */
    private val title: TextView? by lazy { findViewById<TextView>(ResIds.title) }
    private val hotNum: TextView? by lazy { findViewById<TextView>(ResIds.hotNum) }

    /**
     * Holds the ListWriteBackEvent subscription made in setSingleCreatorData until onDestroy
     * clears it.
     */
    private val listEventReceiver = SubscriptionHelper()

    /**
     * Looked up inside the single-creator container, so it stays null until that branch has run.
     */
    private var focusBtn: CustomFocusBtn? = null
    private var focusBtnHandler: GuestFocusController? = null

    /**
     * A null value means the multi-portrait stub has not been inflated yet, which is why the field
     * is checked before inflating.
     */
    private var multiPortraitContainer: View? = null
    private var multiPortrait: HeaderViewGroup? = null
    private var coCreateInfo: TextView? = null

    private var singlePortraitContainer: View? = null
    private var singlePortrait: RoundedAsyncImageView? = null

    /**
     * Passing this as the root attaches the inflated views as children, which lets the lazy
     * findViewById lookups work.
     */
    init {
        LayoutInflater.from(context).inflate(VideoResIds.ipVideoCpLayout, this)
    }

    override fun getView(): View {
        return this
    }

    /**
     * Swaps the button's default look for the IpFocusConfig background, text and icon behaviours.
     */
    private fun initFocusBtnStyle() {
        focusBtn?.setFocusBtnConfigBehavior(IpFocusConfig())
    }

    private fun setCoCreator(item: Item?, channel: String) {
        val coCreator = ItemClassifier.getCoCardImages(item)

        // With no co-creator images, both avatar areas are hidden and the title and hot count set
        // earlier stay as they are.
        if (coCreator.isNullOrEmpty()) {
            multiPortraitContainer?.run {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            singlePortraitContainer?.run {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            return
        }

        // Read here so the click listener below uses these values.
        val articleType = item?.articletype
        val itemId = item?.id

        // A ViewStub can be inflated only once, so inflation and child lookups happen just on the
        // first call and the cached views are reused after that.
        if (multiPortraitContainer == null) {
            multiPortraitContainer = findViewById<ViewStub>(ResIds.multiPortraitStub)?.inflate()
            multiPortrait = multiPortraitContainer?.findViewById(ResIds.multiPortrait)
            coCreateInfo = multiPortraitContainer?.findViewById(ResIds.coCreateInfo)
        }
        // Only the first two images are drawn. For example, five co-creators give two avatars and
        // the label "5人共创".
        multiPortrait?.run {
            ItemClassifier.markCoCreatorTypes(item)
            setData(coCreator.take(2))

            // A tap follows every guest in coCardList, not only the two shown.
            multiPortraitContainer?.setOnClickListener {
                item?.run {
                    coCardList?.let { coCardList ->
                        Services.get(FocusFollowApi::class.java)?.followGuests(context, channel, coCardList, articleType, itemId)
                    }
                }
            }
        }
        // The count uses the full co-creator list.
        ViewUtils.setTextValue(coCreateInfo, "${coCreator.size}人共创")

        // Visibility is written only when it changes, and the same pattern is used throughout the
        // class.
        multiPortraitContainer?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        singlePortraitContainer?.run {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
    }

    /**
     * A null item leaves the title and hot count untouched.
     */
    private fun setIpInfo(item: Item?) {
        if (item == null) return

        // 标题设置
        ViewUtils.setTextValue(title, getTitle(item))

        // 热度
        val num = getVideoHotCount(item)
        // The hot count is shown only when it is positive and the remote switch is on. Zero or a
        // negative value hides it.
        if (num > 0 && RemoteConfigValues.isIpVideoHotsumShowEnabled()) {
            ViewUtils.setTextValue(hotNum, "${StringUtil.formatLongCount(num)}热度")
            hotNum?.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
        } else {
            hotNum?.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * The single-creator branch: it shows the avatar, reports its exposure, and sets up following
     * unless the guest is the current user.
     */
    private fun setSingleCreatorData(item: Item?, info: GuestInfo, channel: String) {
        // Without a head URL, both avatar areas are hidden and the method returns before any
        // follow button or subscription is set up.
        val url = info.head_url ?: run {
            singlePortraitContainer?.run {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            multiPortraitContainer?.run {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            return
        }

        // The stub is inflated only once, and the container is reused on later calls.
        if (singlePortraitContainer == null) {
            singlePortraitContainer = findViewById<ViewStub>(ResIds.singlePortraitStub)?.inflate()
        }
        singlePortrait = singlePortraitContainer?.findViewById(ResIds.singlePortrait)
        singlePortrait?.setUrl(url, ImageType.LIST_ICON_IMAGE, ResIdsPrimary.defaultAvatar)

        // A tap on the avatar opens the guest's space with the current channel.
        singlePortrait?.setOnClickListener { view ->
            Services.get(UserMediaHelper::class.java)?.openGuestSpaceAlt(view.context, info, channel, "", null)
        }

        singlePortraitContainer?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        multiPortraitContainer?.run {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }

        // 曝光上报
        singlePortrait.reportExposure("em_user_head") {
            // The guest's mediaid goes into the exposure report as user_id.
            it.putParam("user_id", info.mediaid)
        }
        PageReport.traversePage(singlePortrait)

        // The follow button lives inside the single-creator container, so it exists only after
        // that stub has been inflated.
        focusBtn = singlePortraitContainer?.findViewById(ResIds.focusBtn)
        // The current user sees no follow button for themselves.
        if (!GuestInfoUtils.isCurrentUser(info)) {

            initFocusBtnStyle()

            focusBtn?.run {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }

            // The controller gets the channel, the item and the page area "videoInfo", and it also
            // serves as the button's click listener.
            focusBtnHandler = GuestFocusController(context, info, focusBtn).also {
                it.setChannel(channel)
                it.setFocusItem(item)
                it.setPageArea("videoInfo")
            }
            focusBtn?.setOnClickListener(focusBtnHandler)

            // A write-back event with code 3 runs the same follow action as tapping the button.
            // Other codes are ignored.
            listEventReceiver.subscribe(ListWriteBackEvent::class.java) { event ->
                when (event.code) {
                    3 -> {
                        focusBtnHandler?.onActionClick()
                    }

                    else -> {}
                }
            }
        } else {
            focusBtn?.run {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Drops the event subscription so list events stop reaching this panel's focus controller.
     */
    override fun onDestroy() {
        listEventReceiver.clearSubscription()
    }

    /**
     * If no guest info comes from the item, nothing is updated, not even the title. A null channel
     * becomes an empty string for both branches.
     */
    override fun setData(item: Item?, channel: String?) {
        val guestInfo = GuestInfoUtils.getGuestInfo(item) ?: return
        setIpInfo(item)
        if (ItemClassifier.hasCoCards(item)) {
            setCoCreator(item, channel.orEmpty())
        } else {
            setSingleCreatorData(item, guestInfo, channel.orEmpty())
        }
    }

    /**
     * Starts with ipName, then adds a space and seasonName unless the item has a school author. An
     * empty ipName gives the season alone, with no leading space, and a null ipInfo gives an empty
     * title. For example, ipName "A" with season "S2" gives "A S2".
     */
    private fun getTitle(item: Item): CharSequence {
        return StringBuilder().apply {
            val ipInfo = item.ipInfo
            if (ipInfo != null) {
                this.append(ipInfo.ipName)

                if (!item.isSchoolAuthor()) {
                    val season = ipInfo.seasonName
                    if (!StringUtil.isEmpty(season)) {
                        if (this.isNotEmpty()) {
                            this.append(" ")
                        }
                        this.append(season)
                    }
                }
            }
        }
    }

    /**
     * Groups the three behaviours that initFocusBtnStyle applies to the follow button.
     */
    class IpFocusConfig : FocusBehaviorConfig() {
        init {
            background = BgFocusBehavior()
            text = TextFocusBehavior()
            preIcon = PreIconFocusBehavior()
        }

        /**
         * Returns separate background resources for the followed and not-followed states.
         */
        class BgFocusBehavior : BaseFocusBackground() {
            override fun getUnfocusedBgRes(): Int {
                return VideoResIds.focusBgUnfocused
            }

            override fun getFocusedBgRes(): Int {
                return VideoResIds.focusBgFocused
            }
        }

        /**
         * The normal and focused sizes use the same dimension, so following changes only the
         * colour and not the text size.
         */
        class TextFocusBehavior() : FocusTextBase() {
            override fun getNormalColor(): Int {
                return VideoResIds.focusNormalColor
            }

            override fun getFocusedColor(): Int {
                return AttrRes2.focusActiveColor
            }

            override fun getNormalSize(): Int {
                return DimenUtils.getDimenPixels(ResourceIds.focusTextSize)
            }

            override fun getFocusedSize(): Int {
                return DimenUtils.getDimenPixels(ResourceIds.focusTextSize)
            }
        }

        /**
         * The icon tint uses the same two colours as the text, so the icon and label change
         * together.
         */
        class PreIconFocusBehavior : FocusPreIconBase() {
            override fun getIconSize(): Int {
                return DimenUtils.getDimenPixels(ResourceIds.focusIconTextSize)
            }

            override fun getTextSize(): Int {
                return DimenUtils.getDimenPixels(ResourceIds.focusTextSize)
            }

            override fun getUnfocusedTint(): Int {
                return VideoResIds.focusNormalColor
            }

            override fun getFocusedTint(): Int {
                return AttrRes2.focusActiveColor
            }
        }
    }
}
