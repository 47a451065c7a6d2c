/*
 * Shows a splash ad whose content is a zipped HTML5 page. showSplashAd unzips the order's H5 file
 * into a sibling directory and loads its index.html into a hidden MRAID web view placed in the
 * image layout. The view is revealed when onRichMediaPageLoaded runs, either from the page or from
 * a 3 s fallback, directly or after the hot-start animation through
 * doWhenInformSplashAnimFinished. mStartHomeTaskDelay holds the display time left: it starts as
 * the order's H5 time life, is reduced on a switch to background and restarts the dismiss
 * countdown on return. A connectivity receiver forwards network status to the page while in the
 * foreground. Clicks from the page arrive through viewMore or openCanvasAd, and recycle and
 * recycleDelay release the receiver, the web view and the unzipped files.
 */
package com.tencent.ams.splash.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.ams.adcore.gesture.AdDrawGestureManager;
import com.tencent.ams.adcore.mraid.AdCoreMraidAdView;
import com.tencent.ams.adcore.plugin.AdCoreRichMediaAdView;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.core.SplashAdView;
import com.tencent.ams.splash.core.SplashConfigure;
import com.tencent.ams.splash.core.SplashLayout;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.manager.CanvasAdManager;
import com.tencent.ams.splash.utility.CostAnalysis;
import com.tencent.ams.splash.utility.SplashHighSpeedFileUtils;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;

import java.io.File;

public class SplashAdH5View extends SplashAdView implements AdCoreRichMediaAdView {
    private static final String TAG = "SplashAdH5View";
    private static final String H5_ERR_MSG = "UnsupportedOperationException for splash h5 ad: ";
    private AdCoreMraidAdView mBaseMraidAdView;
    /**
     * Makes onRichMediaPageLoaded act only once, whether the page reports loading first or the 3 s
     * fallback fires first.
     */
    private boolean pageLoaded = false;
    /**
     * Set just before loading index.html and used only to log how long the page took to report
     * loading.
     */
    private long h5LoadStartTime;
    private BroadcastReceiver mConnectionChangeReceiver;

    public SplashAdH5View(Context context, SplashAdLoader ad, SplashManager.SplashAdShowListener splashAdShowListener) {
        super(context, ad, splashAdShowListener);
    }


    /**
     * Returns true only if unzipping succeeds, the image layout exists, the web view is created
     * and index.html exists. Every other path returns false, and showSplashAd then dismisses the
     * splash.
     */
    private boolean showSplashH5View(File file) {
        SLog.i(TAG, "showSplashH5View, invoked");
        CostAnalysis.onSplashResourceDecodeStart();
        long startUnZipTime = System.currentTimeMillis();
        String path = file.getAbsolutePath();
        // The target directory is the file path minus its last extension, plus a separator. For
        // example, "/data/ad/x.zip" unzips into "/data/ad/x/".
        int dotPosition = path.lastIndexOf(".");
        // 解压缩
        String newPath;
        if (dotPosition > 0) {
            String preffix = path.substring(0, dotPosition);
            newPath = preffix + File.separator;
        } else {
            newPath = path + File.separator;
        }

        try {
            File unZipDir = new File(newPath);
            // Removes any earlier unzip into the same directory first, so files from an older
            // package cannot mix with the new one.
            AdCoreUtils.deleteFile(unZipDir);
            AdCoreUtils.unZipFile(path, unZipDir);
        } catch (Exception e) {
            String msg = "H5 splash cannot play, due to unzip failed.";
            EventCenter.getInstance().fireDebugEvent(9, msg, null);
            return false;
        }

        long startLoadHtmlTime = System.currentTimeMillis();
        SLog.i(TAG, "showSplashH5View, h5 unzip cost: " + (startLoadHtmlTime - startUnZipTime));
        CostAnalysis.onSplashResourceDecodeEnd(mAd == null ? null : mAd.getOrder(), 2);
        registerConnectionReceiver();
        long endTime = System.currentTimeMillis();
        CostAnalysis.logCost("[showSplashH5View] registerConnectionChangeReceiver", endTime - startLoadHtmlTime);
        startLoadHtmlTime = endTime;
        // This check comes after unzipping and registering the receiver, so both have already
        // happened when it returns false here.
        if (frameLayout == null) {
            SLog.i(TAG, "showSplashH5View, frameLayout got null");
            return false;
        }

        try {
            // Construction failures of any Throwable are reported as a rich media creation error
            // and an exception event, and the ad is not shown.
            mBaseMraidAdView = new AdCoreMraidAdView(mContext, this, null,
                    adServiceHandler, mAd.getOrder().useSafeInterface, true,
                    SplashHighSpeedFileUtils.useX52() ? 1 : 2);
            mBaseMraidAdView.setBackgroundColor(Color.WHITE);
        } catch (Throwable e) {
            SLog.e(TAG, "showSplashH5View, H5 mraid ad view create error.", e);
            EventCenter.getInstance().fireRichMediaViewCreateError(mAd.getOrder());
            EventCenter.getInstance().fireReportException(e, "showSplashH5 Failed");
            return false;
        }

        String indexHtmlPath = newPath + File.separator + "index.html";
        File indexHtmlFile = new File(indexHtmlPath);
        endTime = System.currentTimeMillis();
        CostAnalysis.logCost("[showSplashH5View] createMraidAdView", endTime - startLoadHtmlTime);
        startLoadHtmlTime = endTime;
        h5LoadStartTime = startLoadHtmlTime;
        if (indexHtmlFile.exists()) {
            if (mBaseMraidAdView != null) {
                String indexHtmlUrl = "file://" + newPath + File.separator + "index.html";
                mBaseMraidAdView.loadRichAdUrl(indexHtmlUrl);
                // Added invisible so the page loads in the background; showMraidAdView makes it
                // visible once loading is reported.
                mBaseMraidAdView.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Inserted at child index 1 of the image layout with full width and height.
                frameLayout.addView(mBaseMraidAdView, 1, params);
                // Before any background switch, the remaining display time is the full H5 time
                // life.
                mStartHomeTaskDelay = mAd.getH5Timelife();
                SLog.i(TAG, "showSplashH5View, timeLife: " + mStartHomeTaskDelay);
                // Fallback: after 3000 ms the page is treated as loaded even if it never reported.
                // pageLoaded turns the later of the two calls into a no-op.
                AdCoreUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onRichMediaPageLoaded();
                    }
                }, 1000 * 3);
                endTime = System.currentTimeMillis();
                SLog.i(TAG, "showSplashH5View, h5 load html cost: " + (endTime - startLoadHtmlTime));
                CostAnalysis.onSplashShowEnd(mAd == null ? null : mAd.getOrder(), 2);
                return true;
            }
            SLog.i(TAG, "showSplashH5View, mBaseMraidAdView == null");
        } else {
            SLog.i(TAG, "showSplashH5View, index.html is not exist.");
            EventCenter.getInstance().fireMaterialCheckError(mAd.getOrder(), null, 2);
        }
        return false;
    }

    @Override
    public void doOnSwitchFront(boolean initiative) {
        // When time is left, the countdown restarts with that time unless the return was
        // initiative, and the network receiver is registered again; with nothing left, the ad ends
        // at once.
        if (mStartHomeTaskDelay > 0) {
            if (!initiative) {
                dismissSplashWithCountDownRunnable(mStartHomeTaskDelay);
            }
            registerConnectionReceiver();
        } else {
            onAdPlayEnd();
        }

    }

    @Override
    public void doOnSwitchBackground(long leftDelay) {
        // Trace: with an H5 time life of 5000 and leftDelay 2000, the remaining delay becomes
        // 3000. A leftDelay above the time life clamps to 0, so the next switch to front ends the
        // ad.
        mStartHomeTaskDelay = Math.max(0L, mAd.getH5Timelife() - leftDelay);
        unregisterConnectionReceiver();
    }

    /**
     * 显示后台加载好的真实画面给用户
     */
    private void showMraidAdView() {
        // Starts playback before making the view visible, then hides the placeholder images that
        // were showing while the page loaded.
        if (mBaseMraidAdView != null) {
            mBaseMraidAdView.startPlay("splash");
            mBaseMraidAdView.setVisibility(View.VISIBLE);
        }
        if (mSplashLayout != null) {
            mSplashLayout.hideImages();
        }
        // H5场景也要在显示画面的时候布局其他UI
        layoutOtherUI(2);
    }

    /**
     * 通知开屏动画播放完毕，并且开启开屏消失倒计时
     */
    @Override
    public void doWhenInformSplashAnimFinished() {
        SLog.i(TAG, "doWhenInformSplashAnimFinished");
        showMraidAdView();
        // The countdown gets an extra 500 ms on top of the remaining delay when the view appears
        // after the animation.
        dismissSplashWithCountDownRunnable(mStartHomeTaskDelay + 500);
    }

    /**
     * 点击跳过时候隐藏开屏
     */
    @Override
    public void onH5SkipAd() {
        SLog.i(TAG, "onH5SkipAd invoked");
        dismissSplashImmediately();
    }

    /**
     * H5广告从启动到展示时长的埋点
     */
    @Override
    public void onRichMediaPageLoaded() {
        SLog.i(TAG, "onRichMediaPageLoaded cost: " + (System.currentTimeMillis() - h5LoadStartTime) + ", pageLoaded: " + pageLoaded);
        // With a hot-start listener, only the animation starts here, and the view is shown later
        // through doWhenInformSplashAnimFinished. Otherwise the countdown starts and the view is
        // shown immediately.
        if (!pageLoaded) {
            pageLoaded = true;
            // 如果有热启动动画，则选展示动画
            if (SplashManager.getHotStartListener() != null) {
                callPreSplashAnim();
            } else {
                dismissSplashWithCountDownRunnable(mStartHomeTaskDelay);
                showMraidAdView();
            }
        }
    }

    @Override
    public void setRichmediaVideoPlaying(boolean playing) {
        // H5 广告没有视频播放，不用实现
    }

    @Override
    public void richMediaClickPing(boolean b) {
        // H5 广告没有视频播放，不用实现
    }

    @Override
    public int getPlayedPosition() {
        // H5 广告没有视频播放，不用实现
        return 0;
    }

    @Override
    public boolean needAnim() {
        // H5 广告没有真实画面的动画，不用实现
        return false;
    }

    @Override
    public void seekVideo(int i) {
        // H5 广告没有视频播放，不用实现
    }

    @Override
    public void richMediaViewPing() {
        SLog.e(TAG, H5_ERR_MSG + "richMediaViewPing");
    }

    @Override
    public void viewMore(String url) {
        SLog.i(TAG, "mraid viewMore:" + url + ", isAdClicked: " + isAdClicked);
        // isAdClicked is set before the URL is checked, so even a click that finds no URL blocks
        // every later viewMore call.
        if (isAdClicked) {
            return;
        }
        isAdClicked = true;
        // 用户点击时间距离开屏起始时间的间隔
        long duration = System.currentTimeMillis() - mStartShowTime;
        String clickId = AdCoreUtils.getUUID();
        EventCenter.getInstance().fireSplashClickedDefault(mAd.getOrder(), (float) -1.0, (float) -1.0, duration, clickId);

        String realUrl;
        boolean viewMoreCase;
        // A page URL that is empty or the literal "undefined" (case-insensitive) falls back to the
        // order's URL; viewMoreCase records which source was used.
        if (!TextUtils.isEmpty(url) && !url.equalsIgnoreCase("undefined")) {
            realUrl = url;
            viewMoreCase = true;
        } else {
            realUrl = mAd.getUrl();
            viewMoreCase = false;
        }
        if (TextUtils.isEmpty(realUrl)) {
            return;
        }

        jumpToAdLandingPage(realUrl, viewMoreCase, clickId);
    }

    @Override
    public void onH5StageReady() {
        SLog.e(TAG, H5_ERR_MSG + "stageReady");
    }

    @Override
    public float getVideoPlayedProgress() {
        SLog.e(TAG, H5_ERR_MSG + "getProgress");
        return 0;
    }

    @Override
    public void setObjectViewable(int index, boolean isVisible) {
        SLog.e(TAG, H5_ERR_MSG + "setObjectViewable");
    }

    @Override
    public void removeRichAd() {
        onH5SkipAd();
    }

    @Override
    public void recycle() {
        // Drops the web view's link back to this view and stops network callbacks. Nulling the
        // receiver makes a later registerConnectionReceiver create a new one.
        super.recycle();

        if (mBaseMraidAdView != null) {
            mBaseMraidAdView.setRichMediaAdView(null);
        }

        unregisterConnectionReceiver();
        mConnectionChangeReceiver = null;
    }

    @Override
    public void recycleDelay() {
        super.recycleDelay();
        if (mBaseMraidAdView != null) {
            mBaseMraidAdView.destroy();
            // Rebuilds the unzip directory only for paths ending in ".zip", for example
            // "/data/ad/x.zip" becomes "/data/ad/x/", the directory showSplashH5View derived for
            // such paths.
            String unZipName = mAd.getH5Path();
            if (unZipName.endsWith(".zip")) {
                unZipName = unZipName.substring(0, unZipName.length() - 4) + File.separator;
                try {
                    File unZipFile = new File(unZipName);
                    AdCoreUtils.deleteFile(unZipFile);
                } catch (Exception e) {
                    SLog.e(TAG, "Unzip h5file ERROR: " + e);
                }
            }
            mBaseMraidAdView = null;
        }
    }

    @Override
    public void cancelSplashAdCountdown() {
        super.cancelSplashAdCountdown();
    }

    @Override
    public void getUrlsForVids(String[] vids, String param) {
        SLog.e(TAG, H5_ERR_MSG + "getUrlsForVids");
    }

    @Override
    public String getParams() {
        SLog.e(TAG, H5_ERR_MSG + "getParams");
        return "";
    }

    @Override
    public String getUserKey() {
        return TadUtil.getDefaultUserData();
    }

    @Override
    public void pause() {
        SLog.e(TAG, H5_ERR_MSG + "pause");
    }

    @Override
    public void resume() {
        SLog.e(TAG, H5_ERR_MSG + "resume");
    }

    /**
     * 开屏H5自动播放就要显示已预下载wifi标签,非自动播放不显示
     */
    @Override
    public boolean needShowAlreadyWifiPreloadedTag() {
        return SplashConfigure.sAutoPlay;
    }

    @Override
    public void openCanvasAd(String url) {
        // 用户点击时间距离开屏起始时间的间隔
        long duration = System.currentTimeMillis() - mStartShowTime;
        String clickId = AdCoreUtils.getUUID();
        EventCenter.getInstance().fireSplashClickedDefault(mAd.getOrder(), (float) -1.0, (float) -1.0, duration, clickId);
        String oid = null;
        String soid = null;
        String orderCanvasVerticalUrl = null;
        String orderCanvasHorizontalUrl = null;
        if (mAd != null) {
            TadOrder order = mAd.getOrder();
            if (order != null) {
                oid = order.oid;
                soid = order.soid;
                orderCanvasVerticalUrl = order.canvasVerticalUrl;
                orderCanvasHorizontalUrl = order.canvasHorizontalUrl;
            }
        }
        SLog.i(TAG, "openCanvasAd, url: " + url + ", oid: " + oid + ", soid: " + soid + ", orderCanvasVerticalUrl: " +
                orderCanvasVerticalUrl + ", orderCanvasHorizontalUrl: " + orderCanvasHorizontalUrl);

        // webView内部传过来的url可以为空，如果为空则使用广告返回协议中的canvasVerticalUrl（竖版）或者canvasHorizontalUrl（横版）
        String targetUrl;
        // Priority: the page's URL, then the order's vertical canvas URL, then its horizontal
        // canvas URL, which is taken even if empty.
        if (!TextUtils.isEmpty(url) && !url.equalsIgnoreCase("undefined")) {
            targetUrl = url;
        } else if (!TextUtils.isEmpty(orderCanvasVerticalUrl)) {
            SLog.i(TAG, "url is empty, use order canvas vertical url.");
            targetUrl = orderCanvasVerticalUrl;
        } else {
            SLog.i(TAG, "url & orderCanvasVerticalUrl is empty, use order canvas horizontal url.");
            targetUrl = orderCanvasHorizontalUrl;
        }

        // 点击开始跳落地页和结束
        onAdJump();
        boolean isCanvasOpenSuccess = CanvasAdManager.getInstance().openCanvasLandingPage(mContext, targetUrl, null, oid, soid);
        SLog.i(TAG, "openCanvasAd, isCanvasOpenSuccess: " + (isCanvasOpenSuccess));
        // The splash stays up when the canvas landing page fails to open.
        if (isCanvasOpenSuccess) {
            dismissSplashImmediately();
        }
    }

    @Override
    public void showSplashAd() {
        CostAnalysis.onSplashShowStart();
        // When init fails, this returns without dismissing and without showing anything.
        if (!init()) {
            return;
        }
        frameLayout = mSplashLayout.getImageLayout();

        // 默认不显示imageview
        frameLayout.setVisibility(View.INVISIBLE);

        // Runs before the H5 view is built, while the image layout is still invisible.
        showSplashViewAd();

        File file = new File(mAd.getH5Path());
        isShowSuccess = showSplashH5View(file);
        // On success, the forced close and the gesture lifetime both use the full H5 time life. On
        // failure, the splash is dismissed at once.
        if (isShowSuccess) {
            // 设置开屏关闭时间
            forceCloseSplash(mAd.getH5Timelife());
            // 设置手势的生效时长
            AdDrawGestureManager.getInstance().setTimeLife(mAd.getH5Timelife());
        } else {
            // 关闭开屏
            dismissSplashImmediately();
        }
    }

    public class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Status is forwarded only while the web view exists; once recycleDelay nulls it,
            // broadcasts are ignored.
            if (mBaseMraidAdView != null) {
                mBaseMraidAdView.onNetworkStatusChange(AdCoreSystemUtil.getMraidNetworkStatus(mContext));
            }
        }
    }

    private void registerConnectionReceiver() {
        // Reuses the existing receiver instance, so unregisterConnectionReceiver always removes
        // the same object that was registered.
        if (null == mConnectionChangeReceiver) {
            mConnectionChangeReceiver = new ConnectionChangeReceiver();
        }
        try {
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            BroadcastReceiverMonitor.registerReceiver(mContext, mConnectionChangeReceiver, mIntentFilter);
            SLog.i(TAG, "registerConnectionChangeReceive:");
        } catch (Throwable e) {
            SLog.e(TAG, "registerConnectionReceiver error.", e);
        }
    }

    private void unregisterConnectionReceiver() {
        // Context.unregisterReceiver throws for a receiver that is not registered, so repeated
        // calls, for example from recycle after a background switch, are caught and only logged.
        if (mConnectionChangeReceiver != null) {
            try {
                BroadcastReceiverMonitor.unregisterReceiver(mContext, mConnectionChangeReceiver);
                SLog.i(TAG, "unregisterConnectionReceiver");
            } catch (Throwable e) {
                SLog.e(TAG, "unregisterConnectionReceiver error.", e);
            }
        }
    }
}
