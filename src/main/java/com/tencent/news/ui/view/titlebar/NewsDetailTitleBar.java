/*
 * Title bar for a news detail page that swaps between plain title text and an author block
 * (portrait, name, fan count, follow button) and fades its buttons, background and bottom line as
 * the page scrolls. initTitleCpLayout and initFocusBtn build the author views through
 * TitleBarButtons and mCreateViewHelper. showTitleCpLayout animates them in, or sets
 * waitToShowingOmTitle while the reference back bar is showing; notifyReferenceChanged(false) or
 * setIsCommentPage(false) then retries. The flags isShowingOmTitle, waitToShowingOmTitle and
 * isRestoreTitleTextWhenHideCP are shared by the show, hide and scroll transition methods, which
 * map a scroll fraction to alpha and translation.
 */
package com.tencent.news.ui.view.titlebar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.actionbar.titlebar.TitleBar;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.basebiz.BaseBizIds;
import com.tencent.news.basebiz.BaseBizLayouts;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.landing.LandingBackChannelView;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.tag.TagInfoItemKt;
import com.tencent.news.model.pojo.video.LiveRoomInfo;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.portrait.api.info.PortraitInfo;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.TextSizeHelper;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.view.NewsDetailTitleBarCenterLayout;
import com.tencent.news.ui.view.titlebar.controller.TitleBarButtons;
import com.tencent.news.user.api.GuestPortraitChecker;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

public class NewsDetailTitleBar extends TitleBarType2 {
    /**
     * Reduced username length limit, applied once the right-side TitleBar holds at least
     * MAX_RIGHT_BUTTON_NUM buttons.
     */
    private static final int LEAST_TITLE_NUM = 14;
    private static final int MAX_RIGHT_BUTTON_NUM = 3;
    /**
     * Default username length limit passed to truncateByWidthDefault in adjustOmTitleLayout.
     */
    public static final int MAX_TITLE_NUM = 18;

    /**
     * Set only by applyGreenBookStyle and never cleared here; enableHandlePageScroll returns its
     * negation.
     */
    private boolean forceShowMode;

    /**
     * The author block starts this far below its resting place and slides up over
     * SHOW_OM_IN_TITLE_DURATION milliseconds.
     */
    public static final int SHOW_OM_IN_TITLE_DISTANCE = DimenUtils.dpToPx(10);
    public static final int SHOW_OM_IN_TITLE_DURATION = 250;

    /**
     * Full horizontal offset used by transitTitle when cross-fading the author block and the title
     * text.
     */
    public static final int TRANSIT_TITLE_TEXT_DISTANCE = DimenUtils.dpToPx(35);
    /**
     * FIRST_THEME_START_HIDE is read only by transitBtnIconTheme, and FIRST_THEME_END_HIDE only by
     * transitTitle.
     */
    public static final float FIRST_THEME_START_HIDE = 0.1f;
    public static final float FIRST_THEME_END_HIDE = 0.5f;

    public static final float SECOND_THEME_START_SHOW = 0.5f;
    /**
     * Upper end of the button fade-in range in transitBtnIconTheme; at or above it the buttons are
     * fully opaque.
     */
    public static final float SECOND_THEME_END_SHOW = 0.9f;

    /**
     * When false, setBackgroundAlpha forces an opaque background and transitBottomLine hides the
     * line with alpha 0.
     */
    public boolean enableBackgroundAlpha;

    /**
     * When true, showTitleCpLayout returns at once, so the author block is never shown and no
     * deferred show is recorded.
     */
    public boolean isDisableTitleCpAutoShow;

    /**
     * Author block container, created lazily by initTitleCpLayout or replaced by the column view
     * in applyColumnStyle.
     */
    public View mOmTitleLayout;

    public TextView mOmTitleText;
    /**
     * 点关注按钮
     */
    public CustomFocusBtn mFocusBtn;
    /**
     * Passed to TitleBarHelper.toggleViews in showOmLayout; false when the guest is the current
     * user or column style applies.
     */
    public boolean showFocusBtn = true;

    /**
     * Guards showTitleCpLayout and hideTitleCpLayout so repeated calls do nothing; showOmLayout
     * also requires it to be true.
     */
    private boolean isShowingOmTitle;
    /**
     * Records that the title text was visible when the author block took its place, so
     * hideTitleCpLayout can bring it back.
     */
    private boolean isRestoreTitleTextWhenHideCP;
    /**
     * A show that was postponed because the reference back bar was visible; cleared when the show
     * runs or the block is hidden.
     */
    private boolean waitToShowingOmTitle;
    private boolean mOmTitleAlignLeft;
    /**
     * Starts at MAX_TITLE_NUM and only ever drops to LEAST_TITLE_NUM in addRightBar; nothing here
     * raises it again.
     */
    private int mTitleMaxLength = MAX_TITLE_NUM;
    /**
     * With a banner, button icons switch theme on scroll and the background alpha follows the
     * offset linearly.
     */
    private boolean hasBanner;

    public View mTitleLayout;

    /**
     * Last TitleBar passed to addRightBar; getRightButtons and getAudioButton read their buttons
     * from it.
     */
    private TitleBar mRightBtnTitleBar;

    /**
     * While true, notifyReferenceChanged keeps a pending author-block show waiting instead of
     * running it.
     */
    private boolean mIsCommentPage;

    public String mChannelId;

    public NewsDetailTitleBar(Context context) {
        super(context);
    }

    public NewsDetailTitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NewsDetailTitleBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public int getLayoutId() {
        // The remote switch is read on every call, so the layout chosen depends on the config
        // value at inflation time.
        return RemoteValueConfig.isHorizontalTitleBarEnabled()
                ? BaseBizLayouts.view_titlebar_detail_page_horizontal
                : super.getLayoutId();
    }

    @Override
    public void init() {
        super.init();
        enableBackgroundAlpha = true;
        isDisableTitleCpAutoShow = false;
        setClickable(true);
        // Registers full exposure reporting for the bar under the element id em_title_bar.
        AutoReportKt.reportExposureFull(this, "em_title_bar", false, false, null);
    }

    @Override
    public void addContentView() {
        super.addContentView();
        // The helper creates the back button and the center view only after the base content
        // exists; their results go into inherited fields.
        mBackTextV = mCreateViewHelper.addBackButton();
        mReferenceClickBack = mCreateViewHelper.addCenterView();
    }

    public void addRightBar(View view) {
        // The view is stored as mRightBtnTitleBar even when mRightContentLayout is null and
        // nothing is added. Example: a TitleBar with 3 buttons lowers mTitleMaxLength from 18 to
        // 14.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mRightContentLayout != null) {
            mRightContentLayout.addView(view, lp);
        }

        if (view instanceof TitleBar) {
            mRightBtnTitleBar = (TitleBar) view;
            int buttonNum = mRightBtnTitleBar.getButtons().size();
            if (buttonNum >= MAX_RIGHT_BUTTON_NUM) {
                mTitleMaxLength = LEAST_TITLE_NUM;
            }
        }
    }

    /**
     * 在右侧按钮中查找操作类型为 6（音频）的按钮
     */
    @Nullable
    public ActionButtonConfigView getAudioButton() {
        // Returns the first non-null button whose non-null config has op type 6, or null when
        // there is no right bar or no match.
        List<ActionButtonConfigView> rightButtons = getRightButtons();
        if (CollectionUtils.isEmpty(rightButtons)) {
            return null;
        }
        for (ActionButtonConfigView btn : rightButtons) {
            if (btn == null) {
                continue;
            }
            if (btn.getConfig() == null) {
                continue;
            }
            if (btn.getConfig().getOpType() == 6) {
                return btn;
            }
        }
        return null;
    }

    public View addAudioCtlView() {
        return mCreateViewHelper.addAudioView();
    }

    @Nullable
    public List<ActionButtonConfigView> getRightButtons() {
        // Stays null until addRightBar receives a TitleBar.
        if (mRightBtnTitleBar == null) {
            return null;
        }
        return mRightBtnTitleBar.getButtons();
    }

    public void initJumpLayout() {
        mCreateViewHelper.bindContext(mContext);
    }

    private static boolean isColumnArticle(Item item) {
        // A null item counts as not a column article.
        return item != null && TagInfoItemKt.isColumn(item.getTagInfoItem());
    }

    public void applyColumnStyle(String from, SimpleNewsDetail simpleNews) {
        // Runs later on the main thread. It hides the focus button, title layout and username and
        // drops them, so the null checks in later calls skip them. If tag info is missing,
        // mOmTitleLayout keeps its previous value.
        AppUtil.postToMainThread(() -> {
            ViewUtils.setVisibleOrGone(mFocusBtn, false);
            ViewUtils.setVisibleOrGone(mTitleLayout, false);
            ViewUtils.setVisibleOrGone(mOmTitleText, false);
            mFocusBtn = null;
            mTitleLayout = null;
            mOmTitleText = null;
            showFocusBtn = false;
            if (simpleNews == null || simpleNews.tagInfoItem == null) {
                return;
            }
            mOmTitleLayout = TitleBarButtons.getColumnView(mCreateViewHelper, from, simpleNews);
        });
    }

    public void initTitleCpLayout(GuestInfo guestInfo, View.OnClickListener guestClickListener, boolean isVisibilityGone, Item item) {
        // Column articles get no author block; applyColumnStyle supplies their title view instead.
        if (isColumnArticle(item)) {
            return;
        }

        // guestInfo must be non-null here. An empty nickname aborts before any view is created.
        String nick = guestInfo.getNick();
        String head = guestInfo.getHead_url();
        if (TextUtils.isEmpty(nick)) {
            return;
        }
        // No follow button is offered when the author is the signed-in user.
        showFocusBtn = !GuestInfoUtils.isCurrentUser(guestInfo);
        // An existing layout is reused; creation can still yield null, and then nothing more is
        // set up.
        if (mOmTitleLayout == null) {
            mOmTitleLayout = TitleBarButtons.getExtraView(mCreateViewHelper, isVisibilityGone);
        }
        if (mOmTitleLayout == null) {
            return;
        }
        PortraitView mIconIV = mOmTitleLayout.findViewById(BaseBizIds.title_om_user_icon);
        if (mIconIV != null) {
            guestInfo.debuggingPortrait();

            // Portrait built at the fixed SMALL2 size, with vip badge, live room info and nickname
            // text.
            final PortraitInfo portraitInfo = VipPortraitBuilder
                    .create()
                    .setTag(head)
                    .setText(guestInfo.getNick())
                    .setVipResource(guestInfo.getVipTypeNew())
                    .setVipFlag(guestInfo.vip_place)
                    .setSizeConfig(getPortraitSize())
                    .setClickable(true)
                    .setLiveRoomInfo(guestInfo.liveInfo)
                    .build();

            mIconIV.setData(portraitInfo);
            setPortraitViewVisibility(mIconIV);
            // 直播中时按头像框尺寸重新设置大小
            final LiveRoomInfo liveTag = portraitInfo.getLiveRoomInfo();
            // While the author is live, the portrait is resized to the portrait frame's width and
            // height instead of the plain avatar size.
            if (liveTag != null && liveTag.isLiving()) {
                TextSizeHelper.applyPxLevelSize(mIconIV, 2, (int)getPortraitSize().getFrameSize().getWidth(), (int)getPortraitSize().getFrameSize().getHeight(), true);
            }
            // The GuestPortraitChecker service gets first say: if it reports the click handled,
            // guestClickListener is skipped. The EventCollector calls bracket the whole click.
            mIconIV.setOnClickListener(view -> {
                EventCollector.getInstance().onViewClickedBefore(view);
                boolean handleClick = true;
                // 根据照片进行点击路由
                GuestPortraitChecker fun = Services.get(GuestPortraitChecker.class);
                if (fun != null) {
                    handleClick = !fun.handlePortraitClick(mContext, item, guestInfo, getPortraitSize());
                }

                if (handleClick && guestClickListener != null) {
                    guestClickListener.onClick(view);
                }
                EventCollector.getInstance().onViewClicked(view);
            });
        }

        final TextView mTitleOmUsername = mOmTitleLayout.findViewById(BaseBizIds.title_om_username);
        mTitleLayout = mOmTitleLayout.findViewById(ResIds.title_om_layout);
        mOmTitleText = mTitleOmUsername;
        final TextView omFansTv = mOmTitleLayout.findViewById(ResIds.title_om_fans);
        // Text size comes from the dimension resource whose id TitleBarHelper.getThemeColorResId
        // returns.
        ViewUtils.setTextSizePx(mOmTitleText,
                DimenUtils.getDimenPx(TitleBarHelper.getThemeColorResId()));

        // Subscriber count is formatted by StringUtil.tenTh2wanRose and suffixed with the fans
        // label.
        ViewUtils.setTextValue(omFansTv, StringUtil.tenTh2wanRose(String.valueOf(guestInfo.getSubCount())) + "粉丝");
        ViewUtils.setTextValue(mTitleOmUsername, nick);
        applyOmTitleLayoutTheme(getContext());
        // Tapping anywhere on the author block goes to the same guestClickListener, with no
        // portrait checker involved.
        ViewUtils.setClickListenerSafe(mOmTitleLayout, guestClickListener);
        TitleBarHelper.setExpVisibility(mTitleOmUsername);
    }


    /**
     * Hook for subclasses; does nothing here.
     */
    public void refreshGuestInfo(GuestInfo guestInfo) {
        // 默认无操作
    }

    public void setPortraitViewVisibility(View mIconIV) {
        // 默认无操作
    }

    @NonNull
    private PortraitSize getPortraitSize() {
        // One fixed size shared by the portrait builder, the live-frame resize and the click
        // checker.
        return PortraitSize.SMALL2;
    }

    private void applyOmTitleLayoutTheme(Context context) {
        // Color is applied only when mTitleTextColor holds a positive resource id.
        if (mOmTitleLayout != null && mTitleTextColor > 0) {
            TextView tv = mOmTitleLayout.findViewById(BaseBizIds.title_om_username);
            SkinHelper.setTextColorRes(tv, mTitleTextColor);
        }
    }

    private void showOmLayout() {
        // Does nothing unless a show is in progress. The follow button or the title layout is
        // toggled according to showFocusBtn.
        if (!isShowingOmTitle) {
            return;
        }
        if (mOmTitleLayout != null && mOmTitleLayout.getVisibility() != View.VISIBLE) {
            mOmTitleLayout.setVisibility(View.VISIBLE);
        }
        TitleBarHelper.toggleViews(mFocusBtn, mTitleLayout, showFocusBtn);
    }

    private void hideOmLayout() {
        // Only hides views; it leaves isShowingOmTitle unchanged, so transitTitle can hide and
        // re-show the block while scrolling.
        if (mOmTitleLayout != null && mOmTitleLayout.getVisibility() != View.GONE) {
            mOmTitleLayout.setVisibility(View.GONE);
        }
        if (mFocusBtn != null) {
            mFocusBtn.setVisibility(View.GONE);
        }
    }

    public void refreshTitleText() {
        if (mTitleText != null) {
            // Assumes the title text sits in a LinearLayout. It widens the text to fill its parent
            // and centers it, then relayouts the center container.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleText.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mTitleText.setGravity(Gravity.CENTER);
                mCenterContentLayout.requestLayout();
            }
        }
    }

    private void adjustOmTitleLayout() {
        // For left alignment or the dedicated center layout, the username is truncated to
        // mTitleMaxLength (14 once three right buttons exist). Otherwise the block gets weight 1
        // to fill the remaining space.
        if (mOmTitleLayout == null) {
            return;
        }

        final boolean isNewsDetailTitleBarCenterLayout =
                mCenterContentLayout instanceof NewsDetailTitleBarCenterLayout;
        if (mOmTitleAlignLeft || isNewsDetailTitleBarCenterLayout) {
            TextView textView = (TextView) mOmTitleLayout.findViewById(BaseBizIds.title_om_username);
            if (textView != null) {
                String text = ViewUtils.getTextString(textView);
                textView.setText(StringUtil.truncateByWidthDefault(text, mTitleMaxLength));
            }
            return;
        }

        ViewUtils.setLinearWeight(mOmTitleLayout, 1);
    }

    @Nullable
    public CustomFocusBtn initFocusBtn(boolean isAlignLeft, Item item) {
        if (isColumnArticle(item)) {
            //栏目隐藏点关注按钮
            return null;
        }
        // Alignment is recorded before adjustOmTitleLayout runs, because that method reads it.
        mOmTitleAlignLeft = isAlignLeft;
        if (mFocusBtn == null) {
            mFocusBtn = TitleBarButtons.getFocusButton(mCreateViewHelper, isAlignLeft);
        }
        if (mFocusBtn == null) {
            return null;
        }

        TitleBarHelper.setFocusBtnDefaultBehavior(mFocusBtn);
        mFocusBtn.setTag(ViewIds.focus_btn_in_title_bar, Boolean.TRUE);
        // Tags let other code recognise this as the title-bar follow button and whether it is
        // centered.
        mFocusBtn.setTag(ViewIds.focus_btn_align_center, !mOmTitleAlignLeft);

        adjustOmTitleLayout();
        // Posted so the button has been laid out and its measured width and height are non-zero
        // when resizing.
        mFocusBtn.post(() -> {
            TextSizeHelper.applyPxLevelSize(mFocusBtn, 2, mFocusBtn.getWidth(),
                    mFocusBtn.getHeight(), true);
        });
        return mFocusBtn;
    }

    @Override
    public void notifyReferenceChanged(boolean isReferenceShow) {
        // Only the reference bar going away matters. A pending show stays pending on a comment
        // page so that setIsCommentPage(false) can run it later.
        if (isReferenceShow) {

            return;
        }
        LogFacade.warnMessage("AbsImmersiveTitleBar", "[NewsDetailTitleBar.notifyReferenceChanged(false)] ->");
        if (waitToShowingOmTitle) {
            if (mIsCommentPage) {
                return;
            }
            waitToShowingOmTitle = false;
            showTitleCpLayout();
        }
    }

    public void showTitleCpLayout() {
        // The flag is set before the animator starts, because onAnimationStart calls showOmLayout,
        // which returns early unless isShowingOmTitle is true.
        if (isShowingOmTitle) {
            return;
        }
        if (isDisableTitleCpAutoShow) {
            return;
        }
        // Defers rather than drops the show; notifyReferenceChanged and setIsCommentPage retry it.
        // If mOmTitleLayout is null, nothing is shown and nothing is deferred.
        if (isReferenceShowing()) {
            waitToShowingOmTitle = true;
            return;
        }
        if (mOmTitleLayout != null) {
            isShowingOmTitle = true;
            // 向上偏移动画
            ValueAnimator omTextStateInAnimator = ValueAnimator.ofFloat(0, 1)
                    .setDuration(SHOW_OM_IN_TITLE_DURATION);
            omTextStateInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // With fraction f, the offset is 10dp times (1 - f) and alpha is f; at f = 0.5
                    // the block sits 5dp low at half opacity.
                    float translate = SHOW_OM_IN_TITLE_DISTANCE * (1 - animation.getAnimatedFraction());
                    float alpha = animation.getAnimatedFraction();
                    setOmTitleLayoutTranslateY(translate);
                    setOmTitleLayoutAlpha(alpha);
                }
            });

            omTextStateInAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    showOmLayout();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            omTextStateInAnimator.start();
            // Title visibility is captured before hideTitleText so the hide path knows whether to
            // restore it.
            if (mTitleText != null && mTitleText.getVisibility() == View.VISIBLE) {
                isRestoreTitleTextWhenHideCP = true;
            }
            hideTitleText();
        }
    }

    public void hideTitleCpLayout() {
        if (!isShowingOmTitle) {
            return;
        }
        isShowingOmTitle = false;
        // Also cancels any deferred show so a later reference-bar change does not bring the block
        // back.
        waitToShowingOmTitle = false;
        hideOmLayout();
        // The title text is restored only if it was visible when the block appeared; otherwise it
        // stays hidden.
        if (isRestoreTitleTextWhenHideCP) {
            showTitleText();
            isRestoreTitleTextWhenHideCP = false;
        } else {
            hideTitleText();
        }
    }

    public void transitTitle(final float offsetY) {
        // Every offset falls in one of the two branches because both thresholds are 0.5. Example:
        // at 0.25 the block alpha is 0.5 and it shifts left by 17.5dp; at 0.75 the title alpha is
        // 0.5 and the title shifts right by 17.5dp.
        if (offsetY < FIRST_THEME_END_HIDE) {
            float alpha = 1 - (offsetY / FIRST_THEME_END_HIDE);
            hideTitleText();
            if (mOmTitleLayout != null && isShowingOmTitle) {
                showOmLayout();
                setOmTitleLayoutAlpha(alpha);
                float translate = -(TRANSIT_TITLE_TEXT_DISTANCE - TRANSIT_TITLE_TEXT_DISTANCE * alpha);
                setOmTitleLayoutTranslateX(translate);
            }
        } else if (offsetY >= SECOND_THEME_START_SHOW) {
            showTitleText();
            hideOmLayout();
            float alpha = (offsetY - SECOND_THEME_START_SHOW) / (1f - SECOND_THEME_START_SHOW);
            setTitleAlpha(alpha);
            float translateX = TRANSIT_TITLE_TEXT_DISTANCE -
                    TRANSIT_TITLE_TEXT_DISTANCE * alpha;
            // Calls the override below, so only the title text moves, not the whole bar.
            setTranslationX(translateX);
        }
    }

    /**
     * 转场icon主题
     */
    public void transitBtnIconTheme(final float top) {
        // Icons change only over a banner. Below 0.5 they use the white theme, fading from 1 at
        // 0.1 to 0 at 0.5 (0.3 gives 0.5). From 0.5 they use black, rising to 1 at 0.9 (0.7 gives
        // 0.5).
        if (!hasBanner) {
            return;
        }
        if (top < SECOND_THEME_START_SHOW) {
            setBtnConverseTheme();
            if (top > FIRST_THEME_START_HIDE) {
                setBtnAlpha(1f - (top - FIRST_THEME_START_HIDE) / (SECOND_THEME_START_SHOW - FIRST_THEME_START_HIDE));
            } else {
                setBtnAlpha(1f);
            }
        } else if (top >= SECOND_THEME_START_SHOW) {
            restoreBtnTheme();
            if (top < SECOND_THEME_END_SHOW) {
                setBtnAlpha((top - SECOND_THEME_START_SHOW) / (SECOND_THEME_END_SHOW - SECOND_THEME_START_SHOW));
            } else {
                setBtnAlpha(1f);
            }
        }
    }

    public void restoreBtnTheme() {
        setBlackTheme();
    }

    public void setBtnConverseTheme() {
        setWhiteTheme();
    }

    public void setBlackTheme() {
        // Back and share buttons share one color resource; this pair with setWhiteTheme is what
        // the theme transition toggles.
        int color = ResColors.title_bar_btn_black;
        setBackBtnTextColor(color);
        setShareBtnTextColor(color);
    }

    public void setWhiteTheme() {
        int color = ResColors.title_bar_btn_white;
        setBackBtnTextColor(color);
        setShareBtnTextColor(color);
    }

    public void setBtnAlpha(float val) {
        // Only the back and share buttons fade; other right-side buttons keep their alpha.
        ViewUtils.setAlphaValue(mBackBtn, val);
        ViewUtils.setAlphaValue(mShareBtn, val);
    }

    @Override
    public void setTitleAlpha(float alpha) {
        if (mTitleText != null) {
            mTitleText.setAlpha(alpha);
        }
    }

    @Override
    public void setTranslationX(float translateX) {
        if (mTitleText != null) {
            mTitleText.setTranslationX(translateX);
        }
    }

    public void setBackgroundAlpha(float offsetY) {
        // Without a banner, alpha rises steeply to 0.9 at offset 0.5, then slowly to 1.0 at offset
        // 1.0, and is capped at 1. Example: 0.25 gives 0.45, which becomes 114 of 255. With a
        // banner, alpha equals the offset.
        if (!enableBackgroundAlpha) {
            offsetY = 1;
        }

        float alpha;
        if (!hasBanner) {
            if (offsetY < SECOND_THEME_START_SHOW) {
                alpha = offsetY * 1.8f;
            } else {
                alpha = (offsetY - SECOND_THEME_START_SHOW) * 0.2f + 0.9f;
            }
            if (alpha > 1) {
                alpha = 1;
            }
        } else {
            alpha = offsetY;
        }

        // Both the inner layout background and the bar's own background get the same alpha so they
        // fade together.
        if (mLayout != null && mLayout.getBackground() != null) {
            mLayout.getBackground().setAlpha((int) (255 * alpha));
        }
        if (getBackground() != null) {
            getBackground().setAlpha((int) (255 * alpha));
        }
    }

    public void transitBottomLine(float offsetY) {
        // The line is made visible on every call; only its alpha, the raw offset or 0 when alpha
        // is disabled, controls how much shows.
        float alpha = offsetY;
        if (!enableBackgroundAlpha) {
            alpha = 0;
        }
        if (mBottomLine != null) {
            mBottomLine.setVisibility(View.VISIBLE);
            mBottomLine.setAlpha(alpha);
        }
    }

    public void setEnableBackgroundAlpha(boolean enableBackgroundAlpha) {
        this.enableBackgroundAlpha = enableBackgroundAlpha;
    }

    public void setHasBanner(boolean hasBanner) {
        this.hasBanner = hasBanner;
    }

    @Override
    public void showReferenceBackBarNormal(String from, Item item) {
        // On a landing-page context the reference back bar is not shown at all.
        if (!LandingBackChannelView.isLandingPageContext(mContext)) {
            super.showReferenceBackBarNormal(from, item);
        }
    }

    /**
     * 设置是否为评论页；非评论页时展示等待中的作者标题
     */
    public void setIsCommentPage(boolean isCommentPage) {
        mIsCommentPage = isCommentPage;
        // Leaving comment mode runs a show that was deferred while the reference bar was up.
        if (!isCommentPage) {
            if (waitToShowingOmTitle) {
                showTitleCpLayout();
            }
        }
    }

    /**
     * 设置作者标题布局和点关注按钮的alpha
     */
    public void setOmTitleLayoutAlpha(float alpha) {
        // Applies alpha, and through the helper visibility, to the author block and follow button
        // together.
        ViewUtils.setAlphaAndVisibility(mOmTitleLayout, alpha);
        ViewUtils.setAlphaAndVisibility(mFocusBtn, alpha);
    }

    /**
     * 设置作者标题布局和点关注按钮Y方向上的位移
     */
    public void setOmTitleLayoutTranslateY(float translateY) {
        if (mOmTitleLayout != null) {
            mOmTitleLayout.setTranslationY(translateY);
        }
        if (mFocusBtn != null) {
            mFocusBtn.setTranslationY(translateY);
        }
    }

    /**
     * 设置作者标题布局和点关注按钮X方向上的位移
     */
    public void setOmTitleLayoutTranslateX(float translateX) {
        if (mOmTitleLayout != null) {
            mOmTitleLayout.setTranslationX(translateX);
        }

        if (mFocusBtn != null) {
            mFocusBtn.setTranslationX(translateX);
        }
    }

    public void setBackBtnRotate(float rotate) {
        if (mBackBtn != null) {
            mBackBtn.setRotation(rotate);
        }
    }

    /**
     * Scroll-driven transitions should stop once applyGreenBookStyle has forced the author block
     * on.
     */
    public boolean enableHandlePageScroll() {

        return !forceShowMode;
    }

    public void applyGreenBookStyle(GuestInfo guestInfo) {
        // Shows the author block immediately without the entrance animation. isShowingOmTitle is
        // set first so that showOmLayout proceeds, and setBackgroundAlpha(1) leaves the background
        // fully opaque with or without a banner.
        ViewUtils.setTextSizePx(mOmTitleText,
                DimenUtils.getDimenPx(ResDimens.titlebar_over_title_text_siez));
        ViewUtils.setTextOrGone((TextView) findViewById(BaseBizIds.title_om_source),
                guestInfo.getVipDesc());
        forceShowMode = true;
        isShowingOmTitle = true;
        showOmLayout();
        setBackgroundAlpha(1);
    }

    public void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }
}
