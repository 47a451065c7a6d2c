/*
 * Holds the title, description, page URL and icon URLs of a shared web page, and is the base for
 * the video and reading-list page objects. The constructor sets these four fields unless a
 * redirector from PatchRedirectCenter takes the call.
 */
package com.tencent.news.share.content;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * @description: 页面分享内容
 */
public class PageShareObj extends ShareContentObj {

    private static final long serialVersionUID = 1596679046374440328L;

    public String title;
    public String description;
    public String[] iconUrls;

    public String webPageUrl;
    /**
     * The constructor never sets this field, so it stays 0 until a caller assigns it.
     */
    public int defaultIconResId;

    public PageShareObj(String title, String description, String webPageUrl, String[] iconUrls) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35302, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, title, description, webPageUrl, iconUrls);
            return;
        }
        this.title = title;
        this.description = description;
        this.webPageUrl = webPageUrl;
        this.iconUrls = iconUrls;
    }
}
