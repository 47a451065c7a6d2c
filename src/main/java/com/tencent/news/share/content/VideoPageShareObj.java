/*
 * Page share object for the video module that adds no fields. super sets the title, description,
 * URL and icons first, and only then is this class's redirector consulted, so a redirect here
 * cannot undo the parent's assignments.
 */
package com.tencent.news.share.content;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * @description: 视频模块页面分享数据
 */
public class VideoPageShareObj extends PageShareObj {

    private static final long serialVersionUID = 4956362890748220325L;

    public VideoPageShareObj(String title, String description, String webPageUrl, String[] iconUrls) {
        super(title, description, webPageUrl, iconUrls);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35305, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, title, description, webPageUrl, iconUrls);
        }
    }
}
