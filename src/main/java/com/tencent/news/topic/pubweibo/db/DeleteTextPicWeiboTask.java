/*
 * Deletes the cached text-and-picture weibo for one news id off the calling thread.
 * WeiboDbCacheHelper.deleteTextPicWeiboAsync builds this task once the database is open and posts
 * it to the background pool, where run() hands the id to the text-pic DAO.
 */
package com.tencent.news.topic.pubweibo.db;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.NamedPriorityTask;

public class DeleteTextPicWeiboTask extends NamedPriorityTask {
    private final WeiboDbCacheHelper helper;
    private final String newsId;

    public DeleteTextPicWeiboTask(WeiboDbCacheHelper helper, String name, String id) {
        super(name);
        this.helper = helper;
        this.newsId = id;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5162, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, helper, name, id);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5162, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The DAO is fetched from the helper when run() executes, not when the task is built.
        WeiboDbCacheHelper.getTextPicOperator(helper).deleteByNewsId(newsId);
    }

}
