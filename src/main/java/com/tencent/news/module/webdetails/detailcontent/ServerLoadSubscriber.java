/*
 * Handles the DetailPlaceholderOne event from subscribeCloseEvents: it shows the page's loading
 * view through webPageViewManager, then calls the manager's onLoadFailed hook, which does nothing
 * unless a subclass overrides it.
 */
package com.tencent.news.module.webdetails.detailcontent;

import android.app.Activity;

import com.tencent.news.log.LogFacade;
import com.tencent.news.rx.ActivityWeakAction;

public class ServerLoadSubscriber extends ActivityWeakAction<Object> {

    private final AbsDetailContentManager owner;

    public ServerLoadSubscriber(AbsDetailContentManager contentManager, Activity activity) {
        super(activity);
        owner = contentManager;
    }

    @Override
    public void onValue(Object event) {

        LogFacade.warnMessage("AbsContentManager", "loading data from server call");
        owner.webPageViewManager.showLoading2();
        owner.onLoadFailed();
    }
}
