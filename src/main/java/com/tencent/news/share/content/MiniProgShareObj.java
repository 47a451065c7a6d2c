/*
 * Holds the text, the page URL, the mini program URL and the encoded thumbnail bytes for a mini
 * program share, as MiniProgShareCreator assembles them. When PatchRedirectCenter returns a
 * redirector, it takes the constructor arguments and the constructor returns with every field at
 * its default.
 */
package com.tencent.news.share.content;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * @description: 微信小程序分享对象
 */
public class MiniProgShareObj extends ShareContentObj {

    private static final long serialVersionUID = -468607566646370296L;

    public String title;
    public String description;
    public String webPageUrl;
    public String miniProgUrl;
    public byte[] imageData;
    public int miniprogramType;

    public MiniProgShareObj(String title, String description, String webPageUrl, String miniProgUrl, byte[] imageData){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28885, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, title, description, webPageUrl, miniProgUrl, imageData);
            return;
        }
        // On the normal path the type is always reset to 0, and MiniProgShareCreator writes 0
        // again after construction.
        miniprogramType = 0;
        this.title = title;
        this.description = description;
        this.webPageUrl = webPageUrl;
        this.miniProgUrl = miniProgUrl;
        this.imageData = imageData;
    }
}
