package com.tencent.smtt.sdk;

/*
 * Stand-in for the X5 (TBS) web SDK (outside code): no X5 core is loaded here, the pages run in the
 * system WebView.
 */
public class CookieManager {

    private static final CookieManager INSTANCE = new CookieManager();

    private CookieManager() {
    }

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    private static android.webkit.CookieManager system() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        system().setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        system().setCookie(url, value);
    }

    public void setCookie(String url, String value, ValueCallback<Boolean> callback) {
        system().setCookie(url, value, callback);
    }

    public String getCookie(String url) {
        return system().getCookie(url);
    }

    public void removeAllCookie() {
        system().removeAllCookies(null);
    }

    /** The system store drops expired cookies by itself; what is left is written out. */
    public void removeExpiredCookie() {
        system().flush();
    }

    public void flush() {
        system().flush();
    }
}
