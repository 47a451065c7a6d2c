/*
 * Holds six int switches that turn off detail-page features such as ads, emoticon comments,
 * favorites, related content and share pull, all starting at 0.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * 详情页各功能的关闭开关
 */
public class SimpleNewsDetailSafeCntl implements Serializable {
    private static final long serialVersionUID = -5630339063469416307L;
    public int close_all_ad;
    public int close_all_emoticon_comment;
    public int close_all_favorite;
    public int close_all_rel;
    public int close_relate_thing;
    public int close_share_pull;

    public SimpleNewsDetailSafeCntl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35867, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
            return;
        }
        // These explicit zeros match Java's defaults, so a redirected construction that returns
        // early still leaves every switch at 0.
        this.close_all_ad = 0;
        this.close_all_emoticon_comment = 0;
        this.close_all_favorite = 0;
        this.close_all_rel = 0;
        this.close_relate_thing = 0;
        this.close_share_pull = 0;
    }
}
