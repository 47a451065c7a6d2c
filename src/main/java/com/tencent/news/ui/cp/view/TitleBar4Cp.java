/*
 * Title bar for a creator's profile page that switches between two modes. In show mode it shows a
 * header with the nickname and a focus button, and uses the navigation-bar background. In hide
 * mode the header is hidden and a message button appears on the user's own profile. addContentView
 * builds the child views through the CpTitleBarViewBuilder that createViewHelper returns. setData
 * stores the GuestInfo and refreshes visibility. changeToShowMode and changeToHideMode flip
 * isShowMode and then reapply the background and text colours. While attached, the bar is bound to
 * skin changes, and applySkin reruns applyTitleTheme. Every method except applyTextSize and
 * applyTextFont first defers to a patch redirector when one is present.
 */
package com.tencent.news.ui.cp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.guest.view.MsgBtnWithRedDot;
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar;
import com.tencent.news.ui.view.titlebar.abs.TitleBarViewBuilder;
import com.tencent.news.user.api.UserViewCreator;
import com.tencent.news.utils.view.AnimationUtils2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class TitleBar4Cp extends BaseTitleBar implements Skinnable {
    /**
     * Offset in pixels for the show-mode fade-slide animation, 5dp converted when the class loads.
     */
    private static final int VERTICAL_MOVEMENT_DISTANCE;
    /**
     * Set by setData. Until then it is null, which applyTitleTheme's check tolerates.
     */
    public GuestInfo mCpInfo;
    private CustomFocusBtn mFocusBtn;
    /**
     * Starts true in every constructor; changeToShowMode and changeToHideMode act only when the
     * requested mode differs from this value.
     */
    public boolean isShowMode;
    /**
     * Obtained through Services.getMayNull from the UserViewCreator service and placed in the
     * right content layout.
     */
    private MsgBtnWithRedDot mMsgBtn;
    public CpHeaderViewHolder mOmTitleHelper;
    /**
     * Built on first use and shared by the header and the focus button.
     */
    private AnimationSet mShowAnim;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21);
            // The patch takes over static initialization; the distance keeps its default.
            VERTICAL_MOVEMENT_DISTANCE = 0;
        } else {
            VERTICAL_MOVEMENT_DISTANCE = DimenUtils.dpToPx(5);
        }
    }

    /**
     * Returns true unless patched; initShareBtn uses the result to decide whether the share button
     * is shown.
     */
    public boolean canShowShare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 15);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 15, this)).booleanValue();
        }
        return true;
    }

    /**
     * Visibility 0 is VISIBLE and 8 is GONE; the shown case also makes the button clickable and
     * enabled.
     */
    private void initShareBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        } else if (canShowShare()) {
            this.mShareBtn.setClickable(true);
            this.mShareBtn.setEnabled(true);
            this.mShareBtn.setVisibility(0);
        } else {
            this.mShareBtn.setVisibility(8);
        }
    }

    /**
     * True when mCpInfo belongs to the logged-in user, as judged by GuestInfoUtils.isCurrentUser.
     */
    private boolean isMySelf() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 13);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 13, this)).booleanValue();
        }
        return GuestInfoUtils.isCurrentUser(this.mCpInfo);
    }

    public CustomFocusBtn createFocusBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 5);
        if (redirector != null) {
            return (CustomFocusBtn) redirector.redirect((short) 5, this);
        }
        return this.mCreateViewHelper.addFocusButton(true);
    }

    @Override
    public TitleBarViewBuilder createViewHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 19);
        if (redirector != null) {
            return (TitleBarViewBuilder) redirector.redirect((short) 19, this);
        }
        // The builder receives this bar's layout containers, so every view added through
        // mCreateViewHelper ends up inside them.
        return new CpTitleBarViewBuilder(this.mContext, this.mLayout, this.mLeftContentLayout, this.mCenterContentLayout, this.mRightContentLayout);
    }

    @Override
    public void addContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.addContentView();
        // The header holder is bound to mCreateViewHelper before the other views are added through
        // it.
        this.mOmTitleHelper = new CpHeaderViewHolder();
        this.mOmTitleHelper.bindTitleBar(this.mCreateViewHelper);
        this.mReferenceClickBack = this.mCreateViewHelper.addCenterView();
        this.mFocusBtn = createFocusBtn();
        // The message button is created by the UserViewCreator service through createMsgBtn,
        // inside mRightContentLayout.
        this.mMsgBtn = (MsgBtnWithRedDot) Services.getMayNull(UserViewCreator.class, creator -> createMsgBtn(creator));
        this.mShareBtn = this.mCreateViewHelper.inflateTextItem();
        // Must follow inflateTextItem, because initShareBtn configures the mShareBtn assigned on
        // the line above.
        initShareBtn();
        // Clears any click listener set on the bar itself.
        setOnClickListener(null);
    }

    private ViewGroup createMsgBtn(UserViewCreator creator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 20);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 20, this, creator);
        }
        return creator.createContainerView(this.mContext, this.mRightContentLayout);
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
        } else {
            applyTitleTheme();
        }
    }

    public void applyTitleTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // The nickname always uses attrGroup4Sub6; only the back, share and message buttons depend
        // on the mode and the data.
        SkinHelper.setTextColorRes(this.mOmTitleHelper.getNickView(), AttrRes2.attrGroup4Sub6);
        // Example: in hide mode with a profile that has a back image, the condition is false, so
        // the back, share and message text use attrGroup4Sub11. In show mode the first branch
        // always wins, and the message button is not recoloured.
        if ((this.mCpInfo != null && !this.mCpInfo.hasBackImg()) || this.isShowMode) {
            setBackBtnTextColor(AttrRes2.attrGroup4Sub6);
            setShareBtnTextColor(AttrRes2.attrGroup4Sub6);
            return;
        }
        setBackBtnTextColor(AttrRes2.attrGroup4Sub11);
        setShareBtnTextColor(AttrRes2.attrGroup4Sub11);
        SkinHelper.setTextColorRes(this.mMsgBtn.getMshBtn(), AttrRes2.attrGroup4Sub11);
    }

    public void changeToHideMode(boolean animate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, Boolean.valueOf(animate));
        } else if (this.isShowMode) {
            // Hides the header and the focus button, and shows the message button only on the
            // user's own profile.
            ViewUtils.setVisibilityValue(this.mOmTitleHelper.getRootView(), 8);
            ViewUtils.setVisibilityValue(this.mFocusBtn, 8);
            ViewUtils.setVisibleOrGone(this.mMsgBtn, isMySelf());
            // The flag flips before setBackground and applyTitleTheme, because both read
            // isShowMode.
            this.isShowMode = false;
            setBackground();
            applyTitleTheme();
        }
    }

    public void changeToShowMode(boolean animate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, Boolean.valueOf(animate));
        } else if (!this.isShowMode) {
            ViewUtils.setVisibilityValue(this.mOmTitleHelper.getRootView(), 0);
            // Follow is offered only for someone else's profile.
            ViewUtils.setVisibleOrGone(this.mFocusBtn, !GuestInfoUtils.isCurrentUser(this.mCpInfo));
            ViewUtils.setVisibleOrGone(this.mMsgBtn, false);
            // When animate is false, the shared fade-slide animation is built if needed and
            // started on the header. It is also started on the focus button when that button is
            // shown.
            if (!animate) {
                if (this.mShowAnim == null) {
                    this.mShowAnim = AnimationUtils2.createFadeSlideAnimation(VERTICAL_MOVEMENT_DISTANCE);
                }
                ViewUtils.startAnimationSafely(this.mOmTitleHelper.getRootView(), this.mShowAnim);
                if (!GuestInfoUtils.isCurrentUser(this.mCpInfo)) {
                    ViewUtils.startAnimationSafely(this.mFocusBtn, this.mShowAnim);
                }
            }
            // Set before the background and theme refresh so they pick the show-mode resources.
            this.isShowMode = true;
            setBackground();
            applyTitleTheme();
        }
    }

    public void setData(@NonNull GuestInfo cpInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, cpInfo);
            return;
        }
        this.mCpInfo = cpInfo;
        this.mOmTitleHelper.updateUserInfo(cpInfo);
        applyTitleTheme();
        // Example: on another user's profile in show mode, the focus button is visible and the
        // message button is gone; on the user's own profile in hide mode, the reverse.
        ViewUtils.setVisibleOrGone(this.mFocusBtn, !isMySelf() && this.isShowMode);
        ViewUtils.setVisibleOrGone(this.mMsgBtn, isMySelf() && !this.isShowMode);
    }

    public void setMsgClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, onClickListener);
        } else {
            // Goes through ViewUtils.setClickListenerSafe rather than calling mMsgBtn directly.
            ViewUtils.setClickListenerSafe(this.mMsgBtn, onClickListener);
        }
    }

    public CustomFocusBtn getBtnFocus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 11);
        if (redirector != null) {
            return (CustomFocusBtn) redirector.redirect((short) 11, this);
        }
        return this.mFocusBtn;
    }

    public void setBackground() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Show mode uses the base class's mNavigationBarBackground and hide mode uses
        // attrGroup4Sub16. In immersive mode the whole bar gets the background; otherwise only
        // mLayout does.
        int bgResId = this.isShowMode ? this.mNavigationBarBackground : AttrRes2.attrGroup4Sub16;
        if (isSupportTitleBarImmersive()) {
            SkinHelper.setViewBackgroundRes(this, bgResId);
        } else {
            SkinHelper.setViewBackgroundRes(this.mLayout, bgResId);
        }
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        super.onAttachedToWindow();
        // Binding on attach and unbinding on detach means skin switches reach applySkin only while
        // the bar is in a window.
        SkinHelper.bindSkin(this, this);
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        super.onDetachedFromWindow();
        SkinHelper.unbindSkin(this);
    }

    public TitleBar4Cp(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        } else {
            // Starting in show mode means the first effective mode switch is changeToHideMode;
            // changeToShowMode does nothing until then.
            this.isShowMode = true;
        }
    }

    public void applyTextSize() {
        // Delegates text-size refresh to SkinNotifier without a redirector check.
        SkinNotifier.applyTextSize(this);
    }

    public TitleBar4Cp(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        } else {
            this.isShowMode = true;
        }
    }

    public TitleBar4Cp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4326, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        } else {
            this.isShowMode = true;
        }
    }

    @Override
    public void applyTextFont() {
        // Delegates font refresh to SkinNotifier without a redirector check.
        SkinNotifier.applyTextFont(this);
    }
}
