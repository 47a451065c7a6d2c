/*
 * Adapts the JS API to CustomWebBrowserForItemActivity: each override casts the stored activity to
 * that type and forwards title, right button, share channels, big-image switch, status bar style
 * and share button visibility to it. As in the base class, each method first checks for a
 * redirector under class id 9846 and returns early when one exists. Methods not overridden here
 * keep the base behaviour.
 */
package com.tencent.news.webview.jsapi.jsapiadapter;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.webview.CustomWebBrowserForItemActivity;

public class CustomWebBrowserForItemJsApiAdapter extends BaseJsApiAdapter {

    public CustomWebBrowserForItemJsApiAdapter(CustomWebBrowserForItemActivity context) {
        super(context);
        // super has already stored context in mContext unless its own redirector took over, and
        // the casts in the overrides rely on this constructor's parameter type.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9846, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9846, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, title);
            return;
        }
        // Null titles are dropped, so the activity keeps its current title.
        if (title != null) {
            ((CustomWebBrowserForItemActivity) mContext).setTitleFromJsApi(title);
        }
    }

    @Override
    public void changeRightBtn(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9846, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, text);
            return;
        }
        if (mContext != null) {
            ((CustomWebBrowserForItemActivity) mContext).changeRightBtnByJsApi(text);
        }
    }

    @Override
    public void deleteShareItems(String channel_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9846, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, channel_id);
            return;
        }
        // Unlike the base fallback, the raw comma-separated string goes to the activity unsplit,
        // and mShareDialog is not used.
        if (mContext != null) {
            ((CustomWebBrowserForItemActivity) mContext).changeShareToRefresh(channel_id);
        }
    }

    @Override
    public void enableShowBigImg(int enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9846, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, enable);
            return;
        }
        // Only exactly 1 enables big images; 0, 2 or -1 all disable them.
        if (1 == enable) {
            ((CustomWebBrowserForItemActivity) mContext).setEnableShowBigImg(true);
        } else {
            ((CustomWebBrowserForItemActivity) mContext).setEnableShowBigImg(false);
        }
    }

    @Override
    public boolean isEnableShowBigImg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9846, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // Reads the activity's own flag, so the value last set by enableShowBigImg is returned.
        return ((CustomWebBrowserForItemActivity) mContext).isEnableShowBigImg();
    }

    @Override
    public void setStatusBarColor(int uiStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9846, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, uiStyle);
            return;
        }
        if (mContext instanceof CustomWebBrowserForItemActivity) {
            // 0:黑色，1:白色
            ((CustomWebBrowserForItemActivity) mContext).mIsStatusBarLightMode = uiStyle == 0;
            if (ImmersiveHelper.isImmersiveActivity(mContext)) {
                // The style flag is stored first, then the immersive status bar is reapplied so it
                // takes effect; non-immersive activities only keep the flag. Example: uiStyle 0
                // sets light mode to true, and 1 or any other value sets it to false.
                ImmersiveHelper.setImmersiveStatusBar((ImmersiveHelper.ImmersiveHost) mContext);
            }
        }
    }

    @Override
    public void setShareBtnVisibility(boolean isVisibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9846, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, isVisibility);
            return;
        }
        // Forwarded to the activity instead of going through ShareButtonUtils as the base class
        // does.
        if (mContext instanceof CustomWebBrowserForItemActivity) {
            ((CustomWebBrowserForItemActivity) mContext).setShareBtnVisibility(isVisibility);
        }
    }

}
