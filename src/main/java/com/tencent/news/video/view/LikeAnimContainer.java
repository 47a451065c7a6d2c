/*
 * Plays like animations from a two-slot ring of Lottie views, so a new like can start while the
 * previous one is still running. performLike creates the view for the current slot on first use,
 * restarts it at frame 0 on top, and moves to the next slot. It does nothing while detached.
 * Attaching and detaching both call reset, which removes every child and empties the slots so
 * views are rebuilt on the next like.
 */
package com.tencent.news.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.utils.view.ViewUtils;

public class LikeAnimContainer extends FrameLayout {

    private static final int CAP = 2;
    private LottieAnimationView[] animationView = new LottieAnimationView[CAP];
    /**
     * Next slot to use, always in 0..CAP-1; reset leaves it unchanged.
     */
    private int index = 0;

    public LikeAnimContainer(@NonNull Context context) {
        super(context);
    }

    public LikeAnimContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeAnimContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private LottieAnimationView create(String animResUrl) {
        LottieAnimationView view = new LottieAnimationView(getContext());
        // A null or empty URL leaves the view without an animation.
        if(!TextUtils.isEmpty(animResUrl)) {
            view.setAnimationFromUrl(animResUrl);
        }
        view.setScale(0.5f);
        view.loop(false);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // The view is added only when attached; performLike2 checks this too, so in practice it is
        // always added.
        if (ViewCompat.isAttachedToWindow(this)) {
            addView(view, params);
        }
        return view;
    }

    private void show(LottieAnimationView view) {
        // Cancelling and rewinding lets a slot that is still playing restart from the first frame.
        view.cancelAnimation();
        view.setProgress(0);
        view.bringToFront();
        view.playAnimation();
    }

    private void performLike2(String animResUrl) {
        if (ViewCompat.isAttachedToWindow(this)) {
            if (animationView[index] == null) {
                // animResUrl is read only when the slot is empty; a slot keeps the animation it
                // was created with until reset.
                animationView[index] = create(animResUrl);
            }
            show(animationView[index]);
            // With CAP 2 the slots go 0, 1, 0, 1, so the third like reuses the first view.
            index = (index + 1) % CAP;
        }
    }

    public void performLike(String animResUrl) {
        performLike2(animResUrl);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        reset();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    public void reset() {
        // Views are removed before the slots are cleared, so a later like cannot reuse a detached
        // child.
        removeAllViews();
        for (int i = 0; i < animationView.length; i++) {
            if (animationView[i] != null) {
                animationView[i].cancelAnimation();
                ViewUtils.setVisibility(animationView[i], GONE);
            }
            animationView[i] = null;
        }
    }

}
