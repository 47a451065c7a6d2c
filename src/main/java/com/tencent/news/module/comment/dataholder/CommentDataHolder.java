/*
 * Base list row for the comment list. It wraps one CommentGroup, records the row's position and
 * list type, and supplies the Comment to CommentProvider through CommentHelper. Subclasses pick
 * the view type and override the visibility, enablement and loading flags. Most methods first ask
 * PatchRedirectCenter for a redirector and, if one is returned, return its result instead of
 * running the local body; the list-type accessors skip that check.
 */
package com.tencent.news.module.comment.dataholder;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.report.auto.CommentProvider;

import org.jetbrains.annotations.Nullable;

public abstract class CommentDataHolder extends ListItemHolder implements CommentProvider {
    /**
     * Set to 0 by the constructor and changed afterwards only through setPosition.
     */
    public int position;
    public CommentGroup commentItem;
    /** The list type (CommentTypes) of the list that shows this row. */
    public int commentListType;

    public CommentDataHolder(CommentGroup commentGroup) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18495, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, commentGroup);
            // Returning here skips the assignments below, so on the redirected path position stays
            // 0 and commentItem stays null unless the redirector sets them.
            return;
        }
        this.position = 0;
        this.commentItem = commentGroup;
    }

    public int getPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18495, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return this.position;
    }

    public void setPosition(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18495, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, position);
            return;
        }
        this.position = position;
    }

    public void setCommentListType(int commentListType) {
        this.commentListType = commentListType;
    }

    public int getCommentListType() {
        return commentListType;
    }

    public CommentGroup getCommentItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18495, (short) 2);
        if (redirector != null) {
            return (CommentGroup) redirector.redirect((short) 2, this);
        }
        return commentItem;
    }

    @Override
    public boolean equals(Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18495, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, o);
        }
        // Equality is by reference identity of the wrapped group, not by subclass. A header holder
        // and a footer holder built on the same group therefore compare equal, as do two holders
        // whose groups are both null.
        return o != null && o instanceof CommentDataHolder && this.commentItem == ((CommentDataHolder) o).commentItem;
    }

    @Override
    @NonNull
    public int getMaxCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18495, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // The two ad holder subclasses raise this to 16.
        return 2;
    }

    @Nullable
    @Override
    public Comment getComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18495, (short) 6);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 6, this);
        }
        // Which comment within the group is returned is left to CommentHelper.
        return CommentHelper.getComment(this.commentItem);
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18495, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Rows default to disabled on the local path.
        return false;
    }
}
