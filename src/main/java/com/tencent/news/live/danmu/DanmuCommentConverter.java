/*
 * Turns a news-module comment and the current user into the video-page danmu Comment, copying ids,
 * text, avatar and nickname. A registered patch redirector replaces this conversion entirely.
 */
package com.tencent.news.live.danmu;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.LiveCommentFilter;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.ui.videopage.danmu.Comment;
import com.tencent.news.utils.text.StringUtil;

public class DanmuCommentConverter extends BaseDanmu {

    public static Comment toDanmuComment(com.tencent.news.module.comment.pojo.Comment comment, UserInfo userInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23714, (short) 5);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 5, comment, userInfo);
        }
        Comment danmuComment = new Comment();
        // Long.parseLong throws NumberFormatException on a null or non-numeric commentid, while
        // reply_id below falls back to zero through parseLongOrZero.
        danmuComment.setTargetId(Long.parseLong(comment.commentid));
        danmuComment.commentId = StringUtil.parseLongOrZero(comment.reply_id);
        danmuComment.content = comment.reply_content;
        // self takes whatever LiveCommentFilter.isCommentFiltered returns for this comment and
        // user.
        danmuComment.self = LiveCommentFilter.isCommentFiltered(comment, userInfo);
        danmuComment.headUrl = comment.getHeadUrl();
        danmuComment.usrNick = comment.getNick();
        return danmuComment;
    }
}
