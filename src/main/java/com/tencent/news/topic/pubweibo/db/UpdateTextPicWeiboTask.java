/*
 * Writes one text-and-picture weibo to the cache from a pool thread.
 * WeiboDbCacheHelper.updateTextPicWeibo builds this task once the database is open, and run()
 * passes the weibo captured at construction to the text-pic DAO's save.
 */
package com.tencent.news.topic.pubweibo.db;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.task.NamedPriorityTask;

public class UpdateTextPicWeiboTask extends NamedPriorityTask {
    private final WeiboDbCacheHelper helper;
    private final TextPicWeibo weibo;

    public UpdateTextPicWeiboTask(WeiboDbCacheHelper helper, String name, TextPicWeibo weibo) {
        super(name);
        this.helper = helper;
        this.weibo = weibo;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5159, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, helper, name, weibo);
        }
    }

    @Override
    public void run() {
        // A registered redirector replaces this save, and the task then returns without touching
        // the DAO.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5159, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        WeiboDbCacheHelper.getTextPicOperator(helper).save(weibo);
    }

}
