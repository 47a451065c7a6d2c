/*
 * Stores and reads comments per news id through one process-wide implementation. Other code
 * registers it with CommentApiHolder.setImpl, and callers fetch it with getImpl. Both holder
 * methods hand off to a redirector first when one is returned.
 */
package com.tencent.news.framework.entry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;

import java.util.List;

public interface CommentApi2 {

    void putComments(String channelId, String newsId);
    List<Comment[]> getComments(String newsId);

    class CommentApiHolder {
        /**
         * Stays null until setImpl runs, so callers of getImpl must handle null.
         */
        @Nullable
        public static CommentApi2 impl;

        @Nullable
        public static CommentApi2 getImpl() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32705, (short) 3);
            if (redirector != null) {
                return (CommentApi2) redirector.redirect((short) 3);
            }
            return impl;
        }

        /**
         * A later call replaces the earlier implementation; there is no check for one already set.
         */
        public static void setImpl(@NonNull CommentApi2 api) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32705, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, api);
                return;
            }
            impl = api;
        }
    }
}
