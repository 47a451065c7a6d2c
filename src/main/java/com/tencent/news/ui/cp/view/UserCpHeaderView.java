/*
 * Extends the creator header with a certification entry, a chat button, a content-type channel bar
 * and a choice between two focus-button styles. A remote flag read in initView picks the style:
 * DetailOmFocusBtn when it is on, the inherited CustomFocusBtn when it is off. The host passes in
 * the channel list, index and selected tab. updateUiStyle, scrollBySlide and setDefaultBgImg then
 * switch text colours, portrait, background and focus button between normal and member-area looks
 * using an alpha from 0 to 1.
 */
package com.tencent.news.ui.cp.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.biz.user.UserResIdsB;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.cp.util.OmMemberChannelUtil;
import com.tencent.news.ui.guest.controller.GuestVipAuthController;
import com.tencent.news.ui.guest.view.GuestHeaderKt;
import com.tencent.news.ui.guest.view.GuestUserDataBarNew;
import com.tencent.news.ui.util.GuestViewUtilsKt;
import com.tencent.news.ui.view.focus.DetailOmFocusBtn;
import com.tencent.news.ui.view.focus.FocusMorePanelHolder;
import com.tencent.news.ui.view.focus.StringPair;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;
import java.util.Objects;

public class UserCpHeaderView extends CpHeaderView {

    private ChannelBar mCpContentTypeScrollBar;
    private TextView mUserCertif;
    private TextView mVipDescFlag;
    private AsyncImageView mCpCertificationLevel;
    private TextView mChatView;

    private GuestVipAuthController mController;
    /**
     * Channel list and index saved by the host and reused when updateUi runs with
     * freeRefreshTheme.
     */
    private List<IChannelModel> currentChannelInfoList;
    private int mCurrentIndex;
    private DetailOmFocusBtn focusBtn;
    private FocusMorePanelHolder focusMorePanelCtrl;
    /**
     * True selects DetailOmFocusBtn, false selects the inherited custom focus button. Set once in
     * initView.
     */
    private boolean mEnableOmIndex2;
    /**
     * Key of the selected tab. The member-area look applies only when it equals "om_member_area".
     */
    private String mSelectedTab;

    public UserCpHeaderView(Context context) {
        super(context);
    }

    public UserCpHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserCpHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        // The controller is created before the base init runs, so it already exists if that init
        // reaches setData or setVip, which use it.
        mController = new GuestVipAuthController(context);
        super.init(context);
    }

    @Override
    public void initView() {
        // Read before super.initView so the flag is already set if the base setup calls
        // focusBtnSetVisibility or getBig_focus_btn.
        mEnableOmIndex2 = RemoteValueConfig.isPushNEnabled();
        super.initView();
        mCpContentTypeScrollBar = findViewById(ResIds.channelBar);
        mUserCertif = findViewById(UserResIdsB.userCertif);
        mVipDescFlag = findViewById(UserResIdsB.vipDescFlag);
        mCpCertificationLevel = findViewById(UserResIdsB.cpCertificationLevel);
        mChatView = findViewById(UserResIdsB.chatView);
        if (mUserDataBar instanceof GuestUserDataBarNew) {
            ((GuestUserDataBarNew) mUserDataBar).setPublishAreaVisibility(View.GONE);
        }
        if (mDesc != null) {
            mDesc.setCustomeMoreColor(AppUtil.getColor2(AttrRes2.moreTextColor),
                    AppUtil.getColor2(AttrRes2.moreTextSubColor));
        }
        focusBtn = findViewById(ResIds.omFocusBtn);
        focusMorePanelCtrl = new FocusMorePanelHolder(mRoot);
        adaptDensity();
    }

    private void adaptDensity() {
        ViewScaleKt.setViewSize(findViewById(UserResIdsB.adaptView), ResourceIds.adaptViewWidth, ResourceIds.adaptHeight);
        ViewScaleKt.setViewSize(findViewById(UserResIdsB.chatView), ResourceIds.chatViewWidth, ResourceIds.adaptHeight);
    }

    @Override
    public int getLayoutResID() {
        return UserResIdsC.userCpHeaderLayout;
    }

    @Override
    public void setData(GuestInfo data, boolean shouldHideMedalWall, String mediaId, Item item) {
        // 设置控制器
        mController.setGuestInfo(data);
        // 进行基本配置
        super.setData(data, shouldHideMedalWall, mediaId, item);
    }

    @Override
    public void focusBtnSetVisibility(int visibility) {
        // Only one focus button style is ever shown: the other is forced to GONE, and the
        // requested visibility goes to the selected one.
        if (mEnableOmIndex2) {
            ViewUtils.setVisibilityValue(mCustomFocusBtn, View.GONE);
            ViewUtils.setVisibilityValue(focusBtn, visibility);
        } else {
            ViewUtils.setVisibilityValue(focusBtn, View.GONE);
            ViewUtils.setVisibilityValue(mCustomFocusBtn, visibility);
        }
        updateCpFocusBtnVisibility(visibility);
    }

    @Override
    public CustomFocusBtn getBig_focus_btn() {
        // Returns null when the flag is on, so callers must handle a missing big focus button.
        return mEnableOmIndex2 ? null : super.getBig_focus_btn();
    }

    public ChannelBar getChannelBar() {
        return mCpContentTypeScrollBar;
    }

    @Override
    public void setVip(@NonNull GuestInfo guestInfo) {
        GuestHeaderKt.loadCpLevelIcon(mCpCertificationLevel, guestInfo, true);
        // Vip icon and description views are bound through the controller, which got the guest
        // info in setData.
        mController.bindVipIcon(mPortraitView.getVipTag(), mPortraitView.getVipTagLottie());
        mController.bindVipDesc(mBigVDesc, mVipDescFlag);
    }

    @Override
    public void updateUi(@NonNull GuestInfo guestInfo, boolean freeRefreshTheme) {
        super.updateUi(guestInfo, freeRefreshTheme);
        setUserCertification(guestInfo);
        setFocusBtn();
        // Restyles from the saved channel list and index, which the host must have set through
        // setCurrentChannelInfoList and setLastIndex.
        if (freeRefreshTheme) {
            updateUiStyle(currentChannelInfoList, mCurrentIndex);
        }
    }

    @Override
    public void updateUiByMasterStatus(GuestInfo guestInfo) {
        super.updateUiByMasterStatus(guestInfo);
        // Applies the focus-button mode, the chat view and the guest to the shared helper, then
        // rebinds the chat click with the same guest.
        GuestViewUtilsKt.updateGuestViews(mEnableOmIndex2, focusBtn, mChatView, guestInfo);
        setChatBtnClickListener(guestInfo);
    }

    private void setUserCertification(GuestInfo item) {
        mController.bindCertEntrance(item, mUserCertif, null);
    }

    private void setFocusBtn() {
        // The DetailOmFocusBtn is configured only in its own mode. The other style is handled by
        // the base class.
        if (mEnableOmIndex2) {
            focusBtn.setFocusMorePanelController(focusMorePanelCtrl);
            focusBtn.setFocusMoreBtnReport(new StringPair("articleStart", "second_timeline"));
            focusBtn.setData(mItem, mCpInfo, mChannelId);
        }
    }

    /**
     * 设置聊天
     */
    public void setChatBtnClickListener(GuestInfo guestInfo) {
        ViewUtils.setClickListenerSafe(mChatView, v -> {
            // If the guest is blocked the helper shows a toast and nothing else happens. Otherwise
            // the click is always reported, but chat opens only when the main account is
            // available.
            if (!GuestViewUtilsKt.showProtectToastIfBlocked(guestInfo)) {
                new ReportBuilder("boss_guest_action_menu_chat").report();
                if (UserInfoManager.getUserInfo().isMainAvailable()) {
                    startChatActivity(guestInfo);
                }
            }
        });
    }

    public void updateUiStyle(List<IChannelModel> info, int currentIndex) {
        // Also updates the UI status even when it returns early, because isNotExistOmMember calls
        // updateUIStatus before deciding.
        if (isNotExistOmMember(info, currentIndex)) {
            return;
        }

        // The selected channel's key decides the look: a member channel gets alpha 0 styling, any
        // other channel gets full-alpha normal styling.
        boolean isCpVip = ChannelInfo.isCpVip(info.get(currentIndex).getChannelKey());
        if (!isCpVip) {
            resetCpVipStatus();
        } else {
            updateCpVipStatus();
        }
    }

    private boolean isNotExistOmMember(List<IChannelModel> info, int currentIndex) {
        boolean isExistOmMember = isArraysExistOmMember(info);
        updateUIStatus(isExistOmMember);
        // True when no member-area channel exists or the index is past the list end, for example
        // index 3 with a 3-item list.
        return !isExistOmMember || currentIndex >= info.size() ? true : false;
    }

    private static boolean isArraysExistOmMember(List<IChannelModel> info) {
        return OmMemberChannelUtil.INSTANCE.containsOmMemberArea(info);
    }

    /**
     * Normal look: text styled as non-member and portrait and background at alpha 1.
     */
    private void resetCpVipStatus() {
        updateTextViewStyle(false, 1f);
        updateFocusBtnStyle(false);
        updatePortraitView(1f);
        updateHeaderBackground(1f);
    }

    /**
     * Member look: member text styling and portrait and background at alpha 0.
     */
    private void updateCpVipStatus() {
        updateTextViewStyle(true, 0f);
        updateFocusBtnStyle(true);
        updatePortraitView(0f);
        updateHeaderBackground(0f);
    }


    /**
     * 更新文字间的颜色样式
     */
    private void updateTextViewStyle(boolean isCpVip, float alpha) {
        // Only views that are currently visible are restyled, so hidden chat, edit or
        // certification views keep their old style.
        if (ViewUtils.isVisible(mChatView)) {
            CpStyleHelper.INSTANCE.applyStyle(isCpVip, mContext, mChatView, alpha);
        }
        if (ViewUtils.isVisible(mEditInformationArea)) {
            CpStyleHelper.INSTANCE.applyStyle(isCpVip, mContext, mEditInformationArea, alpha);
        }
        if (ViewUtils.isVisible(mEditPrivacyArea)) {
            CpStyleHelper.INSTANCE.applyStyle(isCpVip, mContext, mEditPrivacyArea, alpha);
        }
        if (ViewUtils.isVisible(mUserCertif)) {
            CpStyleHelper.INSTANCE.applyStyle(isCpVip, mContext, mUserCertif, alpha);
        }
    }

    private void startChatActivity(GuestInfo guestInfo) {
        if (guestInfo == null) {
            return;
        }
        // A plain Intent collects the guest's identifiers and flags, and its extras bundle is then
        // passed to the router.
        Intent intent = new Intent();
        intent.putExtra("uin", guestInfo.uin);
        intent.putExtra("uid", guestInfo.coral_uid);
        intent.putExtra("suid", guestInfo.getSuid());
        intent.putExtra("nick", guestInfo.getRealNick());
        intent.putExtra("mediaHeadUrl", guestInfo.getRealIcon());
        intent.putExtra("isFormGuest", true);
        intent.putExtra("isMyBlack", guestInfo.isMyBlack());
        intent.putExtra("isOm", guestInfo.isOM());
        RouterFacade.requestFromString(mContext, "/user/my/send_msg")
                .withExtras(intent.getExtras())
                .withRequestCode(101)
                .start();
    }

    /**
     * Blends between the first tab and the next while paging. It acts only when a member-area
     * channel exists, a next page exists and the first page is the current one.
     */
    public void scrollBySlide(int index, float positionOffset, int channelListSize) {
        if (!isArraysExistOmMember(currentChannelInfoList)) {
            return;
        }
        // With 4 channels, index 3 is the last page and nothing happens.
        boolean hasNext = index < channelListSize - 1;
        if (!hasNext) {
            return;
        }
        if (index == 0) {
            // Example: an offset of 0.3 gives portrait, background and text alpha 0.7 and keeps
            // the first focus-button state. Once the offset passes 0.5 the focus button switches
            // state.
            this.updateFocusBtnAlpha(positionOffset, positionOffset > 0.5);
            this.updateHeaderBackground(1f - positionOffset);
            this.updatePortraitView(1f - positionOffset);
            this.updateTextViewStyle(true, 1f - positionOffset);
        }
    }

    public void setLastIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
    }

    public void setCurrentChannelInfoList(List<IChannelModel> currentChannelInfoList) {
        this.currentChannelInfoList = currentChannelInfoList;
    }

    public void setSelectedTab(String selectedTab) {
        // Refreshes the background only on a real change. Passing null while the tab is still null
        // does nothing.
        boolean needRefresh = !Objects.equals(mSelectedTab, selectedTab);
        this.mSelectedTab = selectedTab;
        if (needRefresh) {
            setDefaultBgImg();
        }
    }

    @Override
    public void setDefaultBgImg() {
        // Each background loads only on its own tab: the remote-config image outside the member
        // area, the VIP image inside it.
        boolean isOmMemberAreaTab = "om_member_area".equals(mSelectedTab);
        if (mBackImg != null && !isOmMemberAreaTab) {
            mBackImg.setUrl(RemoteValueConfig.getCpHeadBgUrl(), ImageType.LARGE_IMAGE, 0);
        }
        if (mCpVipBackImg != null && isOmMemberAreaTab) {
            mCpVipBackImg.setUrl("https://res.example/commonfile/om_detail_cpvip_bg_day.png", ImageType.LARGE_IMAGE, 0);
        }
        if (mEditInformationArea != null) {
            // The edit areas use member styling at alpha 0 on the member tab and normal styling at
            // alpha 1 elsewhere.
            CpStyleHelper.INSTANCE.applyStyle(isOmMemberAreaTab, mContext, mEditInformationArea, isOmMemberAreaTab ? 0 : 1);
        }
        if (mEditPrivacyArea != null) {
            CpStyleHelper.INSTANCE.applyStyle(isOmMemberAreaTab, mContext, mEditPrivacyArea, isOmMemberAreaTab ? 0 : 1);
        }
    }

    private void updateCpFocusBtnVisibility(int visibility) {
        // The VIP focus button is shown only in custom-button mode, when the requested visibility
        // is VISIBLE (0) and the member tab is selected.
        boolean isOmMemberAreaTab = !mEnableOmIndex2 && visibility == 0
                && "om_member_area".equals(mSelectedTab);
        ViewUtils.setVisibleOrGone(mCpVipCustomFocusBtn, isOmMemberAreaTab);
        if (isOmMemberAreaTab) {
            // Takes the followed state from the user focus cache for the current creator.
            this.mCpVipCustomFocusBtn.setIsFocus(UserFocusCache.getInstance().isFocused(mCpInfo));
        }
        // Records whether the inherited custom focus button is actually visible. This is false
        // whenever DetailOmFocusBtn mode is on.
        mIsShowFocusBtn = visibility == 0 && !mEnableOmIndex2 ? true : false;
    }
}
