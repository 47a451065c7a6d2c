/*
 * Ad row for the comment feed, built like CommentAdDataHolder but resolving its view type with
 * getStreamItemPosition instead of getStreamItemId. It reads the adPoJo of the group's first
 * comment and passes it on only if it is an IStreamItem. It declares NoPreloadCell without adding
 * members for it. Like every method here, the constructor defers to a patch redirector when one is
 * returned.
 */
package com.tencent.news.module.comment.dataholder;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.list.framework.NoPreloadCell;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.utils.lang.CollectionUtils;

public class CommentFeedAdDataHolder extends CommentDataHolder implements NoPreloadCell {
    public CommentFeedAdDataHolder(CommentGroup commentGroup) {
        super(commentGroup);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18505, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, commentGroup);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18505, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        CommentGroup commentGroup = commentItem;
        if (commentGroup != null) {
            // Only index 0 is inspected, through CollectionUtils.getArrayOrNull.
            Comment comment = CollectionUtils.getArrayOrNull(commentGroup.getComments(), 0);
            if (comment != null) {
                Object adPoJo = comment.adPoJo;
                if (adPoJo instanceof IStreamItem) {
                    IStreamItem item = (IStreamItem) adPoJo;
                    return Services.call(CommentListService2.class).getStreamItemPosition(item);
                }
            }
        }
        // Fallback for a null group, a missing first comment or a payload that is not an
        // IStreamItem: the service receives null.
        return Services.call(CommentListService2.class).getStreamItemPosition(null);
    }

    @Override
    @NonNull
    public int getMaxCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18505, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Matches CommentAdDataHolder and overrides the base holder's value of 2.
        return 16;
    }
}
