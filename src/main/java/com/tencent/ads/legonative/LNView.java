/*
 * Hosts a native canvas page inside a FrameLayout. Given a JSON URL, it shows a spinner and asks
 * the shared JsonLoader to fetch the page. On success it builds an LNRootView from the JSON
 * through LNManager; on failure it shows an error panel that retries when tapped. The JSON head
 * supplies the share title, picture, description and URL, and the share URL gets the page address
 * and orientation appended. The root view reports clicks, pager and video events and download
 * requests back here, and each is passed to the matching host listener, or dropped when none is
 * set.
 */
package com.tencent.ads.legonative;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.ads.legonative.event.EventHandler;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.loader.JsonLoader;
import com.tencent.ads.legonative.service.AppInfo;
import com.tencent.ads.legonative.service.IDownloadStatusUpdateListener;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;
import com.tencent.ads.legonative.widget.LNVideoView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * One instance serves as JsonLoader's load listener and as the root view's event handler and
 * service handler, so callbacks from both sources land here.
 */
public class LNView extends FrameLayout implements  ILNView, LNServiceHandler, JsonLoader.LoadListener, EventHandler {

    private static final String TAG = LNView.class.getSimpleName();

    /**
     * Filled from the JSON head by parseJsonHead and handed as they are to the title listener.
     * They stay null until a head is read, and keep their last values when a later JSON has no
     * head.
     */
    private String sharePic;
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    /**
     * Address of the page JSON. It is also the key for aborting the load and the canvasUrl value
     * in the share link, so it must be set before either of those runs.
     */
    private String url;
    /**
     * First taken from setJsonUrl, then replaced by the root view's own orientation once JSON
     * arrives; it picks v or h in the share link.
     */
    private boolean isVertical;
    /**
     * Wall-clock milliseconds at the last load request made through setJsonUrl.
     */
    private long startTime;

    /**
     * The host's choice for the share button. Each time a root view is built, it is combined with
     * non-empty share title, picture and URL.
     */
    private boolean isTitleShareVisable = true;

    private LNRootView rootView;
    private View centerErrorView;
    /**
     * Error and loading panels are created lazily once, then reused: they are added and removed as
     * loads start, fail, retry and finish.
     */
    private View centerLoadingView;

    private OnPagerStateChangedListener pagerStateChangedListener;
    private OnTitleClickListener titleClickListener;
    private OnVideoStateChangedListener videoStateChangedListener;
    private OnPageLoadListener pageLoadListener;
    private OnDownloadServiceListenter downloadServiceListenter;

    public LNView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Detaches the previous root view from this handler and from service calls before dropping it,
     * so a stale root cannot deliver events here. A null json still builds a root view, with the
     * share button hidden. Like setVertical, it has no effect when the context is not an Activity.
     */
    private void addRootView(JSONObject json) {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        if (rootView != null) {
            rootView.removeHandler(this);
            rootView.setServiceHandler(null);
            removeView(rootView);
        }
        rootView = LNManager.buildRootView((Activity) getContext(), json, this);
        if (json != null) {
            rootView.addHandler(this);
            isVertical = rootView.isVertical();
            parseJsonHead(json);
            // Example: a head with share_title and share_url but an empty share_pic hides the
            // button even when the host allows sharing.
            boolean visable = isTitleShareVisable && !TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty((sharePic)) && !TextUtils.isEmpty(shareUrl);
            rootView.setMoreBtnVisible(visable);
            isVertical = rootView.isVertical();
            setVertical(rootView.isVertical());
        } else {
            rootView.setMoreBtnVisible(false);
        }
        addView(rootView);
    }

    private String appendShareUrl(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder(baseUrl);
            if (!baseUrl.contains("?")) {
                sb.append("?");
            }
            sb.append("&canvasUrl=").append(encode(url))
                    .append("&key=").append(encode(Utils.toMd5(url + "YOUR_SHARE_KEY_SALT").substring(0, 8)))
                    .append("&orientation=").append(isVertical ? "v" : "h");
            return sb.toString();
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Percent-encodes with UTF-8. It is declared to throw so that callers fold any failure into
     * their own catch.
     */
    private String encode(String s) throws Throwable {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * removeView on a view that is not a child does nothing, so both hide methods can run whatever
     * the current state.
     */
    private void hideCenterErrorView() {
        if (centerErrorView != null) {
            removeView(centerErrorView);
        }
    }

    private void hideCenterLoadingView() {
        if (centerLoadingView != null) {
            removeView(centerLoadingView);
        }
    }

    /**
     * Does nothing without a head object. Once a head exists, optString gives an empty string for
     * absent keys, so share fields become empty rather than null.
     */
    private void parseJsonHead(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONObject head = json.optJSONObject("head");
        if (head == null) {
            return;
        }
        shareTitle = head.optString("share_title");
        sharePic = head.optString("share_pic");
        shareUrl = appendShareUrl(head.optString("share_url"));
        shareDesc = head.optString("share_desc");
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void setVertical(boolean vertical) {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (vertical) {
                if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }
    }

    /**
     * Adds the retry panel and replaces any root view with one built from null JSON, whose share
     * button is hidden. Tapping the panel removes it and starts a fresh load of the same url,
     * which shows the spinner again.
     */
    private void showCenterErrorView() {
        if (centerErrorView == null) {
            centerErrorView = createCenterErrorView();
            centerErrorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    Log.d(TAG, "retry load json");
                    hideCenterErrorView();
                    startLoadJson();
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
        // The panel must not already have a parent here, since adding an attached child throws;
        // the click handler removes it before retrying.
        addView(centerErrorView);
        addRootView(null);
    }

    private void showCenterProgressBar() {
        if (centerLoadingView == null) {
            centerLoadingView = createLoadingView();
        }
        addView(centerLoadingView);
    }

    /**
     * Shows the spinner before starting the load, then reports onPageLoadStart. The loader answers
     * through onLoadFinish or onLoadFailed on this instance, and both remove the spinner.
     */
    private void startLoadJson() {
        showCenterProgressBar();
        JsonLoader.getInstance().loadJson(url, this);
        if (pageLoadListener != null) {
            pageLoadListener.onPageLoadStart();
        }
    }

    /**
     * Builds a full-size vertical column with centred contents. It holds an asset error image,
     * with device density / 3 passed as its scale, then a 15sp title and a 10sp hint, both white
     * with alpha 0xAA. Paddings are raw pixels; the title's bottom padding is 8 + 12 = 20.
     */
    public View createCenterErrorView() {
        LinearLayout centerErrorView = new LinearLayout(getContext());
        centerErrorView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        centerErrorView.setOrientation(LinearLayout.VERTICAL);
        centerErrorView.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        imageView.setLayoutParams(lp);
        imageView.setImageDrawable(Utils.drawableFromAssets(getContext(), "images/ln_cv_error.png", Utils.deviceDensity() / 3.0F));
        imageView.setPadding(0, 20, 0, 20);
        centerErrorView.addView(imageView);
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(titleParams);
        textView.setText("网络故障");
        textView.setTextSize(15);
        int dp8 = 8;
        int dp10 = 12;
        textView.setPadding(dp8, dp10, dp8, dp8 + dp10);
        textView.setTextColor(Color.parseColor("#AAffffff"));
        centerErrorView.addView(textView);
        TextView hint = new TextView(getContext());
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        hint.setLayoutParams(lp);
        hint.setText("您可以在检查网络后，点击屏幕重试");
        hint.setTextSize(10);
        hint.setTextColor(Color.parseColor("#AAffffff"));
        centerErrorView.addView(hint);
        return centerErrorView;
    }

    /**
     * A large platform spinner, wrap-sized and centred in this FrameLayout.
     */
    public View createLoadingView() {
        ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        bar.setLayoutParams(lp);
        return bar;
    }

    @Override
    public boolean handleJumpUrl(String url) {
        if (pagerStateChangedListener != null) {
            pagerStateChangedListener.onPagerButtonClick(url);
        }
        return false;
    }

    @Override
    public void handlerTitleCloseClicked() {
        if (null != titleClickListener) {
            titleClickListener.onTitleCloseClick();
        }
    }

    @Override
    public void handlerTitleMoreClicked() {
        if (titleClickListener != null) {
            // Passes the share fields as last parsed; they may still be null if no JSON head has
            // been read.
            titleClickListener.onTitleShareClick(shareTitle, shareDesc, shareUrl, sharePic);
        }
    }

    @Override
    public boolean isVertical() {
        return isVertical;
    }

    @Override
    public void notifyActivityCreate() {

    }

    @Override
    public void notifyActivityDestroy() {
        if (rootView != null) {
            rootView.removeHandler(this);
            rootView.setServiceHandler(null);
        }
        JsonLoader.getInstance().abortLoad(url, this);
    }

    @Override
    public void notifyActivityPause() {
        if (rootView != null) {
            rootView.notifyPause();
        }
    }

    @Override
    public void notifyActivityResume() {
        if (rootView != null) {
            rootView.notifyResume();
        }
    }

    @Override
    public boolean onEvent(EventMessage msg) {
        if (msg.getId() == 30001) {
            int index = msg.getMessageInteger();
            if (pagerStateChangedListener != null) {
                pagerStateChangedListener.onPagerScrolling(index);
            }
        } else if (msg.getId() == 30003) {
            if (pagerStateChangedListener != null) {
                pagerStateChangedListener.onPagerScrollToBottom();
            }
        } else if (msg.getId() == 30010
                || msg.getId() == 30011
                || msg.getId() == 30012
                || msg.getId() == 30013
                || msg.getId() == 30014) {
            // Video events are dropped unless a video listener is set and the payload is a
            // VideoInfo.
            if (videoStateChangedListener != null && msg.getMessage() instanceof LNVideoView.VideoInfo) {
                LNVideoView.VideoInfo video = (LNVideoView.VideoInfo) msg.getMessage();
                switch (msg.getId()) {
                    case 30010:
                        videoStateChangedListener.onVideoInit(video);
                        break;
                    case 30011:
                        videoStateChangedListener.onVideoPlaying(video);
                        break;
                    case 30012:
                        videoStateChangedListener.onVideoPause(video);
                        break;
                    case 30013:
                        videoStateChangedListener.onVideoComplete(video);
                        break;
                    case 30014:
                        videoStateChangedListener.onVideoPositionUpdate(video);
                        break;
                }
            }
        } else if (msg.getId() == 30004) {
            // Example: pageIndex 2 as an Integer with cost 350L calls onPagerPageLoadFinish(2,
            // 350). A cost of zero, a negative cost, or a cost boxed as Integer is dropped.
            if (pagerStateChangedListener != null) {
                Object indexObj = msg.getOtherMessage("pageIndex");
                if (indexObj instanceof Integer) {
                    Object cost = msg.getOtherMessage("cost");
                    if (cost instanceof Long) {
                        long time = (long) cost;
                        if (time > 0) {
                            pagerStateChangedListener.onPagerPageLoadFinish((Integer) indexObj, time);
                        }
                    }
                }
            }
        }
        return false;
    }


    @Override
    public void onLoadFailed(String url, String msg) {
        Log.d(TAG, "onLoadFailed: " + url);
        hideCenterLoadingView();
        showCenterErrorView();
        if (pageLoadListener != null) {
            pageLoadListener.onPageLoadFailed();
        }
    }

    @Override
    public void onLoadFinish(String url, JSONObject json) {
        Log.d(TAG, "onLoadFinish: " + url + " json: " + json);
        hideCenterLoadingView();
        setJson(json);
    }

    @Override
    public void onLoadStart(String url) {
        Log.d(TAG, "onLoadStart: " + url);
    }

    @Override
    public boolean registerDownloadStatusUpdateListener(AppInfo appInfo, IDownloadStatusUpdateListener listener) {
        if (downloadServiceListenter != null) {
            return downloadServiceListenter.registerDownloadStatusUpdateListener(appInfo, listener);
        }
        return false;
    }

    @Override
    public int requestDownloadAction(Context context, AppInfo appInfo, int action) {
        if (downloadServiceListenter != null) {
            return downloadServiceListenter.requestDownloadAction(context, appInfo, action);
        }
        return -1;
    }

    @Override
    public void setIsVideoDefaultMute(boolean isMute) {
        LNManager.setIsVideoDefaultMute(isMute);
    }

    @Override
    public void setJson(JSONObject json) {
        parseJsonHead(json);
        addRootView(json);
        if (pageLoadListener != null) {
            pageLoadListener.onPageLoadFinish();
        }
    }

    @Override
    public void setJsonUrl(String jsonUrl, boolean isVertical) {
        if (TextUtils.isEmpty(jsonUrl)) {
            Log.w(TAG, "jsonUrl is null, can not load canvas");
            return;
        }
        this.isVertical = isVertical;
        setVertical(isVertical);
        startTime = System.currentTimeMillis();
        this.url = jsonUrl;
        startLoadJson();
    }

    @Override
    public void setOnDownloadServiceListenter(OnDownloadServiceListenter listenter) {
        downloadServiceListenter = listenter;
    }


    @Override
    public void setOnPageLoadListener(OnPageLoadListener loadListener) {
        pageLoadListener = loadListener;
    }

    @Override
    public void setOnPagerStateChangedListener(OnPagerStateChangedListener pagerStateChangedListener) {
        this.pagerStateChangedListener = pagerStateChangedListener;
    }

    @Override
    public void setOnTitleClickListener(OnTitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    @Override
    public void setOnVideoStateChangedListener(OnVideoStateChangedListener videoStateChangedListener) {
        this.videoStateChangedListener = videoStateChangedListener;
    }

    @Override
    public void setTitleShareVisable(boolean visable) {
        if (null != rootView) {
            rootView.setMoreBtnVisible(visable);
        }
        isTitleShareVisable = visable;
    }

    @Override
    public boolean unregisterDownloadStatusUpdateListener(AppInfo appInfo) {
        if (downloadServiceListenter != null) {
            return downloadServiceListenter.unregisterDownloadStatusUpdateListener(appInfo);
        }
        return false;
    }
}
