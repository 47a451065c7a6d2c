/*
 * Holds converted rose comment data and derives the newest danmu comment from it. getLatestComment
 * converts the last entry of the comment array through DanmuCommentConverter for the current user,
 * and both methods defer to a patch redirector when one exists.
 */
package com.tencent.news.live.danmu.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.danmu.DanmuCommentConverter;
import com.tencent.news.model.pojo.RoseComment;
import com.tencent.news.model.pojo.RoseDataConvertComments;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.ui.videopage.danmu.Comment;
import com.tencent.news.utils.lang.CollectionUtils;

public class DanmuDataHolder {
    public RoseDataConvertComments comments;

    public RoseDataConvertComments getComments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23723, (short) 2);
        if (redirector != null) {
            return (RoseDataConvertComments) redirector.redirect((short) 2, this);
        }
        return comments;
    }

    public Comment getLatestComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23723, (short) 4);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 4, this);
        }
        // A null comments field or an array that CollectionUtils reports as empty yields null
        // instead of a comment.
        if (comments == null || CollectionUtils.isEmptyArray(comments.getComments())) {
            return null;
        }
        RoseComment[] roseComments = comments.getComments();
        // The last element counts as the latest: with three comments, index 2 is converted, using
        // the user from UserInfoManager.
        return DanmuCommentConverter.toDanmuComment(roseComments[roseComments.length - 1], UserInfoManager.getUserInfo());
    }
}
