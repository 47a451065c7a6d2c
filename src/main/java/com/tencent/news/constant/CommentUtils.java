/*
 * Builds a partial copy of a Comment on the local path, where a new Comment is always returned.
 * The fields carried over are the reply id, agree and poke counts, share flag, comment type, the
 * root, parent, comment and article ids, and the four flag icon fields. Every other field keeps
 * the default of a freshly constructed Comment.
 */
package com.tencent.news.constant;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;

public class CommentUtils {
    public static Comment copyComment(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25021, (short) 2);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 2, comment);
        }
        Comment copy = new Comment();
        // A null input skips all copying and yields a blank Comment rather than null.
        if (comment != null) {
            copy.setReplyId(comment.getReplyId());
            copy.setAgreeCount(comment.getAgreeCount());
            copy.setPokeCount(comment.getPokeCount());
            copy.setCommentShareEnable(comment.getCommentShareEnable());
            copy.setCommentType(comment.getCommentType());
            copy.rootid = comment.rootid;
            copy.parentid = comment.parentid;
            copy.commentid = comment.commentid;
            copy.article_id = comment.article_id;
            copy.flag_icon = comment.flag_icon;
            copy.flag_icon_night = comment.flag_icon_night;
            copy.right_flag_icon = comment.right_flag_icon;
            copy.right_flag_icon_night = comment.right_flag_icon_night;
        }
        return copy;
    }
}
