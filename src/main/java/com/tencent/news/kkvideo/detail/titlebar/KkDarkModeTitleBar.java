/*
 * Video detail title bar that adds a search button and hands most of its behaviour to a separate
 * controller (titleBarView). init wraps the base bar's back button, centre layout, title and share
 * views in a TitleBarHolder and builds the first controller from it. updateTitleBar later replaces
 * that controller with one configured from VideoDetailTitleBarParams and stores the article and
 * channel ids the search click sends. Visibility, scroll events, guide view, subtitle and data
 * binding are all forwarded to whichever controller is current. On phones, forceUnImmersive and
 * the comment state decide whether immersive top padding is applied; tablets keep the base
 * behaviour. Each method first asks PatchRedirectCenter for a redirector and, if one is returned,
 * hands the call to it instead of running its body.
 */
package com.tencent.news.kkvideo.detail.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.kkvideo.detail.controller.VideoDetailControllerFactory;
import com.tencent.news.kkvideo.detail.DarkModeUtils;
import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.news.model.pojo.kk.VideoDetailTitleBarParams;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.search.SearchSchemeUtil;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.NormalV8DetailOptKt;
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.RollingSearchWordHolder;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class KkDarkModeTitleBar extends BaseTitleBar implements AbsPullRefreshRecyclerView.OnScrollPositionListener {
    /**
     * Article and channel ids set by updateTitleBar and passed into the search scheme; both stay
     * null until that method runs.
     */
    private String mArticleId;
    private String mChlid;
    /**
     * When true, phones lose the immersive top padding; tablets ignore it.
     */
    private boolean forceUnImmersive;

    @Nullable
    private TextView mSearchBtn;
    /**
     * Controller that most public methods delegate to; created in init and replaced on each
     * updateTitleBar call.
     */
    private BaseTitleBar2 titleBarView;
    /**
     * Base-bar views shared with every controller; built once in init and reused by
     * updateTitleBar.
     */
    private TitleBarHolder viewHolder;

    public KkDarkModeTitleBar(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) context);
        } else {
            this.forceUnImmersive = false;
        }
    }

    // Opens the search page from the video detail title bar
    private void onSearchBtnClick(View view) {
        // The click is reported to EventCollector before and after; navigation happens only when
        // isAlphaShown(this) holds. The scheme carries the current rolling search word, the
        // "video_detail" and "alpha" tags and the stored article and channel ids.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, (Object) this, (Object) view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        if (NormalV8DetailOptKt.isAlphaShown(this)) {
            RouterFacade.requestFromString(this.mContext, SearchSchemeUtil.buildSearchScheme("", "", RollingSearchWordHolder.INSTANCE.getCurrentWord(), "", "", "", "video_detail", "", "alpha", this.mArticleId, this.mChlid)).start();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this);
        } else {
            ViewUtils.setClickListenerSafe(this.mSearchBtn, view -> onSearchBtnClick(view));
        }
    }

    @Override // com.tencent.news.ui.view.titlebar.abs.BaseTitleBar
    public void addContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this);
            return;
        }
        // The base content comes first, then the title, share and search views; initListener runs
        // last because it needs mSearchBtn to be assigned.
        super.addContentView();
        this.mTitleText = this.mCreateViewHelper.inflateMainTextItem();
        this.mShareBtn = this.mCreateViewHelper.createShareBtn();
        this.mSearchBtn = (TextView) this.mCreateViewHelper.attachViewToRight(createRightSearchBtn());
        initListener();
    }

    public void applyCommentStatusImmersive(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, (Object) this, z);
            return;
        }
        // Tablets keep their padding unchanged whatever the state.
        if (DarkModeUtils.isTablet(this.mContext)) {
            return;
        }
        // In comment state or when forced, the immersive padding flag is cleared and top padding
        // set to 0; otherwise updateImmersiveTitleBar reapplies the immersive layout.
        if (z || this.forceUnImmersive) {
            ImmersiveHelper.clearPaddingFlag(this);
            ViewUtils.setPaddingTop(this, 0);
        } else {
            updateImmersiveTitleBar();
        }
    }

    public void changeTitleVisibility(boolean isVisibleToUser) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, (Object) this, isVisibleToUser);
        } else {
            this.titleBarView.onPageVisibilityChanged(isVisibleToUser);
        }
    }

    public TextView createRightSearchBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 8);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 8, (Object) this);
        }
        // Builds an icon-font view with id searchBtn, wrap_content (-2) size, a resource right
        // margin, the search glyph from a string resource, a skin-aware text color and size, and
        // an accessibility description.
        IconFontView iconFontView = new IconFontView(this.mContext);
        iconFontView.setId(VideoViewIds.searchBtn);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.rightMargin = DimenUtils.getDimenPxInt(ResourceIds.searchBtnRightMargin);
        iconFontView.setLayoutParams(layoutParams);
        iconFontView.setText(AppUtil.getGlobalApplication().getString(ResourceIdTable.searchIcon));
        SkinHelper.setTextColorRes(iconFontView, AttrRes2.searchBtnTextColor);
        ViewUtils.setTextSizePx(iconFontView, DimenUtils.getDimenPx(ResourceIds.searchBtnTextSize));
        iconFontView.setContentDescription("搜索");
        return iconFontView;
    }

    public void detach() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, (Object) this);
        } else {
            // Only pauses the current controller; it stays referenced and can be used again.
            this.titleBarView.onPause();
        }
    }

    @Nullable
    public PageLifecycle getPageLifecycleBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 28);
        if (redirector != null) {
            return (PageLifecycle) redirector.redirect((short) 28, (Object) this);
        }
        BaseTitleBar2 videoTitleBarView = this.titleBarView;
        // Returns null when the current controller does not implement PageLifecycle.
        if (videoTitleBarView instanceof PageLifecycle) {
            return (PageLifecycle) videoTitleBarView;
        }
        return null;
    }

    public void hideBackBtnGuideView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this);
        } else {
            this.titleBarView.dismissGuide();
        }
    }

    public void hideTitleBarInCommentMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, (Object) this);
            return;
        }
        this.titleBarView.hide();
        // Visibility 4 is INVISIBLE, so the search button keeps its space and the bar does not
        // reflow; restoreTitleBarOutCommentMode sets it back to 0 (VISIBLE).
        ViewUtils.setVisibilityValue(this.mSearchBtn, 4);
    }

    @Override // com.tencent.news.ui.view.titlebar.abs.BaseTitleBar
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this);
            return;
        }
        // mTitleText is dereferenced below, so this relies on addContentView having assigned it.
        // The first controller is built with page title "4" and lacks the params that
        // updateTitleBar supplies later.
        super.init();
        TitleBarHolder titleBarHolder = new TitleBarHolder();
        this.viewHolder = titleBarHolder;
        titleBarHolder.subtitleView = this.mBackBtn;
        titleBarHolder.container = this.mCenterContentLayout;
        titleBarHolder.titleLayout = this.mLayout;
        titleBarHolder.titleView = this.mTitleText;
        titleBarHolder.moreTextView = this.mShareBtn;
        this.mTitleText.setText("");
        this.titleBarView = VideoDetailControllerFactory.createTitleBar(new BaseTitleBar2.Builder(this.mContext, this.viewHolder, this).setPageTitle("4"));
    }

    public boolean isShowingBackBtnGuideView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 11);
        return redirector != null ? ((Boolean) redirector.redirect((short) 11, (Object) this)).booleanValue() : this.titleBarView.hasGuideView();
    }

    @Override // com.tencent.news.ui.view.titlebar.abs.BaseTitleBar
    public boolean isSupportTitleBarImmersive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 19);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 19, (Object) this)).booleanValue();
        }
        // Tablets use the base decision alone; on phones forceUnImmersive vetoes it.
        if (DarkModeUtils.isTablet(this.mContext)) {
            return super.isSupportTitleBarImmersive();
        }
        return !this.forceUnImmersive && super.isSupportTitleBarImmersive();
    }

    public void onDataReady(KkVideoDetailItemModel kkVideoDetailItemModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, (Object) this, (Object) kkVideoDetailItemModel);
        } else {
            this.titleBarView.bindDetailItemModel(kkVideoDetailItemModel);
        }
    }

    @Override // com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView.OnScrollPositionListener
    public void onScroll(RecyclerViewEx recyclerViewEx, int i, int i2, int i3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, recyclerViewEx, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
        } else {
            // Scroll position events from the list are passed on so the controller can react to
            // them.
            this.titleBarView.onScroll(recyclerViewEx, i, i2, i3);
        }
    }

    @Override // com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView.OnScrollPositionListener
    public void onScrollStateChanged(RecyclerViewEx recyclerViewEx, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, recyclerViewEx, Integer.valueOf(i));
        } else {
            this.titleBarView.onScrollStateChanged(recyclerViewEx, i);
        }
    }

    public void restoreTitleBarOutCommentMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, (Object) this);
            return;
        }
        this.titleBarView.show();
        ViewUtils.setVisibilityValue(this.mSearchBtn, 0);
    }

    @Override
    public void setBackBtnClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, (Object) this, (Object) onClickListener);
            return;
        }
        // The same listener goes to the back button and the guide view, so tapping the guide
        // behaves like pressing back.
        super.setBackBtnClickListener(onClickListener);
        this.titleBarView.setGuideClickListener(onClickListener);
    }

    public void setForceUnImmersive(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, (Object) this, z);
        } else {
            // Only stores the flag; it takes effect the next time applyCommentStatusImmersive or
            // isSupportTitleBarImmersive runs.
            this.forceUnImmersive = z;
        }
    }

    public void setText(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, (Object) this, (Object) str);
        } else {
            // The text goes to the controller as a subtitle; mTitleText itself was blanked in init
            // and is not set here.
            this.titleBarView.onSubtitleChanged(str);
        }
    }

    @Override // android.view.View
    public void setVisibility(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, (Object) this, i);
        } else {
            // The controller may replace the requested visibility before it reaches the View.
            super.setVisibility(this.titleBarView.filterVisibility(i));
        }
    }

    public void showBackBtnGuideView(boolean z, String str, boolean z2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Boolean.valueOf(z), str, Boolean.valueOf(z2)});
            return;
        }
        // A new guide view is created on each call and placed in the shared holder before
        // showGuide, so the controller works on that view.
        this.viewHolder.backGuideView = this.mCreateViewHelper.addBackGuideView();
        this.titleBarView.showGuide(z, str, z2);
    }

    @Override // com.tencent.news.ui.view.titlebar.abs.BaseTitleBar
    public void showShareBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, (Object) this);
            return;
        }
        BaseTitleBar2 videoTitleBarView = this.titleBarView;
        // titleBarView is null until init runs, hence the check; a compact controller hides the
        // share button instead of showing it.
        if (videoTitleBarView != null && videoTitleBarView.isCompact()) {
            hideShareBtn();
        } else {
            super.showShareBtn();
        }
    }

    public void switchCommentState(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, z);
            return;
        }
        // After setting the controller's hidden state, mThemeHelper is re-fetched from the
        // ThemeSettingsHelper singleton.
        this.titleBarView.setHidden(z);
        this.mThemeHelper = ThemeSettingsHelper.getInstance();
    }

    public void updateJumpLayout(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, (Object) this, (Object) item);
        } else {
            this.titleBarView.bindItem(item);
        }
    }

    public void updateTitleBar(@NotNull VideoDetailTitleBarParams videoDetailTitleBarParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, (Object) this, (Object) videoDetailTitleBarParams);
            return;
        }
        // Stored so later search clicks carry this article and channel.
        this.mChlid = videoDetailTitleBarParams.getChannelId();
        this.mArticleId = videoDetailTitleBarParams.getArticleId();
        // The new controller replaces the previous one and reuses viewHolder: page title from the
        // page type, channel id from the scheme-from value, compact mode from isAlbumExp, which
        // also decides showShareBtn. The old controller is not paused here.
        this.titleBarView = VideoDetailControllerFactory.createTitleBar(new BaseTitleBar2.Builder(this.mContext, this.viewHolder, this).setPageTitle(videoDetailTitleBarParams.getPageType()).setParams(videoDetailTitleBarParams).setChannelId(videoDetailTitleBarParams.getSchemeFrom()).setCompact(videoDetailTitleBarParams.isAlbumExp()));
        // The controller refreshes its views first, then the cross-title theme is applied over
        // them.
        this.titleBarView.refreshTitleBar();
        applyCrossTitleTheme();
    }

    public KkDarkModeTitleBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }

    public KkDarkModeTitleBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11029, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.forceUnImmersive = false;
    }
}
