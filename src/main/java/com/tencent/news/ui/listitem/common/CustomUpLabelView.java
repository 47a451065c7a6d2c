/*
 * A rounded label that shows a text and, below it, an optional Lottie animation loaded from a URL.
 * The corner radius comes from XML attributes when there are any. setData() fills the text, shows
 * or hides the animation view and records whether an animation was loaded. playAnimation() runs
 * only when one was loaded, and is called both on window attach and from show(). The animation is
 * cleared on detach.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.nb_view.NbViewIds;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.LayoutInflaterUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.LifeCycleLottieAnimationView;
import com.tencent.news.widget.nb.view.RoundedFrameLayout;

/**
 * 描述：文案/动效标签显示View
 */
public class CustomUpLabelView extends RoundedFrameLayout {

    public LifeCycleLottieAnimationView mLottieAnimation;
    public TextView mLabelText;

    /**
     * Reset on every setData() and set only after a non-empty Lottie URL is loaded; it gates
     * playAnimation().
     */
    private boolean hasSetLottieFile = false;

    public CustomUpLabelView(@NonNull Context context) {
        super(context);
        // This constructor skips initAttrs(), so the corner radius stays at RoundedFrameLayout's
        // default.
        init();
    }

    public CustomUpLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    public CustomUpLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init();
    }

    private float getDefaultCorner() {
        return DimenUtils.getDimension(ResourceIds.defaultCornerRadius);
    }

    private void init() {
        // Inflates the layout attached to this view, then finds the Lottie view and the text view
        // inside it.
        LayoutInflaterUtils.inflateAttached(getContext(), getLayoutResId(), this, true);
        mLottieAnimation = findViewById(ListResourceIds.lottieAnimation);
        mLabelText = findViewById(ListResourceIds.labelText);
    }

    //初始化属性
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        SkinHelper.applySkinAttrs(this, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, NbViewIds.TAB_IDS);

        // Uses the XML corner radius when given; otherwise it falls back to the shared default
        // corner dimension.
        float mCorner = a.getDimension(NbViewIds.ITEM_2, getDefaultCorner());

        // The TypedArray is recycled as soon as the single value has been read.
        a.recycle();

        setCornerRadius(mCorner);
    }

    public int getLayoutResId() {
        return NewsListResourceIds.customUpLabelLayout;
    }

    /**
     * 显示label内容
     *
     * @param content  文案显示内容
     * @param lottieUrl 底部lottie的地址
     */
    public void setData(String content, String lottieUrl) {
        // Cleared before the empty check, so empty content stops playback of an earlier animation,
        // while the old text and visibility stay as they were.
        hasSetLottieFile = false;
        if (TextUtils.isEmpty(content)) {
            // 如果没有文案内容，直接返回
            return;
        }
        ViewUtils.setTextValue(mLabelText, content);
        setVisibility(VISIBLE);
        if (TextUtils.isEmpty(lottieUrl)) {
            //没有lottie地址，隐藏底部的lottie
            ViewUtils.setVisibleOrGone(mLottieAnimation, false);
        } else {
            //如果lottie地址不为空展示底部的动效
            ViewUtils.setVisibleOrGone(mLottieAnimation, true);
            // Loads the animation from the URL; it is only played later, by playAnimation().
            mLottieAnimation.setAnimationFromUrl(lottieUrl);
            hasSetLottieFile = true;
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        playAnimation();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replays on every attach, so the animation restarts each time the view returns to a
        // window.
        playAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mLottieAnimation != null) {
            // Clears the animation when the view leaves the window.
            mLottieAnimation.clearAnimation();
        }
    }

    public void playAnimation() {
        if (mLottieAnimation != null && hasSetLottieFile) {
            // Clears any running view animation before starting playback, so each call starts
            // afresh.
            mLottieAnimation.clearAnimation();
            mLottieAnimation.playAnimation();
        }
    }
}
