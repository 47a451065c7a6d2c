/*
 * A comment list row that carries an ad, whose view type is chosen through CommentListService2
 * from the ad payload of the group's first comment. Each method first checks PatchRedirectCenter
 * and, when a redirector is returned, hands the call to it. The constructor runs the base
 * constructor before its own check, so the base class's redirect check happens first.
 */
package com.tencent.news.module.comment.dataholder;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.utils.lang.CollectionUtils;

public class CommentAdDataHolder extends CommentDataHolder {
    public CommentAdDataHolder(CommentGroup commentGroup) {
        super(commentGroup);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18503, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, commentGroup);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18503, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        CommentGroup commentGroup = commentItem;
        if (commentGroup != null) {
            // Only the first comment of the group is inspected; later comments do not affect the
            // view type.
            Comment comment = CollectionUtils.getArrayOrNull(commentGroup.getComments(), 0);
            if (comment != null) {
                Object adPoJo = comment.adPoJo;
                if (adPoJo instanceof IStreamItem) {
                    IStreamItem item = (IStreamItem) adPoJo;
                    return Services.call(CommentListService2.class).getStreamItemId(item);
                }
            }
        }
        // Reached when the group is null, no first comment is found, or its adPoJo is not an
        // IStreamItem; the service is then asked with null.
        return Services.call(CommentListService2.class).getStreamItemId(null);
    }

    @Override
    @NonNull
    public int getMaxCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18503, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Overrides the base holder's value of 2.
        return 16;
    }
}
