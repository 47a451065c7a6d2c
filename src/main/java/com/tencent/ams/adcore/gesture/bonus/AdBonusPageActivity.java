/*
 * Runs a full-screen bonus video page on top of a base easter-egg activity. parseParams fills a
 * shared VideoParams from the inherited params and uses a local file when one exists. onCreate
 * then builds the AMS player inside the view made by createContentView, attaches a controller
 * registered as a player event observer, and starts playback. When no url is known yet, the vid is
 * resolved on a worker thread, and the first returned item's url is loaded back on the main
 * thread. Lifecycle callbacks go to the player, and touch and configuration events are reported to
 * EventCollector.
 */
package com.tencent.ams.adcore.gesture.bonus;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ams.adcore.data.AdCoreFodderItem;
import com.tencent.ams.adcore.data.AdCoreVidInfo;
import com.tencent.ams.adcore.gesture.AdDrawGestureManager;
import com.tencent.ams.adcore.gesture.player.AdBonusPagePlayer;
import com.tencent.ams.adcore.gesture.player.BonusPagePlayer;
import com.tencent.ams.adcore.gesture.player.PlayerEventObserver;
import com.tencent.ams.adcore.gesture.player.VideoParams;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.AdNotchPhoneUtil;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

public class AdBonusPageActivity extends BaseAdEasterEggActivity {

    private static final String TAG = "AdBonusPageActivity";

    public static final String PARAM_PAGE_INFO = "param_page_info";

    private static final String DEFAULT_VID_DEFINITION = "fhd";

    /**
     * Shared by buildVideoParams, handlerVideoUrl and loadVideo. Its url is set either from an
     * existing local file or from the first resolved item.
     */
    private VideoParams mVideoParams = new VideoParams();
    /**
     * True only when buildVideoParams found the local file. It decides shouldShowTips and is sent
     * with the load event.
     */
    private boolean mIsVideoCached;

    private AdBonusPageView rootView;
    private AdBonusPagePlayerController mPlayerController;
    private BonusPagePlayer mPlayer;

    /**
     * 构建视频数据
     */
    private void buildVideoParams() {
        // The params come from super.parseParams. Without them VideoParams stays untouched, and
        // startPlay later takes the request path.
        if (mParams == null) {
            return;
        }
        mVideoParams.vid = mParams.getVid();
        mVideoParams.mute = mParams.isMutePlay();
        mVideoParams.volume = mParams.getVolumeRatio();
        // Only a file that exists counts as a url. Otherwise url stays unset, and startPlay falls
        // back to resolving the vid.
        if (AdCoreUtils.isFileExist(mParams.getLocalVideoUrl())) {
            mVideoParams.url = mParams.getLocalVideoUrl();
            mIsVideoCached = true;
        }
    }

    /**
     * Adds the notch height to the given margin. For example, topMargin 20 with a device notch of
     * 0 and a stored height of 30 returns 50. A null context returns the margin unchanged.
     */
    private int changeTopMarginIfNeed(Context context, int topMargin) {
        if (context != null) {
            int notchHeight = AdNotchPhoneUtil.obtainNotchHeight(context);
            // A device reading of 0 falls back to the stored notch height, so a value is still
            // found when the device call reports none.
            if (notchHeight == 0) {
                notchHeight = AdCoreStore.getInstance().getNotchHeight();
            }
            SLog.d(TAG, "changeTopMarginIfNeed notchHeight:" + notchHeight);
            if (notchHeight > 0) {
                topMargin = topMargin + notchHeight;
            }
        }
        return topMargin;
    }

    private void handlerVideoUrl(final ArrayList<AdCoreFodderItem> videos) {
        // Runs on the main looper, so the url write and the player load happen on the UI thread
        // rather than on the pool thread that resolved the list.
        Handler mainHanler = new Handler(Looper.getMainLooper());
        mainHanler.post(new Runnable() {
            @Override
            public void run() {
                // A null or empty result loads nothing and dispatches no event.
                if (videos == null || videos.size() == 0) {
                    return;
                }
                // Only the first item is used, even when several come back.
                AdCoreFodderItem video = videos.get(0);
                mVideoParams.url = video.url;
                loadVideo();
            }
        });
    }

    private void initPlayer(ViewGroup playerContainer) {
        // 全部使用AMS的播放器
        mPlayer = new AdBonusPagePlayer();
        mPlayer.init(this, playerContainer);
    }

    private void loadVideo() {
        SLog.d(TAG, "loadVideo: " + mVideoParams.url);
        // mPlayer is cleared in onDestroy, so a url that arrives late loads nothing and sends no
        // event.
        if (mPlayer != null) {
            mPlayer.loadVideo(mVideoParams);
            // Event code 8 goes out with the cache flag only after the player has been given the
            // params.
            AdDrawGestureManager.getInstance().dispatchBonusPageEvent(this, 8, mIsVideoCached);
        }
    }

    /**
     * Resolves a playable url for the vid off the main thread. An empty vid is logged and nothing
     * plays. The second argument is passed in as the single sdtfrom in the request list.
     */
    private void requestVideoUrl(final String vid, final String sdtfrom) {
        if (TextUtils.isEmpty(vid)) {
            SLog.w(TAG, "requestVideoUrl fail: empty vid");
            return;
        }
        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                List<String> defs = new ArrayList<>();
                defs.add(sdtfrom);
                // AdCoreVidInfo is built and queried on the pool thread. Its list goes to
                // handlerVideoUrl, which switches back to the main thread.
                AdCoreVidInfo videoInfo = new AdCoreVidInfo(vid, defs);
                ArrayList<AdCoreFodderItem> vids = videoInfo.getVideos();
                handlerVideoUrl(vids);
            }
        });
    }

    private void startPlay() {
        // A url set in buildVideoParams wins, so a cached file plays without any request.
        if (!TextUtils.isEmpty(mVideoParams.url)) {
            loadVideo();
        } else {
            // With no params, an empty string is passed as sdtfrom.
            String defs = (mParams == null) ? "" : mParams.getSdtfrom();
            requestVideoUrl(mVideoParams.vid, defs);
        }
    }

    @Override
    public View createContentView(Context context) {
        // rootView is assigned only here, and onCreate reads it after super.onCreate.
        rootView = new AdBonusPageView(this);
        return rootView;
    }

    @Override
    public void finish() {
        super.finish();
        // Event code 12 is dispatched after the base finish, with a null payload.
        AdDrawGestureManager.getInstance().dispatchBonusPageEvent(this, 12, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootView must already have been set by createContentView by the time super.onCreate
        // returns.
        ViewGroup playerContainer = rootView.getPlayerContainer();
        AdBonusPagePlayerControllerView controllerContainer = rootView.getPlayerControllerContainer();
        // skipView is inherited, and it is forced visible whenever it exists.
        if (skipView != null) {
            skipView.setVisibility(View.VISIBLE);
        }
        initPlayer(playerContainer);
        // The controller is created only when a player exists, and it shares that player and the
        // inherited params.
        if (mPlayer != null) {
            mPlayerController = new AdBonusPagePlayerController(this, mPlayer, controllerContainer, mParams);
            PlayerEventObserver.register(mPlayerController);
        }
        // Playback starts last, so loadVideo finds the player and the controller is already
        // observing events.
        startPlay();
    }

    @Override
    public void onDestroy() {
        SLog.i(TAG, "onDestroy");
        // The player is released and cleared first, so pending main-thread loads find null and
        // skip.
        if (mPlayer != null) {
            mPlayer.onPageOut();
            mPlayer = null;
        }
        if (mPlayerController != null) {
            // The controller gets the elapsed duration from the base activity when it is released.
            mPlayerController.release(getDuration());
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.onPagePause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlayer != null) {
            mPlayer.onPageResume();
        }
    }

    @Override
    public void onSkipClick() {
        // The controller hears about the skip before the base class handles it.
        if (mPlayerController != null) {
            mPlayerController.notifySkipEvent();
        }
        super.onSkipClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPlayer != null) {
            mPlayer.onPageStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPlayer != null) {
            mPlayer.onPageStop();
        }
    }

    @Override
    public void parseParams(Intent intent) {
        super.parseParams(intent);
        buildVideoParams();
    }

    @Override
    public boolean shouldShowTips() {
        // Tips are shown only when a local cached file is played.
        return mIsVideoCached;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is told twice: once before dispatch, and once after it with the handled
        // result b, which is then returned.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean b = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, b, false);
        return b;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
