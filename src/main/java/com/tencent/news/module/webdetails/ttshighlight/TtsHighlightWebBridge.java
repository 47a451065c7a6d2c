/*
 * Drives the highlight inside the article page by calling page JavaScript functions through
 * WebView.loadUrl with javascript: URLs. Each public method returns quietly when getWebView gives
 * null, and string arguments go through escapeJsString before being placed in a single-quoted
 * JavaScript literal. scrollToInvisibleText also logs the WebView's scroll and size values. A
 * redirector from PatchRedirectCenter takes over a call when present.
 */
package com.tencent.news.module.webdetails.ttshighlight;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.player.nativeplayer.proxy.utils.TtsTextSplitter;

public abstract class TtsHighlightWebBridge extends TtsHighlightControllerBase {
    public TtsHighlightWebBridge() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20391, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public void clearHighlight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20391, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        if (getWebView() == null) {
            return;
        }
        getWebView().loadUrl("javascript:clearTtsHighlight()");
    }

    public void scrollToText(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20391, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, text);
            return;
        }
        if (getWebView() == null) {
            return;
        }
        TtsTextSplitter.logDebug("TtsHighlightImpl", "scrollToTextBy：", text);
        getWebView().loadUrl("javascript:scrollToTextBy('" + escapeJsString(text) + "')");
    }

    /**
     * Only subText reaches the page; text is just written to the debug log, and that logging
     * happens before the WebView null check.
     */
    public void updateText(String subText, String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20391, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, subText, text);
            return;
        }
        TtsTextSplitter.logDebug("TtsHighlightImpl", "高亮文本：", subText, "text: ", text);
        if (getWebView() == null) {
            return;
        }
        getWebView().loadUrl("javascript:updateTtsText('" + escapeJsString(subText) + "')");
    }

    public void scrollToInvisibleText(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20391, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, text);
            return;
        }
        if (getWebView() == null) {
            return;
        }
        TtsTextSplitter.logDebug("TtsHighlightImpl", "tryScrollToInvisibleTextWhenSwitched：", text);
        // These values are read only for this log line; the script below receives just the escaped
        // text.
        TtsTextSplitter.logDebug("TtsHighlightImpl", "webViewScrollY ："
                + getWebView().getWebScrollY()
                + " getContentHeight: " + getWebView().getContentHeight()
                + "   getHeight: " + getWebView().getHeight()
                + " getMeasuredHeight:" + getWebView().getMeasuredHeight()
                + " getVisibleTitleHeight: " + getWebView().getVisibleTitleHeight()
        );
        getWebView().loadUrl("javascript:tryScrollToInvisibleTextWhenSwitched('" + escapeJsString(text) + "')");
    }

    // 转义文本，使其可安全放入 JavaScript 单引号字符串
    private static String escapeJsString(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added by later replacements are not
        // doubled again: it's becomes it\'s, whereas replacing the quote first would give it\\'s,
        // which closes the literal early. U+2028 and U+2029 end lines in older JavaScript string
        // literals, so they are written as escapes too.
        return text.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }
}
