/*
 * Holds the shared state and view wiring for the video detail title bars. The constructor copies
 * the builder's values, calls the overridable bindViews to take views from the holder, then calls
 * initTitleBar to reset text, alpha and colors. Any subclass override of bindViews therefore runs
 * before initTitleBar and before the subclass's own field initializers. The background and
 * back-button color follow two flags, titleShown and hidden: hide saves titleShown, show restores
 * it, and brightenTitle is ignored while hidden. Scroll callbacks and the other hooks are empty
 * here for subclasses to fill in.
 */
package com.tencent.news.kkvideo.detail.titlebar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.kkvideo.KkVideoThemeColors;
import com.tencent.news.kkvideo.detail.widget.KkBackBtnGuideView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.news.model.pojo.kk.VideoDetailTitleBarParams;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.NormalV8DetailOptKt;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * @description:视频详情页标题bar
 */
public abstract class BaseTitleBar2 implements AbsPullRefreshRecyclerView.OnScrollPositionListener {
    @NonNull
    public Context context;
    @NonNull
    public KkDarkModeTitleBar titleBar;
    @NonNull
    public TitleBarHolder viewHolder;
    @Nullable
    public KkBackBtnGuideView guideView;
    public String sourceId;
    public TextView titleView;
    public TextView backButton;
    public TextView rightButton;
    public RelativeLayout titleContainer;
    public LinearLayout actionContainer;
    public VideoDetailTitleBarParams detailParams;

    // 当前显示的标题
    public CharSequence title;
    /**
     * Opacity last applied to titleView; initTitleBar sets it to 0 and subclasses update it as the
     * list scrolls.
     */
    public float titleAlpha;

    public boolean clickable;
    /**
     * While true, brightenTitle is ignored and the back button uses the hidden text color.
     */
    public boolean hidden;
    // 是否显示标题
    public boolean titleShown;

    /**
     * 不能直接保存titleShown,因为title bar可以隐藏，下次显示时需要恢复titleShown的值
     */
    public boolean savedTitleShown = false;

    public boolean isWide = false;

    /**
     * Background given to titleBar while titleShown is true; initTitleBar assigns it, and the
     * default bar background is used otherwise.
     */
    public @DrawableRes int titleColorRes;
    public View.OnClickListener guideClickListener;

    public BaseTitleBar2(@NonNull Builder builder) {
        this.context = builder.context;
        this.titleBar = builder.titleBar;
        this.viewHolder = builder.viewHolder;
        this.sourceId = builder.channelId;
        this.detailParams = builder.params;
        // bindViews must come first because initTitleBar writes to titleView, backButton,
        // rightButton and titleContainer.
        bindViews(viewHolder);
        initTitleBar();
        AutoReportKt.reportView(backButton, "em_back");
    }

    public void bindDetailItemModel(final KkVideoDetailItemModel model) {
        if (detailParams != null) {
            detailParams.setDetailItemModel(model);
        }
    }

    public final void applyTitleColor() {
        if (titleShown) {
            SkinHelper.setViewBackgroundRes(titleBar, titleColorRes);
        } else {
            SkinHelper.setViewBackgroundRes(titleBar, AttrRes2.titleBarBgColor);
        }
    }

    public void setWide(boolean isWide) {
        // Returns early when the mode is unchanged; since isWide starts false, the setWide(false)
        // in refreshTitleBar changes nothing until the bar has been made wide.
        if (isWide == this.isWide) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        // The width changes only when the title sits in a LinearLayout; the left padding below is
        // updated either way, and the other three paddings are kept.
        if (layoutParams != null && layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).width = isWide ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            titleView.setLayoutParams(layoutParams);
        }
        int dimen;
        if (isWide) {
            dimen = DimenUtils.getDimenPixels(ResourceIds.titleWidePaddingLeft);
        } else {
            dimen = DimenUtils.getDimenPixels(ResourceIds.titlePaddingLeft);
        }
        int top = titleView.getPaddingTop();
        int right = titleView.getPaddingRight();
        int bottom = titleView.getPaddingBottom();
        titleView.setPadding(dimen, top, right, bottom);
        this.isWide = isWide;
    }

    public void applyBackButtonColor() {
        if (hidden) {
            SkinHelper.setTextColorRes(backButton, AttrRes2.hiddenTextColor);
        } else {
            SkinHelper.setTextColorRes(backButton, AttrRes2.normalTextColor);
        }
    }

    // 显示TitleBar
    public void show() {
        // Restores the value hide stored; without an earlier hide, savedTitleShown is false, so
        // the default background is used.
        titleShown = savedTitleShown;
        hidden = false;
        applyBackButtonColor();
        applyTitleColor();
        titleView.setVisibility(View.VISIBLE);
        setLayoutClickable(true);
    }

    // 刷新标题文字颜色
    public void applyTitleTextColor() {
        SkinHelper.setTextColors(titleView, 0xff000000, KkVideoThemeColors.subtitleColor);
    }

    public void setLayoutClickable(boolean isClick) {
        actionContainer.setClickable(isClick);
    }

    // 切换隐藏态，刷新返回按钮和标题文字颜色
    public void setHidden(boolean isHidden) {
        this.hidden = isHidden;
        applyBackButtonColor();
        applyTitleTextColor();
    }


    public void showGuide(boolean isEnter, String guideTitle, boolean isDarkMode) {
        // Re-read from the holder because dismissGuide clears the field.
        guideView = viewHolder.backGuideView;
        if (guideView != null) {
            guideView.setGuideWord(guideTitle);
            guideView.applyTheme(isDarkMode);
            // Entering plays the animation from the start; otherwise the guide jumps straight to
            // its final frame.
            if (isEnter) {
                guideView.setProgress(0);
                guideView.playAnimation();
            } else {
                guideView.setProgress(1);
            }
            // Reapplies the listener kept by setGuideClickListener, which may have been set before
            // this guide was bound.
            ViewUtils.setClickListenerSafe(guideView, guideClickListener);
        }
    }

    // 标题调暗
    public void dimTitle() {
        titleShown = false;
        applyTitleColor();
    }

    public void brightenTitle() {
        // While hidden, titleShown must stay false so that hide and show can restore it; scrolling
        // therefore cannot brighten a hidden bar.
        if (hidden) {
            return;
        }
        titleShown = true;
        applyTitleColor();
    }

    public void clearTitleHighlight() {
        titleShown = false;
        applyTitleColor();
    }

    public void dismissGuide() {
        // After this, hasGuideView returns false until showGuide or bindViews reads the holder's
        // guide again.
        ViewUtils.removeViewSafely(guideView);
        guideView = null;
    }

    // 隐藏TitleBar
    public void hide() {
        // Saved before clearing so that show can bring back the background the bar had before it
        // was hidden.
        savedTitleShown = titleShown;
        titleShown = false;
        hidden = true;
        applyBackButtonColor();
        applyTitleColor();
        titleView.setVisibility(View.GONE);
        setLayoutClickable(false);
    }

    public void setGuideClickListener(View.OnClickListener guideClickListener) {
        this.guideClickListener = guideClickListener;
        ViewUtils.setClickListenerSafe(guideView, guideClickListener);
    }

    /**
     * 还原成进入页面时状态
     */
    public void initTitleBar() {
        // titleShown is not reset here; because it is false at construction, applyTitleColor below
        // uses the default background, so titleColorRes need not be set yet.
        title = "";
        titleAlpha = 0;
        titleView.setText("");
        titleView.setAlpha(titleAlpha);

        clickable = true;
        hidden = false;

        applyBackButtonColor();
        applyTitleColor();
        ThemeSettingsHelper.getInstance();

        SkinHelper.setViewBackgroundRes(titleContainer, AttrRes2.titleBarBgColor);
        titleColorRes = AttrRes2.titleShownBgColor;

        SkinHelper.setTextColors(titleView, 0xff000000, KkVideoThemeColors.subtitleColor);
        SkinHelper.setTextColorRes(rightButton, AttrRes2.normalTextColor);
    }


    public void bindViews(TitleBarHolder holder) {
        titleView = holder.titleView;
        backButton = holder.subtitleView;
        rightButton = holder.moreTextView;
        titleContainer = holder.titleLayout;
        actionContainer = holder.container;
        guideView = holder.backGuideView;
    }

    public boolean hasGuideView() {
        return guideView != null;
    }

    public void refreshTitleBar() {
        titleBar.setVisibility(filterVisibility(View.VISIBLE));
        // These two subclasses start with a fully transparent bar marked as not shown; every other
        // bar starts opaque and shown.
        if (this instanceof NormalVideoTitleBar2 || this instanceof VideoDetailSecTitleBar) {
            titleBar.setAlpha(0);
            NormalV8DetailOptKt.setAlphaShown(titleBar, false);
        } else {
            titleBar.setAlpha(1);
            NormalV8DetailOptKt.setAlphaShown(titleBar, true);
        }
        setLayoutClickable(true);
        setWide(false);
        // AlbumTitleBar and PlainTitleBar show the share button again after calling this.
        titleBar.hideShareBtn();
    }

    @Override
    public void onScroll(RecyclerViewEx listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(RecyclerViewEx listView, int scrollState) {

    }

    public boolean isCompact() {
        return false;
    }

    public void onPageVisibilityChanged(boolean v) {

    }

    /**
     * Hook applied to the visibility that refreshTitleBar sets; the default passes it through
     * unchanged.
     */
    public int filterVisibility(int visibility) {
        return visibility;
    }

    public void onSubtitleChanged(String str) {

    }

    public void onPause() {

    }

    public void bindItem(final Item item) {
    }


    /**
     * The constructor requires context, holder and titleBar; the setters return the builder for
     * chaining, and the other fields stay null or false when unset.
     */
    public static class Builder {
        @NonNull
        public Context context;
        @NonNull
        public TitleBarHolder viewHolder;
        @NonNull
        public KkDarkModeTitleBar titleBar;

        @Nullable
        public String channelId;
        @Nullable
        public VideoDetailTitleBarParams params;

        public boolean compact = false;
        @Nullable
        public String pageTitle;

        public Builder(@NonNull Context context, @NonNull TitleBarHolder holder, @NonNull KkDarkModeTitleBar titleBar) {
            this.context = context;
            this.viewHolder = holder;
            this.titleBar = titleBar;
        }

        public Builder setCompact(boolean compact) {
            this.compact = compact;
            return this;
        }

        @Nullable
        public String getPageTitle() {
            return pageTitle;
        }

        public Builder setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setParams(VideoDetailTitleBarParams params) {
            this.params = params;
            return this;
        }

        @Nullable
        public String getChannelId() {
            return channelId;
        }

        @Nullable
        public String getLandingPageType() {
            // Null when no params were set.
            return params == null ? null : params.getLandingPageType();
        }
    }
}
