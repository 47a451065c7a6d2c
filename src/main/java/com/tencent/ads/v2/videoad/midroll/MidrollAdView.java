/*
 * Shows a mid-roll ad during video playback and adds anchor-ad handling to the shared video ad
 * view. requestAd uses the normal request unless anchor ads are supported and enabled in config.
 * In that case AnchorAdHelper builds the response, and its callbacks mark loading finished before
 * they handle the response or the failure. Handling a response with anchor binding keeps the first
 * binding item, which later adds the matching creative's click and exposure reports. A failure or
 * a resumed video while the ad is still loading skips the ad, and error code 101 after loading
 * sends an empty ping and destroys the view.
 */
package com.tencent.ads.v2.videoad.midroll;

import android.content.Context;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.v2.anchorad.AnchorAdHelper;
import com.tencent.ads.v2.videoad.VideoAd;
import com.tencent.ads.v2.videoad.VideoAdView;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 中插广告
 */
public class MidrollAdView extends VideoAdView {
    private static final String TAG = MidrollAdView.class.getSimpleName();

    /**
     * Null until an anchor response with binding is handled. While it is null, or when its order
     * list has no entry for the ad index, click and exposure pings use only the base behavior.
     */
    private NewAnchorBindingItem bindingItem;

    public MidrollAdView(Context context) {
        super(context);
    }

    /**
     * A mid-roll has no checks of its own before it loads: like the pre- and post-roll, an ad that
     * is already showing skips the new request, otherwise the old view and load state go and the
     * ad is requested.
     */
    @Override
    public void doLoadAd(AdRequest adRequest) {
        super.doLoadAd(adRequest);
        reloadUnlessOpened(adRequest);
    }

    @Override
    public void fireFailedEvent(ErrorCode errorCode) {
        super.fireFailedEvent(errorCode);

        // The anchor callbacks set isAdLoadingFinished before calling this, so their failures
        // never take the timeout branch. Errors other than code 101 after loading need no further
        // step here.
        if (!isAdLoadingFinished) {
            // 请求中忽略，跳过处理（不作播放流程）
            informAdSkipped(VideoAd.SkipCause.REQUEST_TIMEOUT);
        } else {
            if (mErrorCode != null && mErrorCode.getCode() == 101) {
                // 空广告，则销毁并跳过处理
                doEmptyPing(true);
                destroy();
            }
        }
    }

    /**
     * Override事件上报
     *
     * @param reportClickItems 点击上报数据
     */
    @Override
    public void handleClickPing(ReportClickItem[] reportClickItems) {
        // The order list is indexed by mCurrentAdItemIndex. With a list of length 2 and index 2,
        // the check fails and the original reports go to the base class unchanged.
        if (bindingItem != null && bindingItem.getOrderList() != null && bindingItem.getOrderList().length > mCurrentAdItemIndex) {
            NewAnchorBindingItem.OrderListItem orderListItem = bindingItem.getOrderList()[mCurrentAdItemIndex];
            AdItem adItem = getCurrentAdItem();
            if (orderListItem != null && adItem != null) {
                CreativeItem creativeItem = adItem.getCreativeItem(orderListItem.getCreId());
                if (creativeItem != null) {
                    // The caller's reports come first, then the creative's own. For example, one
                    // passed item and two creative items become a single call with three items,
                    // and a null array on either side adds nothing.
                    List<ReportClickItem> reportClickItemList = new ArrayList<ReportClickItem>();
                    if (reportClickItems != null) {
                        for (ReportClickItem reportClickItem : reportClickItems) {
                            reportClickItemList.add(reportClickItem);
                        }
                    }
                    if (creativeItem.getReportClickItems() != null) {
                        for (ReportClickItem reportClickItem : creativeItem.getReportClickItems()) {
                            reportClickItemList.add(reportClickItem);
                        }
                    }
                    super.handleClickPing(reportClickItemList.toArray(new ReportClickItem[0]));
                    // Returning here keeps the base handler from running twice for one click.
                    return;
                }
            }
        }
        super.handleClickPing(reportClickItems);
    }

    /**
     * Override事件上报
     *
     * @param request        请求对象
     * @param index          广告数据索引
     * @param position       视频播放位置
     * @param isImaAd        是否为ima广告
     * @param isVideoPlaying 广告状态，播放或暂停
     */
    @Override
    public void handleExposurePing(final AdRequest request, final int index, final int position, boolean isImaAd, boolean isVideoPlaying) {
        // The base exposure ping always runs first. The extra third-party and SDK pings for the
        // bound creative follow, each given the playback position and the playing state.
        super.handleExposurePing(request, index, position, isImaAd, isVideoPlaying);

        if (bindingItem != null && bindingItem.getOrderList() != null && bindingItem.getOrderList().length > index) {
            NewAnchorBindingItem.OrderListItem orderListItem = bindingItem.getOrderList()[index];
            AdItem adItem = getCurrentAdItem();
            if (orderListItem != null && adItem != null) {
                CreativeItem creativeItem = adItem.getCreativeItem(orderListItem.getCreId());
                if (creativeItem != null) {
                    if (creativeItem.getReportOtherItems() != null) {
                        for (ReportItem reportItem : creativeItem.getReportOtherItems()) {
                            AdPing.doThirdPing(reportItem, position, isVideoPlaying);
                        }
                    }
                    if (creativeItem.getReportSdkItems() != null) {
                        for (ReportItem reportItem : creativeItem.getReportSdkItems()) {
                            AdPing.doSdkPing(reportItem, position, isVideoPlaying);
                        }
                    }
                }
            }
        }
    }

    public void handlerAdResponse(AdResponse response, boolean bindingAnchorId) {
        super.handlerAdResponse(response);

        if (bindingAnchorId) {
            // With no current ad item, the earlier binding item, if any, stays in place. Otherwise
            // only the first item of a non-empty binding array is kept.
            if (getCurrentAdItem() == null) {
                return;
            }
            NewAnchorBindingItem[] bindingItems = response.getAnchorBindingItems();
            if (bindingItems != null && bindingItems.length != 0) {
                bindingItem = bindingItems[0];
            }
        }
    }

    public void handlerAnchorAdResponse(AdRequest request) {
        AnchorAdHelper.createAdResponse(request, new AnchorAdHelper.CreateAdResponseListener() {
            @Override
            public ErrorCode onCreateFinishInThread(AdResponse response) {
                return null;
            }

            @Override
            public void onCreateFinish(final AdResponse response) {
                // Loading is marked finished before handling, so informVideoResumed and
                // fireFailedEvent no longer treat this ad as still requesting.
                isAdLoadingFinished = true;
                handlerAdResponse(response, true);
            }

            @Override
            public void onCreateFailed(final AdResponse response, ErrorCode errorCode) {
                isAdLoadingFinished = true;
                fireFailedEvent(errorCode);
            }
        });
    }

    @Override
    public void informVideoResumed() {
        super.informVideoResumed();

        // A resume while the request is still open does not wait for it: the mid-roll is reported
        // skipped as a request timeout, as in fireFailedEvent.
        if (!isAdLoadingFinished) {
            // 请求中忽略，跳过处理（不作播放流程）
            informAdSkipped(VideoAd.SkipCause.REQUEST_TIMEOUT);
        } else {
            if (mErrorCode != null && mErrorCode.getCode() == 101) {
                // 空广告，则销毁并跳过处理
                doEmptyPing(true);
                destroy();
            }
        }
    }

    @Override
    public void requestAd(AdRequest adRequest) {
        // The anchor path needs both the feature check and the config switch to hold; otherwise
        // the base request runs.
        if (FeatureUtils.isSupportAnchorAd() && AdConfig.getInstance().isJoinAnchorAd()) {
            handlerAnchorAdResponse(adRequest);
        } else {
            super.requestAd(adRequest);
        }
    }
}
