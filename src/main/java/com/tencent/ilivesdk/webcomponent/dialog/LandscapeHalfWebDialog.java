/*
 * Half-size web dialog fixed to landscape behaviour, sliding in from the right whatever the
 * isLandscape argument says. It always uses the landscape layout, forces immersive full-screen
 * flags on start and sizes the window on its own. Unlike its parent, configureDialog here does not
 * set cancel-on-outside-touch, apply dimAmount, bind title updates or hide the mask.
 */
package com.tencent.ilivesdk.webcomponent.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.ilivesdk.webcomponent.WebAnimStyles;
import com.tencent.ilivesdk.webcomponent.WebComponentLayouts;
import com.tencent.ilivesdk.webcomponent.WebComponentViewIds;

/**
 * 横屏时从右侧弹出的半屏网页弹窗
 */
public class LandscapeHalfWebDialog extends HalfSizeWebviewDialog
{

    @Override
    public void onStart()
    {
        // The parent only sets these flags when isLandscape is true; here they are set every time,
        // after the parent's start logic.
        super.onStart();
        // 全面屏幕沉浸适配方案
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
    }

    @Override
    public int getLayoutId()
    {
        return WebComponentLayouts.LAYOUT_LANDSCAPE;
    }

    @Override
    public FrameLayout findProgressContainer(View contentView)
    {
        return (FrameLayout) contentView.findViewById(WebComponentViewIds.CONTAINER);
    }

    @Override
    public FrameLayout findWebContainer(View contentView)
    {
        return (FrameLayout) contentView.findViewById(WebComponentViewIds.CONTAINER);
    }


    @Override
    public void configureDialog(Dialog dialog)
    {
        if (dialog == null)
        {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null)
        {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Written as 0 and, unlike the parent, not replaced by dimAmount afterwards.
            layoutParams.dimAmount = 0;
            layoutParams.gravity = Gravity.RIGHT;

            // Same default as the parent's landscape branch, e.g. a 2340 px wide screen gives
            // 1170; on a pad half the screen height is used.
            if (dialogWidth == 0)
            {
                int width = DisplayUtils.getScreenWidth(dialog.getContext());
                if (DisplayUtils.isPad(dialog.getContext()))
                {
                    width = DisplayUtils.getScreenHeight(dialog.getContext());
                }
                layoutParams.width = width / 2;
            }
            else
            {
                layoutParams.width = dialogWidth;
            }

            if (dialogHeight == 0)
            {
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            else
            {
                layoutParams.height = dialogHeight;
            }
            window.setAttributes(layoutParams);
            // Animation is set after the attributes here, whereas the parent sets it before
            // sizing.
            window.setWindowAnimations(WebAnimStyles.ANIM_RIGHT_SLIDE);
        }

    }

}
