/*
 * Renders the header at the top of a user space list: cover background, portrait, nickname, level
 * and medal icons, certification text, IP location, a data bar, and the focus, chat, edit and
 * change-cover buttons. Views are looked up lazily from itemView, and each bind passes the item's
 * userInfo through renderItem to a fixed sequence of binder helpers. Whether the viewer owns the
 * profile decides which buttons are shown. Write-back events later refresh the data bar or swap
 * the cover. Opening the cover selector slides the portrait up, and event 59 slides it back and
 * stores the chosen theme on the bound user info.
 */
package com.tencent.news.ui.guest.cell

import android.view.View
import android.widget.TextView
import com.tencent.news.biz.user.UserResIdsB
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.medal.api.MedalApi
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.skin.UserThemeConfig
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.guest.controller.GuestVipAuthController
import com.tencent.news.ui.guest.isTeenMode
import com.tencent.news.ui.guest.view.UserCertificationView
import com.tencent.news.ui.guest.view.loadCpLevelIcon
import com.tencent.news.ui.guest.view.bindHeaderActions
import com.tencent.news.ui.guest.view.bindMessageClick
import com.tencent.news.ui.guest.view.bindPortrait
import com.tencent.news.ui.guest.view.loadThemeBackground
import com.tencent.news.ui.guest.view.showIpAddress
import com.tencent.news.ui.my.profile.UserProfileActivity
import com.tencent.news.ui.my.utils.UserCardViewInitializer
import com.tencent.news.ui.my.utils.UserDataClickReporter
import com.tencent.news.ui.GuestFocusController
import com.tencent.news.ui.view.focus.DetailOmFocusBtn
import com.tencent.news.ui.view.focus.FocusMorePanelHolder
import com.tencent.news.ui.view.focus.StringPair
import com.tencent.news.user.model.UserCoverSelectorData
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class UserSpaceHeaderViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    /**
     * Each view is found under itemView on its first access and reused after that.
     */
    private val medalView: AsyncImageView by lazy { itemView.findViewById(ResIds.medal_icon) }

    private val backgroundImg: AsyncImageView by lazy { itemView.findViewById(UserResIdsB.cover_background) }

    private val portraitView: PortraitView by lazy { itemView.findViewById(ResIds.portrait) }

    private val nick: TextView by lazy { itemView.findViewById(ResIds.nick_name) }

    private val certificationLevel: AsyncImageView by lazy { itemView.findViewById(UserResIdsB.certification_level) }

    private val certificationInfo: TextView by lazy { itemView.findViewById(ResIds.certification_info) }

    private val certificationArea: View by lazy { itemView.findViewById(ResIds.certification_area) }

    private val debugInfoView: TextView by lazy { itemView.findViewById(ResIds.debug_info) }

    private val certificationFlag: TextView by lazy { itemView.findViewById(UserResIdsB.certification_flag) }

    private val ipLocationView: TextView by lazy { itemView.findViewById(UserResIdsB.ip_location) }

    private val mcnName: UserCertificationView by lazy { itemView.findViewById(UserResIdsB.mcn_name) }

    private val changeCoverBtn: TextView by lazy { itemView.findViewById(UserResIdsB.change_cover_btn) }

    private val centerText: TextView by lazy { itemView.findViewById(ResIds.center_text) }

    private val editInformationArea: TextView by lazy { itemView.findViewById(ResIds.edit_information) }

    private val userDataBar: UserCardViewInitializer by lazy { itemView.findViewById(ResIds.user_data_bar) }

    // 关注按钮
    private val focusBtnContainer: View by lazy { itemView.findViewById(ResIds.focus_btn_container) }

    private val focusBtn: CustomFocusBtn by lazy { itemView.findViewById(ResIds.focus_btn) }

    /**
     * Built around focusBtn with a null second argument, and also installed as focusBtn's click
     * listener in bindActions.
     */
    private val focusBtnHandler: GuestFocusController by lazy {
        GuestFocusController(context, null, focusBtn)
    }

    private val recommendCpFocusBtn: DetailOmFocusBtn by lazy { itemView.findViewById(ResIds.recommend_cp_focus_btn) }

    /**
     * Wraps the whole itemView and is handed to recommendCpFocusBtn in bindFocusMoreBtn.
     */
    private val focusMorePanelCtrl: FocusMorePanelHolder by lazy { FocusMorePanelHolder(itemView) }

    // 私信按钮
    private val chatBtn: TextView by lazy { itemView.findViewById(UserResIdsB.chat_btn) }

    // 加V和自我认证文案
    private val headerController: GuestVipAuthController by lazy { GuestVipAuthController(context) }

    // 封面图切换动画
    private var slideDistance = DimenUtils.getDimen(com.tencent.news.res.ResourceIds.cover_shift_distance).toFloat()
    /**
     * showDuration is used when the portrait slides up as the cover selector opens, and
     * hideDuration when it slides back on event 59.
     */
    private var showDuration = 330L
    private var hideDuration = 50L

    init {
        // The safe call skips the inset when the layout has no header_content view.
        view.findViewById<View>(com.tencent.news.res.ResIds.header_content)?.applyTopInset()
        // 背景图上显示的内容需要根据背景图适配沉浸式
        ViewUtils.setPaddingTop(centerText, ScreenUtils.getStatusBarHeight(context) + DimenUtils.getDimen(com.tencent.news.res.ResourceIds.center_text_top_padding))
    }

    /**
     * Returns false, so clicks are handled only by the per-view listeners set in bindActions.
     */
    override fun allowClick() = false

    override fun onBindContent(listItem: ListItemHolder?) {
        // listItem must be a non-null NewsListItem, because the unchecked cast throws on null or
        // on any other type.
        renderItem(listItem as NewsListItem)
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        when (event?.code) {
            // Codes 3 and 4 rebuild the data bar counts from the current item, using an empty
            // GuestInfo when no user info is bound.
            3, 4 -> initReport(getCurrentData()?.item?.userInfo ?: GuestInfo())
            // Previews a cover for the profile owner only. The new url goes into a throwaway
            // GuestInfo, so the bound user info keeps its old theme.
            58 -> {
                val item = getCurrentData()?.item
                if (GuestInfoUtils.isCurrentUser(item?.userInfo)) {
                    val coverUrlData = when (val data = event?.value) {
                        is UserCoverSelectorData -> data
                        else -> return
                    }
                    val userData = GuestInfo()
                    userData.theme_background_url = coverUrlData.theme_url
                    backgroundImg.loadThemeBackground(userData)
                }
            }

            // Commits a chosen cover. It needs bound user info that belongs to the current user
            // and a UserCoverSelectorData value, and returns silently otherwise.
            59 -> {
                val userInfo = getCurrentData()?.item?.userInfo
                if (userInfo == null || !GuestInfoUtils.isCurrentUser(userInfo)) return
                val coverUrlData = when (val data = event?.value) {
                    is UserCoverSelectorData -> data
                    else -> return
                }
                // Slides the portrait back down over 50 ms, undoing the shift made when the
                // selector opened.
                animateCoverShift(false)
                if (userInfo.userConfig == null) {
                    userInfo.userConfig = UserThemeConfig()
                }
                val userConfig = userInfo.userConfig
                // The theme id and url are written into the bound userInfo, so a later rebind or a
                // new selector launch sees them. For example, a null theme_id is stored as 10001,
                // which leaves centerText visible. A theme_id of 7 hides it.
                userConfig.theme_id = coverUrlData.theme_id ?: 10001
                userInfo.theme_background_url = coverUrlData.theme_url

                // centerText is shown before the new background loads, then recomputed below. The
                // final state shows it only when the stored theme_id is exactly 10001.
                ViewUtils.setVisibleOrGone(centerText, true)
                backgroundImg.loadThemeBackground(userInfo)
                ViewUtils.setVisibleOrGone(centerText, userConfig.theme_id == 10001)
            }
        }
    }

    private fun animateCoverShift(showShift: Boolean) {
        // For example, with showShift true the portrait moves up by slideDistance over 330 ms.
        // With false it returns to 0 over 50 ms. Only portraitView is animated.
        val translation = if(showShift) -slideDistance else 0f
        val duration = if (showShift) showDuration else hideDuration
        portraitView.animate().translationY(translation)
            .setDuration(duration)
            .start()
    }

    private fun View.applyTopInset() {
        val statusBarHeight = ScreenUtils.getStatusBarHeight(this@UserSpaceHeaderViewHolder.context)
        // The view's top margin becomes header_top_margin minus the status bar height. For
        // example, a 100 px dimension with a 60 px status bar gives a 40 px margin.
        ViewUtils.setTopMargin(this, DimenUtils.getDimen(ResourceIds.header_top_margin) - statusBarHeight)
    }

    private fun renderItem(item: NewsListItem?) {
        val feedList = item?.item
        // Binding stops when the item, its feed item or its userInfo is null, and the views keep
        // whatever they showed before.
        val _userInfo = feedList?.userInfo ?: return
        backgroundImg.loadThemeBackground(_userInfo)
        nick.text = _userInfo.nick
        loadCpLevelIcon(certificationLevel, _userInfo)
        bindMedal(_userInfo)
        bindPortrait(context, portraitView, _userInfo)
        updateVisibility(_userInfo)
        // The list item's title serves as the channel for the focus and header actions. A null
        // title becomes an empty string.
        val channel = item?.title ?: ""
        bindFocusMoreBtn(feedList, _userInfo, channel)
        // Runs after bindPortrait, because it reads portraitView's vip tag views.
        bindCertification(_userInfo)
        showIpAddress(_userInfo, ipLocationView)
        mcnName.setData(_userInfo)
        initReport(_userInfo)
        bindActions(feedList, _userInfo, channel)
        setDebugInfo(_userInfo)
    }

    /**
     * feedList reaches this method non-null, since renderItem returns early unless userInfo could
     * be read from it, so the item!! cannot fail on that path.
     */
    private fun bindFocusMoreBtn(item: com.tencent.news.model.pojo.Item?, userInfo: GuestInfo, channel: String) {
        recommendCpFocusBtn.apply {
            setFocusMorePanelController(focusMorePanelCtrl)
            focusMoreBtnReport = StringPair("articleStart", "second_timeline")
            changeAnimationMaxMoveDistance(DimenUtils.getDimen(ResourceIds.focus_anim_max_move_distance))
            setData(item!!, userInfo, channel)
        }

        // 关注按钮逻辑
        focusBtnHandler.apply {
            // The handler takes the user, a fixed page area, the feed item and the channel before
            // focusBtn is tapped.
            setDataProvider(userInfo)
            pageArea = "articleStart"
            setFocusItem(item)
            setChannel(channel)
            focusBtn.setFocusBgResId(ResIdsPrimary.focus_btn_bg, ResIdsPrimary.focus_btn_bg_focused)
        }
    }

    // 勋章显示
    private fun bindMedal(userInfo: GuestInfo) {
        val medalUrl = userInfo.medal_info?.daytime_url
        // The medal is hidden when the daytime url is null or blank.
        ViewUtils.setVisibleOrGone(medalView, !medalUrl.isNullOrBlank())
        if (medalUrl == null) return
        // When there is no night url, the daytime url is used for both skins.
        val nightUrl = userInfo.medal_info?.night_url ?: medalUrl
        SkinHelper.loadImageWithDefault(medalView, medalUrl, nightUrl, 0)
    }

    /**
     * Runs on every bind and again on write-back codes 3 and 4, so the data bar counts follow the
     * latest userInfo.
     */
    private fun initReport(userInfo: GuestInfo) {
        userDataBar.initCount(userInfo)
        userDataBar.initPageName(UserDataClickReporter.PageName.GUEST)
    }

    /**
     * Each listener captures the userInfo from this bind. Rebinding replaces the listeners, so
     * clicks always act on the latest user.
     */
    private fun bindActions(item: com.tencent.news.model.pojo.Item?, userInfo: GuestInfo, channel: String) {
        bindHeaderActions(context, userDataBar, userInfo, channel)
        focusBtn.setOnClickListener(focusBtnHandler)
        medalView.setOnClickListener { openMedalList(userInfo) }
        editInformationArea.setOnClickListener { gotoProfilePage() }
        bindMessageClick(context, chatBtn, userInfo)
        changeCoverBtn.setOnClickListener { gotoCoverSelectorPage(userInfo) }
    }

    private fun setDebugInfo(userInfo: GuestInfo) {
        debugInfoView.text = "企鹅号id=${userInfo.mediaid}，uin=${userInfo.uin}，suid=${userInfo.suid}"
        ViewUtils.setVisibleOrGone(debugInfoView, false)
    }

    private fun updateVisibility(userInfo: GuestInfo) {
        val isOwner = GuestInfoUtils.isCurrentUser(userInfo)
        ViewUtils.setVisibleOrGone(editInformationArea, isOwner)
        // The chat button needs three things: a viewer who is not the owner, teen mode off, and a
        // user who allows private messages.
        ViewUtils.setVisibleOrGone(chatBtn, !isOwner && !isTeenMode() && userInfo.enablePrivateMsgDisplay())
        ViewUtils.setVisibleOrGone(focusBtnContainer, !isOwner)
        ViewUtils.setVisibleOrGone(focusBtn, !isOwner)
        ViewUtils.setVisibleOrGone(recommendCpFocusBtn, false)
        // centerText shows only for the owner with theme 10001. For example, an owner whose
        // userConfig is null sees it hidden here, even though the selector later treats a missing
        // theme as 10001.
        val showCoverContent = isOwner && userInfo.userConfig?.theme_id == 10001
        ViewUtils.setVisibleOrGone(centerText, showCoverContent)
        ViewUtils.setVisibleOrGone(changeCoverBtn, isOwner)
    }

    private fun bindCertification(userInfo: GuestInfo) {
        headerController.setGuestInfo(userInfo)
        headerController.bindVipIcon(portraitView.vipTag, portraitView.vipTagLottie)
        headerController.bindVipDesc(certificationInfo, certificationFlag)
        // certificationArea mirrors the visibility that bindVipDesc just gave certificationInfo,
        // so this line must run after that call.
        ViewUtils.setVisibleOrGone(certificationArea, ViewUtils.isVisible(certificationInfo))
    }

    private fun openMedalList(userInfo: GuestInfo) {
        val view = medalView
        // The click collector's before and after calls bracket the navigation for the tapped view.
        // The same pattern repeats in the other click handlers.
        EventCollector.getInstance().onViewClickedBefore(view)
        Services.call(MedalApi::class.java).openMedalList(userInfo, context)
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun gotoProfilePage() {
        val view = editInformationArea
        EventCollector.getInstance().onViewClickedBefore(view)
        UserProfileActivity.gotoThisActivity(context, "guestHeaderView")
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun gotoCoverSelectorPage(userInfo: GuestInfo) {
        val view = changeCoverBtn
        EventCollector.getInstance().onViewClickedBefore(view)
        // A user with no userConfig starts the selector at theme 10001.
        val themeId = userInfo.userConfig?.theme_id ?: 10001
        val coverConfig = UserCoverSelectorData(
            // a theme id of 0 falls back to the default cover
            theme_id = if (themeId != 0) themeId else 10001,
            theme_url = userInfo.theme_background_url
        )
        // centerText is hidden and the portrait slides up while the selector is open. Event 59
        // later restores both from the chosen theme.
        ViewUtils.setVisibleOrGone(centerText, false)
        RouterFacade.requestFromString(context, "/user/guest/cover")
            .withParam("using_cover_data", coverConfig)
            .open()
        animateCoverShift(true)
        EventCollector.getInstance().onViewClicked(view)
    }
}
