/*
 * Holds integer switches for ad placements, set to defaults in the constructor, plus a channel-id
 * list that cancelStandard tests for membership. The constructor and cancelStandard both first
 * look up a PatchRedirectCenter redirector and, when one exists, take its outcome instead of
 * running the local code.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.List;

public class AdSwitchConfig implements Serializable {
    private static final long serialVersionUID = -5116642493091753431L;
    public int ad_complaints_debug_server;
    /**
     * Not set by the constructor, so it stays null until filled elsewhere; cancelStandard treats
     * null as no match.
     */
    private List<String> cancel_standard_chlid_list;
    public int on_album_recommend_video_pre;
    public int on_all;
    public int on_brief_page;
    public int on_chlid_open_other_app;
    public int on_comment;
    public int on_content_all;
    public int on_content_msg_big_pic;
    public int on_content_msg_three_pic;
    public int on_content_related_news_ad;
    public int on_content_video_pre;
    public int on_group_pic;
    public int on_group_pic_recommend_ad;
    public int on_list_big_video_pre;
    public int on_nonstandard_all;
    public int on_special_article;
    public int on_special_video_content_all;
    public int on_special_video_content_pre;
    public int on_standard_splash;
    public int on_tv_long_video;
    public int on_video_chlid_pre;
    public int on_video_content_all;
    public int on_video_content_pre;
    public int on_video_pre;
    public int on_zhibo_pre;

    public AdSwitchConfig() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35209, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        // Flags default to 1 except on_content_msg_big_pic, on_content_msg_three_pic,
        // on_list_big_video_pre, on_album_recommend_video_pre, ad_complaints_debug_server,
        // on_special_article, on_tv_long_video and on_brief_page, which default to 0. A redirector
        // skips all of these assignments and leaves every field at Java's default of 0.
        this.on_all = 1;
        this.on_nonstandard_all = 1;
        this.on_content_all = 1;
        this.on_video_content_all = 1;
        this.on_special_video_content_all = 1;
        this.on_video_pre = 1;
        this.on_video_chlid_pre = 1;
        this.on_video_content_pre = 1;
        this.on_special_video_content_pre = 1;
        this.on_zhibo_pre = 1;
        this.on_group_pic = 1;
        this.on_chlid_open_other_app = 1;
        this.on_comment = 1;
        this.on_content_video_pre = 1;
        this.on_content_msg_big_pic = 0;
        this.on_content_msg_three_pic = 0;
        this.on_content_related_news_ad = 1;
        this.on_list_big_video_pre = 0;
        this.on_album_recommend_video_pre = 0;
        this.ad_complaints_debug_server = 0;
        this.on_standard_splash = 1;
        this.on_group_pic_recommend_ad = 1;
        this.on_special_article = 0;
        this.on_tv_long_video = 0;
        this.on_brief_page = 0;
    }

    /**
     * Returns true only when StringUtil.isEmpty does not report the channel id as empty and the id
     * appears in cancel_standard_chlid_list. For example, with the list holding "news" and
     * "video", the id "video" gives true, while "sport" or a null list gives false.
     */
    public boolean cancelStandard(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35209, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this, (Object) str)).booleanValue();
        }
        if (!StringUtil.isEmpty(str)) {
            List<String> list = this.cancel_standard_chlid_list;
            if (list != null && list.size() > 0 && this.cancel_standard_chlid_list.contains(str)) {
                return true;
            }
        }
        return false;
    }
}
