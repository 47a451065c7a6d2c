/*
 * Extends the page share object with the item id, publish time and media name and icon for a
 * reading-list share. super stores the title, description, page URL and icons before the
 * redirector check, so a redirect only skips the four fields set here. publishTime is boxed to
 * Long for the redirector.
 */
package com.tencent.news.share.content;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * @description: 微信阅读列表页面分享内容
 */
public class WXReadListPageShareObj extends PageShareObj {

    public String itemId;
    public long publishTime;
    public String mediaName;
    public String mediaIconUrl;

    public WXReadListPageShareObj(String itemId,
                                  String title, String description, String webPageUrl,
                                  long publishTime, String[] iconUrls,
                                  String mediaName, String mediaIconUrl) {
        super(title, description, webPageUrl, iconUrls);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35307, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemId, title, description, webPageUrl, Long.valueOf(publishTime),
                    iconUrls, mediaName, mediaIconUrl);
            return;
        }
        this.itemId = itemId;
        this.publishTime = publishTime;
        this.mediaName = mediaName;
        this.mediaIconUrl = mediaIconUrl;
    }
}
