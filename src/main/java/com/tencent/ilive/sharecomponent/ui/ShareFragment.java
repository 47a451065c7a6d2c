/*
 * Shows a share panel as a dialog fragment configured by its arguments, an optional
 * ShareDependencies object and a SharePanel listener. onCreate reads the arguments. onCreateDialog
 * then inflates a tablet or phone layout, wires the cancel button and channel area through
 * bindViews, sizes and positions the window, and starts the entry animation through showAnim.
 * onCreateView then schedules the optional auto-dismiss task. The listener fills the channel group
 * and animates its buttons, and it is told to clean up on detach, on state save and on destroy, so
 * shareConfig and listener must be assigned before the dialog is created. Each method, constructor
 * and callback first asks PatchRedirectCenter for a redirector under its own id, and most hand the
 * call to it and return when one is found.
 */
package com.tencent.ilive.sharecomponent.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.sharecomponent_interface.ShareDependencies;
import com.tencent.ilive.uicomponent.sharecomponent.ShareDimens;
import com.tencent.ilive.uicomponent.sharecomponent.ShareDialogStyles;
import com.tencent.ilive.uicomponent.sharecomponent.ShareIds;
import com.tencent.ilive.uicomponent.sharecomponent.ShareLayout;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment;

public class ShareFragment extends ReportAndroidXDialogFragment {
    /**
     * Delay in milliseconds before the dialog closes itself. Values below 1000 never start the
     * timer.
     */
    public long autoDismissInterval;
    public boolean animEnabled;
    /**
     * Supplies the channel buttons and their animation, and is released from onDetach,
     * onSaveInstanceState and onDestroy.
     */
    public SharePanel listener;
    public boolean cancelable;
    /**
     * Optional. Every use is null-checked, so when it is null the window keeps bottom gravity,
     * default dim and flags, and all views stay visible.
     */
    public ShareDependencies shareConfig;
    /**
     * Root of the inflated layout, assigned in onCreateDialog. The auto-dismiss task only
     * dismisses when it is non-null.
     */
    public View contentView;


    public TextView cancelView;
    public View headerView;
    /**
     * Only looked up for the phone layout, so it can be null on tablets.
     */
    public View footerView;

    public ShareFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28846, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Defaults used until onCreate overwrites them from the arguments.
        autoDismissInterval = 0;
        animEnabled = true;
        cancelable = false;
        autoDismissTask = new Runnable() {
            {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(28843, (short) 1);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 1, this, ShareFragment.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28843, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // dismissAllowingStateLoss avoids the IllegalStateException that dismiss would
                // throw if the task fires after the state was saved.
                if (contentView != null) {
                    dismissAllowingStateLoss();
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28846, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created, because the reads below would
        // throw on a null bundle.
        Bundle arguments = getArguments();
        // The key is read exactly as spelled, and callers must use the same spelling.
        cancelable = arguments.getBoolean("dialog_canelable", false);
        autoDismissInterval = arguments.getLong("auto_dismiss_interval", 0);
        arguments.getBoolean("transparent", false);
        animEnabled = arguments.getBoolean("anim", true);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28846, (short) 5);
        if (redirector != null) {
            return (Dialog) redirector.redirect((short) 5, this, savedInstanceState);
        }
        // 创建一个空的Dialog
        Dialog dialog = new ReportDialog(getActivity(), ShareDialogStyles.shareDialogStyle);
        // The tablet check picks the layout, the gravity rule, the width and whether a footer
        // exists.
        boolean wide = DisplayUtils.isTablet(getContext());
        // 加载自定义布局
        contentView = LayoutInflater.from(getActivity())
                .inflate(wide ? ShareLayout.LAYOUT_WIDE : ShareLayout.LAYOUT_NARROW, null, false);
        // contentView must be set and attached before bindViews, which looks up all child views
        // through it.
        dialog.setContentView(contentView);

        // 绑定核心组件（取消按钮等）
        bindViews(wide);

        Window window = dialog.getWindow();
        // Without a window, the method returns before sizing, animation and setCancelable, so the
        // cancelable argument is not applied.
        if (window == null) {
            return dialog;
        }
        if (shareConfig != null && shareConfig.getDefaultIcon() != null) {
            window.setBackgroundDrawable(shareConfig.getDefaultIcon());
        }

        // 配置Window属性（尺寸、位置、动画等）
        WindowManager.LayoutParams params = window.getAttributes();
        if (wide) {
            params.gravity = Gravity.BOTTOM;
        } else {
            // On phones a positive getShareTitleRes value is used directly as the window gravity.
            // Zero or below falls back to bottom.
            if (shareConfig != null && shareConfig.getShareTitleRes() > 0) {
                params.gravity = shareConfig.getShareTitleRes();
            } else {
                params.gravity = Gravity.BOTTOM;
            }
            // A positive getShareIconRes value is treated as a height in dp and applied to both
            // the root and the ShareIds.contentView group. For example, 300 becomes 600 px at
            // density 2.
            if (shareConfig != null && shareConfig.getShareIconRes() > 0) {
                // 设定大小
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                layoutParams.height = DisplayUtils.dpToPx(contentView.getContext(), shareConfig.getShareIconRes());
                contentView.setLayoutParams(layoutParams);
                ViewGroup contentGroup = contentView.findViewById(ShareIds.contentView);
                ViewGroup.LayoutParams groupLayoutParams = contentGroup.getLayoutParams();
                groupLayoutParams.height = DisplayUtils.dpToPx(contentView.getContext(), shareConfig.getShareIconRes());
                contentGroup.setLayoutParams(groupLayoutParams);
            }

        }
        // Tablets span the full width. Phones get a fixed 375 dp, which is 750 px at density 2.
        params.width = wide ? ViewGroup.LayoutParams.MATCH_PARENT : DisplayUtils.dpToPx(getContext(), 375);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Any value above -1 replaces the dim amount, so -1 or less keeps the theme default.
        if (shareConfig != null && shareConfig.getScreenDensity() > -1.0f) {
            params.dimAmount = shareConfig.getScreenDensity();
        }
        if (shareConfig != null && shareConfig.isQrCodeEnabled()) {
            // This assignment replaces all existing window flags rather than adding one.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        window.setAttributes(params);
        window.setWindowAnimations(ShareDialogStyles.shareAnimStyle);
        // Runs while the dialog is being built, so the listener must already be set for its
        // buttons to animate.
        showAnim();
        // Applied last so the argument value wins over anything set earlier.
        setCancelable(cancelable);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28846, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this, inflater, container, savedInstanceState);
        }
        // The timer starts when there is no config, or when isWxInstalled returns true, and the
        // interval is at least 1000 ms. For example, 3000 closes the dialog after 3 s, while 500
        // never starts it.
        if (shareConfig == null || shareConfig.isWxInstalled()) {
            if (autoDismissInterval >= 1000) {
                HandlerUtils.postDelayed(autoDismissTask, autoDismissInterval);
            }
        } else {
            shareConfig.getLogger().i("ShareFragment", "not AutoDismiss");
        }

        // The view returned by super is reported to the collector before it is handed back.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28846, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.onDestroy();
        if (listener != null) {
            // Login observer cleanup happens only here, once the fragment itself is destroyed.
            listener.unregisterLoginObserver();
        }
    }

    @Override
    public void onDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28846, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onDestroyView();
        // Removes any pending auto-dismiss so it cannot run against a torn-down view.
        HandlerUtils.removeCallbacks(autoDismissTask);
    }

    public Runnable autoDismissTask;

    @Override
    public void onDetach() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28846, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        super.onDetach();
        // Both the timer removal and listener.onDestroy also run in onSaveInstanceState, so the
        // listener can receive onDestroy more than once.
        HandlerUtils.removeCallbacks(autoDismissTask);
        if (listener != null) {
            listener.onDestroy();
        }
    }

    @Override
    public void onDismiss(final DialogInterface dlg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28846, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, dlg);
            return;
        }
        super.onDismiss(dlg);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28846, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, outState);
            return;
        }
        super.onSaveInstanceState(outState);
        // Saving state also ends the panel: the timer is dropped and the listener is released.
        HandlerUtils.removeCallbacks(autoDismissTask);
        if (listener != null) {
            listener.onDestroy();
        }
    }

    public final void bindViews(boolean wide) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28846, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, wide);
            return;
        }
        // 取消按钮
        cancelView = contentView.findViewById(ShareIds.cancelButton);
        cancelView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(28844, (short) 1);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 1, this, ShareFragment.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28844, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The event collector is notified before and after the dismiss so the click is
                // recorded around the close.
                com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClickedBefore(v);
                // 关闭对话框
                dismiss();
                com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClicked(v);
            }
        });
        headerView = contentView.findViewById(ShareIds.titleText);
        // Only the phone layout has a bottom section, so footerView is left unset on tablets.
        if (!wide) {
            footerView = contentView.findViewById(ShareIds.bottomLayout);
        }

        // 分享渠道
        ViewGroup viewGroup = contentView.findViewById(ShareIds.CHANNEL_GROUP);
        // Channel buttons are added only when a listener was set beforehand. Otherwise the group
        // stays empty.
        if (listener != null) {
            listener.inflateInto(viewGroup);
        }
        // When saving images is enabled, the cancel button, title and footer are hidden, leaving
        // only the channel group. headerView must exist in the layout.
        if (shareConfig != null && shareConfig.isSaveImageEnabled()) {
            cancelView.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
        }
    }

    public void setListener(SharePanel listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28846, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, listener);
            return;
        }
        this.listener = listener;
    }

    public final void showAnim() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28846, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The same flag drives both the cancel-button slide and the listener's button animation.
        animateEnter(animEnabled);
        if (listener != null) {
            listener.animateButtons(animEnabled);
        }
    }

    public final void animateEnter(boolean animEnabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28846, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, animEnabled);
            return;
        }
        // With animation off the cancel button stays where the layout put it.
        if (!animEnabled) {
            return;
        }

        // An attached activity is required here to resolve the offset dimension.
        int enterOffset = getActivity().getResources().getDimensionPixelSize(ShareDimens.ENTER_OFFSET);

        // Slides the cancel button up from the offset to its layout position over 400 ms, easing
        // in and out.
        ObjectAnimator animator = ObjectAnimator.ofFloat(cancelView, "translationY", enterOffset, 0);
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(28845, (short) 1);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 1, this, ShareFragment.this);
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28845, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animator);
                    return;
                }
                // Alpha is forced to 1 at the start so the button is visible while it moves.
                cancelView.setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // End, cancel and repeat do nothing beyond consulting the redirector, and they
                // continue even when one exists.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28845, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animator);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28845, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animator);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28845, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, animator);
                }
            }
        });
        animator.start();
    }


}
