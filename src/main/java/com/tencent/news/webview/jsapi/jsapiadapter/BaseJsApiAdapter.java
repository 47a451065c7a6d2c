/*
 * Default adapter behind the web page JS API: it holds the hosting activity, the web view bridge
 * and the share dialog, and gives each IJsApiAdapter call a fallback. Every method first asks
 * PatchRedirectCenter for a redirector under class id 22785 and its own method id, and when one is
 * returned the call is handed to it and the local body is skipped. Apart from the constructor and
 * the two setters, only the gesture and share-channel fallbacks touch the stored fields, and
 * setShareBtnVisibility goes to ShareButtonUtils. The other fallbacks do nothing or return a fixed
 * value, and subclasses override them for specific activities.
 */
package com.tencent.news.webview.jsapi.jsapiadapter;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.webview.api.WebViewBridge;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class BaseJsApiAdapter implements IJsApiAdapter {
    /**
     * Hosting activity given to the constructor; subclasses cast it to their own activity type,
     * and the gesture methods act on it only when it implements SlidingControl.
     */
    public Activity mContext;
    /**
     * 分享弹框.
     */
    public ShareDialog mShareDialog;
    /**
     * Bridge to the hosting web view, stored by setWebView and null until then;
     * WebDetailJsApiAdapter reads it when laying out page content.
     */
    public WebViewBridge mWebViewBridge;

    public BaseJsApiAdapter(Activity context) {
        // Method ids 1 to 16 under class id 22785 each map to one member here; a non-null
        // redirector replaces the assignment below, so mContext stays unset in that case.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22785, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.mContext = context;
    }

    @Override
    public void setTagSecondTitle(JSONObject jsonRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22785, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, jsonRequest);
        }
    }

    @Override
    public boolean getGestureQuit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22785, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Reports the activity's slide-disabled flag; a host that does not implement
        // SlidingControl yields false.
        boolean z = false;
        if (this.mContext instanceof SlidingControl) {
            z = ((SlidingControl) this.mContext).isSlideDisable();
        }
        return z;
    }

    @Override
    public void setGestureQuit(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22785, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, enable);
            return;
        }
        // The flag goes straight to disableSlide unchanged; hosts that are not SlidingControl
        // ignore the call.
        if (this.mContext instanceof SlidingControl) {
            ((SlidingControl) this.mContext).disableSlide(enable);
        }
    }

    @Override
    public void setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22785, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, title);
        }
    }

    @Override
    public void setLeftScrollEnable(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22785, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, enable);
        }
    }

    @Override
    public void setShareBtnVisibility(boolean isVisibility) {
        // Handled by ShareButtonUtils rather than locally, with this adapter passed as the target.
        ShareButtonUtils.setShareBtnVisibility(this, isVisibility);
    }

    @Override
    public void changeRightBtn(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22785, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, text);
        }
    }

    @Override
    public void deleteShareItems(String channel_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22785, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, channel_id);
            return;
        }
        List<String> channels;
        // A null or empty string leaves the dialog unchanged. For "a,b" the dialog gets the list
        // [a, b]; for "," the split yields no elements, so the emptiness check returns early.
        if (channel_id != null && channel_id.length() != 0) {
            channels = Arrays.asList(channel_id.split(","));
            if (CollectionUtils.isEmpty(channels)) {
                return;
            }
            // Needs setShareDialog to have been called first; the list from Arrays.asList is
            // fixed-size and backed by the split array.
            mShareDialog.setChannelList(channels);
        }
    }

    @Override
    public PropertiesSafeWrapper getCustomBossKV() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22785, (short) 9);
        if (redirector != null) {
            return (PropertiesSafeWrapper) redirector.redirect((short) 9, this);
        }
        // The default has no custom key-values, so callers get null rather than an empty wrapper.
        return null;
    }

    @Override
    public void enableShowBigImg(int enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22785, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, enable);
        }
    }

    @Override
    public boolean isEnableShowBigImg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22785, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        // Big images are allowed by default; the item and detail adapters ask their activity
        // instead.
        return true;
    }

    @Override
    public void setWebViewContentHeight(String height, int collapsePos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22785, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, height, collapsePos);
        }
    }

    @Override
    public boolean setBottomBarVisibility(boolean bVisible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22785, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this, bVisible);
        }
        // Returns false without changing anything when no redirector handles the call.
        return false;
    }

    @Override
    public void setStatusBarColor(int uiStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22785, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, uiStyle);
        }
    }

    /**
     * Must be called before code that reads mWebViewBridge, such as the content-height task in
     * WebDetailJsApiAdapter.
     */
    public void setWebView(WebViewBridge webViewBridge) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22785, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, webViewBridge);
            return;
        }
        mWebViewBridge = webViewBridge;
    }

    /**
     * Must be set before deleteShareItems receives a non-empty channel string, since that fallback
     * calls into mShareDialog.
     */
    public void setShareDialog(ShareDialog dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22785, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dialog);
            return;
        }
        mShareDialog = dialog;
    }

}
