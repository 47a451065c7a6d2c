package com.tencent.news.list.framework.behavior;

import android.content.Context;

import androidx.annotation.ColorInt;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import com.tencent.news.skin.view.SkinTag;

/**
 * Per-item list behavior; a higher getPriority wins, with Low and High subclasses at the int
 * extremes.
 */
public interface ListBehavior extends BehaviorMarker{

    SkinTag getSkinView();

    /**
     * @param context {@link Context}
     * @return background color for current behavior
     */
    @ColorInt
    int getColor(Context context);

    /**
     * @param context {@link Context}
     * @return divider spacing for current behavior
     */
    int getSpacing(Context context);

    /**
     * @return 优先级
     */
    int getPriority();

    boolean isEnabled();

    boolean isAnchored();

    boolean isPinned();

    /**
     * 用来显示padding，返回为null表示不需要处理padding
     */
    int[] getPadding();

    /**
     * Any null argument counts as unequal, so two nulls also compare as different.
     */
    class BehaviorComparator{

        /**
         * 比较两个行为是否相同，两者都不为null时使用equals比较
         * @param behavior1 {@link ListBehavior}
         * @param behavior2 {@link ListBehavior}
         * @return true 相同  false 不同
         */
        public static boolean areEqual(ListBehavior behavior1, ListBehavior behavior2){
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30659, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, behavior1, behavior2);
            }
            // Only the first argument's equals is used, so the result follows behavior1's class.
            if (behavior1 != null && behavior2 != null)
                return behavior1.equals(behavior2);
            return false;
        }
    }
}
