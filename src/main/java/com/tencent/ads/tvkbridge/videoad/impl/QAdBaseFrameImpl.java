/*
 * Runs one frame ad through a LinkageAdView. Callers set user, video, definition and common info
 * through the synchronized update methods. loadAd then builds an AdRequest from that info, lets
 * subclasses adjust it in customAdRequest and hands it to the view, with this object as listener.
 * The view's callbacks come back through the LinkageAdListener methods and are passed on to the
 * IFrameAdListener, tagged with the subclass's getAdType. Skip, close, failure and IVB teardown
 * all end in onAdComplete. release closes and detaches the view and drops the context and parent,
 * so loadAd does nothing again until updateContext supplies a context.
 */
package com.tencent.ads.tvkbridge.videoad.impl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.tvkbridge.IFrameAdListener;
import com.tencent.ads.tvkbridge.data.QAdCommonInfo;
import com.tencent.ads.tvkbridge.data.QAdUserInfo;
import com.tencent.ads.tvkbridge.data.QAdVideoInfo;
import com.tencent.ads.tvkbridge.videoad.QAdUtils;
import com.tencent.ads.tvkbridge.videoad.breakAd.QAdBreakTimeInfo;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdView;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ads.view.linkage.LinkageAdListener;
import com.tencent.ads.view.linkage.LinkageAdView;
import com.tencent.ads.view.linkage.LinkageView;
import com.tencent.ams.adcore.utility.SLog;

import java.util.List;

public abstract class QAdBaseFrameImpl implements LinkageAdListener {
    public String TAG = getClass().getSimpleName();
    /**
     * The synchronized update methods write these fields and loadAd reads them under the same
     * lock. Being volatile lets unlocked readers, such as onReturnClicked's context check, see the
     * latest value.
     */
    public volatile String mDefinition;
    /**
     * Null unless a subclass sets it. customAdRequest copies its index and break time into the
     * request only when it is present.
     */
    public volatile QAdBreakTimeInfo mAdBreakTimeInfo;
    public volatile String mRequestID;
    public volatile QAdUserInfo mQAdUserInfo;
    public volatile QAdVideoInfo mQAdVideoInfo;
    public volatile QAdCommonInfo mQAdCommonInfo;
    public volatile Context mContext;
    /**
     * Created in the constructor, nulled by release and recreated lazily in loadAd. Code that runs
     * outside the lock should read it once into a local, as onEvent does.
     */
    public LinkageAdView mAdView;
    public ViewGroup mParentView;
    public IFrameAdListener iFrameAdListener;

    public QAdBaseFrameImpl(Context context, ViewGroup parentView) {
        mContext = context;
        mParentView = parentView;
        mAdView = new LinkageAdView(mContext);
    }

    public void updateContext(Context context) {
        this.mContext = context;
    }

    public void setFrameAdListener(IFrameAdListener adListener) {
        this.iFrameAdListener = adListener;
    }

    public synchronized void updateUserInfo(QAdUserInfo userInfo) {
        this.mQAdUserInfo = userInfo;
    }

    public synchronized void updateVideoInfo(QAdVideoInfo videoInfo) {
        this.mQAdVideoInfo = videoInfo;
    }

    public synchronized void updateDefinition(String definition) {
        this.mDefinition = definition;
    }

    public synchronized void updateQAdCommonInfo(QAdCommonInfo commonInfo) {
        mQAdCommonInfo = commonInfo;
    }

    public abstract int getAdType();

    /**
     * 未经处理的广告请求（request包含播放器传递的信息和广告自身信息）送这里，方便子类自定义基类的AdRequest
     *
     * @param adRequest 广告请求
     */
    public void customAdRequest(AdRequest adRequest) {
        if (adRequest != null && mAdBreakTimeInfo != null) {
            adRequest.setZCIndex(mAdBreakTimeInfo.index);
            adRequest.setZCTime(mAdBreakTimeInfo.adBreakTime);
        }
    }

    /**
     * 是否可以播放广告
     *
     * @param request 广告请求
     * @return true: 可以正常播放广告, false: 不可以播放广告
     */
    private boolean canPlayVideoAd(AdRequest request) {
        // Play mode 99 blocks loading: loadAd returns before logging or touching the view.
        return request.getPlayMode() != 99;
    }

    public synchronized void loadAd() {
        // Only user and video info are checked here; common info is passed on unchecked.
        if (mQAdUserInfo == null || mQAdVideoInfo == null) {
            return;
        }
        if (mContext == null) {
            return;
        }

        // If createAdRequest returns null, nothing loads and mRequestID keeps its previous value.
        AdRequest adRequest = QAdUtils.createAdRequest(getAdType(), mContext, mQAdVideoInfo, mQAdUserInfo, mQAdCommonInfo);
        if (adRequest == null) {
            return;
        }
        if (!canPlayVideoAd(adRequest)) {
            return;
        }

        SLog.i_file(TAG, "loadAd：adType = " + getAdType());

        customAdRequest(adRequest);

        // Rebuilds the view after release() nulled it; this method does not attach the new view to
        // any parent.
        if (mAdView == null) {
            mAdView = new LinkageAdView(mContext);
        }
        // The listener is set on every load, so a recreated view also reports back to this object.
        mAdView.setAdListener(this);
        mAdView.loadAd(adRequest);
        // The request id is recorded only after the view received the request; the early returns
        // leave the old id in place.
        mRequestID = adRequest.getRequestId();
    }

    public boolean skipAd(AdView.SkipCause reason) {
        synchronized (this) {
            // A warner video refuses the skip: nothing is closed or reported, and the method
            // returns false.
            if (mAdView != null && mAdView.isWarnerVideo()) {
                SLog.i_file(TAG, "skipAd 1, warner video cannot skip");
                return false;
            }
            SLog.i_file(TAG, "skipAd 2, success");
            if (mAdView != null) {
                mAdView.informAdSkipped(reason);
                mAdView.close();
            }
            if (iFrameAdListener != null) {
                iFrameAdListener.onCloseFrameAd(getAdType());
            }
            // Completion is reported as a non-failure, so the view also gets informAdFinished.
            onAdComplete(false);
            return true;
        }
    }

    /**
     * Unlike skipAd, this closes unconditionally, even for a warner video, and reports no result.
     */
    public void closeAd(AdView.SkipCause reason) {
        synchronized (this) {
            SLog.i_file(TAG, "closeAd, reason = " + reason);
            if (mAdView != null) {
                mAdView.informAdSkipped(reason);
                mAdView.close();
            }
            if (iFrameAdListener != null) {
                iFrameAdListener.onCloseFrameAd(getAdType());
            }
            onAdComplete(false);
        }
    }

    /**
     * Not synchronized. The listener always hears completion, but informAdFinished goes out only
     * when isFail is false. For example, onFailed passes true, so the view is never told the ad
     * finished.
     */
    public void onAdComplete(boolean isFail) {
        SLog.i_file(TAG, "onAdComplete：isFail = " + isFail);
        if (iFrameAdListener != null) {
            iFrameAdListener.onAdCompletion(getAdType());
        }
        if (mAdView != null && !isFail) {
            mAdView.informAdFinished();
        }
    }

    /**
     * Closes the view before removing it from its parent, then clears the context and parent.
     * After this, loadAd returns early until updateContext is called.
     */
    public synchronized void release() {
        if (mAdView != null) {
            mAdView.close();
            Utils.removeView(mAdView);
            mAdView = null;
        }
        mContext = null;
        mParentView = null;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        // Returns false once release() has nulled the view.
        return mAdView != null && mAdView.onTouchEvent(view, event);
    }

    public boolean onKeyEvent(KeyEvent event) {
        return mAdView != null && mAdView.onKeyEvent(event);
    }

    // 将播放器事件码转换为对应的播放器状态通知给广告
    public void onEvent(int what, int staus, int progress, String timeStr, Object obj) {
        // Read once, because release() on another thread may null the field after the check.
        LinkageAdView adView = mAdView;
        if (adView == null) {
            return;
        }
        // Example: player events 4, 5 and 6 all report status 5 and then call closeAd, which takes
        // the lock and ends the ad as a non-failure. Events 3, 14 and 15 all map to status 4, and
        // unknown codes are ignored.
        switch (what) {
            case 1:
                adView.informPlayerStatus(2);
                break;
            case 2:
                adView.informPlayerStatus(3);
                break;
            case 4:
            case 5:
            case 6:
                adView.informPlayerStatus(5);
                closeAd(AdView.SkipCause.OTHER_REASON);
                break;
            case 7:
                adView.informPlayerStatus(6);
                break;
            case 8:
                adView.informPlayerStatus(1);
                break;
            case 3:
            case 14:
            case 15:
                adView.informPlayerStatus(4);
                break;
            default:
                break;
        }

    }

    // 回调通知广告拉取失败
    @Override
    public void onFailed(ErrorCode error) {
        if (error != null) {
            SLog.i_file(TAG, "onFailed, errcode: " + error.getCode() + " msg: " + error.getMsg());
            if (iFrameAdListener != null) {
                iFrameAdListener.onGetFrameAdError(getAdType(), error.getCode(), error.getMsg());
            }
            // Error code 101 also calls informVideoPlayed on the view before completion is
            // reported.
            if (error.getCode() == 101) {
                if (mAdView != null) {
                    mAdView.informVideoPlayed();
                }
            }
        }
        // Runs even when error is null, so every failure callback ends with a completion report
        // marked as failed.
        onAdComplete(true);
    }

    // 回调通知广告和视频的播放状态
    @Override
    public void onPauseApplied() {
        SLog.i_file(TAG, "onPauseAdApplied");
        if (iFrameAdListener != null) {
            iFrameAdListener.onPauseAdApplied(getAdType());
        }
    }

    // 回调通知广告和视频的播放状态
    @Override
    public void onResumeApplied() {
        SLog.i_file(TAG, "onResumeAdApplied");
        if (iFrameAdListener != null) {
            iFrameAdListener.onResumeAdApplied(getAdType());
        }

    }

    // 回调通知点击广告
    @Override
    public void onLandingViewClosed() {
        SLog.i_file(TAG, "onLandingViewClosed");
        if (iFrameAdListener != null) {
            iFrameAdListener.onLandingViewClosed(getAdType());
        }
    }

    // 回调通知点击广告
    @Override
    public void onLandingViewWillPresent() {
        SLog.i_file(TAG, "onLandingViewWillPresent");
        if (iFrameAdListener != null) {
            iFrameAdListener.onLandingViewWillPresent(getAdType());
        }
    }

    // 回调通知收到广告
    @Override
    public void onReceiveAd(AdVideoItem[] adVideoItems, int adType) {
        SLog.i_file(TAG, "onReceiveAd：adType = " + adType + ", adVideoItems = " + adVideoItems);

        if (iFrameAdListener != null) {
            iFrameAdListener.onReceivedFrameAd(adType, adVideoItems);
        }
    }

    @Override
    public int reportPlayPosition() {
        if (iFrameAdListener != null) {
            // The listener's position is cast to int; with no listener the reported position is 0.
            return (int) iFrameAdListener.onGetPlayerPosition(getAdType());
        }
        return 0;
    }

    @Override
    public int getDevice() {
        return 0;
    }

    // 用户点击跳过按钮
    @Override
    public void onSkipAdClicked() {
    }

    @Override
    public void onWarnerTipClick() {
    }

    @Override
    public void onForceSkipAd(boolean enable) {
    }

    @Override
    public void onFullScreenClicked() {
    }

    // 全景播放横屏时，点击返回按钮，发送给播放器，进行UI调整
    @Override
    public void onReturnClicked() {
        // Needs a non-null context, so after release() the return click is not passed on.
        if (mContext != null && iFrameAdListener != null) {
            SLog.i_file(TAG, "onReturnClicked ORIENTATION_LANDSCAPE, exit fullscreen");
            iFrameAdListener.onExitFullScreenClick(getAdType());
        }
    }

    @Override
    public void onLandingViewPresented() {

    }

    @Override
    public void onGetTickerInfoList(List<AdTickerInfo> list) {

    }

    @Override
    public void onIvbDestoryed() {
        // IVB teardown counts as a normal finish, so informAdFinished is sent if the view still
        // exists.
        onAdComplete(false);
    }

    @Override
    public void onReceiveAdSelector(int code) {
    }

    @Override
    public void onVolumnChange(float volume) {
    }

    @Override
    public Object onCustomCommand(String key, Object value) {
        // Returns null when no listener is set.
        return iFrameAdListener != null ? iFrameAdListener.onCustomCommand(getAdType(), key, value) : null;
    }

    @Override
    public void onSwitchAd(int switchType, AdVideoItem adVideoItem, LinkageView adView) {
    }

    @Override
    public void onFinishAd(int switchType) {

    }

    @Override
    public void onStartRequest(int adType) {
    }

    @Override
    public void onSeekAd(int seekTime) {

    }
}
