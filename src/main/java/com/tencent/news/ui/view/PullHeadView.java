package com.tencent.news.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IHeader;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh header of the app's lists. Its height follows the finger
 * ({@link #setHeaderHeight(int)}); past the update height a release starts the refresh
 * ({@link #isUpdateNeeded()}, {@link #startUpdate()}), and {@link #reset(int, boolean)} shrinks it
 * back when the list reports the result. A loading animation and a status line show the state;
 * the last update time is kept per time tag.
 */
public class PullHeadView extends FrameLayout implements IHeader {

    /** Height (px) the header must reach for a release to refresh; also the height while refreshing. */
    public static final int DEFAULT_UPDATE_HEIGHT_PX = DimenUtils.dpToPx(60);
    /** Easing of the header's and search box's height animations. */
    public static final Interpolator INTERPOLATOR = new DecelerateInterpolator(2f);

    private static final long RESET_DURATION = 300;
    private static final long RESULT_SHOW_DURATION = 400;
    private static final String SP_NAME = "pull_head_view";

    /** Told when the header opens to refresh (true) and closes again (false). */
    public interface StateListener {
        void onStateChanged(boolean expanded);
    }

    /** Told of each header height and when it is back at rest. */
    public interface HeightNotifyListener {
        void onHeightNotify(int height);

        void onHeightReset();

        int getNotifyHeight();
    }

    public interface HeightChangeListener {
        void onHeightChanged(int height);

        /** The header's height animation has ended at {@code height}. */
        default void onHeightFinished(int height) {
        }
    }

    /** Listener of a channel's pulls. */
    public interface PullHeadListener extends ChannelInfo {
    }

    /** Listener of the channel's pull easter egg. */
    public interface FlowerEggListener {
    }

    /** The channel the list shows. */
    public interface ChannelInfo {
    }

    /** Ad image shown above the header. */
    public interface AdTopImage {
        String getAdTopImageUrl();
    }

    private final LottieAnimationView loadingView;
    private final TextView stateText;
    private final TextView timeText;

    private int headerHeight;
    private int updateHeight = DEFAULT_UPDATE_HEIGHT_PX;
    private int extraUpdateHeight;
    private int primaryHeight;
    private boolean updating;
    private boolean enableOverPull = true;
    private boolean skinDisabled;
    private boolean needShadow;
    private boolean enableFlower;
    private boolean channelSupportFlower;
    private boolean stopAnimation;
    private boolean justStopEggAnimation;
    private boolean supportAdGif;
    @ColorRes
    private int headerBgRes;
    @ColorRes
    private int textColorRes;
    private String timeTag = "";
    private long lastUpdateTime;

    private StateListener stateListener;
    private HeightNotifyListener heightNotifyListener;
    private HeightChangeListener heightChangeListener;
    private HeightChangeListener heightInterceptor;
    private FlowerEggListener flowerEggListener;
    private ChannelInfo currentChannel;
    private AdTopImage adTopImage;
    private ValueAnimator resetAnimator;
    private int resetTarget;
    /** The delayed shrink after a refresh's result has been shown. */
    private final Runnable resetTask = () -> animateHeightTo(resetTarget);

    public PullHeadView(Context context) {
        this(context, null);
    }

    public PullHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        loadingView = new LottieAnimationView(context);
        loadingView.setFailureListener(result -> loadingView.setVisibility(GONE));
        loadingView.setRepeatCount(ValueAnimator.INFINITE);
        int iconSize = DimenUtils.dpToPx(24);
        content.addView(loadingView, new LinearLayout.LayoutParams(iconSize, iconSize));
        stateText = new TextView(context);
        stateText.setTextSize(12);
        stateText.setTextColor(Color.GRAY);
        content.addView(stateText);
        timeText = new TextView(context);
        timeText.setTextSize(10);
        timeText.setTextColor(Color.GRAY);
        content.addView(timeText);
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        contentParams.bottomMargin = DimenUtils.dpToPx(6);
        addView(content, contentParams);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        stateText.setText("下拉刷新");
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public void setHeightNotifyListener(HeightNotifyListener listener) {
        heightNotifyListener = listener;
    }

    public void setOnHeightChangeListener(HeightChangeListener listener) {
        heightChangeListener = listener;
    }

    /** Hands the header's heights to {@code listener} instead of resizing the header. */
    public void enableHeightInterception(HeightChangeListener listener) {
        heightInterceptor = listener;
    }

    public void setOnChannelPerformFlowerEggListener(FlowerEggListener listener) {
        flowerEggListener = listener;
    }

    public void setCurrentChannel(ChannelInfo channelInfo) {
        currentChannel = channelInfo;
    }

    public void setAdTopImage(AdTopImage image) {
        adTopImage = image;
    }

    public void setUpdateTriggerHeight(int height) {
        updateHeight = height;
    }

    /** Whether the header may be pulled beyond its update height. */
    public void setEnableOverPull(boolean enable) {
        enableOverPull = enable;
    }

    /** A header with skin disabled keeps the colours its owner set, whatever the theme. */
    public void disableSkin(boolean disable) {
        skinDisabled = disable;
    }

    public void setTextColor(@ColorRes int colorRes) {
        textColorRes = colorRes;
        int color = SkinUtil.getColor(getContext(), colorRes);
        stateText.setTextColor(color);
        timeText.setTextColor(color);
    }

    /** Loading animation from the app's assets. */
    public void setLottieAssets(String assetName) {
        loadingView.setAnimation(assetName);
    }

    /** Tints the loading animation. */
    public void setTint(int color) {
        loadingView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(new SimpleColorFilter(color)));
    }

    private int getUpdateHeight() {
        return updateHeight + extraUpdateHeight;
    }

    @Override
    public boolean isUpdateNeeded() {
        return headerHeight >= getUpdateHeight();
    }

    @Override
    public void startUpdate() {
        cancelResetTimer();
        updating = true;
        stateText.setText("正在刷新");
        if (!stopAnimation) {
            loadingView.playAnimation();
        }
        animateHeightTo(getUpdateHeight());
        if (stateListener != null) {
            stateListener.onStateChanged(true);
        }
    }

    @Override
    public void cancelResetTimer() {
        removeCallbacks(resetTask);
        if (resetAnimator != null) {
            resetAnimator.cancel();
        }
    }

    @Override
    public void reset(int height, boolean needFinish) {
        finishUpdate(height, needFinish);
    }

    @Override
    public void resetHolding(int height, boolean needFinish) {
        finishUpdate(Math.max(height, primaryHeight), needFinish);
    }

    /** Shows the result, then shrinks the header to {@code height}. */
    private void finishUpdate(int height, boolean success) {
        boolean wasUpdating = updating;
        updating = false;
        loadingView.cancelAnimation();
        cancelResetTimer();
        if (wasUpdating) {
            stateText.setText(success ? "刷新成功" : "刷新失败");
            resetTarget = height;
            postDelayed(resetTask, RESULT_SHOW_DURATION);
        } else {
            animateHeightTo(height);
        }
        if (wasUpdating && stateListener != null) {
            stateListener.onStateChanged(false);
        }
    }

    private void animateHeightTo(int target) {
        if (resetAnimator != null) {
            resetAnimator.cancel();
        }
        resetAnimator = ValueAnimator.ofInt(headerHeight, target);
        resetAnimator.setInterpolator(INTERPOLATOR);
        resetAnimator.setDuration(RESET_DURATION);
        resetAnimator.addUpdateListener(animation -> applyHeight((Integer) animation.getAnimatedValue()));
        resetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (headerHeight == 0 && heightNotifyListener != null) {
                    heightNotifyListener.onHeightReset();
                }
                if (heightChangeListener != null) {
                    heightChangeListener.onHeightFinished(headerHeight);
                }
            }
        });
        resetAnimator.start();
    }

    @Override
    public void setIsNeedShadow(boolean needShadow) {
        this.needShadow = needShadow;
        setElevation(needShadow ? DimenUtils.dpToPx(2) : 0);
    }

    /** Key under which the last update time of this list is kept. */
    @Override
    public void setTimeTag(String timeTag) {
        this.timeTag = timeTag == null ? "" : timeTag;
        lastUpdateTime = getPrefs().getLong(this.timeTag, 0L);
        showLastUpdateTime();
    }

    /** Records now as this list's last update. */
    @Override
    public void updateLastTimeLable() {
        lastUpdateTime = System.currentTimeMillis();
        getPrefs().edit().putLong(timeTag, lastUpdateTime).apply();
        showLastUpdateTime();
    }

    private SharedPreferences getPrefs() {
        return AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private void showLastUpdateTime() {
        if (lastUpdateTime <= 0) {
            timeText.setText("");
            return;
        }
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(lastUpdateTime));
        timeText.setText("上次更新 " + time);
    }

    @Override
    public void setEnableFlower(boolean enableFlower) {
        this.enableFlower = enableFlower;
    }

    @Override
    public void setIsChannelSupportFlower(boolean supportFlower) {
        channelSupportFlower = supportFlower;
    }

    @Override
    public void applyPullHeadViewTheme() {
        if (skinDisabled) {
            return;
        }
        if (headerBgRes != 0) {
            setBackgroundColor(SkinUtil.getColor(getContext(), headerBgRes));
        }
        if (textColorRes != 0) {
            setTextColor(textColorRes);
        }
    }

    @Override
    public void setHeaderBgColor(int headerBgResId) {
        headerBgRes = headerBgResId;
        setBackgroundColor(SkinUtil.getColor(getContext(), headerBgResId));
    }

    /** Readies the header for a new pull. */
    @Override
    public void pickOutHeader() {
        cancelResetTimer();
        if (!updating) {
            stateText.setText("下拉刷新");
            showLastUpdateTime();
        }
    }

    @Override
    public void setIsStopAnimation(boolean stopAnimation) {
        this.stopAnimation = stopAnimation;
        if (stopAnimation) {
            loadingView.cancelAnimation();
        }
    }

    @Override
    public void setIsJustStopEggAnimation(boolean stopAnimation) {
        justStopEggAnimation = stopAnimation;
    }

    @Override
    public void setIsSupportAdGif(boolean isSupportAdGif) {
        supportAdGif = isSupportAdGif;
    }

    /** Height that follows the finger; past the update height a release will refresh. */
    @Override
    public void setHeaderHeight(int height) {
        int h = Math.max(0, height);
        if (!enableOverPull) {
            h = Math.min(h, getUpdateHeight());
        }
        applyHeight(h);
        if (!updating) {
            stateText.setText(isUpdateNeeded() ? "松开刷新" : "下拉刷新");
            if (!stopAnimation && !loadingView.isAnimating()) {
                loadingView.setProgress(Math.min(1f, h / (float) Math.max(1, getUpdateHeight())));
            }
        }
    }

    private void applyHeight(int height) {
        headerHeight = height;
        if (heightInterceptor != null) {
            heightInterceptor.onHeightChanged(height);
        } else {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null && lp.height != height) {
                lp.height = height;
                setLayoutParams(lp);
            }
        }
        if (heightChangeListener != null) {
            heightChangeListener.onHeightChanged(height);
        }
        if (heightNotifyListener != null) {
            heightNotifyListener.onHeightNotify(height);
        }
    }

    @Override
    public int getPrimaryHeight() {
        return primaryHeight;
    }

    @Override
    public void setPrimaryHeight(int primaryHeight) {
        this.primaryHeight = primaryHeight;
    }

    @Override
    public void setExtraUpdateHeight(int extraUpdateHeight) {
        this.extraUpdateHeight = extraUpdateHeight;
    }

    @Override
    public void moveToUpdateHeight() {
        cancelResetTimer();
        applyHeight(getUpdateHeight());
    }

    @Override
    public void resetUpdateHeight() {
        extraUpdateHeight = 0;
    }
}
