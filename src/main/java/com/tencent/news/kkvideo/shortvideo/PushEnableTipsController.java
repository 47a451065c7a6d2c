/*
 * Shows a bottom tip bar with a title, a message, an action button and a close button inside the
 * splash root view, and hides it after 5000 ms or when either button is clicked. showTips inflates
 * the layout, replaces any earlier view carrying the pushEnableTipsRoot id, wires both buttons,
 * starts the in-animation and posts a HideTask to the TaskBridge dispatcher. hideTips plays the
 * out-animation and clears the static isShowing flag. Both buttons cancel the posted HideTask and
 * run it at once, so every hiding path goes through hideTips.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utilshelper.SplashRootViewUtils;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.VideoResourceIds;
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 底部提示条，展示5秒后自动隐藏
 */
public class PushEnableTipsController {

  /**
   * Static, so one flag is shared by every controller: while it is true, any showTips call returns
   * without showing anything. Only hideTips sets it back to false.
   */
  public static boolean isShowing;

  /**
   * The tip view most recently added by showTips; the out-animation listener clears it only if no
   * newer show has replaced it.
   */
  public View mTipLayout;
  /**
   * Pending auto-hide task, replaced on each show and removed from the dispatcher before a button
   * runs it directly.
   */
  public HideTask mHideTask;
  public ShadowSnackBarAnimatorView mShadowAnimatorView;

  public PushEnableTipsController() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3912, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }

  /**
   * Runnable posted with a 5000 ms delay; running it hides the tip of the controller that created
   * it.
   */
  public class HideTask implements Runnable {

      public HideTask() {
          IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3911, (short) 1);
          if (redirector != null) {
              redirector.redirect((short) 1, this, PushEnableTipsController.this);
          }
      }

        @Override
      public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3911, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            hideTips();
        }
    }

  public void hideTips() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3912, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, this);
      return;
    }
    // The logged text is the literal message followed by true or false, e.g. "mTipLayout is
    // nulltrue".
    LogFacade.i("PushEnableTipsController", "mTipLayout is null" + (mTipLayout == null));
    if (mTipLayout != null) {
      LogFacade.i("PushEnableTipsController", "mShadowRelativeLayout" + (mShadowAnimatorView == null));
      if (mShadowAnimatorView != null) {
        // The view being hidden is captured so that, if showTips adds a newer layout before this
        // animation ends, the end callback leaves that newer mTipLayout alone.
        final View hidingLayout = mTipLayout;
        AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
              {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3910, (short) 1);
                if (redirector1 != null) {
                  redirector1.redirect((short) 1, this, PushEnableTipsController.this);
                }
              }

              @Override
              public void onAnimationEnd(Animator animation) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3910, (short) 2);
                if (redirector1 != null) {
                  redirector1.redirect((short) 2, this, animation);
                  return;
                }
                super.onAnimationEnd(animation);
                if (mTipLayout == hidingLayout) {
                  mTipLayout = null;
                }
              }
            };
        // The layout is only animated out here and stays in the view tree; the next showTips
        // removes a view with the pushEnableTipsRoot id from the root before adding its own.
        mShadowAnimatorView.doAnimatorOut(animatorListener);
      }
    }
    // The flag is cleared right away, even when there is no layout or animator view, so a new
    // showTips may run while the out-animation is still playing.
    isShowing = false;
  }

  public void showTips(Context context, String title, String message, final View.OnClickListener listener) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3912, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, context, title, message, listener);
      return;
    }
    if (isShowing) {
      return;
    }
    isShowing = true;
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflated without a parent, so the layout params are set explicitly below before the view is
    // added to the root.
    mTipLayout = inflater.inflate(VideoResIds.pushEnableTipsLayout, null);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT);
    params.gravity = Gravity.BOTTOM;
    // Full-size params anchored to the bottom and lifted by the tipsBottomMargin dimension, read
    // from the application's resources.
    params.bottomMargin = AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(ResourceIds.tipsBottomMargin);
    mTipLayout.setLayoutParams(params);
    ViewGroup viewGroup = SplashRootViewUtils.getSplashRoot(context);
    // A leftover tip from an earlier show is taken off the root before the new one goes in.
    if (viewGroup.findViewById(VideoResourceIds.pushEnableTipsRoot) != null) {
      viewGroup.removeView(viewGroup.findViewById(VideoResourceIds.pushEnableTipsRoot));
    }
    viewGroup.addView(mTipLayout);

    mShadowAnimatorView = (ShadowSnackBarAnimatorView) mTipLayout.findViewById(ResIds.snackBarAnimatorView);
    TextView tips = mTipLayout.findViewById(ResIds.tipsTitle);
    TextView desc = mTipLayout.findViewById(VideoResourceIds.tipsMessage);
    TextView close = mTipLayout.findViewById(VideoResourceIds.tipsActionButton);
    tips.setText(title);
    desc.setText(message);
    // For the action button, EventCollector's before and after calls wrap the click; the caller's
    // listener runs first and the tip is then hidden right away.
    close.setOnClickListener(new View.OnClickListener() {
          {
            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3908, (short) 1);
            if (redirector1 != null) {
              redirector1.redirect((short) 1, this, PushEnableTipsController.this, listener);
            }
          }

          @Override
      public void onClick(View v) {
        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3908, (short) 2);
        if (redirector1 != null) {
          redirector1.redirect((short) 2, this, v);
          return;
        }
        EventCollector.getInstance().onViewClickedBefore(v);
        listener.onClick(v);
            // Removing the posted task first stops it from calling hideTips a second time when the
            // 5000 ms delay runs out.
            TaskBridge.getDispatcher().removeCallbacks(mHideTask);
            mHideTask.run();
        EventCollector.getInstance().onViewClicked(v);
          }
        });


      mShadowAnimatorView.doAnimatorIn();

      View closeView = mTipLayout.findViewById(ResIds.tipsClose);
      // The close button hides the tip the same way as the action button, but without calling the
      // caller's listener.
      closeView.setOnClickListener(new View.OnClickListener() {
        {
          IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3909, (short) 1);
          if (redirector1 != null) {
            redirector1.redirect((short) 1, this, PushEnableTipsController.this);
          }
        }

        @Override
      public void onClick(View v) {
        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3909, (short) 2);
        if (redirector1 != null) {
          redirector1.redirect((short) 2, this, v);
          return;
        }
        EventCollector.getInstance().onViewClickedBefore(v);
          TaskBridge.getDispatcher().removeCallbacks(mHideTask);
        mHideTask.run();
        EventCollector.getInstance().onViewClicked(v);
        }
      });

    // Created only after both buttons are wired; the click handlers read mHideTask when clicked,
    // not when registered, so they see this task.
    mHideTask = new HideTask();
    TaskBridge.getDispatcher().postDelayed(mHideTask, 5000L);
  }
}
