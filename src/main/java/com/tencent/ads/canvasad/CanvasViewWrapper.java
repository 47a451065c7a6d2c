/*
 * Hosts a LNView canvas page inside an Activity and turns its callbacks into reports and host
 * actions. The owner sets oid, soid, adtype, url and display options, then forwards onCreate,
 * onPause, onResume, onSaveInstanceState and onDestroy. onCreate builds the view, wires four
 * anonymous listeners and starts the clock. Pager, video and title callbacks update a shared
 * AdCanvasMonitor and a per-video map. handlerReportBeforeClose merges these and posts one JSON
 * report, whether the close button or onDestroy triggers it. Clicks, share, close and download
 * requests go to the CanvasViewListener, and pings are sent through doMindPing.
 */
package com.tencent.ads.canvasad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.ads.canvasad.service.AdCanvasConfig;
import com.tencent.ads.legonative.ILNView;
import com.tencent.ads.legonative.LNView;
import com.tencent.ads.legonative.loader.ResourceLoader;
import com.tencent.ads.legonative.service.AppInfo;
import com.tencent.ads.legonative.service.IDownloadStatusUpdateListener;
import com.tencent.ads.legonative.service.XJPageInfo;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;
import com.tencent.ads.legonative.widget.LNVideoView;
import com.tencent.ams.adcore.report.AdCoreReportEvent;
import com.tencent.ams.adcore.report.AdCoreReporter;
import com.tencent.ams.adcore.utility.SLog;

import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CanvasViewWrapper {
    private static final String TAG = "CanvasViewWrapper";

    /**
     * Action ids handed to doMindPing. The first is sent once per wrapper when the pager reaches
     * the bottom. The second is sent after a button click that the listener reports as handled.
     */
    public static final String ACTID_TYPE_CANVAS_SCROLL_TO_BOTTOM = "1000001";
    public static final String ACTID_TYPE_CANVAS_CLICK_URL = "1000002";

    private Activity host;
    private LNView lnView;
    private String oid;
    private String soid;
    private String adtype;
    private boolean isVertical;
    private CanvasViewListener listener;

    /**
     * Set at the end of onCreate; load duration and stay duration are both measured from it.
     */
    private long startTime;
    private AdCanvasMonitor canvasStat = new AdCanvasMonitor();
    /**
     * Keyed by videoId so that repeated callbacks update one item; its values are copied into
     * canvasStat only on close.
     */
    private Map<String, AdCanvasMonitor.VideoItem> videoItemMap = new HashMap<>();

    /**
     * Limits the scroll-to-bottom ping to one per wrapper.
     */
    private boolean isPingedScrollToBottom;

    private boolean isVideoDefaultMute;
    private boolean isTitleShareVisable;

    private String url;

    public CanvasViewWrapper(Activity host) {
        this.host = host;
    }

    private String appendShareUrl(String url) {
        try {
            String chid = "0";
            StringBuilder builder = new StringBuilder(url);
            if (!url.contains("?")) {
                builder.append("?");
            }
            builder.append("&chid=").append(chid).append("&oid=")
                    .append(encode(oid)).append("&soid=").append(encode(soid))
                    .append("&adtype=").append(encode(adtype));
            return builder.toString();
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    private String encode(String source) throws Throwable {
        return URLEncoder.encode(source, "UTF-8");
    }

    private ILNView.OnPagerStateChangedListener pagerStateChangedListener = new ILNView.OnPagerStateChangedListener() {

        @Override
        public void onPagerButtonClick(String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (listener != null) {
                // The click ping is sent only when the listener says it handled the jump; with no
                // listener the click does nothing.
                boolean isJumped = listener.doJumpNormalLandingPage(url);
                if (isJumped) {
                    listener.doMindPing(ACTID_TYPE_CANVAS_CLICK_URL);
                }
            }
        }

        @Override
        public void onPagerPageLoadFinish(int mode, long time) {
            Log.d(TAG, "onPagerPageLoadFinish -> index:" + mode + ", cost:" + time + "ms");
            // Only a mode 0 load with a positive cost updates the stat, and it stores the time
            // elapsed since onCreate rather than the reported cost. In every other case the -1 set
            // in onCreate remains.
            if (mode == 0 && time > 0) {
                canvasStat.setLoadDuration(System.currentTimeMillis() - startTime);
            }
            // Orientation is read again from the view, so later scroll math and saved state follow
            // the loaded page.
            isVertical = lnView.isVertical();
        }

        @Override
        public void onPagerScrollToBottom() {
            if (!isPingedScrollToBottom) {
                if (listener != null) {
                    listener.doMindPing(ACTID_TYPE_CANVAS_SCROLL_TO_BOTTOM);
                }
                isPingedScrollToBottom = true;
            }
        }

        @Override
        public void onPagerScrolling(int deltaY) {
            // Adds the scroll delta to the screen extent along the scroll axis. For example, a
            // vertical page with deviceHeight 1920 and deltaY 500 gives 2420. That value replaces
            // viewHeight only if it is larger, so the stat keeps the deepest point seen.
            int offsetY = deltaY + (isVertical ? Utils.deviceHeight() : Utils.deviceWidth());
            if (offsetY > canvasStat.getViewHeight()) {
                canvasStat.setViewHeight(offsetY);
            }
        }

    };

    /**
     * All five video events go through handlerVideoInfo, so each one refreshes the same per-video
     * record.
     */
    private ILNView.OnVideoStateChangedListener videoStateChangedListener = new ILNView.OnVideoStateChangedListener() {

        @Override
        public void onVideoComplete(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }

        @Override
        public void onVideoInit(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }

        @Override
        public void onVideoPause(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }

        @Override
        public void onVideoPlaying(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }

        @Override
        public void onVideoPositionUpdate(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }
    };

    private ILNView.OnTitleClickListener titleClickListener = new ILNView.OnTitleClickListener() {

        @Override
        public void onTitleCloseClick() {
            Log.d(TAG, "onTitleCloseClick");
            // The report is sent before doClose. onDestroy calls the same method, and the flag in
            // canvasStat stops a second send.
            handlerReportBeforeClose();
            if (listener != null) {
                listener.doClose();
            }
        }

        @Override
        public void onTitleShareClick(String title, String description,
                                      String link, String thumbUrl) {
            Log.d(TAG, "onTitleShareClick");

            // 标题、缩略图和链接必须都有，否则不处理
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(thumbUrl)
                    || TextUtils.isEmpty(link)) {
                return;
            }

            // A null result from appendShareUrl drops the share silently; the description may be
            // empty.
            String shareUrl = appendShareUrl(link);
            if (TextUtils.isEmpty(shareUrl)) {
                return;
            }

            if (listener != null) {
                listener.doShare(title, description, shareUrl, thumbUrl);
            }
        }
    };

    /**
     * Forwards download registration and actions to the CanvasViewListener. Without one, register
     * and unregister return false and requestDownloadAction returns -1.
     */
    private ILNView.OnDownloadServiceListenter onDownloadServiceListenter = new ILNView.OnDownloadServiceListenter() {

        @Override
        public boolean registerDownloadStatusUpdateListener(AppInfo appInfo,
                                                            IDownloadStatusUpdateListener listener) {
            if (CanvasViewWrapper.this.listener != null) {
                return CanvasViewWrapper.this.listener.registerDownloadStatusUpdateListener(appInfo, listener);
            }
            return false;
        }

        @Override
        public int requestDownloadAction(Context context, AppInfo appInfo,
                                         int action) {
            if (CanvasViewWrapper.this.listener != null) {
                return CanvasViewWrapper.this.listener.requestDownloadAction(context, appInfo, action);
            }
            return -1;
        }

        @Override
        public boolean unregisterDownloadStatusUpdateListener(AppInfo appInfo) {
            if (CanvasViewWrapper.this.listener != null) {
                return CanvasViewWrapper.this.listener.unregisterDownloadStatusUpdateListener(appInfo);
            }
            return false;
        }

    };

    private void handlerReportBeforeClose() {
        SLog.d(TAG, "handlerReportBeforeClose");
        // Stay time runs from the startTime set in onCreate to this call.
        long time = System.currentTimeMillis() - startTime;
        canvasStat.setStayDuration(time);
        Collection<AdCanvasMonitor.VideoItem> collection = videoItemMap.values();
        for (AdCanvasMonitor.VideoItem item : collection) {
            canvasStat.addVideoItem(item);
        }
        // Video items are collected first, then the swap decides: only the call that sees false
        // goes on to send.
        boolean isReported = canvasStat.getAndSetIsReport(true);
        if (isReported) {
            SLog.d(TAG, "handlerReportBeforeClose, getAndSetIsReport is false, return.");
            return;
        }
        JSONObject object = canvasStat.toJsonObject();
        SLog.d(TAG, "handlerReportBeforeClose, data: " + object);
        if (object == null) {
            return;
        }
        // The JSON is sent as the request body to the instant monitor URL through reportEventNow.
        String url = AdCanvasConfig.getInstance().getInstantMonitorUrl();
        AdCoreReportEvent adCoreReportEvent = new AdCoreReportEvent(url);
        adCoreReportEvent.body = object.toString();
        AdCoreReporter.getInstance().reportEventNow(adCoreReportEvent);
    }

    /**
     * Merges one video callback into videoItemMap; events without a videoId are ignored.
     */
    private void handlerVideoInfo(Object entity) {
        if (!(entity instanceof LNVideoView.VideoInfo)) {
            return;
        }
        LNVideoView.VideoInfo videoInfo = (LNVideoView.VideoInfo) entity;
        SLog.d(TAG, "handlerVideoInfo -> videoId:" + videoInfo.videoId
                + ", videoType:" + videoInfo.videoType
                + ", currentPosition:" + videoInfo.currentPosition
                + "， videoUrl:" + videoInfo.videoUrl);
        if (TextUtils.isEmpty(videoInfo.videoId)) {
            return;
        }
        AdCanvasMonitor.VideoItem item = videoItemMap.get(videoInfo.videoId);
        if (item == null) {
            item = new AdCanvasMonitor.VideoItem();
            videoItemMap.put(videoInfo.videoId, item);
        }
        item.setVideoId(videoInfo.videoId);
        String videoType = videoInfo.videoType;
        if (!TextUtils.isEmpty(videoType)) {
            // Type short maps to 0 and any other non-empty type maps to 1; an empty type keeps the
            // earlier value.
            item.setVideoType("short".equals(videoType) ? 0 : 1);
        }
        int maxViewed = videoInfo.currentPosition;
        // Keeps the furthest position reached: starting from -1, positions 3000 then 1500 leave
        // 3000.
        if (maxViewed > item.getVideoMaxViewed()) {
            item.setVideoMaxViewed(maxViewed);
        }
        // Duration and the load figure simply take the latest reported values.
        item.setVideoDuration(videoInfo.videoDuration);
        item.setVideoLoad(videoInfo.videoLoad);
    }

    /**
     * The setters for oid, soid, adtype, url, mute and share visibility must run before this,
     * since their values are copied into the stat and the view here. A value given through
     * setVertical is replaced below by the saved state or the intent extra.
     */
    public void onCreate(Bundle savedInstanceState) {
        canvasStat.setOid(oid);
        canvasStat.setSoid(soid);
        canvasStat.setAdtype(adtype);
        // Because it starts at the device height, scrolling can only raise the recorded height.
        canvasStat.setViewHeight(Utils.deviceHeight());
        canvasStat.setLoadDuration(-1);

        if (savedInstanceState != null) {
            isVertical = savedInstanceState.getBoolean("isVertical");
        } else {
            isVertical = host.getIntent().getBooleanExtra("isVertical", true);
        }
        canvasStat.setIsLandScape(isVertical ? 0 : 1);

        lnView = new LNView(host);
        lnView.setIsVideoDefaultMute(isVideoDefaultMute);
        lnView.setTitleShareVisable(isTitleShareVisable);
        lnView.setOnTitleClickListener(titleClickListener);
        lnView.setOnDownloadServiceListenter(onDownloadServiceListenter);
        lnView.setOnPagerStateChangedListener(pagerStateChangedListener);
        lnView.setOnVideoStateChangedListener(videoStateChangedListener);

        // Page data cached for this oid is used first; when it is absent, the page is loaded from
        // url. A parse failure only logs and leaves the view without content rather than falling
        // back to url.
        XJPageInfo pageInfo = ResourceLoader.getInstance().getXJPageInfo(oid);
        if (pageInfo != null && !TextUtils.isEmpty(pageInfo.getCanvasData())) {
            try {
                JSONObject object = new JSONObject(pageInfo.getCanvasData());
                lnView.setJson(object);
            } catch (Exception e) {
                SLog.e(TAG, "parse xj page error");
            }
        } else {
            lnView.setJsonUrl(url, isVertical);
        }

        host.setContentView(lnView);

        // The clock starts only after the view is set up, so setup time is not counted.
        startTime = System.currentTimeMillis();
        lnView.notifyActivityCreate();
    }

    /**
     * Requires onCreate to have run, since lnView is created there; the same holds for onPause and
     * onResume.
     */
    public void onDestroy() {
        SLog.d(TAG, "onDestroy");
        handlerReportBeforeClose();
        lnView.notifyActivityDestroy();
        host = null;
    }

    public void onPause() {
        SLog.d(TAG, "onPause");
        lnView.notifyActivityPause();
    }

    public void onResume() {
        SLog.d(TAG, "onResume");
        lnView.notifyActivityResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        SLog.d(TAG, "onSaveInstanceState");
        // Read back in onCreate in place of the intent extra.
        outState.putBoolean("isVertical", isVertical);
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public void setListener(CanvasViewListener listener) {
        this.listener = listener;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setSoid(String soid) {
        this.soid = soid;
    }

    public void setTitleShareVisable(boolean isTitleShareVisable) {
        this.isTitleShareVisable = isTitleShareVisable;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stored in canvasStat and sent as the data field of the report.
     */
    public void setUserData(String userData) {
        canvasStat.setData(userData);
    }

    public void setVertical(boolean isVertical) {
        this.isVertical = isVertical;
    }

    public void setVideoDefaultMute(boolean isVideoDefaultMute) {
        this.isVideoDefaultMute = isVideoDefaultMute;
    }

    public interface CanvasViewListener {
        boolean doJumpNormalLandingPage(String url);

        void doMindPing(String actId);

        void doMonitorPing(String actId);

        void doClose();

        void doShare(String title, String description, String link,
                     String thumbUrl);

        boolean registerDownloadStatusUpdateListener(AppInfo appInfo,
                                                     IDownloadStatusUpdateListener listener);

        int requestDownloadAction(Context context, AppInfo appInfo, int action);

        boolean unregisterDownloadStatusUpdateListener(AppInfo appInfo);
    }

}
