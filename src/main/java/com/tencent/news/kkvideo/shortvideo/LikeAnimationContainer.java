/*
 * Shows a short-lived "like" animation at a touch point inside this overlay, adding one new child
 * view per gesture and removing it when its animation ends. play() builds a static image and
 * drives it with a chain of property animators, while playLottie() uses a Lottie view whose source
 * is a remote URL or a bundled asset, chosen by DoubleTapHintUtil. Both paths share the isRelease
 * flag: release() sets it so that finishing animations no longer remove their views, and reset()
 * clears it and removes every child. Each constructor requests the Lottie source once before any
 * tap.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.kkvideo.experiment.DoubleTapHintUtil;
import com.tencent.news.ui.anim.AnimatorCallbackListener;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.video.VideoLayoutIds;

public class LikeAnimationContainer extends FrameLayout {
    /**
     * Drift distance in pixels for the dismiss phase of play(). It is computed once when the class
     * loads and split into x and y by the random tilt angle.
     */
    private static int translation = DimenUtils.dpToPx(64);//放大就是增加这个值
    /**
     * Fallback width and height for a Lottie view that measures as 0 by 0, for example before its
     * composition has loaded.
     */
    public static final int DEFAULT_LOTTIE_SIZE = (AdaptStrategy.DensityUtils.dpToPx(262));


    /**
     * While true, the end callbacks in play() and playLottie() skip removeView, so finished views
     * stay until reset() clears them.
     */
    private boolean isRelease;

    public LikeAnimationContainer(@NonNull Context context) {
        super(context);
        isRelease = false;
        preLoadLottieResource();
    }

    public LikeAnimationContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        isRelease = false;
        preLoadLottieResource();
    }

    public LikeAnimationContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isRelease = false;
        // Only this constructor switches to a hardware layer. The one- and two-argument
        // constructors keep the default layer type.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        preLoadLottieResource();

    }


    /**
     * Builds a view that is never attached or stored, only to request the same source that
     * setViewLottieUrl() later loads.
     */
    private void preLoadLottieResource() {
        LottieAnimationView lottieView = new LottieAnimationView(getContext());
        if (DoubleTapHintUtil.isDoubleTapEnabled()) {
            lottieView.setAnimationFromUrl(DoubleTapHintUtil.getDefaultHint(), "normal");
        } else {
            lottieView.setAnimation(getlottieFileForDoubleClick());
        }

    }


    public void play(final float pointX, float pointY) {
        // 直接传递center 居中左上视图左上
        final ImageView animationView = new ImageView(getContext());
        SkinHelper.setImageViewRes(animationView, VideoLayoutIds.videoRootLayout);
        // AT_MOST with the largest size a MeasureSpec can hold lets the image take its natural
        // size, so the margins below can centre it.
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        FrameLayout.LayoutParams nLayoutParams = new FrameLayout.LayoutParams(-2, -2);
        animationView.measure(childWidthSpec, childWidthSpec );

        // Subtracting half the measured size centres the view on the touch point. For example, a
        // 100 px tall image at pointY 500 gets topMargin 450.
        nLayoutParams.topMargin = (int) (pointY - animationView.getMeasuredHeight() / 2);
        nLayoutParams.leftMargin = (int) (pointX - animationView.getMeasuredWidth() / 2);
        addView(animationView, nLayoutParams);
        // A random angle in [-30, 30) degrees is used both as the tilt and as the direction of the
        // later drift.
        double random = Math.random() * 60.0 - 30.0;
        double radian = Math.toRadians(random);
        animationView.setRotation((float) random);
        // The scale overshoots from 0 to 1.6, settles back through 0.9 to 1.0 over 750 ms, and
        // fades in during the first 300 ms.
        ObjectAnimator scaleGreaterX = ObjectAnimator.ofFloat((Object) animationView, "scaleX", 0.0f, 1.6f, 0.9f, 1.0f);
        scaleGreaterX.setDuration(750);
        ObjectAnimator scaleGreaterY = ObjectAnimator.ofFloat((Object) animationView, "scaleY", 0.0f, 1.6f, 0.9f, 1.0f);
        scaleGreaterY.setDuration(750);
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat((Object) animationView, "alpha", 0.0f, 1.0f);
        alphaIn.setDuration(300);
        AnimatorSet showAnimation = new AnimatorSet();
        showAnimation.setInterpolator(new DecelerateInterpolator());
        showAnimation.play(scaleGreaterX).with(scaleGreaterY).with(alphaIn);
        // 位移动画
        AnimatorSet dismissAnimation = new AnimatorSet();
        ObjectAnimator scaleReduceX = ObjectAnimator.ofFloat((Object) animationView, "scaleX", 1.0f, 2.0f);
        ObjectAnimator scaleReduceY = ObjectAnimator.ofFloat((Object) animationView, "scaleY", 1.0f, 2.0f);
        // The drift runs along the tilted "up" axis: y = -translation·cos, x = translation·sin. At
        // 30° this gives x = 0.5·T and y ≈ -0.87·T.
        ObjectAnimator translationY = ObjectAnimator.ofFloat((Object) animationView, "translationY",
                new float[]{(float) (-(((double) translation) * Math.cos(radian)))});
        ObjectAnimator translationX = ObjectAnimator.ofFloat((Object) animationView, "translationX",
                new float[]{(float) (((double) translation) * Math.sin(radian))});
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat((Object) animationView, "alpha", 1.0f, 0.0f);
        dismissAnimation.setInterpolator(new AccelerateInterpolator());
        // In the 500 ms exit the view doubles in size, moves and fades out together, with
        // acceleration.
        dismissAnimation.setDuration(500);
        dismissAnimation.play(scaleReduceX).with(scaleReduceY).with(translationX).with(translationY).with(alphaOut);


        AnimatorSet delayDismiss = new AnimatorSet();
        // Wrapping the exit in a set with after(300) holds the icon still for 300 ms before it
        // leaves.
        delayDismiss.play(dismissAnimation).after(300);


        AnimatorSet totalAnimal = new AnimatorSet();
        // The exit set starts only when the show set ends, so one tap runs about 750 + 300 + 500 =
        // 1550 ms before the end callback fires.
        totalAnimal.play(showAnimation).before(delayDismiss);
        totalAnimal.addListener(new AnimatorCallbackListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isRelease) {
                    removeView(animationView);
                }
            }
        });
        totalAnimal.start();
    }

    /**
     * Lottie version of play(): it centres a Lottie view on the point, gives it a random tilt and
     * opacity, and has no drift or scale animation of its own.
     */
    public void playLottie(final float pointX, float pointY) {
        // 直接传递center 居中左上视图左上
        final LottieAnimationView lottieView = new LottieAnimationView(getContext());
        setViewLottieUrl(lottieView);
        lottieView.setScale(getLottieScale());
        // The view is measured after its source and scale are set. If it still reports 0 by 0,
        // DEFAULT_LOTTIE_SIZE is used.
        Pair<Integer, Integer> lottieSize = getLottieSize(lottieView);
        FrameLayout.LayoutParams nLayoutParams = new FrameLayout.LayoutParams(lottieSize.first, lottieSize.second);
        nLayoutParams.topMargin = (int) (pointY - lottieSize.second / 2);
        nLayoutParams.leftMargin = (int) (pointX - lottieSize.first / 2);
        addView(lottieView, nLayoutParams);
        float random = (float) getLottieRotation();
        lottieView.setRotation(random);
        lottieView.setAlpha(getLottieAlpha());
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // The view is removed only from onAnimationEnd. The other callbacks do nothing.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isRelease) {
                    removeView(lottieView);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        lottieView.playAnimation();
    }

    public float getLottieAlpha() {
        // The result lies in [0.7, 1.0), so every Lottie like is at least 70 % opaque.
        return (float) (0.7f + Math.random() * 0.3f);
    }

    public double getLottieRotation() {
        return Math.random() * 60.0 - 30.0;
    }

    /**
     * Measures with the same unbounded AT_MOST spec as play(). The fallback applies only when both
     * sides are 0, so a single zero side is kept.
     */
    public Pair<Integer, Integer> getLottieSize(View view) {
        int width = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        view.measure(width, width);
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        if (measuredWidth == 0 && measuredHeight == 0) {
            measuredWidth = DEFAULT_LOTTIE_SIZE;
            measuredHeight = measuredWidth;
        }
        return new Pair(measuredWidth, measuredHeight);
    }

    public float getLottieScale() {
        return 0.5f;
    }

    public String getLottieUrl() {
        return DoubleTapHintUtil.getDefaultHint() ;
    }

    /**
     * Picks the remote hint URL when double tap is enabled, and otherwise the bundled asset from
     * getlottieFileForDoubleClick().
     */
    public void setViewLottieUrl(LottieAnimationView view) {
        if (DoubleTapHintUtil.isDoubleTapEnabled()) {
            view.setAnimationFromUrl(getLottieUrl());
        } else {
            view.setAnimation(getlottieFileForDoubleClick());
        }
    }

    /**
     * 双击点赞icon
     */
    public String getlottieFileForDoubleClick() {
        // Path under the app's assets, read by LottieAnimationView.setAnimation(String).
        return "animation/vertical_video_double_click_thumb_up.json";
    }

    /**
     * 承载点击点赞的view，请在onDestroyView和onDestroy的时候调用下用作释放
     */
    public void release() {
        // Only sets the flag. Views already added stay in place until reset().
        isRelease = true;
    }

    public void reset() {
        // Clearing the flag and then removing all children also drops views that were left in
        // place after release().
        isRelease = false;
        removeAllViews();
    }
}
