/*
 * Produces the HTML shell used to preload a news article: an empty content div, a stylesheet
 * chosen by the current theme, an async news.js script and inline script globals with fixed
 * starting values. The theme is read on every call, so the template follows the night-mode setting
 * at the moment it is built.
 */
package com.tencent.news.webview.preload;

import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class NewsPreloadHtml {
    private static final String NEWS_JS = "js/news.js";

    public static String getPreloadHtmlTpl() {
        boolean nightMode = ThemeSettingsHelper.getInstance().isNightMode();

        // Both paths start with "./" so they resolve against whatever base URL the page is loaded
        // with; night mode selects css/night_newscont.css.
        String NEWSCONTENT_CSS_URL = "./" + (nightMode ? "css/night_newscont.css" : "css/newscont.css");
        // The query string is appended after the theme choice, giving
        // ./css/newscont.css?news_update_css=true in day mode.
        NEWSCONTENT_CSS_URL = NEWSCONTENT_CSS_URL + "?news_update_css=true";
        // Everything but the stylesheet link is fixed text: the content div is empty and the
        // inline script only declares globals with constant values, so two calls in the same theme
        // return identical strings.
        String page = "<html><head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n" +
                "<meta content=\"telephone=no\" name=\"format-detection\">\n" +
                "<meta name=\"format-detection\" content=\"email=no\">\n" +
                "<meta name=\"x5-pagetype\" content=\"webapp\">\n" +
                "<title>网页标题</title>\n" +
                "<link href=\"" + NEWSCONTENT_CSS_URL + "\" type=\"text/css\" rel=\"stylesheet\">\n" +
                "<style type=\"text/css\">.text, p {text-align:justify;}</style>\n" +
                "</head><body data-webview-width=\"1080\" data-webview-height=\"1635\" style=\"font-size:16px\" class=\"font1\">\n" +
                "<div id=\"content\" class=\"main\">\n" +
                "</div>\n" +
                "<script type=\"text/javascript\" async=\"\" src=\"./" + NEWS_JS + "\"></script><script language=\"JavaScript\" type=\"text/javascript\">\n" +
                "var isTextMode = '0';\n" +
                "var isDefaultTheme = '1';\n" +
                "var isWifi = '1';\n" +
                "var currentNewsId = 'NEW2017031701683100';\n" +
                "var preLoadImageCount = '0';\n" +
                "var preLoadImageLoadedCount = 0;\n" +
                "var isScriptLoaded = false;\n" +
                "</script>\n" +
                "</body></html>";
        return page;
    }
}
