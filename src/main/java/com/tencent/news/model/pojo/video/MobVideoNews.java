/*
 * Serializable video-news record made of public fields, including a list of VideoInfo entries.
 * getFakeCopy builds a partial duplicate with a marked title, and toString prints a subset of the
 * fields, showing nulls as empty. Both methods, like the constructor, defer to a patch redirector
 * when one is returned.
 */
package com.tencent.news.model.pojo.video;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.VideoInfo;

import java.io.Serializable;
import java.util.List;

public class MobVideoNews implements Serializable {
    public static final long serialVersionUID = -6702013555449115259L;
    public String atype;
    public String chlid;
    public String cid;
    public String id;
    public String imageurl;
    public String imageurl_small;
    public String longtitle;
    public String src;
    public String title;
    /**
     * Stored separately from videolist; no code here keeps video_num equal to the size of
     * videolist.
     */
    public int video_num;
    public List<VideoInfo> videolist;

    public MobVideoNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36110, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public MobVideoNews getFakeCopy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36110, (short) 3);
        if (redirector != null) {
            return (MobVideoNews) redirector.redirect((short) 3, this);
        }
        // Only six fields are copied; in the result, chlid, longtitle, src and videolist stay null
        // and video_num stays 0.
        MobVideoNews mobVideoNews = new MobVideoNews();
        mobVideoNews.id = this.id;
        // String concatenation turns a null title into "null__" and a title of "abc" into "abc__".
        // The copy's title is always two characters longer, so it never equals the source's title.
        mobVideoNews.title = this.title + "__";
        mobVideoNews.cid = this.cid;
        mobVideoNews.imageurl = this.imageurl;
        mobVideoNews.atype = this.atype;
        mobVideoNews.imageurl_small = this.imageurl_small;
        return mobVideoNews;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36110, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Prints only id, atype, title, cid, chlid and video_num. For id "7", video_num 0 and all
        // other fields null, the result is MobVideoNews{id='7', atype='', title='', cid='',
        // chlid='', video_num=0}.
        StringBuilder sb = new StringBuilder();
        sb.append("MobVideoNews{id='");
        String id = this.id;
        if (id == null) {
            id = "";
        }
        sb.append(id);
        sb.append('\'');
        sb.append(", atype='");
        String atype = this.atype;
        if (atype == null) {
            atype = "";
        }
        sb.append(atype);
        sb.append('\'');
        sb.append(", title='");
        String title = this.title;
        if (title == null) {
            title = "";
        }
        sb.append(title);
        sb.append('\'');
        sb.append(", cid='");
        String cid = this.cid;
        if (cid == null) {
            cid = "";
        }
        sb.append(cid);
        sb.append('\'');
        sb.append(", chlid='");
        String chlid = this.chlid;
        if (chlid == null) {
            chlid = "";
        }
        sb.append(chlid);
        sb.append('\'');
        sb.append(", video_num=");
        sb.append(this.video_num);
        sb.append('}');
        return sb.toString();
    }
}
