/*
 * Title bar for the guest page that switches between two states held in the shared isCollapsed
 * flag. Collapsed shows the nickname header and the follow button on the navigation-bar
 * background. Expanded shows the message button and the "更换封面" hint with themed icon colours.
 * addContentView builds the child views, and setData binds a GuestInfo and the activity.
 * changeToCollapseMode and changeToExpandMode flip the flag, then run refreshVisibility and
 * setBackground and notify the CollapseListener.
 */
package com.tencent.news.ui.guest.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.ui.cp.view.CpHeaderViewHolder;
import com.tencent.news.ui.guest.GuestActivity;
import com.tencent.news.ui.guest.theme.GuestThemeHelper;
import com.tencent.news.ui.view.WindowCenterLinearLayout;
import com.tencent.news.ui.view.iconfont.IconTextUtils;
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.user.api.UserViewCreator;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.view.AnimationUtils2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class GuestTitleBar extends BaseTitleBar {

    /**
     * Pixel distance for the fade-and-slide animation in changeToCollapseMode, resolved once when
     * the class loads.
     */
    private static final int VERTICAL_MOVEMENT_DISTANCE = DimenUtils.getPixelSize(ResourceIds.title_bar_move_distance);

    /**
     * Shared by every instance: the literal label followed by the camera icon-font glyph, set as
     * the middle text in addContentView.
     */
    public static final SpannableStringBuilder CHANGE_BG = new SpannableStringBuilder("更换封面")
            .append(IconTextUtils.resToIconText(ResStrings.icon_font_camera));

    /**
     * 标题栏信息。
     */
    public CpHeaderViewHolder mOmTitleHelper;

    /**
     * Created by createFocusBtn; refreshVisibility shows it only while collapsed and only when the
     * bound info is neither the current user nor an other-master case.
     */
    public CustomFocusBtn mFocusBtn;

    /**
     * 中间文字，主要是“更换封面”之类的文字。
     */
    @Nullable
    public TextView mMiddleText;

    /**
     * Obtained through Services.getMayNull and cast, so it can be null; setTitleBarTheme checks it
     * before use.
     */
    private MsgBtnWithRedDot mMsgBtn;

    /**
     * Stays null until setData; while null, a click on the bar hides the middle text and sets
     * mForbidShowThemeModuleAction instead of opening the theme module.
     */
    private GuestActivity mGuestActivity;
    private GuestInfo mGuestInfo;

    /**
     * 移动动画
     */
    private AnimationSet mShowAnim;

    /**
     * Header是否已经滑出屏幕。
     */
    public boolean isCollapsed = true;
    /**
     * Only called on real state changes, because both mode methods return early when the state
     * already matches.
     */
    private CollapseListener mCollapseListener;

    /**
     * 是否禁止点击标题栏弹出更换主题模块
     */
    private boolean mForbidShowThemeModuleAction;

    public GuestTitleBar(Context context) {
        super(context);
    }

    public GuestTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuestTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse; callers pass
     * either the server-provided bar_icon_color or "#FFFFFF".
     */
    private void setTitleBarTheme(String colorStr) {
        int color = Color.parseColor(colorStr);
        setBackBtnTextColorInt(color);
        setShareBtnTextColorInt(color);

        if (mMsgBtn != null && mMsgBtn.getMshBtn() != null) {
            mMsgBtn.getMshBtn().setTextColor(color);
        }

        if (mMiddleText != null) {
            mMiddleText.setTextColor(color);
        }
    }

    /**
     * Shows the middle text only when all six checks pass: not other-master, viewing oneself, not
     * VIP, skin switch on, at least one theme loaded, and not the plus build. Any single failure
     * hides it.
     */
    private void showMiddleText(@Nullable GuestInfo guestInfo) {
        if (!GuestInfoUtils.isOtherMaster(guestInfo)
                && isMySelf()
                && !GuestInfoUtils.isVip(mGuestInfo)
                && RemoteConfigValues.isSkinSwitchOn()
                && !CollectionUtils.isEmpty(GuestThemeHelper.loadThemes())
                && !AppEnv.isPlusVersion()) {
            ViewUtils.setVisibleOrGone(mMiddleText, true);
        } else {
            ViewUtils.setVisibleOrGone(mMiddleText, false);
        }
    }

    /**
     * super.addContentView must run first so that mCreateViewHelper, mLayout and the content
     * layouts exist. The middle text ends hidden; refreshVisibility and setData decide later
     * whether to show it.
     */
    @Override
    public void addContentView() {
        super.addContentView();

        mOmTitleHelper = new CpHeaderViewHolder();
        mOmTitleHelper.bindTitleBar(mCreateViewHelper);
        mMiddleText = mCreateViewHelper.inflateMainTextItem();
        createFocusBtn();
        mMsgBtn = addMsgBtnWithRedDot();
        mShareBtn = mCreateViewHelper.inflateTextItem();

        if (mMiddleText != null) {
            mMiddleText.setText(CHANGE_BG);
            // 中间文字及其容器都不响应点击，由mLayout接收点击即可
            mMiddleText.setClickable(false);
            mCenterContentLayout.setClickable(false);
        }

        // The whole bar takes the click. With an activity bound, it opens the theme module only
        // when expanded and not forbidden. Without one, it hides the hint and blocks the action
        // until setData clears the flag.
        if (mLayout != null) {
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (mGuestActivity != null) {
                        if (!isCollapsed && !mForbidShowThemeModuleAction) {
                            mGuestActivity.tryShowHeaderThemeModule();
                        }
                    } else {
                        ViewUtils.setVisibleOrGone(mMiddleText, false);
                        mForbidShowThemeModuleAction = true;
                    }
                }
            });
        }
        mFocusBtn.setEnabled(true);
        ViewUtils.setVisibleOrGone(mShareBtn, true);
        ViewUtils.setVisibleOrGone(mBackBtn, true);
        ViewUtils.setVisibleOrGone(mMiddleText, false);
    }

    /**
     * 添加带红点的消息按钮。
     */
    public MsgBtnWithRedDot addMsgBtnWithRedDot() {
        // The cast assumes the creator returns a MsgBtnWithRedDot.
        return (MsgBtnWithRedDot) Services.getMayNull(UserViewCreator.class, creator ->
                creator.createContainerView(mContext, mRightContentLayout));
    }

    /**
     * 创建关注按钮。
     */
    public void createFocusBtn() {
        mFocusBtn = mCreateViewHelper.addFocusButton(true);
    }

    /**
     * With animate false, plays the lazily built, reused fade-slide animation on the header and,
     * on another user's page, on the follow button. With animate true, it only switches state.
     */
    public void changeToCollapseMode(boolean animate) {
        if (isCollapsed) {
            return;
        }

        if (!animate) {
            if (mShowAnim == null) {
                mShowAnim = AnimationUtils2.createFadeSlideAnimation(VERTICAL_MOVEMENT_DISTANCE);
            }
            ViewUtils.startAnimationSafely(mOmTitleHelper.getRootView(), mShowAnim);
            if (!GuestInfoUtils.isCurrentUser(mGuestInfo)) {
                ViewUtils.startAnimationSafely(mFocusBtn, mShowAnim);
            }
        }
        isCollapsed = true;
        refreshVisibility();
        setBackground();
        if (mCollapseListener != null) {
            mCollapseListener.onTitleCollapse();
        }
    }

    /**
     * Plays no animation whatever animate is; it only switches state, refreshes and notifies.
     */
    public void changeToExpandMode(boolean animate) {
        if (!isCollapsed) {
            return;
        }
        isCollapsed = false;
        refreshVisibility();
        setBackground();
        if (mCollapseListener != null) {
            mCollapseListener.onTitleExpand();
        }
    }

    public CustomFocusBtn getBtnFocus() {
        return mFocusBtn;
    }

    public TextView getMiddleText() {
        return mMiddleText;
    }

    public MsgBtnWithRedDot getMsgBtn() {
        return mMsgBtn;
    }

    public void hideCenterAndRightLayout() {
        ViewUtils.setVisibleOrGone(mCenterContentLayout, false);
        ViewUtils.setVisibleOrGone(mRightContentLayout, false);
    }

    public void hideMiddleText() {
        ViewUtils.setVisibleOrGone(mMiddleText, false);
    }

    /**
     * Dereferences mOmTitleHelper, so addContentView must already have created it.
     */
    @Override
    public void init() {
        super.init();
        setBackground();
        SkinHelper.setTextColorRes(mOmTitleHelper.getNickView(), ResColors.attr_group4_sub_6);
    }

    public boolean isCollapsed() {
        return isCollapsed;
    }

    public boolean isMySelf() {
        return GuestInfoUtils.isCurrentUser(mGuestInfo);
    }

    /**
     * Delegates to GuestInfoUtils.isOtherMaster on the bound info, so it returns the same result
     * as the check in setData.
     */
    public boolean isSelfNoLogin() {
        return GuestInfoUtils.isOtherMaster(mGuestInfo);
    }

    /**
     * 刷新每个功能键的显示
     */
    public void refreshVisibility() {
        if (isCollapsed) {
            ViewUtils.setVisibleOrGone(mMsgBtn, false);
            ViewUtils.setVisibleOrGone(mMiddleText, false);
            ViewUtils.setVisibleOrGone(mOmTitleHelper.getRootView(), true);
            ViewUtils.setVisibleOrGone(mFocusBtn, !isMySelf() && !isSelfNoLogin());
            if (mCenterContentLayout instanceof WindowCenterLinearLayout) {
                ((WindowCenterLinearLayout) mCenterContentLayout).disableCenter();
                mCenterContentLayout.scrollTo(0, 0);
            }
        } else {
            ViewUtils.setVisibleOrGone(mFocusBtn, false);
            ViewUtils.setVisibleOrGone(mOmTitleHelper.getRootView(), false);
            ViewUtils.setVisibleOrGone(mMsgBtn, isMySelf() && !isSelfNoLogin());
            if (mCenterContentLayout instanceof WindowCenterLinearLayout) {
                ((WindowCenterLinearLayout) mCenterContentLayout).enableCenter();
                mCenterContentLayout.requestLayout();
            }
            showMiddleText(mGuestInfo);
        }
    }

    /**
     * Paints the bar itself when immersive and otherwise mLayout. Collapsed uses
     * mNavigationBarBackground with fixed skin text colours. Expanded uses attr_group4_sub_16, and
     * updateTitleBarTheme supplies the icon colours.
     */
    public void setBackground() {
        if (isSupportTitleBarImmersive()) {
            SkinHelper.setViewBackgroundRes(this,
                    isCollapsed ? mNavigationBarBackground : ResColors.attr_group4_sub_16);
        } else {
            SkinHelper.setViewBackgroundRes(mLayout,
                    isCollapsed ? mNavigationBarBackground : ResColors.attr_group4_sub_16);
        }
        if (isCollapsed) {
            SkinHelper.setTextColorRes(mBackBtn, ResColors.attr_group4_sub_6);
            SkinHelper.setTextColorRes(mShareBtn, ResColors.attr_group4_sub_6);
        } else {
            updateTitleBarTheme(mGuestInfo);
        }
    }

    /**
     * 设置访客信息。
     */
    public void setData(@NonNull GuestInfo guestInfo, GuestActivity guestActivity) {
        mForbidShowThemeModuleAction = false;
        mOmTitleHelper.updateUserInfo(guestInfo);
        if (GuestInfoUtils.isOtherMaster(guestInfo)) {
            ViewUtils.setTextValue(mOmTitleHelper.getNickView(), "");
        } else {
            ViewUtils.setTextValue(mOmTitleHelper.getNickView(), guestInfo.getNick());
        }
        mGuestInfo = guestInfo;
        mGuestActivity = guestActivity;
        if (isMySelf()) {
            ViewUtils.setVisibleOrGone(mFocusBtn, false);
        }
        ViewUtils.setVisibleOrGone(mMsgBtn, isMySelf() && !isCollapsed);
        showMiddleText(guestInfo);
        setBackground();
    }

    public void setMsgClickListener(View.OnClickListener listener) {
        ViewUtils.setClickListenerSafe(mMsgBtn, listener);
    }

    public void setOnCollapseListener(CollapseListener collapseListener) {
        this.mCollapseListener = collapseListener;
    }

    public void setTitleBarUnClick() {
        mForbidShowThemeModuleAction = true;
    }

    public void showCenterAndRightLayout() {
        ViewUtils.setVisibleOrGone(mCenterContentLayout, true);
        ViewUtils.setVisibleOrGone(mRightContentLayout, true);
    }

    /**
     * For example, bar_icon_color "#333333" with the skin switch on gives that colour. A null info
     * or data, an empty value, or the switch off falls back to "#FFFFFF".
     */
    public void updateTitleBarTheme(GuestInfo guestInfo) {
        if (guestInfo != null
                && guestInfo.data != null
                && !TextUtils.isEmpty(guestInfo.data.bar_icon_color)
                && RemoteConfigValues.isSkinSwitchOn()) {
            setTitleBarTheme(guestInfo.data.bar_icon_color);
        } else {
            setTitleBarTheme("#FFFFFF");
        }
    }

    /**
     * Both callbacks run after visibility and background have been updated for the new state.
     */
    public interface CollapseListener {

        /**
         * 收起回调
         */
        void onTitleCollapse();

        /**
         * 展开回调
         */
        void onTitleExpand();
    }
}
