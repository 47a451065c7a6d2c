/*
 * Runs the tween animations of the channel menu for three actions: adding a channel, changing the
 * selection and removing a channel. setup must be called first, since every method uses the grid
 * view, callback, host and float and anchor views it stores. Each action ends any running
 * animator, stores the new one in currentAnimator and clears it in its end callback, so at most
 * one animator is tracked at a time. Grid movement comes from the grid's smooth add and remove
 * animators. A selection change flies the float view to a grid cell through createMoveAnimator,
 * and results go back through the ChannelMenuCallback.
 */
package com.tencent.news.ui.menusetting.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.global.provider.ProviderUtils;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.anim.AnimatorCallbackListener;
import com.tencent.news.ui.menusetting.GridViewProvider;
import com.tencent.news.ui.menusetting.ChannelMenuCallback;
import com.tencent.news.ui.menusetting.adapter.ChannelIconRes;
import com.tencent.news.ui.menusetting.util.ChannelLayoutUtils;
import com.tencent.news.ui.menusetting.view.DragDropGridView;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * 处理频道menu的补间动画
 */
public class ChannelAnimationController {

    public GridViewProvider menuHost;
    public ChannelMenuCallback delegate;
    public DragDropGridView gridView;
    public View floatView, anchorView;
    /**
     * The single animator this controller tracks; it is non-null only while an action's animation
     * runs.
     */
    public Animator currentAnimator;

    public void setup(ChannelMenuCallback animatorCallback, DragDropGridView gridView,
                      GridViewProvider menuHost, View anchorView, View floatView) {
        this.gridView = gridView;
        this.menuHost = menuHost;
        this.delegate = animatorCallback;
        this.floatView = floatView;
        this.anchorView = anchorView;
    }

    public void cancelCurrentAnimator() {
        if (currentAnimator != null) {
            // end() jumps the animation to its final values and fires its onAnimationEnd
            // listeners, so the previous action's delegate callbacks still run before the new
            // action starts.
            currentAnimator.end();
            currentAnimator = null;
        }
    }

    public void animateAdd(final ChannelInfo info, final int position, int lastSelectedIndex) {
        cancelCurrentAnimator();
        final AnimatorSet animatorSet = new AnimatorSet();

        final ArrayList<Animator> animatorList = new ArrayList<Animator>();
        // The grid returns a two-slot list, and either slot may be null here; slot 1 is added
        // before slot 0, and both play together.
        final ArrayList<Animator> items = gridView.getSmoothAddAnimator(position, info, false);

        Animator translateAnimation = items.get(1);
        if (translateAnimation != null) {
            animatorList.add(translateAnimation);
        }
        translateAnimation = items.get(0);
        if (translateAnimation != null) {
            animatorList.add(translateAnimation);
        }

        animatorSet.playTogether(animatorList);
        animatorSet.addListener(new AnimatorCallbackListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The delegate is told first, and then the grid's appended view is made visible as
                // the items begin to shift.
                delegate.onNewSelectedAnimationStart(info, position);
                gridView.visibleAppendView();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                delegate.onNewSelectedAnimationEnd(info, position, gridView);
                currentAnimator = null;
            }
        });

        currentAnimator = animatorSet;
        animatorSet.start();
        // The add is reported when the animation starts, not when it ends, tagged with the channel
        // id.
        new ReportBuilder("boss_menu_setting_add_click").put2("channelId", info.getChannelID()).report();
    }

    public void animateSelectChange(final ChannelInfo info, final int position) {
        cancelCurrentAnimator();

        // While the grid is still animating, the call is retried from the grid's item-move
        // callback. That callback then unregisters itself so the retry runs once, though the retry
        // may register again if the grid is still busy.
        if (gridView.isInAnimation()) {
            // 如果当前的GridView正在补间动画中，延迟触发
            gridView.registerTranslateListener(new DragDropGridView.OnItemMoveListener() {
                @Override
                public void onItemMoved(int fromPosition, int toPosition) {
                    animateSelectChange(info, position);
                    gridView.registerTranslateListener(null);
                }
            });
            return;
        }

        // The target is the cell's position in the grid plus the grid's offset from the delegate,
        // giving coordinates for the float view. For example, a cell at (120, 40) with an offset
        // of (0, 300) becomes (120, 340).
        final Point point = gridView.getChildPos(position);
        final Point dxy = delegate.getGlobalXYInScroll(gridView);

        point.offset(dxy.x, dxy.y);

        final Animator animator = createMoveAnimator(info.getChannelKey(), point);

        animator.addListener(new AnimatorCallbackListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                delegate.onSelectChangedAnimationEnd(info, position);
                currentAnimator = null;
            }
        });

        currentAnimator = animator;
        animator.start();
    }

    public void animateRemove(final ChannelInfo unSelect, final int position, final int lastSelectPos) {
        cancelCurrentAnimator();

        final AnimatorSet animatorSet = new AnimatorSet();
        final ArrayList<Animator> animatorList = new ArrayList<Animator>();
        // Slot 0 is always added without a null check; slot 1 is optional.
        final ArrayList<Animator> items = gridView.getSmoothRemoveAnimator(position, true);

        Animator translateAnimator = items.get(0);
        animatorList.add(translateAnimator);

        final String channelKey = unSelect.getChannelKey();
        Animator translateAnimator2 = items.get(1);

        Animator binderAnimator = animatorSet;

        animatorSet.playTogether(animatorList);
        // With a second animator, the remove set and slot 1 run one after the other inside
        // binderAnimator, so the delegate's end callback on binderAnimator fires only after both.
        // Without one, binderAnimator is the remove set itself.
        if (translateAnimator2 != null) {
            // 涉及到2个onAnimationEnd 这里由多个AnimatorSet绑定执行顺序回调
            binderAnimator = new AnimatorSet();
            ((AnimatorSet) binderAnimator).playSequentially(animatorSet, translateAnimator2);

            // 调整顺序
            translateAnimator = translateAnimator2;

            translateAnimator.addListener(new AnimatorCallbackListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The grid is looked up by the removed channel's key when slot 1 starts, and
                    // its appended view is shown only if the host returns a grid.
                    ProviderUtils.deliverIfPresent(findGridView(channelKey), DragDropGridView::visibleAppendView);
                }
            });
        }

        binderAnimator.addListener(new AnimatorCallbackListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                delegate.onUnSelectAnimationEnd(unSelect);
                currentAnimator = null;
            }
        });

        // The outer animator is tracked, so cancelCurrentAnimator ends the whole sequence rather
        // than just one part of it.
        currentAnimator = binderAnimator;

        binderAnimator.start();
    }

    /**
     * MOVE位置移动
     */
    public final Animator createMoveAnimator(final String channelKey, Point dest) {
        // The float view is resized to one grid tile before it moves, so it matches the size of
        // the cell it lands on.
        ViewGroup.LayoutParams layoutParams = floatView.getLayoutParams();
        final Pair<Integer, Integer> gridItemSize = ChannelLayoutUtils.getGridItemSize(delegate.getContext());
        layoutParams.width = gridItemSize.getFirst();
        layoutParams.height = gridItemSize.getSecond();

        floatView.setLayoutParams(layoutParams);
        SkinHelper.setViewBackgroundRes(anchorView, ChannelIconRes.selectedBackground);

        // Only end values are given, so x and y animate from the float view's current position to
        // dest.
        final ObjectAnimator xMove = ObjectAnimator.ofFloat(floatView, "x", dest.x);
        final ObjectAnimator yMove = ObjectAnimator.ofFloat(floatView, "y", dest.y);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(xMove, yMove);
        // Cubic Bezier easing with control points (0.167, 0.167) and (0.667, 1), over 350 ms; the
        // caller starts the returned set.
        animatorSet.setInterpolator(PathInterpolatorCompat.create(0.167f, 0.167f, 0.667f, 1));
        animatorSet.setDuration(350);
        return animatorSet;
    }

    public final DragDropGridView findGridView(String channelKey) {
        // Returns whatever the host maps to this key; the remove path passes the result through
        // ProviderUtils.deliverIfPresent.
        return this.menuHost.getGridViewByKey(channelKey);
    }
}
