/*
 * Writes one video weibo to the cache on a background thread. WeiboDbCacheHelper.updateVideoWeibo
 * posts this task after its open-database check, and run() hands the captured weibo to the video
 * DAO's save method.
 */
package com.tencent.news.topic.pubweibo.db;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.pubweibo.pojo.VideoWeibo;
import com.tencent.news.task.NamedPriorityTask;

public class UpdateVideoWeiboTask extends NamedPriorityTask {
    private final WeiboDbCacheHelper helper;
    private final VideoWeibo weibo;

    public UpdateVideoWeiboTask(WeiboDbCacheHelper helper, String name, VideoWeibo weibo) {
        super(name);
        this.helper = helper;
        this.weibo = weibo;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5158, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, helper, name, weibo);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5158, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Nothing from this save is reported back to the code that called updateVideoWeibo, which
        // returns no value.
        WeiboDbCacheHelper.getVideoOperator(helper).save(weibo);
    }

}
