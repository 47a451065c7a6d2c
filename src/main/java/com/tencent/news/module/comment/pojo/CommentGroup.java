/*
 * Holds one display group of comments: a group type, the comments and a subtype, kept in public
 * fields that the getters and setComments read and write directly. Every method first asks
 * PatchRedirectCenter for a redirector under its own id. When one is returned, the call and its
 * arguments go to that redirector instead of the method's own body. The reply id the group offers
 * through ReplyIdHolder comes from its last comment, found via CommentHelper.
 */
package com.tencent.news.module.comment.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.utils.CommentHelper;

public class CommentGroup implements ReplyIdHolder {
    /**
     * Group type as passed in by a builder, which may differ from the type the builder was asked
     * for: Type2CommentProcessor, for example, stores 1 for a request of 2.
     */
    public int type;

    public Comment[] comments;
    public int subType;

    public CommentGroup(int type, Comment[] comments, int subType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18568, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, Integer.valueOf(type), comments, Integer.valueOf(subType)});
            return;
        }
        this.type = type;
        this.comments = comments;
        this.subType = subType;
    }

    /**
     * Delegates to the comment returned by CommentHelper.getLastComment, so the group answers with
     * its final reply's id. When no last comment is found, it returns an empty string instead.
     */
    @Override
    public String getReplyId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18568, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        Comment reply = CommentHelper.getLastComment(this);
        return reply != null ? reply.getReplyId() : "";
    }

    public int getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18568, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return type;
    }

    public Comment[] getComments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18568, (short) 3);
        if (redirector != null) {
            return (Comment[]) redirector.redirect((short) 3, this);
        }
        return comments;
    }

    public int getSubType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18568, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return subType;
    }

    public void setComments(Comment[] comments) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18568, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, comments);
            return;
        }
        this.comments = comments;
    }

    /**
     * Does nothing unless redirected by a patch.
     */
    public void setFlag(boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18568, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, flag);
        }
    }
}
