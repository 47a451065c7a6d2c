/*
 * Maps requested type 116 onto a CommentGroup of type 301, returning null for any other type or
 * for an empty comment array.
 */
package com.tencent.news.module.comment.processor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.utils.lang.CollectionUtils;

public class Type116CommentProcessor implements CommentBuilder {
    public Type116CommentProcessor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18583, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public CommentGroup createComment(Comment[] comments, int type, int subType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18583, (short) 2);
        if (redirector != null) {
            return (CommentGroup) redirector.redirect((short) 2,
                    new Object[]{this, comments, Integer.valueOf(type), Integer.valueOf(subType)});
        }
        // The emptiness test goes through CollectionUtils.isEmptyArray and returns before the type
        // is looked at.
        if (CollectionUtils.isEmptyArray(comments)) {
            return null;
        }
        // Only the 116 case builds a group; for example, type 116 with three comments gives type
        // 301 holding those same three, and a request for 301 itself gives null.
        switch (type) {
            case 116:
                return new CommentGroup(301, comments, subType);
        }
        return null;
    }
}
