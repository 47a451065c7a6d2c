/*
 * Caches the comment rows of a detail page's comment list, together with three footer flags, so
 * the list can be rebuilt from this holder. updateComments replaces the stored rows and
 * appendComments adds to them, and each returns a fresh list for the caller. setVisibility stores
 * the flags that the is...Visible getters read back, and canShowExtra combines the foot flag with
 * the extra view's comment state. Each method first asks PatchRedirectCenter for a redirector
 * under id 8163 and its own number; when one is returned, the call is handed to it and the body
 * below does not run.
 */
package com.tencent.news.module.webdetails;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.view.NewsDetailExtraView;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表缓存数据holder
 */
public class CommentListHolder {

    /** 评论列表 {@link Comment} */
    public List<Comment[]> comments;
    /**
     * Only hasCommentList reads this; when it is null, the holder counts as having no comment
     * list.
     */
    public NewsDetailExtraView extraView;
    public boolean addMoreVisible;
    public boolean noMoreVisible;
    public boolean footVisible;

    public CommentListHolder(NewsDetailExtraView extraView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8163, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, extraView);
            return;
        }
        // The cache starts empty; updateComments and appendComments clear and refill this list
        // rather than replacing it.
        comments = new ArrayList<>();
        this.extraView = extraView;
        footVisible = false;
    }

    public void setFootLoading(final boolean isFootLoading) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8163, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, isFootLoading);
        }
    }

    /**
     * Replaces the stored rows with list, where a null or empty list just empties the cache, then
     * returns a new ArrayList copied from the cache, so edits the caller makes to the result do
     * not reach the stored rows.
     */
    public List<Comment[]> updateComments(List<Comment[]> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8163, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this, list);
        }
        comments.clear();
        if (!CollectionUtils.isEmpty(list)) {
            comments.addAll(list);
        }
        // This local shadows the field, so the next line copies from this.comments, the cache,
        // into the new list.
        ArrayList<Comment[]> comments = new ArrayList<>();
        CollectionUtils.addAllIfAny(comments, this.comments);
        return comments;
    }

    /**
     * Adds list to the end of the stored rows and returns a new list holding only the added rows.
     * For example, with 3 stored rows and 2 appended, the cache holds 5 and the result holds 2. A
     * null or empty list leaves the cache unchanged and yields an empty result.
     */
    public List<Comment[]> appendComments(List<Comment[]> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8163, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this, list);
        }
        ArrayList<Comment[]> comments = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            this.comments.addAll(list);
            CollectionUtils.addAllIfAny(comments, list);
        }
        return comments;
    }

    public void setVisibility(boolean addMoreVisible, boolean footVisible, boolean noMoreVisible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8163, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5,
                    new Object[]{this, Boolean.valueOf(addMoreVisible), Boolean.valueOf(footVisible), Boolean.valueOf(noMoreVisible)});
            return;
        }
        this.addMoreVisible = addMoreVisible;
        this.footVisible = footVisible;
        this.noMoreVisible = noMoreVisible;
    }

    public boolean isAddMoreVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8163, (short) 6);
        return redirector != null ? (Boolean) redirector.redirect((short) 6, this) : addMoreVisible;
    }

    public boolean isFootVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8163, (short) 7);
        return redirector != null ? (Boolean) redirector.redirect((short) 7, this) : footVisible;
    }

    public boolean isNoMoreVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8163, (short) 8);
        return redirector != null ? (Boolean) redirector.redirect((short) 8, this) : noMoreVisible;
    }

    /**
     * True only when the footer is hidden and the extra view reports a comment list; isFootVisible
     * and hasCommentList each go through their own redirector.
     */
    public boolean canShowExtra() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8163, (short) 9);
        return redirector != null ? (Boolean) redirector.redirect((short) 9, this) : (!isFootVisible()) && (hasCommentList());
    }

    public final boolean hasCommentList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8163, (short) 11);
        // A null extraView gives false, so canShowExtra is then false as well.
        return redirector != null ? (Boolean) redirector.redirect((short) 11, this) : (this.extraView == null) ? false : this.extraView.isHasCommentList();
    }
}
