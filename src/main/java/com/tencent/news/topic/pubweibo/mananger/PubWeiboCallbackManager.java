package com.tencent.news.topic.pubweibo.mananger;

import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent;

/**
 * Tells the app how a weibo's publishing goes: each stage is posted on RxBus as a
 * PubWeiboItemEvent, which PublishTaskManager and the pages that wait for the weibo observe.
 */
public class PubWeiboCallbackManager {

    private static final PubWeiboCallbackManager INSTANCE = new PubWeiboCallbackManager();

    public static PubWeiboCallbackManager getInstance() {
        return INSTANCE;
    }

    public void onStart(PubWeiboItem item) {
        post(PubWeiboItemEvent.SHOW_ACTION, 0, item);
    }

    public void onProgress(PubWeiboItem item, int progress) {
        post(PubWeiboItemEvent.UPDATE_ACTION, progress, item);
    }

    public void onSuccess(PubWeiboItem item) {
        post(PubWeiboItemEvent.SUCCESS_ACTION, 100, item);
    }

    public void onFailure(PubWeiboItem item) {
        post(PubWeiboItemEvent.ERROR_ACTION, 0, item);
    }

    private void post(int action, int progress, PubWeiboItem item) {
        RxBus.getDefault().publish(new PubWeiboItemEvent(action, progress, item));
    }
}
