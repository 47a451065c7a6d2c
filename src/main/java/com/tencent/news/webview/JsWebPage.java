/*
 * Builds calls into a page's JavaScript webPageManager object and runs them in a web view.
 * themeChanged, focusDateUpdated, pageOnHide and pageOnShow return call expressions. callWebPageJs
 * wraps such an expression in a javascript: URL that first checks that window.webPageManager
 * exists, then loads it into either an Android WebView or a com.tencent.smtt.sdk.WebView.
 */
package com.tencent.news.webview;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.text.StringUtil;

public class JsWebPage {
    private static final String TAG = "JsWebPage";

    public JsWebPage() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21024, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Does nothing for a null view, an empty expression or a view of any other type. Example:
     * callWebPageJs(view, pageOnShow()) loads a URL that calls webPageManager.pageOnShow() only
     * when window.webPageManager is defined, so on a page without it nothing runs.
     */
    public static void callWebPageJs(View view, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21024, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) view, (Object) str);
        } else {
            if (view == null || StringUtil.isEmpty(str)) {
                return;
            }
            String generateJsCode = generateJsCode(str);
            if (view instanceof WebView) {
                ((WebView) view).loadUrl(generateJsCode);
            } else if (view instanceof com.tencent.smtt.sdk.WebView) {
                ((com.tencent.smtt.sdk.WebView) view).loadUrl(generateJsCode);
            }
        }
    }

    @NonNull
    private static String generateJsCode(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21024, (short) 7);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 7, (Object) str);
        }
        // The expression is appended after "webPageManager." as it is, so it must already be a
        // complete call such as pageOnShow().
        return "javascript:if (window.webPageManager) {\nwebPageManager." + str + ";\n};";
    }

    public static String themeChanged() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21024, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2);
        }
        // Sends "night" when night mode is on and "default" when it is off.
        return "themeChanged('" + (SkinHelper.isNightMode() ? "night" : "default") + "')";
    }

    public static String focusDateUpdated() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21024, (short) 5);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 5);
        }
        return "focusDateUpdated()";
    }

    public static String pageOnHide() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21024, (short) 4);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 4);
        }
        return "pageOnHide()";
    }

    public static String pageOnShow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21024, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3);
        }
        return "pageOnShow()";
    }
}
