/*
 * Holds the text, title, description, page URL and local image path for one share target. The
 * constructor takes title before text, unlike the field order. When PatchRedirectCenter returns a
 * redirector, it receives the arguments and every field stays null.
 */
package com.tencent.news.share.content;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * @description: 微博分享内容
 */
public class WeiboShareObj extends ShareContentObj {
    private static final long serialVersionUID = -1312086631845894747L;

    // 文字
    public String text;

    // 标题
    public String title;

    public String description;

    public String webPageUrl;

    public String imgPath;

    public WeiboShareObj(String title, String text, String description, String webPageUrl, String imgPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35308, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, title, text, description, webPageUrl, imgPath);
            return;
        }
        this.title = title;
        this.description = description;
        this.webPageUrl = webPageUrl;
        this.imgPath = imgPath;
        this.text = text;
    }
}
