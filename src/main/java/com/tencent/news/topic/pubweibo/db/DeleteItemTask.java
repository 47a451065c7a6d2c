/*
 * Deletes the cached pending item for one news id on a background thread.
 * WeiboDbCacheHelper.deleteItemAsync checks that the database is open and then posts this task.
 * run() passes the stored id to the helper's item DAO.
 */
package com.tencent.news.topic.pubweibo.db;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.NamedPriorityTask;

public class DeleteItemTask extends NamedPriorityTask {
    private final WeiboDbCacheHelper helper;
    private final String newsId;

    public DeleteItemTask(WeiboDbCacheHelper helper, String name, String id) {
        super(name);
        this.helper = helper;
        newsId = id;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5160, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, helper, name, id);
        }
    }

    @Override
    public void run() {
        // When a redirector is registered, it replaces the deletion and the DAO is never touched.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5160, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        WeiboDbCacheHelper.getItemOperator(helper).deleteByNewsId(newsId);
    }

}
