/*
 * Hosts a NewsWebView inside an inflated frame that also holds a simulated progress bar, a loading
 * icon, an alternate loading panel, a mask and a failure panel, and presents the whole thing to a
 * nested header scroller as one scrollable child. Callers drive the load state through loading,
 * loadComplete and loadErrorLayout. These switch the panels' visibility, start or finish the
 * progress animation, and set the error flag that getIfHasError reads. For nested scrolling, this
 * frame and the web view share one content offset: scrollContentBy moves the web view up to its
 * own limit before scrolling this frame, and handleWebHeightChange caps both heights by the scaled
 * web content height. Every method first checks for a redirector and, when one exists, hands the
 * call to it.
 */
package com.tencent.news.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.AppConstants;
import com.tencent.news.ItemViewTypes;
import com.tencent.news.PlayLogic;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.qna.detail.widget.VerticalScrollMetrics;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.webview.BaseWebView;
import com.tencent.news.webview.NewsWebView;

public class WebDetailView extends FrameLayout implements NestedHeaderScrollView.NestedWebChild, VerticalScrollMetrics, HasErrorState {

    private FrameLayout mWebViewLayout;
    private NewsWebView mWebView;
    private View mMask;
    private LinearLayout mFailLayout;
    private ImageView mLoadingIcon;
    private ProgressAnimator mProgressBarSimulator;
    private Context mContext;
    private LinearLayout rssLoadingLayout;
    /**
     * Set by loadErrorLayout and cleared by loading; getIfHasError reports it.
     */
    private boolean ifHasError = false;
    /**
     * Picks the loading presentation in loading(): true shows rssLoadingLayout instead of
     * restarting the progress animation.
     */
    private boolean isWeixinArticle;

    public WebDetailView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public WebDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    @TargetApi(11)
    private void fixWebView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (mWebView == null)
            return;

        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context);
            return;
        }
        mContext = context;
        LayoutInflater.from(context).inflate(PlayLogic.webDetailView, this, true);

        mLoadingIcon = (ImageView) findViewById(ItemViewTypes.loadingIcon);
        mProgressBarSimulator = new ProgressAnimator((ProgressBar) findViewById(ResIds.progressBar));
        // The progress animation starts as soon as the view is built, before any loading() call;
        // loadComplete or loadErrorLayout is what finishes it.
        mProgressBarSimulator.start();

        mWebView = (NewsWebView) findViewById(ResIds.webView);
        mWebViewLayout = (FrameLayout) findViewById(ItemViewTypes.webViewLayout);
        mMask = findViewById(ItemViewTypes.webViewMask);
        rssLoadingLayout = (LinearLayout) findViewById(ItemViewTypes.rssLoadingLayout);

        mFailLayout = (LinearLayout) findViewById(ItemViewTypes.failLayout);

        // Appends a space and the app tag to the web view's current user agent, keeping the
        // default string as a prefix.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " " + AppConstants.userAgentTag);

        int sdk = Build.VERSION.SDK_INT;
        // Strict bounds, so only API levels 11 through 16 remove the searchBoxJavaBridge_
        // interface; @TargetApi(11) on fixWebView reflects that removeJavascriptInterface needs
        // API 11.
        if (sdk > 10 && sdk < 17) {
            fixWebView();
        }
    }

    @Override
    public int computeVScrollExtent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 23);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 23, this);
        }
        return mWebView != null ? mWebView.computeVerticalScrollExtent() : 0;
    }

    @Override
    public int computeVScrollOffset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 24);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 24, this);
        }
        return mWebView != null ? mWebView.computeVerticalScrollOffset() : 0;
    }

    /**
     * 返回vscroll范围
     */
    @Override
    public int computeVScrollRange() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 25);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 25, this);
        }
        return mWebView != null ? mWebView.computeVerticalScrollRange() : 0;
    }

    public void destroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
        }
    }

    @Override
    public int getContentHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 16);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 16, this);
        }
        // Without a web view this falls back to this view's own height; otherwise it returns the
        // scaled web content height, which can exceed the visible height.
        return mWebView != null ? getWebContentHeight() : getHeight();
    }

    @Override
    public boolean getIfHasError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        return ifHasError;
    }

    public FrameLayout getNewsDetailLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 10);
        if (redirector != null) {
            return (FrameLayout) redirector.redirect((short) 10, this);
        }
        return mWebViewLayout;
    }

    @Override
    public int getScrollContentTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this);
        }
        // Adds this frame's scroll to the web view's scroll to get one content offset, which
        // scrollContentBy builds on. For example, a frame scrollY of 100 and a web scrollY of 2000
        // give 2100.
        return mWebView != null ? getScrollY() + mWebView.getWebScrollY() : 0;
    }

    @Override
    public int getViewHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        return getHeight();
    }

    public BaseWebView getWebView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 9);
        if (redirector != null) {
            return (BaseWebView) redirector.redirect((short) 9, this);
        }
        return mWebView;
    }

    @Override
    public int handleWebHeightChange(int height, boolean forceLayout, int marginTop) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19,
                    new Object[]{this, Integer.valueOf(height), Boolean.valueOf(forceLayout), Integer.valueOf(marginTop)});
        }
        // Example: a height of 2000 with 3000px of scaled content returns 2000; with 1200px of
        // content it returns 1200, so the view never grows past its content.
        final int totalHeight = Math.min(height, getContentHeight());
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            // Only the params object changes here and no layout is requested for this view, so the
            // new height takes effect on the next layout pass.
            lp.height = totalHeight;
        }
        if (mWebView != null) {
            lp = mWebView.getLayoutParams();
            if(lp!=null){
                lp.height = Math.min(height, getWebContentHeight());
            }
            // forceLayout requests layout on the web view only.
            if (forceLayout)
                mWebView.requestLayout();
        }
        return totalHeight;
    }

    public void loadComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Shows the web container, hides both loading indicators, then applies the skinned mask
        // background; the failure panel is left as it is.
        mWebViewLayout.setVisibility(View.VISIBLE);
        mLoadingIcon.setVisibility(View.GONE);
        mProgressBarSimulator.finish();
        rssLoadingLayout.setVisibility(View.GONE);
        SkinHelper.setViewBackgroundRes(mMask, AttrRes2.webViewMaskBackground);
    }

    public void loadErrorLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        ifHasError = true;
        mLoadingIcon.setVisibility(View.GONE);
        mProgressBarSimulator.finish();
        rssLoadingLayout.setVisibility(View.GONE);
        mFailLayout.setVisibility(View.VISIBLE);
    }

    public void loading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Clears the error flag and hides the failure panel before showing the chosen loading
        // indicator.
        ifHasError = false;
        mFailLayout.setVisibility(View.GONE);
        // In this branch the progress animation is not restarted, so rssLoadingLayout is the only
        // loading signal.
        if (isWeixinArticle) {
            mLoadingIcon.setVisibility(View.GONE);
            rssLoadingLayout.setVisibility(View.VISIBLE);
        } else {
            mProgressBarSimulator.start();
            rssLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean scrollContentBy(int dx, int dy, @NonNull int[] consumed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14,
                    new Object[]{this, Integer.valueOf(dx), Integer.valueOf(dy), consumed});
        }
        // With no web view it moves nothing and returns true, the edge value.
        if (mWebView == null)
            return true;
        // Example: 3000px of scaled content in a 1000px web view gives webMaxScroll 2000; if this
        // frame is also 1000px tall, wholeMaxScroll is 2000 as well.
        int webMaxScroll = getWebMaxScroll();
        // Clamped at 0, so dragging up past the top never gives a negative offset.
        int contentScrolly = Math.max(0, getScrollContentTop() + dy);
        int wholeMaxScroll = Math.max(0, getContentHeight() - getHeight());
        // The whole offset fits inside the web view, so the frame is reset to 0, and true is
        // returned only at the very top.
        if (contentScrolly <= webMaxScroll) {
            mWebView.scrollTo(dx, contentScrolly);
            scrollTo(0, 0);
            return contentScrolly == 0;
        } else if (contentScrolly <= wholeMaxScroll) {
            mWebView.scrollTo(dx, webMaxScroll);
            scrollTo(dx, contentScrolly - webMaxScroll);
            return contentScrolly == wholeMaxScroll;
        } else {
            // Past both limits: both views stay at their maximum and consumed[0] receives the
            // excess. For example, a current offset of 1900 plus dy 300, with both maxima at 2000,
            // stores 200.
            mWebView.scrollTo(dx, webMaxScroll);
            scrollTo(dx, wholeMaxScroll - webMaxScroll);
            consumed[0] = contentScrolly - wholeMaxScroll;
            return true;
        }
    }

    public void setIsWeixinArticle(boolean isWeixinArticle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, isWeixinArticle);
            return;
        }
        this.isWeixinArticle = isWeixinArticle;
    }

    public void setRetryListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, onClickListener);
            return;
        }
        mFailLayout.setOnClickListener(onClickListener);
    }

    @Override
    public void setScrollBarVisibility(boolean vertical) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, vertical);
            return;
        }
        if (mWebView != null) {
            mWebView.setVerticalScrollBarEnabled(vertical);
        }
    }

    @Override
    public void onBindNestedOperator(NestedHeaderScrollView.NestedOperator nestedOperator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, nestedOperator);
        }
    }

    private int getWebContentHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 21);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 21, this);
        }
        if (mWebView == null)
            return getHeight();
        // getContentHeightEx is tried first, and a 0 result falls back to
        // WebView.getContentHeight. The value is then multiplied by the web view's scale, so 1500
        // at scale 2.0 gives 3000 pixels.
        int height = mWebView.getContentHeightEx();
        if (height == 0) {
            height = mWebView.getContentHeight();
        }
        return (int) (height * mWebView.getScale());
    }

    private int getWebMaxScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14364, (short) 22);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 22, this);
        }
        if (mWebView == null)
            return 0;
        // Never negative: content shorter than the web view gives 0, which leaves all scrolling to
        // the frame.
        return Math.max(0, getWebContentHeight() - mWebView.getHeight());
    }
}
