/*
 * Base activity for web detail pages that keeps page state in step with a web view supplied by the
 * subclass through getWebViewBridge. Lifecycle callbacks (resume, pause, theme change) and focus
 * events become JavaScript page callbacks, but only when enableWebPageManagerCallback returns
 * true. canGoBackByWebView reads the back-forward history to decide whether back should navigate
 * inside the page, and the title bar is switched to match. Each method first asks
 * PatchRedirectCenter for a redirector; when one is returned, the call is handed to it and the
 * local body is skipped.
 */
package com.tencent.news.webview;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.CallSuper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.monitor.ReportSampler;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.ui.module.core.StayTimeExtDataSink;
import com.tencent.news.ui.my.focusfans.focus.event.FocusEvent;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.titlebar.WebDetailTitleBar;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.api.system.WebBackForwardListBridge;
import com.tencent.news.webview.api.system.WebHistoryItemBridge;
import com.tencent.news.webview.webchromeclient.BaseWebChromeClient;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class AsyncWebviewBaseActivity extends AbsDetailActivity implements StayTimeExtDataSink {
    /**
     * Public state read and written by subclasses and collaborators.
     */
    public int nCurrentPage;
    /**
     * URLs that canGoBackByWebView treats as redirect hops: if the first history entry is one of
     * them and the current index is 1, back does not stay inside the web view.
     */
    public ArrayList<String> mUrls302;
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    /**
     * Receives results for request code 10010 in onActivityResult; may be null, in which case
     * those results only reach super.
     */
    public BaseWebChromeClient.WebChromeActivityRequester mWebActivityRequester;
    public WebDetailTitleBar mTitleBar;
    /**
     * Not read in this class; slide state comes from disableSlide and isSlideDisable.
     */
    public boolean mSLideLeftQuitDisabled;

    public AsyncWebviewBaseActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        mUrls302 = new ArrayList<>();
        mSLideLeftQuitDisabled = false;
        // The stay-time map is created here, so putAllStayTimeExtData relies on construction
        // having run this body.
        mStayTimeExtData = new HashMap<String, String>();
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.addSlideInterceptor(this, caller);
    }


    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, caller);
    }

    @Override
    public boolean disableReplace() {
        // Replacement is disabled exactly when immersive mode is allowed for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 28);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 28, this, ev);
        }

        // The collector is told about the event twice: before dispatch (result false) and after,
        // with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, newConfig);
            return;
        }

        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    private boolean callSuperDispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void disableSlide(boolean disableSlide) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, disableSlide);
            return;
        }

        //强制设置 可以禁用
        super.disableSlide((disableSlide || ((mItem != null && "0".equals(mItem.getGesture())))) ? true : false);
    }

    public void setGestureQuit(boolean fresh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, fresh);
            return;
        }

        disableSlide(fresh);
    }

    public boolean getGestureQuit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return isSlideDisable();
    }


    @Override
    public boolean isSlideDisable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Same rule as disableSlide: true if the parent says disabled or the item's gesture is
        // "0".
        boolean isDisable = super.isSlideDisable() || (mItem != null && "0".equals(mItem.getGesture())) ? true : false;
        return isDisable;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }

        // Only this request code goes to the web requester; super is still called for every code.
        if (requestCode == 10010) {
            if (mWebActivityRequester != null) {
                mWebActivityRequester.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        //注册焦点关注数据更新事件
        registerFocusDataUpdateEvent();
    }

    @Override
    @CallSuper
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        super.onResume();
        // Resume and pause are mirrored to the page as show and hide callbacks, each sent only
        // when the callback gate is open.
        dispatchWebPageManagerCallback(JsWebPage.pageOnShow());
    }


    @Override
    @CallSuper
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        super.onPause();
        dispatchWebPageManagerCallback(JsWebPage.pageOnHide());

    }

    public void pauseVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
        }
    }

    /**
     * When a web view bridge exists, mTitleBar must already be set, because it is used without a
     * null check here.
     */
    public void setTitleBar4WebPage(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, title);
            return;
        }

        if (getWebViewBridge() != null) {
            if (canGoBackByWebView()) {
                mTitleBar.setBackableWebBrowserBar(title);
            } else {
                mTitleBar.setDefaultWebBrowserBar(title);
            }
        }
    }

    /**
     * Returns true only when back should step through web history instead of closing the page;
     * every failed check and every exception returns false.
     */
    public boolean canGoBackByWebView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }

        boolean ret = false;
        WebViewBridge mWebView = getWebViewBridge();
        // The local error page never counts as something to go back from.
        if (mWebView != null && mWebView.canGoBack()
                && !"file:///android_asset/error.html".equals(mWebView.getUrl())) {
            WebBackForwardListBridge backForwardList = mWebView.copyBackForwardList();

            // With one entry or none there is nothing to step back to.
            if (backForwardList == null || backForwardList.getSize() <= 1) {
                return ret;
            }

            try {
                WebHistoryItemBridge item0 = backForwardList.getItemAtIndex(0);
                //上一条
                WebHistoryItemBridge item1 = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1);
                // Example: history [R, P] with current index 1 and R listed in mUrls302, so going
                // back would only reload the redirect; return false.
                if (backForwardList.getCurrentIndex() == 1 && mUrls302 != null && item0 != null && mUrls302.contains(item0.getUrl())) {
                    return ret;
                }

                // Going back onto the error page is refused too.
                if (item1 != null && "file:///android_asset/error.html".equals(item1.getUrl())) {
                    return ret;
                }

                // Example: history [A, A] at index 1; the previous entry has the same URL as the
                // first, so with the switch on this returns false.
                if (enableFinishCompareHistoryItem(item0, item1)) {
                    return ret;
                }
                ret = true;
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
        return ret;
    }

    private boolean enableFinishCompareHistoryItem(WebHistoryItemBridge item0, WebHistoryItemBridge item1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, item0, item1);
        }
        // Compares the first entry with the previous one, not with the current one. The remote
        // switch defaults to true. Two empty URLs also count as the same.
        return item1 != null && item0 != null && RDConfig.getSwitch("enable_finish_with_same_url", true)
                && StringUtil.isSameOrBothEmpty(item0.getUrl(), item1.getUrl());
    }

    /**
     * May return null; every caller here checks for that before using the web view.
     */
    public abstract WebViewBridge getWebViewBridge();


    private void dispatchWebPageManagerCallback(String callBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, callBack);
            return;
        }
        // Gate for every JavaScript page callback in this class. With the default false from
        // enableWebPageManagerCallback, nothing is sent.
        if (enableWebPageManagerCallback() && getWebViewBridge() != null) {
            JsWebPage.callWebPageJs(getWebViewBridge().getWebView(), callBack);
        }
    }

    /**
     * Description: 支持详情页webView中关注刷新
     */
    public boolean enableWebPageManagerCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        // Subclasses override this to turn on page callbacks and focus updates.
        return false;
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        super.applyTheme();
        // The theme callback goes out after super.applyTheme, so the native side has already
        // switched when the page hears about it.
        dispatchWebPageManagerCallback(JsWebPage.themeChanged());
    }

    private void registerFocusDataUpdateEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        if (!enableWebPageManagerCallback()) {
            return;
        }
        // The subscription ends when the activity is destroyed, so no focus callback reaches a
        // destroyed page.
        RxBus.getDefault().toObservable(FocusEvent.class)
                .compose(this.<FocusEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(focusEvent -> dispatchWebPageManagerCallback(JsWebPage.focusDateUpdated()));
    }

    public String getmChlid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return mChlid;
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        super.onDestroy();
        if (mItem != null) {
            // Clears the timestamp that reportStartRender recorded under the same report id;
            // nothing happens if mItem is null.
            ReportSampler.getInstance().removeTimestamp(mItem.getReportId());
        }
    }

    public void reportStartRender() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        if (mItem != null) {
            // Keyed by the item's report id, so mItem should be set before this is called and not
            // swapped before onDestroy.
            ReportSampler.getInstance().recordTimestamp(mItem.getReportId());
        }
    }

    public void setmItem(Item mItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, mItem);
            return;
        }
        this.mItem = mItem;
    }

    /**
     * 设置标题栏为透明背景
     *
     * @param isTransparent 背景是不是透明的
     */
    public void setTitleBarStatus(boolean isTransparent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, isTransparent);
            return;
        }
        if (mTitleBar == null) {
            return;
        }
        // Only turns the bar transparent; passing false leaves it as it is.
        if (isTransparent) {
            mTitleBar.setTransparentTitleBar();
        }
    }

    public Map<String, String> getStayTimeExtDataMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 25);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 25, this);
        }
        // Returns the live map rather than a copy, so callers' changes show up in later reads.
        return mStayTimeExtData;
    }

    @Override
    public void putAllStayTimeExtData(Map<String, String> data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21019, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, data);
            return;
        }
        // Duplicate keys are overwritten by the new data. A null map throws, as HashMap.putAll
        // does on null.
        mStayTimeExtData.putAll(data);
    }

    /**
     * Holds extra key-value data for stay-time reporting, filled through putAllStayTimeExtData.
     */
    public Map<String, String> mStayTimeExtData;
}
