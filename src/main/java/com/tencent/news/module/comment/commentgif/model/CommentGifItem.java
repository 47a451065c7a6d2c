/*
 * One GIF result: an id and four CommentGif renditions (200, 160, 60 and the original). It also
 * has two client-side fields, clientTag, whose named values are 1, 2 and 3, and the flag
 * isSearchIcon. The constructor sets id to "" and clientTag to 0, which none of the named
 * constants uses, and leaves every rendition null.
 */
package com.tencent.news.module.comment.commentgif.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class CommentGifItem implements Serializable {

    private static final long serialVersionUID = 4110837464025765L;

    public String id;
    public CommentGif img200;
    public CommentGif img160;
    public CommentGif img60;
    public CommentGif imgOrig;
    public int clientTag;
    public boolean isSearchIcon;

    public static final int TAG_COMMENT = 1;
    public static final int TAG_WEIBO = 2;
    public static final int TAG_RELATE = 3;

    public CommentGifItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36131, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        id = "";
        clientTag = 0;
    }
}
