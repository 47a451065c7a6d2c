/*
 * Shows the creator block of a long video's detail page, either as one creator with avatar, medal,
 * name, description and follow button, or as a group of co-creators. setData is the entry point:
 * it stores the guest info and channel, then updateInfoView picks a layout depending on whether
 * the item has co cards. Each layout sits in a ViewStub that is inflated on first use and kept;
 * showing one layout hides the other. The single layout wires a GuestFocusController to the follow
 * button and subscribes to list write-back events, and onDestroy must be called to drop that
 * subscription.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.focus.api.FocusFollowApi
import com.tencent.news.focus.behavior.bg.BaseFocusBackground
import com.tencent.news.focus.behavior.config.FocusBehaviorConfig
import com.tencent.news.focus.behavior.preicon.FocusPreIconBase
import com.tencent.news.focus.behavior.text.FocusTextBase
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.medal.api.MedalViewApi
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.GuestFocusController
import com.tencent.news.ui.listitem.ListImageUtils
import com.tencent.news.user.cp.api.CpLauncher
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.view.controllerview.ViewVisibilityHelper
import com.tencent.news.view.HeaderViewGroup
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class LongVideoCpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, CpPanel {

    private var cpIcon: AsyncImageView? = null
    private var cpMediaFlag: AsyncImageView? = null
    private var cpName: TextView? = null
    private var cpDesc: TextView? = null
    private var mediaInfoContainer: View? = null
    private var cpFocusButton: CustomFocusBtn? = null
    private var focusBtnHandler: GuestFocusController? = null
    private var guestInfo: GuestInfo? = null
    private var medalContainer: FrameLayout? = null
    private var cpOneMedal: View? = null
    private var channel: String? = null
    private var coMediaInfoContainer: View? = null
    private var headerViewGroup: HeaderViewGroup? = null
    private var mVideoMediaTitle: TextView? = null
    private var cpName2: TextView? = null
    /**
     * Count threshold for the co-creator title: from this many creators up, the title gets its
     * extra prefix.
     */
    private var CoCreatorLimit: Int = 4

    private var medalService: MedalViewApi? = null
    /**
     * Holds the write-back subscription made by setSingleCreator; cleared in onDestroy.
     */
    private var listEventReceiver = SubscriptionHelper()

    init {
        medalService = Services.instance().get(MedalViewApi::class.java)
        LayoutInflater.from(context).inflate(VideoResIds.longVideoCpLayout, this)
    }

    /**
     * Follows every guest in the list at once; it does nothing when channel is null or no
     * FocusFollowApi service is registered.
     */
    private fun onCoCreatorClick(
        list: List<GuestInfo>,
        channel: String?,
        articleType: String?,
        id: String?
    ) {
        if (channel == null) {
            return
        }
        Services.get(FocusFollowApi::class.java)?.followGuests(context, channel, list, articleType, id)
    }

    /**
     * Expects updateCoCreatorView to have run first, since it reads the views that call finds. An
     * empty co-card image list returns early and leaves the containers as that call set them.
     */
    private fun setCoCreator(item: Item?, channel: String?) {
        val list = ItemClassifier.getCoCardImages(item)
        if (list == null || list.isEmpty()) {
            return
        }
        val articletype = item?.articletype
        val id = item?.id
        // Co-creator types are marked only once the co layout has been inflated.
        if (coMediaInfoContainer != null) {
            ItemClassifier.markCoCreatorTypes(item)
        }
        headerViewGroup?.apply {
            setData(list)
            // The click follows the item's coCardList, not the image list shown above, and is
            // skipped when that list is null.
            setOnClickListener {
                item?.coCardList?.let { onCoCreatorClick(it, channel, articletype, id) }
            }
        }
        mVideoMediaTitle?.let {
            val size = list.size
            // For example, with a limit of 4, three creators give "3人共创" and five give "等5人共创".
            val title = "${if (size < CoCreatorLimit) "" else "等"}${size}人共创"
            ViewUtils.setTextValue(mVideoMediaTitle, title)
            // The second name line shows the main guest's nick and is hidden when the nick is
            // missing.
            ViewUtils.setTextOrGone(cpName2, guestInfo?.nick)
            mVideoMediaTitle?.setOnClickListener {
                item?.coCardList?.let { onCoCreatorClick(it, channel, articletype, id) }
            }
        }
        ViewUtils.setVisibilityValue(mediaInfoContainer, View.GONE)
        ViewUtils.setVisibilityValue(coMediaInfoContainer, View.VISIBLE)
    }

    /**
     * Expects updateSingleView to have run first, because the views and focusBtnHandler it uses
     * are created during that inflation; if the stub was missing, every call here is a null-safe
     * no-op.
     */
    private fun setSingleCreator(item: Item?) {
        SkinHelper.loadImageWithDefault(cpIcon, guestInfo?.head_url, guestInfo?.head_url, VideoResIds.defaultCpIcon)
        ListImageUtils.loadAlignedImage(guestInfo?.vip_icon, guestInfo?.vip_icon_night, cpMediaFlag, guestInfo?.vip_place)
        medalService?.bindMedal(cpOneMedal, guestInfo)
        ViewUtils.setTextOrGone(cpName, guestInfo?.nick)
        ViewUtils.setTextOrGone(cpDesc, guestInfo?.getVipDesc())
        cpFocusButton?.let {
            ViewVisibilityHelper.setVisibleOrGone(it, !GuestInfoUtils.isCurrentUser(guestInfo))
        }
        // Runs right after the line above. The button is forced back to VISIBLE only when the
        // creator is not the current user, so the current-user check still decides.
        if (cpFocusButton != null && cpFocusButton?.getVisibility() != View.VISIBLE && !GuestInfoUtils.isCurrentUser(guestInfo)) {
            cpFocusButton?.visibility = View.VISIBLE
        }
        // The listener and data provider are set again on every bind, so a reused view follows the
        // newest guest, channel and item.
        cpFocusButton?.setOnClickListener(focusBtnHandler)
        focusBtnHandler?.setDataProvider(guestInfo)
        focusBtnHandler?.setChannel(channel)
        focusBtnHandler?.setFocusItem(item)
        // subscribe drops the earlier subscription before adding a new one, so one write-back
        // event triggers onActionClick at most once. The last one is released in onDestroy.
        listEventReceiver.subscribe(ListWriteBackEvent::class.java) {
            if (it.getCode() != 3) {
                return@subscribe
            }
            focusBtnHandler?.onActionClick()
        }
    }

    /**
     * Inflates the co-creator stub only once. If the stub cannot be found and nothing was inflated
     * yet, it returns with the co views still null, and setCoCreator then binds nothing.
     */
    private fun updateCoCreatorView() {
        if (mediaInfoContainer != null) {
            ViewVisibilityHelper.setVisibilityCompat(mediaInfoContainer, View.GONE)
        }
        if (coMediaInfoContainer == null) {
            val coMediaInfoContainerStub: ViewStub = findViewById(VideoResourceIds.coMediaInfoContainer) ?: return

            coMediaInfoContainer = coMediaInfoContainerStub?.inflate()
            headerViewGroup = coMediaInfoContainer?.findViewById(VideoResourceIds.headerViewGroup)
            mVideoMediaTitle = coMediaInfoContainer?.findViewById(VideoResourceIds.mVideoMediaTitle)
            cpName2 = coMediaInfoContainer?.findViewById(VideoResourceIds.cpName2)
        }
        ViewVisibilityHelper.setVisibilityCompat(coMediaInfoContainer, View.VISIBLE)
    }

    /**
     * A null item changes nothing, so the view keeps whatever it showed before.
     */
    private fun updateInfoView(item: Item?) {
        if (item == null) {
            return
        }
        // Each branch inflates or shows its layout before binding data into it; reversing the
        // order would bind into views that do not exist yet.
        if (ItemClassifier.hasCoCards(item)) {
            updateCoCreatorView()
            setCoCreator(item, channel)
        } else {
            updateSingleView()
            setSingleCreator(item)
        }
    }

    /**
     * On first inflation this also sets up the root: clicking it opens the creator page, and one
     * GuestFocusController is created for the follow button and reused on every later bind.
     */
    private fun updateSingleView() {
        if (coMediaInfoContainer != null) {
            ViewVisibilityHelper.setVisibilityCompat(coMediaInfoContainer, View.GONE)
        }
        if (mediaInfoContainer == null) {
            val mediaInfoContainerStub: ViewStub = findViewById(VideoResourceIds.mediaInfoContainer) ?: return

            mediaInfoContainer = mediaInfoContainerStub?.inflate()
            cpIcon = mediaInfoContainer?.findViewById(ResIds.cpIcon)
            cpMediaFlag = mediaInfoContainer?.findViewById(VideoResourceIds.cpMediaFlag)
            medalContainer = mediaInfoContainer?.findViewById(ResIds.medalContainer)

            // The medal view comes from the medal service and may be null; cpOneMedal is then null
            // too, and bindMedal gets null.
            var medalView = medalService?.createMedalView(context)

            if (medalView != null) {
                (medalView as? LinearLayout)?.gravity = Gravity.CENTER_VERTICAL
                medalContainer?.addView(medalView)
            }

            cpOneMedal = medalView
            cpName = mediaInfoContainer?.findViewById(ResIds.cpName)
            cpDesc = mediaInfoContainer?.findViewById(ResIds.cpDesc)
            cpFocusButton = mediaInfoContainer?.findViewById(VideoResourceIds.cpFocusButton)
            // Children may draw outside their bounds, so parts of a child that spill over are not
            // clipped.
            clipChildren = false
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener(this)
            focusBtnHandler = GuestFocusController(context, null, cpFocusButton)
            focusBtnHandler?.setPageArea("videoInfo")
            cpFocusButton?.setFocusBtnConfigBehavior(FocusBtnBehaviorConfig())
        }
        ViewVisibilityHelper.setVisibilityCompat(mediaInfoContainer, View.VISIBLE)
    }

    /**
     * The click is reported to EventCollector before and after opening the creator page; guestInfo
     * and channel are the ones from the most recent setData.
     */
    override fun onClick(v: View) {
        EventCollector.getInstance().onViewClickedBefore(v)
        Services.instance().get(CpLauncher::class.java)?.openCpSimple(context, guestInfo, channel, "")
        EventCollector.getInstance().onViewClicked(v)
    }

    override fun onDestroy() {
        listEventReceiver.clearSubscription()
    }

    /**
     * Without guest info it returns before touching any state, so the earlier guest, channel and
     * views stay. Channel is stored before updateInfoView because both bind paths read it.
     */
    override fun setData(item: Item?, channel: String?) {
        val guestInfo = GuestInfoUtils.getGuestInfo(item) ?: return

        this.guestInfo = guestInfo
        this.channel = channel
        updateInfoView(item)
    }

    override fun getView(): LongVideoCpView {
        return this
    }

    /**
     * Sets the follow button's text colour, background and leading icon tint for the normal and
     * followed states; it is applied once, when the single layout is inflated.
     */
    class FocusBtnBehaviorConfig : FocusBehaviorConfig() {
        init {
            background = FocusBgBehavior()
            text = FocusTextBehavior()
            preIcon = FocusPreIconBehavior()
        }

        class FocusTextBehavior : FocusTextBase() {
            override fun getNormalColor(): Int = VideoResIds.focusNormalColor

            override fun getFocusedColor(): Int = AttrRes2.focusActiveColor
        }

        class FocusBgBehavior : BaseFocusBackground() {
            override fun getUnfocusedBgRes(): Int = VideoResIds.focusBgUnfocused
            override fun getFocusedBgRes(): Int = VideoResIds.focusBgFocused
        }

        class FocusPreIconBehavior : FocusPreIconBase() {
            override fun getUnfocusedTint(): Int = VideoResIds.focusNormalColor

            override fun getFocusedTint(): Int = AttrRes2.focusActiveColor
        }
    }
}
