/*
 * Runs a one-time background flash on news item views, keyed by item id. startHighlight keeps one
 * HighlightAnimator per id in animators: a new one waits 2000 ms and then runs for 400 ms, with
 * tintBackground fading the view from a start color to an end color and tagging it as highlighted
 * on each frame. When the view for an id changes, the animator's endCallback, tagClearer, clears
 * the tag on the previous view. On end or cancel, finishHighlight drops the animator, records the
 * id in clickedIds and passes it to NewsDetailRecommendStore.markRecommended, so shouldHighlight
 * rejects that id until cancelAll empties clickedIds.
 */
package com.tencent.news.framework.list.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.shareprefrence.NewsDetailRecommendStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import rx.functions.Action1;

/**
 * 点击推荐闪烁高亮管理器
 * <p>
 * 封装高亮动画的开始、取消、状态管理 逻辑，通过 {@link InstanceHolder} 获取单例。
 * 通过 ValueAnimator 实现新闻item闪烁高亮效果的动画管理类。
 * <p>
 * 主要功能：
 * 1. 管理点击推荐新闻的闪烁动画
 * 2. 控制动画的开始、结束和状态更新
 * 3. 处理动画过程中的背景色变化
 * 4. 记录已显示过高亮的item，避免重复显示
 * <p>
 * 动画效果：
 * - 初始延迟2秒后开始动画
 * - 动画持续时间400ms
 * - 从0到1的插值动画
 * - 根据动画进度动态调整背景色
 * <p>
 * 使用方式：
 * <pre>{@code
 * RecClickHighlightManager.getInstance().startHighlight(itemId, view);
 * RecClickHighlightManager.getInstance().cancelAll();
 * }</pre>
 */
public class RecClickHighlightManager {

    /**
     * 单例持有者
     */
    public static class InstanceHolder {
        /**
         * Built once, when InstanceHolder is first loaded. It stays null if a redirector exists at
         * that moment.
         */
        public static final RecClickHighlightManager INSTANCE;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26140, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2);
                INSTANCE = null;
            } else {
                INSTANCE = new RecClickHighlightManager();
            }
        }
    }

    public static RecClickHighlightManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26142, (short) 2);
        if (redirector != null) {
            return (RecClickHighlightManager) redirector.redirect((short) 2);
        }
        // The first call loads InstanceHolder, so the manager is created lazily.
        return InstanceHolder.INSTANCE;
    }

    /**
     * 用于存储每个任务对应的 ValueAnimator
     */
    public HashMap<String, HighlightAnimator> animators;

    /**
     * 记录已经显示过闪烁动画的item，不需要再次闪烁
     */
    public HashSet<String> clickedIds;

    /**
     * 判断是否需要高亮
     *
     * @param item 新闻item
     * @return true：需要高亮；false：不需要高亮
     */
    public boolean shouldHighlight(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26142, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, item);
        }
        // Only getIsRecFromClick() == 1 combined with an id not yet in clickedIds gives true. A
        // null item, the value 0 and any other value all give false.
        if (item == null) {
            return false;
        }

        // 未设置，则直接返回 false
        if (item.getIsRecFromClick() == 0) {
            return false;
        }

        // isRecFromClick 已设置，且未闪烁过，则返回 true
        return item.getIsRecFromClick() == 1 && !clickedIds.contains(item.getId());
    }

    public RecClickHighlightManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26142, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // If a redirector takes the constructor call, animators, clickedIds and tagClearer all
        // stay null.
        animators = new HashMap<>();
        clickedIds = new HashSet<>();
        // tagClearer becomes the endCallback of every HighlightAnimator in startHighlight. It
        // casts its argument to View and clears the highlight tag through clearViewTag.
        tagClearer = new Action1() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26137, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, RecClickHighlightManager.this);
                }
            }

            @Override
            public void call(Object o) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26137, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, o);
                    return;
                }
                clearView((View) o);
            }

            public void clearView(@Nullable View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26137, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                // A null view is ignored here, and clearViewTag checks for null again.
                if (view == null) {
                    return;
                }
                clearViewTag(view);
            }
        };
    }

    /**
     * ValueAnimator 的子类，维护了当前 View 的引用，用于快速切换
     */
    public static class HighlightAnimator extends ValueAnimator {
        /**
         * 记录切卡前最后更新的item视图
         */
        @Nullable
        public View targetView;

        /**
         * 切换视图时会调用此Action1，以清除闪烁效果
         */
        @Nullable
        public Action1<View> endCallback;

        public HighlightAnimator() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26141, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * 通知视图切换
         */
        public void onViewSwitched(@Nullable View currentView) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26141, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, currentView);
                return;
            }
            // targetView 有值，且和当前 currentView 不一致，则对旧视图执行清除回调
            if (targetView != null && !targetView.equals(currentView)) {
                // startHighlight assigns endCallback before it calls this method, so the callback
                // is set whenever targetView came from an earlier call.
                endCallback.call(targetView);
            }
            // A null currentView is stored as well, and the next view to arrive after it triggers
            // no clearing.
            targetView = currentView;
        }
    }

    /**
     * 动画结束或取消时，清除视图上设置的高亮tag
     */
    public Action1<View> tagClearer;

    /**
     * 取消所有正在运行的动画
     */
    public void cancelAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26142, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // 触发已经闪烁的 animator 的取消回调，清除设置的tag
        if (animators.size() > 0) {
            // 取消回调会从 animators 中移除，因此遍历副本
            for (HighlightAnimator animator : new ArrayList<>(animators.values())) {
                if (animator != null) {
                    // Cancelling a started Animator fires onAnimationCancel and then
                    // onAnimationEnd. Both call finishHighlight, which removes the id from
                    // animators, so iterating the live map would throw
                    // ConcurrentModificationException.
                    animator.cancel();
                }
            }
        }
        // clickedIds is cleared after the cancel callbacks have run, so the ids they just recorded
        // are forgotten and shouldHighlight may accept those items again.
        animators.clear();
        clickedIds.clear();
    }

    /**
     * 清除视图上的高亮tag
     */
    public final void clearViewTag(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26142, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view);
            return;
        }
        if (view == null) {
            return;
        }
        // Setting the tag to null removes the true marker that startHighlight and tintBackground
        // set under the same key.
        view.setTag(ListResourceIds.resId2131299083, null);
    }

    /**
     * 动画结束后移除对应的 animator，并记录该 id 已闪烁过
     */
    public final void finishHighlight(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26142, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, id);
            return;
        }
        // Removing from the map and adding to the set are idempotent, so the cancel-then-end
        // double call leaves the same collection state.
        animators.remove(id);
        clickedIds.add(id);
        NewsDetailRecommendStore.markRecommended(id);
    }

    /**
     * 开始高亮动画
     * <p>
     * 执行逻辑：
     * 1. 获取或创建对应的 ValueAnimator
     * 2. 配置动画属性（延迟2秒，持续400ms）
     * 3. 设置背景色和动画监听器
     * 4. 在动画过程中动态调整背景色
     * 5. 动画结束后清除视图上的tag
     *
     * @param id   id
     * @param view 需要闪烁高亮的目标视图
     */
    public void startHighlight(String id, final View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26142, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, id, view);
            return;
        }
        HighlightAnimator animator;

        // 尝试从缓存中获取 Animator 对象
        if (animators.containsKey(id)) {
            // A running animator is reused without resetting its delay or duration. The new view
            // is tinted at the current fraction so it matches the flash already in progress.
            animator = animators.get(id);

            // 按当前动画进度刷新背景色
            tintBackground(view, animator.getAnimatedFraction());
        } else {
            // 创建新的 ValueAnimator
            animator = new HighlightAnimator();
            animator.setFloatValues(0f, 1f); // 从0到1的浮点值动画
            animator.setStartDelay(2000);    // 延迟2秒开始
            animator.setDuration(400);       // 动画持续400毫秒
            // Listeners are attached further down in this same call, after start(). The first
            // update comes only after the 2000 ms delay.
            animator.start();

            // 设置初始高亮背景色
            SkinHelper.setViewBackgroundRes(view, AttrRes2.attrGroup13);
            // Stored under the id, so later calls for the same id reuse this animator until
            // finishHighlight removes it.
            animators.put(id, animator);
        }
        // The tag is set on every call, for both new and reused animators.
        view.setTag(ListResourceIds.resId2131299083, true);

        // 重置监听器
        animator.removeAllListeners();
        // Removing both kinds of listener first leaves only the ones created in this call, which
        // are tied to this view. Earlier views stop receiving color updates and end handling.
        animator.removeAllUpdateListeners();
        // Assigned before onViewSwitched, because onViewSwitched may call it on the previous view.
        animator.endCallback = tagClearer;

        // 通知ValueAnimator当前 View 更新
        animator.onViewSwitched(view);

        // 设置动画更新监听器
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26138, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, RecClickHighlightManager.this, view);
                }
            }

            // Every frame recolors the view that was passed to this startHighlight call.
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26138, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                    return;
                }
                // 根据动画进度更新背景色
                tintBackground(view, animation.getAnimatedFraction());
            }
        });

        // 设置动画生命周期监听器
        animator.addListener(new Animator.AnimatorListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26139, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, RecClickHighlightManager.this, id, view);
                }
            }

            // Start and repeat events need no handling. No repeat count is set, so
            // onAnimationRepeat is not expected to fire.
            @Override
            public void onAnimationStart(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26139, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animator);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26139, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animator);
                    return;
                }
                // 取消时，记录闪烁过了的item id，并清除tag
                finishHighlight(id);
                // Cancel and end each clear only the tag on this call's view. The background color
                // left by tintBackground stays as it is.
                clearViewTag(view);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26139, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animator);
                    return;
                }
                // 结束时，记录闪烁过了的item id，并清除tag
                finishHighlight(id);
                clearViewTag(view);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26139, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, animator);
                }
            }
        });
    }

    /**
     * 根据动画进度计算并设置新的背景颜色
     * <p>
     * 颜色计算逻辑：
     * 1. 根据当前主题模式获取起始和结束颜色
     * 2. 根据动画进度（0-1）计算颜色差值
     * 3. 从起始颜色向结束颜色渐变
     * 4. 包含边界检查，确保参数有效
     *
     * @param view     需要设置背景色的视图
     * @param progress 动画进度（0-1）
     */
    public final void tintBackground(View view, float progress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26142, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, view, Float.valueOf(progress)});
            return;
        }
        // 参数检查，进度超出范围时不刷新
        if (view == null || progress < 0 || progress > 1) {
            return;
        }

        // 获取当前主题模式（亮色/暗色）
        boolean isNightMode = ThemeSettingsHelper.getInstance().isNightMode();

        // 根据主题模式设置起始颜色
        int startColor =
                Color.parseColor(isNightMode ? "#FF191b1f" : "#FFF8FAFC");

        // 根据主题模式设置结束颜色
        int endColor =
                Color.parseColor(isNightMode ? "#ff18191d" : "#ffffffff");

        // 获取起始和结束颜色的RGBA分量
        int aStart = Color.alpha(startColor);
        int rStart = Color.red(startColor);
        int gStart = Color.green(startColor);
        int bStart = Color.blue(startColor);

        int aEnd = Color.alpha(endColor);
        int rEnd = Color.red(endColor);
        int gEnd = Color.green(endColor);
        int bEnd = Color.blue(endColor);

        // 计算颜色差值
        int aDiff = aStart - aEnd;
        // Each diff is start minus end, and the result subtracts diff times progress, which gives
        // the start color at 0 and the end color at 1. Example in light mode: red goes from 0xF8
        // (248) to 0xFF (255), so rDiff is -7. At progress 0.5, (int)(-3.5) truncates to -3 and
        // red becomes 251. Alpha is 0xFF at both ends in either mode, so it stays 255.
        int rDiff = rStart - rEnd;
        int gDiff = gStart - gEnd;
        int bDiff = bStart - bEnd;

        // 根据进度计算当前颜色值
        int resultColor = Color.argb(
                (aStart - (int) (aDiff * progress)),
                (rStart - (int) (rDiff * progress)),
                (gStart - (int) (gDiff * progress)),
                (bStart - (int) (bDiff * progress))
        );
        // 标记视图处于高亮状态
        view.setTag(ListResourceIds.resId2131299083, true);

        // 设置视图背景色
        view.setBackgroundColor(resultColor);
    }
}
