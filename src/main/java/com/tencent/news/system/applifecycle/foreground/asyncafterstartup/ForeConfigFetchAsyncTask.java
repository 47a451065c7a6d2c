/*
 * Refreshes configuration and native libraries when the app returns to the foreground. In the main
 * process only, it dismisses the Dismissable service and refreshes the user-center page data. It
 * then checks the video player library state, requests the P2P library download, checks for a
 * holiday channel skin, requests the floating pop list, and dismisses any H5 dialog.
 */
package com.tencent.news.system.applifecycle.foreground.asyncafterstartup;

import com.tencent.news.barskin.ChannelSkinRes;
import com.tencent.news.boot.Task2;
import com.tencent.news.floatview.ChannelCommonFloatConfigFetcher;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.service.Dismissable;
import com.tencent.news.so.P2PSoManager;
import com.tencent.news.so.VideoSoManager2;
import com.tencent.news.ui.my.topcontainer.UCPageDataSource;
import com.tencent.news.usergrowth.api.interfaces.H5DialogView;
import com.tencent.news.utils.status.ProcessStatus;

public class ForeConfigFetchAsyncTask extends Task2 {
    public ForeConfigFetchAsyncTask() {
        super("ForeConfigFetchAsyncTask", false);
    }

    @Override
    public void execute7() {
        Dismissable dismissable = Services.instance().get(Dismissable.class);
        // Both the null check and the main-process check must pass. In other processes, or when
        // the service is missing, the dismiss is skipped.
        if (dismissable != null && ProcessStatus.isMainProcess()) {
            dismissable.dismiss();
        }
        UCPageDataSource pageDataSource = Services.instance().get(UCPageDataSource.class);
        if (pageDataSource != null && ProcessStatus.isMainProcess()) {
            pageDataSource.refresh();
        }
        // needsUpdate() is true for a valid install, so the player library is refreshed when the
        // install is not valid or when its last load failed.
        if (!VideoSoManager2.getInstance().needsUpdate() || VideoSoManager2.getInstance().isLoadFailed()) {
            VideoSoManager2.getInstance().refreshSo();
        }

        // Requests the P2P library download with true on each foreground pass. The background path
        // enables P2P and the foreground path disables it.
        P2PSoManager.getInstance().downloadSo(true);

        ChannelSkinRes.INSTANCE.checkHolidaySkinUpdate();

        ChannelCommonFloatConfigFetcher.requestPopList();

        Services.callMayNull(H5DialogView.class, H5DialogView::dismiss);
    }
}
