/*
 * Removes the cached video weibo for one news id in the background.
 * WeiboDbCacheHelper.deleteVideoWeiboAsync posts this task after confirming the database is open,
 * and run() calls the video DAO's deleteByNewsId with the stored id.
 */
package com.tencent.news.topic.pubweibo.db;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.NamedPriorityTask;

public class DeleteVideoWeiboTask extends NamedPriorityTask {
    private final WeiboDbCacheHelper helper;
    private final String newsId;

    public DeleteVideoWeiboTask(WeiboDbCacheHelper helper, String name, String id) {
        super(name);
        this.helper = helper;
        this.newsId = id;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5161, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, helper, name, id);
        }
    }

    @Override
    public void run() {
        // A registered redirector receives only this task and replaces the deletion entirely.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5161, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        WeiboDbCacheHelper.getVideoOperator(helper).deleteByNewsId(newsId);
    }

}
