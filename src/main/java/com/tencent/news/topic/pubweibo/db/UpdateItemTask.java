/*
 * Saves one news Item into the pending-item cache on a background thread.
 * WeiboDbCacheHelper.updateItem posts this task after its database check, and run() calls the item
 * DAO's saveItem and discards the boolean it returns.
 */
package com.tencent.news.topic.pubweibo.db;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.task.NamedPriorityTask;

public class UpdateItemTask extends NamedPriorityTask {
    private final WeiboDbCacheHelper helper;
    private final Item item;

    public UpdateItemTask(WeiboDbCacheHelper helper, String name, Item item) {
        super(name);
        this.helper = helper;
        this.item = item;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5157, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, helper, name, item);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5157, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Unlike the helper's synchronous saveItem, this gives no caller any way to learn whether
        // the save succeeded.
        WeiboDbCacheHelper.getItemOperator(helper).saveItem(item);
    }

}
