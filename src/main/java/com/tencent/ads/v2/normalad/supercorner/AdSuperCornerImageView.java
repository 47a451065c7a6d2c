/*
 * Shows a corner image ad inside a FrameLayout and runs its show and hide cycle through a Handler
 * that posts three message codes. setPlayInfo stores the ad data and duration. playAd then builds
 * the child views, records startTime and posts MSG_PLAY. play shows the view and schedules
 * MSG_PAUSE or MSG_STOP. pause hides it and schedules the next MSG_PLAY until the anchor's play
 * time is used up, and stop reports completion to the listener. Each method first asks
 * PatchRedirectCenter for a redirector; when one is returned, the call goes to it and the method's
 * own body is skipped.
 */
package com.tencent.ads.v2.normalad.supercorner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class AdSuperCornerImageView extends FrameLayout {
    /**
     * Gets onCloseClick from the close button and onCompletion from stop; it may stay null, and
     * each use checks for that.
     */
    private AdSuperCornerListener listener;
    private static final String TAG = AdSuperCornerImageView.class.getSimpleName();
    /**
     * Milliseconds a whole playInfo stays visible in play while duration is still 0.
     */
    private static final int DEFAULT_PLAY_TIME = 2000;

    private PlayInfo playInfo;
    /**
     * Wall-clock milliseconds set only by playAd; play and pause measure elapsed time from it, so
     * time spent paused also counts toward the anchor's play time.
     */
    private long startTime;
    /**
     * Length of one visible phase in milliseconds; setPlayInfo changes it only for a positive item
     * duration, so otherwise it keeps its earlier value, which starts at 0.
     */
    private long duration;
    /**
     * The handler turns these codes into calls to play, pause and stop; pauseAd and stopAd remove
     * all three from the queue.
     */
    private static final int MSG_PLAY = 1;
    private static final int MSG_PAUSE = 2;
    private static final int MSG_STOP = 3;

    /**
     * A Handler built with no arguments is bound to the looper of the constructing thread, so
     * every play, pause and stop step runs on that thread.
     */
    private Handler handler;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22398, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19);
        }
    }

    public AdSuperCornerImageView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22398, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }

        handler = new Handler() {
            {
                IPatchRedirector handlerRedirector = PatchRedirectCenter.getRedirector(22396, (short) 1);
                if (handlerRedirector != null) {
                    handlerRedirector.redirect((short) 1, this, AdSuperCornerImageView.this);
                }
            }

            @Override
            public void handleMessage(Message msg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22396, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, msg);
                    return;
                }
                // Codes other than the three constants are ignored.
                switch (msg.what) {
                    case MSG_PLAY:
                        play();
                        break;
                    case MSG_PAUSE:
                        pause();
                        break;
                    case MSG_STOP:
                        stop();
                        break;
                }
            }
        };
    }

    // 1.左下角AD标示
    private TextView createAdTagView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22398, (short) 6);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 6, this);
        }
        TextView adTagView = new TextView(getContext());
        // setLayoutParams finds this view again by this tag string.
        adTagView.setTag("adTag");
        adTagView.setTextColor(Color.WHITE);
        adTagView.setText("广告");
        // Picks the text size from whether the parent is full screen: 6 dip if so, otherwise 4.2
        // dip, the same pair that setLayoutParams switches between.
        if (Utils.isViewFullScreen((View) getParent())) {
            adTagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
        } else {
            adTagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 4.2f);
        }
        adTagView.setShadowLayer(1, 1, 1, Color.BLACK);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        adTagView.setLayoutParams(layoutParams);

        return adTagView;
    }

    // 2.关闭按钮
    private View createCloseView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22398, (short) 7);
        if (redirector != null) {
            return (View) redirector.redirect((short) 7, this);
        }

        // 关闭按钮
        Button closeButton = new Button(getContext());
        // setLayoutParams finds the button by this tag string.
        closeButton.setTag("closeButton");
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        // The asset drawable is loaded with half the screen density as its scale.
        closeButton.setBackgroundDrawable(Utils.drawableFromAssets("images/ad_close_dark.png",
                AdCoreUtils.sDensity / 2.0f));
        int size;
        if (Utils.isViewFullScreen((View) getParent())) {
            size = 20;
        } else {
            size = 14;
        }
        // The button is square. At density 3.0 it is 20 × 3 = 60 px on a full-screen parent and 14
        // × 3 = 42 px otherwise.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (size * AdCoreUtils.sDensity),
                (int) (size * AdCoreUtils.sDensity));
        layoutParams.gravity = Gravity.RIGHT;
        closeButton.setLayoutParams(layoutParams);
        closeButton.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(22397, (short) 1);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 1, this, AdSuperCornerImageView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22397, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The listener first gets onCloseClick; stopAd then clears pending messages and
                // calls stop, so onCompletion follows, with the click events reported around both.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (listener != null) {
                    listener.onCloseClick(AdSuperCornerImageView.this);
                }
                stopAd();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        return closeButton;
    }

    // 3. 创建广告
    private void createAdView(PlayInfo playInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22398, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, playInfo);
            return;
        }
        // Returns without adding any child when data is missing, but playAd still records
        // startTime and starts the timers afterwards.
        if ((playInfo == null) || (playInfo.getAdItem() == null) || (playInfo.getCreative() == null)
                || (playInfo.getCreative().getValidMaterialItem() == null)) {
            return;
        }
        Bitmap adImage = playInfo.getAdItem().getAdImage();
        if (adImage == null) {
            return;
        }
        // ImageView
        ImageView imageView = new ImageView(getContext());
        // FIT_XY stretches the bitmap to the view's bounds and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(adImage);
        addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // AD标示
        if (!playInfo.getAdItem().isHideAdIcon()) {
            View adTagView = createAdTagView();
            addView(adTagView);
        }
        // 关闭按钮
        if (playInfo.getAdItem().isCloseAd()) {
            View closeView = createCloseView();
            addView(closeView);
        }

    }

    // 4. 播放
    private void play() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22398, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // 1. 策略实现
        long currentTime = System.currentTimeMillis();
        // Anchor play time is the whole budget and interval is the hidden gap, both in
        // milliseconds.
        long playTime = this.playInfo.getAnchor().getPlayTime();
        long interval = this.playInfo.getAnchor().getInterval();
        // A new showing starts only if a full interval still fits in the budget. With play time
        // 10000 and interval 3000, elapsed 6000 gives 9000 and play continues, while elapsed 7000
        // gives 10000 and posts MSG_STOP at once.
        if ((currentTime - startTime + interval) >= playTime) {
            handler.sendEmptyMessage(MSG_STOP);
            return;
        }

        // 2. 播放
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }

        // 3. 停止
        if (playInfo.isWhole()) {
            // A whole playInfo loops: it shows for duration (or 2000 ms when duration is 0) and
            // then MSG_PAUSE hides it.
            if (duration == 0) {
                handler.sendEmptyMessageDelayed(MSG_PAUSE, DEFAULT_PLAY_TIME);
            } else {
                handler.sendEmptyMessageDelayed(MSG_PAUSE, duration);
            }
        } else {
            // A playInfo that is not whole is shown once for duration, and MSG_STOP then ends it.
            handler.sendEmptyMessageDelayed(MSG_STOP, duration);
        }
    }

    // 5. 暂停
    private void pause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22398, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // 策略实现
        long currentTime = System.currentTimeMillis();
        long playTime = this.playInfo.getAnchor().getPlayTime();
        long interval = this.playInfo.getAnchor().getInterval();
        // Uses the same budget check as play, made when the view hides, so a cycle that would
        // overrun ends here rather than after another gap.
        if ((currentTime - startTime + interval) >= playTime) {
            handler.sendEmptyMessage(MSG_STOP);
        } else {
            // An interval of 0 reshows at once through an undelayed MSG_PLAY.
            if (interval == 0) {
                handler.sendEmptyMessage(MSG_PLAY);
            } else {
                handler.sendEmptyMessageDelayed(MSG_PLAY, interval);
            }
        }

        // 暂停
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

    // 6. 停止
    private void stop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22398, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // 停止
        if (listener != null) {
            listener.onCompletion(this);
        }
    }

    public void setListener(AdSuperCornerListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22398, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, listener);
            return;
        }
        this.listener = listener;
    }

    public void setPlayInfo(PlayInfo playInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22398, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, playInfo);
            return;
        }
        // A null playInfo or missing ad item leaves the previous playInfo and duration in place.
        if ((playInfo == null) || (playInfo.getAdItem() == null)) {
            return;
        }
        this.playInfo = playInfo;
        if (playInfo.getAdItem().getDuration() > 0) {
            duration = playInfo.getAdItem().getDuration();
        }
    }

    /**
     * Expects setPlayInfo first; each call adds the child views again and restarts startTime.
     */
    public void playAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22398, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if ((playInfo == null) || (playInfo.getAdItem() == null)) {
            return;
        }
        // 1. 创建广告View
        createAdView(playInfo);

        // 2. 播放
        startTime = System.currentTimeMillis();
        handler.sendEmptyMessage(MSG_PLAY);
    }

    public void pauseAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22398, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Only clears queued steps; visibility stays as it is, and startTime is kept for resumeAd.
        handler.removeMessages(MSG_PLAY);
        handler.removeMessages(MSG_PAUSE);
        handler.removeMessages(MSG_STOP);
    }

    public void resumeAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22398, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Restarts the cycle at a visible phase, whatever phase was active when pauseAd ran, and
        // checks the budget against the original startTime.
        play();
    }

    public void stopAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22398, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Queued steps are removed before stop, so no later step can show the view again or report
        // completion a second time.
        handler.removeMessages(MSG_PLAY);
        handler.removeMessages(MSG_PAUSE);
        handler.removeMessages(MSG_STOP);

        stop();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22398, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, params);
            return;
        }
        ViewGroup.LayoutParams oldParams = this.getLayoutParams();
        // Resizes the close button and ad tag only when the old size is known and positive; a
        // first call with no earlier params goes straight to super.
        if ((oldParams != null) && (oldParams.width > 0) && (oldParams.height > 0)) {
            // The scale is new width over old width. Old 200 and new 400 give 2, so the button
            // becomes 20 dip and the text 6 dip; new 100 gives 0.5, so 14 dip and 4.2 dip; an
            // equal width leaves both unchanged.
            float scale = params.width * 1f / oldParams.width;

            // 根据宽度调整关闭按钮和广告标示
            View closeButton = findViewWithTag("closeButton");
            if (closeButton != null) {
                ViewGroup.LayoutParams closeButtonParams = closeButton.getLayoutParams();
                if (closeButtonParams != null) {
                    if (scale > 1) {
                        // The child's params are changed in place, and the new size applies in the
                        // layout pass that follows.
                        closeButtonParams.width = closeButtonParams.height = (int) (20 * AdCoreUtils.sDensity);
                    } else if (scale < 1) {
                        closeButtonParams.width = closeButtonParams.height = (int) (14 * AdCoreUtils.sDensity);
                    }
                }
            }

            View adTag = findViewWithTag("adTag");
            if ((adTag instanceof TextView) && (adTag.getLayoutParams() != null)) {
                if (scale > 1) {
                    ((TextView) adTag).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                } else if (scale < 1) {
                    ((TextView) adTag).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 4.2f);
                }
            }
        }
        // super is called last, so getLayoutParams above still returns the old params for the
        // ratio.
        super.setLayoutParams(params);
    }

}
