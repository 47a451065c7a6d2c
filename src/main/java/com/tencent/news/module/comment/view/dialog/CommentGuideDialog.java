/*
 * Shows a full-screen guide dialog for the comment area, with a picture and three buttons. After
 * the base dialog inflates the layout, initView finds the views and loads the picture, initData
 * wires the clicks, and onStart stretches the window to fill the screen. The picture URL depends
 * on night mode and comes from two methods that subclasses supply. A separate static helper builds
 * and runs a slide-and-fade entrance animation on any given view.
 */
package com.tencent.news.module.comment.view.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commonutils.BaseDialog;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemConstants;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 评论区引导弹窗
 */
public class CommentGuideDialog extends BaseDialog {

    /**
     * Night mode takes the fallback URL and day mode the default one. Both base versions throw, so
     * a subclass must override them before an image is loaded.
     */
    public String getImageUrl() {
        if (SkinHelper.isNightMode()) {
            return getFallbackImageUrl();
        }
        return getDefaultImageUrl();
    }

    // 图片地址由子类提供
    public String getFallbackImageUrl() {
        throw null;
    }

    public String getDefaultImageUrl() {
        throw null;
    }

    public View primaryButton;
    public View secondaryButton;
    public View tertiaryButton;
    public AsyncImageView imageView;

    /**
     * The window is resized here because adjustWindow needs the dialog and its window, and it
     * returns without effect while either is null.
     */
    @Override
    public void onStart() {
        super.onStart();
        adjustWindow();
    }

    @Override
    public boolean show(@NonNull Context context) {
        return super.show(context);
    }

    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return CommentListLayouts.commentGuideDialog;
    }

    @Override
    public void initView() {
        // Views are looked up only while the context held by contextRef is still alive. Otherwise
        // the dialog dismisses itself and the view fields stay unset.
        final Context context = contextRef == null ? null : contextRef.get();
        if (context == null) {
            dismiss();
            return;
        }
        tertiaryButton = findView(ResIds.guideTertiaryButton);
        imageView = (AsyncImageView) findView(ResIds.guideImage);
        primaryButton = findView(ResIds.guidePrimaryButton);
        secondaryButton = findView(ResIds.guideSecondaryButton);
        loadImage();
    }

    /**
     * Does nothing until initView has found the image view. The URL is read again on each call, so
     * calling this after a night-mode switch loads the matching picture.
     */
    public final void loadImage() {
        if (imageView != null) {
            imageView.setUrl(getImageUrl(), ImageType.LARGE_IMAGE, ListItemConstants.getLayoutResId());
        }
    }

    /**
     * Only the primary button tells the listener, through onShown, before dismissing; the
     * secondary and tertiary buttons just dismiss. Each handler runs between the event collector's
     * before-click and after-click calls.
     */
    @Override
    public void initData() {
        if (primaryButton != null) {
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    if (listener != null) {
                        listener.onShown(CommentGuideDialog.this);
                    }
                    dismiss();
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
        if (secondaryButton != null) {
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    dismiss();
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
        if (tertiaryButton != null) {
            tertiaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    dismiss();
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
        // Giving the image a click listener makes it clickable, so the picture consumes its own
        // taps instead of passing them up to its parent.
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 消费点击，不做处理
                }
            });
        }
    }

    /**
     * Stretches the dialog window to match its parent in both directions and centres it, so the
     * layout covers the screen instead of the default dialog size.
     */
    public final void adjustWindow() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        //noinspection ConstantConditions
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * Runs an entrance animation on view and returns the set it used. A set passed in is restarted
     * as is, so callers can keep the returned set and reuse it; a set is built here only when null
     * is passed. Timeline: the view moves from the hide offset above rest down to the overshoot
     * offset while fading in over 0-250 ms, rises to the top offset by 580 ms, and settles at 0 by
     * 910 ms. With isLessonSeries it then holds full opacity until 4000 ms and fades out by 4500
     * ms.
     */
    public static AnimatorSet createShowAnimator(View view, AnimatorSet appearSet, boolean isLessonSeries) {
        if (view == null) {
            return null;
        }
        if (appearSet == null) {
            appearSet = new AnimatorSet();
            float hideTransY = -DimenUtils.getDimens(ResourceIds.guideHideOffset);
            float half = DimenUtils.getDimens(ResourceIds.guideOvershootOffset);
            float top = -DimenUtils.getDimens(ResourceIds.guideTopOffset);
            ObjectAnimator transOneStart = ObjectAnimator.ofFloat(view, "translationY", hideTransY, half);
            transOneStart.setDuration(250);
            ObjectAnimator transOneEnd = ObjectAnimator.ofFloat(view, "translationY", half, top);
            transOneEnd.setDuration(250 + 80);
            ObjectAnimator transTwo = ObjectAnimator.ofFloat(view, "translationY", top, 0);
            transTwo.setDuration(250 + 80);
            ObjectAnimator alphaAppear = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
            alphaAppear.setDuration(250);
            ObjectAnimator stay = ObjectAnimator.ofFloat(view, "alpha", 1, 1);
            stay.setDuration(250 * 15);
            ObjectAnimator alphaGone = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
            alphaGone.setDuration(500);
            appearSet.play(transOneStart).with(alphaAppear);
            appearSet.play(transOneEnd).after(transOneStart);
            appearSet.play(transTwo).after(transOneEnd);
            if (isLessonSeries) {
                appearSet.play(stay).after(alphaAppear);
                appearSet.play(alphaGone).after(stay);
            }
        }
        appearSet.start();
        return appearSet;
    }

}
