/*
 * Reads hot-search words from CommentGifCache. A non-empty list goes to the panel held by the
 * owning LoadHotSearchTask, which rebuilds its hot-word row from it. A null or empty list leaves
 * the row as it is and is only logged.
 */
package com.tencent.news.module.comment.commentgif;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.commentgif.utils.CommentGifCache;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

public class SpHotSearchRunnable implements Runnable {

    public final LoadHotSearchTask task;

    public SpHotSearchRunnable(LoadHotSearchTask task) {
        // Stored before the redirector check, so it is set whichever path the constructor takes.
        this.task = task;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18421, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, task);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18421, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        List<String> words = CommentGifCache.getHotSearchWords();
        if (!CollectionUtils.isEmpty(words)) {
            // The panel clears its hot-word row and adds one chip per non-blank word from this
            // list.
            task.pannel.afterGetHotSearchWords(words);
            CommentGifInputPannel.log("Sp.getHotSearch size:" + words.size());
        } else {
            CommentGifInputPannel.log("Sp.getHotSearch is null");
        }
    }
}
