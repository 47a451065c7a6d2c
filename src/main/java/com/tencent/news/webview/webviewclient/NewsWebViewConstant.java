/*
 * Holds the string constants used by the news web view: scheme markers, style-sheet and script
 * addresses, and file-type flags. The final fields are fixed at compile time. The non-final ones
 * are filled by the static initializer when the class loads, so readers see them only after that
 * block has run.
 */
package com.tencent.news.webview.webviewclient;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class NewsWebViewConstant {
    /**
     * Not final, so that the static block, or a redirector standing in for it, can assign it when
     * the class loads.
     */
    public static String GET_CSS_SCHEME;
    public static String GET_ASSET_IMAGE_SCHEME;
    public static String GET_IMAGE_SCHEME;

    public static String GET_JS_SCHEME;

    public static String NEWS_CSS;
    public static String FONT_CSS;

    public static final String INTERNAL_GOTO_URL = "https://api.app.example/getContent";

    public static String WX_RESET_IMAGE;
    public static String WX_RESET_CSS;
    public static String WX_RESET_JS;
    public static String WX_DARKMODE_JS;

    public static String MOB_CSS_FLAG;
    public static String FONT_FLAG;

    public static final String ARTICLE_SPONSOR_AD = "https://ad.app.example/getSponsorAd";

    public static final String FONT_CSS_ID = "news_css_font_link";

    static {
        // Hot-patch hook: when a redirector is registered it takes over the initialisation.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(21157, (short) 2);
        // When a redirector is found, the literal assignments below are skipped, and each
        // non-final field stays null unless the redirector sets it.
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2);
        } else {
            GET_CSS_SCHEME = "news_update_css";
            GET_ASSET_IMAGE_SCHEME = "https://static.app.example";
            GET_IMAGE_SCHEME = "get_image_scheme_id";
            GET_JS_SCHEME = "/js/news.js";
            NEWS_CSS = "https://static.app.example/css/newscont.css?news_update_css=true";
            FONT_CSS = "https://static.app.example/css/font.css/";
            WX_RESET_IMAGE = "https://cdn.app.example/res/images";
            WX_RESET_CSS = "https://cdn.app.example/res/test/news_reset.css";
            WX_RESET_JS = "https://cdn.app.example/res/test/news_reset.js";
            WX_DARKMODE_JS = "https://cdn.app.example/res/test/darkmode.min.js";
            MOB_CSS_FLAG = ".css";
            FONT_FLAG = "fontRes";
        }
    }

    public NewsWebViewConstant() {
        // The constructor does nothing beyond offering itself to the redirector, since all members
        // are static.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(21157, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
        }
    }
}
