/*
 * Wraps one GuestInfo as a list entry for guest rows. It reports VIEW_TYPE_GUEST so the row is
 * built as a GuestViewHolder, returns 4 from getMaxCount, and supplies the guest's auto-report
 * data as extras. fromComment makes an entry for the signed-in user when the local up-vote store
 * marks the comment as up-voted. isGuest tells whether an entry stands for that user.
 */
package com.tencent.news.module.comment.like;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.shareprefrence.CommentUpDownStore;

import java.util.Map;

public class GuestListItem extends ListItemHolder {
    public GuestInfo guestInfo;

    public GuestListItem(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18522, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, guestInfo);
            return;
        }
        this.guestInfo = guestInfo;
    }

    /**
     * Returns false for a null item or an item with no GuestInfo; otherwise GuestInfoUtils decides
     * whether the guest is the current user.
     */
    public static boolean isGuest(GuestListItem guestListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18522, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, guestListItem);
        }
        GuestInfo guestInfo;
        if (guestListItem != null && (guestInfo = guestListItem.guestInfo) != null) {
            return GuestInfoUtils.isCurrentUser(guestInfo);
        }
        return false;
    }

    public GuestInfo getGuestInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18522, (short) 2);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 2, this);
        }
        return this.guestInfo;
    }

    /**
     * Needs all three: a non-null comment, an up-vote recorded locally under its comment and reply
     * ids, and a non-null guest info from UserInfoManager. If any is missing the result is null,
     * so callers must check it.
     */
    public static GuestListItem fromComment(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18522, (short) 4);
        if (redirector != null) {
            return (GuestListItem) redirector.redirect((short) 4, comment);
        }
        GuestInfo guestInfo;
        if (comment != null && CommentUpDownStore.isUp(comment.getCommentID(), comment.getReplyId()) && (guestInfo = UserInfoManager.getGuestInfo()) != null) {
            return new GuestListItem(guestInfo);
        }
        return null;
    }

    @Override // com.tencent.news.list.framework.ListItemHolder
    public Map<String, Object> getExtras() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18522, (short) 6);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 6, this);
        }
        GuestInfo guestInfo = this.guestInfo;
        // An entry built with null GuestInfo falls back to the base extras instead of failing.
        if (guestInfo == null) {
            return super.getExtras();
        }
        return guestInfo.getAutoReportData();
    }

    @Override // com.tencent.news.list.framework.ListItemHolder
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18522, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return CommentListStrings.VIEW_TYPE_GUEST;
    }

    @Override // com.tencent.news.list.framework.ListItemHolder
    @NonNull
    public int getMaxCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18522, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // Fixed limit of 4, returned for every instance whatever its guest.
        return 4;
    }
}
