package com.tencent.ads.legonative;

import android.content.Context;

import com.tencent.ads.legonative.service.AppInfo;
import com.tencent.ads.legonative.service.IDownloadStatusUpdateListener;

/**
 * Host callbacks for jumps, title buttons and downloads. Renderers receive this at creation, so it
 * must be set on LNRootView before buildUIByJson.
 */
public interface LNServiceHandler {

    /**
     * Custom jump logic
     */
    boolean handleJumpUrl(String url);

    /**
     * handle TitleCloseClicked event
     */
    void handlerTitleCloseClicked();

    /**
     * handle TitleMoreClicked event
     */
    void handlerTitleMoreClicked();

    /**
     * update download status, by status: download or open
     */
    boolean registerDownloadStatusUpdateListener(AppInfo appInfo, IDownloadStatusUpdateListener listener);

    boolean unregisterDownloadStatusUpdateListener(AppInfo appInfo);

    int requestDownloadAction(Context context, AppInfo appInfo, int downloadStrategy);

}
