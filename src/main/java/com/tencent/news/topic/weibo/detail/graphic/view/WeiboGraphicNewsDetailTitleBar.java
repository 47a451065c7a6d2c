/*
 * Title bar for the weibo graphic detail page. It can show the post author's header and a follow
 * button, and reveals that header once the page scrolls past a threshold. setData must run first:
 * it stores the page params that every later method reads, and through showUserHeadIfNeed it
 * builds the author layout and, for posts that are not quick posts, the follow button. onScroll
 * then calls handleCpInTitleBar, which shows or hides that layout and switches title centering.
 * While the follow handler exists, the bar is registered as a UserFocusCache listener: on setup
 * and on attach, and it is removed on detach.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.news.basebiz.BaseBizIdsTwo;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.topic.topic.controller.FocusReportHelper;
import com.tencent.news.topic.weibo.detail.graphic.GuestFocusView;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.ui.view.WindowCenterLinearLayout;
import com.tencent.news.ui.view.titlebar.NewsDetailTitleBar;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class WeiboGraphicNewsDetailTitleBar extends NewsDetailTitleBar implements AbsFocusCache.FocusCacheListener {
    @NonNull
    private WebDetailParams mPageParams;
    @NonNull
    private ScrollHeaderViewPager.ScrollHeaderContract mScrollHeaderViewPagerContract;
    /**
     * Null unless showUserHeadIfNeed found an available guest that is not the current user and the
     * item is not a quick post. Both onChannelChange and re-registration on attach check it.
     */
    private GuestFocusView mGuestFocusHandler;
    /**
     * Last visibility applied by handleCpInTitleBar, so repeated calls with the same value do
     * nothing.
     */
    private boolean mIsShow;

    public WeiboGraphicNewsDetailTitleBar(Context context) {
        super(context);
    }

    public WeiboGraphicNewsDetailTitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public WeiboGraphicNewsDetailTitleBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Only acts when the center layout is a WindowCenterLinearLayout. It resets that layout's
     * scroll and requests a new layout so the centering change takes effect at once.
     */
    private void setTitleCenter(boolean z) {
        if (this.mCenterContentLayout instanceof WindowCenterLinearLayout) {
            if (z) {
                ((WindowCenterLinearLayout) this.mCenterContentLayout).enableCenter();
            } else {
                ((WindowCenterLinearLayout) this.mCenterContentLayout).disableCenter();
            }
            this.mCenterContentLayout.scrollTo(0, 0);
            this.mCenterContentLayout.requestLayout();
        }
    }

    /**
     * Returns true when the author layout was built. It returns false with nothing built when the
     * item has no guest, the guest is unavailable, or the guest is the current user.
     */
    private boolean showUserHeadIfNeed() {
        GuestInfo guestInfo = ItemHelper.Helper.getGuestInfo(mPageParams.getItem());
        if (guestInfo == null) {
            return false;
        }
        if (GuestInfoUtils.isAvailable(guestInfo) && !GuestInfoUtils.isCurrentUser(guestInfo)) {
            initTitleCpLayout(guestInfo, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    // Availability is checked again on click, and quick posts never open the guest
                    // space from the header.
                    if (GuestInfoUtils.isAvailable(guestInfo) && !isQuicklyPost()) {
                        String source = mPageParams.getSource();
                        Services.callMayNull(UserMediaHelper.class, helper -> openGuestSpace(guestInfo, source, helper));
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }

                private void openGuestSpace(GuestInfo guestInfo, String str, UserMediaHelper userMediaHelper) {
                    userMediaHelper.openGuestSpaceAlt(mContext, guestInfo, str, "weibo", null);
                }
            }, false, mPageParams.getItem());

            // Quick posts get the author layout but no follow button and no focus handler.
            if (isQuicklyPost()) {
                return true;
            }

            FrameLayout focusBtn = initFocusBtn(false, mPageParams.getItem());
            mGuestFocusHandler = new GuestFocusView(focusBtn.getContext(), guestInfo, focusBtn);
            mGuestFocusHandler.setReportProperties(FocusReportHelper.buildReportProperties(mPageParams.getItem(), "detail"));
            mGuestFocusHandler.setFallbackItem(mPageParams.getItem());
            mGuestFocusHandler.setPageArea("titleBar");
            mGuestFocusHandler.setFocusCallback(newState -> {
            });
            focusBtn.setOnClickListener(mGuestFocusHandler);
            // Registers so that follow-state changes from the shared cache reach this bar;
            // onDetachedFromWindow removes it.
            UserFocusCache.getInstance().addListener(this);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: onScroll(1.2) with mIsShow false shows the layout and sets mIsShow true. A later
     * onScroll(1.5) returns early. onScroll(0.4) hides the layout and re-centers the title.
     */
    public void handleCpInTitleBar(boolean needToBeShown) {
        if (needToBeShown == mIsShow) {
            return;
        }
        final GuestInfo guestInfo = ItemHelper.Helper.getGuestInfo(mPageParams.getItem());
        // Anonymous weibo authors, or a missing guest, take the hide branch even when showing is
        // requested, but mIsShow still records the request.
        if (needToBeShown && guestInfo != null && !guestInfo.isWeiboAnonymous()) {
            setTitleText("动态详情");
            this.showTitleCpLayout();
            // The title stays centered only when the author is the current user; for other authors
            // centering is turned off next to the author layout.
            setTitleCenter(GuestInfoUtils.isCurrentUser(ItemHelper.Helper.getGuestInfo(mPageParams.getItem())));
        } else {
            this.hideTitleCpLayout();
            setTitleCenter(true);
        }
        mIsShow = needToBeShown;
    }

    @Override
    public void init() {
        super.init();
        setBlackTheme();
        setTitleText("动态详情");
        showShareBtn();
        setShareBtnEnabled(true);
    }

    public boolean isQuicklyPost() {
        return ItemClassifier.isFlashNewsManual(mPageParams.getItem());
    }

    @Override
    public int getLayoutId() {
        return BaseBizIdsTwo.weiboDetailTitleBarLayout;
    }


    /**
     * The header is shown only when f reaches 1.0 or more. For example, 0.99 hides it and 1.0
     * shows it.
     */
    public void onScroll(float f) {
        handleCpInTitleBar(f >= 1.0f);
    }

    public void setData(WebDetailParams webDetailParams, ScrollHeaderViewPager.ScrollHeaderContract scrollHeaderContract) {
        mPageParams = webDetailParams;
        mScrollHeaderViewPagerContract = scrollHeaderContract;
        showUserHeadIfNeed();
    }

    @Override
    public void setPortraitViewVisibility(View view) {
        // Quick posts always hide the portrait; every other item keeps the parent class behavior.
        if (isQuicklyPost()) {
            ViewUtils.setVisibleOrGone(view, false);
        } else {
            super.setPortraitViewVisibility(view);
        }
    }

    @Override
    public void onChannelChange() {
        // Forwards the channel-change callback to the follow handler's onActionClick, if a follow
        // button was built.
        if (mGuestFocusHandler != null) {
            mGuestFocusHandler.onActionClick();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a detach and re-attach, but only when a follow button exists to
        // update.
        if (mGuestFocusHandler != null) {
            UserFocusCache.getInstance().addListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UserFocusCache.getInstance().removeListener(this);
    }
}
