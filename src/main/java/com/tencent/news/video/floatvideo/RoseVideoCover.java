/*
 * Shows the cover over a live video player and keeps its play controls in step with the
 * broadcast's status. getVideoLiveStatus schedules a repeating HTTP status request whose replies
 * reach mResponse, and also registers a LiveStatusPoller callback for the channel. Both paths end
 * in setVideoLiveStatus, which branches on the return code and, for "0", feeds the live status or
 * time window into applyStatus. applyStatus only moves lastStatus forward (1 before the window, 2
 * inside it, 3 after it), updating buttons, state text and the ButtonBinder listener. cancelTask
 * stops the timer, request and poller, and runs on detach.
 */
package com.tencent.news.video.floatvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.VideoLiveApi;
import com.tencent.news.biz.live.LiveLayoutIds;
import com.tencent.news.biz.live.LiveResIdsSmall;
import com.tencent.news.biz.live.LiveViewIds;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.kkvideo.view.VideoLoadingProgress;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.model.pojo.ImagePlaceholderUrl;
import com.tencent.news.model.pojo.LiveInfo;
import com.tencent.news.model.pojo.LiveStatus;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.rose.utils.LiveStatusPoller;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.TimerTaskManager;
import com.tencent.news.ui.imageplaceholder.ImagePlaceHolderController;
import com.tencent.news.ui.view.player.ButtonBinder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.utils.VideoSdkHelper;
import com.tencent.news.video.view.PlayButtonView;
import com.tencent.news.video.view.coverview.CoverView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.BaseHttpRequest;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.sql.Timestamp;

import kotlin.Unit;

public class RoseVideoCover extends CoverView {
    /**
     * Log tag passed to LogUtils.logInfo in this class.
     */
    private static final String tag = "RoseVideoCover";
    /**
     * Last URL given to setCoverImage(String); setCoverImage(Bitmap) reloads it when handed a null
     * bitmap.
     */
    private String mCoverImageUrl;
    private LinearLayout mFloatCover;
    private ImageButton mFloatPlay;
    private ButtonBinder mListener;
    /**
     * Id returned by TimerTaskManager.schedule for the repeating status request, or null when none
     * is scheduled; both cancelTask and a new getVideoLiveStatus cancel through it.
     */
    private String mLiveStatusPollTaskID;
    private VideoLoadingProgress mPayPanelLoading;
    private FrameLayout mPayPanelWrapper;
    private ImageButton mRecoveyButton;
    /**
     * Most recent status request built by the timer task, kept so it can be marked cancelled when
     * polling stops or restarts.
     */
    private CacheHttpRequest request;
    /**
     * Set by setFloatCover and cleared by setInnerCover; onReset reshows mFloatCover only while it
     * is set.
     */
    private boolean mIsFloat;
    /**
     * When true, reaching status 2 fires mStartListener at once instead of only enabling the
     * buttons, and reaching the end also shows a toast.
     */
    private boolean mAutoStart;
    /**
     * Click handler from setOnPlayClickListener, shared by the play button, the retry action and
     * auto start.
     */
    private View.OnClickListener mStartListener;
    private PlayButtonView mVideoPlayBtn;
    /**
     * True only after status 2 or setReplayStatus; onReset shows the play button only while it
     * holds.
     */
    private boolean canPlay;
    private TextView mLiveState;
    private LiveStatusPoller quickStatusChecker;
    /**
     * Highest status applied so far, starting at 1; applyStatus drops any lower value. Every
     * assignment sits inside applyStatus after that check, so nothing here lowers it after
     * construction.
     */
    private int lastStatus;
    private boolean canShowTips;
    /**
     * While false, a status 2 update leaves the play button's visibility alone; cleared after the
     * first usable HTTP reply and by videoPreViewStatus.
     */
    private boolean canShowPlaybutton;
    /**
     * Set in onPayPanelShow and cleared in onPayPanelHide.
     */
    private boolean mIsPayPanelShowing;
    /**
     * Receives every reply to the timer-driven status requests, handed out through
     * getResponseHandler.
     */
    private HttpRecvListener mResponse;

    public RoseVideoCover(Context context) {
        super(context);
        // Every method here first looks up a redirector for its own id and, when one is
        // registered, passes the call to it and skips the body below.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
            return;
        }
        mIsFloat = false;
        mAutoStart = false;
        mStartListener = null;
        canPlay = false;
        quickStatusChecker = new LiveStatusPoller();
        // Starting at the lowest status lets the first update apply any of 1, 2 or 3.
        lastStatus = 1;
        canShowTips = true;
        canShowPlaybutton = true;
        mIsPayPanelShowing = false;
        mResponse = new HttpRecvListener() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6295, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, RoseVideoCover.this);
                }
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String str) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6295, (short) 3);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 3, this, cacheHttpRequest, httpCode, str);
                    return;
                }
                // Only the first failure in a cycle toasts; the binder still gets -4 with the
                // error text every time.
                if (RoseVideoCover.this.canShowTips) {
                    ToastHelper2.getInstance().showSafe("网络发生问题\n请您稍后再试");
                }
                ViewUtils.setVisibleOrGone(RoseVideoCover.this.mProgressBar, false);
                RoseVideoCover.this.canShowTips = false;
                if (RoseVideoCover.this.mListener != null) {
                    RoseVideoCover.this.mListener.onLiveStatusChanged(-4, str);
                }
                // Undoes the onlyShowProgress(true) that initView sets, so the cover no longer
                // shows only the progress view.
                RoseVideoCover.this.onlyShowProgress(false);
            }

            @Override
            public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6295, (short) 4);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 4, this, cacheHttpRequest);
                    return;
                }
                ViewUtils.setVisibleOrGone(RoseVideoCover.this.mProgressBar, false);
                RoseVideoCover.this.canShowTips = false;
                if (RoseVideoCover.this.mListener != null) {
                    RoseVideoCover.this.mListener.onLiveStatusChanged(-4, "");
                }
                RoseVideoCover.this.onlyShowProgress(false);
            }

            @Override
            public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object obj) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6295, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, this, cacheHttpRequest, obj);
                    return;
                }
                if (cacheHttpRequest != null) {
                    // The request body carries its HttpTag, and only VIDEO_LIVE replies are
                    // handled; a reply with another tag changes nothing.
                    switch ((HttpTagDispatch.HttpTag) cacheHttpRequest.getBody()) {
                        case VIDEO_LIVE:
                            LiveStatus liveStatus = (LiveStatus) obj;
                            // A missing or empty ret code skips the status update, but the
                            // progress-only mode below is still cleared.
                            if (liveStatus != null && liveStatus.getRetCode() != null && liveStatus.getRetCode().length() > 0) {
                                // This toast for "-3" or "-2" comes before canShowTips is cleared,
                                // so the toast inside setVideoLiveStatus for the same code is
                                // suppressed and the user sees exactly one.
                                if ((liveStatus.getRetCode().equals("-3") || liveStatus.getRetCode().equals("-2")) && RoseVideoCover.this.canShowTips) {
                                    ToastHelper2.getInstance().showSafe("由于版权限制\n您无法观看该视频");
                                }
                                RoseVideoCover.this.canShowTips = false;
                                LogUtils.logInfo(RoseVideoCover.tag, "update status from api: getVideoLiveStatus");
                                RoseVideoCover.this.setVideoLiveStatus(liveStatus);
                                // Cleared after the update, so the first reply may still show the
                                // play button but later 30-second polls no longer change its
                                // visibility.
                                RoseVideoCover.this.canShowPlaybutton = false;
                            }
                            RoseVideoCover.this.onlyShowProgress(false);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * Returns true only when the status is 3 and the end state was applied. For example, with
     * lastStatus 2 an incoming 1 is logged and ignored. A value outside 1 to 3 that is not lower
     * still raises lastStatus, so lower codes after it are ignored, yet it changes no view.
     */
    private boolean applyStatus(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 22);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 22, this, Integer.valueOf(i))).booleanValue();
        }
        if (i < this.lastStatus) {
            LogUtils.logInfo(tag, "rose live status ignore because inverse direction");
            return false;
        }
        this.lastStatus = i;
        if (i == 1) {
            this.lastStatus = 1;
            ViewUtils.setVisibleOrGone(this.mLiveState, false);
            this.mVideoPlayBtn.setEnabled(false);
            ViewUtils.setVisibleOrGone(this.mVideoPlayBtn, false);
            this.canPlay = false;
            setFloatPlayEnable(false);
            ViewUtils.setVisibleOrGone(this.mProgressBar, false);
            return false;
        }
        if (i == 2) {
            this.lastStatus = 2;
            ViewUtils.setTextResource(this.mLiveState, ResourceIdBlockB.resIdB013);
            ViewUtils.setVisibleOrGone(this.mLiveState, false);
            this.canPlay = true;
            // On an unmetered network the play button shows; on a metered one it shows only when
            // remote auto-play is off. With auto-play on over a metered network, the button's
            // visibility is left as it was.
            if (this.canShowPlaybutton && !this.mAwaysHidePlayButton) {
                if (!VideoSdkHelper.isNetworkMetered()) {
                    ViewUtils.setVisibleOrGone(this.mVideoPlayBtn, true);
                    ViewUtils.setVisibleOrGone(this.mProgressBar, false);
                } else if (!isAutoPlay()) {
                    ViewUtils.setVisibleOrGone(this.mVideoPlayBtn, true);
                    ViewUtils.setVisibleOrGone(this.mProgressBar, false);
                }
            }
            // Auto start simulates a click with mFloatPlay as the view, and the buttons are not
            // explicitly enabled on that path.
            if (this.mAutoStart && this.mStartListener != null) {
                this.mStartListener.onClick(this.mFloatPlay);
            } else {
                this.mVideoPlayBtn.setEnabled(true);
                setFloatPlayEnable(true);
            }
            ButtonBinder buttonBinder = this.mListener;
            if (buttonBinder != null) {
                // The binder gets 1 for "live now" with an empty message.
                buttonBinder.onLiveStatusChanged(1, "");
            }
            return false;
        }
        if (i != 3) {
            return false;
        }
        this.lastStatus = 3;
        innerOnLiveEnd();
        return true;
    }

    /**
     * Maps the start, end and current times onto 1 to 3 and applies the result. With start 100 and
     * end 200, a current time of 150 gives 2, 50 gives 1 and 250 gives 3. Both bounds count as
     * inside the window.
     */
    private boolean applyStatusByTime(long j, long j2, long j3) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 21);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 21, this, Long.valueOf(j), Long.valueOf(j2), Long.valueOf(j3))).booleanValue();
        }
        int i = 3;
        if (j3 >= j && j3 <= j2) {
            i = 2;
        } else if (j > j3) {
            i = 1;
        }
        return applyStatus(i);
    }

    /**
     * Handles ret code "0". Parse failures in format, or a missing live-time object, throw inside
     * the try, so the exception is only logged and no status changes.
     */
    private void code0(LiveStatus liveStatus) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 20);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 20, this, liveStatus);
            return;
        }
        if (liveStatus == null) {
            return;
        }
        try {
            LiveInfo liveInfo = liveStatus.getLiveInfo();
            if (liveInfo == null) {
                return;
            }
            int i = liveInfo.liveStatus;
            // A negative status means the server left it to the client to derive it from the live time window
            if (i < 0 ? applyStatusByTime(format(liveInfo.getLiveTime().getTimeStart()).longValue(), format(liveInfo.getLiveTime().getTimeEnd()).longValue(), format(liveInfo.getLiveTime().getTimeCurr()).longValue()) : applyStatus(i)) {
                // Reached only when the status ended (applyStatus returned true), which dims the
                // cover image to 0.6 opacity.
                AsyncImageView asyncImageView = this.mCoverImage;
                if (asyncImageView != null) {
                    asyncImageView.setAlpha(0.6f);
                } else if (asyncImageView != null) {
                    asyncImageView.setAlpha(1.0f);
                }
            }
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    /**
     * Turns a timestamp string into epoch milliseconds with java.sql.Timestamp.valueOf. That call
     * accepts only "yyyy-[m]m-[d]d hh:mm:ss[.f...]" read in the default time zone and throws
     * IllegalArgumentException for anything else.
     */
    private Long format(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 25);
        return iPatchRedirector != null ? (Long) iPatchRedirector.redirect((short) 25, (Object) this, (Object) str) : Long.valueOf(Timestamp.valueOf(str).getTime());
    }

    /**
     * Puts the cover into its ended state: stops all polling, shows the ended text, disables both
     * play buttons, hides the progress view and reports 0 with that text. It toasts only in
     * auto-start mode. It runs from applyStatus(3) and from onLiveEnd.
     */
    private void innerOnLiveEnd() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 24);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 24, (Object) this);
            return;
        }
        ViewUtils.setTextResource(this.mLiveState, ResourceIdBlockB.resIdB008);
        this.canPlay = false;
        cancelTask();
        ViewUtils.setVisibleOrGone(this.mLiveState, true);
        setFloatPlayEnable(false);
        this.mVideoPlayBtn.setEnabled(false);
        ViewUtils.setVisibleOrGone(this.mVideoPlayBtn, false);
        ViewUtils.setVisibleOrGone(this.mProgressBar, false);
        ButtonBinder buttonBinder = this.mListener;
        if (buttonBinder != null) {
            buttonBinder.onLiveStatusChanged(0, getResources().getString(ResourceIdBlockB.resIdB008));
        }
        if (this.mAutoStart) {
            ToastHelper2.getInstance().showSafe(AppUtil.getGlobalApplication().getResources().getString(ResourceIdBlockB.resIdB008));
        }
    }

    /**
     * True only when a remote config is present and its liveTabAutoPlay equals 1.
     */
    private boolean isAutoPlay() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 15);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 15, (Object) this)).booleanValue();
        }
        RemoteConfig remoteConfig = RemoteConfigHelper.getInstance().getRemoteConfig();
        return remoteConfig != null && remoteConfig.liveTabAutoPlay == 1;
    }

    /**
     * Does nothing when the layout has no float play button; otherwise it changes the enabled flag
     * and the skin icon together, so the two cannot disagree.
     */
    private void setFloatPlayEnable(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 19);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 19, this, Boolean.valueOf(z));
            return;
        }
        if (this.mFloatPlay == null) {
            return;
        }
        if (z) {
            this.mFloatPlay.setEnabled(true);
            SkinHelper.setImageViewRes(this.mFloatPlay, LiveResIdsSmall.resId01);
        } else {
            this.mFloatPlay.setEnabled(false);
            SkinHelper.setImageViewRes(this.mFloatPlay, LiveResIdsSmall.resId02);
        }
    }

    /**
     * Each ret code is checked on its own: "0" goes to code0, "-1" shows the unavailable text and
     * reports -3 to the binder. getRetCode() must be non-null here; the HTTP path checks this
     * before calling.
     */
    private void setVideoLiveStatus(LiveStatus liveStatus) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, this, liveStatus);
            return;
        }
        if (liveStatus == null) {
            return;
        }
        if (liveStatus.getRetCode().equals("0")) {
            code0(liveStatus);
        }
        if (liveStatus.getRetCode().equals("-1")) {
            ViewUtils.setTextResource(this.mLiveState, ResourceIdBlockB.resIdB012);
            ViewUtils.setVisibleOrGone(this.mLiveState, true);
            this.canPlay = false;
            setFloatPlayEnable(false);
            this.mVideoPlayBtn.setEnabled(false);
            ViewUtils.setVisibleOrGone(this.mVideoPlayBtn, false);
            ViewUtils.setVisibleOrGone(this.mProgressBar, false);
            ButtonBinder buttonBinder = this.mListener;
            if (buttonBinder != null) {
                buttonBinder.onLiveStatusChanged(-3, getResources().getString(ResourceIdBlockB.resIdB012));
            }
        }
        // -3 or -2 means blocked. The binder gets -2, and a toast is shown only while canShowTips
        // is still set.
        if (liveStatus.getRetCode().equals("-3") || liveStatus.getRetCode().equals("-2")) {
            ViewUtils.setTextResource(this.mLiveState, ResourceIdBlockB.resIdB010);
            ViewUtils.setVisibleOrGone(this.mLiveState, true);
            this.canPlay = false;
            setFloatPlayEnable(false);
            this.mVideoPlayBtn.setEnabled(false);
            ViewUtils.setVisibleOrGone(this.mVideoPlayBtn, false);
            ViewUtils.setVisibleOrGone(this.mProgressBar, false);
            ButtonBinder buttonBinder2 = this.mListener;
            if (buttonBinder2 != null) {
                buttonBinder2.onLiveStatusChanged(-2, getResources().getString(ResourceIdBlockB.resIdB010));
            }
            if (this.canShowTips) {
                ToastHelper2.getInstance().showSafe(AppUtil.getGlobalApplication().getResources().getString(ResourceIdBlockB.resIdB011));
            }
            this.canShowTips = false;
        }
    }

    /**
     * Raises the cover above its siblings and makes it visible (0 is View.VISIBLE). It then hides
     * the play button for the current mViewState, shows the cover image and hides the progress
     * view, so the pay panel shows over a still cover.
     */
    private void setupPayPanelShow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 32);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 32, (Object) this);
            return;
        }
        bringToFront();
        setVisibility(0);
        setPlayButtonState(false, this.mViewState);
        setCoverImageState(true);
        setProgressBarState(false);
    }

    /**
     * Stops both status sources: the repeating timer (its id is then dropped) and the poller. The
     * in-flight request is marked cancelled but, unlike in getVideoLiveStatus, the field is not
     * nulled.
     */
    public void cancelTask() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 26);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 26, (Object) this);
            return;
        }
        TimerTaskManager.getInstance().cancel(this.mLiveStatusPollTaskID);
        this.mLiveStatusPollTaskID = null;
        BaseHttpRequest baseHttpRequest = this.request;
        if (baseHttpRequest != null) {
            baseHttpRequest.setCancelled(true);
        }
        this.quickStatusChecker.stopPolling();
    }

    /**
     * Layout that initView inflates into this view.
     */
    @Override
    public int getLayoutResId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 4);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 4, (Object) this)).intValue() : LiveLayoutIds.layoutId03;
    }

    /**
     * The timer task fetches the handler through here, so a redirected handler also applies to
     * polling.
     */
    public HttpRecvListener getResponseHandler() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 29);
        return iPatchRedirector != null ? (HttpRecvListener) iPatchRedirector.redirect((short) 29, (Object) this) : this.mResponse;
    }

    @Override
    public ViewType getViewType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 2);
        return iPatchRedirector != null ? (ViewType) iPatchRedirector.redirect((short) 2, (Object) this) : ViewType.VIDEO_COVER_LIVE;
    }

    /**
     * Inflates the layout and binds the child views. The play button hides until a status update
     * reveals it, and the pay panel's own loading view is put into progress-only mode.
     */
    @Override
    public void initView(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, context);
            return;
        }
        LayoutInflater.from(context).inflate(getLayoutResId(), this);
        this.mProgressBar = findViewById(ResIds.Kc);
        this.mCoverImage = (AsyncImageView) findViewById(ResIds.Bc);
        this.mFloatCover = (LinearLayout) findViewById(LiveViewIds.viewId02);
        this.mRecoveyButton = (ImageButton) findViewById(LiveViewIds.viewId03);
        this.mFloatPlay = (ImageButton) findViewById(LiveViewIds.viewId04);
        this.mLiveState = (TextView) findViewById(LiveViewIds.viewId05);
        this.mVideoPlayBtn = (PlayButtonView) findViewById(ResIds.Nc);
        // Clicks are forwarded to mStartListener between EventCollector's before and after hooks,
        // so the click is reported even when no listener is set.
        this.mVideoPlayBtn.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6294, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, RoseVideoCover.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(6294, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, (Object) this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                if (RoseVideoCover.this.mStartListener != null) {
                    RoseVideoCover.this.mStartListener.onClick(view);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        ViewUtils.setVisibleOrGone(this.mVideoPlayBtn, false);
        this.mPayPanelLoading = (VideoLoadingProgress) findViewById(ResIds.U4);
        VideoLoadingProgress videoLoadingProgress = this.mPayPanelLoading;
        if (videoLoadingProgress != null) {
            videoLoadingProgress.onlyShowProgress(true);
        }
        this.mPayPanelContainer = (FrameLayout) findViewById(ResIds.rd);
        this.mPayPanelWrapper = (FrameLayout) findViewById(ResIds.qd);
        // Starts with the progress view showing until the first status reply or error clears it.
        this.initShowProgressBar = true;
        onlyShowProgress(true);
    }

    /**
     * Stops polling before the view leaves the window; otherwise the 30-second timer would keep
     * issuing requests for a cover that is no longer shown.
     */
    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 30);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 30, (Object) this);
        } else {
            cancelTask();
            super.onDetachedFromWindow();
        }
    }

    /**
     * Called for an end reported from the player rather than by a status reply. It applies the
     * ended state and always dims the cover, but leaves lastStatus untouched.
     */
    @Override
    public void onLiveEnd() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 23);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 23, (Object) this);
            return;
        }
        super.onLiveEnd();
        innerOnLiveEnd();
        AsyncImageView asyncImageView = this.mCoverImage;
        if (asyncImageView != null) {
            asyncImageView.setAlpha(0.6f);
        }
        LogUtils.logInfo(tag, "rose live end by TVKplayer error: 130008");
    }

    /**
     * Hides the pay panel wrapper and clears the showing flag.
     */
    @Override
    public void onPayPanelHide() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 33);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 33, (Object) this);
        } else {
            super.onPayPanelHide();
            ViewUtils.setVisibleOrGone(this.mPayPanelWrapper, false);
            this.mIsPayPanelShowing = false;
        }
    }

    /**
     * Hides the pay panel's loading view once its content is ready.
     */
    @Override
    public void onPayPanelLoadFinish() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 34);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 34, (Object) this);
        } else {
            super.onPayPanelLoadFinish();
            ViewUtils.setVisibleOrGone(this.mPayPanelLoading, false);
        }
    }

    /**
     * Records that the panel is showing and shows its wrapper, then resets the cover underneath
     * through setupPayPanelShow.
     */
    @Override
    public void onPayPanelShow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 31);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 31, (Object) this);
            return;
        }
        super.onPayPanelShow();
        this.mIsPayPanelShowing = true;
        ViewUtils.setVisibleOrGone(this.mPayPanelWrapper, true);
        setupPayPanelShow();
    }

    /**
     * Shows the pay panel's loading view while its content loads.
     */
    @Override
    public void onPayPanelStartLoading() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 35);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 35, (Object) this);
        } else {
            super.onPayPanelStartLoading();
            ViewUtils.setVisibleOrGone(this.mPayPanelLoading, true);
        }
    }

    /**
     * Restores the idle cover. The play button comes back only when canPlay holds and it is not
     * always hidden, while the recovery and float play buttons always return. The float cover is
     * reshown only in float mode.
     */
    @Override
    public void onReset() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        super.onReset();
        ViewUtils.setVisibleOrGone(this.mRecoveyButton, true);
        if (!this.canPlay || this.mAwaysHidePlayButton) {
            ViewUtils.setVisibleOrGone(this.mVideoPlayBtn, false);
        } else {
            ViewUtils.setVisibleOrGone(this.mVideoPlayBtn, true);
        }
        setCoverImageState(true);
        ViewUtils.setVisibleOrGone(this.mFloatPlay, true);
        ViewUtils.setVisibleOrGone(this.mProgressBar, false);
        this.mPlayButtonState = true;
        if (this.mIsFloat) {
            ViewUtils.setVisibleOrGone(this.mFloatCover, true);
        }
    }

    /**
     * Remembers the URL for setCoverImage(Bitmap) and loads it with day and night placeholders
     * from the remote config. Nothing happens when the cover image view is absent.
     */
    @Override
    public void setCoverImage(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this, (Object) str);
            return;
        }
        if (this.mCoverImage != null) {
            this.mCoverImageUrl = str;
            ImagePlaceholderUrl nonNullImagePlaceholderUrl = RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl();
            this.mCoverImage.setUrl(str, ImagePlaceHolderController.getPlaceholderProvider(nonNullImagePlaceholderUrl.rose_loading, nonNullImagePlaceholderUrl.rose_loading_night));
        }
    }

    /**
     * Sets the cover from a drawable resource through SkinHelper.
     */
    public void setCoverImageResid(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this, Integer.valueOf(i));
            return;
        }
        AsyncImageView asyncImageView = this.mCoverImage;
        if (asyncImageView != null) {
            SkinHelper.setImageViewRes(asyncImageView, i);
        }
    }

    /**
     * Loads a URL with the default placeholder. It does not update mCoverImageUrl, so a later
     * setCoverImage(null) reloads the earlier URL instead.
     */
    public void setCoverImageUrl(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this, str);
        } else {
            AsyncImageView asyncImageView = this.mCoverImage;
            if (asyncImageView != null) {
                asyncImageView.setUrl(str, ImagePlaceHolderController.getDefaultPlaceholderProvider());
            }
        }
    }

    /**
     * Shows the float cover and enters float mode, which onReset consults.
     */
    @Override
    public void setFloatCover() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, (Object) this);
        } else {
            ViewUtils.setVisibleOrGone(this.mFloatCover, true);
            this.mIsFloat = true;
        }
    }

    @Override
    public void setFullCover() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) this);
        }
    }

    /**
     * Leaves float mode, hiding the float cover if it is visible.
     */
    @Override
    public void setInnerCover() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, (Object) this);
            return;
        }
        if (ViewUtils.isVisible(this.mFloatCover)) {
            ViewUtils.setVisibleOrGone(this.mFloatCover, false);
        }
        this.mIsFloat = false;
    }

    /**
     * The same listener serves both play clicks and retries.
     */
    @Override
    public void setOnPlayClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, (Object) onClickListener);
        } else {
            this.mStartListener = onClickListener;
            setOnRetryClickListener(this.mStartListener);
        }
    }

    /**
     * When true, it shows the recovery, play and float play buttons, plus the float cover only for
     * view state 3003. When false, it hides only the float cover and the play button.
     */
    @Override
    public void setPlayButtonState(boolean z, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, Boolean.valueOf(z), Integer.valueOf(i));
            return;
        }
        this.mPlayButtonState = z;
        if (z) {
            ViewUtils.setVisibleOrGone(this.mRecoveyButton, true);
            ViewUtils.setVisibleOrGone(this.mVideoPlayBtn, true);
            ViewUtils.setVisibleOrGone(this.mFloatPlay, true);
            if (i == 3003) {
                ViewUtils.setVisibleOrGone(this.mFloatCover, true);
                return;
            }
            return;
        }
        ViewUtils.setVisibleOrGone(this.mFloatCover, false);
        ViewUtils.setVisibleOrGone(this.mVideoPlayBtn, false);
    }

    /**
     * Prepares the cover for replay: it resets the tip and play-button gates, drops the listener,
     * restores full opacity and shows the play button. It touches neither lastStatus nor any
     * running poll.
     */
    public void setReplayStatus() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17, (Object) this);
            return;
        }
        this.canShowTips = true;
        this.canShowPlaybutton = true;
        this.mListener = null;
        AsyncImageView asyncImageView = this.mCoverImage;
        if (asyncImageView != null) {
            asyncImageView.setAlpha(1.0f);
        }
        ViewUtils.setTextResource(this.mLiveState, ResourceIdBlockB.resIdB007);
        ViewUtils.setVisibleOrGone(this.mLiveState, false);
        this.canPlay = true;
        ViewUtils.setVisibleOrGone(this.mVideoPlayBtn, true);
        ViewUtils.setVisibleOrGone(this.mProgressBar, false);
    }

    /**
     * Keeps later status 2 updates from revealing the play button, and hides the progress view.
     */
    public void videoPreViewStatus() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16, (Object) this);
            return;
        }
        this.canShowPlaybutton = false;
        ViewUtils.setVisibleOrGone(this.mProgressBar, false);
    }

    /**
     * A null bitmap reloads the remembered URL with the day and night placeholders; otherwise the
     * bitmap goes to setBitmapWithResetUrl.
     */
    @Override
    public void setCoverImage(Bitmap bitmap) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, (Object) this, (Object) bitmap);
            return;
        }
        if (bitmap == null) {
            ImagePlaceholderUrl nonNullImagePlaceholderUrl = RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl();
            this.mCoverImage.setUrl(this.mCoverImageUrl, ImagePlaceHolderController.getPlaceholderProvider(nonNullImagePlaceholderUrl.rose_loading, nonNullImagePlaceholderUrl.rose_loading_night));
        } else {
            this.mCoverImage.setBitmapWithResetUrl(bitmap);
        }
    }

    /**
     * Restarts HTTP polling: any scheduled task and its request are cancelled first, so only one
     * timer polls at a time. It also registers an observer on the channel with the poller.
     */
    public void getVideoLiveStatus(String vid, String channelId, String extraUrl) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 28);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 28, this, vid, channelId, extraUrl);
            return;
        }
        if (this.mLiveStatusPollTaskID != null) {
            TimerTaskManager.getInstance().cancel(this.mLiveStatusPollTaskID);
            BaseHttpRequest baseHttpRequest = this.request;
            if (baseHttpRequest != null) {
                baseHttpRequest.setCancelled(true);
                this.request = null;
            }
        }
        // Poll the live status right away and then every 30 seconds
        this.mLiveStatusPollTaskID = TimerTaskManager.getInstance().schedule(new Runnable() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(6296, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, RoseVideoCover.this, vid, channelId, extraUrl);
                }
            }

            @Override
            public void run() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(6296, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, (Object) this);
                } else {
                    RoseVideoCover roseVideoCover = RoseVideoCover.this;
                    roseVideoCover.request = VideoLiveApi.buildVideoLiveStatusRequest(vid, channelId, extraUrl);
                    NetworkCommandHelper.executeCommand(RoseVideoCover.this.request, RoseVideoCover.this.getResponseHandler());
                }
            }
        }, 0L, 30000L);
        // Poller updates go straight into setVideoLiveStatus. Unlike HTTP replies, they do not
        // clear canShowPlaybutton or the progress-only mode.
        this.quickStatusChecker.observeStatus(channelId, liveStatus -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(6298, (short) 36);
            if (lambdaRedirector != null) {
                return (Unit) lambdaRedirector.redirect((short) 36, this, liveStatus);
            }
            LogUtils.logInfo(tag, "update status from api: v1/live/status");
            setVideoLiveStatus(liveStatus);
            return Unit.INSTANCE;
        });
    }

    /**
     * Starts a status session: it stores the auto-start flag and listener and re-arms the tip and
     * play-button gates before polling. An empty vid skips polling entirely, shows a tip and
     * reports -1 to the binder.
     */
    public void getVideoLiveStatus(String str, String str2, String str3, boolean z, ButtonBinder buttonBinder) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6298, (short) 27);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 27, new Object[]{this, str, str2, str3, Boolean.valueOf(z), buttonBinder});
            return;
        }
        this.mAutoStart = z;
        this.mListener = buttonBinder;
        this.canShowTips = true;
        this.canShowPlaybutton = true;
        if (!StringUtil.isEmpty(str)) {
            getVideoLiveStatus(str, str2, str3);
            // In auto-start mode the state text shows until a status update replaces or hides it.
            if (z) {
                ViewUtils.setTextResource(this.mLiveState, ResourceIdBlockB.resIdB009);
                ViewUtils.setVisibleOrGone(this.mLiveState, true);
                return;
            }
            return;
        }
        ToastHelper2.getInstance().showTip("抱歉，该视频暂时无法获取");
        ButtonBinder buttonBinder2 = this.mListener;
        if (buttonBinder2 != null) {
            buttonBinder2.onLiveStatusChanged(-1, "vid is null or empty");
        }
    }

    /**
     * Drops the listener and hands this view back to the view pool.
     */
    @Override
    public void clearReference() {
        this.mListener = null;
        ViewPoolUtils.recycle(this);
    }
}
