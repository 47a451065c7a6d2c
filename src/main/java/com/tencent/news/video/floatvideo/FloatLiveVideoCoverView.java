/*
 * Cover for a floating live video built on RoseVideoCover: it keeps the play button hidden, shows
 * only the progress indicator, and uses one TextView to show a message when the stream ends or
 * fails. The five-argument getVideoLiveStatus stores a listener and then starts the three-argument
 * request. The handler from getResponseHandler dispatches the returned LiveStatus, and on the
 * ended callback it notifies that listener and shows the ending text. onReset hides the text
 * again, and clearReference drops the listener and returns the view to the view pool.
 */
package com.tencent.news.video.floatvideo;

import android.content.Context;
import android.widget.TextView;

import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.biz.live.LiveLayoutIds;
import com.tencent.news.biz.live.LiveViewIds;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.kkvideo.view.VideoLoadingProgress;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.LiveStatus;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.rose.utils.LiveTimeUtils;
import com.tencent.news.ui.view.player.ButtonBinder;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import rx.functions.Action0;

public class FloatLiveVideoCoverView extends RoseVideoCover {

    /**
     * Set by getVideoLiveStatus and cleared by clearReference. The response callback null-checks
     * it because it may run when none was stored or after clearing.
     */
    ButtonBinder mOnLiveVideoStatusListener;
    /**
     * Shared by the ended, live-error and error paths; onReset hides it again.
     */
    TextView endingView;

    public FloatLiveVideoCoverView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        endingView = (TextView) findViewById(LiveViewIds.viewId01);

        //悬浮直播不显示播放按钮
        if (mProgressBar != null && mProgressBar instanceof VideoLoadingProgress) {
            VideoLoadingProgress mVideoLoadingView = (VideoLoadingProgress) mProgressBar;
            // Whatever is passed, the override below forwards true to the parent.
            onlyShowProgress(true);
        }
        setAwaysHidePlayButton(true);
    }

    @Override
    public int getLayoutResId() {
        return LiveLayoutIds.layoutId01;
    }

    @Override
    public void setProgressBarState(boolean show) {
        super.setProgressBarState(show);
        // A re-layout is requested only when the bar is shown; hiding relies on the parent's
        // handling alone.
        if (show) {
            requestLayout();
        }
    }

    @Override
    public void getVideoLiveStatus(String liveId,
                                   String ccid,
                                   String ttid,
                                   boolean isHorizontalCover,
                                   ButtonBinder onLiveVideoStatusListener) {
        // Stored before the request starts, so the response handler can see it when the status
        // arrives.
        this.mOnLiveVideoStatusListener = onLiveVideoStatusListener;
        getVideoLiveStatus(liveId, ccid, ttid);
    }

    @Override
    public HttpRecvListener getResponseHandler() {
        return new HttpRecvListener() {
            @Override
            public void onHttpRecvOK(CacheHttpRequest request, Object obj) {
                // Null requests and responses tagged with anything other than VIDEO_LIVE are
                // ignored.
                if (request == null || request.getBody() != HttpTagDispatch.HttpTag.VIDEO_LIVE) {
                    return;
                }
                // Only one Action0 is supplied; the other two callback slots are null, so only
                // that dispatch path reacts here.
                LiveTimeUtils.dispatchLiveStatusDefault((LiveStatus) obj, null,
                        new Action0() {
                            @Override
                            public void call() {
                                if (mOnLiveVideoStatusListener != null) {
                                    // The listener receives status 0 with the resource string,
                                    // while the cover itself shows a fixed literal text.
                                    mOnLiveVideoStatusListener.onLiveStatusChanged(0, getResources().getString(ResourceIdBlockB.live_ended));
                                }
                                ViewUtils.setVisibleOrGone(endingView, true);
                                ViewUtils.setTextValue(endingView, "直播已结束");
                            }
                        }, null);
            }

            @Override
            public void onHttpRecvCancelled(CacheHttpRequest request) {
                // Cancel and error only log and leave endingView as it was.
                LogFacade.error("FloatLiveVideoCoverView", "getVideoLiveStatus recv cancel");
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest request, HttpCode statusCode, String msg) {
                LogFacade.error("FloatLiveVideoCoverView", "getVideoLiveStatus recv error: " + msg);
            }
        };
    }

    @Override
    public void onlyShowProgress(boolean onlyProgress) {
        super.onlyShowProgress(true);
    }

    @Override
    public void onLiveError(int what, int extra) {
        // Both what and extra are ignored; onLiveError and onError show the same text.
        ViewUtils.setVisibleOrGone(endingView, true);
        ViewUtils.setTextValue(endingView, "直播中断");
    }

    @Override
    public void onError(int what, int extra) {
        ViewUtils.setVisibleOrGone(endingView, true);
        ViewUtils.setTextValue(endingView, "直播中断");
    }

    @Override
    public ViewType getViewType() {
        // Identifies this cover to the view pool, apart from other cover types.
        return ViewType.VIDEO_COVER_FLOAT_LIVE;
    }

    @Override
    public void onReset() {
        super.onReset();
        // Hides the ending text so a reset or reused view does not keep showing an earlier
        // message.
        ViewUtils.setVisibleOrGone(endingView, false);
    }

    @Override
    public void clearReference() {
        // The listener is dropped before recycling, so the pooled view keeps no reference to it.
        mOnLiveVideoStatusListener = null;
        ViewPoolUtils.recycle(FloatLiveVideoCoverView.this);
    }

}
