/*
 * A play button that shows a Lottie animation loaded from a URL. It loops a "playing" animation
 * while a caller-supplied PlayingStatus reports playback and otherwise rests on a still "normal"
 * animation, with "_white" appended in white mode. Nothing is drawn until init(url, status)
 * supplies a URL. The view refreshes on skin changes, on each AudioPlayEvent while attached and
 * resumed, and on ON_RESUME of a LifecycleOwner host. ON_PAUSE pauses the animation and makes play
 * events be ignored.
 */
package com.tencent.news.ui.read24hours;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.audio.list.AudioLayoutIds;
import com.tencent.news.audio.list.AudioViewIds;
import com.tencent.news.audio.module.AudioPlayEvent;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.view.switchview.VisibilityAware;
import com.tencent.news.ui.view.switchview.VisibilityCallback;
import com.tencent.news.utilshelper.SubscriptionHelper;

import java.util.Objects;

import rx.functions.Action1;

public class TingTingPlayBtn extends LinearLayout implements Skinnable,
        VisibilityAware, LifecycleObserver {
    /**
     * The button keeps no playing state of its own and asks this on every refresh.
     */
    public interface PlayingStatus {
        boolean isPlaying();
    }

    private LottieAnimationView mPlayLottie;
    private String lottieUrl;
    private boolean isWhiteMode;
    /**
     * This starts true, so a host that is not a LifecycleOwner, and so never sends pause or
     * resume, still gets refreshes from play events.
     */
    private boolean isResumed = true;

    private PlayingStatus mIPlayingStatus;
    private VisibilityCallback mVisibilityCallback;
    /**
     * This holds the AudioPlayEvent subscription between attach and detach.
     */
    private SubscriptionHelper mPlayEventReceiver = new SubscriptionHelper();
    public TingTingPlayBtn(Context context) {
        super(context);
        init();
    }

    public TingTingPlayBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TingTingPlayBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The lifecycle observer is registered only when the context is a LifecycleOwner.
     */
    private void init() {
        SkinHelper.bindSkin(this, this);
        inflate(getContext(), AudioLayoutIds.tingTingPlayBtnLayout, this);
        mPlayLottie = findViewById(AudioViewIds.playLottie);

        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        }
    }

    /**
     * A null status throws NullPointerException with the given message. The URL is not checked,
     * and a null or empty URL makes every later update return early.
     */
    public void init(String url, PlayingStatus iPlayingStatus) {
        Objects.requireNonNull(iPlayingStatus, "IPlayingStatus cannot be null!!!");
        lottieUrl = url;
        mIPlayingStatus = iPlayingStatus;

        updateTTView(isPlaying());
    }

    /**
     * This is false until init supplies a status.
     */
    public boolean isPlaying() {
        return mIPlayingStatus!=null && mIPlayingStatus.isPlaying();
    }

    /**
     * 设置是否使用白色样式的动画
     */
    public void setWhiteMode(boolean isWhite) {
        isWhiteMode = isWhite;
        updateTTView(isPlaying());
    }

    /**
     * For example, white mode while playing produces the key "playing_white".
     */
    private String getSuffix() {
        return isWhiteMode ? "_white" : "";
    }

    /**
     * @param play true代表播放，false代表静止
     */
    public void updateTTView(boolean play) {
        // Both states load from the same lottieUrl and differ only in the second argument.
        // Cancelling first stops any running loop, and progress 0 shows the first frame. Only the
        // playing state loops and starts.
        if (TextUtils.isEmpty(lottieUrl)) return;
        if (play) {
            mPlayLottie.cancelAnimation();
            mPlayLottie.setAnimationFromUrl(lottieUrl, "playing" + getSuffix());
            mPlayLottie.loop(true);
            mPlayLottie.setProgress(0);
            mPlayLottie.playAnimation();
        } else {
            mPlayLottie.cancelAnimation();
            mPlayLottie.setAnimationFromUrl(lottieUrl, "normal" + getSuffix());
            mPlayLottie.loop(false);
            mPlayLottie.setProgress(0);
        }
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.removeListener(this);
    }

    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    @Override
    public void applySkin() {
        updateTTView(isPlaying());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The event content is not read. Any AudioPlayEvent causes a fresh query of PlayingStatus.
        mPlayEventReceiver.subscribe(AudioPlayEvent.class, new Action1() {
            @Override
            public void call(Object obj) {
                handleAudioPlayEvent((AudioPlayEvent) obj);

            }

            public void handleAudioPlayEvent(AudioPlayEvent event) {
                if (isResumed) {
                    updateTTView(isPlaying());
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPlayEventReceiver.clearSubscription();
    }

    /**
     * A running animation is only paused here. The resume path does not resume it but reloads it
     * through updateTTView.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        isResumed = false;
        if (mPlayLottie != null) {
            if (mPlayLottie.isAnimating()) {
                mPlayLottie.pauseAnimation();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        isResumed = true;
        // Events ignored while paused are made up for here. A detached button is skipped because
        // it has no subscription and will not be shown.
        if (isAttachedToWindow()) {
            updateTTView(isPlaying());
        }
    }

    /**
     * 可见性变化时通知回调
     */
    @Override
    public void setVisibility(int visibility) {
        // The callback runs after the visibility has been applied, and receives the new value.
        super.setVisibility(visibility);
        if (mVisibilityCallback != null) {
            mVisibilityCallback.onVisibilityChanged(this, visibility);
        }
    }


    public void setVisibilityCallback(VisibilityCallback callback) {
        mVisibilityCallback = callback;
    }
}
