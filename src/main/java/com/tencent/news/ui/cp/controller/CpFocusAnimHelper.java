/*
 * Static helpers for a follow control. They set its followed or unfollowed text, icon and colour,
 * and fade it out after it becomes followed. A tag on the view marks whether that fade is running,
 * and isRunning reads that tag back. On Jelly Bean and later the fade uses the view's property
 * animator; on older versions it loads a view Animation and starts it through the task dispatcher
 * after a delay. Both paths end by hiding the view and setting the mark to stop. putReturnParams
 * is a separate helper that adds an empty bundle to an outgoing Bundle.
 */
package com.tencent.news.ui.cp.controller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.MessageFormatter;
import com.tencent.news.R;
import com.tencent.news.biz.user.UserAttrIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.DrawableRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.ViewUtils;

public class CpFocusAnimHelper {
    public static void updateFollowText(@NonNull View view, boolean isFocusing) {
        // Only a TextView is updated; any other view type is left as it is.
        if (view instanceof TextView) {
            TextView text = (TextView) view;

            String textToShow = isFocusing ? "已关注" : "关注";
            text.setText(textToShow);

            int iconId = isFocusing ? UserAttrIds.userAttrA01 : MessageFormatter.layout08;
            ThemeViewSet.setDrawablesSimple(text, iconId, 4096, 3);

            int textColorId = isFocusing ? AttrRes2.attrGroup4Sub9 : AttrRes2.attrGroup4Sub6;
            SkinHelper.setTextColorRes(text, textColorId);
        }
    }

    public static void updateFollowVisibility(@NonNull final Context context, @NonNull final View view, final boolean isFocusing) {
        // When followed, the view stays visible for WAIT_DURATION (2000 ms), fades over
        // ANIM_DURATION (200 ms) and then goes GONE, about 2.2 s after the call. When not
        // followed, it is hidden at once with no animation, and the running mark is left
        // unchanged.
        if (isFocusing) {
            // The mark is set before the animation is scheduled, so isRunning returns true for the
            // whole wait-plus-fade window.
            setRunningTag(view, true);
            // 缓冲动画时间
            final long ANIM_DURATION = 200;
            // 文本显示时间
            final long WAIT_DURATION = 2000;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                playAlphaAnimation(context, view, ANIM_DURATION, WAIT_DURATION);
            } else {
                playLegacyFadeAnimation(context, view, ANIM_DURATION, WAIT_DURATION);
            }
            // The click listener is removed at once, so the control cannot be tapped while it
            // waits and fades.
            view.setOnClickListener(null);
        } else {
            ViewUtils.setVisibilityValue(view, View.GONE);
        }
    }

    public static void playLegacyFadeAnimation(@NonNull Context context, @NonNull final View triggerView, long animDuration, long waitDuration) {
        Animation anim = AnimationUtils.loadAnimation(context, DrawableRes2.drawableId7);
        anim.setDuration(animDuration);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // On the legacy path the view's alpha is not touched, so only the visibility and
                // the mark need resetting.
                setRunningTag(triggerView, false);
                triggerView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The loaded animation's duration covers only the fade, so the wait comes from posting its
        // start waitDuration milliseconds later.
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                triggerView.startAnimation(anim);
            }
        }, waitDuration);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void playAlphaAnimation(@NonNull Context context, @NonNull final View triggerView, long animDuration, long waitDuration) {
        // setStartDelay supplies the wait and setDuration the fade. The end action resets alpha to
        // 1, so the view is opaque if it is shown again.
        triggerView.animate().setStartDelay(waitDuration).alpha(0f).withLayer().setDuration(animDuration).withEndAction(new Runnable() {
            @Override
            public void run() {
                setRunningTag(triggerView, false);
                triggerView.setVisibility(View.GONE);
                triggerView.setAlpha(1f);
            }
        }).start();
    }


    /**
     * 标识动画是否正在运行
     */
    public static void setRunningTag(View triggerView, boolean run) {
        if (triggerView != null) {
            triggerView.setTag(R.id.tag037, run ? "running" : "stop");
        }
    }

    /**
     * Returns true only when the tag is exactly "running". A null view, a missing tag or "stop"
     * all give false.
     */
    public static boolean isRunning(View triggerView) {
        if (triggerView != null) {
            Object tag = triggerView.getTag(R.id.tag037);
            if (tag instanceof String) {
                return "running".equals(tag);
            }
        }
        return false;
    }


    /**
     * 在 bundle 中放入空的返回参数
     */
    public static void putReturnParams(@NonNull Bundle bundle) {
        Bundle returnParams = new Bundle();
        bundle.putBundle("return_params", returnParams);
    }
}
