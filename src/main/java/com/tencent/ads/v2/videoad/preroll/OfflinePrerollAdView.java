/*
 * Adds an offline path to preroll ad loading: a request marked as offline CPD takes its ad
 * response from OfflineManager, and any other request is loaded by the parent. The offline path
 * first runs a per-video play-interval check, then fills the offline response with the video
 * duration, vid and cid of the current request before handing it on or firing a failure event.
 * After the parent's monitor ping, the current request is passed to OfflineManager.update.
 */
package com.tencent.ads.v2.videoad.preroll;

import android.content.Context;

import com.tencent.ads.offline.OfflineManager;
import com.tencent.ads.offline.OfflineResponse;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

public class OfflinePrerollAdView extends PrerollAdView {

    private static final String TAG = OfflinePrerollAdView.class.getSimpleName();

    public OfflinePrerollAdView(Context context) {
        super(context);
    }

    private void loadOfflineAd(AdRequest request) {
        // When this check returns true, loading ends with error 120 before any offline data is
        // read.
        boolean isLastPlayExpired = AdPlayController.getInstance().isLastPlayExpired(request.getVid(), mAdConfig.getVidPlayInterval());
        // 第一步，检查限频防重
        if (isLastPlayExpired) {
            mErrorCode = new ErrorCode(120, "no ad for continued play.");
            fireFailedEvent(mErrorCode);
            return;
        }

        // 第二步，加载离线数据
        OfflineResponse adResponse = OfflineManager.getAdResponse(request);
        // 更新状态为加载结束
        isAdLoadingFinished = true;

        // The response is attached even when null; loading is already marked finished, so both the
        // success and failure branches count as finished.
        request.setAdResponse(adResponse);
        ErrorCode errorCode = null;
        if (adResponse != null) {
            // These values come from mAdRequest, the view's stored request, not from the request
            // parameter.
            adResponse.setVideoDuration(mAdRequest.getVideoDura());
            adResponse.setVid(mAdRequest.getVid());
            adResponse.setCid(mAdRequest.getCid());
            errorCode = adResponse.getErrorCode();
        } else {
            errorCode = new ErrorCode(505,"Something happened wrong internally.");
        }

        // Success needs a response with no error code of its own; a response carrying an error
        // code fails with that code.
        if (adResponse != null && errorCode == null) {
            handlerAdResponse(adResponse);
        } else {
            mErrorCode = errorCode;
            fireFailedEvent(mErrorCode);
        }
    }

    @Override
    public void handleMonitorPing() {
        super.handleMonitorPing();
        OfflineManager.update(mAdRequest);
    }

    @Override
    public void loadNormalAd(AdRequest request) {
        if (request.isOfflineCPD()) {
            loadOfflineAd(request);
        } else {
            super.loadNormalAd(request);
        }
    }
}
