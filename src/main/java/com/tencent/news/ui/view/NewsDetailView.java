package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.news.audio.AudioDetailContainer;
import com.tencent.news.audio.AudioDetailView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.newsdetail.DetailDrawableIds;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.detail.DetailWebContainer;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.vip.VipRightsMaskController;
import com.tencent.news.webview.NewsWebView;
import com.tencent.news.webview.NewsWebViewKt;

/**
 * Article detail area: the article web view inside a layout that scrolls in a nested header scroll
 * view. Scrolling goes first to the web view's own content, then moves this view for whatever lies
 * below it (as WebDetailView does). Above the web view it keeps two placeholder masks: the fold mask
 * shown before the real fold mask is placed, and the mask over content a reader has no rights to.
 */
public class NewsDetailView extends RelativeLayout implements NestedHeaderScrollView.NestedWebChild,
        DetailWebContainer.ContentView, AudioDetailContainer {

    protected NewsWebView mWebView;

    /**
     * Holds the web view; subclasses add their own bars into it.
     */
    protected RelativeLayout mNewDetailLayout;

    protected View mFakeMask;

    protected View mFakeRightsMask;

    protected WebDetailParams mPageParams;

    protected SimpleNewsDetail mNewsDetail;

    protected NestedHeaderScrollView.NestedOperator mNestedOperator;

    private final VipRightsMaskController mVipRightsMaskController;

    public NewsDetailView(Context context) {
        super(context);
        mVipRightsMaskController = new VipRightsMaskController(context);
    }

    public NewsDetailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mVipRightsMaskController = new VipRightsMaskController(context);
    }

    /**
     * The page's params; getItem() and getChannel() read them, so they are set before initWebView().
     */
    public void setPageParams(WebDetailParams pageParams) {
        mPageParams = pageParams;
    }

    public void initWebView() {
        mNewDetailLayout = new RelativeLayout(getContext());
        addView(mNewDetailLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView = new NewsWebView(getContext());
        // Hidden until the page has loaded (loadComplete).
        mWebView.setVisibility(View.INVISIBLE);
        mNewDetailLayout.addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mFakeMask = new View(getContext());
        mFakeMask.setVisibility(View.GONE);
        addView(mFakeMask, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.getDimen(DetailDrawableIds.detailDrawableId03)));

        mFakeRightsMask = new View(getContext());
        mFakeRightsMask.setVisibility(View.GONE);
        LayoutParams rightsParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.getDimen(ResourceIds.resId287));
        rightsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(mFakeRightsMask, rightsParams);
        applyTheme();
    }

    public NewsWebView getNewsWebView() {
        return mWebView;
    }

    public View getFakeRightsMaskView() {
        return mFakeRightsMask;
    }

    public Item getItem() {
        return mPageParams == null ? null : mPageParams.getItem();
    }

    public String getChannel() {
        return mPageParams == null ? "" : mPageParams.channel;
    }

    /**
     * A plain article holds no audio detail view; audio pages override this.
     */
    @Override
    public AudioDetailView getAudioDetailView() {
        return null;
    }

    public void applyTheme() {
        SkinHelper.setViewBackgroundRes(mFakeMask, ResIdsPrimary.resId2130903167);
        SkinHelper.setViewBackgroundRes(mFakeRightsMask, ResIdsPrimary.resId2130903167);
    }

    public void onShow() {
        ViewUtils.setVisibilityValue(this, View.VISIBLE);
    }

    /**
     * The detail is known: the rights mask shows over articles the reader has no rights to.
     */
    public void onDataReady() {
        if (mNewsDetail != null) {
            mVipRightsMaskController.bindDetailView(this);
            mVipRightsMaskController.updateMaskVisibility(mNewsDetail);
        }
    }

    public void onDetailUpdated(SimpleNewsDetail detail) {
        mNewsDetail = detail;
    }

    /**
     * Called while the header above the article is rendered; audio pages bind their album here.
     */
    public void startRenderHeaderExtraViews(boolean fromCache, SimpleNewsDetail newDetail) {
        mNewsDetail = newDetail;
    }

    public void loadComplete() {
        ViewUtils.setVisibilityValue(mWebView, View.VISIBLE);
    }

    /**
     * Called after each content scroll with the content's left and top.
     */
    public void onScrollGlobal(int l, int t) {
    }

    public void destroy() {
        mNestedOperator = null;
        mNewsDetail = null;
    }

    public int getWebContentHeight() {
        if (mWebView == null) {
            return getHeight();
        }
        return NewsWebViewKt.getWebContentHeight(mWebView);
    }

    public int getWebMaxScroll() {
        if (mWebView == null) {
            return 0;
        }
        return Math.max(0, getWebContentHeight() - mWebView.getHeight());
    }

    @Override
    public int getContentHeight() {
        return mWebView != null ? getWebContentHeight() : getHeight();
    }

    @Override
    public int getScrollContentTop() {
        return mWebView != null ? getScrollY() + mWebView.getWebScrollY() : 0;
    }

    @Override
    public int getViewHeight() {
        return getHeight();
    }

    @Override
    public int handleWebHeightChange(int height, boolean forceLayout, int marginTop) {
        final int totalHeight = Math.min(height, getContentHeight());
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = totalHeight;
        }
        if (mWebView != null) {
            lp = mWebView.getLayoutParams();
            if (lp != null) {
                lp.height = Math.min(height, getWebContentHeight());
            }
            if (forceLayout) {
                mWebView.requestLayout();
            }
        }
        return totalHeight;
    }

    @Override
    public void onBindNestedOperator(NestedHeaderScrollView.NestedOperator operator) {
        mNestedOperator = operator;
    }

    @Override
    public boolean scrollContentBy(int dx, int dy, @NonNull int[] consumed) {
        if (mWebView == null) {
            return true;
        }
        int webMaxScroll = getWebMaxScroll();
        int contentScrolly = Math.max(0, getScrollContentTop() + dy);
        int wholeMaxScroll = Math.max(0, getContentHeight() - getHeight());
        boolean atEdge;
        if (contentScrolly <= webMaxScroll) {
            mWebView.scrollTo(dx, contentScrolly);
            scrollTo(0, 0);
            atEdge = contentScrolly == 0;
        } else if (contentScrolly <= wholeMaxScroll) {
            mWebView.scrollTo(dx, webMaxScroll);
            scrollTo(dx, contentScrolly - webMaxScroll);
            atEdge = contentScrolly == wholeMaxScroll;
        } else {
            mWebView.scrollTo(dx, webMaxScroll);
            scrollTo(dx, wholeMaxScroll - webMaxScroll);
            consumed[1] = contentScrolly - wholeMaxScroll;
            atEdge = true;
        }
        onScrollGlobal(dx, getScrollContentTop());
        return atEdge;
    }

    @Override
    public void setScrollBarVisibility(boolean visible) {
        if (mWebView != null) {
            mWebView.setVerticalScrollBarEnabled(visible);
        }
    }

    @Override
    public void setUseCommonScrollBar(boolean isUseCommonScrollBar) {
        setScrollBarVisibility(isUseCommonScrollBar);
    }

    // Scroll metrics of the whole article (web content plus what lies below it), in pixels.
    @Override
    public int computeVScrollExtent() {
        return getHeight();
    }

    @Override
    public int computeVScrollOffset() {
        return getScrollContentTop();
    }

    @Override
    public int computeVScrollRange() {
        return getContentHeight();
    }
}
