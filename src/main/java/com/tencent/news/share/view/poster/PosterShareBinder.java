/*
 * Static entry points that hand poster data and comment binding over to the patch redirector
 * registered for these slots. Neither method has a local fallback, so with no redirector both
 * calls do nothing. PosterShareContent's default comment setter and PosterTextShareView route
 * through here.
 */
package com.tencent.news.share.view.poster;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;

public final class PosterShareBinder {

    // Has an effect only when a patch redirector is registered.
    public static void bindData(PosterShareContent content, Item item, String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35267, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, content, item, title);
        }
    }

    /**
     * Like bindData, this does nothing unless a redirector is registered for slot 2; the comment
     * array and item pass through untouched.
     */
    public static void bindComments(PosterShareContent posterShareContent, Comment[] commentList, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35267, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, posterShareContent, commentList, item);
        }
    }
}
