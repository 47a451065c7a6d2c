/*
 * Base dialog fragment for half-screen panels; subclasses size and place it by overriding
 * isFullScreen, getWidthSpec, getHeightSpec and getThemeResId. In full-screen mode the window
 * spans the full height at the computed width, sits on the right, uses the right-in animation and
 * gets immersive system UI at onStart. Otherwise it spans the full width at the computed height
 * and sits at the bottom. Window size, gravity, animation and outside-touch cancel are applied
 * again at every onResume.
 */
package com.tencent.ilive.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment;

/**
 * 半屏弹窗基类
 * 全屏模式时靠右显示，否则贴底显示
 */

public class HalfDialogBase extends ReportAndroidXDialogFragment {

    public HalfDialogBase() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and no-title style must be set here, before onCreateDialog builds the dialog
        // from them.
        setStyle(DialogFragment.STYLE_NO_TITLE, getThemeResId());
    }

    public int getThemeResId() {
        return DialogStyleIds.halfDialogStyleRes;
    }


    public int getAnimationStyle() {
        return isFullScreen() ? DialogStyleIds.fullScreenAnimationRes : DialogStyleIds.defaultAnimationRes;
    }

    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        applyWindowParams();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isFullScreen()) {
            final Dialog dialog = getDialog();
            // getDialog() is null when the fragment is not showing as a dialog; nothing is changed
            // in that case.
            if (dialog == null) {
                return;
            }
            final Window window = dialog.getWindow();
            // These flags hide the status and navigation bars; IMMERSIVE keeps them hidden until
            // the user swipes from an edge.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    public void applyLayout(Window window) {
        if (isFullScreen()) {
            window.setLayout(getDialogWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
        }
    }

    public void applyGravity(Window window) {
        if (isFullScreen()) {
            window.setGravity(Gravity.RIGHT);
        } else {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void applyWindowParams() {
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Outside taps always cancel this dialog; this is set again on each resume.
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(getAnimationStyle());
        applyLayout(window);
        applyGravity(window);
    }


    /**
     * Spec values: MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through unchanged, any other value
     * at or below 0 gives half the screen width in pixels, and a positive value is taken as dp.
     * Example: spec 0 on a 1080 px wide screen gives 540, and spec 300 gives dipToPx(300).
     */
    public final int getDialogWidth() {
        int width = getWidthSpec();
        if (width == ViewGroup.LayoutParams.MATCH_PARENT || width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return width;
        } else if (width <= 0) {
            return DisplayUtils.getScreenWidth(getContext()) / 2;
        } else {
            return DisplayUtils.dipToPx(getContext(), width);
        }
    }


    /**
     * Same rules as getDialogWidth, applied to the screen height.
     */
    public final int getDialogHeight() {
        int height = getHeightSpec();
        if (height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return height;
        } else if (height <= 0) {
            return DisplayUtils.getScreenHeight(getContext()) / 2;
        } else {
            return DisplayUtils.dipToPx(getContext(), height);
        }
    }


    /**
     * The default 0 selects half the screen; return a dp value, MATCH_PARENT or WRAP_CONTENT to
     * override it.
     */
    public int getWidthSpec() {
        return 0;
    }


    public int getHeightSpec() {
        return 0;
    }

}
