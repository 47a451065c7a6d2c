/*
 * Expands and folds a topic header's ellipsized description with a 300 ms height animation.
 * Tapping the content or the fold button calls animateToggle. That either extends the text and
 * grows it to the header view's height, or shrinks it back to the height saved before the last
 * expand and then folds the text. Every animation frame writes the content view's layout height
 * and notifies the header listener so the surrounding layout can follow. update cancels any
 * animation and snaps back to the saved height when the content is refreshed.
 */
package com.tencent.news.topic.topic.controller;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.api.TopicViewUpdater;
import com.tencent.news.topic.topic.view.CustomEllipsizeTextView;
import com.tencent.news.topic.topic.view.topicheader.HeaderViewHeightListener;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * (1) 负责折叠交互 (2) 负责不同内容高度变化动画
 */

public class TopicHeaderFoldController implements TopicViewUpdater {

    /**
     * Its current height is the target height when expanding.
     */
    public TextView headerView;
    /**
     * The text being resized. Its isCanExtend and isCanFold state picks the direction of each
     * toggle.
     */
    public CustomEllipsizeTextView contentView;
    public View foldButton;
    /**
     * Kept, together with foldAnimator, so a tap during an animation is ignored and update can
     * cancel both.
     */
    public ValueAnimator expandAnimator;
    public ValueAnimator foldAnimator;
    /**
     * The content height read at the start of an expand and used as the fold target. It is zero
     * until the first expand.
     */
    public int collapsedHeight;
    /**
     * Notified after every animation frame. It may be null and can be replaced through
     * setHeaderListener.
     */
    public HeaderViewHeightListener headerListener;

    /**
     * Click listeners are attached during construction, so the views must already exist when this
     * runs.
     */
    public TopicHeaderFoldController(TextView headerView, CustomEllipsizeTextView contentView, View foldButton, HeaderViewHeightListener headerListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8961, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, headerView, contentView, foldButton, headerListener);
            return;
        }
        this.headerView = headerView;
        this.contentView = contentView;
        this.headerListener = headerListener;
        this.foldButton = foldButton;
        init();
    }

    public final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8961, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        bindClickListeners();
    }

    public final void bindClickListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8961, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The content text and the fold button toggle in the same way. The EventCollector calls
        // wrap each toggle so the click is recorded before and after it.
        ViewUtils.setClickListenerSafe(contentView, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8957, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicHeaderFoldController.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8957, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                animateToggle();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        ViewUtils.setClickListenerSafe(foldButton, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8958, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicHeaderFoldController.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8958, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                animateToggle();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * 折叠/展开切换，以动画改变内容高度
     */
    public final void animateToggle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8961, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Without both views there is no start or end height, so the tap does nothing.
        if (contentView == null || headerView == null) {
            return;
        }
        // A tap while either animation runs is ignored, so heights are never read mid-animation
        // and two animators never fight over the layout height.
        boolean animRunning = (expandAnimator != null && expandAnimator.isRunning())
                || (foldAnimator != null && foldAnimator.isRunning());
        if (animRunning) {
            return;
        }
        // The text view's state picks the direction. When both extend and fold are possible,
        // extend wins.
        if (contentView.isCanExtend()) {
            contentView.doExtend();
            // Read right after doExtend, while getHeight still reports the last laid-out,
            // collapsed height.
            collapsedHeight = contentView.getHeight();
            int maxHeight = headerView.getHeight();
            // For example, content 120 px tall in a 400 px header animates 120 to 400.
            expandAnimator = ValueAnimator.ofInt(collapsedHeight, maxHeight);
            expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8959, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, TopicHeaderFoldController.this);
                    }
                }

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8959, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animation);
                        return;
                    }
                    // Each frame sets the content height first, then tells the listener so
                    // dependent layout uses the new size.
                    final int val = (int) animation.getAnimatedValue();
                    setContentHeight(val);
                    if (headerListener != null) {
                        headerListener.onHeaderViewHeightChanged();
                    }
                }
            });
            expandAnimator.setDuration(300);
            expandAnimator.start();
        } else if (contentView.isCanFold()) {
            // Shrinks from the current content height back to collapsedHeight. For example, 400
            // animates down to 120.
            foldAnimator = ValueAnimator.ofInt(contentView.getHeight(), collapsedHeight);
            foldAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8960, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, TopicHeaderFoldController.this);
                    }
                }

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8960, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animation);
                        return;
                    }
                    final int val = (int) animation.getAnimatedValue();
                    setContentHeight(val);
                    // The text is folded only on the frame that lands exactly on collapsedHeight.
                    // ValueAnimator's last frame is the end value, so the ellipsis returns once
                    // shrinking has finished.
                    if (val == collapsedHeight) {
                        contentView.doFold();
                    }
                    if (headerListener != null) {
                        headerListener.onHeaderViewHeightChanged();
                    }
                }
            });
            foldAnimator.setDuration(300);
            foldAnimator.start();
        }
    }

    public final void setContentHeight(int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8961, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, height);
            return;
        }
        // Zero or negative heights are ignored, leaving the current height in place. This covers
        // collapsedHeight still being 0 before any expand.
        if (height <= 0) {
            return;
        }
        // Edits the view's existing layout params in place and then requests a layout. The view
        // must already have layout params.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.height = height;
        contentView.requestLayout();
    }

    @Override
    public void update() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8961, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // 切换到内容刷新的时候，重置到最小高度
        if (expandAnimator != null) {
            // Cancelling first keeps pending frames from overwriting the reset height below.
            expandAnimator.cancel();
        }
        if (foldAnimator != null) {
            foldAnimator.cancel();
        }
        if (contentView != null) {
            // Restores the height saved before the last expand, then folds the text. Before any
            // expand, the saved height is 0, so only the fold takes effect.
            setContentHeight(collapsedHeight);
            contentView.doFold();
        }
    }

    public void setHeaderListener(HeaderViewHeightListener headerListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8961, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, headerListener);
            return;
        }
        // Running animations also use the new listener, because each frame reads this field
        // afresh.
        this.headerListener = headerListener;
    }

}
