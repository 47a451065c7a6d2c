/*
 * Adapts the JS API to WebDetailActivity, forwarding title, left-scroll, right button and
 * big-image calls to that activity after a redirector check under class id 9848. Page content
 * height is handled later: setWebViewContentHeight posts a task to the TaskBridge dispatcher, and
 * that task, whose hooks use class id 9847, updates the NewsWebView behind mWebViewBridge and then
 * asks the activity to readjust. mWebViewBridge must be set through setWebView before the task
 * runs, otherwise the web view does not receive the height.
 */
package com.tencent.news.webview.jsapi.jsapiadapter;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.webview.NewsWebView;
import com.tencent.news.webview.WebDetailActivity;
import com.tencent.news.webview.api.WebViewBridge;

/**
 * WebDetailActivity的JsapiAdapter.
 */
public class WebDetailJsApiAdapter extends BaseJsApiAdapter {

    public WebDetailJsApiAdapter(WebDetailActivity context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9848, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9848, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, title);
            return;
        }
        // A null title is ignored and the activity keeps its current one.
        if (title != null) {
            ((WebDetailActivity) mContext).changeWebBrowserTitle(title);
        }
    }

    @Override
    public void setLeftScrollEnable(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9848, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, enable);
            return;
        }
        ((WebDetailActivity) mContext).setLeftScrollEnable(enable);
    }

    @Override
    public void changeRightBtn(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9848, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, text);
            return;
        }
        ((WebDetailActivity) mContext).changeRightBtn(text);
    }

    @Override
    public void enableShowBigImg(int enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9848, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, enable);
            return;
        }
        // Only the value 1 turns big images on; any other number turns them off.
        if (1 == enable) {
            ((WebDetailActivity) mContext).setEnableShowBigImg(true);
        } else {
            ((WebDetailActivity) mContext).setEnableShowBigImg(false);
        }
    }

    @Override
    public boolean isEnableShowBigImg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9848, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return ((WebDetailActivity) mContext).isEnableShowBigImg();
    }

    @Override
    public void setWebViewContentHeight(final String height, final int collapsePos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9848, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, height, collapsePos);
            return;
        }
        // The work is posted rather than done inline; height and collapsePos are captured as
        // finals, while mContext and mWebViewBridge are read when the task runs.
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                // The task's instance initializer passes the task, the outer adapter and the
                // captured arguments, with collapsePos boxed, to the hook for class id 9847.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9847, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1,
                            new Object[]{this, WebDetailJsApiAdapter.this, height, Integer.valueOf(collapsePos)});
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(9847, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                // A host that is not a WebDetailActivity makes the task do nothing.
                if (mContext != null && mContext instanceof WebDetailActivity) {
                    // If the bridge is unset or its view is not a NewsWebView, the height and
                    // collapse position are skipped, but the activity's adjustWebViewContentHeight
                    // call below still runs.
                    if (mWebViewBridge != null && mWebViewBridge instanceof WebViewBridge) {
                        View view = mWebViewBridge.getWebView();
                        if (view instanceof NewsWebView) {
                            NewsWebView wv = (NewsWebView) view;
                            // The height string is parsed with 0 given as the default; for example
                            // "480" sets a content height of 480.
                            wv.setContentHeightEx(StringUtil.parseIntSafe(height, 0));
                            wv.setCollapsePos(collapsePos);
                        }
                    }
                    ((WebDetailActivity) mContext).adjustWebViewContentHeight();
                }
            }
        });
    }
}
