package com.tencent.ads.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.ads.data.AdItem;

import com.tencent.ads.mraid.MraidAdView;
import com.tencent.ads.plugin.RichMediaAdView;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdPreChecker;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ads.view.AdViewBase;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.plugin.AdCoreBaseMraidAdView;

/**
 * Base view of the player ads (normal, pause, corner, pre-roll, post-roll ...): holds the context,
 * the service handler the host sets, the view state and the MRAID web view of a rich-media ad; the
 * ad request and its answer run through AdViewBase.
 */
public abstract class PlayerAdView extends AdViewBase implements PlayerAd, RichMediaAdView {

    /**
     * Life of the ad view: DEFAULT before it is shown (and again after a reload), OPENED while it
     * stands in its anchor, DESTROYED once it is torn down.
     */
    public enum ViewState {
        DEFAULT,
        OPENED,
        DESTROYED
    }

    public Context mContext;

    public ViewState mViewState = ViewState.DEFAULT;

    public AdCoreBaseMraidAdView mBaseMraidAdView;

    protected AdServiceHandler mAdServiceHandler;

    /** The request being served, its ad type and monitor (set by loadAd). */
    public AdRequest mAdRequest;

    public int mAdType;

    public AdMonitor mAdMonitor;

    /** The answer of the request, once it came in. */
    public AdResponse mAdResponse;

    /** Why the ad failed, or null while it has not. */
    public ErrorCode mErrorCode;

    public AdListener mAdListener;

    /** Whether the monitor ping of this load has gone out (it goes once a load). */
    public boolean hasMonitorPinged;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PlayerAdView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public AdListener getAdListener() {
        return mAdListener;
    }

    @Override
    public void setAdListener(AdListener adListener) {
        this.mAdListener = adListener;
    }

    /**
     * Starts a load: keeps the request, its type and monitor, forgets the last answer and error, and
     * hands on to doLoadAd; no request fails at once with 103.
     */
    @Override
    public void loadAd(AdRequest adRequest) {
        mAdResponse = null;
        mErrorCode = null;
        hasMonitorPinged = false;
        mAdRequest = adRequest;
        if (adRequest == null) {
            fireFailedEvent(new ErrorCode(ErrorCode.EC103, ErrorCode.EC103_MSG));
            return;
        }
        mAdType = adRequest.getAdType();
        mAdMonitor = adRequest.getAdMonitor();
        doLoadAd(adRequest);
    }

    /**
     * Runs the pre-play checks; a check that fails sets mErrorCode and fails the load, so subclasses
     * request the ad only while mErrorCode stays null.
     */
    public void doLoadAd(AdRequest adRequest) {
        mErrorCode = new AdPreChecker().check(adRequest);
        if (mErrorCode != null) {
            fireFailedEvent(mErrorCode);
        }
    }

    @Override
    public void handlerAdResponse(AdResponse adResponse) {
        super.handlerAdResponse(adResponse);
        mAdResponse = adResponse;
    }

    /**
     * Keeps the error, ends the loading, sends the monitor ping and tells the listener on the main
     * thread.
     */
    @Override
    public void fireFailedEvent(final ErrorCode errorCode) {
        mErrorCode = errorCode;
        isAdLoadingFinished = true;
        handleMonitorPing();
        final AdListener listener = mAdListener;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(errorCode);
                }
            });
        }
    }

    /** Sends the load's monitor ping, once. */
    public void handleMonitorPing() {
        if (hasMonitorPinged || mAdMonitor == null) {
            return;
        }
        hasMonitorPinged = true;
        AdPing.doMonitorPing(mAdMonitor);
    }

    /** The first item of the answer, or null while there is none. */
    public AdItem getCurrentAdItem() {
        if (mAdResponse == null || mAdResponse.getAdItemArray() == null || mAdResponse.getAdItemArray().length == 0) {
            return null;
        }
        return mAdResponse.getAdItemArray()[0];
    }

    /** The view the ad stands in: the given root itself (subclasses look for a better one). */
    public ViewGroup findAnchor(ViewGroup rootView) {
        return rootView;
    }

    /** The player's ad layer: the view tagged "player_ad_root_layout" in the container's window, or null. */
    public ViewGroup findAdRootLayout(ViewGroup container) {
        if (container == null) {
            return null;
        }
        View adRootView = container.getRootView().findViewWithTag("player_ad_root_layout");
        return adRootView instanceof ViewGroup ? (ViewGroup) adRootView : null;
    }

    /** Takes the ad view out of its parent, on the main thread. */
    public void remove() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(PlayerAdView.this);
                }
            }
        });
    }

    /** Stops a pending request, takes the view out and marks it destroyed. */
    public void destroy() {
        cancelRequestAd();
        remove();
        mViewState = ViewState.DESTROYED;
    }

    @Override
    public void setAdServieHandler(AdServiceHandler adServiceHandler) {
        this.mAdServiceHandler = adServiceHandler;
    }

    public AdServiceHandler getVideoAdServieHandler() {
        return mAdServiceHandler;
    }

    /**
     * Builds the MRAID web view of a rich-media ad, loads url into it and puts it beneath the
     * container's children; h5ExpandContainer receives the page when it expands.
     */
    public void showMraidAdView(final String url, final boolean isSafe, final FrameLayout container,
            final FrameLayout h5ExpandContainer, final int webviewType) {
        /*
         * A worker thread whose only job is to post view creation to the main looper, because views
         * must be built on the UI thread.
         */
        new Thread() {
            @Override // java.lang.Thread, java.lang.Runnable
            public void run() {
                // The Handler is bound to the main looper explicitly because this thread has no
                // looper of its own.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    /*
                     * Runs on the main thread because it creates and adds views; the context check
                     * prevents building a web ad after the owner's context has been cleared.
                     */
                    @Override // java.lang.Runnable
                    public void run() {
                        if (PlayerAdView.this.mContext == null) {
                            return;
                        }
                        PlayerAdView playerAdView = PlayerAdView.this;
                        Context context = playerAdView.mContext;
                        // The MRAID view is stored on the owner before loading, so the owner holds
                        // it even if loading or adding fails.
                        playerAdView.mBaseMraidAdView = new MraidAdView(context, playerAdView, h5ExpandContainer, playerAdView.getVideoAdServieHandler(), isSafe, false, webviewType);
                        PlayerAdView.this.mBaseMraidAdView.loadRichAdUrl(url);
                        // Index 0 places the web view beneath existing children, filling the
                        // container (-1 is MATCH_PARENT).
                        container.addView(PlayerAdView.this.mBaseMraidAdView, 0, new FrameLayout.LayoutParams(-1, -1));
                    }
                });
            }
        }.start();
    }
}
