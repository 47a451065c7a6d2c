/*
 * Adds fields such as commentContent, commentNick, upnum, userlist and an unread flag to the
 * Comment model. The constructor sets unread to false only when no redirector is found. isHasPic
 * reports pictures from the inherited pic list.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentPicInfo;

import java.util.ArrayList;
import java.util.List;

public class Comment4Thumbup extends Comment {
    private static final long serialVersionUID = 6808646753231827168L;
    public String busstype;
    public String commentContent;
    public String commentNick;
    public int is_deleted;
    public int tipstype;
    public boolean unread;
    public int upnum;
    public List<GuestInfo> userlist;

    public Comment4Thumbup() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(121, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            // Returning here skips the unread initialisation and leaves it to the redirector.
            return;
        }
        this.unread = false;
    }

    @Override
    public boolean isHasPic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(121, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, (Object) this)).booleanValue();
        }
        // Copies the inherited list to a local, so the null check and the size call use one
        // reference; the result is true only for a non-null list with at least one element.
        ArrayList<CommentPicInfo> pic = this.pic;
        return pic != null && pic.size() > 0;
    }
}
